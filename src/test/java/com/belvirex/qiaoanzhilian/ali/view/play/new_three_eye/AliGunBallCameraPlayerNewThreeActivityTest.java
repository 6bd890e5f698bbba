/*
 * Starts the three-lens live player with a camera that has the threeLenses features and three lens
 * iotIds, then lets the looper run for three seconds. It checks that both extra lens placeholders
 * are hidden. It then clicks the card playback entry and checks that the started intent names the
 * three-lens SD playback screen and carries the same device uid.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live view of a three-lens platform camera, the other lenses' pictures replacing their placeholders, and its SD-card playback opened from it. */
@RunWith(RobolectricTestRunner.class)
public class AliGunBallCameraPlayerNewThreeActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Test
    public void allLensesPlayAndPlaybackOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallCameraPlayerNewThreeActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-3e-1", "Gate", AliPlayerTestSupport.threeLenses(), "iot-3e-1-a", "iot-3e-1-b", "iot-3e-1-c"));
        AliGunBallCameraPlayerNewThreeActivity activity = Robolectric.buildActivity(AliGunBallCameraPlayerNewThreeActivity.class, intent).setup().get();
        idleFor(3000);
        assertEquals(View.GONE, activity.findViewById(R.id.img_gun_bg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_gun2_bg).getVisibility());

        activity.findViewById(R.id.lin_card_playback).performClick();
        // The next started intent is only read, not launched; its uid equals the iot_id because
        // aliEntry sets uid to the iotId.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliGunBallSdCameraPlayerNewThreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("iot-3e-1", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }
}
