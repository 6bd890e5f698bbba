/*
 * Walks from the bound-device page to its help screen under Robolectric. BleHasBeenBoundActivity
 * is built with a device id and masked phone, its common-causes link is tapped, and the queued
 * intent is checked for CommonCausesActivity. That same intent then builds the help page, whose
 * title and back button are checked. AccountTestSupport starts the server once per class and runs
 * its click setup before each test.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "common causes" help from the device-already-bound page. */
@RunWith(RobolectricTestRunner.class)
public class CommonCausesTest {

    /** The page asks the server whether customer service is offered. */
    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void boundPageOpensTheCommonCauses() {
        Intent bound = new Intent().putExtra("deviceId", "BLEUID0001").putExtra("phone", "138****0000");
        // setup() drives create, start and resume, so the views exist before the click.
        BleHasBeenBoundActivity page = Robolectric.buildActivity(BleHasBeenBoundActivity.class, bound).setup().get();
        AccountTestSupport.click(page.findViewById(R.id.tv_common_causes));
        // The click only queues the intent; nothing is launched, so the test builds the help page
        // from it below.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonCausesActivity.class.getName(), open.getComponent().getClassName());

        CommonCausesActivity help = Robolectric.buildActivity(CommonCausesActivity.class, open).setup().get();
        assertEquals(help.getString(R.string.common_causes_title),
                ((TextView) help.findViewById(R.id.title_tv)).getText().toString());
        AccountTestSupport.click(help.findViewById(R.id.return_back));
        // Back has called finish(); the activity is finishing but not yet destroyed.
        assertTrue(help.isFinishing());
    }
}
