package com.belvirex.biz_dm.util;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.constant.AddDeviceConstant;

/**
 * The online check of a camera being added, shared by the add-device screens: the last access
 * progress the server reported ("0" bound, "1" joining, "2" online), how often it was asked, and
 * whether the camera counts as online. A camera already in the device list (mEnableVerify false)
 * may still be reported online from before; it counts as online only after
 * AddDeviceConstant.mApConnectMaxOnlineCheckTime queries.
 */
public class DeviceProgressUtil {

    public static volatile String mOnlineProgress = "";
    public static volatile boolean mDeviceOnline;
    public static volatile boolean mEnableVerify = true;
    public static volatile int mOnlineCheckTime;
    public static volatile int mWaitForOnlineCheckTime;

    public static void resetOnlineCheckStatus() {
        mOnlineProgress = "";
        mDeviceOnline = false;
        mOnlineCheckTime = 0;
        mWaitForOnlineCheckTime = 0;
    }

    /** After a progress answer (mOnlineProgress set): decides whether the camera is online. */
    public static void handleSuccessCallback() {
        if ("2".equals(mOnlineProgress)) {
            mDeviceOnline = mEnableVerify || mOnlineCheckTime >= AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        }
    }

    /** After an error answer: the camera does not count as online. */
    public static void handleErrorCallback(DeviceAccessProgress bean) {
        mDeviceOnline = false;
        mOnlineProgress = bean == null || bean.getProgress() == null ? "" : bean.getProgress();
        mWaitForOnlineCheckTime = 0;
    }
}
