/*
 * Checks that each agreement link on the sign-in page starts CommonProblemActvity with the
 * matching agreement URL. This class never calls AccountTestSupport.agreed, so the first-start
 * ProtocolPromptDialog is up when the single LoginActivity is built. tapLink finds a link string
 * inside a sentence, calls the ClickableSpan laid over it and reads the Intent that was started.
 * The same helper then covers the sentence beside the agreement box and the
 * PrivacyPolicyConfirmDialog that a sign-in click raises while the box is unticked.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.PrivacyPolicyConfirmDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in page's agreement sentences: each link string in them opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @BeforeClass
    public static void server() {
        // Runs once before the class's tests: startServer sets the app's API domain property to
        // the local server's URL, so every activity built later talks to it.
        AccountTestSupport.startServer();
    }

    /**
     * Returns the first dialog of the given type that Robolectric recorded as shown and that is
     * still showing. A dialog that was shown and then dismissed is skipped, and if none matches
     * the test fails with the type's simple name.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the link laid over the link string in the sentence and returns the page it opens. */
    private static Intent tapLink(LoginActivity activity, TextView sentence, int linkString) {
        String link = activity.getString(linkString);
        Spanned text = (Spanned) sentence.getText();
        // indexOf finds only the first occurrence of the link text, so a repeated link string
        // would be tested at its first place in the sentence.
        int start = text.toString().indexOf(link);
        assertTrue(link, start >= 0);
        // getSpans returns every span that overlaps the range, so a span covering exactly the link
        // text or a wider one is found; the first returned is the one tapped.
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertTrue(link, spans.length > 0);
        // Calling onClick directly skips touch dispatch. The span's own handler starts the page,
        // and the shadow then reports that Intent as the next started activity.
        spans[0].onClick(sentence);
        // getNextStartedActivity consumes the Intent, so each tap is checked against a new one. If
        // the tap started nothing, opened is null and getComponent throws.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonProblemActvity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void agreementSentencesOpenTheirPages() {
        // setup() runs create, start, resume and visible, so the prompt dialog is already showing
        // when the checks begin.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String pkg = activity.getPackageName();

        // the first start's prompt
        Dialog prompt = shown(ProtocolPromptDialog.class);
        TextView promptText = prompt.findViewById(R.id.tx_protocol_prompt);
        // Expected URLs come from CommonManager for this package rather than being fixed strings,
        // so the test follows whatever that class builds.
        assertEquals(CommonManager.getServiceAgreementUrl(pkg),
                tapLink(activity, promptText, R.string.raldatro_user_agreement).getStringExtra("url"));
        assertEquals(CommonManager.getPrivacyAgreementPolicyUrl(pkg),
                tapLink(activity, promptText, R.string.raldatro_privacy_policy).getStringExtra("url"));

        // the sentence beside the agreement box
        TextView agree = activity.findViewById(R.id.tx_agree);
        assertEquals(CommonManager.getPrivacyAgreementPolicyUrl(pkg),
                tapLink(activity, agree, R.string.language_code_2066).getStringExtra("url"));
        assertEquals(CommonManager.getServiceAgreementUrl(pkg),
                tapLink(activity, agree, R.string.language_code_1109).getStringExtra("url"));

        // signing in without ticking the box asks in a bottom sheet
        AccountTestSupport.clicksEnabled();
        // The click helper idles the main looper afterwards, so the bottom sheet it raises is
        // already showing when shown() searches for it.
        AccountTestSupport.click(activity.findViewById(R.id.tv_login));
        TextView sheetText = shown(PrivacyPolicyConfirmDialog.class).findViewById(R.id.content_tv);
        assertEquals(CommonManager.getPrivacyAgreementPolicyUrl(pkg),
                tapLink(activity, sheetText, R.string.language_code_293).getStringExtra("url"));
        assertEquals(CommonManager.getServiceAgreementUrl(pkg),
                tapLink(activity, sheetText, R.string.language_code_1112).getStringExtra("url"));
    }
}
