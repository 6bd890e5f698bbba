/*
 * Drives the AliLocalModeSettingsCtrl singleton against an ApCamera started by the test, whose URL
 * is written into the static DeviceConstant.DEVICE_SERVER_DOMAIN. Password checks answer through
 * OnCheckPwdCallBack, which the tests turn into strings in a queue. Later commands answer on
 * EventBus, which this object subscribes to only while it waits. The second test goes through the
 * light mode screen and checks both the camera's stored setting and the drawn selection. Every
 * wait has a timeout of about 5 s, because the answers arrive asynchronously.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.belvirex.apcamera.ApCamera;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.NewLightModelActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Local mode: the camera's password is checked, then its settings are read and set over its hotspot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliLocalModeSettingsCtrlTest {
    /**
     * Filled by onSdCapacity on whichever thread posts the event and drained by poll on the test
     * thread, hence a blocking queue.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    /**
     * Only receives while this object is registered, which is between register and unregister in
     * the first test.
     */
    @Subscribe
    public void onSdCapacity(SdCapacityResponseEvent event) {
        received.add(event);
    }

    /**
     * Maps each of the three password outcomes to a fixed string. If the callback never fires,
     * poll returns null after its timeout and the assertEquals fails.
     */
    private AliLocalModeSettingsCtrl.OnCheckPwdCallBack checkInto(BlockingQueue<Object> results) {
        return new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                results.add("correct");
            }

            @Override
            public void chekPasswordError() {
                results.add("error");
            }

            @Override
            public void chekPasswordFail() {
                results.add("fail");
            }
        };
    }

    @Test
    public void passwordGatesTheCameraAndAnswersComeAsEvents() throws Exception {
        ApCamera camera = ApCamera.start();
        // the stand-in camera is shared: an earlier test may have changed its password
        camera.setPassword(ApCamera.DEFAULT_PASSWORD);
        // This static field points the controller at the camera. It is not restored afterwards, so
        // later tests see the same value.
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        AliLocalModeSettingsCtrl ctrl = AliLocalModeSettingsCtrl.getInstance();
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();

        // A wrong password must give error rather than fail. The correct one is checked after it,
        // so the commands below run after a successful check.
        ctrl.checkPassword("wrong", checkInto(results));
        assertEquals("error", results.poll(5, TimeUnit.SECONDS));
        ctrl.checkPassword(ApCamera.DEFAULT_PASSWORD, checkInto(results));
        assertEquals("correct", results.poll(5, TimeUnit.SECONDS));

        // Registered only after the password checks, since those answer through callbacks. It is
        // unregistered in finally so a failed assertion does not leave this object on the default
        // bus for other tests.
        EventBus.getDefault().register(this);
        try {
            // The camera keeps a running PTZ count across tests, so the check compares against the
            // count read here rather than against zero.
            int before = camera.ptzCommands();
            ctrl.ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
            ctrl.setImageFlip(1);
            ctrl.getSdCapacity();
            // Only the SD capacity query answers as an event. The PTZ and flip commands are
            // checked on the camera's side below.
            SdCapacityResponseEvent sd = (SdCapacityResponseEvent) received.poll(5, TimeUnit.SECONDS);
            assertTrue(sd.getSdcard_total() > 0);
            // Flip and PTZ may be applied after the SD answer arrives, so the camera is polled
            // every 50 ms for up to 5 s until both are seen. The asserts after the loop then show
            // which one did not arrive.
            long until = System.currentTimeMillis() + 5000;
            while ((camera.settings.get("ImageFlip") == null || camera.ptzCommands() == before) && System.currentTimeMillis() < until) {
                Thread.sleep(50);
            }
            assertEquals("1", camera.settings.get("ImageFlip"));
            assertTrue(camera.ptzCommands() > before);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A setting's answer carries its own command number, so the screen that set it shows the change. */
    @Test
    public void lightModeSetOverTheHotspotShowsOnItsScreen() throws Exception {
        ApCamera camera = ApCamera.start();
        camera.setPassword(ApCamera.DEFAULT_PASSWORD);
        // Removing LightMode makes the later assertion prove that this test set it, not an earlier
        // one.
        camera.settings.remove("LightMode");
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        AliLocalModeSettingsCtrl.getInstance().checkPassword(ApCamera.DEFAULT_PASSWORD, checkInto(results));
        assertEquals("correct", results.poll(5, TimeUnit.SECONDS));
        AccountTestSupport.clicksEnabled();
        // A features result with empty properties is turned into the device bean the screen reads
        // from its DEVICE_INFO extra, with Hotspot passed as the second argument.
        LocalModeFeaturesResult features = new Gson().fromJson("{\"device_id\":\"ap-ali-2\",\"properties\":{}}", LocalModeFeaturesResult.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLightModelActivity.class)
                .putExtra("DEVICE_INFO", LocalConnectUtil.localConectAliToDeviceBean(features, "Hotspot"));
        ActivityController<NewLightModelActivity> controller = Robolectric.buildActivity(NewLightModelActivity.class, intent).setup();
        try {
            // The test requires this click to store LightMode 2 on the camera and to show the
            // icon_select21 drawable on imageView21.
            controller.get().findViewById(R.id.cl_light_model1).performClick();
            ImageView mode2 = controller.get().findViewById(R.id.imageView21);
            long until = System.currentTimeMillis() + 5000;
            // The icon changes only once the camera's answer is handled on the main looper. Each
            // round therefore sleeps 50 ms and then runs pending main-thread work, for up to 5 s.
            while (shadowOf(mode2.getDrawable()).getCreatedFromResId() != R.drawable.icon_select21 && System.currentTimeMillis() < until) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("2", camera.settings.get("LightMode"));
            assertEquals(R.drawable.icon_select21, shadowOf(mode2.getDrawable()).getCreatedFromResId());
        } finally {
            // Takes the activity through the rest of its lifecycle even when an assertion above
            // fails.
            controller.pause().stop().destroy();
        }
    }
}
