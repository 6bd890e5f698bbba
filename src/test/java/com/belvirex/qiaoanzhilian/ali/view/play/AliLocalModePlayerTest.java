/*
 * Tests a platform camera watched over its hotspot, through an ApCamera started in the test and
 * set as DeviceConstant.DEVICE_SERVER_DOMAIN. Each open() is preceded by checkPassword(): the
 * wrong password comes before the first screen, and the right one before the second. The first
 * screen must show no picture. The second must play, send the chosen clarity to the camera, reopen
 * its stream and stop it on back. Both screens are kept in a list, so close() ends every one
 * opened.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.belvirex.apcamera.ApCamera;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A platform camera watched over its hotspot: its stream plays once its password is right, not
 * before; a clarity chosen reaches the camera and the stream is opened again; the screen can be left.
 */
@RunWith(RobolectricTestRunner.class)
public class AliLocalModePlayerTest {
    /**
     * The test opens two screens, so a list keeps each controller for close().
     */
    private final List<ActivityController<AliCameraPlayerActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // Runs once before any test, so the property holds the server URL before any activity is
        // built.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Before
    public void guards() {
        // Runs before each test, ahead of every open().
        AliPlayerTestSupport.freshPlayerGuards();
    }

    /** Leaves the screens as the app does. */
    @After
    public void close() {
        for (ActivityController<AliCameraPlayerActivity> c : opened) {
            // This also ends the screen that back has already set finishing.
            c.pause().stop().destroy();
        }
    }

    /** Checks the password as the hotspot page does before it opens the player. */
    private static void checkPassword(String password) throws InterruptedException {
        // Each callback adds one of three words to the queue.
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        AliLocalModeSettingsCtrl.getInstance().checkPassword(password, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                result.add("correct");
            }

            @Override
            public void chekPasswordError() {
                result.add("error");
            }

            @Override
            public void chekPasswordFail() {
                result.add("fail");
            }
        });
        // The first result, or a 5 s timeout, ends the wait, and the result is thrown away. What
        // the tests check is whether the stream plays afterwards.
        result.poll(5, TimeUnit.SECONDS);
    }

    private AliCameraPlayerActivity open() {
        LocalModeFeaturesResult features = new Gson().fromJson("{\"device_id\":\"ap-ali-1\",\"properties\":{}}", LocalModeFeaturesResult.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", LocalConnectUtil.localConectAliToDeviceBean(features, "Hotspot"));
        opened.add(Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup());
        // Returns the screen just opened, the last one in the list.
        return opened.get(opened.size() - 1).get();
    }

    @Test
    public void streamPlaysWithTheRightPasswordOnlyAndTakesTheClarityChosen() throws Exception {
        ApCamera camera = ApCamera.start();
        camera.setPassword(ApCamera.DEFAULT_PASSWORD);
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        // With the key removed, a "1" found later can only have come from the menu choice.
        camera.settings.remove("StreamVideoQuality");

        checkPassword("wrong");
        AliCameraPlayerActivity refused = open();
        IjkVideoViewAp refusedView = refused.findViewById(R.id.ali_local_live_view);
        // the camera refuses the stream: no picture comes
        idleUntil(refusedView::isPlaying, 1000);
        assertFalse(refusedView.isPlaying());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.player_bg).getVisibility());

        checkPassword(ApCamera.DEFAULT_PASSWORD);
        AliCameraPlayerActivity activity = open();
        IjkVideoViewAp view = activity.findViewById(R.id.ali_local_live_view);
        idleUntil(view::isPlaying, 5000);
        // After play starts, another 2500 ms pass before the cover and play button are checked.
        idleFor(2500);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.player_bg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.play_btn).getVisibility());

        activity.findViewById(R.id.bt_play_portrait_definition).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.high_definition).performClick();
        View cover = activity.findViewById(R.id.player_bg);
        // the camera takes the clarity, and its answer opens the stream again (covered until it plays)
        idleUntil(() -> "1".equals(camera.settings.get("StreamVideoQuality")) && cover.getVisibility() == View.VISIBLE, 5000);
        assertEquals("1", camera.settings.get("StreamVideoQuality"));
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The reopened stream must play with the cover gone.
        idleUntil(() -> view.isPlaying() && cover.getVisibility() == View.GONE, 5000);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, cover.getVisibility());

        // leaving the screen ends the stream (close() then stops and destroys the screens as the app does)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertFalse(view.isPlaying());
    }
}
