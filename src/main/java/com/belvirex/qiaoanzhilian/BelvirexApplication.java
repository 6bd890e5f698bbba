package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;

public class BelvirexApplication extends Application {

    /** Setting that points the app's API domains at another server, e.g. http://127.0.0.1:8080 */
    public static final String API_DOMAIN_PROPERTY = "belvirex.api";

    private static BelvirexApplication sInstance;

    /** True while one of the app's activities is started; players read it before reconnecting. */
    public static boolean appInForeground = false;
    /** Set when the app comes back to the foreground; gun-ball players read and reset it. */
    public static boolean isNetChangeAppInForeground = false;
    /** A low-power device is being watched (doorbell player). */
    public static boolean isLowPower = false;

    private int mStartedActivities = 0;

    public static BelvirexApplication getAppContext() {
        return sInstance;
    }

    public static void setIsLowPower(boolean lowPower) {
        isLowPower = lowPower;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SharedPrefsManager.init(this);
        ToastUtil.init(this);
        // the sign-in screen already checks the network state and the paths, set up here
        CommonManager.init(this, "f360", true);
        ComponentManager.initScreen(this);
        initApiDomains();
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        if (ComponentManager.isAreePrivacyPolicy()) {
            // consent given on an earlier start: a push or a restored screen may need the SDKs at once
            ComponentManager.agreePrivacyPolicyInit();
        }
    }

    private void initApiDomains() {
        String domain = System.getProperty(API_DOMAIN_PROPERTY);
        if (domain != null && !domain.isEmpty()) {
            HttpURLConfig.SERVER_DOMAIN_V1 = domain;
            HttpURLConfig.SERVER_DOMAIN_V2 = domain;
            HttpURLConfig.DEV_SERVER_DOMAIN_V1 = domain;
            HttpURLConfig.DEV_SERVER_DOMAIN_V2 = domain;
            HttpURLConfig.TEST_SERVER_DOMAIN_V1 = domain;
            HttpURLConfig.TEST_SERVER_DOMAIN_V2 = domain;
        }
        RetrofitWrapper.init(this, HttpURLConfig.SERVER_DOMAIN_V1, HttpURLConfig.SERVER_DOMAIN_V2,
                HttpURLConfig.getTmpServerDomainV2(), false);
    }

    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            if (mStartedActivities++ == 0 && !appInForeground) {
                appInForeground = true;
                isNetChangeAppInForeground = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--mStartedActivities == 0) {
                appInForeground = false;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
