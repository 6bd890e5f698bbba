/*
 * Tests the about-us screens. It checks which address CommonProblemActvity loads, that
 * OtherSetActivity stores the ad switch only on save, the disclaimer's licence text, and the
 * privacy page's title and back button. loaded() starts CommonProblemActvity with a URL and a
 * title through its own startWith intent. It then waits until the WebView has loaded something and
 * returns that address. With the agreement and policy titles, the address loaded is a server path,
 * not the one given; with any other title the given URL loads unchanged.
 */
package com.belvirex.biz.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FAQ and agreement pages, the disclaimer and policy pages, and the ad switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * The test server is started once for the whole class.
     */
    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    /**
     * The page is started with the exact intent startWith built, with an empty fourth argument.
     * The wait covers a load that happens only after an asynchronous step.
     */
    private static String loaded(String url, String title) {
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        CommonProblemActvity.startWith(from, url, title, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CommonProblemActvity page = Robolectric.buildActivity(CommonProblemActvity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        AccountTestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void agreementAddressComesFromTheServerOtherPagesLoadTheirOwn() {
        Application app = RuntimeEnvironment.getApplication();
        // A fallback URL is passed, but the loaded address must contain "/agreement/" followed by
        // the package name and "/user_agreement_", which shows the given URL was not used.
        String agreement = loaded("https://fallback.example/agreement", app.getString(R.string.language_code_1112));
        assertTrue(agreement, agreement.contains("/agreement/" + app.getPackageName() + "/user_agreement_"));
        String policy = loaded("https://fallback.example/policy", app.getString(R.string.language_code_1113));
        assertTrue(policy, policy.contains("/privacy_policy_"));
        // "FAQ" is neither special title, so the same URL comes back.
        assertEquals("https://faq.example/help", loaded("https://faq.example/help", "FAQ"));
    }

    @Test
    public void adSwitchIsKeptOnlyWhenSaved() {
        OtherSetActivity page = Robolectric.setupActivity(OtherSetActivity.class);
        // Tapping close alone must leave the stored value unwritten. The idle call lets posted
        // work run before the preference is read.
        page.findViewById(R.id.rl_close_ad).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The default passed is true, so an unwritten key also reads as true. Only the save tap
        // below writes false.
        assertTrue(SharedPrefsManager.getBoolean("is_show_ad", true));
        page.findViewById(R.id.tx_save).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(SharedPrefsManager.getBoolean("is_show_ad", true));
    }

    @Test
    public void disclaimerNamesEachLibraryWithItsLicenceAndPolicyPageItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        DisclaimerActivity disclaimer = Robolectric.setupActivity(DisclaimerActivity.class);
        String text = ((TextView) disclaimer.findViewById(R.id.tx_disclaimer)).getText().toString();
        // The text starts with FFmpeg, then language_code_2401 formatted with "LGPL 2.1", then the
        // licence link, with a line break after each part.
        assertTrue(text, text.startsWith("FFmpeg\n" + app.getString(R.string.language_code_2401, "LGPL 2.1")
                + "http://www.gnu.org/licenses/old-licenses/lgpl-2.1.html\n"));
        assertTrue(text, text.contains("SQLCipher\n" + app.getString(R.string.language_code_2401, "Zetetic")));

        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(app.getString(R.string.language_code_293),
                ((TextView) policy.findViewById(R.id.title_tv)).getText().toString());
        // The back button must finish the privacy page.
        policy.findViewById(R.id.return_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
