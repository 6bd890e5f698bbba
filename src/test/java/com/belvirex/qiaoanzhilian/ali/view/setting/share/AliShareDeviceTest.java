/*
 * Drives the sharing flow for a camera on the IoT platform under Robolectric, against the local
 * server the account support starts once per class. The test types an account on the share screen
 * and waits for that user to appear in the list. It then taps the row to reach the share settings
 * screen and cancels the share there. RESULT_OK on the finishing settings screen is the only
 * evidence checked that the cancel went through.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import static com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerTestSupport.aliCamera;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a camera of the IoT platform: the platform keeps who it is shared with until the share is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AliShareDeviceTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void shareIsListedAndCancelled() {
        Intent start = new Intent().putExtra("DEVICE_INFO", aliCamera("iot-share-1", "Hall"));
        NewShareDeviceActivity activity = Robolectric.buildActivity(NewShareDeviceActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.listview);

        ((EditText) activity.findViewById(R.id.et_clear_edittext)).setText("friend@example.com");
        activity.findViewById(R.id.tv_ok).performClick();
        // The adapter can still be null until the server's answer arrives, so the null check
        // guards the count; the wait ends at exactly one row, the user just shared with.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        // Tapping the row only starts the settings screen, so its Intent is taken from the shadow
        // and the screen is built from it, keeping the extras the share list put in.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        ShareSettingActivity setting = Robolectric.buildActivity(ShareSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.tv_delete_share).performClick();
        await(setting::isFinishing);
        // the platform knew the share: cancelling it went through
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }
}
