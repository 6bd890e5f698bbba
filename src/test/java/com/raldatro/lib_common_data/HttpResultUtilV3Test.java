/*
 * Checks how the answer helpers turn a server header into the text shown to the user. Each case
 * parses a JSON answer with Gson into a response or header bean and passes it to
 * requestSuccessShow of HttpResultUtilV3, HttpResultUtilV2 or HttpResultUtil_Ali. It then compares
 * the returned string, which is either the server's message or a fixed string such as
 * "http_token_invalid".
 */
package com.raldatro.lib_common_data;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An API answer's header becomes the text the user sees: the known code's text, else (for an error)
 * the server's message, else the caller's default, else a generic failure with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpResultUtilV3Test {

    /**
     * One Gson instance is shared by every test, which only reads JSON with it.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void answersOfTheServerReadAsTheirHeaderSays() {
        // The anonymous TypeToken keeps the generic type BaseResponseV3<BaseResponese>, so Gson
        // builds the body as that class instead of a map.
        BaseResponseV3<BaseResponese> failed = GSON.fromJson(
                "{\"header\":{\"error_code\":\"E_001_002\",\"error_msg\":\"server says no\"},\"body\":{}}",
                new com.google.gson.reflect.TypeToken<BaseResponseV3<BaseResponese>>() { }.getType());
        assertEquals("E_001_002", failed.getError_code());
        // For error code E_001_002 the server's message wins over both an empty and a non-empty
        // caller default.
        assertEquals("server says no", HttpResultUtilV3.requestSuccessShow(failed, ""));
        assertEquals("server says no", HttpResultUtilV3.requestSuccessShow(failed, "shown instead"));
        NewBaseHeader done = GSON.fromJson("{\"header\":{\"error_code\":\"0\",\"error_msg\":\"success\"}}", NewBaseHeader.class);
        // Code "0" with toastSuccess() as the default returns "language_code_2613", and the
        // header's own "success" message is not used.
        assertEquals("language_code_2613", HttpResultUtilV3.requestSuccessShow(done, HttpResultUtilV3.toastSuccess()));

        NewBaseHeader expired = GSON.fromJson("{\"header\":{\"error_code\":\"E_000_003\",\"error_msg\":\"x\"}}", NewBaseHeader.class);
        // E_000_003 returns "http_token_invalid", ignoring both the message "x" and the default.
        assertEquals("http_token_invalid", HttpResultUtilV3.requestSuccessShow(expired, "default"));

        NewBaseHeader bare = new NewBaseHeader();
        bare.setError_code("42");
        // With only code "42" set and the one-argument overload, the text is the generic failure
        // with the code in parentheses: "http_request_failed(42)".
        assertEquals("http_request_failed(42)", HttpResultUtilV3.requestSuccessShow(bare));
    }

    @Test
    public void noAnswerOrNoCodeIsANetworkFailure() {
        // A null header and a header with no code both give the network text, and both ignore the
        // default "x".
        assertEquals("http_net_error_try_again", HttpResultUtilV3.requestSuccessShow(null, "x"));
        assertEquals("http_net_error_try_again", HttpResultUtilV3.requestSuccessShow(new NewBaseHeader(), "x"));
    }

    @Test
    public void oldAnswersUseTheirErrorNumber() {
        // Version 2 answers carry the code as error_no, and getErrorCode returns it, here "7".
        BaseResponseV2<Object> old = GSON.fromJson("{\"header\":{\"error_no\":\"7\",\"error_msg\":\"busy\"},\"body_info\":{}}",
                new com.google.gson.reflect.TypeToken<BaseResponseV2<Object>>() { }.getType());
        assertEquals("7", old.getErrorCode());
        assertEquals("busy", HttpResultUtilV2.requestSuccessShow(old, ""));
        // HttpResultUtil_Ali takes the code string itself, and "401" gives the same text as
        // E_000_003 above.
        assertEquals("http_token_invalid", HttpResultUtil_Ali.requestSuccessShow("401", ""));
    }
}
