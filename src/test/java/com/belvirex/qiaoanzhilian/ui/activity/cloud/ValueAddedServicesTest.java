/*
 * Drives the value-added-service screens end to end against the local ApiServer: buying, trial
 * claims, card redemption, package lists and details, binding packages to cameras, and
 * subscription management. Each test seeds the server through CloudRoutes or a device entry,
 * builds activities with Robolectric, clicks their views and waits with CloudTestSupport.await for
 * answers that arrive off the main thread. Started screens are read back with nextStarted, and a
 * device's service state is read through csDisplay. The server and the static device list outlive
 * each test, so every test uses its own device UID, and signedOut and noDevices reset the account
 * and the list around each one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudCardPresenterImpl;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Value-added services against the billing stand-in, which never takes a payment. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedServicesTest {
    /**
     * Started once before all tests; its stored packages, cards and trials persist between tests,
     * which is why each test picks a UID no other test uses.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = CloudTestSupport.server();
    }

    /** The signed-out local account: an earlier test's sign-in stays in AccountManager's static fallback. */
    @Before
    public void signedOut() {
        AccountManager.clearAccount();
    }

    @After
    public void noDevices() {
        // MainPageHelper keeps the device list statically; emptying it stops cameras set by the
        // bind and data tests from being offered in a later test's device chooser.
        MainPageHelper.setDeviceListData(new ArrayList<>());
    }

    /**
     * Returns the next intent the activity started, pumping the main looper until one appears and
     * failing after await's ten-second limit. Robolectric removes the intent it returns, so a
     * second call waits for a newer start.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The buy button opens the package page; a payment the page reports failed leaves the device unpaid. */
    @Test
    public void buyOpensThePackagePageAndStaysUnpaid() {
        NewDeviceInfo device = CloudTestSupport.device("VASBUY01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // checkValueAddPage asks the server and then starts the package page from this bundle; the
        // started intent must carry vas_type=0 in its page_url and the same device.
        Bundle bundle = VasProvisionModelImpl.getBundle(device, "buy", "0", "home", "0");
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, activity, null);

        Intent started = nextStarted(activity);
        assertEquals(CloudToH5Activity.class.getName(), started.getComponent().getClassName());
        String pageUrl = started.getStringExtra("page_url");
        assertTrue(pageUrl.contains("vas_type=0"));
        assertEquals(device.getUId(), ((NewDeviceInfo) started.getSerializableExtra("DEVICE_INFO")).getUId());

        CloudToH5Activity page = Robolectric.buildActivity(CloudToH5Activity.class, started).setup().get();
        WebView web = page.findViewById(R.id.cloud_h5_wv);
        // Lets the page's posted load run before the WebView's last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pageUrl, shadowOf(web).getLastLoadedUrl());
        // Moving to the server's pay page first means the next assertion proves payFailed reloaded
        // pageUrl rather than leaving the pay page in place.
        web.loadUrl(server.url() + "/h5/pay");
        ((AndroidJsInterface) shadowOf(web).getJavascriptInterface("webkit")).payFailed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pageUrl, shadowOf(web).getLastLoadedUrl());

        VasProvisionRspToVasList[] state = new VasProvisionRspToVasList[1];
        // This overload hands the device's provisioning list to the last argument; the one-slot
        // array carries it out and await waits until it is set.
        VasProvisionModelImpl.getInstance().vasOpenDetail(page, device, false, null, false, false, list -> state[0] = list);
        await(() -> state[0] != null);
        // UN_OPEN for the first cloud-storage entry shows the failed payment granted nothing.
        assertEquals("UN_OPEN", state[0].getBody_info().getCs_prov_info().get(0).getCs_display());
    }

    /** A missing package opens the buy page (page type 0); an expired one, once its notice is confirmed, the renew page (1). */
    @Test
    public void missingOrExpiredPackageTakesTheBuyOrRenewPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // VASNONE01 holds no package on the server, so the page is started at once with page_type
        // 0.
        VasProvisionModelImpl.getInstance().vasOpenDetail(activity, CloudTestSupport.device("VASNONE01"), false, null, true);
        Intent buy = nextStarted(activity);
        assertEquals(CloudToH5Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("0", buy.getStringExtra("page_type"));

        // The package's end date is already past, so this device holds an expired package and
        // vasOpenDetail shows a notice before starting anything.
        CloudRoutes.grantPackage(server, "", "0", "Cloud 30 days", "VASOLD01", "2020-01-31");
        VasProvisionModelImpl.getInstance().vasOpenDetail(activity, CloudTestSupport.device("VASOLD01"), false, null, true);
        // The notice appears only after the server answers, so wait until it is showing; only its
        // tv_ok button then starts the page with page_type 1.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent renew = nextStarted(activity);
        assertEquals(CloudToH5Activity.class.getName(), renew.getComponent().getClassName());
        assertEquals("1", renew.getStringExtra("page_type"));
    }

    /**
     * Records which of the four bind callbacks fired as one word, so a test can wait for result to
     * become non-null and then compare it.
     */
    private static class BindResult implements ProbationModel.OnBindResultCallback {
        String result;

        @Override
        public void onBindSuccess(String result) {
            this.result = "success";
        }

        @Override
        public void onBindFailed() {
            result = "failed";
        }

        @Override
        public void onBindResultOther(String result) {
            this.result = "other";
        }

        @Override
        public void onTokenError() {
            result = "token";
        }
    }

    /** Claiming a service and the trial rule: the player's cloud button of a camera billing offered a trial opens the claim page, whose claim opens it; the list offers it no more. */
    @Test
    public void trialIsClaimedFromThePlayerOnlyOnceOffered() {
        String uid = "VASTRIAL01";
        // The trial offered to this UID is what makes the player's cloud button lead to the claim
        // page instead of elsewhere.
        CloudRoutes.offerTrial(server, uid);
        NewDeviceInfo camera = CloudTestSupport.device(uid);
        // Lens features and battery properties are set on the device before it is handed to
        // P2PTestSupport.listed and to the player intent, so the player reads them when built.
        camera.getDeviceInfo().setDeviceFeatures(new HashMap<>(Collections.singletonMap("binocular_lens_type", 1)));
        camera.getBelvirexInfo().setProperties(new Gson().fromJson("{\"capacity\":\"80\",\"chargingStatus\":0}", BelvirexDeviceInfo.Properties.class));
        // Clears P2P state left by earlier tests before the player connects; it is reset again at
        // the end of the test.
        P2PTestSupport.resetP2P();
        P2PTestSupport.listed(camera);
        GunBallCameraPlayerNewActivity player = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class,
                P2PTestSupport.intent(GunBallCameraPlayerNewActivity.class, camera)).setup().get();
        player.findViewById(R.id.lin_cloud_playback).performClick();
        Intent claimPage = nextStarted(player);
        assertEquals(NewBuyCloud_l2Activity.class.getName(), claimPage.getComponent().getClassName());
        NewBuyCloud_l2Activity page = Robolectric.buildActivity(NewBuyCloud_l2Activity.class, claimPage).setup().get();
        // Turns the agreement switch on before the claim is pressed; idle lets the page's pending
        // work settle first.
        page.findViewById(R.id.agree_switch_view).performClick();
        View claim = page.findViewById(R.id.tv_buy_cloud_confirm);
        shadowOf(Looper.getMainLooper()).idle();
        claim.performClick();
        // A successful claim returns to the device list; afterwards the server reports the service
        // OPEN and the listed device's isClaimVas false, so the trial is no longer offered.
        assertEquals(NewMainDeviceListActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertEquals("OPEN", csDisplay(page, camera));
        assertEquals("false", MainPageTestSupport.listed(uid).getIsClaimVas());
        // Finishing the player and resetting P2P keeps its connection from carrying into later
        // tests.
        player.finish();
        P2PTestSupport.resetP2P();
    }

    /**
     * Registers the UID with the server's old cloud-storage routes before the device is built, so
     * card checks and binds for it use those routes.
     */
    private static NewDeviceInfo oldTypeDevice(String uid) {
        CloudRoutes.oldCloudStorage(server, uid);
        return CloudTestSupport.device(uid);
    }

    /** A card typed on the card screen leads to the bind screen, whose confirm binds its service. */
    @Test
    public void redeemACardOnTheCardScreen() {
        String uid = "VASCARD01";
        NewDeviceInfo device = oldTypeDevice(uid);
        // Issues a seven-day card; the code typed below is checked by the card screen and then
        // passed on as the bind screen's service_code extra.
        CloudRoutes.issueCard(server, "CARD-7-DAYS", "old", "7 days", 7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudCardActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("page_type", "2");
        CloudCardActivity card = Robolectric.buildActivity(CloudCardActivity.class, intent).setup().get();
        ((EditText) card.findViewById(R.id.et_cloud_card_password)).setText("CARD-7-DAYS");
        card.findViewById(R.id.tv_cloud_card_password_confirm).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(card).getNextStartedActivity()) != null);
        assertEquals(ProbationActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("CARD-7-DAYS", started[0].getStringExtra("service_code"));

        ProbationActivity probation = Robolectric.buildActivity(ProbationActivity.class, started[0]).setup().get();
        probation.findViewById(R.id.tv_cloud_probation_confirm).performClick();
        // Confirming binds the card and then starts another screen; waiting for that start shows
        // the bind has completed.
        await(() -> shadowOf(probation).getNextStartedActivity() != null);

        BindResult again = new BindResult();
        // Binding the same card again is answered through onBindResultOther, not onBindSuccess,
        // which shows a card binds only once.
        new ProbationPresenterImpl(null).oldBindCloud(uid, "CARD-7-DAYS", "true", again);
        await(() -> again.result != null);
        assertEquals("other", again.result);
    }

    /** A card nobody issued is refused with the server's message. */
    @Test
    public void unknownCardIsRefused() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", oldTypeDevice("VASCARD02"));
        String[] refused = new String[1];
        // Only onResultString is recorded: the test passes once the server's refusal text arrives
        // there and times out if it never does.
        new CloudCardPresenterImpl(new CloudCardView() {
            @Override
            public void onCardSuccess(CloudCardData cloudCardData) {
            }

            @Override
            public void onCardFailed() {
            }

            @Override
            public void onResultString(String result) {
                refused[0] = result;
            }

            @Override
            public void onTokenError() {
            }
        }).onCheckCardPassword(Robolectric.buildActivity(Activity.class).setup().get(), "OLD_CS", "NOT-A-CARD", bundle);
        await(() -> refused[0] != null);
    }

    /** My packages lists what the user holds; the details of the device's service. */
    @Test
    public void myPackagesAndServiceDetails() {
        String uid = "VASPKG01";
        // Grants a package bound to this UID; both screens below load it from the server.
        CloudRoutes.grantPackage(server, "", "0", "Cloud 30 days", uid, "2027-01-31");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CloudStorageSetActivity.class);
        list.putStringArrayListExtra("device_list", new ArrayList<>(Collections.singletonList(uid)));
        CloudStorageSetActivity packages = Robolectric.buildActivity(CloudStorageSetActivity.class, list).setup().get();
        RecyclerView view = packages.findViewById(R.id.lv_cloud_storage);
        // The list fills only after the server answers, so wait until the adapter holds at least
        // one item.
        await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CloudViewDetailActivity.class);
        detail.putExtra("dev_uid", uid);
        CloudViewDetailActivity details = Robolectric.buildActivity(CloudViewDetailActivity.class, detail).setup().get();
        TextView type = details.findViewById(R.id.tv_cloud_detail_type);
        // The details load asynchronously too; once the type text is set, the end and
        // remaining-time views have been filled as well.
        await(() -> "Cloud 30 days".contentEquals(type.getText()));
        assertEquals("2027-01-31", ((TextView) details.findViewById(R.id.tv_cloud_detail_end_time)).getText().toString());
        // Remaining days run from today to the end date and are clamped at zero, so the check
        // stays right after that date; ten days before it, the text is 10 followed by the
        // language_code_228 string.
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-01-31")));
        assertEquals(left + details.getString(R.string.language_code_228),
                ((TextView) details.findViewById(R.id.tv_cloud_detail_remain_time)).getText().toString());
    }

    /**
     * Asks VasProvisionModelImpl for the device's provisioning list and returns the first
     * cloud-storage entry's display value, such as OPEN or UN_OPEN, blocking through await until
     * the callback runs.
     */
    private static String csDisplay(Activity activity, NewDeviceInfo device) {
        VasProvisionRspToVasList[] state = new VasProvisionRspToVasList[1];
        VasProvisionModelImpl.getInstance().vasOpenDetail(activity, device, false, null, false, false, list -> state[0] = list);
        await(() -> state[0] != null);
        return state[0].getBody_info().getCs_prov_info().get(0).getCs_display();
    }

    /** My packages (the signed-out account's packages of every test), with the card of the package named name. */
    private static View packageCard(CloudStorageSetActivity packages, String name) {
        // Looks for a service card, never a data package's.
        return packageCard(packages, name, false);
    }

    /** The card of a package named name: a data package's card (data), which shows its usage, or a service's. */
    private static View packageCard(CloudStorageSetActivity packages, String name, boolean data) {
        RecyclerView list = packages.findViewById(R.id.lv_cloud_storage);
        View[] card = new View[1];
        // RecyclerView binds only rows that are laid out, so each position is scrolled to and the
        // list measured and laid out at 1080 by 1920 before its holder is read; an unbound row
        // gives a null holder and is skipped.
        await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // A card matches on its title and on whether its usage view is visible, which
                // tells a data package from a service of the same name.
                if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_item_cloud_title)).getText())
                        && data == (holder.itemView.findViewById(R.id.tv_used).getVisibility() == View.VISIBLE)) {
                    card[0] = holder.itemView;
                    return true;
                }
            }
            // Returning false makes await pump the looper and search again until the server's data
            // arrives or ten seconds pass.
            return false;
        });
        return card[0];
    }

    /**
     * Opens my packages with the one UID passed in the device_list extra.
     */
    private static CloudStorageSetActivity myPackages(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageSetActivity.class);
        intent.putStringArrayListExtra("device_list", new ArrayList<>(Collections.singletonList(uid)));
        return Robolectric.buildActivity(CloudStorageSetActivity.class, intent).setup().get();
    }

    /**
     * Waits for the latest dialog to show and presses its bt_confirm button; the bind, start and
     * unbind flows each ask for this confirmation.
     */
    private static void confirm() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
    }

    /** An unused package is bound to a camera from my packages, and unbound again. */
    @Test
    public void bindAPackageToACameraThenUnbindIt() {
        String uid = "VASBIND01";
        NewDeviceInfo device = CloudTestSupport.device(uid);
        // The device list is set so the chooser can offer this camera; noDevices empties it after
        // the test.
        MainPageHelper.setDeviceListData(new ArrayList<>(Collections.singletonList(device)));
        // Granted with no UID, so the package is unused and its card offers the bind button.
        CloudRoutes.grantPackage(server, "", "0", "Bind test 7 days", null, "2027-02-01");

        CloudStorageSetActivity packages = myPackages(uid);
        packageCard(packages, "Bind test 7 days").findViewById(R.id.btn_use_onbind).performClick();
        confirm();
        Intent choose = nextStarted(packages);
        assertEquals(CloudDeviceListActivity.class.getName(), choose.getComponent().getClassName());
        CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class, choose).setup().get();
        // Picks the first camera in the chooser, then the footer button binds the package to it.
        shadowOf((ListView) devices.findViewById(R.id.lv_cloud_device_list)).performItemClick(0);
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();
        // csDisplay is retried inside await because the bind completes on the server after the
        // click.
        await(() -> "OPEN".equals(csDisplay(devices, device)));

        // A freshly opened list shows the package now bound, whose card offers the unbind button.
        CloudStorageSetActivity again = myPackages(uid);
        packageCard(again, "Bind test 7 days").findViewById(R.id.btn_use_unbind).performClick();
        confirm();
        // The screen finishes once the unbind succeeds; the device then reads UN_OPEN again.
        await(again::isFinishing);
        assertEquals("UN_OPEN", csDisplay(devices, device));
    }

    /** A call package bound to a camera but not started yet is started from my packages, not unbound. */
    @Test
    public void aBoundCallPackageNotStartedYetIsStartedFromMyPackages() {
        String uid = "VASCALL01";
        // grantPackage returns the package's subscribe_id, used below to find it among the
        // server's stored packages.
        String id = CloudRoutes.grantPackage(server, "", "6", "Call 30 days", uid, "2027-05-01");
        // The stored package is changed to USEDNOTACTIVE, bound but not started, before my
        // packages is opened and reads it.
        List<JsonObject> billed = server.state("vas.packages", ArrayList::new);
        for (JsonObject p : billed) {
            if (id.equals(p.get("subscribe_id").getAsString())) {
                p.addProperty("status", "USEDNOTACTIVE");
            }
        }

        CloudStorageSetActivity packages = myPackages(uid);
        // For this status the button on the unbind id starts the package: after confirming, the
        // screen finishes and the device reads OPEN, so it was started rather than unbound.
        packageCard(packages, "Call 30 days").findViewById(R.id.btn_use_unbind).performClick();
        confirm();
        await(packages::isFinishing);
        assertEquals("OPEN", csDisplay(packages, CloudTestSupport.device(uid)));
    }

    /** A data package of my packages is used on the 4G camera chosen for it. */
    @Test
    public void aDataPackageIsUsedOnA4GCameraFromMyPackages() {
        String uid = "VASDATA01";
        JsonObject entry = CloudTestSupport.entry(uid);
        // flow_card_info gives the camera's entry a SIM card, which is what lets the chooser offer
        // it for a data package.
        entry.add("flow_card_info", JsonParser.parseString("{\"iccid\":\"8986000001\",\"network_type\":\"2\",\"network_carrier\":\"CU\"}"));
        NewDeviceInfo camera = CloudTestSupport.listed(entry);
        MainPageHelper.setDeviceListData(new ArrayList<>(Collections.singletonList(camera)));
        CloudRoutes.grantDataPackage(server, "", "Data 1 GB", "1024", "2027-03-01");

        CloudStorageSetActivity packages = myPackages(uid);
        // Looked up with data true, since a data package's card shows its usage view.
        packageCard(packages, "Data 1 GB", true).findViewById(R.id.btn_use_onbind).performClick();
        confirm();
        Intent choose = nextStarted(packages);
        assertEquals(CloudDeviceListActivity.class.getName(), choose.getComponent().getClassName());
        CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class, choose).setup().get();
        ListView list = devices.findViewById(R.id.lv_cloud_device_list);
        // Exactly one camera is offered, the one with the SIM card.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();
        // Using the package on the chosen camera returns to the device list.
        assertEquals(NewMainDeviceListActivity.class.getName(), nextStarted(devices).getComponent().getClassName());
    }

    /** A package renewed by a PayPal subscription is managed from my packages, and its subscription cancelled. */
    @Test
    public void aSubscriptionIsCancelledFromMyPackages() {
        String uid = "VASSUB02";
        String id = CloudRoutes.grantPackage(server, "", "0", "Monthly cloud", uid, "2027-04-01");
        // Attaches a recurring subscription to the package, which gives its card the tv_manager
        // button opening the subscription screen.
        CloudRoutes.subscribe(server, id, "payer@example.com", "4.99", "month");
        CloudStorageSetActivity packages = myPackages(uid);
        packageCard(packages, "Monthly cloud").findViewById(R.id.tv_manager).performClick();
        Intent manage = nextStarted(packages);
        SubscriptionManagerActivity screen = Robolectric.buildActivity(SubscriptionManagerActivity.class, manage).setup().get();
        TextView product = screen.findViewById(R.id.tv_product_name);
        // Waiting for the product name shows the screen has loaded the subscription before cancel
        // is pressed.
        await(() -> "Monthly cloud".contentEquals(product.getText()));
        screen.findViewById(R.id.tv_cancel).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The screen finishes only once the server accepts the cancellation.
        await(screen::isFinishing);
    }

    /** The billing stand-in holds no PayPal subscription, so cancelling one is refused and the screen stays. */
    @Test
    public void cancellingASubscriptionNobodyHoldsIsRefused() {
        // The screen is given a subscription id the server does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionManagerActivity.class)
                .putExtra("subscriptionId", "ORD-NONE")
                .putStringArrayListExtra("deviceList", new ArrayList<>(Collections.singletonList("VASSUB01")));
        SubscriptionManagerActivity screen = Robolectric.buildActivity(SubscriptionManagerActivity.class, intent).setup().get();
        // Lets the screen's start-up work run before cancel is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_cancel).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The refusal arrives as a toast; the screen must still be open after it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(screen.isFinishing());
    }
}
