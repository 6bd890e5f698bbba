/*
 * Lets the user pick one device from the cached account device list and apply a package to it: a
 * cloud-storage binding, a flow-card secret package, or a replacement flow package. onViewCreated
 * must run parseIntent, then getDeviceList, then initView, because the filter reads the intent
 * extras and initView's adapter and empty-state check read the filled mDeviceList. Row taps keep
 * at most one CloudDeviceListData checked, and the footer click sends the checked device to one of
 * several presenters after showing a waiting dialog. Each result callback dismisses that dialog
 * and shows a toast; on success it returns to NewMainDeviceListActivity with an "OnRefresh" extra.
 * Two static listeners set by other screens are shared by all instances and are notified after a
 * successful cloud binding.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.adapter.CloudListAdapter;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretPkgUseView;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CloudDeviceListData;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用次数卡和流量卡的设备选择条目
 */
public class CloudDeviceListActivity extends BelvirexBaseActivity implements
         ProbationView,MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgOpenCallBack,MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack,
        FlowCardSecretPkgUseView {

    /**
     * ButterKnife fills these fields from R.layout.activity_cloud_device_list; they stay null
     * until binding has run.
     */
    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.lv_cloud_device_list)
    ListView lv_cloud_device_list;

    @BindView(R.id.cloud_device_list_data_error)
    RelativeLayout rl_data_error;

    @BindView(R.id.cloud_device_list_network_error)
    RelativeLayout rl_internet_error;

    @BindView(R.id.iv_data_error)
    ImageView iv_data_error;

    @BindView(R.id.tv_data_retry)
    TextView tv_data_error;

    /**
     * Acts as the confirm button: its click listener sends the checked device to a presenter, and
     * checkListSize hides it when there is nothing to pick.
     */
    @BindView(R.id.tv_cloud_device_foot)
    TextView tv_cloud_device_foot;

    /**
     * Its text is picked in initView from pkg_type; for any other pkg_type it keeps the layout's
     * text.
     */
    @BindView(R.id.tx_select_device_prompt)
    TextView tx_select_device_prompt;

    /**
     * UId of the device last sent to onBindCloud, set only on the cloud binding path;
     * onBindSuccess and onResponse read it later, so it stays null on the flow-card paths.
     */
    private String deviceId;
    /**
     * Wraps mDeviceList itself rather than a copy, so the item listener changes check flags on the
     * list and then calls notifyDataSetChanged.
     */
    private CloudListAdapter mAdapter;

    /**
     * Gets this activity for both its open and enable callbacks; only aliCloudStoragePkgEnable is
     * called from this screen.
     */
    private MyCloudStoragePkgPresenterImpl myCloudStoragePkgPresenter;
    private String TAG = "CloudDeviceListActivity";

    /**
     * Read from the "pkg_type" extra, -1 when absent; a value other than PKG_TYPE_CLOUD_STORAGE or
     * PKG_TYPE_FLOW leaves the list empty and makes footer clicks do nothing.
     */
    private int pkg_type;
    private FlowCardSecretExchangePresenter mFlowCardSecretExchangePresenter;
    private MyFlowPkgPresenter myFlowPkgPresenter;
    /**
     * Required only when pkg_type is PKG_TYPE_FLOW: the flow filter reads its order, product and
     * device ids, and useFlowPkg sends its pkg_id.
     */
    private GetFcFlowPkgResponse.FcUserPkgInfo flowPkgInfo;
    /**
     * Required only when pkg_type is PKG_TYPE_CLOUD_STORAGE; its vas type string picks the filter
     * branch in getDeviceList and the request in the footer click.
     */
    private VasListResponse.VasPackageInfo mVasPackageInfo;
    /**
     * Passed to useFlowPkg on the PKG_TYPE_FLOW path; it follows the same dismiss, toast and
     * navigate pattern as the other result callbacks.
     */
    MyFlowPkgPresenterImpl.UseFlowPkgCallBack flowPkgCallBack = new MyFlowPkgPresenterImpl.UseFlowPkgCallBack() {
        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing NewMainDeviceListActivity and
            // finishes every activity above it, including this one; the "OnRefresh" extra uses the
            // same string as key and value.
            Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh", "OnRefresh");
            startActivity(intent);
        }

        @Override
        public void useFlowPkgFail(String response) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A non-empty message from the presenter is shown as is; otherwise a generic failure
            // string is shown.
            if (!TextUtils.isEmpty(response)) {
                ToastUtil.showShort(response);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }
    };

    /**
     * Compared against the "pkg_type" intent extra to choose the filter, the prompt text and which
     * presenter the confirm click uses.
     */
    public static final int PKG_TYPE_CLOUD_STORAGE = 1;
    public static final int PKG_TYPE_FLOW = 2;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registers for FifthCommandResponseEvents, which onResponse receives on the main thread.
        EventBus.getDefault().register(this);
        // The order matters: getDeviceList reads pkg_type and the package objects set here, and
        // initView needs the filled list for checkListSize and the adapter.
        parseIntent();
        getDeviceList();
        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent; the cloud-storage paths read
        // this object without a null check.
        mVasPackageInfo = (VasListResponse.VasPackageInfo) intent.getSerializableExtra("VasPackageInfo");
        pkg_type = intent.getIntExtra("pkg_type", -1);
        flowPkgInfo = (GetFcFlowPkgResponse.FcUserPkgInfo) intent.getSerializableExtra("FcUserPkgInfo");
        LogUtil.i(TAG,"pkg_type = "+pkg_type);
        // Gson turns a null flowPkgInfo into the text "null", so this log line also runs on
        // cloud-storage launches.
        LogUtil.i(TAG,"flowPkgInfo = "+new Gson().toJson(flowPkgInfo));
    }

    private void initView() {
        // The presenters are built here, after the list is filled; only the footer click uses
        // them.
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this,this);
        mFlowCardSecretExchangePresenter = new FlowCardSecretExchangePresenterImpl(this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();

        mTitle.setText(CloudDeviceListActivity.this.getResources().getString(R.string.language_code_1162));
        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
            tx_select_device_prompt.setText(R.string.language_code_1199);
        } else if (pkg_type == PKG_TYPE_FLOW) {
            tx_select_device_prompt.setText(R.string.language_code_1202);
        }
        TextView foot = (TextView) findViewById(R.id.tv_cloud_device_foot);
        tv_data_error.setText(CloudDeviceListActivity.this.getResources().getString(R.string.language_code_1721));
        iv_data_error.setImageDrawable(CloudDeviceListActivity.this.getResources().getDrawable(R.drawable.not_device));

        foot.setText(CloudDeviceListActivity.this.getResources().getString(R.string.language_code_1722));
        // Single choice: tapping the checked row unchecks it, and tapping another row checks it
        // and clears the rest. For example, with rows 0 to 2 and row 1 checked, tapping row 2
        // leaves only row 2 checked, and tapping row 2 again leaves none checked.
        lv_cloud_device_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (i == position) {
                        mDeviceList.get(i).setCheck(!mDeviceList.get(i).isCheck());
                    } else {
                        mDeviceList.get(i).setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        tv_cloud_device_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on each checked row; since the item listener keeps at most one row checked,
                // a click sends at most one request, and with none checked nothing happens.
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).isCheck()) {
                        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {

                            //云存,绑定
                            if("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "15".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())) {


                                CloudDeviceListData checkDevice = mDeviceList.get(i);
                                // A device with a null model returns before the waiting dialog
                                // opens, so no request is sent and nothing is shown.
                                if (checkDevice.getNewDeviceInfo().getDeviceModel() == null) {
                                    return;
                                }

                                //添加等待对话框
                                NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this, CloudDeviceListActivity.this.getResources().getString(R.string.language_code_832), true);

                                // 设备选择之后App先判断该云套餐是否需要使用数据迁移功能
                                if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                    //云存,启用
                                    myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),mVasPackageInfo.getSubscribe_id());
                                    return;
                                }

                                boolean useDataMove = false;
                                // 并判断当前设备所在服务器是阿里还是自建
                                useDataMove = checkDevice.getNewDeviceInfo().isPlatformAli() ? mVasPackageInfo.isCanTransfer() : false;

                                // A new presenter is created per click with this activity as its
                                // ProbationView, so results come to onBindSuccess, onBindFailed or
                                // onBindResultOther.
                                ProbationPresenterImpl presenter = new ProbationPresenterImpl(CloudDeviceListActivity.this);
                                presenter.onBindCloud(CloudDeviceListActivity.this, checkDevice.getNewDeviceInfo().getUId(),mVasPackageInfo.getSubscribe_id(),"true",useDataMove);
                                // Kept for onBindSuccess, which reports it to the listeners and
                                // sets it as CameraStatus.UID, and for onResponse, which updates
                                // that device's cached sensitivity.
                                deviceId = checkDevice.getNewDeviceInfo().getUId();

                            }else{
                                //流量卡
                                NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this, CloudDeviceListActivity.this.getResources().getString(R.string.language_code_832), true);
                                // The result comes to flowCardSecretPkgUseSuccess or
                                // flowCardSecretPkgUseFail.
                                mFlowCardSecretExchangePresenter.useFlowCardPkg(mDeviceList.get(i).getNewDeviceInfo().getUId(), mVasPackageInfo.getSubscribe_id());
                            }

                        } else if (pkg_type == PKG_TYPE_FLOW) {
                            //套餐替换
                            NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this, CloudDeviceListActivity.this.getResources().getString(R.string.language_code_832), true);
                            // Replaces the device's flow package with flowPkgInfo's package; the
                            // result comes to flowPkgCallBack.
                            myFlowPkgPresenter.useFlowPkg(mDeviceList.get(i).getNewDeviceInfo().getUId(), flowPkgInfo.getPkg_id(), flowPkgCallBack);
                        }
                    }
                }

            }
        });

        // Only the visibility change is used here; the returned boolean is ignored.
        checkListSize();

        mAdapter = new CloudListAdapter(mDeviceList, this);
        lv_cloud_device_list.setAdapter(mAdapter);

    }

    /**
     * Returns whether any device passed the filter. An empty list shows rl_data_error and hides
     * the prompt and the confirm footer, so no request can be sent; rl_internet_error is never
     * changed here.
     */
    private boolean checkListSize() {
        if (mDeviceList.size() > 0) {
            lv_cloud_device_list.setVisibility(View.VISIBLE);
            rl_data_error.setVisibility(View.GONE);

            tx_select_device_prompt.setVisibility(View.VISIBLE);
            tv_cloud_device_foot.setVisibility(View.VISIBLE);

            return true;
        } else {
            lv_cloud_device_list.setVisibility(View.GONE);
            rl_data_error.setVisibility(View.VISIBLE);

            tx_select_device_prompt.setVisibility(View.GONE);
            tv_cloud_device_foot.setVisibility(View.GONE);

            return false;
        }
    }

    @Override
    public void onTokenError() {

        // Handled by the base class's tokenErrorToLogin.
        tokenErrorToLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_device_list;
    }

    @OnClick(R.id.iv_title_left)
    void onClickBack() {
        finish();
    }


    @Override
    public void onBindResultOther(final String result) {
        // The presenter callbacks are wrapped in runOnUiThread because the dialog and toast must
        // be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
            }
        });
    }

    @Override
    public void onBindSuccess(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
                //云存绑定成功，向设备发送移动侦测命令
                if (mOnBindResult != null){
                    mOnBindResult.onSuccessFresh();
                    // Sets the global CameraStatus.UID to the bound device before dispatching the
                    // motion-detection command, built with argument 3, through DeviceListUtil.
                    CameraStatus.UID = deviceId;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(3));

                    //云存绑定成功通知刷新列表
                    if (onBindResultForDeviceList != null){
                        // The device-list listener, when registered, gets the bound UId and true.
                        onBindResultForDeviceList.onSuccess(deviceId,true);
                    }

                    Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBindFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();

                ToastUtil.showShort(CloudDeviceListActivity.this.getResources().getString(R.string.language_code_2102));
            }
        });

    }


    /**
     * Set by other screens through registerFreshListener; onBindSuccess calls onSuccessFresh after
     * a successful cloud binding.
     */
    public interface OnBindResult{
        //绑定成功处理
        void onSuccessFresh();
    }


    /**
     * Static, so one listener is shared by all instances; each register call replaces the previous
     * one, and no code here clears it.
     */
    static OnBindResult mOnBindResult;
    public static void registerFreshListener(OnBindResult onBindResult){
        mOnBindResult = onBindResult;
    }


    //监听对象
    public static OnCloudBindForDeviceList onBindResultForDeviceList;
    public static void registerBindForDeviceListener(OnCloudBindForDeviceList onBindCloud){
        onBindResultForDeviceList = onBindCloud;
    }

    /**
     * Filled by getDeviceList, shown by mAdapter and changed by the item listener through each
     * entry's check flag; it is created with the instance, so it exists before onViewCreated runs.
     */
    List<CloudDeviceListData> mDeviceList = new ArrayList<>();


    //云存,开通
    @Override
    public void aliCloudStoragePkgOpenSuccess() {
        // Every success callback here does the same three steps: dismiss the waiting dialog, show
        // the same success string, and return to the main list with CLEAR_TOP and "OnRefresh".
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1696);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgOpenFail(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Shows errorCode itself as the message when it is non-empty; otherwise a generic failure
        // string.
        if (!TextUtils.isEmpty(errorCode)) {
            ToastUtil.showShort(errorCode);
        } else {
            ToastUtil.showShort(R.string.language_code_1584);
        }
    }

    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1696);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(errorCode)) {
            ToastUtil.showShort(errorCode);
        } else {
            ToastUtil.showShort(R.string.language_code_1584);
        }
    }

    //套餐使用
    @Override
    public void flowCardSecretPkgUseSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1696);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void flowCardSecretPkgUseFail(String errorCode,String errorMsg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Either of these two error codes gets its own message, taking priority over errorMsg;
        // after that, a non-empty errorMsg is shown, and last the generic failure string.
        if("E_006_079".equals(errorCode) || "E_006_078".equals(errorCode)) {
            ToastUtil.showShort(R.string.language_code_3000);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(errorMsg);
        } else {
            ToastUtil.showShort(R.string.language_code_1584);
        }
    }

    /**
     * Only command 66338 with status 0 is handled: its value becomes the mdSensitivity of the
     * cached device whose id is in deviceId. The null check covers an id that is not in the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents results) {
        if (results == null) return;

        if (66338 == results.getCmd() && results.getStatus() == 0) {
            NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(deviceId);
            if (deviceBean != null) {
                deviceBean.setMdSensitivity(results.getValue());
            }
        }
    }

    /**
     * Rebuilds mDeviceList from MainPageHelper.getDeviceListData(), adding every match unchecked;
     * the rules depend on pkg_type and, for cloud storage, on the package's vas type string.
     */
    private void getDeviceList(){
        mDeviceList.clear();
        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
            //云存
            if("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type()) || "15".equals(mVasPackageInfo.getVas_type())){
                //阿里云 不可转移且已指定设备的套餐
                if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                    NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mVasPackageInfo.getDevice_id());
                    if (deviceBean == null) {
                        return;
                    }

                    mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                    return;
                }

                //套餐属于该设备类型的绑定
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    // Each cached entry is cast to NewDeviceInfo, so the list must hold only that
                    // type.
                    NewDeviceInfo deviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);

                    if ("4".equals(mVasPackageInfo.getVas_type())) {
                        //阿里云的过期设备和未开启的
                        if (deviceBean.isPlatformAli()) {
                            // Vas type 4 accepts isPlatformAli devices whose CS display is
                            // "UN_OPEN" or "EXPIRED", ignoring case.
                            if ("UN_OPEN".equalsIgnoreCase(deviceBean.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceBean.getCSDisplay())) {
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                            }
                        }
                    } else if("0".equals(mVasPackageInfo.getVas_type())) {
                        //自建服务器 Y/N 共用
                        if("Y".equalsIgnoreCase(mVasPackageInfo.getCommon_use())) {
                            //可通用 过期/未激活
                            if("UN_OPEN".equalsIgnoreCase(deviceBean.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceBean.getCSDisplay())) {
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                            }
                        }else{
                            //不可通用 自建服务器，没绑定的设备，才能将套餐绑定到该设备 灵设备可以
                            if (deviceBean.isPlatformBelvirex() && ("UN_OPEN".equalsIgnoreCase(deviceBean.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceBean.getCSDisplay()) || DeviceConfig.isLing(deviceBean))) {
                                // A free package that names a device keeps only the device whose
                                // getDeviceid matches it, ignoring case; every other package takes
                                // all devices that passed the check above.
                                if (mVasPackageInfo.getIs_free() == 1 && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                    if (mVasPackageInfo.getDevice_id().equalsIgnoreCase(deviceBean.getDeviceid())) {
                                        mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                                    }
                                } else {
                                    mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                                }
                            }
                        }
                    } else if("6".equals(mVasPackageInfo.getVas_type())) {
                        // Vas type 6 needs both phone-reminder support and selfDevice; the CS
                        // display is not checked.
                        if (DeviceConfig.supportPhoneReminder(deviceBean) && deviceBean.selfDevice()) {
                            mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                        }
                    }else if ("15".equals(mVasPackageInfo.getVas_type())){
                        // A free package that names a device is limited to it, matched exactly on
                        // UId. Otherwise only Belvirex-platform devices of vas type 15 that support
                        // cloud storage are listed.
                        if (mVasPackageInfo.getIs_free() == 1 && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                            if (TextUtils.equals(deviceBean.getUId(), mVasPackageInfo.getDevice_id())) {
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                            }
                        } else {
                            // 自建
                            if (TextUtils.equals(deviceBean.getVasType(), "15") && deviceBean.isPlatformBelvirex() && NewDeviceConfig.SupportCloudStorage(deviceBean)) {

                                // Debug logging of each accepted device; it does not affect the
                                // filter.
                                Log.d(TAG,"device:" +deviceBean.getVasType()+",deviceName:" + deviceBean.getNickName() +",deviceModel:" +deviceBean.getDeviceModel());
                                Log.d(TAG,"deviceUid" +deviceBean.getUId() +"packageInfo vas Type" + mVasPackageInfo.getVas_type());
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));

                            }
                        }
                    }
                }

            }else{
                //流量卡套餐 按套餐类型筛选支持的设备
                List<String> vas_types = new ArrayList<>();
                // Maps the package vas type to the device flow-card vas types it accepts. For
                // example, "8" accepts devices of type 2, 3, 5 or 7, and "2" or "5" both accept 2
                // and 5; any other value adds nothing and the empty state shows.
                switch(mVasPackageInfo.getVas_type()){
                    case "2":
                    case "5":
                        vas_types.add("2");
                        vas_types.add("5");
                        addSupportFlowCardDeviceByVasType(vas_types);
                        break;
                    case "3":
                        vas_types.add("3");
                        addSupportFlowCardDeviceByVasType(vas_types);
                        break;
                    case "7":
                        vas_types.add("7");
                        addSupportFlowCardDeviceByVasType(vas_types);
                        break;
                    case "8":
                        vas_types.add("2");
                        vas_types.add("3");
                        vas_types.add("5");
                        vas_types.add("7");
                        addSupportFlowCardDeviceByVasType(vas_types);
                        break;
                    case "9":
                        vas_types.add("9");
                        addSupportFlowCardDeviceByVasType(vas_types);
                        break;
                    default:
                        break;
                }
            }

        } else if (pkg_type == PKG_TYPE_FLOW) {

            //流量卡的类型 套餐替换
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                LogUtil.e("TAG", "newDeviceInfo.getNetworkCarrier():" + deviceBean.getNetworkCarrier());
                //是否支持流量卡充值，和是否是联通的设备
                if (DeviceConfig.supportFlowCardRecharge(deviceBean) && "CU".equals(deviceBean.getNetworkCarrier()) || "7".equals(deviceBean.getFlowCardVasType())|| "9".equals(deviceBean.getFlowCardVasType())
                        || "10".equals(deviceBean.getFlowCardVasType()) || "12".equals(deviceBean.getFlowCardVasType()) ||  "16".equals(deviceBean.getFlowCardVasType())) {
                    // A package without an order number, or with product id "0" and a device id
                    // set, is limited to the device whose getDeviceid matches flowPkgInfo's device
                    // id, ignoring case.
                    if (flowPkgInfo.getOrder_no() == null || (flowPkgInfo.getProduct_id().equals("0") && !TextUtils.isEmpty(flowPkgInfo.getDevice_id()))) {
                        //套餐分享或兑换  转移(设备绑定了该套餐)
                        if (flowPkgInfo.getDevice_id().equalsIgnoreCase(deviceBean.getDeviceid())) {
                            mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                        }
                    } else {
                        //套餐是否兑换获赠
                        if (flowPkgInfo.isFirst()) {
                            if (flowPkgInfo.getDevice_id().equalsIgnoreCase(deviceBean.getDeviceid())) {
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                            }
                        } else {
                            //普通套餐
                            //根据套餐的is_mifi_pkg
                            if ("16".equals(deviceBean.getFlowCardVasType())){
                                if (flowPkgInfo.getIs_mifi_pkg() != null && flowPkgInfo.getIs_mifi_pkg().equals("Y")){
                                    mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                                }
                            }else {
                                //这里添加所有非Mifi的普通流量卡设备
                                mDeviceList.add(new CloudDeviceListData(false, deviceBean));
                            }

                        }
                    }

                }
            }
        }

    }

    /**
     * Appends, without clearing, each cached device that supports flow-card recharge and whose
     * flow-card vas type is in vas_types; a null or empty vas_types adds nothing, and
     * getDeviceList has already cleared mDeviceList.
     */
    private void addSupportFlowCardDeviceByVasType(List<String> vas_types) {
        if(vas_types != null && vas_types.size() > 0) {
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if(DeviceConfig.supportFlowCardRecharge(deviceInfo) && vas_types.contains(deviceInfo.getFlowCardVasType())) {
                    mDeviceList.add(new CloudDeviceListData(false, deviceInfo));
                }
            }
        }
    }

}
