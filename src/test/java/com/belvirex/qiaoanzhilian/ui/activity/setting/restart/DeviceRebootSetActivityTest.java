/*
 * Drives the timed reboot page against a simulated MQTT camera, which keeps the setting as the
 * JSON object fixed_time_reboot_setting. Each test attaches a FixedTimeRebootBean to the device
 * and opens the page with it under DEVICE_INFO. The first test switches the reboot on, checks the
 * camera's object, and reopens the page from the device returned on back. The second test checks
 * that the switch, a new period and a new day each change only their own field, with the rest
 * still as they were.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The timed reboot switched on is kept by the camera and shown on when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRebootSetActivityTest {

    /**
     * Started per test and stopped in tearDown; it stays null when a test starts none.
     */
    private MqttCamera camera;

    @Before
    public void setUp() {
        AccountTestSupport.clicksEnabled();
        // Resets the shared MQTT test state so that each test talks to its own camera.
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
        // Unlike the bundle used for other pages, the device is put straight into the intent under
        // DEVICE_INFO.
        intent.putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(DeviceRebootSetActivity.class, intent).setup().get();
    }

    @Test
    public void timedRebootSwitchedOnIsKeptAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-reboot");
        NewDeviceInfo device = MqttTestSupport.device("uid-reboot");
        // Period 02:00 to 03:00 on days 1 and 2, with no switch value set, so the time row starts
        // hidden.
        FixedTimeRebootBean bean = new FixedTimeRebootBean();
        bean.setStart_time("02:00");
        bean.setStop_time("03:00");
        // Arrays.asList gives a fixed-size list; copying it into an ArrayList lets the list grow
        // or shrink.
        bean.setWeek(new ArrayList<>(Arrays.asList(1, 2)));
        device.setFixedTimeRebootBean(bean);
        DeviceRebootSetActivity activity = open(device);
        View time = activity.findViewById(R.id.cl_restart_time);
        assertEquals(View.GONE, time.getVisibility());

        activity.findViewById(R.id.restart_switch).performClick();
        assertTrue(waitFor(() -> time.getVisibility() == View.VISIBLE));
        // After the switch, the camera's object has switch_enable 1 and keeps the start time 02:00
        // taken from the bean.
        JsonObject kept = camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject();
        assertEquals(1, kept.get("switch_enable").getAsInt());
        assertEquals("02:00", kept.get("start_time").getAsString());

        // Back sets the result intent, and the page reopened from the returned device must show
        // the time row.
        activity.onBackPressed();
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals(View.VISIBLE, open(returned).findViewById(R.id.cl_restart_time).getVisibility());
    }

    /** The switch, the period and a day change only themselves: the days and the period chosen before stay. */
    @Test
    public void eachChangeKeepsTheOtherSettings() throws Exception {
        camera = MqttTestSupport.camera("uid-reboot-days");
        NewDeviceInfo device = MqttTestSupport.device("uid-reboot-days");
        FixedTimeRebootBean bean = new FixedTimeRebootBean();
        bean.setStart_time("00:00");
        bean.setStop_time("03:00");
        // All seven days are chosen, so a later change to the week is easy to spot on the camera.
        bean.setWeek(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        device.setFixedTimeRebootBean(bean);
        DeviceRebootSetActivity activity = open(device);
        TextView period = activity.findViewById(R.id.tx_restart_period);

        activity.findViewById(R.id.restart_switch).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.cl_restart_week).getVisibility() == View.VISIBLE));
        // JsonElement.toString gives compact JSON, so the week is compared as the exact text
        // [1,2,3,4,5,6,7].
        assertEquals("[1,2,3,4,5,6,7]", camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject().get("week").toString());

        // the days are looked at and left as they are
        activity.findViewById(R.id.cl_restart_week).performClick();
        // The days dialog is opened and dismissed without a choice, which must leave the week
        // unchanged. The test keeps this instance and taps a day in it after the page opens the
        // dialog again.
        Dialog days = ShadowDialog.getLatestDialog();
        days.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cl_restart_time).performClick();
        // The period list is in a popup window; item 2 is the period that starts at 06:00. The
        // test waits until both the camera's start_time and the page's period label show that
        // period.
        ListView periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_time);
        shadowOf(periods).performItemClick(2);
        assertTrue(waitFor(() -> "06:00".equals(camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject().get("start_time").getAsString())
                && period.getText().toString().startsWith("06:00-")));
        assertEquals("[1,2,3,4,5,6,7]", camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject().get("week").toString());

        activity.findViewById(R.id.cl_restart_week).performClick();
        // Tapping day 3 must leave the camera's week as [3], while start_time stays 06:00 and
        // switch_enable stays 1 from the earlier steps.
        days.findViewById(R.id.ew_check_week3).performClick();
        assertTrue(waitFor(() -> "[3]".equals(camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject().get("week").toString())));
        JsonObject kept = camera.get(66511, "fixed_time_reboot_setting").getAsJsonObject();
        assertEquals("06:00", kept.get("start_time").getAsString());
        assertEquals(1, kept.get("switch_enable").getAsInt());
    }
}
