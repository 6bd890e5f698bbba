/*
 * Binds a platform camera to a fresh account, taps its row on the main page and drives the player
 * or its settings page from there. Each test checks one outcome on the platform, the server or the
 * screen. start() builds every activity and records its controller, and close() destroys them in
 * reverse order after each test. The helpers chain in a fixed order: mainPage waits for the list,
 * tapped opens the player and settings opens the settings page from that player.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliEntry;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.layout;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A platform camera opened from the main page: its settings page, cloud and card history, the
 * previous day of the card, unbinding it and naming a preset.
 */
@RunWith(RobolectricTestRunner.class)
public class AliCameraFromListTest {

    /**
     * Controllers in the order they were started, so close() can tear them down from the last one
     * back.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void account() throws Exception {
        MainPageTestSupport.freshAccount();
        AliPlayerTestSupport.freshPlayerGuards();
    }

    @After
    public void close() {
        // Destroys from the newest screen back to the first, so a screen is gone before the one
        // that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private NewMainDeviceListActivity mainPage(int count) {
        NewMainDeviceListActivity main = start(NewMainDeviceListActivity.class, null);
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // Waits for both the shared data and the adapter to reach the count, so the row exists
        // before anyone taps it.
        await(() -> MainPageHelper.getDeviceListData().size() == count && list.getAdapter().getItemCount() == count);
        return main;
    }

    /** The camera is on the account's list; the user taps it on the main page. */
    private AliCameraPlayerActivity tapped(JsonObject entry) {
        MainPageTestSupport.bind(entry);
        NewMainDeviceListActivity main = mainPage(1);
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.roundiv_bg).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AliCameraPlayerActivity.class.getName(), next.getComponent().getClassName());
        AliCameraPlayerActivity player = start(AliCameraPlayerActivity.class, next);
        // Lets the player run for 3 seconds so that its asynchronous startup has finished before
        // the test uses its views.
        idleFor(3000);
        return player;
    }

    private NewDeviceSettingActivity settings(AliCameraPlayerActivity player) {
        player.findViewById(R.id.setting_iv).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(NewDeviceSettingActivity.class.getName(), next.getComponent().getClassName());
        NewDeviceSettingActivity page = start(NewDeviceSettingActivity.class, next);
        idleFor(2000);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsPageOpensAndFlipReachesThePlatform() {
        NewDeviceSettingActivity page = settings(tapped(aliEntry("iot-list-1", "Porch", new JsonObject())));

        page.findViewById(R.id.rotation_tv).performClick();
        idleFor(1000);
        // The flip control writes the camera's ImageFlipState property on the platform; a non-null
        // value shows that the request reached it.
        assertNotNull(IoTPlatform.get().property("iot-list-1", "ImageFlipState"));
    }

    @Test
    public void cloudHistoryPlaysAClipOfToday() {
        // A cloud package valid until 2099-12-31 for iot-list-2 is what gives the history screen
        // cloud clips to list.
        CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", "iot-list-2", "2099-12-31");
        AliCameraPlayerActivity player = tapped(aliEntry("iot-list-2", "Gate", new JsonObject()));

        player.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        // History opens on today, formatted yyyy-MM-dd the same way the screen shows the date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), text(player, R.id.selected_date_tv));
        RecyclerView clips = AliPlayerTestSupport.findList(player.findViewById(R.id.cl_cloud_video));
        assertTrue(clips.getAdapter().getItemCount() > 0);
        layout(clips);
        clips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_cloud_video_h).performClick();
        idleFor(3000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_cloud_live_show).getVisibility());
    }

    @Test
    public void cardPlaybackStartsWhereTheRulerIsDropped() {
        JsonObject features = new JsonObject();
        // With support_playback_cursor set, the card playback follows the ruler's cursor; the
        // other tests don't set it.
        features.addProperty("support_playback_cursor", "Y");
        AliCameraPlayerActivity player = tapped(aliEntry("iot-list-3", "Garage", features));
        player.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        player.findViewById(R.id.rb_sd_card_video).performClick();
        idleFor(1000);

        // dropped on 12:01, inside the card's clip of 12:00
        TimeRuleView ruler = player.findViewById(R.id.timeRuleViewPort);
        // 12 * 3600 + 60 = 43260 seconds, which is 12:01. The down and up touches make the ruler
        // act as if it had been dropped at that time.
        ruler.setCurrentTime(12 * 3600 + 60);
        touch(ruler, MotionEvent.ACTION_DOWN);
        touch(ruler, MotionEvent.ACTION_UP);
        idleFor(3000);
        // The message passed to assertTrue is the actual scan time, so a failure shows where
        // playback really started.
        assertTrue(text(player, R.id.tv_scan_time), text(player, R.id.tv_scan_time).startsWith("12:01"));
    }

    @Test
    public void previousDayOfTheCardIsTheDayBefore() {
        AliCameraPlayerActivity player = tapped(aliEntry("iot-list-4", "Shed", new JsonObject()));
        player.findViewById(R.id.rl_camera_player_check_history).performClick();
        idleFor(2000);
        player.findViewById(R.id.rb_sd_card_video).performClick();
        idleFor(1000);

        player.findViewById(R.id.iv_camera_player_calendar_left).performClick();
        idleFor(2000);
        // Yesterday is taken as now minus 86,400,000 ms (one day) and formatted like the screen's
        // date.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 86400_000L));
        assertEquals(yesterday, text(player, R.id.selected_date_tv));
    }

    @Test
    public void unboundCameraStaysOffTheList() {
        NewDeviceSettingActivity page = settings(tapped(aliEntry("iot-list-5", "Attic", new JsonObject())));

        page.findViewById(R.id.bt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_tip_ok).performClick();
        Intent back = awaitStarted(page);
        assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
        // Clears the cached list so the main page has to reload from the server, where the camera
        // is no longer bound; with no devices it shows the empty view.
        MainPageHelper.getDeviceListData().clear();
        NewMainDeviceListActivity main = start(NewMainDeviceListActivity.class, back);
        await(() -> main.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyPresetNameShowsTheToast() {
        JsonObject features = new JsonObject();
        features.addProperty("preset_positions", "Y");
        // The storage permissions are granted before the player is built, so the player already
        // has them when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AliCameraPlayerActivity player = tapped(aliEntry("iot-list-6", "Drive", features));

        player.findViewById(R.id.tx_preset_point).performClick();
        idleFor(1000);
        RecyclerView presets = player.findViewById(R.id.rl_preset_position).findViewById(R.id.recycleview);
        layout(presets);
        // The last item of the presets list opens the naming dialog. Confirming with no name shows
        // the toast and leaves the dialog open.
        presets.findViewHolderForAdapterPosition(presets.getAdapter().getItemCount() - 1).itemView.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        name.findViewById(R.id.tv_tip_ok).performClick();
        assertTrue(ShadowToast.showedToast(player.getString(R.string.language_code_1061)));
        assertTrue(name.isShowing());
    }
}
