package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * The SD card operations, done the way the device's platform needs.
 */
public interface SDCardSettingFunction {

    void setRunnable(Runnable runnable);

    void querySDCard();

    void setRecordPlan();

    void doSDCardFormat();

    void getSDCardFormatProgress();
}
