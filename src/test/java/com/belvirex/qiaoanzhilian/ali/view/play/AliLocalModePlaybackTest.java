/*
 * Tests a platform camera reached over its hotspot, through an ApCamera started for the test and
 * set as DeviceConstant.DEVICE_SERVER_DOMAIN. The steps run in a fixed order. First the password
 * is checked and the test waits for the correct result. Then the screen opens and the test waits
 * for the stream. Next a preset is added and deleted on the camera. Finally the history loads the
 * card's day, and a ruler drop makes the camera play from an offset that the test reads back.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleUntil;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.layout;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apcamera.ApCamera;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.constant.LocalModeFeatureCode;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;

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

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Over the camera's hotspot, presets are set on the camera, and the history shows the day's clips of its card and one plays. */
@RunWith(RobolectricTestRunner.class)
public class AliLocalModePlaybackTest {

    /**
     * Set by the test and read by close(), which ends the activity after the test.
     */
    private ActivityController<AliCameraPlayerActivity> controller;

    @BeforeClass
    public static void server() {
        // Runs once before any test, so the property holds the server URL before the activity is
        // built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void clicks() {
        AccountTestSupport.clicksEnabled();
    }

    @After
    public void close() {
        if (controller != null) {
            // Ends the lifecycle in reverse of setup(), so no activity outlives its test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void presetsAndACardClipOfTheDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ApCamera camera = ApCamera.start();
        camera.setPassword(ApCamera.DEFAULT_PASSWORD);
        // The field is static, so the camera's URL stays set for any later code in the same
        // process.
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        // Only the correct-password callback counts down. After an error or a failure, await times
        // out after 5 s and the assertTrue below fails.
        CountDownLatch checked = new CountDownLatch(1);
        AliLocalModeSettingsCtrl.getInstance().checkPassword(ApCamera.DEFAULT_PASSWORD, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                checked.countDown();
            }

            @Override
            public void chekPasswordError() {
            }

            @Override
            public void chekPasswordFail() {
            }
        });
        assertTrue(checked.await(5, TimeUnit.SECONDS));

        LocalModeFeaturesResult features = new Gson().fromJson("{\"device_id\":\"ap-ali-2\",\"properties\":{}}", LocalModeFeaturesResult.class);
        // The device is built from a result with an empty property map, named "Hotspot".
        NewDeviceInfo device = LocalConnectUtil.localConectAliToDeviceBean(features, "Hotspot");
        // the camera keeps presets (feature 10048)
        device.getDeviceInfo().setDeviceFeatures(Collections.singletonMap(LocalModeFeatureCode.preset_positions, "Y"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", device);
        controller = Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup();
        AliCameraPlayerActivity activity = controller.get();
        IjkVideoViewAp view = activity.findViewById(R.id.ali_local_live_view);
        // Unlike the cloud tests, this waits on the stream itself, for up to 5000 ms, rather than
        // for a fixed time.
        idleUntil(view::isPlaying, 5000);

        // presets are the camera's own: its list (none yet) shows, "Door" is added on it, then deleted
        activity.findViewById(R.id.tx_preset_point).performClick();
        RecyclerView presets = activity.findViewById(R.id.rl_preset_position).findViewById(R.id.recycleview);
        idleFor(500);
        layout(presets);
        // With no presets, the only item is the one that opens the naming dialog.
        assertEquals(1, presets.getAdapter().getItemCount());
        presets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_tip_input)).setText("Door");
        name.findViewById(R.id.tv_tip_ok).performClick();
        // Door plus the naming item make 2.
        idleUntil(() -> presets.getAdapter().getItemCount() == 2, 5000);
        layout(presets);
        // The new preset sits at position 0, ahead of the naming item.
        assertEquals("Door", ((TextView) presets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tx_name)).getText().toString());
        View panel = activity.findViewById(R.id.rl_preset_position);
        panel.findViewById(R.id.tx_edit).performClick();
        layout(presets);
        presets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        panel.findViewById(R.id.tx_delete).performClick();
        // Only the naming item is left after the delete.
        idleUntil(() -> presets.getAdapter().getItemCount() == 1, 5000);
        assertEquals(1, presets.getAdapter().getItemCount());
        // The panel is closed before the history is opened.
        panel.findViewById(R.id.iv_close).performClick();

        // the history asks the camera for its card, then for the day's clips: one of 10 minutes each half hour
        activity.findViewById(R.id.rl_camera_player_check_history).performClick();
        TextView scanTime = activity.findViewById(R.id.tv_scan_time);
        // The last clip starts at 23:30 and runs 10 minutes, so the label must reach 23:40:00.
        idleUntil(() -> "23:40:00".equals(scanTime.getText().toString()), 5000);
        assertEquals("23:40:00", scanTime.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sd_card_error).getVisibility());

        // the user drops the ruler on 12:01, inside the clip of 12:00: that clip plays from its second minute
        TimeRuleView ruler = activity.findViewById(R.id.timeRuleViewPort);
        ruler.setCurrentTime(12 * 3600 + 60);
        touch(ruler, MotionEvent.ACTION_DOWN);
        touch(ruler, MotionEvent.ACTION_UP);
        // Clips are 1800 s apart, so the remainder shows where playback started inside a clip. For
        // example, 43260 = 24 * 1800 + 60 gives 60, which is the second minute of the 12:00 clip.
        idleUntil(() -> camera.playedFrom() % 1800 == 60 && view.isPlaying(), 5000);
        assertEquals(60, camera.playedFrom() % 1800);
        assertTrue(view.isPlaying());
        idleFor(2500);
        // After 2500 ms more, the cover must be gone from over the playing clip.
        assertEquals(View.GONE, activity.findViewById(R.id.player_bg).getVisibility());
    }
}
