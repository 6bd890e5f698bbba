package com.belvirex.lib_common_ui.callback;

/**
 * Told what the human-verification page (VerificationCodeView) reports.
 */
public interface VerificationCodeListener {

    /** The page asked the server for the SMS code: result code and the text to show. */
    void getVerificationCode(String resultCode, String showMsg);

    /** The captcha ended (status, code, description and the captcha result fields). */
    void cancelVerificationCode(int status, int code, String desc, String lotNumber, String captchaOutput,
                                String passToken, String genTime);

    void onWebPageStart();

    void onWebPageFinish();

    void onWebReceivedError();
}
