/*
 * Reports of the SD card page's operations back to the page. SDCardSettingAdapter calls both
 * getSdCardCallBack overloads, sdcardFormatCallback with the format reply's status, the progress
 * and failure pair, and setRecordSwitchBackground after recordType changes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What the SD card operations report back to the SD card page.
 */
public interface SDCardWrapperCallback {

    void getSdCardCallBack(float totalSize, float freeSize);

    /**
     * This form is used when a card status and error reason arrived with the sizes; the
     * two-argument form is used otherwise.
     */
    void getSdCardCallBack(float totalSize, float freeSize, int cardStatus, int cardError);

    void setRecordQuality();

    void setRecordSwitchBackground();

    void startFormatSDCard(String title, String content, boolean isCancelAble);

    void sdcardFormatCallback(int result);

    void dismissFormatSdWaitDialog();

    void sdcardFormatProgress(int progress);

    void sdcardFormatProgressFail();

    void sdCardFormatResult();

    void showSdCardFormatSuccess();

    void showSdCardProgressDialog(String sdcardformat);
}
