/*
 * Picks a push channel for the device and registers with it: setupPushAlias chooses by
 * Build.BRAND, while setUpPushAliasWith720 checks for a Huawei brand and then for Google Play
 * services. Each vendor path either uses that vendor's SDK or falls back to
 * PushManager.registerAliPush when the SDK reports no support or registration fails. Tokens from
 * the FCM and OPPO callbacks go to PushPresenterImpl along with a PushChannel code.
 * isSupportGoogleService reads PushManager.application, so that field must be set before
 * setUpPushAliasWith720 runs.
 */
package com.belvirex.push;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.GrayPolicysConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.push.oppo.OppoRegisterResultCallback;

/**
 * 推送注册
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * Brands are compared without regard to case, so "REDMI" takes the Xiaomi branch; any brand
     * not listed gets Ali push.
     */
    public static void setupPushAlias(Application application) {
        LogUtil.i(TAG, "setupPushAlias BRAND = " + Build.BRAND);
        // 华为手机支持
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            PushManager.getHuaWeiToken();
        }
        // 小米手机
        else if ("xiaomi".equalsIgnoreCase(Build.BRAND)
                || "Redmi".equalsIgnoreCase(Build.BRAND)) {
            PushManager.initMIPush(application, PushManager.MI_APP_ID, PushManager.MI_APP_KEY);
            // MiPush is set up with the app id and key before the presenter is asked for a token
            // on the XIAO_MI channel.
            PushPresenterImpl.getInstance().onApplyToken(application, PushChannel.XIAO_MI);
            // oppo手机
        } else if ("oppo".equalsIgnoreCase(Build.BRAND)
                || "realme".equalsIgnoreCase(Build.BRAND)
                || "oneplus".equalsIgnoreCase(Build.BRAND)) {
            // With this gray policy off, OPPO, realme and OnePlus phones register no channel at
            // all, not even Ali push.
            if(GrayPolicysConfig.isOpenOppoPush()){
                // oppo开放平台注册
                HeytapPushManager.init(application, true);
                if (PushManager.isSupportOppoPush(application)) {
                    // The token arrives later through oppoRegisterResultCallback.
                    PushManager.registerOppoPush(application, PushManager.OPPO_APP_KEY, PushManager.OPPO_APP_SECRET, oppoRegisterResultCallback);
                } else {
                    PushManager.registerAliPush();
                }
            }
            // vivo手机
        } else if ("vivo".equalsIgnoreCase(Build.BRAND)
                || "iqoo".equalsIgnoreCase(Build.BRAND)) {
            if (PushManager.isSupportVivoPush(application)) {
                // Vivo push is used only for the two app ids CommonManager checks; other apps on
                // supported vivo phones still use Ali push.
                if (CommonManager.isMiaoyanjingling(PushManager.APP_ID) || CommonManager.isRaldaTroApp(PushManager.APP_ID)) {
                    PushManager.initVivoPushAndOpenPush(application);
                } else {
                    PushManager.registerAliPush();
                }
                // 不支持vivo推送
            } else {
                PushManager.registerAliPush();
            }
        } else if ("honor".equalsIgnoreCase(Build.BRAND)) {
            honorPush(application);
        } else {
            // 其他品牌手机
            PushManager.registerAliPush();
        }
    }

    /**
     * Brands other than Huawei are not told apart here; they use FCM when Play services are
     * available and Ali push otherwise.
     */
    public static void setUpPushAliasWith720(Application application) {
        Log.i(TAG, "setupPushAlias BRAND = " + Build.BRAND);
        // 华为手机支持
        Log.d("helloTAG", "google推送测试");
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            PushManager.getHuaWeiToken();
        } else if (isSupportGoogleService()){
            // This catch only sees exceptions thrown while the token request is being started;
            // failures of the request itself are handled by the listeners inside googlePush.
            try {
                googlePush();
                Log.d("helloTAG", "google推送成功");
            } catch (Exception e){
                Log.d("helloTAG", "google推送失败");
                PushManager.registerAliPush();
                e.printStackTrace();
            }
        } else {
            // 其他品牌手机
            PushManager.registerAliPush();
        }
    }

    /**
     * The token request is asynchronous, so this method returns before any token exists.
     */
    private static void googlePush(){
        Log.i(TAG, "googlePush()");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // For a failed task, this complete listener only logs; the failure listener on
                    // the same task is what falls back to Ali push.
                    if (!task.isSuccessful()){
                        Log.i(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    Log.i(TAG, "token = " + token);
                    // A null or empty token is dropped, with no fallback.
                    if (!TextUtils.isEmpty(token)) {
                        PushHelper.onReportToken(token, PushChannel.GOOGLE);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "e = " + e.toString());
                        PushManager.registerAliPush();
                    }
                });
    }

    /**
     * Reports straight to the presenter under the OPPO channel, without the logging in
     * onReportToken.
     */
    static OppoRegisterResultCallback oppoRegisterResultCallback = new OppoRegisterResultCallback() {
        @Override
        public void registerSuccess(String token) {
            PushPresenterImpl.getInstance().onReportToken(token, PushChannel.OPPO);
        }
    };

    private static void honorPush(Application application) {
        // Support is checked before init; Honor devices without Honor push fall back to the Huawei
        // token path.
        boolean isSupport = HonorPushClient.getInstance().checkSupportHonorPush(application);
        LogUtil.i(TAG, "honor ：isSupport = " + isSupport);
        if (isSupport) {
            // 初始化
            HonorPushClient.getInstance().init(application, true);
            HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    LogUtil.i(TAG, "honor ：onSuccess = " + token);
                }

                @Override
                public void onFailure(int i, String s) {
                    LogUtil.i(TAG, "honor ：onFailure = " + s);
                    // A failed Honor token request falls back to Ali push.
                    PushManager.registerAliPush();
                }
            });
        } else {
            PushManager.getHuaWeiToken();
        }
    }

    private static boolean isSupportGoogleService(){
        GoogleApiAvailabilityLight googleApiAvailability = GoogleApiAvailabilityLight.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(PushManager.application);
        // Only SUCCESS counts as support; any other status, such as services that are missing or
        // need an update, gives false.
        boolean isSupport = (result == ConnectionResult.SUCCESS);
        Log.d("helloTAG", "google推送启用：" + isSupport);
        return isSupport;
    }

    /**
     * 上报token
     *
     * @param pushToken   推送token
     * @param pushChannel 推送通道
     */
    public static void onReportToken(String pushToken, String pushChannel) {
        // Logs the token, then passes it and its channel code to the presenter.
        LogUtil.e(TAG, "onReportToken push_token=" + pushToken);
        PushPresenterImpl.getInstance().onReportToken(pushToken, pushChannel);
    }

}
