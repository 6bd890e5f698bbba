/*
 * Checks that CaptureActivity returns the text of a QR code it sees. The activity is started, the
 * test waits once and confirms the activity is still open. A QR bitmap encoding "share:user42" is
 * then shown to the scan view through RemoteView.showToCamera. The test waits until the activity
 * finishes, then checks for RESULT_OK and the text under the "result" extra.
 */
package com.raldatro.lib_qrcode.activity;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.hms.hmsscankit.RemoteView;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The scanner other screens open hands back the text of the QR code the camera sees. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @After
    public void tearDown() {
        // AddDeviceTestSupport's teardown runs after each test, whether it passed or failed.
        com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.tearDown();
    }

    @Test
    public void returnsScannedText() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        // The condition is already true, so this call serves only as one wait before checking that
        // the scanner has not closed by itself.
        awaitTicking(() -> true);
        assertFalse(activity.isFinishing());

        Bitmap code = EncodingUtils.createQRCode("share:user42", 400, 400, null);
        RemoteView.showToCamera(code);
        // Waits until the activity finishes itself after reading the code.
        awaitTicking(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("share:user42", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
