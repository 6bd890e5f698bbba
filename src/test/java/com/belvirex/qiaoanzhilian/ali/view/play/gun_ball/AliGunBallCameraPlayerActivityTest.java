/*
 * Drives the two-lens live player under Robolectric and follows it to SD-card playback. A platform
 * camera entry with two lens iotIds is passed to the activity as the DEVICE_INFO extra, and the
 * main looper runs for three seconds. The test then checks that the placeholder is gone and that
 * the SD-card button starts the playback screen with the same device. The API server is started
 * once for the class, and clicks are enabled again before each test.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live view of a two-lens camera, both lenses playing, and its SD-card playback opened from it. */
@RunWith(RobolectricTestRunner.class)
public class AliGunBallCameraPlayerActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    /**
     * Runs before each test, so every test starts with clicks enabled, whatever an earlier one
     * left.
     */
    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void bothLensesPlayAndPlaybackOpens() {
        NewDeviceInfo camera = aliCamera("iot-gb-1", "Yard", AliPlayerTestSupport.twoLenses(), "iot-gb-1-gun", "iot-gb-1-ball");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallCameraPlayerActivity.class)
                .putExtra("DEVICE_INFO", camera);
        AliGunBallCameraPlayerActivity activity = Robolectric.buildActivity(AliGunBallCameraPlayerActivity.class, intent).setup().get();
        // Three seconds of main-looper time let posted work, such as the lenses starting to play,
        // run before the check.
        idleFor(3000);
        // the second lens' picture replaces its placeholder once it plays
        assertEquals(View.GONE, activity.findViewById(R.id.img_gun_bg).getVisibility());

        activity.findViewById(R.id.rl_sd_card_record).performClick();
        // The intent is only read, and the playback screen is never built, so the test checks only
        // its class and the device it carries.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliGunBallSdCameraPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("iot-gb-1", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }
}
