/*
 * Checks that IntelligentLinkageActivity sends the switch state to an MQTT camera from
 * MqttTestSupport and marks the switch selected once the change lands. On finish it hands back a
 * device that reopens the page with the switch on. The open helper builds the intent the settings
 * page uses, so the reopen follows that path with the returned device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gun-ball linkage switched on is kept by the camera and shown on when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentLinkageActivityTest {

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

    /** Opens the page the way the settings page does (NewDeviceSettingActivity.intelligentLinkage). */
    private static IntelligentLinkageActivity open(NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelligentLinkageActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(IntelligentLinkageActivity.class, intent).setup().get();
    }

    @Test
    public void linkageSwitchedOnIsKeptAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-linkage");
        // The device is parsed from JSON, so solution, device_model GB1 and the broker URI pass
        // through DeviceInfo's Gson mapping.
        NewDeviceInfo device = new NewDeviceInfo(new Gson().fromJson("{\"uid\":\"uid-linkage\",\"solution\":\"BELVIREX\","
                + "\"mqtt_url\":\"" + MqttTestSupport.brokerUri() + "\",\"belvirex_info\":{\"device_id\":\"uid-linkage\","
                + "\"device_model\":\"GB1\"}}", DeviceInfo.class));
        IntelligentLinkageActivity activity = open(device);
        View switchView = activity.findViewById(R.id.switch_view);
        // Starts off. The click below turns it on only after the camera round trip, hence the poll
        // and the value 1 under key 88008.
        assertFalse(switchView.isSelected());

        switchView.performClick();
        assertTrue(waitFor(switchView::isSelected));
        assertEquals(1, camera.getValue(88008).getAsInt());

        activity.finish();
        // The reopened page gets the DEVICE_INFO from the result intent, so the selected switch
        // must come from that returned device.
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertTrue(open(returned).findViewById(R.id.switch_view).isSelected());
    }
}
