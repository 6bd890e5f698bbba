/*
 * Opens a starting screen, taps one of its entries and checks which activity the tap starts and
 * which extras it carries. Most entries use tap(), which waits for the next started intent and
 * asserts its target class. Its result is then built into the next screen, so each test walks a
 * chain such as main page, account page and packages. The test server starts once per class, and
 * every test begins with a fresh account and clicks enabled.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.about_us.DisclaimerActivity;
import com.belvirex.biz.about_us.OtherSetActivity;
import com.belvirex.biz.about_us.PrivacyPolicyActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.push.ali.AliPushMessageReceiver;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmFrequencyPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AlarmMessageTypeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.AddCallDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm.VoiceWarmSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.belvirex.qiaoanzhilian.ali.view.SmartControlActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudViewDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** Screens that the app opens from another one's row or button (their starters). */
@RunWith(RobolectricTestRunner.class)
public class StartersTest {

    @BeforeClass
    public static void server() {
        // Starts the shared test server once for all the tests in the class.
        AccountTestSupport.startServer();
    }

    @Before
    public void account() throws Exception {
        // Gives each test a new account with no devices, so the device counts that mainPage waits
        // for are exact.
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
    }

    /** The main page, once it shows the account's devices. */
    private static NewMainDeviceListActivity mainPage(int devices) {
        // Waits until MainPageHelper holds exactly the given number of devices, so entries built
        // from the list, such as the packages' device_list, see every bound device.
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> MainPageHelper.getDeviceListData().size() == devices);
        return main;
    }

    /** Taps the view and returns the screen it opens. */
    private static Intent tap(Activity from, int view, Class<?> expected) {
        // Uses AccountTestSupport's click and then waits for the started intent instead of reading
        // it at once, so starts that happen later are still caught.
        click(from.findViewById(view));
        Intent next = awaitStarted(from);
        // Fails on the first tap that opens the wrong screen. The intent is returned so callers
        // can check its extras or build the screen it names.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The account page: my packages (of the own devices), voice assistants, disclaimer, privacy policy, other settings. */
    @Test
    public void accountPageOpensItsEntries() {
        bind(device("UIDSTART01", "Own", true));
        // Both devices are bound, so the main page waits for 2. Only the one bound with true is
        // expected in the packages list below.
        bind(device("UIDSTART02", "Friend's", false));
        NewMainDeviceListActivity main = mainPage(2);
        Intent open = tap(main, R.id.iv_account, PersonalInformationActivity.class);
        PersonalInformationActivity account = Robolectric.buildActivity(PersonalInformationActivity.class, open).setup().get();

        Intent packages = tap(account, R.id.rl_my_packages, CloudStorageSetActivity.class);
        // The packages screen gets exactly one uid, UIDSTART01; UIDSTART02, bound with false, is
        // left out.
        assertEquals(Collections.singletonList("UIDSTART01"), packages.getStringArrayListExtra("device_list"));
        tap(account, R.id.rl_smart_control, SmartControlActivity.class);
        tap(account, R.id.rl_disclaimer, DisclaimerActivity.class);
        tap(account, R.id.rl_privacy_policy, PrivacyPolicyActivity.class);
        tap(account, R.id.rl_other_set, OtherSetActivity.class);
    }

    /** An alarm push's tap opens the device's messages; their title leads to the devices whose messages may be seen. */
    @Test
    public void messageListTitleOpensTheMessageDevices() {
        bind(device("UIDSTART03", "Hall", true));
        // Simulates the tap on the alarm push for UIDSTART03. The receiver starts its screen from
        // the application context, so the intent is read from the application's shadow.
        new AliPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("opened")
                .putExtra("type", "opened").putExtra("device_id", "UIDSTART03").putExtra("push_type", "6"));
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main page is built from the push's intent and opens the message list by itself,
        // which is why the test waits for a start without tapping anything.
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class, tapped).setup().get();
        Intent messages = awaitStarted(main);
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, messages).setup().get();
        tap(list, R.id.title_tv, MessageActivity.class);
    }

    /** The detection and alarm settings of a device (from the main page's more menu): push frequency, alarm message types, voice warning. */
    @Test
    public void detectionSettingsOpenTheirAlarmScreens() {
        bind(device("UIDSTART04", "Yard", true));
        NewDeviceSettingActivity hub = MainPageTestSupport.settingsFromMoreMenu(mainPage(1));
        // Here the intent is read at once after performClick instead of through tap(), because
        // this screen's detection entry starts its activity synchronously.
        hub.findViewById(R.id.rl_sense_warm_layout).performClick();
        Intent detection = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewDetectionAlarmActivity.class.getName(), detection.getComponent().getClassName());
        NewDetectionAlarmActivity alarms = Robolectric.buildActivity(NewDetectionAlarmActivity.class, detection).setup().get();

        Intent frequency = tap(alarms, R.id.rl_alarm_frequency_push, AlarmFrequencyPushActivity.class);
        assertEquals("UIDSTART04", ((NewDeviceInfo) frequency.getSerializableExtra("DEVICE_INFO")).getUId());
        Intent types = tap(alarms, R.id.rl_alarm_message_type, AlarmMessageTypeActivity.class);
        assertEquals("UIDSTART04", ((NewDeviceInfo) types.getSerializableExtra("DEVICE_INFO")).getUId());
        Intent voice = tap(alarms, R.id.rl_voice_warm_setting, VoiceWarmSettingActivity.class);
        // The voice warning screen gets the device as a plain dev_uid string, unlike the two
        // screens before it, which get the whole NewDeviceInfo.
        assertEquals("UIDSTART04", voice.getStringExtra("dev_uid"));
    }

    /** The video-call settings of a call key open the screen that adds devices to be called. */
    @Test
    public void videoCallSettingsAddCallDevices() {
        bind(device("UIDSTART05", "Gate", true));
        NewDeviceSettingActivity hub = MainPageTestSupport.settingsFromMoreMenu(mainPage(1));
        Intent calls = tap(hub, R.id.rl_video_call, VideoCallActivity.class);
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, calls).setup().get();
        Intent keyOne = tap(call, R.id.tv_modify1, VideoCallSettingActivity.class);
        VideoCallSettingActivity settings = Robolectric.buildActivity(VideoCallSettingActivity.class, keyOne).setup().get();

        // The add entry is found by its displayed text among the content's touchable views. If
        // several views match, the loop keeps the last one.
        TextView add = null;
        for (View v : settings.getWindow().getDecorView().findViewById(android.R.id.content).getTouchables()) {
            if (v instanceof TextView && settings.getString(R.string.language_code_2326).equals(((TextView) v).getText().toString())) {
                add = (TextView) v;
            }
        }
        click(add);
        // The add screen is started for a result, so it is read from the for-result queue and not
        // from getNextStartedActivity.
        ShadowActivity.IntentForResult adding = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AddCallDeviceActivity.class.getName(), adding.intent.getComponent().getClassName());
        assertEquals("UIDSTART05", ((NewDeviceInfo) adding.intent.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    /** A gun-ball camera with cloud storage: its player's cloud button opens the recordings, whose valid date opens the service details. */
    @Test
    public void cloudRecordingsOpenTheServiceDetails() {
        // Resets P2P because this test opens a camera player, which uses the P2P layer.
        P2PTestSupport.resetP2P();
        JsonObject camera = device("UIDSTART06", "Drive", true);
        // With binocular_lens_type 1 the row opens GunBallCameraPlayerNewActivity, as asserted
        // below, instead of the ordinary player.
        camera.add("deviceFeatures", JsonParser.parseString("{\"binocular_lens_type\":1}"));
        // Grants the camera a cloud package valid until 2099-01-01, so the player's cloud playback
        // entry leads to the recordings list.
        CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", "UIDSTART06", "2099-01-01");
        bind(camera);
        NewMainDeviceListActivity main = mainPage(1);
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        // A manual measure and layout makes the RecyclerView create the view holder for row 0, so
        // its background view can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.roundiv_bg).performClick();
        Intent play = awaitStarted(main);
        assertEquals(GunBallCameraPlayerNewActivity.class.getName(), play.getComponent().getClassName());
        GunBallCameraPlayerNewActivity player = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class, play).setup().get();
        // The finally block finishes the player and resets P2P even when a tap's assertion fails,
        // so no session outlives the test.
        try {
            Intent recordings = tap(player, R.id.lin_cloud_playback, CloudVideoListActivity.class);
            CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, recordings).setup().get();
            Intent details = tap(list, R.id.tv_valid_date, CloudViewDetailActivity.class);
            assertEquals("UIDSTART06", details.getStringExtra("dev_uid"));
        } finally {
            player.finish();
            P2PTestSupport.resetP2P();
        }
    }
}
