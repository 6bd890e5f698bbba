/*
 * Lists cameras found on the local network and over Bluetooth, shows whether each already has an
 * owner, and runs the chosen device's bind flow. Three scans start in onCreate: a P2P LAN search
 * on a worker thread, a BluBase Bluetooth scan, and LocalDeviceMgr discovery. The two network
 * paths fill the shared mSearchResultList through presenter owner checks, then send message 256 to
 * mHandler, which redraws both lists. A tap on an unowned platform-0 device polls its access
 * progress with TimeDownUtil before a server bind. A platform-1 device instead goes straight to a
 * token bind through the IoT API client.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.add_device.ILanSearchPresenter;
import com.belvirex.biz_dm.add_device.LanSearchPresenter;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.GetDeviceIdBean;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.util.LanSearchUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBroadcast;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.CircleProgressView;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanSearchActivity extends BelvirexBaseActivity implements ILanSearchView {
    private String TAG = "LanSearchActivity";

    private ImageButton btn_refresh;
    private ILanSearchPresenter mLanSearchPresenter;
    private RecyclerView listviewLan;
    private RecyclerView mListView;
    private LanSearchListAdapter mLanWifiListAdapter;
    private LanSearchListAdapter2 mLanWifiListAdapter2;
    /**
     * Shared by both network search paths and by the first adapter, which receives this same list
     * through setList. Item clicks index into it by adapter position, so it must not be reordered
     * between a redraw and a click.
     */
    private List<SearchResult> mSearchResultList = new ArrayList<>();
    /**
     * Sent back under the "addDevice" extra when the device-list button is pressed; nothing in
     * this class adds to it.
     */
    private ArrayList<CharSequence> listDeviceInfo = new ArrayList<>();
    private List<BLEDevice> bleDevices = new ArrayList<>();
    /**
     * Result code used only by the go_to_device_list_btn path; the other exits use RESULT_OK.
     */
    private int resultCode = 101;
    /**
     * Tick counter for checkOnlineProgress. It is reset to 1 before each polling run, so the first
     * tick already sends a progress query.
     */
    private int mCount = 1;
    /**
     * Id of the device being bound. It is set from SearchResult.UID for platform 1 or from the
     * tutkid for platform 0, then used for progress queries, the bind call, preference keys and
     * the HasBeenBoundActivity extras.
     */
    private String mUid = "";
    private View setAirLinkResultView;
    private TextView go_to_device_list_btn;
    private View searchDeviceListView;
    FrameLayout top_menu_fl;
    CircleProgressView circleProgressView;
    LinearLayout searchContentLayout,connectLoadingLayout;

    TextView titleTv,titleTv2;
    DeviceConnectStateView deviceConnectStateView;
    private ImageView ivEmpty;
    private TextView tvConfirm;
    private TextView tvSearching;
    private View loadingView;
    private RelativeLayout rlSearching;
    private TextView reciprocal_time_tv;
    private TextView titleLanNet;

    private LinearLayout ble_nothing_layout;
    /**
     * Dismisses any dialog and returns to the search layout first, then quit() either swaps the
     * child view back or finishes the page.
     */
    @OnClick(R.id.btn_back)
    void Return(){
        closeDialog();
        quit();
    }

    /**
     * Leaves the connect-progress panel and shows the search list again; it does not stop a
     * polling run already in progress.
     */
    @OnClick(R.id.return_iv)
    void return_iv(){
        showSearchLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lan_serch_layout;
    }

    /**
     * Opens the QR scanner only when hasCameraPermission reports the camera permission; the three
     * strings are the texts it shows while asking.
     */
    @OnClick(R.id.btn_other_way)
    void btnOtherWayClick(){
        if (hasCameraPermission(getString(R.string.language_code_2410), getString(R.string.language_code_2406),
                getString(R.string.language_code_2410))) {
            Router.toQrCodeCaptureActivity(LanSearchActivity.this);
        }

    }

    /**
     * Order matters here: the presenter must exist before searchLanDevice and the discovery
     * listener can call into it, and initView must run before initViews because initViews uses
     * titleTv, titleTv2 and top_menu_fl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanSearchPresenter = new LanSearchPresenter(this);
        initView();
        initViews();
        searchLanDevice();
        initBle();
        if (CommonManager.isLenovoApp(getPackageName())) {
            showLenovoTipDialog();
        }

        ali_SearchLanDevice();

    }

    private void initView() {
        titleTv = findViewById(R.id.title_tv);
        top_menu_fl = findViewById(R.id.top_menu_fl);
        circleProgressView = findViewById(R.id.progress);
        searchContentLayout = findViewById(R.id.search_content_layout);
        connectLoadingLayout  = findViewById(R.id.connect_loading_layout);
        titleTv2=findViewById(R.id.title_tv2);
        deviceConnectStateView=findViewById(R.id.device_connect_view);

    }

    /**
     * On API 31 and above, discovery is skipped silently when the Android 12 Bluetooth permission
     * set is not granted. In that case only the P2P and BluBase results appear until a later
     * refresh.
     */
    private void ali_SearchLanDevice() {
        if(Build.VERSION.SDK_INT>=31){
           if(!PermissionUtil.checkPermissions(this,PermissionConstant.ANDROID_12_BLE_PERMISSIONS)){
               return;
           }
        }

        /* 发现局域网中的设备，需要传入服务域为DiscoveryType.LOCAL_ONLINE_DEVICE */
        EnumSet<DiscoveryType> discoveryTypeList = EnumSet.of(DiscoveryType.LOCAL_ONLINE_DEVICE);
        /* 设置IDeviceDiscoveryListener来接收设备发现回包 */
        LocalDeviceMgr.getInstance().startDiscovery(this, discoveryTypeList, null, new IDeviceDiscoveryListener() {
            // A callback with an empty list is ignored. Any non-empty batch goes to the presenter,
            // which replies through checkALiDeviceOwnerSuccess.
            @Override
            public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> deviceInfoList) {
                LogUtil.d("onDeviceFound type = " + discoveryType);
                if (deviceInfoList.size() > 0)
                    mLanSearchPresenter.checkAliDeviceOwner(deviceInfoList);

            }
        });
    }


    /**
     * Inflates the search list, the loading view and the result view with top_menu_fl as parent
     * but not attached. Only loadingView is added at first; searchDeviceListView is swapped in
     * later by removeSonView once results arrive.
     */
    private void initViews() {
        searchContentLayout = findViewById(R.id.search_content_layout);
        connectLoadingLayout = findViewById(R.id.connect_loading_layout);

        titleTv.setText(R.string.language_code_402);
        titleTv2.setText(R.string.language_code_402);
        searchDeviceListView = LayoutInflater.from(this).inflate(R.layout.activity_lan_serch, top_menu_fl, false);
        loadingView =LayoutInflater.from(this).inflate(R.layout.layout_device_loading_view, top_menu_fl, false);

        // The retry button inside the loading view reruns only the P2P LAN search, not the
        // Bluetooth scan or LocalDeviceMgr discovery.
        if(loadingView!=null){
            top_menu_fl.addView(loadingView);
            tvConfirm = loadingView.findViewById(R.id.tx_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLanDevice();
                }
            });
            tvSearching = loadingView.findViewById(R.id.tv_searching);
            rlSearching = loadingView.findViewById(R.id.rl_searching);
            ivEmpty = loadingView.findViewById(R.id.iv_empty);
        }
        // The refresh button and the countdown label both live in the search list view, which is
        // not yet on screen at this point.
        mListView = searchDeviceListView.findViewById(R.id.listview);
        reciprocal_time_tv =searchDeviceListView.findViewById(R.id.reciprocal_time_tv);
        btn_refresh =searchDeviceListView.findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(onClickListener);

        setAirLinkResultView = LayoutInflater.from(this).inflate(R.layout.belvirex_set_air_link_resoult_son_view, top_menu_fl, false);

        go_to_device_list_btn = setAirLinkResultView.findViewById(R.id.go_to_device_list_btn);
        go_to_device_list_btn.setOnClickListener(onClickListener);

        mLanWifiListAdapter = new LanSearchListAdapter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mLanWifiListAdapter);

        titleLanNet = searchDeviceListView.findViewById(R.id.title_lan_net);
        listviewLan = searchDeviceListView.findViewById(R.id.listview_lan);
        ble_nothing_layout = searchDeviceListView.findViewById(R.id.ble_nothing_layout);

        titleLanNet.setOnClickListener(onClickListener);

        mLanWifiListAdapter2 = new LanSearchListAdapter2(this);
        listviewLan.setLayoutManager(new LinearLayoutManager(this));
        listviewLan.setAdapter(mLanWifiListAdapter2);

        // Only rows whose isOwner is 0 react to a tap. Rows owned by someone else do nothing, and
        // a platform value other than 0 or 1 also does nothing beyond switching to the loading
        // panel.
        mLanWifiListAdapter.setOnItemClickListener(position -> {

            SearchResult result = this.mSearchResultList.get(position);
            if (result.isOwner == 0) {
                showConnectLoadingLayout();
                deviceConnectStateView.updateProgressUi("bind","executing");
                // Platform 0 goes through the presenter's getDeviceInfo, which ends in
                // getDeviceInfoSuccess or one of the failure callbacks. Platform 1 binds directly
                // with the token stored in the item's DeviceInfo.
                if(result.platform==0){
                    mLanSearchPresenter.getDeviceInfo(result, ComponentManager.getDevDomin(this));
                }else if(result.platform==1){
                    mUid=result.UID;
                    ali_Bind2Server(result);
                }


            }
        });
        // Reads bleDevices, which the 256 handler replaces with bluBase.getBleList() one second
        // after each redraw, so the position matches whichever list the second adapter was last
        // given.
        mLanWifiListAdapter2.setOnItemClickListener(position -> {
            BLEDevice bleDevice = bleDevices.get(position);
            BluetoothDevice mBluetoothDevice = bleDevice.getBluetoothDevice();

            // A non-empty getJlBlueName() picks the BluBroadcast connect path. Any other device is
            // handed to BleConnectSendWifiActivity with the phone's current Wi-Fi details.
            if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) { //是极联
                Log.e(TAG, "name = " + bleDevice.getJlBlueName());
                showProgressDialog();
                // The connect callback cancels the 30-second timeout that showProgressDialog
                // posted, so a reply that arrives in time never shows the failure toast.
                BluBroadcast.getInstance(this).startConnect(bleDevice.getJlMac(), json -> {
                    if(handler!=null && timeoutRunnable!=null){
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    Log.e(TAG, "data = " + json);
                    bluBase.toSendMsgActivity(json);

                });

            } else {
                Log.e(TAG, "蓝牙配网 name = " + bleDevice.getBluetoothDevice().getName());
                WifiUtil wifiUtil = new WifiUtil(this);
                String ap_ssid = wifiUtil.getCurrentSSID();
                WifiListBean wifiListBean = new WifiListBean(ap_ssid, CommonUtil.isWifi5G(this));
                Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
                intent.putExtra("ap_ssid", ap_ssid);
                // The current network is passed as the Wi-Fi to configure only when
                // CommonUtil.isBelvirexAp rejects the SSID. When the phone is on a device AP, only
                // ap_ssid is sent.
                if (!CommonUtil.isBelvirexAp(ap_ssid)) {
                    intent.putExtra("connect_wifi_info", wifiListBean);
                }
                intent.putExtra("bluetoothDevice", mBluetoothDevice);
                startActivity(intent);
            }

        });
    }
    /**
     * Created on the main thread, so timeoutRunnable runs on the main looper.
     */
    Handler handler=new Handler();
    /**
     * Fires 30 seconds after showProgressDialog unless the BluBroadcast callback removes it first.
     * It then shows a failure toast and closes the waiting dialog.
     */
    Runnable timeoutRunnable= () -> {
        Log.e(TAG, "timeout" );
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("配网失败，请重试...");
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    };
    /**
     * The timeout is posted before the dialog is shown; the false argument is passed through to
     * NormalDialog's waiting dialog.
     */
    private void showProgressDialog(){
        handler.postDelayed(timeoutRunnable,30*1000);
        NormalDialog.getInstance().showWaitingDialog(LanSearchActivity.this,getString(R.string.language_code_128),false);

    }
    private BluBase bluBase;
    /**
     * Bluetooth scanning starts here once and is restarted only by the refresh button; results are
     * collected inside BluBase and read back by the 256 handler.
     */
    private void initBle() {
        bluBase = new BluBase();
        bluBase.showBleDevice(LanSearchActivity.this);
        bluBase.setNoShowBleDialog();
        bluBase.startSearchBtDevice();

    }

    /**
     * The search and connect-progress panels are shown one at a time; closeDialog uses this to
     * return from a finished or failed bind attempt.
     */
    private void showSearchLayout(){
        searchContentLayout.setVisibility(View.VISIBLE);
        connectLoadingLayout.setVisibility(View.GONE);
    }
    private void showConnectLoadingLayout(){
        searchContentLayout.setVisibility(View.GONE);
        connectLoadingLayout.setVisibility(View.VISIBLE);
    }
    private void hideLoadProgress(){
        searchContentLayout.setVisibility(View.GONE);

    }


    /**
     * Drives the progress ring while waiting for the device to come online. Each tick adds one
     * step to circleProgressView, and on odd counts (1, 3, 5...) it asks the presenter for access
     * progress, so the server is queried every other tick.
     */
    private void checkOnlineProgress() {
        deviceConnectStateView.updateProgressUi("connect","executing");
        LogUtil.i("queryDeviceAccessProgress - checkOnlineProgress");

        mCount = 1;
        // The arguments are passed through to the TimeDownUtil singleton, so cancelTimer elsewhere
        // stops this same run.
        TimeDownUtil.getInstance().onTimeStart(100, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                if (isDestroyed()) {
                    return;
                }
                if (mCount % 2 == 1) {
                    mLanSearchPresenter.queryDeviceAccessProgress(mUid);
                }
                // With mCount starting at 1, the ring advances while mCount is below
                // MAX_CONFIG_NETWORK_TIME. On the tick where mCount equals it, the difference is 0
                // and the timeout handling runs instead.
                if (AddDeviceConstant.MAX_CONFIG_NETWORK_TIME - mCount > 0) {
                    circleProgressView.setProgress(circleProgressView.getProgress() + 1);
                } else {
                    handleQueryTimeout();
                }
                mCount++;
            }

            @Override
            public void onTimeFinish() {
                handleQueryTimeout();
            }
        });
    }

    /**
     * Marks the connect step as failed, stops the timer and hides both panels. It only routes to
     * HasBeenBoundActivity when the last progress value stored by queryDeviceAccessProgressSuccess
     * is "1" or "2"; any other value leaves the page with both panels hidden.
     */
    private void handleQueryTimeout() {
        if (!isFinishing()) {
            deviceConnectStateView.updateProgressUi("connect","fail");
            cancelTimer();
            if (!isFinishing()) {
                searchContentLayout.setVisibility(View.GONE);
                connectLoadingLayout.setVisibility(View.GONE);
                if (mAlertDialog != null && mAlertDialog.isShowing())
                    mAlertDialog.dismiss();
            }
            if ("1".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)
                    || "2".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)) {
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_346), false, false);
            }
        }
    }

    /**
     * Sends the message text as the "phone" extra, using an empty string when it is empty. The
     * "timeout" extra is added only when timeout is true. The result comes back to
     * onActivityResult, which then closes this page too.
     */
    private void toHasBeenBoundActivity(String phone, boolean bind, boolean timeout) {
        cancelTimer();
        Intent intent = new Intent(LanSearchActivity.this, HasBeenBoundActivity.class);
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", phone);
        }
        if (timeout) {
            intent.putExtra("timeout", "timeout");
        }
        intent.putExtra("time_out_type", HasBeenBoundActivity.TIME_OUT_LAN);
        intent.putExtra("deviceId", mUid);
        intent.putExtra("isBind", bind);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    /**
     * Sets the forced-refresh flag before leaving so the device list reloads and shows the newly
     * bound device.
     */
    public void aliBindSucessBackToDeviceList(String deviceId) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, deviceId);
    }

    /**
     * Runs the blocking searchLan(5) call on a single-thread pool and starts the 120-second
     * countdown while the scan runs. Found UIDs are joined into one comma string for a single
     * owner check; an empty result shows the no-device state and triggers the 256 redraw at once.
     */
    private void searchLanDevice() {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer buffer = new StringBuffer();
                if (countDownTimer != null)
                    countDownTimer.start();
                try {
                    List<LanSearchInfo> lanList = P2PManager.getInstance().searchLan(5);
                    Log.i(TAG, "lanList = " + lanList.size());
                    // With results, the redraw waits for checkBelvirexDeviceOwnerSuccess, which
                    // sends 256 after ownership has been merged into mSearchResultList.
                    if (lanList.size() > 0) {
                        addToList(buffer, lanList);
                        mLanSearchPresenter.checkBelvirexDeviceOwner(buffer.toString());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                noDeviceFound();
                            }
                        });
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(256);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the scan or presenter call is only printed. In that case
                    // no 256 message is sent, and the countdown is left to finish on its own.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Turns the searching label into the orange no-device message and shows the retry button. It
     * touches views, so callers run it on the UI thread.
     */
    private void noDeviceFound() {
        tvSearching.setText(R.string.language_code_2278);
        tvSearching.setTextColor(ContextCompat.getColor(this,R.color.color_FF862E));
        tvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the UID list for the owner query with a comma between entries but none after the
     * last; for UIDs A, B, C the buffer becomes "A,B,C". Each device is also added to
     * mSearchResultList unless an equal SearchResult is already there, so repeated scans do not
     * duplicate rows.
     */
    private void addToList(StringBuffer buffer, List<LanSearchInfo> list) {

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    buffer.append(list.get(i).UID + ",");
                } else {
                    buffer.append(list.get(i).UID);
                }

                // Built with a trailing 0, while ali_AddToList passes 1. Rows from this path
                // therefore take the getDeviceInfo branch of the click handler.
                SearchResult item = new SearchResult(list.get(i).UID, list.get(i).IP, list.get(i).port, 0);
                if (!mSearchResultList.contains(item)) {
                    mSearchResultList.add(item);
                }
            }

        }
    }

    /**
     * Adds a LocalDeviceMgr device only when the owner response holds a record with the same
     * device name and product key. Bound devices get isOwner 1 plus the owner's phone, and all
     * others get 0. A device with no matching record is left out of the list.
     */
    private void ali_AddToList(List<DeviceInfo> deviceInfoList, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> list) {
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                // The DeviceInfo is kept on the item because ali_Bind2Server later reads
                // productKey, deviceName and token from it.
                SearchResult item = new SearchResult(deviceInfo.deviceName, deviceInfo.id, 0, 1);
                item.setDeviceInfo(deviceInfo);
                QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo deviceInfo2 = getAliLVDeviceOwnerInfo(deviceInfo.deviceName, deviceInfo.productKey, list);
                if (deviceInfo2 != null) {
                    // Only the exact string "true" counts as bound; any other value, including
                    // null, leaves the device bindable.
                    if ("true".equals(deviceInfo2.getDevice_bound())) {
                        item.isOwner = 1;
                        item.owner = deviceInfo2.getOwner_phone();
                    } else {
                        item.isOwner = 0;
                    }
                    if (!mSearchResultList.contains(item)) {
                        mSearchResultList.add(item);
                    }
                }

            }

        }
    }

    /**
     * Linear scan that returns the first record matching both device name and product key, or null
     * when none does. deviceName and productKey must be non-null because equals is called on them.
     */
    private QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo getAliLVDeviceOwnerInfo(String deviceName, String productKey, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo deviceInfo = list.get(i);
            if (deviceName.equals(deviceInfo.getDevice_name()) && productKey.equals(deviceInfo.getProduct_key())) {
                return deviceInfo;
            }
        }
        return null;
    }

    //子页面返回后结束当前页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning child is handled the same way: its data is forwarded with RESULT_OK
        // whatever the request or result code, and discovery is stopped before finishing.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK,data);
        finishActivity();

    }

    /**
     * 1 means the loading view is showing in place of the search list. quit() checks it to decide
     * between swapping views and closing the page.
     */
    private int isSonView = 0;

    @Override
    public void onBackPressedSupport() {
        closeDialog();
    }

    /**
     * Returns true when the back press only swapped views, and false after finishing, which is the
     * value onKeyDown returns.
     */
    private boolean quit() {
        if (isSonView == 1) {
            removeSonView();
            return true;
        } else {
            setResult(RESULT_OK);
            finishActivity();
        }
        return false;
    }

    /**
     * addView throws IllegalStateException when searchDeviceListView already has a parent, which
     * happens on a second 256 redraw; the catch keeps that harmless and leaves isSonView
     * unchanged.
     */
    private void removeSonView() {
        try {
            top_menu_fl.removeView(loadingView);
            top_menu_fl.addView(searchDeviceListView);
            isSonView = 0;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every exit goes through here so LocalDeviceMgr discovery is stopped before the activity
     * finishes.
     */
    private void finishActivity() {
        LocalDeviceMgr.getInstance().stopDiscovery();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Nulling mHandler stops later presenter callbacks from posting redraws, because each of them
     * checks mHandler for null first.
     */
    private void releaseRes() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * What 256 does: it picks the list or the no-device view, rebinds the first adapter to
     * mSearchResultList and re-enables refresh. One second later it copies the Bluetooth results
     * into the second adapter. 257 only refreshes the first adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 256) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLanWifiListAdapter != null) {
                            Log.e(TAG, "mSearchResultList = " + mSearchResultList.size());

                            // When results exist, removeSonView swaps the loading view for the
                            // list; otherwise the loading view stays and shows the no-device
                            // message.
                            if(mSearchResultList.size()>0){
                                removeSonView();
                            }else{
                                noDeviceFound();
                            }
                            // The adapter gets the same list object, not a copy, so later
                            // mutations show up after notifyDataSetChanged.
                            mLanWifiListAdapter.setList(mSearchResultList);
                            mLanWifiListAdapter.notifyDataSetChanged();

                            btn_refresh.setVisibility(View.VISIBLE);
                            btn_refresh.setEnabled(true);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            reciprocal_time_tv.setText("");
                        }

                        //刷新蓝牙设备列表
                        new Handler().postDelayed(() -> {
                            // bleDevices is replaced here rather than filled in place; later
                            // clicks and the BLE title toggle read this new list.
                            bleDevices = bluBase.getBleList();
                            Log.e(TAG, "bleDevices = " + bleDevices.size());

                            mLanWifiListAdapter2.setList(bleDevices);
                            mLanWifiListAdapter2.notifyDataSetChanged();

                        }, 1 * 1000);


                    }
                });

            } else if (msg.what == 257) {
                mLanWifiListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Back first closes a visible alert dialog and returns false; otherwise quit() decides. Other
     * keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    return false;
                } else {
                    return quit();
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles three buttons: refresh restarts all scans, the device-list button returns
     * listDeviceInfo with result code 101, and the Bluetooth title expands or collapses the BLE
     * list.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_refresh:
                    // Both lists are cleared and redrawn empty before rescanning, so stale rows
                    // never sit next to new results.
                    mSearchResultList.clear();
                    mLanWifiListAdapter.notifyDataSetChanged();
                    bleDevices.clear();
                    mLanWifiListAdapter2.notifyDataSetChanged();
                    searchLanDevice();
                    bluBase.startSearchBtDevice();
                    // LocalDeviceMgr discovery is restarted on refresh only when the CommonManager
                    // package check in onCreate did not apply.
                    if (!CommonManager.isLenovoApp(getPackageName())) {
                        ali_SearchLanDevice();
                    }
                    break;
                case R.id.go_to_device_list_btn:
                    Intent intent = new Intent();
                    intent.putCharSequenceArrayListExtra("addDevice", listDeviceInfo);
                    setResult(resultCode, intent);
                    finishActivity();
                    break;
                case R.id.title_lan_net:
                    //点击蓝牙设备
                    if (titleLanNet.isSelected()) {
                        //收缩蓝牙设备
                        titleLanNet.setSelected(false);
                        listviewLan.setVisibility(View.GONE);
                        ble_nothing_layout.setVisibility(View.GONE);
                    } else {
                        //展开蓝牙设备
                        titleLanNet.setSelected(true);

                        // When expanded, the list is shown only if bleDevices has entries;
                        // otherwise the empty layout is shown.
                        if (bleDevices.size() > 0) {
                            listviewLan.setVisibility(View.VISIBLE);
                            ble_nothing_layout.setVisibility(View.GONE);
                        } else {
                            listviewLan.setVisibility(View.GONE);
                            ble_nothing_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 120-second countdown with one-second ticks, started by searchLanDevice. It is cancelled by
     * the 256 redraw, by checkBelvirexDeviceOwnerFail and in releaseRes.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long l) {
            // Whole seconds left, rounded down; for example l = 87500 shows "87S".
            reciprocal_time_tv.setText((l / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // Once the countdown ends it restores the same refresh state that a normal redraw
            // leaves, so a search that never reports back still lets the user retry.
            closeDialog();
            reciprocal_time_tv.setText("");
            btn_refresh.setVisibility(View.VISIBLE);
            btn_refresh.setEnabled(true);
            countDownTimer.cancel();
        }
    };

    /**
     * Binds a device found by LocalDeviceMgr through the IoT API client, using the product key,
     * device name and token from its stored DeviceInfo. A 200 reply with an iotId sends the user
     * to the device list. Codes 6608 and 28573 show their own messages; any other code only closes
     * the dialog.
     */
    public void ali_Bind2Server(SearchResult searchResult) {
        LogUtil.d("ali_Bind2Server, pk = " + searchResult.mInfo.productKey + ", dn = " + searchResult.mInfo.deviceName);
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", searchResult.mInfo.productKey);
        params.put("deviceName", searchResult.mInfo.deviceName);
        params.put("token", searchResult.mInfo.token);

        // The path, scheme, API version and auth type must match what the IoT cloud expects for
        // token binding; the request is sent with the client's default settings.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/token/user/bind")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // token绑定失败
                LogUtil.d("ali_Bind2Server, onFailure");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                    }
                });
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("ali_Bind2Server, onResponse");
                // The numeric code is turned into a string so it can be compared with the literal
                // codes below.
                final String code = ioTResponse.getCode() + "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equalsIgnoreCase(code)) {
                            deviceConnectStateView.updateProgressUi("bind","success");
                            // fastjson parses the response data. Without an iotId key nothing is
                            // stored and the page does not leave, but closeDialog still runs
                            // below.
                            JSONObject payload = JSON.parseObject(ioTResponse.getData().toString());
                            if (payload.containsKey("iotId")) {
                                String iotId = payload.getString("iotId");
                                // 增加设备流量提示
                                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + iotId, true);
                                // Both preference keys end with the iotId, so each bound device
                                // keeps its own traffic-dialog and timezone flags.
                                SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
                                ToastUtil.showMsgOnUi(LanSearchActivity.this, getString(R.string.language_code_1696));
                                aliBindSucessBackToDeviceList(iotId);
                            }

                        } else if ("6608".equalsIgnoreCase(code)) {
                            // 设备已被绑定
                            deviceConnectStateView.updateProgressUi("bind","fail");
                            ToastUtil.showLong(getString(R.string.language_code_1584));
                        } else if ("28573".equalsIgnoreCase(code)) {
                            // 设备所属大区与当前用户大区不同
                            deviceConnectStateView.updateProgressUi("bind","fail");
                            ToastUtil.showLong(getString(R.string.language_code_2702));
                        }
                        // Runs for every response code, including 200, returning the page to the
                        // search layout when the bind did not move on to another screen.
                        closeDialog();
                    }
                });

            }
        });
    }

    /**
     * Shared by showDialog, closeDialog, onKeyDown and handleQueryTimeout; it holds at most one
     * dialog at a time.
     */
    private AlertDialog mAlertDialog;

    /**
     * Any earlier dialog is dismissed before a new one replaces it, so no dialog is left showing
     * without a reference.
     */
    private void showDialog(String message) {
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
        mAlertDialog = NormalDialog.getInstance().localDialog(LanSearchActivity.this, message);
        if (mAlertDialog != null && !mAlertDialog.isShowing())
            mAlertDialog.show();
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it switches back to the search panel
     * and dismisses the alert dialog, which is how most failure callbacks end a bind attempt.
     */
    private void closeDialog() {
        if (!isFinishing()) {
            showSearchLayout();
            if (mAlertDialog != null && mAlertDialog.isShowing())
                mAlertDialog.dismiss();
        }
    }

    /**
     * Takes the device id from the tutkid, then starts polling on the UI thread because
     * checkOnlineProgress touches views.
     */
    @Override
    public void getDeviceInfoSuccess(GetDeviceIdBean bean) {
        mUid = bean.getTutkid();
        // Resets DeviceProgressUtil's shared state before polling, since
        // queryDeviceAccessProgressSuccess and handleQueryTimeout read its static fields.
        DeviceProgressUtil.resetOnlineCheckStatus();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkOnlineProgress();
            }
        });

    }

    /**
     * Shows the same failure text as getDeviceInfoError and returns the user to the search list.
     */
    @Override
    public void getDeviceUidFailure() {
        ToastUtil.showMsgOnUi(this, getString(R.string.language_code_2102));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });

    }

    @Override
    public void getDeviceInfoError() {
        ToastUtil.showMsgOnUi(this, getString(R.string.language_code_2102));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });

    }

    /**
     * Each progress reply updates the shared progress value and lets DeviceProgressUtil work out
     * whether the device is online. Once it is online, polling stops and the server bind starts,
     * so the bind runs only once per polling run.
     */
    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress bean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                deviceConnectStateView.updateProgressUi("bind","executing");
                // An empty progress value is ignored, leaving the timer to keep polling or to time
                // out.
                if (!TextUtils.isEmpty(bean.getProgress())) {
                    DeviceProgressUtil.mOnlineProgress = bean.getProgress();
                    DeviceProgressUtil.handleSuccessCallback();

                    if (DeviceProgressUtil.mDeviceOnline) {
                        cancelTimer();
                        mLanSearchPresenter.deviceBind2ServerV3(mUid);
                    }
                }
            }
        });

    }

    /**
     * Failed progress queries are ignored; the next odd tick queries again and the timer still
     * ends the wait.
     */
    @Override
    public void queryDeviceAccessProgressFailure() {

    }

    /**
     * Stops polling and sends each known error code to HasBeenBoundActivity with its own text. The
     * exception is E_006_035, which goes straight to the player like a successful bind. Any
     * exception in this handling is only printed.
     */
    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress bean, String deviceId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    cancelTimer();
                    closeDialog();
                    if ("E_000_001".equalsIgnoreCase(bean.getError_code())) {
                        // 设备不存在
                        toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), false, false);
                    } else if ("E_000_003".equalsIgnoreCase(bean.getError_code())) {
                        // 设备已有用户不能绑定
                        toHasBeenBoundActivity(getResources().getString(R.string.language_code_46), false, false);
                    } else if ("E_006_020".equalsIgnoreCase(bean.getError_code())) {
                        //您的账号最多只能绑定%1$d部设备
                        toHasBeenBoundActivity(getResources().getString(R.string.language_code_1777), false, false);
                    } else if ("E_006_021".equalsIgnoreCase(bean.getError_code())) {
                        String phone = getString(R.string.language_code_1781);

                        toHasBeenBoundActivity(phone, true, false);
                    } else if ("E_006_035".equalsIgnoreCase(bean.getError_code())) {
                        //设备已经被自己绑定
                        ToastUtil.showMsgOnUi(LanSearchActivity.this, getString(R.string.language_code_2266));
                        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(LanSearchActivity.this, deviceId);
                    } else if ("E_006_037".equalsIgnoreCase(bean.getError_code())) {
                        //当前账号已绑定设备，无法继续绑定其他设备
                        ToastUtil.showMsgOnUi(LanSearchActivity.this, getString(R.string.language_code_25));
                        toHasBeenBoundActivity(getString(R.string.language_code_25), true, true);
                    } else {
                        // Unknown codes use the message HttpResultUtilV3 extracts from the
                        // response as the text shown on the next page.
                        toHasBeenBoundActivity(HttpResultUtilV3.requestSuccessShow(bean), false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The server bind succeeded for mUid. The traffic-dialog flag is keyed by that id, and the
     * user is sent to the player.
     */
    @Override
    public void deviceBind2ServerSuccess(BaseHeader response) {
        deviceConnectStateView.updateProgressUi("bind","success");
        ToastUtil.showMsgOnUi(this, HttpResultUtil.requestSuccessShow(response, getString(R.string.language_code_1696)));
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mUid, true);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(LanSearchActivity.this, mUid);
    }

    /**
     * The progress view and dialog are updated on the UI thread; the toast uses showMsgOnUi, so it
     * runs outside that block.
     */
    @Override
    public void deviceBind2ServerFail(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind","fail");
                closeDialog();
            }
        });
        ToastUtil.showMsgOnUi(this, message);
    }

    /**
     * Fills the bound-phone and device-id placeholders of the message, then opens
     * HasBeenBoundActivity with bind set to true.
     */
    @Override
    public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind","fail");
                closeDialog();
            }
        });

        String phone = String.format(getResources().getString(R.string.language_code_1781), bodyInfo.getBound_phone(), mUid);
        toHasBeenBoundActivity(phone, true, false);
    }

    /**
     * Merges ownership from the response into mSearchResultList through LanSearchUtil, then
     * requests the 256 redraw. A null or empty response leaves every row as built by addToList.
     */
    @Override
    public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()){
                    closeDialog();
                }

            }
        });
        if (response != null && response.size() > 0) LanSearchUtil.checkOwner(mSearchResultList, response);

        if (mHandler != null) {
            Log.i(TAG, "checkBelvirexDeviceOwnerSuccess---");
            mHandler.sendEmptyMessage(256);
        }

    }

    /**
     * Restores the refresh controls and stops the countdown without redrawing, so the list keeps
     * whatever it showed before.
     */
    @Override
    public void checkBelvirexDeviceOwnerFail(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                reciprocal_time_tv.setText("");
                btn_refresh.setVisibility(View.VISIBLE);
                btn_refresh.setEnabled(true);
                countDownTimer.cancel();
            }
        });


    }

    /**
     * A token error during the owner check sends the user to log in again.
     */
    @Override
    public void checkDeviceOwnerTokenError() {
        tokenErrorToLogin();
    }

    /**
     * Runs entirely on the UI thread and skips everything while finishing. A null bound list adds
     * nothing, but the redraw still runs.
     */
    @Override
    public void checkALiDeviceOwnerSuccess(final List<DeviceInfo> deviceInfoList, final List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> deviceBoundlist) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()){
                    closeDialog();
                    if (deviceBoundlist != null) {
                        ali_AddToList(deviceInfoList, deviceBoundlist);
                    }
                    Log.i(TAG, "checkALiDeviceOwnerSuccess---");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(256);
                    }
                }

            }
        });


    }

    /**
     * Errors from the LocalDeviceMgr owner check change nothing on screen; the P2P results and any
     * earlier rows stay as they are.
     */
    @Override
    public void checkAliDeviceOwnerFail(String message) {
        if (!TextUtils.isEmpty(message)) {
        }
    }

    /**
     * The deviceId argument is not used; the preference key and the player navigation both use
     * mUid.
     */
    @Override
    public void belvirexBindDeviceSucess(String deviceId) {
        ToastUtil.showMsgOnUi(this, getString(R.string.language_code_1696));
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mUid, true);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(LanSearchActivity.this, mUid);
    }

    /**
     * Builds the same already-bound message as deviceBind2ServerError, from this response's body
     * info.
     */
    @Override
    public void belvirexBindDeviceError(DeviceBindUnbindResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });

        String phone = String.format(getResources().getString(R.string.language_code_1781), response.getBody_info().getBound_phone(), mUid);
        toHasBeenBoundActivity(phone, true, false);
    }

    @Override
    public void belvirexBindDeviceFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });

    }

    /**
     * closeDialog does nothing here once the activity is finishing. releaseRes stops the countdown
     * and detaches mHandler, and the BluBase scan is stopped last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        closeDialog();
        releaseRes();
        bluBase.bleManager.stopDiscoveryDevice();
    }

    /**
     * Stops whatever run the TimeDownUtil singleton holds, which is the polling started by
     * checkOnlineProgress.
     */
    private void cancelTimer() {
        TimeDownUtil.getInstance().onTimeDestroy();
    }


    /**
     * Kept so showLenovoTipDialog can tell whether the dialog is already showing and not stack a
     * second one.
     */
    ConfirmOrCancelDialog lenovaTipdialog;

    /**
     * Shown each time the page opens until the right button stores false under
     * "is_show_lenovo_add_dialog". The left button and the back key both close the page instead.
     */
    private void showLenovoTipDialog() {
        if (lenovaTipdialog != null && lenovaTipdialog.isShowing()) {
            return;
        }
        if (SharedPrefsManager.getBoolean("is_show_lenovo_add_dialog", true)) {
            String content = getString(R.string.language_code_1899);
            //是否按照协议文本文字替换
            final String lenonc_msg = getString(R.string.lenovo_privacy_agreement);
            // If the agreement text is not in the content, index is -1 and the text is shown
            // without a clickable span.
            final int index = content.indexOf(lenonc_msg);
            SpannableString spStr = new SpannableString(content);

            TextClickableSpan policy = new TextClickableSpan(LanSearchActivity.this) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                }
            };
            if (index >= 0) {
                spStr.setSpan(policy, index, index + lenonc_msg.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//此处为变色的地方
            }

            lenovaTipdialog = new ConfirmOrCancelDialog(LanSearchActivity.this, getString(R.string.language_code_1745));
            lenovaTipdialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    finishActivity();
                }

                @Override
                public void onRightBtnClick() {
                    lenovaTipdialog.dismiss();
                    SharedPrefsManager.putBoolean("is_show_lenovo_add_dialog", false);

                }

                @Override
                public void onKeyBack() {
                    finishActivity();
                }
            });

            lenovaTipdialog.setContent(spStr);
            lenovaTipdialog.show();
        }
    }

    /**
     * No action is taken on this callback.
     */
    @Override
    public void getAliFilterBoundDeviceFail() {

    }

    @Override
    public void getAliFilterBoundDeviceSuccess(List<DeviceInfo> list, List<DeviceInfo> list1) {

    }

}
