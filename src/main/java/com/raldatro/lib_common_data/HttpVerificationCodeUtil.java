package com.raldatro.lib_common_data;

import com.belvirex.qiaoanzhilian.ComponentManager;

/**
 * Address of the human-verification (captcha) page shown in VerificationCodeView. The system
 * property "belvirex.verify" points it elsewhere.
 */
public class HttpVerificationCodeUtil {

    private static final String URL_TEST = "https://pay-test.example/verify_code/index.html";
    private static final String URL = "https://pay.example/verify_code/index.html";

    public static String getVerificationCodeUrl() {
        return System.getProperty("belvirex.verify", ComponentManager.sForTesting ? URL_TEST : URL);
    }
}
