/*
 * Follows the first run from the launcher. It confirms that the launcher entry is LoginActivity,
 * opens it with the SDKs not yet started, then works the consent dialog and the sign-in controls
 * by clicks. It checks that consent is stored only after the box is ticked, and that the SDKs
 * start, with isInit set and api created, on sign-in but not on consent.
 */
package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher opens the sign-in screen, which asks for the privacy consent on the first run. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, ApiServer.start().url());
    }

    @Test
    public void firstStartAsksForConsentAndSignInStartsTheSdks() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        // Cleared so this run starts as a new process would, with no SDKs started yet.
        ComponentManager.isInit = false;

        Activity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_login).isShown());

        Dialog prompt = null;
        // The last ProtocolPromptDialog among the shown dialogs is kept, so any other dialogs
        // shown at the same time are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProtocolPromptDialog) {
                prompt = d;
            }
        }
        assertTrue(prompt != null && prompt.isShowing());
        assertFalse(ComponentManager.isAreePrivacyPolicy());

        // Confirm is pressed first with the box unticked, and the dialog must stay open.
        // tx_agree_tips then ticks the box, so the second confirm closes the dialog and stores
        // consent.
        prompt.findViewById(R.id.bt_confirm).performClick();
        assertTrue("confirm needs the box ticked", prompt.isShowing());
        prompt.findViewById(R.id.tx_agree_tips).performClick();
        prompt.findViewById(R.id.bt_confirm).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ComponentManager.isAreePrivacyPolicy());

        // Consent alone must not start the SDKs.
        assertFalse(ComponentManager.isInit);
        // iv_select is ticked before tv_login; idling afterwards lets the sign-in work start the
        // SDKs before isInit is read.
        activity.findViewById(R.id.iv_select).performClick();
        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ComponentManager.isInit);
        assertTrue(ComponentManager.api != null);
    }
}
