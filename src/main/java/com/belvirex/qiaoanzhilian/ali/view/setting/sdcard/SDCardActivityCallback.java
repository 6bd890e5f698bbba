package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What the SD card page's views and interactor ask of the activity.
 */
public interface SDCardActivityCallback {

    void returnBackClick();

    void gotoRecordModelActivity();

    void setRecordMode();

    void setRecordSwitch();

    void videoMarkRedSet();

    void sdcardFormatProgress(int progress);

    void sdcardFormatProgressFail();

    void sdCardFormatResult();

    void showSdCardFormatSuccess();

    void showSdCardProgressDialog(String sdcardformat);

    void showSdCardErrorDialog();
}
