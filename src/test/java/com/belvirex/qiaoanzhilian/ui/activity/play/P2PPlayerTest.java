/*
 * Runs the camera players against a StandInCamera and a local ApiServer: the single-lens player,
 * the SD card playback reached from it, the settings Wi-Fi page, and the panorama player. Each
 * test registers a StandInCamera, builds a player from a device intent and polls with the bounded
 * waitFor until the binding or the camera shows the expected state, since the SDK works on its own
 * threads. Tests that go on from the live view keep it in a local controller and destroy it in
 * finally, while the screen built last sits in the controller field for tearDown. Tests that read
 * clock times set the default time zone to the camera's city and restore the phone's zone
 * afterwards.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.tutk.IOTC.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The single-lens player, its SD playback and the panorama player, started with the device as the main list
 * starts them, connect to the stand-in camera and go live; a wrong password or an unreachable camera
 * ends in the offline view, whose retry button reconnects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class P2PPlayerTest {
    // Shared by the StandInCamera and the device JSON, so the player connects to that camera.
    private static final String UID = "PLAYERUID00000000001";
    // The StandInCamera's password; a test passes another one in the intent to make login fail.
    private static final String PASSWORD = "camPass88";
    // Holds whichever activity tearDown must close; live views built by live() are destroyed by
    // the tests themselves.
    private ActivityController<?> controller;

    @BeforeClass
    public static void server() {
        // Starts ApiServer once and publishes its URL under the belvirex.api system property
        // before any activity is built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void setUp() {
        // Must run before StandInCamera.add in each test, because it clears all StandInCameras.
        P2PTestSupport.resetP2P();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Walks the activity from resumed down to destroyed before the SDK is reset below.
            controller.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    // Builds the same device JSON as P2PTestSupport.device without deviceFeatures but with the
    // password the test picks, and an intent that carries only DEVICE_INFO, without the
    // isBindDevice and ptz_calibrate extras.
    private static Intent intent(Class<?> screen, String password) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", UID);
        info.addProperty("nick_name", "cam");
        info.addProperty("device_model", "C1");
        info.addProperty("is_owner", "Y");
        info.addProperty("device_passwd", password);
        JsonObject properties = new JsonObject();
        properties.addProperty("ptz_cover_state", "0");
        info.add("properties", properties);
        JsonObject d = new JsonObject();
        d.addProperty("uid", UID);
        d.addProperty("solution", "BELVIREX");
        d.addProperty("status", "online");
        d.add("belvirex_info", info);
        // Gson turns the JSON into a DeviceInfo and skips keys that DeviceInfo does not declare
        // instead of failing.
        NewDeviceInfo device = new NewDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("DEVICE_INFO", device);
        return intent;
    }

    // Shortcut to the shared wait, which runs the main looper for up to 40 s of real time in 20 ms
    // steps.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        P2PTestSupport.waitFor(condition);
    }

    @Test
    public void singleLensPlayerGoesLiveAndChangesQuality() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, PASSWORD)).setup();
        // The activity inflated its layout through data binding, so the content view's first child
        // is the root that getBinding maps back to the binding.
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);

        waitFor(binding::getLiveEnable);
        assertTrue(binding.getLiveEnable());
        // The offline overlay must be hidden once the player is live.
        assertEquals(View.GONE, binding.linOffLine.getVisibility());

        // Sends the request through the SDK's camera for this UID; the StandInCamera records the
        // value 3 in quality on its own thread, hence the wait.
        P2PManager.getInstance().getCameraByUid(UID).commandSetStreamReq(0, (byte) 3);
        waitFor(() -> camera.quality == 3);
        assertEquals(3, camera.quality);
    }

    @Test
    public void wrongPasswordShowsOffline() throws InterruptedException {
        // The camera expects PASSWORD while the intent below carries another password, so the
        // login fails.
        StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, "wrong-pass")).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);

        // The failure arrives on an SDK thread, so the test waits for the offline layout rather
        // than checking once.
        waitFor(() -> binding.linOffLine.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.linOffLine.getVisibility());
        assertEquals(View.VISIBLE, binding.playBtnLayout.getVisibility());
    }

    /** A camera that cannot be reached shows the offline view; once it is back, the retry button goes live. */
    @Test
    public void retryAfterTheCameraWasOfflineGoesLive() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        // The camera stays registered but cannot be reached, so the first connection attempt
        // fails.
        camera.online = false;
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, PASSWORD)).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);
        // The wait keys on the retry layout, and the offline view is checked alongside it.
        waitFor(() -> binding.playBtnLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.linOffLine.getVisibility());

        // The camera must be back online before the click, or the retry would fail again.
        camera.online = true;
        binding.playBtnLayout.performClick();
        waitFor(binding::getLiveEnable);
        assertTrue(binding.getLiveEnable());
        assertEquals(View.GONE, binding.linOffLine.getVisibility());
    }

    /** The single-lens live view of the camera, as the main list starts it, live. */
    private static ActivityController<CameraPlayerNewActivity> live(JsonObject features) throws InterruptedException {
        // Only create() here: the monitor needs its surface while the binding exists but before
        // the activity starts.
        ActivityController<CameraPlayerNewActivity> live = Robolectric.buildActivity(CameraPlayerNewActivity.class,
                P2PTestSupport.intent(CameraPlayerNewActivity.class, P2PTestSupport.device(UID, PASSWORD, features))).create();
        ActivityCameraPlayerNewBinding binding = P2PTestSupport.binding(live.get());
        P2PTestSupport.showSurfaces(binding.softMonitor);
        // Completes the remaining steps of the sequence setup() would run (start, postCreate,
        // resume, visible).
        live.start().postCreate(null).resume().visible();
        // Returns only once live, or after the 40 s bound; the caller must destroy the controller.
        waitFor(binding::getLiveEnable);
        return live;
    }

    /** The live view's card button, then the playback screen it starts, with the live view under it. */
    private ActivityS3CardPlaybackBinding cardPlayback(ActivityController<?> live, View cardButton) {
        // The shadow records the started intent instead of launching the playback.
        cardButton.performClick();
        Intent next = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(S3CardPlaybackActivity.class.getName(), next.getComponent().getClassName());
        // The playback screen takes the camera's messages only while it is reported on top.
        P2PTestSupport.onTop(S3CardPlaybackActivity.class);
        // Pausing the live view first, creating and resuming the playback, then stopping the live
        // view follows Android's order when one activity covers another.
        live.pause();
        // The playback goes into the controller field so tearDown closes it; the live view does
        // not.
        controller = Robolectric.buildActivity(S3CardPlaybackActivity.class, next).create();
        ActivityS3CardPlaybackBinding binding = P2PTestSupport.binding(controller.get());
        P2PTestSupport.showSurfaces(binding.softMonitor);
        controller.start().postCreate(null).resume().visible();
        live.stop();
        return binding;
    }

    /** The live view's card button lists the day's recordings; a seek to 09:02 plays the 09:00 one from there. */
    @Test
    public void cardPlaybackPlaysTheRecordingSeekedTo() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        // Three daily recordings: 07:00 and 09:00 for 600 s each, 15:00 for 1800 s.
        P2PTestSupport.recordings(camera);
        // a camera whose ruler follows the recording played, in the phone's time zone
        JsonObject features = new JsonObject();
        features.addProperty("support_time_cursor", "Y");
        // Saved because the default zone is JVM-wide and would otherwise leak into later tests.
        java.util.TimeZone phoneZone = java.util.TimeZone.getDefault();
        // The phone's zone becomes the camera's city, so the times on the ruler match the
        // recordings' times of day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(camera.timeZoneCity));
        ActivityController<CameraPlayerNewActivity> live = live(features);
        try {
            ActivityS3CardPlaybackBinding binding = cardPlayback(live, P2PTestSupport.<ActivityCameraPlayerNewBinding>binding(live.get()).linCardPlayback);
            // live, with the cursor at the end of the last recording
            waitFor(() -> binding.getLiveEnable() && "15:30:00".contentEquals(binding.tvScanTime.getText()));
            // 15:30:00 is the end of the last recording, 15*3600 + 1800 = 55800 s.
            assertEquals("15:30:00", binding.tvScanTime.getText().toString());

            // Drags back from 15:30:00 to 09:02:00: 55800 - 32520 = 23280 s, which dragRuler turns
            // into 776 px at 30 s a pixel.
            P2PTestSupport.dragRuler(binding.timeRuleViewPort, 15 * 3600 + 1800 - (9 * 3600 + 120));
            // the ruler then runs on with the recording's frames
            waitFor(() -> P2PTestSupport.playingAfter(binding.tvScanTime.getText().toString(), "09:02:02"));
            // The camera must have been asked to play from its listed day start plus 32520 s, two
            // minutes into the 09:00 recording.
            assertEquals(camera.listedDayStart + 9 * 3600 + 120, camera.playbackTime);
            // A shown time from 09:02:02 up to just before 09:10:00 means playback moved at least
            // 2 s past the seek and is still inside that recording; the text is the failure
            // message.
            assertTrue(binding.tvScanTime.getText().toString(), P2PTestSupport.playingAfter(binding.tvScanTime.getText().toString(), "09:02:02"));
        } finally {
            // Restored even when an assertion fails, since the zone was changed for the whole JVM.
            java.util.TimeZone.setDefault(phoneZone);
            live.destroy();
        }
    }

    /** The Wi-Fi page of its settings, on a firmware without MQTT, lists the networks the camera answers over the session, each one to pick. */
    @Test
    public void settingsWifiPageListsTheNetworksAnOldFirmwareSends() throws InterruptedException {
        StandInCamera.add(UID, PASSWORD);
        // listed on the network "home", with no MQTT version
        NewDeviceInfo device = P2PTestSupport.device(UID, PASSWORD, new JsonObject());
        // The device info reports the phone on the network named home.
        device.setSSID("home");
        ActivityController<CameraPlayerNewActivity> live = Robolectric.buildActivity(CameraPlayerNewActivity.class,
                P2PTestSupport.intent(CameraPlayerNewActivity.class, device)).create();
        ActivityCameraPlayerNewBinding binding = P2PTestSupport.binding(live.get());
        P2PTestSupport.showSurfaces(binding.softMonitor);
        live.start().postCreate(null).resume().visible();
        waitFor(binding::getLiveEnable);
        try {
            binding.ivDeviceSetting.performClick();
            // The settings page is built from the intent that the settings button recorded on the
            // live view's shadow.
            android.app.Activity page = Robolectric.buildActivity(NewDeviceSettingActivity.class, shadowOf(live.get()).getNextStartedActivity()).setup().get();
            // Granted to the application up front, so no permission request comes between the tap
            // on the network row and the Wi-Fi list.
            shadowOf(page.getApplication()).grantPermissions(PermissionConstant.LOCATION_PERMISSIONS);
            page.findViewById(R.id.rl_net).performClick();
            android.app.Activity wifi = Robolectric.buildActivity(NewWifiListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            ListView list = wifi.findViewById(R.id.listview);
            // The list comes from the camera over the session, so the adapter fills later; the
            // wait needs exactly three entries.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
            assertEquals(3, list.getAdapter().getCount());
            // getView with a null convertView inflates a fresh row for position 1, whose SSID must
            // be office-5G.
            assertEquals("office-5G", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.wifi_ssid_tv)).getText().toString());
            // The item click passes a null view and position 1; the dialog that opens must name
            // the same network.
            list.performItemClick(null, 1, 1);
            assertEquals("office-5G", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wifi_name_tv)).getText().toString());
        } finally {
            live.destroy();
        }
    }

    /** Talk-back turned on in the live view stops while the card playback holds the stream, and talks again on return. */
    @Test
    public void talkBackStopsUnderTheCardPlaybackAndTalksAgainOnReturn() throws InterruptedException {
        // Talk-back needs the microphone permission granted to the application before the intercom
        // button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        JsonObject features = new JsonObject();
        features.addProperty("support_time_cursor", "Y");
        ActivityController<CameraPlayerNewActivity> live = live(features);
        try {
            ActivityCameraPlayerNewBinding liveBinding = P2PTestSupport.binding(live.get());
            // audioReceived counts audio reaching the camera, so any growth shows talk-back is
            // sending.
            liveBinding.linVoiceIntercom.performClick();
            waitFor(() -> camera.audioReceived > 0);
            assertTrue(camera.audioReceived > 0);

            // Opening the playback pauses and then stops the live view.
            cardPlayback(live, liveBinding.linCardPlayback);
            // The count is sampled 500 ms after opening and checked again at 1500 ms, so talk-back
            // has time to stop first and then must stay silent for a full second.
            long opened = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - opened > 500);
            long sent = camera.audioReceived;
            waitFor(() -> System.currentTimeMillis() - opened > 1500);
            assertEquals(sent, camera.audioReceived);

            // back to the live view
            controller.pause().stop().destroy();
            // Cleared so tearDown does not destroy the playback a second time.
            controller = null;
            // The live view must be reported on top again before it comes back.
            P2PTestSupport.onTop(CameraPlayerNewActivity.class);
            // restart then resume is the path Android takes when a stopped activity returns to the
            // front.
            live.restart().resume();
            // Growth beyond the sampled count shows talk-back sending again.
            waitFor(() -> camera.audioReceived > sent);
            assertTrue(camera.audioReceived > sent);
        } finally {
            live.destroy();
        }
    }

    /** Card playback in event-list mode: the card's events of the types the camera detects, each with its type's icon. */
    @Test
    public void eventListModeListsTheCardsEventsByType() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        P2PTestSupport.recordings(camera);
        // The camera reports end times for events, which the support_event_end_time feature below
        // announces.
        camera.eventEndTime = true;
        // Each entry's first element is the start second of the day (7*3600 + 30 shows as
        // 07:00:30), and its last is the type code that the trailing comments name.
        camera.dailyEvents.clear();
        camera.dailyEvents.add(new int[]{7 * 3600 + 30, 40, 6}); // motion
        camera.dailyEvents.add(new int[]{9 * 3600 + 30, 20, 1}); // person
        camera.dailyEvents.add(new int[]{15 * 3600 + 60, 30, 6});
        JsonObject features = new JsonObject();
        features.addProperty("support_time_cursor", "Y");
        features.addProperty("support_event_end_time", "Y");
        // (1 << 6) | (1 << 1) = 66, one bit for each event type used above, 6 and 1.
        features.addProperty("record_algorithm_list", (1 << 6) | (1 << 1));
        java.util.TimeZone phoneZone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(camera.timeZoneCity));
        ActivityController<CameraPlayerNewActivity> live = live(features);
        try {
            ActivityS3CardPlaybackBinding binding = cardPlayback(live, P2PTestSupport.<ActivityCameraPlayerNewBinding>binding(live.get()).linCardPlayback);
            androidx.recyclerview.widget.RecyclerView list = binding.rvEventList;
            // The adapter holds six items for three events; the loop keeps only the items whose
            // row has an iv_type image.
            waitFor(() -> list.getAdapter().getItemCount() == 6);
            java.util.List<String> rows = new java.util.ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Each row is created and bound through the adapter directly, independent of which
                // rows the RecyclerView has laid out.
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                android.widget.ImageView type = row.itemView.findViewById(R.id.iv_type);
                if (type != null) {
                    rows.add(((android.widget.TextView) row.itemView.findViewById(R.id.iv_time_stamp)).getText() + " "
                            + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(type.getDrawable()).getCreatedFromResId()));
                }
            }
            // Both type-6 events, at 07:00:30 and 15:01:00 (15*3600 + 60), share one icon, and the
            // type-1 event at 09:00:30 has another.
            assertEquals(java.util.Arrays.asList("07:00:30 ic_event_list_typepeople_person", "09:00:30 ic_event_list_type_people_stay",
                    "15:01:00 ic_event_list_typepeople_person"), rows);
        } finally {
            java.util.TimeZone.setDefault(phoneZone);
            live.destroy();
        }
    }

    /** A camera that plays its card back at 2x only is offered that speed and normal speed, no other. */
    @Test
    public void cardPlaybackOffersTheSpeedsTheCameraLists() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        P2PTestSupport.recordings(camera);
        JsonObject features = new JsonObject();
        // The camera lists 2x as its only fast playback speed.
        features.addProperty("playback_fast_forward", "2x");
        ActivityController<CameraPlayerNewActivity> live = live(features);
        try {
            ActivityS3CardPlaybackBinding binding = cardPlayback(live, P2PTestSupport.<ActivityCameraPlayerNewBinding>binding(live.get()).linCardPlayback);
            // a second after the card button, so the tap is not taken for a double tap
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Opens the speed popup as a dialog.
            binding.layoutMultiple.performClick();
            java.util.List<String> speeds = new java.util.ArrayList<>();
            // A breadth-first walk over the latest dialog's content collects every TextView's
            // text, in layout order.
            View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(Collections.singletonList(popup));
            while (!views.isEmpty()) {
                View view = views.poll();
                if (view instanceof android.widget.TextView) {
                    speeds.add(((android.widget.TextView) view).getText().toString());
                } else if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        views.add(((ViewGroup) view).getChildAt(i));
                    }
                }
            }
            // Exactly two entries, 2X before 1X; any other listed speed would fail the test.
            assertEquals(java.util.Arrays.asList("2X", "1X"), speeds);
        } finally {
            live.destroy();
        }
    }

    // Built with setup() and no showSurfaces call, so the test checks that the camera received a
    // request whose first element is 511 rather than reading liveEnable, and that the offline view
    // stays hidden.
    @Test
    public void panoramaPlayerStartsTheStream() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(PanoramaPlayerActivity.class, intent(PanoramaPlayerActivity.class, PASSWORD)).setup();
        waitFor(() -> camera.received.stream().anyMatch(r -> (Integer) r[0] == 511));
        assertTrue(camera.received.stream().anyMatch(r -> (Integer) r[0] == 511));
        assertEquals(View.GONE, controller.get().findViewById(R.id.lin_off_line).getVisibility());
    }
}
