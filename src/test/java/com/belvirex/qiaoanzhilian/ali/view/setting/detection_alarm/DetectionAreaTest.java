package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivityTest;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The detection-area screens, reached from the settings page's detection row: the cells tapped reach
 * the camera, the page closes, the detection page counts them and the screen opens on them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class DetectionAreaTest {
    private static final String PASSWORD = "camPass88";

    private MqttCamera mqtt;
    private ActivityController<?> player;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void setUp() {
        P2PTestSupport.resetP2P();
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (mqtt != null) {
            mqtt.stop();
        }
        if (player != null) {
            player.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    /** Taps the row and opens the screen it starts (for a result or not). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int row) throws Exception {
        return open(from, from.findViewById(row));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View row) throws Exception {
        row.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps these cells, saves, and hands the closed page's result back to the page that opened it. */
    private static void saveCells(Activity from, Activity area, int... cells) throws Exception {
        // a tap a moment after the last one (the debounce of the save button is over)
        shadowOf(Looper.getMainLooper()).idle();
        for (int cell : cells) {
            cell(area, cell).performClick();
        }
        area.findViewById(R.id.save_all).performClick();
        waitFor(area::isFinishing);
        assertTrue(area.isFinishing());
        shadowOf(from).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    private static View cell(Activity area, int n) {
        return area.findViewById(area.getResources().getIdentifier("sense_area_" + n, "id", area.getPackageName()));
    }

    /** The cells drawn as watched. */
    private static List<Integer> watched(Activity area, int cells) {
        int unwatched = area.getColor(R.color.transparent_color);
        List<Integer> on = new ArrayList<>();
        for (int n = 1; n <= cells; n++) {
            if (cell(area, n).getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) cell(area, n).getBackground()).getColor() != unwatched) {
                on.add(n);
            }
        }
        return on;
    }

    /** Whether the detection page's row shows this many cells. */
    private static boolean counts(Activity page, int id, int n) {
        return (n + page.getString(R.string.language_code_676)).equals(((TextView) page.findViewById(id)).getText().toString());
    }

    /** Signs in with the device bound and taps its row in the list: the player's intent. */
    private static Intent playerFromList(JsonObject device) throws Exception {
        device.getAsJsonObject("belvirex_info").addProperty("device_passwd", PASSWORD);
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
        MainPageTestSupport.bind(device);
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        AccountTestSupport.await(() -> MainPageHelper.getDeviceListData().size() == 1);
        return MainPageTestSupport.playerFromRow(main);
    }

    /** The device's player, live, opened from the list; the settings page from the player's button. */
    private NewDeviceSettingActivity settingsFromPlayer(JsonObject device) throws Exception {
        Intent playing = playerFromList(device);
        View settings;
        if (GunBallCameraPlayerNewActivity.class.getName().equals(playing.getComponent().getClassName())) {
            P2PTestSupport.onTop(GunBallCameraPlayerNewActivity.class);
            player = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class, playing).create();
            ActivityGunBallCameraPlayerNewBinding b = P2PTestSupport.binding(player.get());
            P2PTestSupport.showSurfaces(b.softMonitor, b.softMonitor2);
            player.start().postCreate(null).resume().visible();
            waitFor(b::getLiveEnable);
            settings = b.ivDeviceSetting;
        } else {
            player = Robolectric.buildActivity(CameraPlayerNewActivity.class, playing).setup();
            ActivityCameraPlayerNewBinding b = P2PTestSupport.binding(player.get());
            waitFor(b::getLiveEnable);
            settings = b.ivDeviceSetting;
        }
        NewDeviceSettingActivity page = open((Activity) player.get(), settings);
        // the settings page covers the player
        player.pause();
        return page;
    }

    /** A camera on MQTT firmware: no cell is refused; two cells reach the camera as its area mask and open again. */
    @Test
    public void mqttCameraKeepsTheAreaAndRefusesNoCell() throws Exception {
        String uid = "UIDAREAMQ1";
        JsonObject device = MainPageTestSupport.device(uid, "Desk", true);
        device.addProperty("mqtt_url", MqttTestSupport.brokerUri());
        device.getAsJsonObject("belvirex_info").addProperty("device_version", "1.0.0");
        NewDeviceSettingActivity page = NewDeviceSettingActivityTest.openFromDeviceList(device);
        mqtt = MqttTestSupport.camera(uid);
        NewDetectionAlarmActivity alarm = open(page, R.id.rl_sense_warm_layout);
        NewMotionSenseAreaActivity area = open(alarm, R.id.detect_area_setting);

        area.findViewById(R.id.save_all).performClick();
        assertEquals(area.getString(R.string.language_code_1804), ShadowToast.getTextOfLatestToast());
        assertFalse(area.isFinishing());

        saveCells(alarm, area, 1, 7);
        // 7 reserved bits, then the cells from the first: cells 1 and 7 are bits 24 and 18
        assertEquals(1 << 24 | 1 << 18, mqtt.getValue(66387).getAsInt());
        assertTrue(counts(alarm, R.id.move_detection_area_tv, 2));
        assertEquals(Arrays.asList(1, 7), watched(open(alarm, R.id.detect_area_setting), 25));
    }

    /** A camera on old firmware, reached from its player: the area is read from the camera and goes to it over P2P. */
    @Test
    public void oldFirmwareCameraKeepsTheAreaOverP2P() throws Exception {
        String uid = "UIDAREAP2P0000000001";
        NewDeviceSettingActivity page = settingsFromPlayer(MainPageTestSupport.device(uid, "Hall", true));
        StandInCamera camera = StandInCamera.get(uid);
        // the camera watches its first cell (it keeps the cells last first)
        camera.motionArea[24] = 1;
        NewDetectionAlarmActivity alarm = open(page, R.id.rl_sense_warm_layout);
        waitFor(() -> counts(alarm, R.id.move_detection_area_tv, 1));
        assertTrue(counts(alarm, R.id.move_detection_area_tv, 1));
        NewMotionSenseAreaActivity area = open(alarm, R.id.detect_area_setting);
        waitFor(() -> watched(area, 25).size() == 1);
        assertEquals(Arrays.asList(1), watched(area, 25));

        saveCells(alarm, area, 7);
        byte[] cells = new byte[25];
        cells[24] = 1;
        cells[18] = 1;
        assertArrayEquals(cells, Arrays.copyOf(camera.motionArea, 25));
        assertTrue(counts(alarm, R.id.move_detection_area_tv, 2));
        NewMotionSenseAreaActivity again = open(alarm, R.id.detect_area_setting);
        waitFor(() -> watched(again, 25).size() == 2);
        assertEquals(Arrays.asList(1, 7), watched(again, 25));
    }

    /** A two-lens camera on old firmware: its person area (2 x 2) is read from the camera and goes to it over P2P. */
    @Test
    public void twoLensCameraKeepsThePersonArea() throws Exception {
        String uid = "UIDAREAGUN0000000001";
        JsonObject device = MainPageTestSupport.device(uid, "Gate", true);
        JsonObject features = new JsonObject();
        features.addProperty("binocular_lens_type", 1);
        // person detection (bit 1)
        features.addProperty("record_algorithm_list", 2);
        device.add("deviceFeatures", features);
        NewDeviceSettingActivity page = settingsFromPlayer(device);
        StandInCamera camera = StandInCamera.get(uid);
        // the camera watches its first cell (bit 3)
        camera.personArea = 0b1000;
        GunBallDetectionAlarmActivity alarm = open(page, R.id.rl_sense_warm_layout);
        // the answer to the page's first query (the detection type) asks for the areas
        waitFor(() -> counts(alarm, R.id.people_area_tv, 1));
        assertTrue(counts(alarm, R.id.people_area_tv, 1));
        HumanMoveSenseAreaSettingActivity area = open(alarm, R.id.people_area_layout);
        waitFor(() -> watched(area, 4).size() == 1);
        assertEquals(Arrays.asList(1), watched(area, 4));

        saveCells(alarm, area, 2);
        assertEquals(0b1100, camera.personArea);
        assertTrue(counts(alarm, R.id.people_area_tv, 2));
        HumanMoveSenseAreaSettingActivity again = open(alarm, R.id.people_area_layout);
        waitFor(() -> watched(again, 4).size() == 2);
        assertEquals(Arrays.asList(1, 2), watched(again, 4));
    }

    /** The settings page opened before the first picture: the covered player does not reconnect the camera under it. */
    @Test
    public void coveredPlayerLeavesTheCameraConnected() throws Exception {
        String uid = "UIDAREAP2P0000000002";
        player = Robolectric.buildActivity(CameraPlayerNewActivity.class, playerFromList(MainPageTestSupport.device(uid, "Hall", true))).setup();
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(uid);
        long end = System.currentTimeMillis() + 10000;
        while (camera.getSessionId() < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        int session = camera.getSessionId();
        assertTrue(session >= 0);

        ((ActivityCameraPlayerNewBinding) P2PTestSupport.binding(player.get())).ivDeviceSetting.performClick();
        player.pause();
        // past the player's 25 s wait for a picture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals(session, camera.getSessionId());
    }
}
