package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/**
 * The clicks of the device settings page that open another page: handled by the activity.
 */
public interface SettingActivityCallback {

    void exitActivity();

    void autoFocus();

    void intelligentLinkage();

    void intercomSet();

    void onLightControl();

    void onLightModel();

    void privacyMask();
}
