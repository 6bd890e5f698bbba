/*
 * Exercises AntiFlickerSettingActivity end to end against an MQTT camera from MqttTestSupport.
 * Each test launches the page through its static start method from a bare Activity and builds the
 * page from the intent that was started. Clicking a mode row sends the mode to the camera, and the
 * selected drawable appears only after the camera answers. One test reopens the page with the same
 * device object. The other clicks after the activity has been recreated.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A setting is sent over MQTT from its screen, the camera's answer shows on it and again when it reopens. */
@RunWith(RobolectricTestRunner.class)
public class AntiFlickerSettingActivityTest {

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Before
    public void freshMqttClient() {
        MqttTestSupport.reset();
    }

    /**
     * Set only inside a test and stopped in tearDown, so it does not outlive the test that made
     * it.
     */
    private MqttCamera camera;

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    @Test
    public void choosingAModeSendsItAndShowsTheCamerasAnswer() throws Exception {
        camera = MqttTestSupport.camera("uid-flicker");
        DeviceInfo info = new DeviceInfo();
        info.setUId("uid-flicker");
        // The device's mqtt_url is set to the test broker's URI before NewDeviceInfo wraps it.
        info.setMqtt_url(MqttTestSupport.brokerUri());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewDeviceInfo device = new NewDeviceInfo(info);
        AntiFlickerSettingActivity.start(caller, device);
        // getNextStartedActivity returns the intent that start launched, so the page is built
        // exactly as the caller opened it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<AntiFlickerSettingActivity> controller =
                Robolectric.buildActivity(AntiFlickerSettingActivity.class, intent).setup();
        AntiFlickerSettingActivity activity = controller.get();
        ImageView mode50 = activity.findViewById(R.id.iv_50hz);

        activity.findViewById(R.id.view_50hz).performClick();
        // The tick drawable appears only after the camera answers, so the check polls. The 50 Hz
        // mode is stored as 1 under key 66557.
        assertTrue(waitFor(() -> shadowOf(mode50.getDrawable()).getCreatedFromResId() == R.drawable.icon_select21));
        assertEquals(1, camera.getValue(66557).getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.language_code_568), ShadowToast.getTextOfLatestToast());
        // The first page is destroyed before the reopen, so the second page can learn the mode
        // only from the device object.
        controller.destroy();

        // The caller's device now holds the mode: the page opens on it again.
        AntiFlickerSettingActivity.start(caller, device);
        AntiFlickerSettingActivity reopened = Robolectric.buildActivity(AntiFlickerSettingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ImageView shown = reopened.findViewById(R.id.iv_50hz);
        // The check runs without waiting, so the 50 Hz tick must already be set when setup()
        // returns.
        assertEquals(R.drawable.icon_select21, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aModeChosenAfterThePageIsRecreatedIsSent() throws Exception {
        camera = MqttTestSupport.camera("uid-flicker-turn");
        DeviceInfo info = new DeviceInfo();
        info.setUId("uid-flicker-turn");
        info.setMqtt_url(MqttTestSupport.brokerUri());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AntiFlickerSettingActivity.start(caller, new NewDeviceInfo(info));
        // The intent from start is reused, so the recreated activity keeps the same extras.
        ActivityController<AntiFlickerSettingActivity> controller = Robolectric.buildActivity(
                AntiFlickerSettingActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // turned, the page is built anew
        AntiFlickerSettingActivity turned = controller.recreate().get();

        turned.findViewById(R.id.view_60hz).performClick();
        // Waits until the value exists before reading it, because getValue can be null until it
        // arrives. The 60 Hz mode is stored as 2.
        assertTrue(waitFor(() -> camera.getValue(66557) != null));
        assertEquals(2, camera.getValue(66557).getAsInt());
    }
}
