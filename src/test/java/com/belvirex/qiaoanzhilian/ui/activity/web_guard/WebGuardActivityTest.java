/*
 * Checks that a web live-view password typed and saved on WebGuardActivity reaches the camera made
 * by MqttTestSupport and is shown again. The test creates a camera for a uid, opens the page with
 * that uid and saves the password. It waits until tv_password shows the password and reads it back
 * from the camera. Then it finishes the page and opens a new one for the same uid.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web live-view password saved goes to the camera, which gives it to the page reopened. */
@RunWith(RobolectricTestRunner.class)
public class WebGuardActivityTest {

    /**
     * Held so tearDown can stop it; it stays null if a test fails before creating it, which the
     * null check covers.
     */
    private MqttCamera camera;

    @Before
    public void setUp() {
        // Called before each test, ahead of any camera or activity that test creates.
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
    }

    /** Opens the page the way the settings page does (NewDeviceSettingActivity.ToWebLiveActivity). */
    private static WebGuardActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebGuardActivity.class);
        intent.putExtra("uid", uid);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test reads them.
        return Robolectric.buildActivity(WebGuardActivity.class, intent).setup().get();
    }

    @Test
    public void savedPasswordIsKeptByTheCameraAndShownOnReopen() throws Exception {
        camera = MqttTestSupport.camera("uid-web");
        WebGuardActivity activity = open("uid-web");
        ((EditText) activity.findViewById(R.id.et_password)).setText("Web12345");
        activity.findViewById(R.id.tv_save).performClick();
        TextView shown = activity.findViewById(R.id.tv_password);
        // waitFor returns whether the text matched in time, and assertTrue turns a timeout into a
        // failure.
        assertTrue(waitFor(() -> "Web12345".equals(shown.getText().toString())));
        assertEquals("Web12345", camera.get(66441, "password").getAsString());
        activity.finish();

        // The second page is a new instance built after the first one finished, yet it must show
        // the same password.
        TextView reopened = open("uid-web").findViewById(R.id.tv_password);
        assertTrue(waitFor(() -> "Web12345".equals(reopened.getText().toString())));
    }
}
