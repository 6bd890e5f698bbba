/*
 * Drives three doorbell screens under Robolectric against a StandInCamera registered with a fixed
 * UID and password: the install guide, the doorbell player and the video call player. Each test
 * builds its activity from an intent made by P2PTestSupport and keeps the controller in a field so
 * tearDown can shut it down. The test then either reads the next started intent or polls with
 * waitFor until the StandInCamera or the data binding reports the expected state. The P2P SDK and
 * the StandInCamera list are reset before and after every test, so no camera or SDK thread carries
 * over between tests.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.binding;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.intent;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.listed;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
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

/** The doorbell's install guide and live view, and the two-way video call. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class DoorbellAndCallTest {
    // The same value goes into the StandInCamera, the device info and the dev_uid extra, and the
    // install test checks that it comes back in the forwarded DEVICE_INFO.
    private static final String UID = "DOORBELLUID000000001";
    // Both the StandInCamera and the device info carry this password, so login succeeds in every
    // test here.
    private static final String PASSWORD = "bellPass88";
    // Set by each test to the activity it built; the wildcard type lets one field hold the
    // different activity classes.
    private ActivityController<?> controller;
    // Fresh for each test from setUp; its received list and inCall flag change on SDK threads, so
    // the tests read them only through waitFor.
    private StandInCamera camera;

    // Starts ApiServer once for the class and publishes its URL under the belvirex.api system
    // property before any activity is built.
    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void setUp() {
        // resetP2P also clears every StandInCamera, so it must run before StandInCamera.add or the
        // new camera would be removed again.
        P2PTestSupport.resetP2P();
        camera = StandInCamera.add(UID, PASSWORD);
    }

    @After
    public void tearDown() {
        // Null when a test failed before building its activity.
        if (controller != null) {
            // Walks the activity from resumed down to destroyed before the SDK is reset below.
            controller.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    /** The three guide pages lead on to the doorbell's playback with the device. */
    @Test
    public void installGuideLeadsToThePlayback() {
        // A null features object makes device() leave out deviceFeatures.
        NewDeviceInfo doorbell = device(UID, PASSWORD, null);
        // Overrides the false that intent() puts under isBindDevice.
        Intent start = intent(DoorbellInstallStepOneActivity.class, doorbell).putExtra("isBindDevice", true);
        ActivityController<DoorbellInstallStepOneActivity> guide = Robolectric.buildActivity(DoorbellInstallStepOneActivity.class, start).setup();
        controller = guide;
        android.view.View next = guide.get().findViewById(com.belvirex.qiaoanzhilian.R.id.next_step_tv);
        next.performClick();
        next.performClick();
        // After two clicks the guide must still be open; only the third click on the last page
        // leaves it.
        assertFalse(guide.get().isFinishing());
        next.performClick();

        // The shadow records the intent instead of launching the next activity, so it can be
        // inspected here.
        Intent started = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(DoorbellCloudPlayBackTransitionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UID, ((NewDeviceInfo) started.getSerializableExtra("DEVICE_INFO")).getUId());
        assertTrue(guide.get().isFinishing());
    }

    /**
     * The doorbell's live view, as the doorbell call screen opens it, connects, the phone's
     * decoder turns the stream into a picture, and the player goes live.
     */
    @Test
    @Config(shadows = P2PTestSupport.PhoneMediaCodec.class)
    public void doorbellPlayerGoesLive() throws InterruptedException {
        // Registers a hardware AVC decoder in ShadowMediaCodecList; it works only with the
        // PhoneMediaCodec shadow this method's Config adds to the class's shadows.
        P2PTestSupport.installPhoneDecoder();
        // The player takes the camera's messages only while ActivityManager reports it as the top
        // task.
        P2PTestSupport.onTop(DoorbellPlayerActivity.class);
        // listed() puts a P2PCamera for the device into P2PManager's list before the screen
        // starts, as the main list would.
        Intent start = intent(DoorbellPlayerActivity.class, listed(device(UID, PASSWORD, null)))
                .putExtra("dev_uid", UID).putExtra("isOnTouchCall", true);
        controller = Robolectric.buildActivity(DoorbellPlayerActivity.class, start).setup();
        ActivityDoorbellPlayerBinding b = binding(controller.get());
        // Supplies the 320x180 SurfaceTexture the monitor decodes into, after setup() has created
        // the binding.
        P2PTestSupport.showSurfaces(b.softMonitor);
        waitFor(b::getLiveEnable);
        assertTrue(b.getLiveEnable());
        // Also requires that the camera received at least one request whose first element is 511.
        assertTrue(camera.received.stream().anyMatch(r -> (Integer) r[0] == 511));
    }

    /** The video call starts on the camera once its picture shows, and hanging up ends it. */
    @Test
    public void videoCallStartsAndHangsUp() throws InterruptedException {
        P2PTestSupport.onTop(NewVideoCallPlayActivity.class);
        Intent start = intent(NewVideoCallPlayActivity.class, listed(device(UID, PASSWORD, null)))
                .putExtra("dev_uid", UID).putExtra("isOnTouchCall", true).putExtra("key_no", 1).putExtra("message_id", "m1");
        controller = Robolectric.buildActivity(NewVideoCallPlayActivity.class, start).setup();
        ActivityVideoCallPlayBinding b = binding(controller.get());
        P2PTestSupport.showSurfaces(b.videoCallSoftMonitor);
        // inCall is set on an SDK thread, so a single idle of the looper would not see it; waitFor
        // polls for up to 40 s.
        waitFor(() -> camera.inCall);
        assertTrue(camera.inCall);

        // After the hang-up click, the flag must drop back to false within the same bounded wait.
        b.linHangUp.performClick();
        waitFor(() -> !camera.inCall);
        assertFalse(camera.inCall);
    }
}
