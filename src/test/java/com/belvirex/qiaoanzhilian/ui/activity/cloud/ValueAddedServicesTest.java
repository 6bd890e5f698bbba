package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.common.AccountManager;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.biz_vas.cloud_storage.v2.NewCloudStorageSet;
import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.NewCloudStorageSetImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudCardPresenterImpl;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Value-added services against the billing stand-in, which never takes a payment. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedServicesTest {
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

    /** Job 7: the buy button asks the server for the package page and opens it in the web screen. */
    @Test
    public void buyOpensThePackagePage() {
        NewDeviceInfo device = CloudTestSupport.device("VASBUY01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = VasProvisionModelImpl.getBundle(device, "buy", "0", "home", "0");
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, activity, null);

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CloudToH5Activity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("page_url").contains("vas_type=0"));
        assertEquals(device.getUId(), ((NewDeviceInfo) started[0].getSerializableExtra("DEVICE_INFO")).getUId());
    }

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

    /** Job 8 and the trial rule: a device claims its free trial once and opens it; a second claim fails. */
    @Test
    public void trialIsClaimedOnceAndOpened() {
        String uid = "VASTRIAL01";
        String[] claim = new String[2];
        NewCloudStorageSet.OnClaimVasPackageCallback callback = new NewCloudStorageSet.OnClaimVasPackageCallback() {
            @Override
            public void onSuccess(NewVasPkg vasPkg) {
                claim[0] = vasPkg.getSubscribe_id();
            }

            @Override
            public void onFailed() {
                claim[1] = "failed";
            }

            @Override
            public void onTokenError() {
            }

            @Override
            public void onResultString(String result) {
            }
        };
        new NewCloudStorageSetImpl().claimVasPackage(uid, callback);
        await(() -> claim[0] != null);

        BindResult open = new BindResult();
        VasOpenModelImpl.getInstance().vasOpenV2(uid, claim[0], false, open);
        await(() -> open.result != null);
        assertEquals("success", open.result);

        new NewCloudStorageSetImpl().claimVasPackage(uid, callback);
        await(() -> claim[1] != null);
    }

    private static NewDeviceInfo oldTypeDevice(String uid) {
        NewDeviceInfo device = CloudTestSupport.device(uid);
        device.getDeviceInfo().setCs_info(new Gson().fromJson("{\"cs_type\":\"OLD_CS\"}", CSProvisionInfo.class));
        return device;
    }

    /** Job 8: a card typed on the card screen leads to the bind screen, whose confirm binds its service. */
    @Test
    public void redeemACardOnTheCardScreen() {
        String uid = "VASCARD01";
        NewDeviceInfo device = oldTypeDevice(uid);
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
        await(() -> shadowOf(probation).getNextStartedActivity() != null);

        BindResult again = new BindResult();
        new ProbationPresenterImpl(null).oldBindCloud(uid, "CARD-7-DAYS", "true", again);
        await(() -> again.result != null);
        assertEquals("other", again.result);
    }

    /** Job 8: a card nobody issued is refused with the server's message. */
    @Test
    public void unknownCardIsRefused() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", oldTypeDevice("VASCARD02"));
        String[] refused = new String[1];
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

    /** Job 9: my packages lists what the user holds; job 10: the details of the device's service. */
    @Test
    public void myPackagesAndServiceDetails() {
        String uid = "VASPKG01";
        CloudRoutes.grantPackage(server, "", "0", "Cloud 30 days", uid, "2027-01-31");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CloudStorageSetActivity.class);
        list.putStringArrayListExtra("device_list", new ArrayList<>(Collections.singletonList(uid)));
        CloudStorageSetActivity packages = Robolectric.buildActivity(CloudStorageSetActivity.class, list).setup().get();
        RecyclerView view = packages.findViewById(R.id.lv_cloud_storage);
        await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CloudViewDetailActivity.class);
        detail.putExtra("dev_uid", uid);
        CloudViewDetailActivity details = Robolectric.buildActivity(CloudViewDetailActivity.class, detail).setup().get();
        TextView type = details.findViewById(R.id.tv_cloud_detail_type);
        await(() -> "Cloud 30 days".contentEquals(type.getText()));
        assertEquals("2027-01-31", ((TextView) details.findViewById(R.id.tv_cloud_detail_end_time)).getText().toString());
    }

    /** Job 11: without a bought data package a 4G device has no data left; granted data shows. */
    @Test
    public void dataLeftOnA4gDevice() {
        String uid = "VAS4G01";
        QueryFlowPkgResponese[] answer = new QueryFlowPkgResponese[1];
        QueryFlowPkgView view = new QueryFlowPkgView() {
            @Override
            public void querySuccess(QueryFlowPkgResponese responese) {
                answer[0] = responese;
            }

            @Override
            public void queryFail(String code) {
            }
        };
        new QueryFlowPkgPresenterImpl(view).queryFlowPkg(uid, "8986000000", 1);
        await(() -> answer[0] != null);
        assertEquals("0", answer[0].getLeft_usage());

        CloudRoutes.grantData(server, uid, "512");
        answer[0] = null;
        new QueryFlowPkgPresenterImpl(view).queryFlowPkg(uid, "8986000000");
        await(() -> answer[0] != null);
        assertNotNull(answer[0]);
        assertEquals("512", answer[0].getLeft_usage());
    }
}
