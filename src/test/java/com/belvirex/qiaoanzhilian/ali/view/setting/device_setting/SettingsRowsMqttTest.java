/*
 * Robolectric tests for settings rows of a camera commanded over MQTT. Each test opens a screen
 * from the device settings page, acts on it, and checks the value the fake MqttCamera received and
 * what the screen shows afterwards. @Before opens the page with an ssid property. Tests that need
 * other device properties stop that camera and reopen the page with their own properties, which
 * gives them a fresh camera. The static open helper is shared with PlansAndPasswordTest: it taps a
 * row, waits for the activity it starts, and builds that activity from the same intent.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewVoiceWarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Settings of a camera commanded over MQTT, each reached from the settings page's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsMqttTest {

    private static final String UID = "UIDMQ0001";

    private MqttCamera camera;
    private NewDeviceSettingActivity page;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void openSettingsPage() throws Exception {
        JsonObject properties = new JsonObject();
        properties.addProperty("ssid", "home");
        // The default listing carries only ssid "home".
        openSettingsPage(properties);
    }

    /** The settings page of the camera, listed with these properties. */
    private void openSettingsPage(JsonObject properties) throws Exception {
        MqttTestSupport.reset();
        JsonObject device = MainPageTestSupport.device(UID, "Desk", true);
        device.addProperty("mqtt_url", MqttTestSupport.brokerUri());
        JsonObject info = device.getAsJsonObject("belvirex_info");
        info.addProperty("device_version", "1.0.0");
        // Replaces the device's whole properties object, so only the keys passed in are listed.
        info.add("properties", properties);
        page = NewDeviceSettingActivityTest.openFromDeviceList(device);
        camera = MqttTestSupport.camera(UID);
    }

    @After
    public void tearDown() throws Exception {
        camera.stop();
    }

    /** Taps the row and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int row) throws Exception {
        from.findViewById(row).performClick();
        // The row may start its screen only after asynchronous work, so this polls with peek,
        // which does not consume the intent.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the intent, so a later open on the same page sees only
        // newer starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The cast is unchecked: the caller's declared type must match the started class, or a
        // ClassCastException is thrown at the assignment.
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, with the intent the
        // row built.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoryCardPageShowsCapacityAndSendsRecordModeAndFormat() throws Exception {
        NewSDCardActivity card = open(page, R.id.sd_card_set_layout);
        // Capacity arrives from the camera, hence the wait; the remaining capacity is set together
        // with the total, so it is read directly.
        assertTrue(waitFor(() -> "32.0 G".equals(text(card, R.id.sd_total_capacity_tv))));
        assertEquals("12.0 G", text(card, R.id.sd_residual_capacity_tv));

        RecordModeSetActivity mode = open(card, R.id.record_mode_switch);
        mode.findViewById(R.id.fl_all_day_video).performClick();
        assertTrue(waitFor(() -> camera.getValue(66478) != null));
        // Choosing all-day video sends 2 on command 66478.
        assertEquals(2, camera.getValue(66478).getAsInt());

        // the record plan entry opens the plan screen of this device
        card.findViewById(R.id.record_plan_tv).performClick();
        // Only checks which screen the entry starts; the intent is consumed without building the
        // activity.
        assertEquals(NewRecordPlanActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        card.findViewById(R.id.bt_format).performClick();
        // Confirms the format dialog; success is shown later as an AlertDialog whose message is
        // language_code_621.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String formatted = card.getString(R.string.language_code_621);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && formatted.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
    }

    @Test
    public void memoryCardPageShowsFourTimesTheSmallCapacityOfAFlaggedDeviceWithoutFunctionList() throws Exception {
        // Stops the @Before camera before reopening the page with different properties.
        camera.stop();
        JsonObject properties = new JsonObject();
        properties.addProperty("hide_memory_card_capacity", true);
        openSettingsPage(properties);
        NewSDCardActivity card = open(page, R.id.sd_card_set_layout);
        // With hide_memory_card_capacity the page shows four times the default test's values: 4 ×
        // 32 = 128 G total and 4 × 12 = 48 G remaining.
        assertTrue(waitFor(() -> "128.0 G".equals(text(card, R.id.sd_total_capacity_tv))));
        assertEquals("48.0 G", text(card, R.id.sd_residual_capacity_tv));
    }

    @Test
    public void imageFlipRefusedByTheCameraStaysOffAndSaysSo() throws Exception {
        // The camera refuses command 66352, so the flip shows the get_device_param_failed toast
        // and its switch stays on the off drawable.
        camera.refuse(66352);
        View flip = page.findViewById(R.id.rotation_tv);
        flip.performClick();
        String failed = page.getString(R.string.get_device_param_failed);
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.icon_turn_off_blue, shadowOf(flip.getBackground()).getCreatedFromResId());
    }

    @Test
    public void alarmSoundRowOpensVoicePacketsAndTheChosenSoundReachesTheCamera() throws Exception {
        Activity alarm = open(page, R.id.rl_sense_warm_layout);
        NewVoiceWarmActivity voices = open(alarm, R.id.sirens_alarms_rl);
        RecyclerView list = voices.findViewById(R.id.voice_warm_recycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Taps the sound at adapter position 2; the camera receives 2 on command 66433.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_voice_warm_setting_fm).performClick();
        assertTrue(waitFor(() -> camera.getValue(66433) != null));
        assertEquals(2, camera.getValue(66433).getAsInt());
    }

    @Test
    public void warningLightPageShowsTheCameraLightOnAndTheFirstTapTurnsItOff() throws Exception {
        // Reopens with the warning light and its mode both set to 1, so both switches start on.
        camera.stop();
        JsonObject properties = new JsonObject();
        properties.addProperty("alarm_light_switch", 1);
        properties.addProperty("alarm_light_mode", 1);
        openSettingsPage(properties);
        Activity alarm = open(page, R.id.rl_sense_warm_layout);
        Activity light = open(alarm, R.id.flash_alarm_rl);
        View onOff = light.findViewById(R.id.v_flash_alarm_switch);
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(onOff.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(light.findViewById(R.id.v_flash_mode_switch).getBackground()).getCreatedFromResId());
        onOff.performClick();
        assertTrue(waitFor(() -> camera.getValue(66513) != null));
        // The first tap sends 0 on command 66513, and the switch turns off only after that.
        assertEquals(0, camera.getValue(66513).getAsInt());
        assertTrue(waitFor(() -> shadowOf(onOff.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue));
    }

    @Test
    public void alarmMessageTypeReachesTheCameraAndStaysOn() throws Exception {
        Activity alarm = open(page, R.id.rl_sense_warm_layout);
        Activity types = open(alarm, R.id.rl_alarm_message_type);
        View motion = types.findViewById(R.id.view_motion_detection);
        motion.performClick();
        assertTrue(waitFor(() -> camera.get(66526, "push_alarm_type") != null));
        // Motion detection is sent as push_alarm_type 64 on command 66526; the switch turns on
        // after the camera answers.
        assertEquals(64, camera.get(66526, "push_alarm_type").getAsInt());
        assertTrue(waitFor(() -> shadowOf(motion.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue));
    }

    @Test
    public void privacyModeSetOnReadsBackOn() throws Exception {
        Activity privacy = open(page, R.id.rl_privavy_mask);
        privacy.findViewById(R.id.v_privacy_switch).performClick();
        assertTrue(waitFor(() -> camera.get(66457, "ptz_hide_mode") != null));
        // Privacy on is sent as ptz_hide_mode 1 on command 66457.
        assertEquals(1, camera.get(66457, "ptz_hide_mode").getAsInt());
        privacy.finish();

        // opened again with the page's own device, which still says off: the camera's answer shows on
        shadowOf(page).getNextStartedActivity();
        Activity again = open(page, R.id.rl_privavy_mask);
        View onSwitch = again.findViewById(R.id.v_privacy_switch);
        // The reopened page starts from the device's off state and turns on only once the camera's
        // answer arrives, hence the wait.
        assertTrue(waitFor(() -> shadowOf(onSwitch.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue));
    }

    @Test
    public void wifiListShowsNearbyNetworksAndKeepsTheOneChosen() throws Exception {
        // Location permissions are granted so the Wi-Fi screen can list networks; the fake data
        // gives three, with office-5G at index 1.
        shadowOf(page.getApplication()).grantPermissions(PermissionConstant.LOCATION_PERMISSIONS);
        Activity wifi = open(page, R.id.rl_net);
        ListView list = wifi.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals("office-5G", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.wifi_ssid_tv)).getText());

        // Clicking item 1 opens the password dialog; confirming it sends the chosen ssid on
        // command 66417.
        list.performItemClick(null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_share_account_et)).setText("secret88");
        dialog.findViewById(R.id.sure_tv).performClick();
        assertTrue(waitFor(() -> camera.get(66417, "ssid") != null));
        assertEquals("office-5G", camera.get(66417, "ssid").getAsString());

        Activity again = open(page, R.id.rl_net);
        ListView relisted = again.findViewById(R.id.listview);
        assertTrue(waitFor(() -> relisted.getAdapter() != null && relisted.getAdapter().getCount() == 3));
        TextView state = relisted.getAdapter().getView(1, null, relisted).findViewById(R.id.connect_state_tv);
        // When reopened, the chosen network's row shows the language_code_753 connection state.
        assertEquals(again.getString(R.string.language_code_753), state.getText().toString());
    }

    @Test
    public void screenSettingsShowTheCameraValuesAndSendTheCustomImage() throws Exception {
        // The API server's screen_images map, keyed by device UID, supplies the custom image id
        // and URL the screen page loads.
        Map<String, JsonObject> images = ApiServer.start().state("screen_images", ConcurrentHashMap::new);
        JsonObject image = new JsonObject();
        image.addProperty("image_id", "img-7");
        image.addProperty("image_url", ApiServer.start().url() + "/screen/img-7.png");
        images.put(UID, image);

        Activity screen = open(page, R.id.rl_screen_setting);
        // the camera, with nothing set, answers no display items: the page shows them once its answer is in
        View time = screen.findViewById(R.id.view_screen_time);
        assertTrue(waitFor(() -> shadowOf(time.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue));
        // Toggles the lunar-calendar item and the rest time, and chooses the custom image.
        screen.findViewById(R.id.lin_screen_nongli).performClick();
        screen.findViewById(R.id.rl_screen_rest_time).performClick();
        screen.findViewById(R.id.lin_custom_images).performClick();
        View photo = screen.findViewById(R.id.iv_photo);
        // A Glide target tag on the photo view shows that the image load was started before
        // saving.
        assertTrue(waitFor(() -> photo.getTag(R.id.glide_custom_view_target_tag) != null));
        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(waitFor(() -> camera.get(66534, "lcd_wallpaper_id") != null));
        assertEquals("img-7", camera.get(66534, "lcd_wallpaper_id").getAsString());
        assertEquals(image.get("image_url"), camera.get(66534, "lcd_wallpaper_url"));
        // The camera receives the image id, its URL and wallpaper type 1 on command 66534.
        assertEquals(1, camera.get(66534, "lcd_wallpaper_type").getAsInt());
        assertTrue(waitFor(screen::isFinishing));

        Activity again = open(page, R.id.rl_screen_setting);
        // The reopened page reads back the rest time as "60s" and the lunar-calendar item as on.
        assertTrue(waitFor(() -> "60s".equals(text(again, R.id.tv_screen_rest))));
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(again.findViewById(R.id.view_screen_nongli).getBackground()).getCreatedFromResId());
    }
}
