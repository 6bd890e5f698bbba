package com.raldatro.lib_common_data;

import android.text.TextUtils;

import com.belvirex.lib_common_ui.R;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Turns the header of a V3 answer ({"header":{"error_code","error_msg"}}) into the text shown to
 * the user: the message of a known code, else (for an error) the server's message, else the caller's
 * default, else a generic failure naming the code.
 */
public class HttpResultUtilV3 {

    /** The session token is no longer valid (callers send the user back to sign-in). */
    public static final String CODE_TOKEN_INVALID = "E_000_003";

    public static String requestSuccessShow(NewBaseHeader header) {
        return requestSuccessShow(header, "");
    }

    public static String requestSuccessShow(NewBaseHeader header, String defaultMsg) {
        if (header == null) {
            return netErrorTryAgain();
        }
        return message(header.getError_code(), header.getError_msg(), defaultMsg);
    }

    static String message(String code, String serverMsg, String defaultMsg) {
        if (TextUtils.isEmpty(code)) {
            return netErrorTryAgain();
        }
        if (CODE_TOKEN_INVALID.equals(code)) {
            return text(R.string.http_token_invalid);
        }
        // a success has no error text of its own: it takes the caller's text; an error keeps the server's
        if (!"0".equals(code) && !TextUtils.isEmpty(serverMsg)) {
            return serverMsg;
        }
        if (!TextUtils.isEmpty(defaultMsg)) {
            return defaultMsg;
        }
        if (!TextUtils.isEmpty(serverMsg)) {
            return serverMsg;
        }
        return text(R.string.http_request_failed) + "(" + code + ")";
    }

    public static String networkError() {
        return text(R.string.http_network_error);
    }

    public static String netErrorTryAgain() {
        return text(R.string.http_net_error_try_again);
    }

    public static String accountOrPasswordError() {
        return text(R.string.http_account_or_password_error);
    }

    public static String verificationCodeError() {
        return text(R.string.http_verification_code_error);
    }

    public static String toastSuccess() {
        return text(R.string.language_code_2613);
    }

    static String text(int resId) {
        return BelvirexApplication.getAppContext().getString(resId);
    }
}
