/*
 * Checks that the device list opens P2P sessions on its own for cameras whose model the server's
 * pre-connection settings name, and that the player then reuses that session. Each test binds
 * cameras on the test server and stores the settings in the server's shared state. It then builds
 * the list activity and polls the camera's channel 0 until it connects. The P2P layer is reset
 * before and after every test, and the activities built in a test are destroyed in tearDown.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The list pre-connects the visible cameras whose model the list's pre-connection settings
 * name (its 3-second wake-up rounds), so that the player opened from the row finds the session up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class PreConnectTest {
    // Written into each bound camera's belvirex_info as device_passwd, so every camera in these
    // tests carries the same password.
    private static final String PASSWORD = "camPass88";

    // Kept in fields so tearDown can destroy whichever activities a test built; a field stays null
    // when its test never builds that screen.
    private ActivityController<NewMainDeviceListActivity> main;
    private ActivityController<CameraPlayerNewActivity> player;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Clears P2P state first so that a session from an earlier test can't make streaming()
        // true before the list has connected anything.
        P2PTestSupport.resetP2P();
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
    }

    @After
    public void tearDown() {
        // The player is torn down before the list, the reverse of the order in which the first
        // test builds them.
        if (player != null) {
            player.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    /** An online camera bound to the account, of this model, that allows pre-connecting. */
    private static void bindCamera(String uid, String model) {
        JsonObject device = MainPageTestSupport.device(uid, model, true);
        device.getAsJsonObject("belvirex_info").addProperty("device_passwd", PASSWORD);
        device.getAsJsonObject("belvirex_info").addProperty("device_model", model);
        JsonObject features = new JsonObject();
        features.addProperty("predistribution_switch", "Y");
        device.add("deviceFeatures", features);
        MainPageTestSupport.bind(device);
    }

    /** The server's pre-connection settings: switched on for this app's version and the model. */
    private static void preConnectModel(String model) {
        JsonObject settings = new JsonObject();
        settings.addProperty("app_switch", "open");
        // The settings name the running app's own version, so they match this build.
        settings.addProperty("app_version", AppUtil.getAppVersionName());
        JsonArray models = new JsonArray();
        models.add(model);
        settings.add("model", models);
        // Stored in the server's shared state under pre_connection, where the app reads the
        // pre-connection settings.
        ApiServer.start().state.put("pre_connection", settings);
    }

    private static boolean streaming(String uid) {
        // getCamera can return null before the list has created the camera object, so the null
        // check keeps the poll from throwing while it waits.
        P2PCamera camera = DeviceUtil.getCamera(uid);
        return camera != null && camera.TK_isChannelConnected(0);
    }

    @Test
    public void listPreConnectsTheCameraAndThePlayerGoesLiveOnThatSession() throws Exception {
        String uid = "PRECONNUID0000000001";
        bindCamera(uid, "C7");
        preConnectModel("C7");

        main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup();
        // The assertTrue after the wait checks the condition again, so the test fails if the wait
        // ends without a connection.
        waitFor(() -> streaming(uid));
        assertTrue(streaming(uid));
        // No activity has been started, so the session was opened by the list itself and not by
        // opening the player.
        assertNull(shadowOf(main.get()).peekNextStartedActivity());
        // Recorded now and compared once the player is live, to show that the player reused this
        // session.
        int session = DeviceUtil.getCamera(uid).getSessionId();

        Intent playing = MainPageTestSupport.playerFromRow(main.get());
        // The list is paused before the player is built, as it would be when the player covers it.
        main.pause();
        player = Robolectric.buildActivity(CameraPlayerNewActivity.class, playing).setup();
        ActivityCameraPlayerNewBinding binding = P2PTestSupport.binding(player.get());
        waitFor(binding::getLiveEnable);
        assertTrue(binding.getLiveEnable());
        assertEquals(View.GONE, binding.linOffLine.getVisibility());
        // An unchanged session id means the player went live on the pre-connected session instead
        // of opening a new one.
        assertEquals(session, DeviceUtil.getCamera(uid).getSessionId());
    }

    @Test
    public void cameraOfAModelTheSettingsDoNotNameGetsNoSession() throws Exception {
        String named = "PRECONNUID0000000002";
        String other = "PRECONNUID0000000003";
        // the other camera's row comes first, so each round reaches it before the named one
        bindCamera(other, "C9");
        bindCamera(named, "C7");
        preConnectModel("C7");

        main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup();
        // The other camera is checked only after the named one streams, so at least one round has
        // reached the other camera and skipped it.
        waitFor(() -> streaming(named));
        assertTrue(streaming(named));
        assertFalse(DeviceUtil.getCamera(other).TK_isSessionConnected());
    }
}
