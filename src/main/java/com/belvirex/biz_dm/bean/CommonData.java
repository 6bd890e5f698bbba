package com.belvirex.biz_dm.bean;

import android.os.Bundle;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The extras the settings page hands to the pages it opens, under the keys those pages read.
 */
public class CommonData {

    public static Bundle getDeviceBundle(NewDeviceInfo device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        return bundle;
    }

    public static Bundle getBundle(NewDeviceInfo device, SettingBean setting) {
        Bundle bundle = getDeviceBundle(device);
        bundle.putString("deviceModel", setting.getDeviceModel());
        bundle.putString("deviceFirmwareVersion", setting.getDeviceFirmwareVersion());
        bundle.putInt("currentPirValue", setting.getCurrentPirValue());
        bundle.putInt("currentPirSensivetyValue", setting.getCurrentPirSensityValue());
        return bundle;
    }
}
