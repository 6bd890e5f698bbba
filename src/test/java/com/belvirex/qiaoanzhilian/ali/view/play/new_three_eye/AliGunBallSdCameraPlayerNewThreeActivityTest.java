package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** SD-card playback of a three-lens camera: the day's clips on the card are shown and played. */
@RunWith(RobolectricTestRunner.class)
public class AliGunBallSdCameraPlayerNewThreeActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @After
    public void live() {
        // the live screen sets this back when the card screen returns to it (request 6)
        PlayerAdapterNew.mCurrentPlayType = 1;
    }

    @Test
    public void cardClipsOfTheDayArePlayed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallSdCameraPlayerNewThreeActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-sd3-1", "Porch", AliPlayerTestSupport.threeLenses(), "iot-sd3-1-a", "iot-sd3-1-b", "iot-sd3-1-c"));
        ActivityController<AliGunBallSdCameraPlayerNewThreeActivity> controller =
                Robolectric.buildActivity(AliGunBallSdCameraPlayerNewThreeActivity.class, intent).setup();
        AliGunBallSdCameraPlayerNewThreeActivity activity = controller.get();
        idleFor(3000);
        // the card records a 10-minute clip each half hour: the day ends with the one of 23:30
        assertEquals(View.GONE, activity.findViewById(R.id.lin_no_card).getVisibility());
        assertEquals("23:40:00", ((TextView) activity.findViewById(R.id.tv_scan_time)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_player_texture_view).getVisibility());

        // once live plays, the user drops the ruler on 12:01, inside the clip of 12:00: all lenses play it
        NewTimeRuleView ruler = activity.findViewById(R.id.timeRuleViewPort);
        ruler.setCurrentTime(12 * 3600 + 60);
        touch(ruler, MotionEvent.ACTION_DOWN);
        touch(ruler, MotionEvent.ACTION_UP);
        idleFor(3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_player_texture_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_card_gun1_bg).getVisibility());

        activity.findViewById(R.id.return_back).performClick();
        controller.pause().stop().destroy();
    }

    @Test
    public void aLowPowerCardFullerThanOnePageShowsTheWholeDay() {
        // a 2-minute clip every 5 minutes: 288 a day, more than one page of 200 packed records
        IoTPlatform.get().cardClips("iot-sd3-2", 5 * 60, 2 * 60);
        JsonObject features = AliPlayerTestSupport.threeLenses();
        features.addProperty("support_new_firmware_with_low_power_consumption", "Y");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallSdCameraPlayerNewThreeActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-sd3-2", "Porch", features, "iot-sd3-2-a", "iot-sd3-2-b", "iot-sd3-2-c"));
        ActivityController<AliGunBallSdCameraPlayerNewThreeActivity> controller =
                Robolectric.buildActivity(AliGunBallSdCameraPlayerNewThreeActivity.class, intent).setup();
        idleFor(3000);
        // the day ends with the clip of 23:55
        assertEquals("23:57:00", ((TextView) controller.get().findViewById(R.id.tv_scan_time)).getText().toString());
        controller.pause().stop().destroy();
    }
}
