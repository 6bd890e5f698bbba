/*
 * Drives the two-, three- and four-lens gun-ball player activities and their card playback under
 * Robolectric against a StandInCamera registered for each test. Each test then checks what the
 * camera received (the requests counted by streamsStarted, ptzX/ptzY, audio, playback time) and
 * what the screens show. The live* helpers put the device into an intent the way the device list
 * would, prepare monitor surfaces where needed, drive the lifecycle and wait until streaming has
 * begun. The shared controller field holds whichever activity is current so tearDown can close it,
 * and P2P state is reset around every test. The API server is started once per class and its URL
 * is published through a system property.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.binding;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.intent;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.listed;
import static com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.google.gson.JsonObject;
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

/**
 * The two-, three- and four-lens players and their SD playback, started with the device
 * as the main list starts them, connect to the stand-in camera and show every lens; on
 * the two-lens player: steering wheel, intercom, capture and recording, four-picture grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2PTestSupport.RealSleepSystemClock.class, P2PTestSupport.PhoneAudioTrack.class})
public class GunBallPlayersTest {
    // Credentials the StandInCamera is registered with and the listed device carries, so the
    // player connects to that camera.
    private static final String UID = "GUNBALLUID0000000001";
    private static final String PASSWORD = "gunPass88";
    // The activity currently under test, which tearDown closes; every helper that builds an
    // activity assigns it here, and the card-playback test sets it to null after closing its own
    // screens.
    private ActivityController<?> controller;
    // Replaced in setUp for each test, and again in each round of the card-playback loop.
    private StandInCamera camera;

    @BeforeClass
    public static void server() {
        // Starts the API server once for the class and publishes its URL in the belvirex.api
        // system property before any activity is built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void setUp() {
        // Clears P2P state left by an earlier test before a fresh camera is added under the same
        // UID.
        P2PTestSupport.resetP2P();
        camera = StandInCamera.add(UID, PASSWORD);
    }

    @After
    public void tearDown() {
        // Null when a test never built an activity or already closed it itself; pause, stop,
        // destroy follows the activity lifecycle order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

    // Feature object for the listed device with binocular_lens_type set; the tests pass 1 for the
    // two- and three-lens players and 9 for the four-lens one.
    private static JsonObject lensType(int type) {
        JsonObject features = new JsonObject();
        features.addProperty("binocular_lens_type", type);
        return features;
    }

    private long streamsStarted() {
        // Counts the requests the camera received whose first element equals 511, which the tests
        // read as streams started; a first element that is not an Integer would throw
        // ClassCastException.
        return camera.received.stream().filter(r -> (Integer) r[0] == 511).count();
    }

    /** The two-lens player, live on both lenses. */
    private ActivityGunBallCameraPlayerNewBinding liveTwoLens() throws InterruptedException {
        return liveTwoLens(lensType(1));
    }

    // Builds the player with create() alone so the monitors can get their surfaces before start,
    // then blocks after visible until the binding reports live and at least two requests are
    // counted, one per lens.
    private ActivityGunBallCameraPlayerNewBinding liveTwoLens(JsonObject features) throws InterruptedException {
        P2PTestSupport.onTop(GunBallCameraPlayerNewActivity.class);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class,
                intent(GunBallCameraPlayerNewActivity.class, listed(device(UID, PASSWORD, features)))).create();
        ActivityGunBallCameraPlayerNewBinding b = binding(controller.get());
        // as on a phone, the monitors have their surfaces before the stream starts (the decoder waits 3 s for them)
        P2PTestSupport.showSurfaces(b.softMonitor, b.softMonitor2);
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> b.getLiveEnable() && streamsStarted() >= 2);
        return b;
    }

    /** Ball (channel 0) and gun (channel 1) both stream. */
    @Test
    public void twoLensPlayerGoesLiveOnBothLenses() throws InterruptedException {
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        assertTrue(b.getLiveEnable());
        // Exactly two, so neither lens asked for its stream twice.
        assertEquals(2, streamsStarted());
    }

    /** Holding the steering wheel's upper part turns the ball up until it is let go. */
    @Test
    public void steeringWheelTurnsTheBall() throws InterruptedException {
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        android.view.View wheel = b.steeringWheelView;
        // Gives the wheel a 200 by 200 size so the touch falls inside it; (100, 5) lies on the
        // vertical centre line, 95 pixels above the middle, so only Y should move.
        wheel.layout(0, 0, 200, 200);
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 5, 0));
        // ptzY is awaited before ACTION_UP, while the wheel is still held.
        waitFor(() -> camera.ptzY > 0);
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100, 5, 0));
        assertTrue(camera.ptzY > 0);
        // ptzX stays 0 because x = 100 is exactly the wheel's horizontal centre.
        assertEquals(0, camera.ptzX);
    }

    /** The intercom button sends the phone's microphone to the camera. */
    @Test
    public void intercomTalksToTheCamera() throws InterruptedException {
        // The permission and the whistling-noise preference are set before the player is built, so
        // both are in place when the intercom is clicked.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        com.belvirex.basic.data.prefs.SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        b.linVoiceIntercom.performClick();
        waitFor(() -> camera.audioReceived > 0);
        assertTrue(camera.audioReceived > 0);
    }

    // Counts the .png files directly in a folder; File.list returns null when the folder does not
    // exist yet, and that counts as 0.
    private static int pictures(java.io.File folder) {
        String[] names = folder.list((dir, name) -> name.endsWith(".png"));
        return names == null ? 0 : names.length;
    }

    /** The capture button saves the pictures of both lenses into the album. */
    @Test
    public void captureSavesBothLensesPictures() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // External storage is reported as mounted, alongside the storage permissions, before the
        // capture.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        // One picture is expected in the capture folder itself and one in its gun subfolder.
        java.io.File album = new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE);
        java.io.File gunAlbum = new java.io.File(album, "gun");
        b.llCapture.performClick();
        waitFor(() -> pictures(album) > 0 && pictures(gunAlbum) > 0);
        // each picture is then rewritten at album size on a thread of its own (deleted, written again)
        Thread.sleep(500);
        // Waiting again after the pause catches the rewritten files; exactly one per folder shows
        // that the rewrite replaced the first file instead of adding a second.
        waitFor(() -> pictures(album) > 0 && pictures(gunAlbum) > 0);
        assertEquals(1, pictures(album));
        assertEquals(1, pictures(gunAlbum));
    }

    /** The four-picture button puts both lenses into the grid's first two of four cells. */
    @Test
    public void fourPictureGridShowsBothLenses() throws InterruptedException {
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        ((GunBallCameraPlayerNewActivity) controller.get()).fourClick(null);
        // The adapter is set later, so it is awaited before its count is read.
        waitFor(() -> b.fourRecycler.getAdapter() != null && b.fourRecycler.getAdapter().getItemCount() == 4);
        assertTrue(b.getFourSelected());
        assertEquals(android.view.View.VISIBLE, b.fourRecycler.getVisibility());
        assertEquals(4, b.fourRecycler.getAdapter().getItemCount());
    }

    /** The record button records the lenses into MP4 files until pressed again. */
    @Test
    public void recordButtonWritesMp4() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the phone has 2 GB free
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        ActivityGunBallCameraPlayerNewBinding b = liveTwoLens();
        GunBallCameraPlayerNewActivity player = (GunBallCameraPlayerNewActivity) controller.get();
        // videoClick toggles recording: this call starts it and the second call below stops it.
        player.videoClick(null);
        waitFor(b::getRecording);
        assertTrue(b.getRecording());
        java.io.File folder = new java.io.File(com.belvirex.common.config.PathConfig.PATH_RECORD);
        long start = System.currentTimeMillis();
        // Records for just over 3000 ms by waiting on the clock with waitFor.
        waitFor(() -> System.currentTimeMillis() - start > 3000);
        player.videoClick(null);
        waitFor(() -> !b.getRecording());
        // the recorder closes its file on a thread of its own
        java.util.function.Supplier<java.io.File[]> files = () -> folder.listFiles((dir, name) -> name.endsWith(".mp4") && new java.io.File(dir, name).length() > 0);
        waitFor(() -> files.get() != null && files.get().length > 0);
        assertTrue(files.get() != null && files.get().length > 0);
    }

    /** The three-lens player, live. */
    private ActivityGunBallCameraPlayerNewThreeBinding liveThreeLens() throws InterruptedException {
        return liveThreeLens(lensType(1));
    }

    private ActivityGunBallCameraPlayerNewThreeBinding liveThreeLens(JsonObject features) throws InterruptedException {
        // Adds to the caller's feature object, so in the card-playback test the three-lens device
        // carries support_time_cursor alongside these two properties.
        features.addProperty("software_framework", "IRONMAN");
        features.addProperty("false_yuntai_control", "Y");
        P2PTestSupport.onTop(GunBallCameraPlayerNewThreeActivity.class);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewThreeActivity.class,
                intent(GunBallCameraPlayerNewThreeActivity.class, listed(device(UID, PASSWORD, features)))).create();
        ActivityGunBallCameraPlayerNewThreeBinding b = binding(controller.get());
        // Three monitors get surfaces although only two requests are awaited: as the test below
        // states, the gun lens's one stream is cropped into two pictures.
        P2PTestSupport.showSurfaces(b.softMonitor, b.softMonitor2, b.softMonitor3);
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> b.getLiveEnable() && streamsStarted() >= 2);
        return b;
    }

    /** Ball and the gun lens (cropped into two pictures) stream. */
    @Test
    public void threeLensPlayerGoesLive() throws InterruptedException {
        ActivityGunBallCameraPlayerNewThreeBinding b = liveThreeLens();
        assertTrue(b.getLiveEnable());
        assertEquals(2, streamsStarted());
    }

    /** The three-lens player's steering-wheel popup turns the ball left while held. */
    @Test
    public void steeringPopupTurnsTheBall() throws InterruptedException {
        ActivityGunBallCameraPlayerNewThreeBinding b = liveThreeLens();
        b.linSteer.performClick();
        // The click opens the wheel in a PopupWindow, so the wheel is looked up in the latest
        // popup's content and not in the binding.
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View wheel = pop.getContentView().findViewById(R.id.steeringWheelView);
        wheel.layout(0, 0, 200, 200);
        // At (5, 100) the touch is on the horizontal centre line at the far left, so only X moves,
        // and it moves to a negative value.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 100, 0));
        waitFor(() -> camera.ptzX < 0);
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 100, 0));
        assertTrue(camera.ptzX < 0);
        assertEquals(0, camera.ptzY);
    }

    /** The three-lens player's PTZ arrow stops turning the ball when its touch is cancelled. */
    @Test
    public void ptzArrowStopsWhenItsTouchIsCancelled() throws InterruptedException {
        ActivityGunBallCameraPlayerNewThreeBinding b = liveThreeLens();
        // A down on the top arrow with no up; ptzY must turn positive before the cancel is sent.
        b.imgPtzTop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor(() -> camera.ptzY > 0);
        assertTrue(camera.ptzY > 0);
        // as when a scrolling parent takes the touch over
        b.imgPtzTop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 5, 5, 0));
        long cancelled = System.currentTimeMillis();
        // The first 500 ms after the cancel let any movement already under way settle; ptzY is
        // then sampled and must stay the same through the following second.
        waitFor(() -> System.currentTimeMillis() - cancelled > 500);
        int stopped = camera.ptzY;
        waitFor(() -> System.currentTimeMillis() - cancelled > 1500);
        assertEquals(stopped, camera.ptzY);
    }

    /**
     * AV channels 0, 1 and 2 open and stream to their monitors (the player decodes with the
     * phone's hardware decoder, which the test machine lacks, so the picture itself is not awaited).
     */
    @Test
    public void fourLensPlayerStreamsThreeChannels() throws InterruptedException {
        P2PTestSupport.onTop(GunBallCameraPlayerNewFourActivity.class);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewFourActivity.class,
                intent(GunBallCameraPlayerNewFourActivity.class, listed(device(UID, PASSWORD, lensType(9))))).setup();
        // The P2PCamera the player opened for this UID, queried for its channel state.
        P2PCamera p2p = P2PManager.getInstance().getCameraByUid(UID);
        waitFor(() -> streamsStarted() >= 3 && p2p.TK_isChannelConnected(2));
        assertEquals(3, streamsStarted());
        assertTrue(p2p.TK_isChannelConnected(0) && p2p.TK_isChannelConnected(1) && p2p.TK_isChannelConnected(2));
    }

    /** The four-lens player, streaming its three channels. */
    private void liveFourLens(JsonObject features) throws InterruptedException {
        // Same start as the test above, but it takes the features so the card-playback test can
        // add support_time_cursor; the caller reaches the screen through controller.
        P2PTestSupport.onTop(GunBallCameraPlayerNewFourActivity.class);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewFourActivity.class,
                intent(GunBallCameraPlayerNewFourActivity.class, listed(device(UID, PASSWORD, features)))).setup();
        P2PCamera p2p = P2PManager.getInstance().getCameraByUid(UID);
        waitFor(() -> streamsStarted() >= 3 && p2p.TK_isChannelConnected(2));
    }

    // Each lens count has its own binding class, so getLiveEnable is looked up by name and invoked
    // reflectively; a missing method or a failed call becomes an AssertionError that fails the
    // test.
    private static boolean liveEnable(android.app.Activity screen) {
        Object b = binding(screen);
        try {
            return (Boolean) b.getClass().getMethod("getLiveEnable").invoke(b);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The card button of each lens count's live view lists the day's recordings; a seek on
     * the ruler to 09:02 plays the 09:00 recording from there, the ruler running on with it.
     */
    @Test
    @Config(shadows = P2PTestSupport.PhoneMediaCodec.class)
    public void cardPlaybackOfEveryLensCountPlaysTheRecordingSeekedTo() throws Exception {
        // the four-lens screens decode with the phone's hardware decoder
        P2PTestSupport.installPhoneDecoder();
        // the phone in the camera's time zone, so the ruler's clock is the card's
        java.util.TimeZone phoneZone = java.util.TimeZone.getDefault();
        // Sets the JVM default zone to the camera's timeZoneCity; the finally block restores the
        // previous zone even when an assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(camera.timeZoneCity));
        try {
            // One round per lens count; each round resets P2P and adds a new camera with
            // recordings, so no state carries over from one player to the next.
            for (int lenses = 2; lenses <= 4; lenses++) {
                P2PTestSupport.resetP2P();
                camera = StandInCamera.add(UID, PASSWORD);
                P2PTestSupport.recordings(camera);
                // Lens type 9 selects the four-lens player's device and 1 selects the others, as
                // in the live tests; support_time_cursor is added on top.
                JsonObject features = lensType(lenses == 4 ? 9 : 1);
                features.addProperty("support_time_cursor", "Y");
                if (lenses == 2) {
                    liveTwoLens(features);
                } else if (lenses == 3) {
                    liveThreeLens(features);
                } else {
                    liveFourLens(features);
                }
                // Keeps the live screen, because controller is about to be reassigned to the
                // playback screen.
                ActivityController<?> live = controller;
                live.get().findViewById(R.id.lin_card_playback).performClick();
                // The card button's intent names the playback class for this lens count, which is
                // loaded by name so one loop covers all three players.
                android.content.Intent next = org.robolectric.Shadows.shadowOf(live.get()).getNextStartedActivity();
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Activity> playback = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
                P2PTestSupport.onTop(playback);
                // Live is paused before playback is created and stopped only after playback is
                // visible, the order Android uses when one activity starts another.
                live.pause();
                controller = Robolectric.buildActivity(playback, next).create();
                android.app.Activity screen = (android.app.Activity) controller.get();
                java.util.List<android.view.TextureView> monitors = new java.util.ArrayList<>();
                // Collects only the monitors this playback layout has, since the number of
                // monitors differs between lens counts.
                for (int id : new int[]{R.id.soft_monitor, R.id.soft_monitor2, R.id.soft_monitor3}) {
                    if (screen.findViewById(id) != null) {
                        monitors.add(screen.findViewById(id));
                    }
                }
                P2PTestSupport.showSurfaces(monitors.toArray(new android.view.TextureView[0]));
                controller.start().postCreate(null).resume().visible();
                live.stop();

                TextView scanTime = screen.findViewById(R.id.tv_scan_time);
                // The ruler first shows 15:30:00; the assertion message names the playback class,
                // so a failure shows which player broke.
                waitFor(() -> liveEnable(screen) && "15:30:00".contentEquals(scanTime.getText()));
                assertEquals(playback.getSimpleName(), "15:30:00", scanTime.getText().toString());
                // Drags back by 15*3600+1800 − (9*3600+120) = 55800 − 32520 = 23280 seconds,
                // moving the ruler from 15:30:00 to 09:02:00.
                P2PTestSupport.dragRuler(screen.findViewById(R.id.timeRuleViewPort), 15 * 3600 + 1800 - (9 * 3600 + 120));
                // The shown time must pass 09:02:02, two seconds after the seek point, which shows
                // the ruler running on with the playback.
                waitFor(() -> P2PTestSupport.playingAfter(scanTime.getText().toString(), "09:02:02"));
                // The camera must have been asked to play from the listed day's start plus 32520
                // s, which is 09:02:00.
                assertEquals(playback.getSimpleName(), camera.listedDayStart + 9 * 3600 + 120, camera.playbackTime);
                assertTrue(playback.getSimpleName() + " " + scanTime.getText(), P2PTestSupport.playingAfter(scanTime.getText().toString(), "09:02:02"));
                // Both screens are closed and controller is set to null, so tearDown does not
                // close them again and the next round starts clean.
                controller.pause().stop().destroy();
                live.destroy();
                controller = null;
            }
        } finally {
            java.util.TimeZone.setDefault(phoneZone);
        }
    }
}
