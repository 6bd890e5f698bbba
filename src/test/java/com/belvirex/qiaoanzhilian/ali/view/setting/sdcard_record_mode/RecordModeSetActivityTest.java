/*
 * Tests for the record-mode page, opened the way the SD card page opens it, for both an MQTT
 * camera and a platform camera. The chosen mode must reach the camera and produce the saved toast.
 * Pressing back returns a DEVICE_INFO carrying the new record type, and reopening the page with
 * that device shows the mode selected.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The record mode chosen goes to the camera; the page opens again on the mode the camera took. */
@RunWith(RobolectricTestRunner.class)
public class RecordModeSetActivityTest {

    private MqttCamera camera;

    @Before
    public void setUp() {
        // Enables clicks and resets MQTT support state before every test.
        AccountTestSupport.clicksEnabled();
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Only the first test creates a camera, so tearDown skips the stop when camera is null.
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the SD card page does (NewSDCardActivity, request 101). */
    private static RecordModeSetActivity open(NewDeviceInfo device) {
        // The page reads both the device and a DeviceSettingEntity built from it from the intent
        // extras.
        DeviceSettingEntity entity = new DeviceSettingEntity(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordModeSetActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        return Robolectric.buildActivity(RecordModeSetActivity.class, intent).setup().get();
    }

    private static int shown(RecordModeSetActivity activity, int id) {
        // Reports the drawable resource the selection icon was created from, which tells selected
        // from unselected.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void allDayRecordingTakenByTheCameraShowsWhenReopened() throws Exception {
        camera = MqttTestSupport.camera("uid-record");
        RecordModeSetActivity activity = open(MqttTestSupport.device("uid-record"));

        activity.findViewById(R.id.fl_all_day_video).performClick();
        assertTrue(waitFor(() -> camera.getValue(66478) != null));
        // All-day video is sent as 2 on command 66478, and the saved toast follows the camera's
        // answer.
        assertEquals(2, camera.getValue(66478).getAsInt());
        String saved = activity.getString(R.string.language_code_568);
        assertTrue(waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));

        activity.findViewById(R.id.return_back).performClick();
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        // The result intent's device carries the record type the camera took, 2.
        assertEquals(2, returned.getRecordType());
        RecordModeSetActivity reopened = open(returned);
        // Reopening with the returned device marks all-day video with icon_select21 and detect
        // video with icon_select22.
        assertEquals(R.drawable.icon_select21, shown(reopened, R.id.vselect_all_day_video));
        assertEquals(R.drawable.icon_select22, shown(reopened, R.id.vselect_detect_video));
    }

    @Test
    public void timedRecordingChosenFirstOnAPlatformCameraIsConfirmed() {
        // A platform camera with no MQTT camera behind it; the mode is confirmed through the
        // platform path.
        RecordModeSetActivity activity = open(AliPlayerTestSupport.aliCamera("iot-record", "Porch"));

        activity.findViewById(R.id.fl_time_video_record_block).performClick();
        String saved = activity.getString(R.string.language_code_568);
        // Idles for up to 5000 ms until the saved toast shows, then asserts it, so a timeout fails
        // here.
        AliPlayerTestSupport.idleUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(saved, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.return_back).performClick();
        NewDeviceInfo returned = (NewDeviceInfo) shadowOf(activity).getResultIntent().getSerializableExtra("DEVICE_INFO");
        // Timed recording comes back as record type 3.
        assertEquals(3, returned.getRecordType());
    }
}
