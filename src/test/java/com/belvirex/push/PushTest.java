/*
 * Exercises push against the local ApiServer: picking a push channel from Build.BRAND and
 * MANUFACTURER and reporting the token, refusing a report when signed out, posting a Firebase
 * notification, and routing notification taps to the main page, the login page or a device's
 * messages. Build fields are overwritten by reflection to pose as each brand. reportedChannel
 * reads back what the server stored for the signed-in user. Reports finish off the test thread, so
 * the tests poll with AccountTestSupport.await. Server state such as gray_policys is shared by the
 * class, so a test that changes it puts it back in a finally block.
 */
package com.belvirex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.AccountManager;
import com.belvirex.common.router.RoutePath;
import com.belvirex.push.ali.AliPushMessageReceiver;
import com.belvirex.push.google.MyFirebaseMessagingService;
import com.belvirex.push.honor.HonorMessageActivity;
import com.belvirex.push.honor.MyHonorMsgService;
import com.belvirex.push.huawei.IntentWarmMessageActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Registering the phone for push by brand and reporting the token, showing
 * a push and routing its tap to the device list (or to sign-in when signed out).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application for the current test; it is the context for PushManager,
     * services, receivers and started activities.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        // Started once for the class. Sign-in, token reports and device lists all go to this
        // server.
        AccountTestSupport.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // each test runs a new application, as the app's start does
        PushManager.init(app, "mi-app-id", "mi-app-key", "oppo-key", "oppo-secret");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> pushTokens() {
        // The server keeps reported tokens in its state map under push_tokens, keyed by user id.
        // The cast assumes that shape, and callers allow the entry to be missing.
        return (Map<String, JsonObject>) ApiServer.start().state.get("push_tokens");
    }

    private static String reportedChannel() {
        Map<String, JsonObject> tokens = pushTokens();
        // This is null when nothing has been stored yet, or nothing for this user, so await keeps
        // polling instead of failing.
        JsonObject entry = tokens == null ? null : tokens.get(AccountManager.getUserId());
        // Entries are keyed by user, so a later report replaces the earlier one. Each brand step
        // below therefore waits for the channel to change to its own value.
        return entry == null ? null : entry.get("push_channel").getAsString();
    }

    @Test
    public void registersByBrandAndReportsTheToken() throws Exception {
        // A report needs a signed-in user, whose id is the key the stored token is read by.
        AccountTestSupport.signedIn();
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
        PushHelper.setupPushAlias(app);
        AccountTestSupport.await(() -> PushChannel.XIAO_MI.equals(reportedChannel()));

        // Huawei asks HMS for its token on a thread of its own
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "huawei");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "huawei");
        PushHelper.setupPushAlias(app);
        AccountTestSupport.await(() -> PushChannel.HUA_WEI.equals(reportedChannel()));

        // any other brand falls back to Aliyun push
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
        PushHelper.setupPushAlias(app);
        AccountTestSupport.await(() -> PushChannel.A_LI.equals(reportedChannel()));

        // Honor hands its token to the app's message service, which reports it
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "honor");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "honor");
        PushHelper.setupPushAlias(app);
        // For this brand the token does not come back inside setupPushAlias. Instead,
        // MyHonorMsgService is started, and Robolectric only records that start. So the test takes
        // the recorded intent and runs the service with it, which makes the service report the
        // token.
        Intent tokenIntent = shadowOf(app).getNextStartedService();
        assertEquals(MyHonorMsgService.class.getName(), tokenIntent.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as a first start
        // would.
        Robolectric.buildService(MyHonorMsgService.class, tokenIntent).create().startCommand(0, 1);
        AccountTestSupport.await(() -> PushChannel.HONOR.equals(reportedChannel()));
    }

    /**
     * A new start on a Xiaomi phone: signing in starts push with the app's MiPush ids and the main page
     * reports the token; on an OPPO phone, with OPPO push switched on by the server, the OPPO token.
     */
    @Test
    public void xiaomiAndOppoPhonesReportTheirTokens() throws Exception {
        // a new process: the SDKs behind the consent have not been started yet
        ComponentManager.isInit = false;
        // Consent and click state are set so that sign-in can go ahead. With isInit false, the
        // SDKs and push start as part of that sign-in.
        AccountTestSupport.agreed();
        AccountTestSupport.clicksEnabled();
        // Adding oppo_push Y to the server's shared policy object turns that channel on for the
        // device list's response. The finally block removes it so that later tests see the
        // default.
        JsonObject grayPolicys = ApiServer.start().state("gray_policys", JsonObject::new);
        grayPolicys.addProperty("oppo_push", "Y");
        try {
            String email = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            AccountTestSupport.type(login, R.id.user_tip_edit, email);
            AccountTestSupport.type(login, R.id.password_tip_edit, AccountTestSupport.PASSWORD);
            AccountTestSupport.click(login.findViewById(R.id.tv_login));
            // awaitStarted returns the intent the login screen started; the main page is built
            // from it, as it would be after a real sign-in.
            Intent main = AccountTestSupport.awaitStarted(login);
            Robolectric.buildActivity(NewMainDeviceListActivity.class, main).setup();
            AccountTestSupport.await(() -> PushChannel.XIAO_MI.equals(reportedChannel()));

            // the policies came with the device list; the next start on an OPPO phone registers there
            AccountTestSupport.await(com.belvirex.biz_dm.config.GrayPolicysConfig::isOpenOppoPush);
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "oppo");
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "oppo");
            // A second main page, built with no intent, plays the next start, this time on the
            // other brand.
            Robolectric.buildActivity(NewMainDeviceListActivity.class).setup();
            AccountTestSupport.await(() -> PushChannel.OPPO.equals(reportedChannel()));
        } finally {
            grayPolicys.remove("oppo_push");
        }
    }

    @Test
    public void signedOutReportIsRefused() {
        // An empty login token means signed out. The report must then fail through onReportFailed
        // with E_000_003.
        SharedPrefsManager.putString("login_token", "");
        // A one-element array lets the anonymous callback store its result. await polls until
        // either callback has filled it.
        String[] result = new String[1];
        new PushModelImpl().onReportToken("t", "1", PushChannel.GOOGLE, new com.belvirex.push.biz.PushModel.ReportCallback() {
            @Override
            public void onReportSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onReportFailed(String errorMsg) {
                result[0] = errorMsg;
            }
        });
        AccountTestSupport.await(() -> result[0] != null);
        assertEquals("E_000_003", result[0]);
    }

    /**
     * Opens HonorMessageActivity as a notification tap does, with a device id and push type. It
     * returns the next activity that was started, which is where the tap was routed.
     */
    private Intent tap(String pushType) {
        Intent intent = new Intent(app, HonorMessageActivity.class)
                .putExtra("device_id", "UID1")
                .putExtra("push_type", pushType);
        Robolectric.buildActivity(HonorMessageActivity.class, intent).create();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapRoutesByPushType() throws Exception {
        AccountTestSupport.signedIn();
        // Each row pairs a push type with the INTENT_FROM value the main page must receive. Every
        // type opens the main route and passes device_id on as dev_uid.
        String[][] cases = {
                {"-1", "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL"},
                {"6", "INTENT_FROM_NOTIFICATION"},
                {"-3", "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL"},
                {"-4", "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL"},
                {"-2", "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD"},
                {"101", "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL"},
                {"201", "NTENT_FROM_L2_PLAYBACK"},
        };
        for (String[] c : cases) {
            Intent started = tap(c[0]);
            // The push type is used as the assertion message, so a failure names the row that
            // broke.
            assertEquals(c[0], RoutePath.MAIN_ACTIVITY_PATH, started.getComponent().getClassName());
            assertEquals(c[0], c[1], started.getStringExtra("INTENT_FROM"));
            assertEquals("UID1", started.getStringExtra("dev_uid"));
        }
    }

    @Test
    public void huaweiTapIsReadFromTheIntentAddress() throws Exception {
        AccountTestSupport.signedIn();
        // This activity gets the same extras as the tap activity above and is expected to route
        // them the same way.
        Intent intent = new Intent(app, IntentWarmMessageActivity.class)
                .putExtra("device_id", "UID9").putExtra("push_type", "-1");
        Robolectric.buildActivity(IntentWarmMessageActivity.class, intent).create();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("UID9", started.getStringExtra("dev_uid"));
        assertEquals("INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL", started.getStringExtra("INTENT_FROM"));
    }

    @Test
    public void signedOutTapOpensSignIn() {
        SharedPrefsManager.putString("login_token", "");
        // The receiver gets an intent whose type extra is "opened". With no login token it is
        // expected to start the login route instead of the main page.
        Intent opened = new Intent("opened").putExtra("type", "opened")
                .putExtra("device_id", "UID1").putExtra("push_type", "6");
        new AliPushMessageReceiver().onReceive(app, opened);
        // Idling lets any work the receiver posted to the main thread finish before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoutePath.LOGIN_ACTIVITY_PATH, started.getComponent().getClassName());
    }

    /** Firebase hands a message with a notification part and data to the app's service. */
    private void firebaseDelivers(String deviceId, String pushType) throws Exception {
        // the service is given the app as its context directly: Robolectric's service controller
        // looks through the Firebase base class, which needs Play services' cloud messaging
        MyFirebaseMessagingService service = new MyFirebaseMessagingService();
        // attachBaseContext is protected on ContextWrapper, so reflection opens it to set the app
        // as the service's base context.
        java.lang.reflect.Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(service, app);
        // The data holds device_id and push_type together with the gcm notification keys for title
        // and body. That gives onMessageReceived a message with both a data part and a
        // notification part.
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("to")
                .addData("device_id", deviceId).addData("push_type", pushType)
                .addData("gcm.n.e", "1").addData("gcm.notification.title", "alarm").addData("gcm.notification.body", "motion")
                .build());
    }

    @Test
    public void firebaseMessageIsPostedInThePushChannel() throws Exception {
        AccountTestSupport.signedIn();
        firebaseDelivers("UID1", "6");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must have created the push_msg channel, and one message must post exactly
        // one notification.
        assertNotNull(nm.getNotificationChannel("push_msg"));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // an alarm waits for the tap; nothing is opened on arrival
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Tapping a Firebase alarm notification opens the device's messages once the device list is in. */
    @Test
    public void firebaseNotificationTapOpensTheDevicesMessages() throws Exception {
        // A fresh account with one bound device, so the device list the main page loads contains
        // UIDFCM001.
        MainPageTestSupport.freshAccount();
        MainPageTestSupport.bind(MainPageTestSupport.device("UIDFCM001", "Porch", true));
        firebaseDelivers("UIDFCM001", "6");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content PendingIntent is what a tap does. Robolectric records
        // the activity it starts, and the main page is built from that intent.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();

        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class, tapped).setup().get();
        // The main page opens the device's messages only once its device list is in, so the test
        // waits for the next activity it starts.
        Intent opened = AccountTestSupport.awaitStarted(main);
        assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("UIDFCM001", opened.getStringExtra("dev_uid"));
    }
}
