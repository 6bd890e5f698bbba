/*
 * Checks that a payment-result link is routed back to the cloud package page that is already open.
 * The test first drives the buy flow through BuyCloudModelImpl to get the intent that opens
 * CloudToH5Activity, and builds that page. It then resolves a browsable VIEW link in the app's
 * result scheme through the package manager and checks that it lands on CloudToH5Activity in
 * single-task mode. Handing the link to the open page with newIntent must make its WebView load
 * the result page carried inside the link.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The payment's result link comes back to the package page that is open. */
@RunWith(RobolectricTestRunner.class)
public class PayResultLinkTest {

    /**
     * Started once for the class; CloudTestSupport.server also points the app's API domain
     * property at its URL, so it must run before any activity is built.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = CloudTestSupport.server();
    }

    @Test
    public void payResultLinkReachesTheOpenPackagePage() {
        // Drops any account left signed in by an earlier test, so the device belongs to the
        // signed-out local account.
        AccountManager.clearAccount();
        NewDeviceInfo device = CloudTestSupport.device("PAYLINK01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = VasProvisionModelImpl.getBundle(device, "buy", "0", "home", "0");
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, activity, null);
        Intent[] started = new Intent[1];
        // The package page is started only after the server answers on another thread, so the main
        // looper is pumped until an intent appears; the one-slot array lets the lambda hand it
        // out.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        ActivityController<CloudToH5Activity> page = Robolectric.buildActivity(CloudToH5Activity.class, started[0]).setup();

        // the payment provider sends the buyer back with the result page in the link
        String resultPage = server.url() + "/h5/pay_result?order=42";
        // The whole result URL is encoded as the part after the scheme, so the page must decode it
        // back to exactly resultPage for the last assertion to hold.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belvirex.qiaoanzhilian.payresult://" + Uri.encode(resultPage)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = activity.getPackageManager().resolveActivity(link, 0);
        assertEquals(CloudToH5Activity.class.getName(), info.activityInfo.name);
        // the open page gets the link as a new intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.activityInfo.launchMode);
        page.newIntent(link);
        WebView web = page.get().findViewById(R.id.cloud_h5_wv);
        // The WebView's last URL being the result page shows the new intent reloaded the open page
        // instead of leaving the package page shown.
        assertEquals(resultPage, shadowOf(web).getLastLoadedUrl());
    }
}
