/*
 * Tests the gun-ball players' buttons against a StandInCamera registered for one UID and password.
 * Each test builds a player with Robolectric from a listed device whose features JSON selects the
 * layout and which buttons show, clicks a button, and checks the binding's state, a view's
 * visibility or the commands the camera received. setUp and tearDown reset P2P, and tearDown
 * destroys the built player, so no connection or activity carries into the next test; clock and
 * audio use the shadows P2PTestSupport supplies.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.binding;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.intent;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.listed;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The gun-ball players' buttons that their layouts name: the two-lens wipers and small window, the four-lens bottom PTZ. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class GunBallButtonsTest {
    private static final String UID = "GUNBALLBTN0000000001";
    private static final String PASSWORD = "gunPass88";
    // Kept so tearDown can pause, stop and destroy whichever player the test built; null when none
    // was.
    private ActivityController<?> controller;
    private StandInCamera camera;

    @BeforeClass
    public static void server() {
        // Points the app's API property at the server URL before any player is built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void setUp() {
        P2PTestSupport.resetP2P();
        // Registers a camera under the UID and password the devices below use; its received list
        // records the commands the player sends to it.
        camera = StandInCamera.add(UID, PASSWORD);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    /** The two-lens player, live. */
    private ActivityGunBallCameraPlayerNewBinding liveTwoLens(JsonObject features) throws InterruptedException {
        features.addProperty("binocular_lens_type", 1);
        P2PTestSupport.onTop(GunBallCameraPlayerNewActivity.class);
        // The activity is only created at first so both monitor surfaces of the binding can be
        // shown before start, resume and visible run.
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class,
                intent(GunBallCameraPlayerNewActivity.class, listed(device(UID, PASSWORD, features)))).create();
        ActivityGunBallCameraPlayerNewBinding b = binding(controller.get());
        P2PTestSupport.showSurfaces(b.softMonitor, b.softMonitor2);
        controller.start().postCreate(null).resume().visible();
        // Returns only once the binding reports live playback, so the buttons act on a playing
        // player.
        waitFor(b::getLiveEnable);
        return b;
    }

    /** The small-window button of the two-lens player swaps the picture-in-picture on and back off. */
    @Test
    public void smallWindowButtonSwitchesThePictureInPicture() throws InterruptedException {
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens(new JsonObject());
        // The starting state is read rather than assumed; one click must flip it and a second must
        // restore it.
        boolean before = b.getSmallWindows();
        b.smallWindowIv.performClick();
        assertEquals(!before, b.getSmallWindows());
        b.smallWindowIv.performClick();
        assertEquals(before, b.getSmallWindows());
    }

    /** A camera with wipers: the wipers button offers the lenses, and the ball's wiper is sent to the camera. */
    @Test
    public void wipersButtonSendsTheBallWiperToTheCamera() throws InterruptedException {
        JsonObject features = new JsonObject();
        features.addProperty("support_multi_motor", 1);
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens(features);
        // support_multi_motor is the feature that makes the wipers button visible.
        assertEquals(View.VISIBLE, b.flWipers.getVisibility());

        b.flWipers.performClick();
        // The wipers button opens a dialog offering the lenses; the ball's wiper action is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ball_wiper_action).performClick();
        // Commands reach the camera off the main thread, so wait until one with this type number
        // has been received.
        waitFor(() -> camera.received.stream().anyMatch(r -> (Integer) r[0] == 805306421));
        assertTrue(camera.received.stream().anyMatch(r -> (Integer) r[0] == 805306421));
    }

    /** A PTZ four-lens camera: the bottom PTZ button shows the steering wheel and hides it again. */
    @Test
    public void bottomPtzButtonTogglesTheSteeringWheel() throws InterruptedException {
        JsonObject features = new JsonObject();
        // These two features make the player a PTZ four-lens one; the bottom PTZ button shows only
        // after loading, hence the wait below.
        features.addProperty("binocular_lens_type", 9);
        features.addProperty("support_wheel_control_ptz", "Y");
        P2PTestSupport.onTop(GunBallCameraPlayerNewFourActivity.class);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewFourActivity.class,
                intent(GunBallCameraPlayerNewFourActivity.class, listed(device(UID, PASSWORD, features)))).setup();
        ActivityGunBallCameraPlayerNewFourBinding b = binding(controller.get());
        View button = controller.get().findViewById(R.id.lin_bottom_ptz);
        waitFor(() -> button.getVisibility() == View.VISIBLE);

        button.performClick();
        // executePendingBindings applies the binding's changes at once, so the wheel's visibility
        // can be read right after each click.
        b.executePendingBindings();
        assertEquals(View.VISIBLE, b.steeringWheelView2.getVisibility());
        button.performClick();
        b.executePendingBindings();
        assertEquals(View.GONE, b.steeringWheelView2.getVisibility());
    }
}
