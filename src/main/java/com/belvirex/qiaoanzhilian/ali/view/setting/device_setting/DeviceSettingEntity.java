/*
 * Serializable holder for the state of one device's settings screen, shared by the platform
 * wrappers through DeviceSettingAdapter. Most fields are filled in later by those wrappers; the
 * constructor sets only the device, its position in the main page list, and, as a side effect, the
 * static PlayerStatus.devVersion.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.Serializable;

public class DeviceSettingEntity implements Serializable {
    public boolean isLocalMonitor;
    public boolean isFlip;
    public boolean mqtt;
    public int mTimeIndex = 50;
    public boolean newUpdate;
    public byte[] szTimeZoneString = new byte[256];
    public byte[] timeZoneData;
    public String timeZone;
    public int buzzer_status;
    public String wifiSSID;
    /**
     * Platform checks and UID lookups in DeviceSettingAdapter all read from this device, so it
     * must be non-null before initWrapper runs.
     */
    public NewDeviceInfo mDevice;
    public String deviceFirmwareVersion;
    public byte[] bytesNull = new byte[8];
    public String deviceModel;
    public int mDeviceIndex;
    public boolean mLocalMode;
    public boolean mUseCloudStorage;
    public boolean isUpgradeErrorHandler;
    public boolean mGuardFirmwareUpdate;
    public int mProgressValue;

    public int currentPirValue;
    public int currentPirSensityValue;

    /**
     * With a null device, mDeviceIndex stays 0 and the global PlayerStatus.devVersion is left
     * unchanged.
     */
    public DeviceSettingEntity(NewDeviceInfo deviceInfo) {

        mDevice = deviceInfo;
        if (mDevice != null) {
            mDeviceIndex = MainPageHelper.getDevicePosition(mDevice.getUId());
            PlayerStatus.devVersion = DeviceUtil.getDeviceVersion(mDevice.getDeviceVersion());
        }
    }
}
