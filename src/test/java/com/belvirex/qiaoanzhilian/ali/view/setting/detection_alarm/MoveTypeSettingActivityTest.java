/*
 * Drives MoveTypeSettingActivity against an MQTT camera from MqttTestSupport. Picking the human
 * type sends it to the camera, and the page marks it once the change has landed. The result handed
 * back on finish then reopens the page on that type. The open helper builds the same intent extras
 * the detection page uses, so a reopen fed from the result intent follows the same path.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarms for people only go to the camera; the page opens again on the type handed back. */
@RunWith(RobolectricTestRunner.class)
public class MoveTypeSettingActivityTest {

    private MqttCamera camera;

    @Before
    public void setUp() {
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        // @After runs even when the test fails before the camera is made, so the field may still
        // be null here.
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the detection page does (NewDetectionAlarmActivity.setMoveType). */
    private static MoveTypeSettingActivity open(NewDeviceInfo device, int motionType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoveTypeSettingActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("motionType", motionType);
        intent.putExtra("isLocalMonitor", false);
        return Robolectric.buildActivity(MoveTypeSettingActivity.class, intent).setup().get();
    }

    @Test
    public void humanTypeTakenByTheCameraIsHandedBackAndShown() throws Exception {
        camera = MqttTestSupport.camera("uid-movetype");
        // Starts on motion type 0, where the human marker is hidden.
        MoveTypeSettingActivity activity = open(MqttTestSupport.device("uid-movetype"), 0);
        View human = activity.findViewById(R.id.iv_move_type_human);
        assertEquals(View.INVISIBLE, human.getVisibility());

        activity.findViewById(R.id.tv_move_type_human).performClick();
        // The marker changes only after the camera round trip, so the check polls. The camera then
        // holds 1 under key 66467, and the result extra moveType is 1 as well.
        assertTrue(waitFor(() -> human.getVisibility() == View.VISIBLE));
        assertEquals(1, camera.getValue(66467).getAsInt());

        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("moveType", -1));
        // Reopens with the returned device and moveType, as the caller would. With 1, the human
        // marker shows and the all marker stays hidden.
        MoveTypeSettingActivity reopened = open((NewDeviceInfo) result.getSerializableExtra("DEVICE_INFO"), result.getIntExtra("moveType", -1));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_move_type_human).getVisibility());
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.iv_move_type_all).getVisibility());
    }
}
