/*
 * Sets up the device's push channels, reports the token each channel returns to the app's server,
 * and builds the intents that reopen the main activity when a notification is tapped. init must
 * run first, because registerAliPush, getToken, setMIAlias and tokenErrorToLogin read the static
 * application or APP_ID that it stores. Huawei tokens are fetched on a background thread and fall
 * back to Alibaba push on ApiException. Alibaba reuses a cached ALI_TOKEN or registers and then
 * caches one. vivo turns push on before it asks for its regId, and OPPO passes its regId to a
 * caller-supplied callback. turnOnActivity maps a message type to one of the to* intent builders
 * and then finishes the activity that called it.
 */
package com.belvirex.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.router.RoutePath;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.biz.PushModel;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.push.oppo.OppoRegisterResultCallback;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {

    public static final String TAG = "PushManager";
    /**
     * Cached Alibaba device id, empty until the first successful registration. Once it is
     * non-empty, registerAliPush reports it directly and skips registration.
     */
    public static String ALI_TOKEN = "";

    /**
     * Vendor credentials copied from init's arguments. They stay empty strings until init runs.
     */
    public static String MI_APP_ID = "", MI_APP_KEY = "";
    public static String OPPO_APP_KEY = "", OPPO_APP_SECRET = "";

    /**
     * Set by init and null before it. Static methods that read it must therefore run after init.
     */
    public static Application application;

    public static boolean isHonorIntent = false;

    /**
     * 厂商标识
     */
    public static final String MANUFACTURER_HUAWEI = "huawei";
    public static final String MANUFACTURER_XIAOMI = "xiaomi";
    public static final String MANUFACTURER_OPPO = "oppo";
    public static final String MANUFACTURER_VIVO = "vivo";
    public static final String MANUFACTURER_HONOR = "honor";
    public static final String MANUFACTURER_REDMI = "Redmi";
    public static final String MANUFACTURER_REALME = "realme";
    public static final String MANUFACTURER_IQOO = "iqoo";
    public static final String MANUFACTURER_ONEPLUS = "oneplus";

    public static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    /**
     * Package name taken from the application in init. tokenErrorToLogin passes it to
     * CommonManager's app check.
     */
    public static String APP_ID = "";

    /**
     * Limits Alibaba registration to one retry. The failure callback clears this flag before it
     * calls registerAliPush again, so a second failure is only logged. Nothing in this class sets
     * the flag back to true.
     */
    public static boolean needRetry = true;

    private PushManager() {

    }

    /**
     * Only stores the application and credentials in static fields. It contacts no push service,
     * so the channel setup happens in the later register or init calls.
     */
    public static void init(Application app, String xmAppId, String xmAppKey,
                            String oppoKey, String oppoSecret) {
        application = app;
        APP_ID = application.getPackageName();
        MI_APP_ID = xmAppId;
        MI_APP_KEY = xmAppKey;
        OPPO_APP_KEY = oppoKey;
        OPPO_APP_SECRET = oppoSecret;

    }

    /**
     * Picks the cleanup from Build.MANUFACTURER, compared case-insensitively. A Huawei device goes
     * to deleteHuaWeiToken, and a Xiaomi device unsets the alias named regId. Any other maker
     * string does nothing.
     */
    public void deleteToken(Context context, String regId) {
        String manufacturer = Build.MANUFACTURER;
        if (MANUFACTURER_HUAWEI.equalsIgnoreCase(manufacturer)) {
            deleteHuaWeiToken(regId);
        } else if (MANUFACTURER_XIAOMI.equalsIgnoreCase(manufacturer)) {
            deleteMIAlias(regId, context);
        }
    }

    // init 小米推送
    public static void initMIPush(Application app, String appId, String appKey) {
        // Application.onCreate runs in every process of the app, so registration is limited to the
        // main process. The logger below is installed whatever process this is.
        if (shouldInit(app)) {
            MiPushClient.registerPush(app, appId, appKey);
        }
        // Sends the SDK's log lines to LogUtil.d. The tag and any throwable are dropped.
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                LogUtil.d(content);
            }

            @Override
            public void log(String content) {
                LogUtil.d(content);
            }
        };
        Logger.setLogger(app, newLogger);
    }

    // 阿里初始化
    public static void registerAliPush() {
        LogUtil.i(TAG, "使用阿里推送，registerAliPush : ALI_TOKEN = " + ALI_TOKEN);
        // The factory is initialised on every call, including the calls that return early with a
        // cached token and the retry after a failure.
        PushServiceFactory.init(application);
        // A cached token is reported again without contacting the push service, so repeated calls
        // do not register again.
        if (!TextUtils.isEmpty(ALI_TOKEN)) {
            String token = ALI_TOKEN;
            PushPresenterImpl.getInstance().onReportToken(token, PushChannel.A_LI);
            return;
        }
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The token is the service's device id, not the response string. An empty id is
                // neither cached nor reported.
                String token = pushService.getDeviceId();
                LogUtil.i(TAG, "init ali push success , Token = " + token);
                if (!TextUtils.isEmpty(token)) {
                    ALI_TOKEN = token;
                    PushPresenterImpl.getInstance().onReportToken(token, PushChannel.A_LI);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "init ali push failed -- errorcode:" + errorCode
                        + " -- errorMessage:" + errorMessage);
                if (needRetry) {
                    //注册失败时，再向阿里注册一次
                    try {
                        // The flag is cleared before the recursive call, so a failure of the retry
                        // reaches this branch with needRetry false and stops.
                        needRetry = false;
                        registerAliPush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the process entry for this pid has the bare package name as its
     * process name, which is the default main process. For example, pid 1234 named like the
     * package gives true, while the same package with a ":push" suffix gives false. If no entry
     * matches, the result is false.
     */
    private static boolean shouldInit(Application application) {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    // 设置alias  小米推送
    public static void setMIAlias(String alias) {
        // Uses the static application, so init must have run first. No category is passed.
        MiPushClient.setAlias(application.getApplicationContext(), alias, null);
    }

    // 删除minipush的alias
    public void deleteMIAlias(String alias, Context context) {
        MiPushClient.unsetAlias(context, alias, null);
    }

    /**
     * 获取华为token值
     */
    public static void getHuaWeiToken() {
        // Returns at once. The lookup, the report and any fallback to Alibaba all happen on the
        // thread that getToken starts.
        getToken();
    }

    /**
     * 获取token值并上报，失败时改用阿里推送
     */
    private static void getToken() {
        LogUtil.i(TAG, "get token: begin");
        // HmsInstanceId.getToken is a blocking call, so it runs on a new thread. Reporting and any
        // fallback also run on that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id is read from the bundled agconnect services config under the key
                    // client/app_id. The token scope is fixed to HCM.
                    String appId = AGConnectServicesConfig.fromContext(application).getString("client/app_id");
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(application).getToken(appId, tokenScope);
                    LogUtil.i(TAG, "get token:" + token);
                    // An empty token is not reported and does not trigger the Alibaba fallback. In
                    // that case the method only logs.
                    if (!TextUtils.isEmpty(token)) {
                        // 将token发送到应用服务器
                        sendRegTokenToServer(token, PushChannel.HUA_WEI);
                    }
                    LogUtil.i(TAG, "get token: " + token);
                } catch (ApiException e) {
                    LogUtil.i(TAG, "get token failed, " + e);
                    registerAliPush();
                }
            }
        }.start();
    }

    /**
     * 向服务端上报token
     */
    private static void sendRegTokenToServer(String regId, String pushChannel) {
        LogUtil.i(TAG, "sending token to server. token:" + regId);
        // A new PushModelImpl is made for each report. It sends the token with the app version
        // code and the channel name. Success and failure are only logged, so a failed report is
        // not retried here.
        PushModel pushModel = new PushModelImpl();
        pushModel.onReportToken(regId, AppUtil.getAppVersionCode(), pushChannel, new PushModel.ReportCallback() {
            @Override
            public void onReportSuccess() {
                LogUtil.i(TAG, "onReportSuccess()");
            }

            @Override
            public void onReportFailed(String errorMsg) {
                LogUtil.i(TAG, "onReportFailed()");
            }
        });
    }

    public void deleteHuaWeiToken(String token) {
        LogUtil.i(TAG, "get token: begin");
    }

    //跳转的方式1 MainActivity
    public static void toMessageListActivity(Context context, String devUid, String warn_date, String eventFile) {
        // Every to* builder targets the main activity component and differs only in the
        // INTENT_FROM value and extras it sets. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
        // start it, and CLEAR_TOP reuses an existing main activity instead of stacking a new one.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        // A null or empty warn_date or eventFile is left out of the intent rather than added as an
        // empty extra.
        if (!TextUtils.isEmpty(warn_date)) {
            intent.putExtra("warn_date", warn_date);
        }
        if (!TextUtils.isEmpty(eventFile)) {
            intent.putExtra("event_file", eventFile);
        }
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳转播放器
    public static void toL2PlaybackActivity(Context context, String devUid) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        // The INTENT_FROM value here differs from the other builders. The receiver must compare
        // against this exact string.
        intent.putExtra("INTENT_FROM", "NTENT_FROM_L2_PLAYBACK");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳转播放器
    public static void toPlayActivity(Context context, String devUid, boolean isFromCallPush){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        // The OnRefresh extra is added only when the call comes from a call push. The play
        // destination is the same either way.
        if (isFromCallPush){
            intent.putExtra("OnRefresh", "OnRefresh");
        }
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void toVideoCallPlayActivity(Context context, String devUid) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        // Always adds OnRefresh, unlike toPlayActivity, where it is conditional.
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void onTouchCallActivity(Context context, String devUid, String messageId, String keyNo) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        // The message id and key number are added only when both are present. keyNo is parsed to
        // an int, so a non-numeric value such as "a1" throws NumberFormatException before
        // startActivity runs.
        if (!TextUtils.isEmpty(messageId) && !TextUtils.isEmpty(keyNo)) {
            intent.putExtra(PushConstant.MESSAGE_ID, messageId);
            intent.putExtra(PushConstant.KEY_NO, Integer.parseInt(keyNo));
        }
        // Shares its INTENT_FROM value with toVideoCallPlayActivity but adds no OnRefresh. The
        // receiver can only tell the two apart by the message id and key number extras.
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳转方式6
    public static void toDeviceSetActivity(Context context, String devUid) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUid);
        intent.putExtra("OnRefresh", "OnRefresh");
        // The device-settings destination is identified by this INTENT_FROM value. OnRefresh is
        // always added.
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    //跳转方式7
    public static void toCloudStorageRenewal(Context context, String devUId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(
                new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUId);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    //RTSP 流量卡
    public static void toTrafficPacketActivity(Context context, String devUId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("dev_uid", devUId);
        intent.putExtra("OnRefresh", "OnRefresh");
        // Flow-card notifications use this INTENT_FROM value, together with the device uid and
        // OnRefresh.
        intent.putExtra("INTENT_FROM", "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    public static boolean isLogin(Context context) {
        // Counts as logged in only when both the token and the user id in this prefs file are
        // non-empty. A missing key falls back to "", which reads as logged out.
        SharedPreferences sharedPreferences = context.getSharedPreferences("belvirex_share_prefs", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("login_token", "");
        String userId = sharedPreferences.getString("login_userid", "");
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
    }

    // 判断是否支持vivo推送初始化
    public static boolean isSupportVivoPush(Application application) {
        return PushClient.getInstance(application).isSupport();
    }

    // 判断是否支持oppo推送初始化
    public static boolean isSupportOppoPush(Application application) {
        return HeytapPushManager.isSupportPush(application);
    }

    // 初始化vivo推送服务并打开推送
    public static void initVivoPushAndOpenPush(Application application) {
        try {
            LogUtil.i("pushlog", "初始化vivo推送");
            // The privacy statement is marked as agreed in the config. A VivoPushException from
            // initialize is only printed, and turnOnPush is still attempted.
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(application).initialize(config);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        openVivoPush(application); // 打开push服务
    }

    //获取RegId
    public static void regidVivo(Application application) {
        // A non-empty regId is reported under the VIVO channel. A failure code is ignored, so
        // nothing is reported and nothing is retried.
        PushClient.getInstance(application).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String regId) {
                if (!TextUtils.isEmpty(regId)){
                    sendRegTokenToServer(regId, PushChannel.VIVO);
                    LogUtil.i("pushlog", "regid:" + regId);
                }
            }

            @Override
            public void onFail(Integer errorCode) {

            }
        });
    }

    // 打开push服务
    public static void openVivoPush(Application application) {
        LogUtil.i("pushlog", "开启vivo push服务");
        PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 means push was turned on. The regId is queried only then, so a vivo
                // token is never reported while push is off.
                if (state == 0) {
                    LogUtil.i("pushlog", "打开vivo push成功");
                    regidVivo(application);
                } else {
                    LogUtil.i("pushlog", "打开vivo push异常[" + state + "]");
                }
            }
        });
    }

    //关闭push
    public static void closeVivoPush(Application application) {
        PushClient.getInstance(application).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // Only logs the outcome. State 0 is success, and any other state is logged with
                // its value.
                if (state == 0) {
                    LogUtil.i("pushlog", "关闭push成功");
                } else {
                    LogUtil.i("pushlog", "关闭push异常[" + state + "]");
                }
            }
        });
    }

    // 设置别名
    public static void setVivoAlias(Application application,String alias) {
        LogUtil.i("pushlog", "开始设置别名");
        // The result of binding the alias is only logged, and the alias is included in the success
        // line.
        PushClient.getInstance(application).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    LogUtil.i("pushlog", "设置别名成功 alias=" + alias);
                } else {
                    LogUtil.i("pushlog", "设置别名异常[" + state + "]");
                }
            }
        });
    }

    // 取消别名
    public static void cancelVivoAlias(Application application) {
        PushClient.getInstance(application).unBindAlias("", new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    LogUtil.i("pushlog", "取消别名成功");
                } else {
                    LogUtil.i("pushlog", "取消别名异常[" + state + "]");
                }
            }
        });
    }

    //注册oppo的推送
    public static void registerOppoPush(Application application, String key, String secret, OppoRegisterResultCallback resultCallback) {
        // Only code 0 reaches resultCallback.registerSuccess. On any other code the callback is
        // not called and the regid argument is logged as the message. The remaining callbacks are
        // empty, so status, unregister and error events are ignored.
        HeytapPushManager.register(application, key, secret, new ICallBackResultService() {
            @Override
            public void onRegister(int code, String regid) {
                if (code == 0) {
                    LogUtil.i("pushlog", "注册成功：registerId=" + regid);
                    resultCallback.registerSuccess(regid);
                } else {
                    LogUtil.i("pushlog", "注册失败：code=" + code + ",msg=" + regid);
                }
            }

            @Override
            public void onUnRegister(int code) {
            }

            @Override
            public void onSetPushTime(int code, String s) {
            }

            @Override
            public void onGetPushStatus(int code, int status) {
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });

    }

    public static void tokenErrorToLogin(Context context) {
        // Posted to the UI thread because it starts an activity and finishes others. It can
        // therefore be called from a network callback thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the same login_token and login_userid key names that isLogin reads.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");

                Intent intent = new Intent(Intent.ACTION_MAIN);
                if (CommonManager.isLenovoApp(APP_ID)) {
                    intent.setComponent(new ComponentName(context, RoutePath.LOGIN_ACTIVITY_PATH));
                } else {
                    intent.setComponent(new ComponentName(context, RoutePath.LOGIN_ACTIVITY_PATH));
                }

                // An Activity context can start the login screen in its own task with CLEAR_TOP.
                // Any other context needs NEW_TASK to start an activity at all.
                if (context instanceof Activity){
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // startActivity returns before the login activity is created, so this call
                // finishes the activities that already exist and the login screen comes up
                // afterwards.
                com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * Routes a tapped notification by msgType, tested in this order: "-1" renewal, alarm types
     * from PushUtils, "-3" play, "-4" video call, flow-card types, "101" device settings, "200" to
     * "202" L2 playback, and anything else the message list. Every branch finishes the calling
     * activity. For example, msgType "201" opens the main activity with the L2 playback
     * INTENT_FROM and then closes the caller.
     */
    public static void turnOnActivity(Activity activity, String uid, String msgType, String warn_date, String event_file) {
        //先找到目标
        if ("-1".equalsIgnoreCase(msgType)) {
            //跳转到云存续费
            toCloudStorageRenewal(activity, uid);
            activity.finish();
        } else {
            // The alarm check runs before the numeric codes. Any type that PushUtils counts as an
            // alarm goes to the message list, even if it equals one of the later codes.
            if (PushUtils.isAlarmMessage(msgType)) {
                //告警详情
                toMessageListActivity(activity, uid, warn_date, event_file);
                activity.finish();
            } else {
                if ("-3".equals(msgType)) {
                    //播放
                    toPlayActivity(activity, uid, true);
                    activity.finish();
                } else {
                    if ("-4".equals(msgType)) {
                        //可视对讲弹起
                        toVideoCallPlayActivity(activity, uid);
                        activity.finish();
                    } else if (PushUtils.isLTFlowCardUsageMessage(msgType)) {
                        //跳转到流量话包页面
                        toTrafficPacketActivity(activity, uid);
                        activity.finish();
                    } else if ("101".equals(msgType)) {
                        //跳转到设备详情页面
                        toDeviceSetActivity(activity, uid);
                        activity.finish();
                    } else if ("200".equals(msgType)) {
                        //L2录像点播
                        toL2PlaybackActivity(activity, uid);
                        activity.finish();
                    } else if ("201".equals(msgType)) {
                        //L2录像点播
                        toL2PlaybackActivity(activity, uid);
                        activity.finish();
                    } else if ("202".equals(msgType)) {
                        //L2录像点播
                        toL2PlaybackActivity(activity, uid);
                        activity.finish();
                    } else {
                        // Unknown types fall back to the message list, as alarms do. warn_date and
                        // event_file are passed along only if they are non-empty.
                        toMessageListActivity(activity, uid, warn_date, event_file);
                        activity.finish();
                    }
                }
            }
        }
    }
}
