package com.belvirex.qiaoanzhilian.ali.view.play;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job 1: live view of a one-lens platform camera: PTZ reaches the camera, its reports reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class AliCameraPlayerActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void ptzGoesToTheCameraAndItsQualityReportIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-live-1", "Porch"));
        AliCameraPlayerActivity activity = Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup().get();
        idleFor(3000);

        View up = activity.findViewById(R.id.iv_ptz_control_top);
        touch(up, MotionEvent.ACTION_DOWN);
        idleFor(1000);
        touch(up, MotionEvent.ACTION_UP);
        idleFor(1000);
        assertTrue(IoTPlatform.get().ptzMoves("iot-live-1") >= 2);

        SettingsCtrl.getInstance().updateSettings("iot-live-1", Collections.singletonMap("StreamVideoQuality", 2));
        idleFor(1000);
        assertEquals(activity.getString(R.string.language_code_422),
                ((TextView) activity.findViewById(R.id.bt_play_portrait_definition)).getText().toString());
    }
}
