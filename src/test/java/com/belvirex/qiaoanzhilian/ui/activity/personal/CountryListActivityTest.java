/*
 * Drives the phone-number country picker and the SMS-region dialog from LoginActivity against the
 * local server. One test follows tv_area_code into CountryListActivity, selects the row whose
 * domainAbbreviation is DE and hands the result back, so the login screen shows +49. Another test
 * opens the supported-region dialog and checks which country names it lists. A third runs under a
 * German locale, makes the server fail the region route and waits for the network-error toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.HttpResultUtilV3;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the country of a phone number, and the list of regions SMS codes reach. */
@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the local API server once for the class and points the app's API domain property
        // at it.
        AccountTestSupport.startServer();
    }

    @Before
    public void agreed() {
        // Runs before each test. Consent is stored in shared preferences so no privacy prompt
        // covers the screen, and ButterKnife's debounce flag is set back on because an earlier
        // test's click may have left it off.
        AccountTestSupport.agreed();
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void chosenCountryGivesTheAreaCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_area_code));
        // The Intent the login screen sent for a result is reused below to build the picker, so
        // any extras it carried reach CountryListActivity.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.REQUEST_CODE, pick.requestCode);

        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class, pick.intent).setup().get();
        ListView countries = list.findViewById(R.id.country_list);
        // The list is filled only once the countries have arrived, so the test waits until the
        // adapter exists and has at least one row.
        await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        int germany = -1;
        // Scans every row and keeps the index of the last row whose domainAbbreviation is DE.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if ("DE".equals(((IoTSmart.Country) countries.getAdapter().getItem(i)).domainAbbreviation)) {
                germany = i;
            }
        }
        // A null view is passed because performItemClick only hands the position and id on to the
        // list's item-click listener.
        countries.performItemClick(null, germany, 0);
        click(list.findViewById(R.id.btn_select_country));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The picker's result is delivered to the login screen by hand, with null data. The +49
        // checked next therefore does not come from extras in the result Intent.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("+49", ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString());
    }

    @Test
    public void smsRegionsAreListedByName() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog that was latest before the click is remembered, so the wait below accepts
        // only a dialog shown after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(login.findViewById(R.id.tv_support_region));
        // The region list must be fetched before the dialog is filled, so the wait needs a new,
        // showing dialog whose dialog_content is a TextView.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) instanceof TextView);
        String regions = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
        // The whole region text is passed as the assertion message, so a failure shows what the
        // dialog actually listed.
        assertTrue(regions, regions.contains("Germany") && regions.contains("China"));
        assertFalse(regions, regions.contains("Japan"));
    }

    /** On a phone set to German the regions are asked for again; the server fails and the user is told. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void failedSmsRegionRequestIsTold() {
        // The region route is added to the server's failing set before the activity starts, so the
        // app's request to that route fails.
        ApiServer.start().failing.add("/v3/am/get_sms_region");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login.findViewById(R.id.tv_support_region));
            // Only a latest toast equal to HttpResultUtilV3.netErrorTryAgain() ends the wait. Any
            // other toast keeps it waiting until await's ten-second limit fails the test.
            await(() -> HttpResultUtilV3.netErrorTryAgain().equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The route is removed in finally, so the failure does not outlast this test even when
            // the wait times out.
            ApiServer.start().failing.remove("/v3/am/get_sms_region");
        }
    }
}
