package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.push.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ComponentManager {

    /** The WeChat application id this build is registered under (none in this build). */
    public static final String WX_APP_ID = "";

    /** The ids this build is registered under with Xiaomi push (MiPush) and OPPO push (Heytap). */
    public static final String MI_APP_ID = "belvirex-mi-app-id";
    public static final String MI_APP_KEY = "belvirex-mi-app-key";
    public static final String OPPO_APP_KEY = "belvirex-oppo-app-key";
    public static final String OPPO_APP_SECRET = "belvirex-oppo-app-secret";

    /** Domain codes sent to a device while binding: which server it must report to. */
    public static final int DEV_DOMAIN_RELEASE = 0;
    public static final int DEV_DOMAIN_TEST = 1;

    /** Screen metrics in pixels, used to size the players. */
    public static int mWidth;
    public static int mHeight;
    public static int mDensity;

    /** Set by the P2P players when the connection is lost, cleared when they reconnect. */
    public static boolean disconnect = false;
    public static boolean isHasBeenSocketInit = false;
    public static boolean isStartMqttList = false;
    /** The SDKs that wait for the privacy consent have been started. */
    public static boolean isInit = false;
    /** Test servers instead of the dev servers for the temporary domain (HttpURLConfig). */
    public static boolean sForTesting = false;
    public static boolean room_type = false;

    public static IWXAPI api;

    static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = (int) dm.density;
    }

    /** Whether the user accepted the user agreement and privacy policy on the first start. */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_agree_user_agreement_privacy_policy", false);
    }

    /** Starts what may only run after the privacy consent: push, the P2P SDK, the WeChat API and the
     *  IoT platform SDK (sign-in then opens its session). */
    public static void agreePrivacyPolicyInit() {
        if (isInit) {
            return;
        }
        isInit = true;
        BelvirexApplication app = BelvirexApplication.getAppContext();
        PushManager.init(app, MI_APP_ID, MI_APP_KEY, OPPO_APP_KEY, OPPO_APP_SECRET);
        P2PManager.getInstance().initSDK(app, "com.belvirex.qiaoanzhilian.fmr.gp");
        api = WXAPIFactory.createWXAPI(app, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        AccountManager.setIsAliSdkInit(true);
    }

    /** The domain code a device being bound must use: the same servers as this app. */
    public static int getDevDomin(Activity activity) {
        return sForTesting ? DEV_DOMAIN_TEST : DEV_DOMAIN_RELEASE;
    }
}
