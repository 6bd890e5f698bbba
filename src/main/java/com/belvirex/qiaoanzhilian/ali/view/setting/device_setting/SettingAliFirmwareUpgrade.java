package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

/**
 * Firmware of a device on the Ali platform: the check for a new version and the upgrade.
 */
public interface SettingAliFirmwareUpgrade {

    void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback callback);

    void confirmUpgrade(DeviceSettingEntity entity, SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback callback);
}
