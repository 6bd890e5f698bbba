/*
 * Shows the user's package list for a set of devices and runs unbind, enable and call-phone unbind
 * actions on those packages. On creation it reads the device ids from the launching intent and
 * builds the presenters and the adapter. It then shows a waiting dialog and requests the package
 * list from CloudStoragePresenterImpl, and 200 ms later the flow package list from
 * MyFlowPkgPresenterImpl. Each reply fills its own list (mVasList, mflowList) in the shared
 * MyPkgAdapter and picks between the list, the empty panel and the network-error panel. Choices in
 * the confirm dialog call into MyCloudStoragePkgPresenter, whose success callbacks set RESULT_OK
 * and close the activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_vas.adapter.MyPkgAdapter;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServiceContract;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServicePresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the list presenter, as CloudDeviceListActivity's bind listener and as the
 * three result callbacks of MyCloudStoragePkgPresenterImpl; initView hands this instance to each
 * of them.
 */
public class CloudStorageSetActivity extends BelvirexBaseActivity
        implements CloudStorageView, CloudDeviceListActivity.OnBindResult,
        MyCloudStoragePkgPresenterImpl.CloudStoragePkgUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack,
        MyCloudStoragePkgPresenterImpl.CallPhoneUnbindCallBack {


    /**
     * Shown only by the flow callback when both lists are empty; hidden when either list has items
     * or when a load fails.
     */
    @BindView(R.id.rl_cloud_storage_error)
    ConstraintLayout mRlNoVasPkg;
    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.function_tv)
    TextView function_tv;
    @BindView(R.id.lv_cloud_storage)
    RecyclerView mListView_cloud_storage;
    @BindView(R.id.cloud_device_list_network_error)
    RelativeLayout mRlNetworkError;
    /**
     * Customer service entry; whether it is visible is decided once, at creation, from
     * CustomServicePresenter.supportCustom.
     */
    @BindView(R.id.iv_function)
    ImageView ivFunction;

    /**
     * Created at the end of onViewCreated, after initView has set the click listener; that
     * listener checks for null, so a tap before then does nothing.
     */
    private CustomServicePresenter mCustomServicePresenter;

    private CloudStoragePresenterImpl mCloudStoragePresenter;
    private MyCloudStoragePkgPresenter myCloudStoragePkgPresenter;
    private MyFlowPkgPresenter myFlowPkgPresenter;

    MyPkgAdapter myPkgAdapter;

    /**
     * Device ids from the launching intent's "device_list" extra; null if the extra is absent. It
     * is passed to the list presenter and to SubscriptionManagerActivity.
     */
    private List<String> device_list;
    /**
     * Starts empty so the size checks in the flow callback work before the first package reply.
     * Each successful load replaces it with the presenter's list, minus expired and refunded
     * entries.
     */
    private List<VasListResponse.VasPackageInfo> mVasList = new ArrayList<>();
    /**
     * Keeps its previous contents when a flow response, or its pkg_info, is null.
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> mflowList = new ArrayList<>();

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must run before initView, which hands device_list to CloudStoragePresenterImpl.
        parseIntent();
        initView();
        // Runs after initView because the load callbacks use the presenters and the adapter
        // created there.
        getCloudStoragePkgList();
        if (CustomServicePresenter.supportCustom) {
            ivFunction.setVisibility(View.VISIBLE);
        } else {
            ivFunction.setVisibility(View.GONE);
        }


        mCustomServicePresenter = new CustomServicePresenter(new CustomServiceContract.ICustomServiceView() {
            @Override
            public void onSupport(VasPageRespone respone) {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onLogout() {
                tokenErrorToLogin();
            }

        });
        // The onSupport and onError handlers above are empty, so the only reaction to this check
        // is the logout path through tokenErrorToLogin.
        mCustomServicePresenter.checkIfSupportCustomService(null);
    }

    private void parseIntent() {
        device_list = getIntent().getStringArrayListExtra("device_list");
    }

    private void initView() {
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this, this, this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();
        // Lets CloudDeviceListActivity call onSuccessFresh after a bind, which reloads the package
        // list.
        CloudDeviceListActivity.registerFreshListener(this);
        mCloudStoragePresenter = new CloudStoragePresenterImpl(this, device_list);
        mTitle.setText(getResources().getString(R.string.language_code_1162));
        function_tv.setText(getResources().getString(R.string.language_code_2287));
        function_tv.setVisibility(View.GONE);
        myPkgAdapter = new MyPkgAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView_cloud_storage.setLayoutManager(linearLayoutManager);
        mListView_cloud_storage.setAdapter(myPkgAdapter);
        myPkgAdapter.setOnItemClickListener(new MyPkgAdapter.OnItemClickListener() {
            @Override
            public void onCloudStorageItemClickListener(int position) {
                // position indexes mVasList. onInitDataSuccess gives the adapter the same list
                // object, so positions line up with the filtered list.
                VasListResponse.VasPackageInfo vasPackageInfo = mVasList.get(position);

                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                //此处使用来区分 标识是云存储或流量卡
                intent.putExtra("pkg_type", 1);
                startActivity(intent);
            }


            @Override
            public void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                // Unbind and use open the same dialog; the action is chosen from the package's
                // status and vas_type only when the user confirms.
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onFlowPkgItemClickListener(int position, GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo) {
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("FcUserPkgInfo", fcUserPkgInfo);
                //此处使用来区分 标识是云存储或流量卡
                intent.putExtra("pkg_type", 2);
                startActivity(intent);
            }

            @Override
            public void onManagerSubscription(VasListResponse.VasPackageInfo vasPackageInfo) {
                // getStringArrayListExtra returns an ArrayList, so the cast holds; a missing extra
                // passes through as null.
                SubscriptionManagerActivity.start(CloudStorageSetActivity.this, (ArrayList<String>) device_list, vasPackageInfo.getOrder_no());
            }
        });


        function_tv.setTextColor(getResources().getColor(R.color.top_titlebar));
        function_tv.setOnClickListener(view -> {
        });
        ivFunction.setImageResource(R.mipmap.ic_custom_services);
        ivFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomServicePresenter != null) {
                    mCustomServicePresenter.toCustomPage(CloudStorageSetActivity.this);
                }
            }
        });
    }

    private void getCloudStoragePkgList() {
        // Dismissed by onInitDataSuccess, onInitDataFailed, onResultToastShow or onErrrorOther;
        // the flow callback never dismisses it.
        NormalDialog.getInstance().showWaitingDialog(CloudStorageSetActivity.this, getResources().getString(R.string.language_code_2405), true);
        mCloudStoragePresenter.setListViewData(CloudStorageSetActivity.this);
        getFlowPkgList();
    }

    private void getFlowPkgList() {
        // Posts the flow request 200 ms after the package request. new Handler() binds to the
        // calling thread's looper, which is the main thread for both callers shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myFlowPkgPresenter.getFcFlowPkg(callBack);
            }
        }, 200);

    }

    /**
     * Decides the panel from both lists, so the outcome depends on whichever load has already
     * finished.
     */
    MyFlowPkgPresenterImpl.GetFlowPkgCallBack callBack = new MyFlowPkgPresenterImpl.GetFlowPkgCallBack() {
        @Override
        public void getFlowPkgSuccess(GetFcFlowPkgResponse getFcFlowPkgResponse) {
            if (getFcFlowPkgResponse != null && getFcFlowPkgResponse.getPkg_info() != null) {
                mflowList = getFcFlowPkgResponse.getPkg_info();
            }

            myPkgAdapter.setFlowPkgList(mflowList);
            myPkgAdapter.notifyDataSetChanged();

            // Example: mVasList empty and pkg_info with 2 entries shows the list; both empty shows
            // the empty panel. If the package reply has not arrived yet, mVasList is still empty,
            // and onInitDataSuccess later hides the empty panel only if packages remain after
            // filtering.
            if (mVasList.size() <= 0 && mflowList.size() <= 0) {
                showVasListEmptyUI();
            } else {
                showGetVasListSuccessUI();
            }

        }

        @Override
        public void getFlowPkgFail() {
            // Shows the error panel only when no packages are listed, so a flow failure never
            // hides packages that are already loaded.
            if (mVasList.size() <= 0) {
                showVasListGetFail();
            }
        }
    };

    @Override
    public void onInitDataSuccess(List<VasListResponse.VasPackageInfo> vasList) {
        // Switches to the UI thread before touching the dialog, the views and the lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // A null list only dismisses the dialog; the previous list and panels stay as they
                // were.
                if (vasList != null) {
                    mVasList = vasList;
                    removeExpiredUnusedOrRefund();
                    // An empty result after filtering leaves the panels unchanged; only the flow
                    // callback, which checks both lists, shows the empty panel.
                    if (mVasList.size() > 0) {
                        showGetVasListSuccessUI();
                    }
                    // vasList is the same object as mVasList, so the adapter receives the filtered
                    // entries.
                    myPkgAdapter.setVasList(vasList);
                    myPkgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showGetVasListSuccessUI() {
        // The bound views become null after the binding's unbind, so these helpers do nothing once
        // the views are released.
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.GONE);
        }
    }

    private void showVasListEmptyUI() {
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.VISIBLE);
            mRlNetworkError.setVisibility(View.GONE);
        }
    }

    private void showVasListGetFail() {
        if (mRlNetworkError != null) {
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除已过期和已退款的套餐
     */
    private void removeExpiredUnusedOrRefund() {
        // Collects matches first and removes them afterwards, because removing inside the index
        // loop would skip the element that follows each removal. The status comparison ignores
        // case, and a null status matches neither state and is kept. Example: of three entries
        // where the first matches EXPIRED and the third REFUND, only the second remains.
        List<VasListResponse.VasPackageInfo> remove_list = new ArrayList<>();
        for (int i = 0; i < mVasList.size(); i++) {
            if (CloudStorageSetState.EXPIRED.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())) {
                remove_list.add(mVasList.get(i));
            }
            if (CloudStorageSetState.REFUND.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())) {
                remove_list.add(mVasList.get(i));
            }
        }
        mVasList.removeAll(remove_list);
    }

    @Override
    public void onInitDataFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                showVasListGetFail();
            }
        });

    }

    @OnClick(R.id.iv_internet_error)
    void onInternetError() {
        // Retries both loads; unlike getCloudStoragePkgList, it shows no waiting dialog first.
        mCloudStoragePresenter.setListViewData(CloudStorageSetActivity.this);
        getFlowPkgList();
    }

    @Override
    public void onResultToastShow(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
            }
        });

    }

    @Override
    public void onErrrorOther() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                showVasListGetFail();
            }
        });
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @OnClick(R.id.iv_return_back)
    void onBackFinish() {
        finish();
    }

    @OnClick(R.id.iv_cloud_storage_error)
    void onClickToBuyCloud() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_storage;
    }

    @Override
    public void onSuccessFresh() {
        // Called by CloudDeviceListActivity through the listener registered in initView; reloads
        // only the package list, not the flow list.
        NormalDialog.getInstance().showWaitingDialog(CloudStorageSetActivity.this, getResources().getString(R.string.language_code_2405), true);
        mCloudStoragePresenter.setListViewData(CloudStorageSetActivity.this);
    }

    @Override
    public void cloudStoragePkgUnbindSuccess(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_2665);
        // Ends this screen with RESULT_OK instead of reloading the list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cloudStoragePkgUnbindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Shows the server message, or a fixed unbind-failure string when the message is null or
        // empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_568);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // msg is ignored; a fixed string is always shown.
        ToastUtil.showShort(R.string.language_code_458);
    }

    /**
     * The most recently created confirm dialog, kept so that a second tap while it is showing is
     * ignored.
     */
    NewConfirmOrCancelDialog unbindOrUseDialog;

    // 显示解绑或启用确认对话框
    private void showUnbindOrUseConfirmDialog(final VasListResponse.VasPackageInfo vasPackageInfo) {
        if (unbindOrUseDialog != null && unbindOrUseDialog.isShowing()) {
            return;
        }
        unbindOrUseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.language_code_1745),
                "", getString(R.string.language_code_139), getString(R.string.language_code_170));
        unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                unbindOrUseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                unbindOrUseDialog.dismiss();
                // The action is picked with USEDNOTACTIVE status checked first, in the same order
                // as the message, so such a package is enabled; otherwise vas_type "6" goes to the
                // call-phone unbind and everything else unbinds.
                if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                    aliCloudStoragePkgEnable(vasPackageInfo);
                } else if ("6".equals(vasPackageInfo.getVas_type())) {
                    payCallPhoneUnbind(vasPackageInfo);
                } else {
                    unbindCloudStoragePkg(vasPackageInfo);
                }
            }

            @Override
            public void onKeyBack() {

            }
        });
        if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
            // The leading full-width spaces indent the first line of the message.
            unbindOrUseDialog.setContent("　　" + getString(R.string.language_code_1166));
        } else if ("6".equals(vasPackageInfo.getVas_type())) {
            unbindOrUseDialog.setContent("　　" + getString(R.string.language_code_1165));
        } else {
            unbindOrUseDialog.setContent("　　" + getString(R.string.language_code_1164));
        }

        unbindOrUseDialog.show();
    }

    // 解绑云存储套餐
    private void unbindCloudStoragePkg(VasListResponse.VasPackageInfo vasPackageInfo) {
        // Unbinds by device id alone; the package's subscribe id is not sent.
        myCloudStoragePkgPresenter.cloudStoragePkgUnbindDevice(vasPackageInfo.getDevice_id());
    }

    // 启用阿里云存储套餐服务
    private void aliCloudStoragePkgEnable(VasListResponse.VasPackageInfo vasPackageInfo) {
        // Sends both device id and subscribe id; the reply arrives through
        // aliCloudStoragePkgEnableSuccess or aliCloudStoragePkgEnableFail.
        myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(vasPackageInfo.getDevice_id(), vasPackageInfo.getSubscribe_id());
    }



    private void payCallPhoneUnbind(VasListResponse.VasPackageInfo vasPackageInfo) {
        // The reply arrives through callPhoneUnbindSuccess or callPhoneUnbindFail.
        myCloudStoragePkgPresenter.payCallPhoneUnbind(vasPackageInfo.getDevice_id(), vasPackageInfo.getSubscribe_id());
    }


    @Override
    public void callPhoneUnbindSuccess(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_2665);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void callPhoneUnbindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a child started with request code 83 returns RESULT_OK;
        // other codes and results are ignored.
        if (requestCode == 83 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
