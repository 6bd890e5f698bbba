/*
 * Static wrappers over the Aliyun IoT SDK. authCodeLogin logs the SDK's result and forwards it to
 * a simpler callback, setCountry passes straight through, and logout signs out only when the SDK
 * reports an active session.
 */
package com.belvirex.biz_am.ali;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.log.LogUtil;

/**
 * Signs the app into the IoT platform account with the auth code the app's own server issued at
 * login, sets the platform region, and signs out.
 */
public class AliAccountHelper {
    private static final String TAG = "AliAccountHelper";

    public interface AuthCodeLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(String error);
    }

    public static void authCodeLogin(String authCode, AuthCodeLoginCallback callback) {
        LoginBusiness.authCodeLogin(authCode, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtil.i(TAG, "authCodeLogin success");
                callback.onLoginSuccess();
            }

            @Override
            public void onLoginFailed(int code, String error) {
                // The numeric SDK error code is logged, but only the message text reaches the
                // caller.
                LogUtil.e(TAG, "authCodeLogin failed: " + code + " " + error);
                callback.onLoginFailed(error);
            }
        });
    }

    public static void setCountry(IoTSmart.Country country, IoTSmart.ICountrySetCallBack callBack) {
        IoTSmart.setCountry(country, callBack);
    }

    public static void logout() {
        // Does nothing when the SDK reports no signed-in session.
        if (LoginBusiness.isLogin()) {
            LoginBusiness.logout();
        }
    }
}
