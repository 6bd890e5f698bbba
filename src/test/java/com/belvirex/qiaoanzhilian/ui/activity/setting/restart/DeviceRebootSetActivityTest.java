package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The timed reboot switched on is kept by the camera and shown on when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRebootSetActivityTest {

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

    /** Opens the page the way the camera details do (CameraDetailInteractor.timeRestartDevice). */
    private static DeviceRebootSetActivity open(NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRebootSetActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(DeviceRebootSetActivity.class, intent).setup().get();
    }

    @Test
    public void timedRebootSwitchedOnIsKeptAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-reboot");
        NewDeviceInfo device = MqttTestSupport.device("uid-reboot");
        FixedTimeRebootBean bean = new FixedTimeRebootBean();
        bean.setStart_time("02:00");
        bean.setStop_time("03:00");
        bean.setWeek(new ArrayList<>(Arrays.asList(1, 2)));
        device.setFixedTimeRebootBean(bean);
        DeviceRebootSetActivity activity = open(device);
        View time = activity.findViewById(R.id.cl_restart_time);
        assertEquals(View.GONE, time.getVisibility());

        activity.findViewById(R.id.restart_switch).performClick();
        assertTrue(waitFor(() -> time.getVisibility() == View.VISIBLE));
        JsonObject kept = camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject();
        assertEquals(1, kept.get("switch_enable").getAsInt());
        assertEquals("02:00", kept.get("start_time").getAsString());

        activity.onBackPressed();
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals(View.VISIBLE, open(returned).findViewById(R.id.cl_restart_time).getVisibility());
    }
}
