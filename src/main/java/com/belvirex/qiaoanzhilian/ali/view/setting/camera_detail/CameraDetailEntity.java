package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * State of the camera details page, shared by the activity, its interactor and the adapter.
 */
public class CameraDetailEntity {
    public NewDeviceInfo mDevice;
    public boolean isLocalMonitor;
    public boolean mGuardFirmwareUpdate;
    public String deviceModel;
    public String deviceFirmwareVersion;
    /** The firmware found by the last check, and its release notes. */
    public FirmwareUpdateData updateData = new FirmwareUpdateData();
    public FirmwareUpdateInfoBean fwUpdateInfo;
    public FirmwarePresenterImpl firmwarePresenter;
    /** Upgrade through MQTT (new upgrade flow) rather than a P2P instruction. */
    public boolean newUpdate;
    public boolean mqtt;
    public boolean isUpgradeErrorHandler;
    public int mProgressValue;
    /** Progress shown while the device restarts after an upgrade, 50 to 100. */
    public int mTimeIndex = 50;
}
