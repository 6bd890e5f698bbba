/*
 * Drives the hotspot settings page of a 4G device end to end under Robolectric against a simulated
 * MQTT camera. The test seeds the device's MiFi info and opens the page with the serialized device
 * in the intent. It then types a new name and password, taps save and waits for the page to finish
 * before reading what the camera now keeps. Finally it reopens the page from the device handed
 * back in the result intent, which proves the new name survived the round trip.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A 4G device's hotspot name and password go to the camera and show when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class HotspotManagmentActivityTest {

    /**
     * Camera started by the test itself, kept in a field so tearDown can stop it even after a
     * failed assertion; it stays null when a test starts none.
     */
    private MqttCamera camera;

    @Before
    public void setUp() {
        // Clears the shared MQTT test state before each test so that a camera or device from an
        // earlier test cannot answer this one.
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the 4G details do (Config4GDetailActivity, request 1). */
    private static HotspotManagmentActivity open(NewDeviceInfo device) {
        // The page reads its device from the extras under DEVICE_INFO, so the bundle must hold a
        // Serializable NewDeviceInfo. setup() runs create, start and resume, so the returned page
        // is already filled in from that device.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotManagmentActivity.class);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(HotspotManagmentActivity.class, intent).setup().get();
    }

    @Test
    public void newHotspotIsSentKeptAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-mifi");
        NewDeviceInfo device = MqttTestSupport.device("uid-mifi");
        MiFiInfo mifi = new MiFiInfo();
        // The hotspot starts switched on with old credentials, so the test checks that saving
        // replaces the name and password while MiFi_switch stays 1.
        mifi.setMifi_switch(1);
        mifi.setMifi_ssid("old");
        mifi.setMifi_pwd("oldpass12");
        device.getDeviceInfo().setMifiInfo(mifi);
        HotspotManagmentActivity activity = open(device);
        ((EditText) activity.findViewById(R.id.editText_name)).setText("Porch-4G");
        ((EditText) activity.findViewById(R.id.editText_pass)).setText("secret123");

        // Saving is asynchronous: waitFor polls until the page finishes, and only then are the
        // camera's stored values read.
        activity.findViewById(R.id.tv_add_to_group).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("Porch-4G", camera.get(66561, "MiFi_ssid").getAsString());
        assertEquals("secret123", camera.get(66561, "MiFi_pwd").getAsString());
        assertEquals(1, camera.get(66561, "MiFi_switch").getAsInt());

        // Reopening from the returned device rather than the original shows that the new name was
        // written into the device the page hands back.
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        HotspotManagmentActivity reopened = open(returned);
        assertEquals("Porch-4G", ((EditText) reopened.findViewById(R.id.editText_name)).getText().toString());
    }
}
