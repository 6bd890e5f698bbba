package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.idleFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: live view of a three-lens platform camera: the other lenses' pictures replace their placeholders. */
@RunWith(RobolectricTestRunner.class)
public class AliGunBallCameraPlayerNewThreeActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    @Test
    public void allLensesPlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallCameraPlayerNewThreeActivity.class)
                .putExtra("DEVICE_INFO", aliCamera("iot-3e-1", "Gate", AliPlayerTestSupport.threeLenses(), "iot-3e-1-a", "iot-3e-1-b", "iot-3e-1-c"));
        AliGunBallCameraPlayerNewThreeActivity activity = Robolectric.buildActivity(AliGunBallCameraPlayerNewThreeActivity.class, intent).setup().get();
        idleFor(3000);
        assertEquals(View.GONE, activity.findViewById(R.id.img_gun_bg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_gun2_bg).getVisibility());
    }
}
