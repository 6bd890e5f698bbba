/*
 * Checks sign-in with the account signed in on the phone, which these tests supply through the
 * "lenovoid.account" system property. The class points the app's API domain at a local server
 * once. Each test then builds the login screen and taps login. The property is cleared after every
 * test, so a test that does not set it sees no account. With an account present the screen signs
 * in and starts the main device list; without one nothing is started.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-in with the Lenovo ID signed in on the phone (the Lenovo ID stand-in). */
@RunWith(RobolectricTestRunner.class)
public class LenovoLoginActivityTest {

    @BeforeClass
    public static void server() {
        // Set before any activity is built, so the app sends its calls to the local server's url.
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, ApiServer.start().url());
    }

    @After
    public void noLenovoAccount() {
        // Without this, the account set by one test would still be present in the next test run in
        // the same JVM.
        System.clearProperty("lenovoid.account");
    }

    private static Intent awaitStarted(LenovoLoginActivity activity) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds, before
        // it gives up and returns null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void signInWithTheLenovoId() throws Exception {
        System.setProperty("lenovoid.account", "8613800138000");
        LenovoLoginActivity activity = Robolectric.buildActivity(LenovoLoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login).performClick();

        Intent next = awaitStarted(activity);
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The phone number stored after sign-in equals the property's value, and a non-empty token
        // was saved.
        assertEquals("8613800138000", AccountManager.getPhone());
        assertFalse(AccountManager.getToken().isEmpty());
    }

    @Test
    public void noLenovoIdNoSignIn() {
        LenovoLoginActivity activity = Robolectric.buildActivity(LenovoLoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login).performClick();
        // One idle pass runs the work the tap posted before the test checks that nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
