/*
 * Opens the two-lens SD-card playback screen for a platform camera and checks the day read from
 * the card. The no-card notice must be hidden, the scan time must sit at the end of the last clip,
 * and the player surface must stay hidden until a time is chosen. Moving the ruler to a time
 * inside a clip and tapping it must then show the player surface.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SD-card playback of a two-lens camera: the day's clips on the card are shown and played. */
@RunWith(RobolectricTestRunner.class)
public class AliGunBallSdCameraPlayerActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @After
    public void live() {
        // The static flag outlives the activity within the test JVM, so it is cleared after each
        // test.
        PlayerGunBallInteractor.isShowSdPlayback = false;
    }

    @Test
    public void cardClipsOfTheDayArePlayed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallSdCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-sd-1", "Shed", AliPlayerTestSupport.twoLenses(), "iot-sd-1-gun", "iot-sd-1-ball"));
        AliGunBallSdCameraPlayerActivity activity = Robolectric.buildActivity(AliGunBallSdCameraPlayerActivity.class, intent).setup().get();
        idleFor(3000);
        // the card records a 10-minute clip each half hour: the day ends with the one of 23:30
        assertEquals(View.GONE, activity.findViewById(R.id.li_sd_card_is_not_detected_or_abnormal).getVisibility());
        // Clips start each half hour and last ten minutes, so the last one starts at 23:30 and
        // ends at 23:30 + 0:10 = 23:40:00.
        assertEquals("23:40:00", ((TextView) activity.findViewById(R.id.tv_scan_time)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_player_texture_view).getVisibility());

        // the user drops the ruler on 12:01, inside the clip of 12:00
        TimeRuleView ruler = activity.findViewById(R.id.timeRuleViewPort);
        // The time is in seconds from midnight: 12 * 3600 + 60 = 43260, which is 12:01.
        ruler.setCurrentTime(12 * 3600 + 60);
        // A down and then an up at the ruler's corner, like a finger lifted after moving it.
        touch(ruler, MotionEvent.ACTION_DOWN);
        touch(ruler, MotionEvent.ACTION_UP);
        idleFor(3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_player_texture_view).getVisibility());
    }
}
