/*
 * Tests of the main device list, run against the test ApiServer. Before the page is built, each
 * test fills the server state through MainPageTestSupport: devices, groups, a banner. Each test
 * starts from freshAccount, which empties that state and the static list in MainPageHelper. shown
 * builds the page and waits for a given count. row lays out the RecyclerView so a row can be
 * clicked. The screens the page then starts are read back as intents, through the activity's
 * shadow or awaitStarted, and their target class and extras are checked.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.devices;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceBindSuccessActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.EquipmentGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Before;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

/** The main page: the list, opening a player, the more menu and its alarm-push switch, groups, dropping a share, what others send. */
@RunWith(RobolectricTestRunner.class)
public class NewMainDeviceListActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once per class; freshAccount in the per-test setup also calls startServer.
        AccountTestSupport.startServer();
    }

    @Before
    public void account() throws Exception {
        // Each test gets a new signed-in account with no devices, groups or shares on the server
        // and an empty static device list.
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
    }

    private static NewMainDeviceListActivity shown(ActivityController<NewMainDeviceListActivity> controller, int count) {
        NewMainDeviceListActivity activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        // Both the static list and the adapter must reach the count, so later checks may read
        // either one; shown(2) returns only when both are 2.
        await(() -> MainPageHelper.getDeviceListData().size() == count && list.getAdapter().getItemCount() == count);
        return activity;
    }

    private static NewMainDeviceListActivity shown(int count) {
        // Builds the page with no intent, as a plain launch.
        return shown(Robolectric.buildActivity(NewMainDeviceListActivity.class), count);
    }

    private static View row(NewMainDeviceListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        // Rows get view holders only in a layout pass; 1080 wide and up to 4000 tall holds the few
        // rows these tests bind, so the position asked for has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** After sign-in the page shows the devices the server holds for the account. */
    @Test
    public void listShowsTheAccountsDevices() {
        // Bound before the page is built, so the first load returns them, and in this order, which
        // is the order the rows are checked in.
        bind(device("UIDA00001", "Door", true));
        bind(device("UIDB00002", "Garden", true));

        NewMainDeviceListActivity activity = shown(2);

        assertEquals("Door", ((TextView) row(activity, 0).findViewById(R.id.tv_camera_name)).getText().toString());
        assertEquals("Garden", ((TextView) row(activity, 1).findViewById(R.id.tv_camera_name)).getText().toString());
        // A full load hides both the empty layout and the error layout.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_device).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_internet_error_include).getVisibility());
    }

    /** An account without devices sees the empty layout. */
    @Test
    public void noDevicesShowsTheEmptyLayout() {
        NewMainDeviceListActivity activity = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE);
        // With no devices the list view itself is hidden, not just empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_device_list).getVisibility());
    }

    /** An answer the app cannot read shows the retry layout; retrying loads the list. */
    @Test
    public void failedLoadOffersRetry() {
        JsonObject broken = device("UIDC00003", "Hall", true);
        // belvirex_info becomes a string where an object is expected, so the answer cannot be read
        // into the device bean and the load fails.
        broken.addProperty("belvirex_info", "not an object");
        bind(broken);

        NewMainDeviceListActivity activity = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.rl_internet_error_include).getVisibility() == View.VISIBLE);

        // The broken entry is swapped for a valid one with the same uid, so the retry gets an
        // answer it can read.
        devices().remove(broken);
        bind(device("UIDC00003", "Hall", true));
        activity.findViewById(R.id.tx_click_retry).performClick();
        await(() -> MainPageHelper.getDeviceListData().size() == 1);
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_internet_error_include).getVisibility());
    }

    /** A session the server signed out leads back to sign-in. */
    @Test
    public void expiredSessionGoesToLogin() {
        // Phone and user id stay the same and only the token changes to one the server does not
        // hold, so the page's first request is refused.
        AccountManager.saveAccountInfo(AccountManager.getPhone(), "x", "stale-token", AccountManager.getUserId(), false, "", "");

        NewMainDeviceListActivity activity = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();

        Intent next = awaitStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Tapping a device of the own platform opens its player with the device. */
    @Test
    public void tappingADeviceOpensItsPlayer() {
        bind(device("UIDD00004", "Porch", true));
        NewMainDeviceListActivity activity = shown(1);

        row(activity, 0).findViewById(R.id.roundiv_bg).performClick();

        // The tap starts the player at once, so the started intent is read without waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPlayerNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UIDD00004", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
        // The default passed here is true, so the check passes only if the extra is present and
        // false.
        assertFalse(next.getBooleanExtra("isBindDevice", true));
    }

    /** The more menu of a row leads on to sharing that device. */
    @Test
    public void moreMenuSharesTheDevice() {
        bind(device("UIDE00005", "Yard", true));
        NewMainDeviceListActivity activity = shown(1);

        row(activity, 0).findViewById(R.id.more_layout).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The more menu is the latest dialog, shown by the tap on more_layout.
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.rl_device_share).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewShareDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The share screen gets the same device the row shows.
        assertEquals("UIDE00005", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    /** The alarm-push switch of the first row's more menu, opened again. */
    private static ImageView reopenedPushSwitch(NewMainDeviceListActivity activity) {
        // getLatestDialog is null before any dialog has shown. An open menu is dismissed so the
        // next tap builds a new one from the current switch state.
        Dialog old = ShadowDialog.getLatestDialog();
        if (old != null) {
            old.dismiss();
        }
        row(activity, 0).findViewById(R.id.more_layout).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_turn_on);
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, compared against the on and off switch
        // icons.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The menu's alarm-push switch turns the camera's pushes on and off again (held: the
     * value the camera holds, -1 for none); the open menu and the menu opened again show it.
     */
    private static void switchesAlarmPushOnAndOff(NewMainDeviceListActivity activity, IntSupplier held) {
        // Before the first click nothing is held (-1). The first click must bring the camera to 1
        // and this same switch to the on icon.
        ImageView push = reopenedPushSwitch(activity);
        push.performClick();
        await(() -> held.getAsInt() == 1 && icon(push) == R.drawable.icon_turn_on_blue);

        // A newly opened menu must show the on state, not just the menu that was clicked.
        ImageView again = reopenedPushSwitch(activity);
        assertEquals(R.drawable.icon_turn_on_blue, icon(again));
        again.performClick();
        // The second click brings the camera to 0 and the icon to off; a further reopened menu
        // must agree.
        await(() -> held.getAsInt() == 0 && icon(again) == R.drawable.icon_turn_off_blue);
        assertEquals(R.drawable.icon_turn_off_blue, icon(reopenedPushSwitch(activity)));
    }

    /** An own camera takes the switch over MQTT (66406). */
    @Test
    public void moreMenuSwitchesAnOwnCamerasAlarmPush() throws Exception {
        // Reset before the device is bound and the page loaded, so the broker holds nothing from
        // earlier tests.
        MqttTestSupport.reset();
        JsonObject device = device("UIDK00012", "Stairs", true);
        // mqtt_url points the device at the test broker, so the page's switch requests reach the
        // camera created below.
        device.addProperty("mqtt_url", MqttTestSupport.brokerUri());
        bind(device);
        NewMainDeviceListActivity activity = shown(1);
        MqttCamera camera = MqttTestSupport.camera("UIDK00012");
        try {
            // Reads msgpush_enable in that group, and gives -1 while the camera holds no value.
            switchesAlarmPushOnAndOff(activity, () -> camera.get(66406, "msgpush_enable") == null ? -1
                    : camera.get(66406, "msgpush_enable").getAsInt());
        } finally {
            // The camera is stopped even if an assertion fails.
            camera.stop();
        }
    }

    /** A platform camera takes the switch as its MsgPushSwitch property. */
    @Test
    public void moreMenuSwitchesAPlatformCamerasAlarmPush() {
        // A platform device entry, where the other cameras here are built by device.
        bind(AliPlayerTestSupport.aliEntry("iot-push-13", "Shed", new JsonObject()));
        NewMainDeviceListActivity activity = shown(1);
        switchesAlarmPushOnAndOff(activity, () -> {
            // The platform's MsgPushSwitch property, -1 while unset, otherwise its number as an
            // int.
            Object value = IoTPlatform.get().property("iot-push-13", "MsgPushSwitch");
            return value == null ? -1 : ((Number) value).intValue();
        });
    }

    /** A group tab shows only that group's devices; choosing it again shows all. */
    @Test
    public void groupTabFiltersTheList() {
        // The groups state list is created if the server holds none yet.
        List<JsonObject> groups = ApiServer.start().state("groups", () -> Collections.synchronizedList(new ArrayList<>()));
        JsonObject group = new JsonObject();
        group.addProperty("groupingId", 7);
        group.addProperty("groupingName", "Upstairs");
        group.addProperty("sort", 0);
        groups.add(group);
        // Only Attic carries grouping id 7; Cellar has no group, so filtering by the group leaves
        // one row.
        bind(device("UIDF00006", "Attic", true)).addProperty("groupingId", "7");
        bind(device("UIDG00007", "Cellar", true));
        // With no tab chosen, both devices are listed.
        NewMainDeviceListActivity activity = shown(2);

        RecyclerView tabs = activity.findViewById(R.id.rv_groups_name_list);
        // The tab bar shows because the server holds a group.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Tabs, like rows, need a layout pass before a holder exists; 200 high fits the single
        // tab.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tabs.layout(0, 0, 1080, 200);
        // Position 0 is the one group, Upstairs.
        View tab = tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_groups_name);
        tab.performClick();
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Attic", ((TextView) row(activity, 0).findViewById(R.id.tv_camera_name)).getText().toString());

        // A second tap on the chosen tab clears the filter, and the list goes back to both
        // devices.
        tab.performClick();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Dropping a device shared with the account removes it on the server and from the list. */
    @Test
    public void droppingASharedDeviceRemovesIt() {
        // is_owner "N" makes this a device shared with the account.
        bind(device("UIDH00008", "Friend's cam", false));
        NewMainDeviceListActivity activity = shown(1);

        // The drop is called on a presenter over the page directly, skipping the long press and
        // dialog.
        new NewMainPagePresenter(activity).deleteShareDevice("UIDH00008");

        await(() -> MainPageHelper.getDeviceListData().isEmpty());
        // The server's device list is empty too, not just the page.
        assertTrue(devices().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_device).getVisibility());
    }

    /** A push for the playback of a device (INTENT_FROM spelled "NTENT_FROM_L2_PLAYBACK") opens its player. */
    @Test
    public void playbackPushOpensThePlayer() {
        // dev_uid names a bound device, so the page can find it in the loaded list before starting
        // its player.
        bind(device("UIDI00009", "Gate", true));
        Intent push = new Intent();
        push.putExtra("dev_uid", "UIDI00009");
        push.putExtra("INTENT_FROM", "NTENT_FROM_L2_PLAYBACK");

        // shown waits for the one device to load, since the player can only be started from the
        // loaded entry.
        NewMainDeviceListActivity activity = shown(Robolectric.buildActivity(NewMainDeviceListActivity.class, push), 1);

        Intent next = awaitStarted(activity);
        assertEquals(CameraPlayerNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A call push (PushManager.onTouchCallActivity) opens the call screen of the calling device. */
    @Test
    public void callPushOpensTheCallScreen() {
        bind(device("UIDI00011", "Door", true));
        // The call push starts an intent on the application, and that intent is fed to the main
        // page below as its launch intent.
        PushManager.onTouchCallActivity(RuntimeEnvironment.getApplication(), "UIDI00011", null, null);
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        NewMainDeviceListActivity activity = shown(Robolectric.buildActivity(NewMainDeviceListActivity.class, push), 1);

        Intent next = awaitStarted(activity);
        assertEquals(OneTouchCallActivity.class.getName(), next.getComponent().getClassName());
        // The call screen receives the device named in the push.
        assertEquals("UIDI00011", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    /**
     * After binding, the page is brought back and reloads; it offers to group the new device,
     * whose skip comes back and opens the new device's player with the bind success page over it.
     */
    @Test
    public void bindSuccessReturnsAndOpensTheNewDevice() {
        // The controller is kept so later intents can be delivered to this same page instance.
        ActivityController<NewMainDeviceListActivity> controller = Robolectric.buildActivity(NewMainDeviceListActivity.class);
        NewMainDeviceListActivity activity = controller.setup().get();
        // Wait for the first, empty load before binding, so only the reload after binding can see
        // the new device.
        await(() -> activity.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE);

        bind(device("UIDJ00010", "New cam", true));
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(activity, "UIDJ00010");
        Intent back = shadowOf(activity).getNextStartedActivity();
        // CLEAR_TOP is what brings the existing page back to the front.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent delivers the intent to the page already built, which then reloads and finds
        // the new device.
        controller.newIntent(back);

        Intent grouping = awaitStarted(activity);
        assertEquals(EquipmentGroupingActivity.class.getName(), grouping.getComponent().getClassName());
        assertEquals("UIDJ00010", grouping.getStringExtra("deviceId"));
        // Skipping grouping on this screen starts an intent back to the main page, which is
        // delivered to the same page next.
        EquipmentGroupingActivity groups = Robolectric.buildActivity(EquipmentGroupingActivity.class, grouping).setup().get();
        groups.findViewById(R.id.function_tv).performClick();
        controller.newIntent(shadowOf(groups).getNextStartedActivity());

        // the latest screen first: the success page over the player
        Intent success = awaitStarted(activity);
        // The success page carries the new device.
        assertEquals(AddDeviceBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("UIDJ00010", ((NewDeviceInfo) success.getSerializableExtra("DEVICE_INFO")).getUId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPlayerNewActivity.class.getName(), next.getComponent().getClassName());
        // The default here is false, so the player must be told explicitly that the device was
        // just bound.
        assertTrue(next.getBooleanExtra("isBindDevice", false));
        // The reload listed the newly bound device.
        assertEquals(1, MainPageHelper.getDeviceListData().size());
    }

    /** The banner the server switches on opens its page (Flag "4": no title), telling it whether the account has a device; switched off it stays hidden. */
    @Test
    public void bannerOpensItsPageAndHidesWhenOff() {
        String url = ApiServer.start().url() + "/banner/spring";
        JsonObject banner = new JsonObject();
        banner.addProperty("url", url);
        // The banner is switched on by putting its url into server state before any page loads.
        ApiServer.start().state.put("banner", banner);
        try {
            bind(device("UIDK00012", "Shed", true));
            // One bound device makes the page report hasBindDevice 1.
            assertEquals(1, bannerPage(shown(1), url));

            devices().clear();
            // A new page built after the devices are cleared reports 0.
            assertEquals(0, bannerPage(shown(0), url));
        } finally {
            // Removed in finally, so no later page or test sees the banner even if a check above
            // fails.
            ApiServer.start().state.remove("banner");
        }
        NewMainDeviceListActivity off = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> off.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE);
        // With no banner in server state, the view stays hidden once the list has loaded.
        assertEquals(View.GONE, off.findViewById(R.id.iv_banner).getVisibility());
    }

    /** Taps the banner once it shows and checks the page it opens; returns the page's hasBindDevice. */
    private static int bannerPage(NewMainDeviceListActivity activity, String url) {
        View banner = activity.findViewById(R.id.iv_banner);
        // The banner is hidden until it is shown, so the click waits for it.
        await(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        Intent next = awaitStarted(activity);
        assertEquals(CloudToH5Activity.class.getName(), next.getComponent().getClassName());

        CloudToH5Activity page = Robolectric.buildActivity(CloudToH5Activity.class, next).setup().get();
        // Runs the tasks queued on the main looper before the WebView and title are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.cloud_h5_wv)).getLastLoadedUrl());
        // Flag "4" gives an empty title.
        assertEquals("", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // payPassBean is a JSON string extra; its flag and hasBindDevice fields are read from it.
        JsonObject payPassBean = JsonParser.parseString(next.getStringExtra("payPassBean")).getAsJsonObject();
        assertEquals("4", payPassBean.get("flag").getAsString());
        return payPassBean.get("hasBindDevice").getAsInt();
    }
}
