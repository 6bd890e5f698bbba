package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;

import java.util.List;
import java.util.Map;

/**
 * Capabilities of a device whose list entry has no feature map (an old device). Such a device
 * tells only its model, its feature-list codes, its cloud-storage state and its stored
 * properties; an optional function it does not declare is taken as absent, the basic camera
 * functions (light, talk, image flip, alarm push period) as present.
 */
public class OldDeviceConfig {

    /** The user's habits (e.g. "device_list_sort", "intercom_mode" + uid), filled by the main page. */
    public static Map<String, UserHabitInfoBean> mHabitInfoBeanList;

    /** Feature-list code: the device plays a custom alarm voice. */
    private static final int FEATURE_CUSTOMIZED_VOICE = 2044;

    private static boolean hasFeature(NewDeviceInfo device, int code) {
        List<Integer> featureList = device == null ? null : device.getFeatureList();
        return featureList != null && featureList.contains(code);
    }

    public static boolean support4Bi3Definition(String deviceModel) {
        return false;
    }

    public static boolean supportWakeup(String deviceModel) {
        return false;
    }

    public static boolean panoDevice(String deviceModel) {
        return false;
    }

    public static boolean notSupportLight(String deviceModel) {
        return false;
    }

    public static boolean supportAutoTrack(String deviceModel, List<Integer> featureList) {
        return false;
    }

    public static boolean supportFaceRecognition(String deviceModel) {
        return false;
    }

    /** Cloud functions are offered unless the device list says the device does not support them. */
    public static boolean notSupportCloudFunctionV2(String csDisplay) {
        return CSDisplay.NOT_SUPPORT.equalsIgnoreCase(csDisplay);
    }

    public static boolean notSupportCloudPlatform(String deviceModel) {
        return true;
    }

    public static boolean notSupportAreaDetectAlarm(String deviceModel) {
        return true;
    }

    public static boolean supportWhiteLightModel(String deviceModel) {
        return false;
    }

    public static boolean supportYellowLightControl(String deviceModel) {
        return false;
    }

    public static boolean supportHumanDetect(String deviceModel) {
        return false;
    }

    public static boolean supportDetectionOption(String deviceModel) {
        return false;
    }

    public static boolean supportOptionVoiceAlarm(String deviceModel, String deviceVersion) {
        return false;
    }

    public static boolean noVoiceDevice(String deviceModel) {
        return false;
    }

    public static boolean supportGarbageClassificationVoiceAlarm(String deviceModel, String deviceVersion) {
        return false;
    }

    public static boolean supportWeaMaskVoiceAlarm(String deviceModel) {
        return false;
    }

    /** The PIR sensor and power management of the S1 battery camera. */
    public static boolean supportPirAndPowerManage(String deviceModel) {
        return DeviceConfig.isS1Device(deviceModel);
    }

    public static boolean supportQrCodeBind(String deviceModel) {
        return false;
    }

    public static boolean support4GDetail(String deviceModel) {
        return false;
    }

    public static boolean notSupportImageFlip(String deviceModel) {
        return false;
    }

    public static boolean notSupportTalk(String deviceModel) {
        return false;
    }

    /** One-way talk when the user chose it for this device ("intercom_mode" habit "1"). */
    public static boolean isTalkSimplex(String deviceModel, String uid) {
        if (mHabitInfoBeanList != null) {
            UserHabitInfoBean bean = mHabitInfoBeanList.get("intercom_mode" + uid);
            return bean != null && "1".equals(bean.getHabit_value());
        }
        return false;
    }

    public static boolean is4GDevice(String deviceModel) {
        return false;
    }

    /** Battery reading of the S1 battery camera. */
    public static boolean isSupportGetBattery(String deviceModel) {
        return DeviceConfig.isS1Device(deviceModel);
    }

    public static boolean isSupportVideoMarkRed(NewDeviceInfo device) {
        return false;
    }

    /** Whether the device marks alarm recordings red (its stored property). */
    public static boolean isVideoMarkRed(NewDeviceInfo device) {
        return device != null && device.getVieoStandardRed();
    }

    public static boolean notSupportAlarmPushTimePeriodSet(String deviceModel) {
        return false;
    }

    public static boolean supportCustomizedVoice(NewDeviceInfo device) {
        return hasFeature(device, FEATURE_CUSTOMIZED_VOICE);
    }

    public static boolean supportPersonTrack(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportZoom(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportPrivacyMaskMode(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportRelaySwitchOne(NewDeviceInfo device) {
        return false;
    }

    public static boolean supportRelaySwitchTwo(NewDeviceInfo device) {
        return false;
    }

    /** Whether the model reports its flip state inverted (none of the old models does). */
    public static boolean flipStatusIsOpposite(String deviceModel) {
        return false;
    }
}
