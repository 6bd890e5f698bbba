/*
 * Checks the PIR setting page against a simulated MQTT camera. open starts the page through
 * Router.toStartActivityForResult from a bare host activity, so the page gets the bundle
 * CommonData builds, as in the app. Tapping the PIR switch must set pir_on to 1 on the camera and
 * show the sensitivity row. The device returned on leaving the page must then open a page with
 * that row visible.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvirex.biz_dm.bean.CommonData;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PIR switch goes to the camera and the settings page opens it again switched on. */
@RunWith(RobolectricTestRunner.class)
public class PirSettingActivityTest {

    /**
     * Started per test and stopped in tearDown; it stays null when a test starts no camera.
     */
    private MqttCamera camera;

    @Before
    public void setUp() {
        AccountTestSupport.clicksEnabled();
        // Resets the shared MQTT test state so that nothing left from an earlier test reaches this
        // page.
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the settings page does (NewDeviceSettingActivity.setPir). */
    private static PirSettingActivity open(NewDeviceInfo device) {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toStartActivityForResult(hub, PirSettingActivity.class, CommonData.getBundle(device, new SettingBean()), 9);
        // The host only starts the page. Its next started intent, built with request code 9, is
        // captured and used to build the real page.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(PirSettingActivity.class, intent).setup().get();
    }

    @Test
    public void pirSwitchedOnByTheCameraShowsOnWhenReopened() throws Exception {
        camera = MqttTestSupport.camera("uid-pir");
        PirSettingActivity activity = open(MqttTestSupport.device("uid-pir"));
        View sensitivity = activity.findViewById(R.id.rl_sensity_switch);
        // For this fresh device the sensitivity row starts hidden. It becomes visible only after
        // the switch change goes through, so the test polls for it.
        assertEquals(View.GONE, sensitivity.getVisibility());

        activity.findViewById(R.id.iv_pir_charge).performClick();
        assertTrue(waitFor(() -> sensitivity.getVisibility() == View.VISIBLE));
        assertEquals(1, camera.get(66421, "pir_on").getAsInt());

        activity.findViewById(R.id.return_back).performClick();
        // Leaving through the back button sets the result intent, which carries the updated device
        // under DEVICE_INFO.
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        PirSettingActivity reopened = open(returned);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.rl_sensity_switch).getVisibility());
    }
}
