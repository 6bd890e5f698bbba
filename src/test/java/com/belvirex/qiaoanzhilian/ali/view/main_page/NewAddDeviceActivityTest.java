/*
 * Opens the add-device screen, taps the 4G entry and checks that it starts the QR scanner for a
 * result with the scan request code. It then taps the wired entry and checks that it starts the
 * wired preparation screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The add-device screen leads to the way of adding chosen. */
@RunWith(RobolectricTestRunner.class)
public class NewAddDeviceActivityTest {

    @BeforeClass
    public static void servers() {
        // Starts the servers the add-device path talks to, once for the whole class.
        AddDeviceTestSupport.startServers();
    }

    @org.junit.After
    public void tearDown() {
        // Runs after each test to undo what opening the add screen set up.
        com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.tearDown();
    }

    @Test
    public void fourGOpensScannerAndWiredOpensPreparation() throws Exception {
        NewAddDeviceActivity activity = AddDeviceTestSupport.openAddScreen();
        activity.findViewById(R.id.four_g_layout).performClick();
        // The scanner is started for a result, so it is read from the for-result queue along with
        // its request code.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrCodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(Router.REQUEST_CODE_SCAN, scan.requestCode);
        // Emptied so the next started activity read below can only come from the wired tap.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.wired_layout).performClick();
        Intent wired = shadowOf(activity).getNextStartedActivity();
        assertEquals(WiredPrepareActivity.class.getName(), wired.getComponent().getClassName());
    }
}
