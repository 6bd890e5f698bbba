/*
 * Checks that the verification view loads the page address named by the belvirex.verify system
 * property. It then calls the JavaScript bridge's two result methods directly, as the page would,
 * and confirms that both reach one listener in order. The listener turns only the code result and
 * the captcha result into strings; the page start, finish and error callbacks do nothing.
 */
package com.belvirex.lib_common_ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The human-verification page is loaded from its setting and its "webkit" bridge reports the
 * captcha result and the code request's result to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {

    @Test
    public void captchaPageResultReachesTheListener() {
        // This must be set before loadWebView, because the loaded URL is compared with this exact
        // value.
        System.setProperty("belvirex.verify", "http://127.0.0.1:1/verify_code/index.html");
        List<String> calls = new ArrayList<>();
        VerificationCodeListener listener = new VerificationCodeListener() {
            @Override
            public void getVerificationCode(String resultCode, String showMsg) {
                calls.add("code " + resultCode + " " + showMsg);
            }

            @Override
            public void cancelVerificationCode(int status, int code, String desc, String lotNumber, String captchaOutput,
                                               String passToken, String genTime) {
                calls.add("captcha " + status + " " + code + " " + lotNumber + " " + passToken);
            }

            @Override
            public void onWebPageStart() {
            }

            @Override
            public void onWebPageFinish() {
            }

            @Override
            public void onWebReceivedError() {
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationCodeView view = new VerificationCodeView(activity);
        activity.setContentView(view);
        // The configuration passed is an empty JSON object; this test checks only the URL that
        // gets loaded.
        view.loadWebView("{}", listener);
        WebView webView = view.findViewById(R.id.verified_code_web);
        assertEquals("http://127.0.0.1:1/verify_code/index.html", shadowOf(webView).getLastLoadedUrl());

        // Calling the bridge from the test means no script has to run in the WebView to produce
        // the two results.
        VerificationCodeView.VerificationCodeJsInterface bridge = new VerificationCodeView.VerificationCodeJsInterface(webView, listener, activity);
        bridge.verifyResult("{\"status\":1,\"code\":0,\"data\":{\"lotNumber\":\"L1\",\"passToken\":\"P1\"}}");
        bridge.getVerifyCodeResult("{\"error_code\":\"E_000_003\",\"error_msg\":\"x\"}");
        // Idling the main looper runs anything the bridge queued on the main thread, so the
        // listener calls are in place before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // The captcha result carries status, code, lotNumber and passToken from the JSON. The code
        // result E_000_003 is expected to arrive with the message http_token_invalid rather than
        // its error_msg "x".
        assertEquals(Arrays.asList("captcha 1 0 L1 P1", "code E_000_003 http_token_invalid"), calls);
    }
}
