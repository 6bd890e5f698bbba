/*
 * Checks that a cruise turned on in the cruise page is sent to an MQTT camera and survives a
 * reopen. The page is opened as the preset panel would open it, with the device and an empty
 * preset list. The switch is clicked, clicks are enabled again, and confirm is pressed. After the
 * page finishes, the camera must hold cruise_switch 1 in its cruise_setting under 66487. The
 * device returned in the result intent must then open the page with the switch selected.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

/** A cruise switched on and saved is kept by the camera and shown on when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class CruiseSetActivityTest {

    private MqttCamera camera;

    @Before
    public void setUp() {
        AccountTestSupport.clicksEnabled();
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the players' preset panel does (PresetFunction.toCruiseSetActivity). */
    private static CruiseSetActivity open(NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("preset_position_list", (Serializable) new ArrayList<>());
        return Robolectric.buildActivity(CruiseSetActivity.class, intent).setup().get();
    }

    @Test
    public void savedCruiseIsKeptByTheCameraAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-cruise");
        CruiseSetActivity activity = open(MqttTestSupport.device("uid-cruise"));
        assertFalse(activity.findViewById(R.id.cruise_switch).isSelected());

        activity.findViewById(R.id.cruise_switch).performClick();
        // Clicks are enabled again between the switch tap and the confirm tap, so the second tap
        // is handled as well.
        AccountTestSupport.clicksEnabled();
        activity.findViewById(R.id.tx_confirm).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(1, camera.get(66487, "cruise_setting").getAsJsonObject().get("cruise_switch").getAsInt());

        // The result's DEVICE_INFO is the device the page hands back; opening the page with it
        // shows that the selected switch comes from that object.
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertTrue(open(returned).findViewById(R.id.cruise_switch).isSelected());
    }
}
