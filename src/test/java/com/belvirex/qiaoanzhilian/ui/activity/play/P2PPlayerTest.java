package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.belvirex.apiserver.ApiServer;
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

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Jobs 1, 2, 7 and 15: the single-lens player, its SD playback and the panorama player, started with the device as the main list
 * starts them, connect to the stand-in camera and go live; a wrong password or an unreachable camera
 * ends in the offline view, whose retry button reconnects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = P2PTestSupport.RealSleepSystemClock.class)
public class P2PPlayerTest {
    private static final String UID = "PLAYERUID00000000001";
    private static final String PASSWORD = "camPass88";
    private ActivityController<?> controller;

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void setUp() {
        P2PTestSupport.resetP2P();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        P2PTestSupport.resetP2P();
    }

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
        JsonObject cloud = new JsonObject();
        cloud.addProperty("cs_display", "UN_OPEN");
        d.add("cs_info", cloud);
        NewDeviceInfo device = new NewDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("DEVICE_INFO", device);
        return intent;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        P2PTestSupport.waitFor(condition);
    }

    @Test
    public void singleLensPlayerGoesLiveAndChangesQuality() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, PASSWORD)).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);

        waitFor(binding::getLiveEnable);
        assertTrue(binding.getLiveEnable());
        assertEquals(View.GONE, binding.linOffLine.getVisibility());

        P2PManager.getInstance().getCameraByUid(UID).commandSetStreamReq(0, (byte) 3);
        waitFor(() -> camera.quality == 3);
        assertEquals(3, camera.quality);
    }

    @Test
    public void wrongPasswordShowsOffline() throws InterruptedException {
        StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, "wrong-pass")).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);

        waitFor(() -> binding.linOffLine.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.linOffLine.getVisibility());
        assertEquals(View.VISIBLE, binding.playBtnLayout.getVisibility());
    }

    /** Job 15: a camera that cannot be reached shows the offline view; once it is back, the retry button goes live. */
    @Test
    public void retryAfterTheCameraWasOfflineGoesLive() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        camera.online = false;
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent(CameraPlayerNewActivity.class, PASSWORD)).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityCameraPlayerNewBinding binding = DataBindingUtil.getBinding(root);
        waitFor(() -> binding.playBtnLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.linOffLine.getVisibility());

        camera.online = true;
        binding.playBtnLayout.performClick();
        waitFor(binding::getLiveEnable);
        assertTrue(binding.getLiveEnable());
        assertEquals(View.GONE, binding.linOffLine.getVisibility());
    }

    /** Job 2: SD playback opened from the live view lists the day's recordings of the card on the ruler. */
    @Test
    public void cardPlaybackListsTheDaysRecordings() throws InterruptedException {
        StandInCamera.add(UID, PASSWORD);
        P2PCamera camera = P2PManager.getInstance().createCamera(0, "cam", UID, "", PASSWORD);
        P2PManager.mP2PCameraList.add(camera);
        camera.TK_connect(UID, "admin", PASSWORD, PASSWORD.substring(0, 8));
        camera.TK_start(0);
        waitFor(() -> camera.TK_isChannelConnected(0));

        // the screen takes the camera's messages only while the system reports it on top
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), S3CardPlaybackActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        controller = Robolectric.buildActivity(S3CardPlaybackActivity.class, intent(S3CardPlaybackActivity.class, PASSWORD)).setup();
        View root = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ActivityS3CardPlaybackBinding binding = DataBindingUtil.getBinding(root);

        // the card holds 08:00-08:10 and 12:00-12:30 each day: the cursor goes to the end of the last one
        waitFor(() -> "12:30:00".contentEquals(binding.tvScanTime.getText()));
        assertEquals("12:30:00", binding.tvScanTime.getText().toString());
    }

    @Test
    public void panoramaPlayerStartsTheStream() throws InterruptedException {
        StandInCamera camera = StandInCamera.add(UID, PASSWORD);
        controller = Robolectric.buildActivity(PanoramaPlayerActivity.class, intent(PanoramaPlayerActivity.class, PASSWORD)).setup();
        waitFor(() -> camera.received.stream().anyMatch(r -> (Integer) r[0] == 511));
        assertTrue(camera.received.stream().anyMatch(r -> (Integer) r[0] == 511));
        assertEquals(View.GONE, controller.get().findViewById(R.id.lin_off_line).getVisibility());
    }
}
