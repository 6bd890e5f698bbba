/*
 * Tests of the one-lens player: PTZ, snapshot, recording, talk, clarity, presets and cruise should
 * reach the platform camera or the album, and the camera's reports should reach the screen.
 * IoTPlatform.get() is queried for what each action left on the camera. Every test opens the
 * screen through open(), which keeps the controller so close() can end the activity afterwards.
 * The API server starts once for the class, and its URL is in the "belvirex.api" property before
 * any activity is built. File checks compare folder listings taken before and after an action.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.layout;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Live view of a one-lens platform camera: PTZ, snapshot, recording, talk, clarity, presets
 * and cruise reach the camera or the album, its reports reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AliCameraPlayerActivityTest {

    /**
     * Set only by open() and read by close(). JUnit builds a new instance for each test, so this
     * is null again at the start of every test.
     */
    private ActivityController<AliCameraPlayerActivity> controller;

    @BeforeClass
    public static void server() {
        // Runs once before any test, so the property holds the server URL before the first
        // activity is built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void guards() {
        // Runs before each test and so before open() builds the activity.
        AliPlayerTestSupport.freshPlayerGuards();
    }

    @After
    public void close() {
        if (controller != null) {
            // Ends the lifecycle in reverse of setup()'s create, start and resume. Without it the
            // activity would outlive its test.
            controller.pause().stop().destroy();
        }
    }

    private AliCameraPlayerActivity open(NewDeviceInfo camera) {
        // The camera goes in under the "DEVICE_INFO" key. That key must match what the activity
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", camera);
        controller = Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup();
        // Each test's first action happens only after these 3000 ms of idling that follow setup().
        idleFor(3000);
        return controller.get();
    }

    /** The file of the folder that was not there before, with something in it. */
    private static File added(String dir, List<String> before, String suffix) {
        // listFiles() returns null when the folder does not exist, so a missing folder yields no
        // result instead of an exception.
        File[] files = new File(dir).listFiles();
        for (File f : files == null ? new File[0] : files) {
            // A file counts only if it is new, has the suffix and is not empty. For example, with
            // before = [a.png] and a folder holding a.png, b.png (0 bytes) and c.png (120 bytes),
            // the result is c.png.
            if (!before.contains(f.getName()) && f.getName().endsWith(suffix) && f.length() > 0) {
                return f;
            }
        }
        return null;
    }

    private static List<String> names(String dir) {
        String[] names = new File(dir).list();
        // A missing folder gives an empty list, so added() then treats every file it later finds
        // as new.
        return names == null ? Collections.emptyList() : Arrays.asList(names);
    }

    @Test
    public void ptzGoesToTheCameraAndItsQualityReportIsShown() {
        AliCameraPlayerActivity activity = open(aliCamera("iot-live-1", "Porch"));

        View up = activity.findViewById(R.id.iv_ptz_control_top);
        touch(up, MotionEvent.ACTION_DOWN);
        // the finger stays on the button until the camera moves (the repeat runs on real time)
        AliPlayerTestSupport.idleUntil(() -> IoTPlatform.get().ptzMoves("iot-live-1") >= 1, 5000);
        // Releasing the button must raise the move count to at least 2, beyond the one seen while
        // it was held.
        touch(up, MotionEvent.ACTION_UP);
        AliPlayerTestSupport.idleUntil(() -> IoTPlatform.get().ptzMoves("iot-live-1") >= 2, 5000);
        // The waits above do not fail the test themselves. This assertion fails if the count never
        // reached 2.
        assertTrue(IoTPlatform.get().ptzMoves("iot-live-1") >= 2);

        // The quality change comes from the camera side through SettingsCtrl, not from the screen.
        // The label must follow it to the string for quality 2.
        SettingsCtrl.getInstance().updateSettings("iot-live-1", Collections.singletonMap("StreamVideoQuality", 2));
        idleFor(1000);
        assertEquals(activity.getString(R.string.language_code_422),
                ((TextView) activity.findViewById(R.id.bt_play_portrait_definition)).getText().toString());
    }

    @Test
    public void snapshotAndRecordingLandInTheAlbumFolders() throws Exception {
        // External storage is mounted with 500,000 of 1,000,000 blocks free. The app then finds
        // storage and room for capture and recording.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        // The permissions are granted in advance, so no permission request interrupts the clicks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AliCameraPlayerActivity activity = open(aliCamera("iot-live-2", "Hall"));
        // The listings are taken after the screen opens and before any click. Files left by
        // earlier runs are then ignored by added().
        List<String> pictures = names(PathConfig.CAPTURE);
        List<String> recordings = names(PathConfig.PATH_RECORD);

        activity.findViewById(R.id.iv_port_shotscreen).performClick();
        idleFor(1000);
        assertNotNull(added(PathConfig.CAPTURE, pictures, ".png"));

        TextView record = activity.findViewById(R.id.record_vertical_iv);
        record.performClick();
        // The button is disabled at once when recording starts. The loop below waits for it to
        // come back.
        assertFalse(record.isEnabled());
        // the record timer lets the recording be stopped after 1.5 s
        long end = System.nanoTime() + 5_000_000_000L;
        // The loop is bounded by 5 s of real time. Thread.sleep lets that real time pass, while
        // idleFor runs the posted work.
        while (!record.isEnabled() && System.nanoTime() < end) {
            idleFor(500);
            Thread.sleep(20);
        }
        record.performClick();
        // No idle follows the stop click, so the .mp4 file must be there when performClick
        // returns.
        assertNotNull(added(PathConfig.PATH_RECORD, recordings, ".mp4"));
    }

    @Test
    public void talkStartsAfterTheOneTimeTip() {
        // With this flag true, the first talk press shows the tip instead of starting talk.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AliCameraPlayerActivity activity = open(aliCamera("iot-live-3", "Gate"));
        View talk = activity.findViewById(R.id.intercom_port_iv);
        TextView label = activity.findViewById(R.id.tv_port_talk);

        talk.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The first press must show exactly this tip.
        assertTrue(tip instanceof WhistlingNoiseDialog && tip.isShowing());
        tip.dismiss();
        // After the tip is dismissed, the label still shows the string it showed before talk.
        assertEquals(activity.getString(R.string.language_code_1969), label.getText().toString());

        talk.performClick();
        idleFor(1000);
        // The second press opens no new dialog, so the latest dialog is still the dismissed tip.
        // This proves it shows only once.
        assertTrue(ShadowDialog.getLatestDialog() == tip);
        assertEquals(activity.getString(R.string.language_code_453), label.getText().toString());
    }

    @Test
    public void clarityPresetsAndCruiseReachTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both features are set to "Y", so the preset panel and the cruise entry are available for
        // this camera.
        JsonObject features = new JsonObject();
        features.addProperty("preset_positions", "Y");
        features.addProperty("cruise_setting", "Y");
        // A preset named "Gate" is put on the camera before the screen opens, so the panel's first
        // list holds one preset.
        IoTPlatform.get().invokeService("iot-live-4", "SetPresetPosition", new JSONObject().put("name", "Gate"));
        AliCameraPlayerActivity activity = open(aliCamera("iot-live-4", "Drive", features));

        activity.findViewById(R.id.bt_play_portrait_definition).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.high_definition).performClick();
        idleFor(1000);
        // Choosing high_definition in the menu must leave StreamVideoQuality at 1 on the camera.
        // The label must then show the string for that value.
        assertEquals(1, ((Number) IoTPlatform.get().property("iot-live-4", "StreamVideoQuality")).intValue());
        assertEquals(activity.getString(R.string.language_code_423),
                ((TextView) activity.findViewById(R.id.bt_play_portrait_definition)).getText().toString());

        activity.findViewById(R.id.tx_preset_point).performClick();
        idleFor(1000);
        RecyclerView presets = activity.findViewById(R.id.rl_preset_position).findViewById(R.id.recycleview);
        layout(presets);
        // The list holds the presets plus one more item at the end. The seeded "Gate" plus that
        // item gives 2. Clicking the last item opens the naming dialog.
        assertEquals(2, presets.getAdapter().getItemCount());
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_tip_input)).setText("Door");
        name.findViewById(R.id.tv_tip_ok).performClick();
        idleFor(1000);
        assertTrue(IoTPlatform.get().invokeService("iot-live-4", "GetPresetPosition", new JSONObject()).contains("Door"));
        // Gate, Door and the extra item make 3.
        assertEquals(3, presets.getAdapter().getItemCount());

        activity.findViewById(R.id.tx_cruise_set).performClick();
        Intent cruise = shadowOf(activity).getNextStartedActivity();
        assertEquals(CruiseSetActivity.class.getName(), cruise.getComponent().getClassName());
        // Cruise receives only the real presets, Gate and Door, so the extra item is not in the
        // list.
        assertEquals(2, ((List<?>) cruise.getSerializableExtra("preset_position_list")).size());

        // "Gate" picked in edit mode and deleted: the camera drops it, the panel follows
        View panel = activity.findViewById(R.id.rl_preset_position);
        panel.findViewById(R.id.tx_edit).performClick();
        layout(presets);
        // Position 0 is "Gate", the preset that was seeded first.
        presets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        panel.findViewById(R.id.tx_delete).performClick();
        idleFor(1000);
        assertFalse(IoTPlatform.get().invokeService("iot-live-4", "GetPresetPosition", new JSONObject()).contains("Gate"));
        // Door plus the extra item are left, which gives 2.
        assertEquals(2, presets.getAdapter().getItemCount());
    }
}
