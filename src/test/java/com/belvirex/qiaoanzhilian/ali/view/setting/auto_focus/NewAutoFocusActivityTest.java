/*
 * Checks the auto focus page end to end over MQTT. The device list entry gets the broker URL, the
 * zoom feature and the variable_zoom property; the settings page is opened from the device list,
 * and an MQTT camera with the same uid is started. The focus page is built from the intent started
 * by the auto focus row. The open option is chosen, the looper is idled, and save is pressed. The
 * camera must then hold 1 under property 66459, and the page must finish. The camera is stopped
 * after each test.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivityTest;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The auto focus page of a zoom camera commanded over MQTT, reached from the settings page's row. */
@RunWith(RobolectricTestRunner.class)
public class NewAutoFocusActivityTest {

    /**
     * The same uid keys both the device entry and the MQTT camera, so the page's commands and the
     * camera meet on it.
     */
    private static final String UID = "UIDZOOM001";

    private MqttCamera camera;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    /** Auto focus is on; keeping the open option and saving sends on. */
    @Test
    public void openOptionSavedSendsOn() throws Exception {
        // Called before anything else, so the test starts from MqttTestSupport's reset state.
        MqttTestSupport.reset();
        JsonObject device = MainPageTestSupport.device(UID, "Desk", true);
        device.addProperty("mqtt_url", MqttTestSupport.brokerUri());
        device.add("deviceFeatures", JsonParser.parseString("{\"zoom\":\"Y\"}"));
        device.getAsJsonObject("belvirex_info").add("properties", JsonParser.parseString("{\"variable_zoom\":\"1\"}"));
        NewDeviceSettingActivity page = NewDeviceSettingActivityTest.openFromDeviceList(device);
        camera = MqttTestSupport.camera(UID);

        page.findViewById(R.id.rl_auto_focus).performClick();
        NewAutoFocusActivity focus = Robolectric.buildActivity(NewAutoFocusActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        focus.findViewById(R.id.rl_open).performClick();
        // the next tap a moment later (the debounce of the page's buttons is over)
        shadowOf(Looper.getMainLooper()).idle();
        focus.findViewById(R.id.tx_save).performClick();
        // waitFor polls because the value arrives on the camera's own thread; a null means nothing
        // has been received yet.
        assertTrue(waitFor(() -> camera.getValue(66459) != null));
        assertEquals(1, camera.getValue(66459).getAsInt());
        assertTrue(waitFor(focus::isFinishing));
    }
}
