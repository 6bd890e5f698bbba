/*
 * Stand-in for the Aliyun IoT account SDK (not served): signs the app into the IoT platform with the
 * auth code the app's own server issued, and out again. An empty code is refused.
 */
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;

public class LoginBusiness {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String session;

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        HANDLER.post(() -> {
            if (authCode == null || authCode.trim().isEmpty()) {
                session = null;
                callback.onLoginFailed(401, "invalid auth code");
            } else {
                session = authCode;
                callback.onLoginSuccess();
            }
        });
    }

    public static boolean isLogin() {
        return session != null;
    }

    public static void logout() {
        session = null;
    }
}
