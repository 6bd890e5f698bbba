/*
 * Tests linking the signed-in account to the Alexa skill through SmartLinkActivity. The first test
 * walks from the main page through the account page and smart control to the link page. It then
 * follows the Alexa redirect link as another app would, taps the prompt, checks the redirect that
 * carries the code, and follows the code link until the server records the link under
 * "alexa.links". The second test checks that a redirect_uri on another host gets a toast instead
 * of a prompt and starts nothing. Links are resolved through the manifest's intent filters, so the
 * filters are tested as well.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Linking the signed-in account to the Alexa skill. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    private static String linkText(SmartLinkActivity activity) {
        // Reads the page's link state text, which the tests compare with string resources.
        return ((TextView) activity.findViewById(R.id.link_state_tv)).getText().toString();
    }

    /** A link from another app, resolved by the manifest's filters and started as the system does. */
    private static SmartLinkActivity follow(String link) {
        // ACTION_VIEW with BROWSABLE is what a browser sends. Asserting the resolved name proves
        // the manifest's filters route this link to SmartLinkActivity, and setting the class name
        // makes the intent explicit before the activity is built.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SmartLinkActivity.class.getName(), info.activityInfo.name);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(SmartLinkActivity.class, view).setup().get();
    }

    @Test
    public void linksTheAccountFromTheAlexaRedirect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in account id is kept because the server's "alexa.links" map is keyed by it.
        String account = AccountTestSupport.signedIn();
        AccountTestSupport.clicksEnabled();

        // the voice assistants are an entry of the account page, opened from the main page
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        AccountTestSupport.click(main.findViewById(R.id.iv_account));
        PersonalInformationActivity accountPage = Robolectric.buildActivity(PersonalInformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AccountTestSupport.click(accountPage.findViewById(R.id.rl_smart_control));
        SmartControlActivity control = Robolectric.buildActivity(SmartControlActivity.class,
                shadowOf(accountPage).getNextStartedActivity()).setup().get();
        control.findViewById(R.id.rl_amazon).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartLinkActivity.class.getName(), open.getComponent().getClassName());

        SmartLinkActivity page = Robolectric.buildActivity(SmartLinkActivity.class, open).setup().get();
        // The test waits until the state text reads language_code_2203 before following any link.
        AccountTestSupport.await(() -> app.getString(R.string.language_code_2203).equals(linkText(page)));

        // the Alexa app asks for the account: its link opens the page's authorisation prompt
        String alexaBack = ApiServer.start().url() + "/alexa/back";
        SmartLinkActivity asked = follow("https://alexa.example/alexa-redirect/redirect.html?state=S1&redirect_uri="
                + Uri.encode(alexaBack));
        // The authorisation prompt is a popup window that appears asynchronously, so the test
        // polls for it to show.
        AccountTestSupport.await(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        AccountTestSupport.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.link_state_tv));
        Intent back = AccountTestSupport.awaitStarted(asked);
        // Only the start and end of the URL are checked: the code between "?code=" and "&state="
        // is not fixed, while state "S1" must be echoed and followed by source=app.
        assertTrue(back.getDataString(), back.getDataString().startsWith(alexaBack + "?code="));
        assertTrue(back.getDataString(), back.getDataString().endsWith("&state=S1&source=app"));

        // Alexa hands its code back: the account is linked
        SmartLinkActivity linked = follow("https://alexa.example/app/cam720/smart_ctr/alexa/amzauth?code=alexa-code");
        AccountTestSupport.await(() -> app.getString(R.string.language_code_2206).equals(linkText(linked)));
        @SuppressWarnings("unchecked")
        Map<String, Boolean> links = (Map<String, Boolean>) ApiServer.start().state.get("alexa.links");
        assertTrue(links.get(account));
    }

    /** A link whose redirect address is not the Alexa app's gets no prompt, so no code goes there. */
    @Test
    public void noCodeForARedirectElsewhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountTestSupport.signedIn();
        SmartLinkActivity asked = follow("https://alexa.example/alexa-redirect/redirect.html?state=S2&redirect_uri="
                + Uri.encode("https://elsewhere.example/back"));
        // Waiting for either a toast or a popup keeps the test from hanging whichever way the page
        // reacts; the next lines then require the toast language_code_101 and no popup.
        AccountTestSupport.await(() -> ShadowToast.getLatestToast() != null || (shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing()));
        assertFalse(shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(app.getString(R.string.language_code_101), ShadowToast.getTextOfLatestToast());
        // The page starts no activity, so no code is sent to the other host.
        assertNull(shadowOf(asked).getNextStartedActivity());
    }
}
