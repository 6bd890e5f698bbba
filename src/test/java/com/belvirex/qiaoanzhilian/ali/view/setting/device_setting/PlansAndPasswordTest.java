/*
 * Robolectric tests that save a camera's week plans, time spans and watching password through its
 * settings pages, then check two things: the value the fake MQTT camera stored, and what the
 * reopened page shows. Each test calls openSettingsPage with its own feature JSON and then walks
 * rows with the shared open helper. back hands a closed page's result to the page that opened it,
 * which is how openers pick up new values. The hour-grid helpers lay the plan RecyclerView out at
 * a fixed size so its cells have view holders, and they read ticked hours from each cell's
 * background colour.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.SettingsRowsMqttTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.ChangeCameraPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The week plans and the watching password of a camera on new firmware: what the camera took is what the pages show again. */
@RunWith(RobolectricTestRunner.class)
public class PlansAndPasswordTest {

    private static final String UID = "UIDPLAN001";
    /**
     * Feature flags that make the record and push rows open the hour-grid plan page and turn on
     * the security password; the older-firmware tests pass their own feature JSON instead.
     */
    private static final String NEW_FIRMWARE = "{\"newvideo_time_setting\":\"Y\","
            + "\"newalarm_message_push_time_setting\":\"Y\",\"support_security_enhance\":\"Y\"}";

    private MqttCamera camera;
    private NewDeviceSettingActivity page;

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    /** The settings page, from the device list, of a camera with these features. */
    private void openSettingsPage(String features) throws Exception {
        // Runs before the device is built and the camera is looked up, so each test starts from
        // the support's reset state.
        MqttTestSupport.reset();
        JsonObject device = MainPageTestSupport.device(UID, "Desk", true);
        device.addProperty("mqtt_url", MqttTestSupport.brokerUri());
        device.add("deviceFeatures", JsonParser.parseString(features));
        // Seeds the password the security page shows first ("Old12345") together with the switch
        // value 3.
        device.getAsJsonObject("belvirex_info").add("properties",
                JsonParser.parseString("{\"security_enhance_switch\":3,\"security_enhance_pwd\":\"Old12345\"}"));
        page = NewDeviceSettingActivityTest.openFromDeviceList(device);
        // Looked up after the page has opened; if openSettingsPage throws before this, camera
        // stays null.
        camera = MqttTestSupport.camera(UID);
    }

    @After
    public void tearDown() throws Exception {
        // openSettingsPage is called inside each test rather than in a @Before, so a test can fail
        // before camera is assigned.
        if (camera != null) {
            camera.stop();
        }
    }

    /** Hands the closed page's result back to the page that opened it. */
    private static void back(Activity from, Activity closed) {
        // Robolectric does not pass results between activities that were built separately, so this
        // delivers the closed page's intent, result code and result intent to the opener's
        // onActivityResult.
        shadowOf(from).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** The plan's hour cells (day * 24 + hour), laid out. */
    private static RecyclerView cells(Activity plan) {
        // Measured 1080 px wide exactly and up to 4000 px tall, then laid out, because
        // findViewHolderForAdapterPosition returns null for positions that have not been bound.
        RecyclerView cells = plan.findViewById(R.id.recyclerview);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        cells.layout(0, 0, 1080, 4000);
        return cells;
    }

    private static void tap(Activity plan, int... positions) {
        for (int position : positions) {
            // The grid is laid out again before each tap, so a cell re-bound by the previous click
            // still has a holder.
            cells(plan).findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /** The cells the page shows ticked. */
    private static List<Integer> ticked(Activity plan) {
        RecyclerView cells = cells(plan);
        List<Integer> ticked = new ArrayList<>();
        // 7 * 24 = 168 positions; every one must be bound within the 4000 px layout, or the holder
        // lookup throws a NullPointerException.
        for (int position = 0; position < 7 * 24; position++) {
            View cell = cells.findViewHolderForAdapterPosition(position).itemView;
            // A ticked cell is recognised only by a ColorDrawable background of #3D7FFF; any other
            // drawable type would fail the cast.
            if (((ColorDrawable) cell.getBackground()).getColor() == Color.parseColor("#3D7FFF")) {
                ticked.add(position);
            }
        }
        return ticked;
    }

    /** Taps a button of the page a moment after the last tap (the debounce of its buttons is over). */
    private static void click(Activity plan, int id) {
        // Idling the main looper runs pending posted work before the click.
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(id).performClick();
    }

    /** Ticks these hours in edit mode, saves, and waits for the camera's answer. */
    private static void save(Activity plan, int... positions) throws Exception {
        // im_edit enters edit mode, the taps toggle hours and tx_edit saves; the saved toast
        // appears only after the camera has answered.
        click(plan, R.id.im_edit);
        tap(plan, positions);
        click(plan, R.id.tx_edit);
        String saved = plan.getString(R.string.language_code_568);
        assertTrue(waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void recordHoursTakenByTheCameraShowAgainAndACancelledEditGoesBack() throws Exception {
        openSettingsPage(NEW_FIRMWARE);
        Activity card = open(page, R.id.sd_card_set_layout);
        TimePeriodPlanSetActivity plan = open(card, R.id.record_plan_tv);
        // Monday 08:00-11:00, Tuesday 20:00-21:00
        save(plan, 8, 9, 10, 24 + 20);
        // Command 66450 holds the schedule: adjacent hours 8, 9 and 10 merge into one span ending
        // at the last hour plus one (08:00-11:00), and "week" lists only the days that have spans,
        // [1,2].
        JsonObject schedule = camera.get(66450, "newrecord_schedule").getAsJsonObject();
        assertEquals(JsonParser.parseString("[1,2]"), schedule.get("week"));
        assertEquals(JsonParser.parseString("[\"08:00-11:00\"]"), schedule.get("week1"));
        assertEquals(JsonParser.parseString("[\"20:00-21:00\"]"), schedule.get("week2"));
        click(plan, R.id.return_back);
        back(card, plan);

        TimePeriodPlanSetActivity again = open(card, R.id.record_plan_tv);
        // Tuesday 20:00 is cell 24 + 20 = 44, so the reopened grid shows exactly the four hours
        // that were saved.
        assertEquals(Arrays.asList(8, 9, 10, 44), ticked(again));
        click(again, R.id.im_edit);
        // Unticks 8 and ticks 0; cancelling must restore the saved state, not keep these edits.
        tap(again, 8, 0);
        click(again, R.id.tx_cancel);
        assertEquals(Arrays.asList(8, 9, 10, 44), ticked(again));
    }

    @Test
    public void pushHoursTakenByTheCameraShowAgain() throws Exception {
        openSettingsPage(NEW_FIRMWARE);
        Activity alarm = open(page, R.id.rl_sense_warm_layout);
        TimePeriodPlanSetActivity plan = open(alarm, R.id.rl_alarm_push_period_set);
        // Sunday 22:00-24:00
        save(plan, 6 * 24 + 22, 6 * 24 + 23);
        // Cells 166 and 167 (6 * 24 + 22 and 6 * 24 + 23) become "22:00-24:00" under week7: the
        // day index 6 maps to week7, and the span ends at 24 rather than 00.
        JsonObject schedule = camera.get(66454, "newmsg_push_schedule").getAsJsonObject();
        assertEquals(JsonParser.parseString("[\"22:00-24:00\"]"), schedule.get("week7"));
        click(plan, R.id.return_back);
        back(alarm, plan);

        TimePeriodPlanSetActivity again = open(alarm, R.id.rl_alarm_push_period_set);
        assertEquals(Arrays.asList(166, 167), ticked(again));
    }

    /** Older firmware: a record time span (every day) from the memory card page. */
    @Test
    public void recordSpanTakenByTheCameraShowsAgain() throws Exception {
        // With only this flag, the record plan row opens the list-style TimePlanSetActivity
        // instead of the hour grid.
        openSettingsPage("{\"multi_time_period_setting_for_recording\":\"Y\"}");
        Activity card = open(page, R.id.sd_card_set_layout);
        TimePlanSetActivity plans = open(card, R.id.record_plan_tv);
        SetTimeSlotActivity slot = open(plans, R.id.tv_add_time_plan);
        // Saved without picking any times, so the slot page's default span is used.
        click(slot, R.id.set_time_for_set_record);
        // The plans page sends the returned slot to the camera and then shows the saved toast.
        back(plans, slot);
        String saved = plans.getString(R.string.language_code_568);
        assertTrue(waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
        // The camera stores stop_time with seconds (23:59:59), while the reopened row shows
        // "00:00-23:59".
        assertEquals("23:59:59", camera.get(66404, "record_schedule").getAsJsonObject().get("stop_time").getAsString());
        plans.findViewById(R.id.return_back).performClick();
        back(card, plans);

        TimePlanSetActivity again = open(card, R.id.record_plan_tv);
        RecyclerView rows = again.findViewById(R.id.rv_time_plan);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        // One saved span gives exactly one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("00:00-23:59", ((TextView) rows.getChildAt(0).findViewById(R.id.tx_time)).getText().toString());
    }

    /** Picks hour:minute in the time picker that the slot page's row opens. */
    private static void pick(Activity slot, int row, int hour, int minute) {
        click(slot, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        View submit = picker.findViewById(R.id.btnSubmit);
        // Relies on the picker layout: the submit button's grandparent holds the wheel container
        // at child 1, with the hour wheel first and the minute wheel second.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minute);
        submit.performClick();
    }

    /**
     * On the page's period row: picks 08:30-20:00 on the slot page, saves it and hands it back; the row shows it and
     * the camera holds it as the schedule field of cmd.
     */
    private void savePeriod(Activity periodPage, int cmd, String field) throws Exception {
        SetTimeSlotActivity slot = open(periodPage, R.id.tv_period);
        pick(slot, R.id.rl_start_time_set_time, 8, 30);
        pick(slot, R.id.rl_end_time_set_time, 20, 0);
        click(slot, R.id.set_time_for_set_record);
        back(periodPage, slot);
        TextView period = periodPage.findViewById(R.id.tv_period);
        // The period row shows seconds, as in "08:30:00-20:00:00"; the test waits because the row
        // updates after the camera answers.
        assertTrue(waitFor(() -> "08:30:00-20:00:00".equals(period.getText().toString())));
        JsonObject schedule = camera.get(cmd, field).getAsJsonObject();
        assertEquals("08:30:00", schedule.get("start_time").getAsString());
        assertEquals("20:00:00", schedule.get("stop_time").getAsString());
    }

    /** Older firmware: the alarm-push period, a span every day. */
    @Test
    public void pushPeriodOfOlderFirmwareReachesTheCamera() throws Exception {
        openSettingsPage("{}");
        Activity alarm = open(page, R.id.rl_sense_warm_layout);
        // With no feature flags, the push period uses command 66406 and field msgpush_schedule.
        savePeriod(open(alarm, R.id.rl_alarm_push_period_set), 66406, "msgpush_schedule");
    }

    /** Older firmware: the light's period in timed light mode. */
    @Test
    public void lightPeriodOfOlderFirmwareReachesTheCamera() throws Exception {
        openSettingsPage("{\"white_light_lamp_light_mode\":\"Y\"}");
        Activity light = open(page, R.id.rl_light_model);
        // Choosing the second light mode is what reveals cl_time_show, so the test waits for it to
        // become visible before opening it.
        click(light, R.id.cl_light_model2);
        assertTrue(waitFor(() -> light.findViewById(R.id.cl_time_show).getVisibility() == View.VISIBLE));
        savePeriod(open(light, R.id.cl_time_show), 66438, "light_schedule");
    }

    @Test
    public void securityPageShowsTheNewPasswordAndTwoDifferentOnesAreRefused() throws Exception {
        openSettingsPage(NEW_FIRMWARE);
        Activity details = open(page, R.id.rl_head);
        Activity security = open(details, R.id.rl_changepwd);
        TextView shown = security.findViewById(R.id.tv_security_pwd);
        // The first text comes from the security_enhance_pwd property seeded in openSettingsPage.
        assertEquals("Old12345", shown.getText().toString());

        ChangeCameraPasswordActivity change = open(security, R.id.rl_change_security_pwd);
        ((EditText) change.findViewById(R.id.et_new_password)).setText("New54321");
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("New54322");
        change.findViewById(R.id.tv_save).performClick();
        // Mismatched entries give the language_code_458 toast, the page stays open, and command
        // 66517 receives nothing during waitFor's whole wait.
        assertEquals(change.getString(R.string.language_code_458), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertFalse(waitFor(() -> camera.getValue(66517) != null));

        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("New54321");
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(waitFor(change::isFinishing));
        // Matching entries close the page and send the new password as the value of 66517.
        assertEquals("New54321", camera.getValue(66517).getAsString());
        back(security, change);
        // The security page updates its shown password only after back delivers the change page's
        // result.
        assertEquals("New54321", shown.getText().toString());
    }
}
