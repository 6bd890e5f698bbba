package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/**
 * What a platform wrapper reports back to the settings page when the device confirms a change.
 */
public interface SettingWrapperCallback {

    void updateRelaySwitchUI();

    void updateImageFlipUI(boolean isFlip);

    void updateHdrMode(int hdr);

    void updateLcdRotation(int rotation);

    void updateAutoTrack(int autoTrack);

    void updateLightSwitch(int status);

    void updatePersonTrackSwitchUI(int status);

    void updateCloudStorage(boolean useCloudStorage);
}
