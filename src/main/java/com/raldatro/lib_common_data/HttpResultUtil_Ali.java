package com.raldatro.lib_common_data;

import com.belvirex.lib_common_ui.R;

/**
 * The text for the result code of an IoT-platform call ("200" success, "401" sign-in expired).
 */
public class HttpResultUtil_Ali {

    public static String requestSuccessShow(String code, String defaultMsg) {
        if ("401".equals(code)) {
            return HttpResultUtilV3.text(R.string.http_token_invalid);
        }
        if ("200".equals(code)) {
            return HttpResultUtilV3.toastSuccess();
        }
        return HttpResultUtilV3.message(code, null, defaultMsg);
    }
}
