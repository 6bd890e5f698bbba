/*
 * Guides the phone onto a camera's own Wi‑Fi access point. Afterwards it either hands off to
 * entering home Wi‑Fi details or, in the local mode chosen by the "gotoAp" extra, checks whether
 * the device supports local mode and opens a direct camera connection. A repeating scan runnable
 * collects device APs into two lists that feed the header text and a popup picker, and the connect
 * button switches networks by one of two Android-version-dependent paths. Presenter results are
 * turned into messages for one Handler, whose switch chooses between password checks, password
 * setup, a direct connect or the unsupported page. The selected AP, the saved connection record
 * and the query results live in fields that these steps hand to each other.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenter;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.NonsupportLocalWifiActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.NotFoundHotspotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.view.MaxHeightRecyclerView;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements LocalConnectionView to receive support and feature query results from
 * LocalConnectionPresenterImpl, and CreateCameraConnectView to receive the outcome of each direct
 * camera connect started through CreateCameraConnectPresenterImpl.
 */
public class SelectCameraApActivity extends BaseActivity<AddDevicePresenter> implements LocalConnectionView, CreateCameraConnectView {

    /**
     * Used only by searchApListEmpty: when a scan finds no device AP, the scan runnable is posted
     * again 3000 ms later, so polling continues until an AP appears or the runnable is removed.
     */
    private static final int SEARCH_AP_TIME = 3*1000;   //搜素AP的时间间隔
    /**
     * These three codes share mHandler with the literal codes 4 and 5 used for feature results, so
     * every code must stay different from 4, 5 and the others.
     */
    private static final int GO_TO_LOCAL_SETTING = 0X98;      //跳转局域网模式
    private static final int GO_TO_LOCAL_SETTING_NONSUPPORT = 0X99;      //设备不支持局域网模式
    private static final int GO_TO_MANUAL_CONNECT = 0X9a;      //跳转手动连接
    /**
     * Static, so the value carries over to later instances of this Activity. searchPhoneAP sets it
     * to 2 or 3 from the home network's scan capabilities and copies it into connectWifiInfo as
     * its encryption.
     */
    private static int sNewStaCipher = 3;             //WIFI加密方式

    @BindView(R.id.tx_ap_wifi)
    TextView tx_ap_wifi;    //wifi名称
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;   //连接AP
    @BindView(R.id.icon_center_iv)
    ImageView iconCenterIv;
    @BindView(R.id.wifi_hint_tv1)
    TextView wifiHintTv1;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wifi_desc)
    TextView wifiDesc;
    @BindView(R.id.device_ap_txt)
    TextView deviceApText;
    @BindView(R.id.tv_ap_connect_tips)
    TextView tv_ap_connect_tips;
    @BindView(R.id.wifi_device_layout)
    LinearLayout wifiDeviceLayout;
    @BindView(R.id.automatic_network_layout)
    ConstraintLayout automatic_network_layout;
    /**
     * The adapter is built in initPopWindow over the same mArraySSID list object, so refilling
     * that list and calling notifyDataSetChanged is enough to refresh the popup.
     */
    WifiAdapter wifiAdapter;
    PopupWindow popupWindow;
    MaxHeightRecyclerView recyclerView;
    private ArrayAdapter<String> mSpinnerAdapter;
    /**
     * Filled together by handleBelvirexAP and cleared at the start of every scan: mArraySSID holds
     * display names, mApList the matching SWifiAp records that getSelectAp searches by decoded
     * SSID.
     */
    private List<String> mArraySSID = new ArrayList<>();
    private List<AVIOCTRLDEFs.SWifiAp> mApList = new ArrayList<>();
    private WifiUtil mWifiUtil;
    /**
     * Only searchPhoneAP writes these two: the mode is set to 2 and the length type is derived
     * from the encryption map lookup.
     */
    private byte mMode = 0;
    private byte mLenType = 0;
    private boolean mIsClose = false;
    /**
     * Filled from WPAUtil.getEncryptTypes(); the scan code compares its values with the text of
     * the first capability bracket and reads the first character of the matching key as a digit.
     */
    private HashMap mHashMap;
    /**
     * Set in connectToGetUid from the header text; stays null until the user presses the connect
     * button with a device AP listed, and the broadcast receiver returns early while it is null.
     */
    private AVIOCTRLDEFs.SWifiAp mSelectedAp;   //用户选择的要连接的AP
    private String TAG = "SelectCameraApActivity";

    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;   //局域网模式创建连接
    String ssid;
    private LocalApResult localApResult;
    private LocalModeFeaturesResult featuresResult;
    private LocalConnectionPresenter localConnectionPresenter;
    /**
     * Looked up again by the current SSID each time a support or feature result reaches the
     * handler, so it reflects the network the phone is on at that moment.
     */
    private LocalConnectData localConnectData;       //从本地记录中获取的已连接设备记录
    private BluBase bluBase;
    /**
     * Computed in initView from the gotoAp extra; getConnectNetwork combines it with
     * wifiChangeFail to pick the manual layout.
     */
    boolean localModel;
    String token;



    /**
     * Created on the main thread with no Looper argument, so it runs on the main looper; every
     * presenter callback below reaches the UI only through this handler or runOnUiThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onGetLocalModeFeaturesSuccess. The local ssid here shadows the field;
                // the field, set when the earlier GO_TO_LOCAL_SETTING message was handled, is what
                // the password pages receive.
                case 4: {   //查询局域网成功
                    String ssid = mWifiUtil.getSSID();
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(SelectCameraApActivity.this, ssid);
                    Bundle bundle = msg.getData();
                    featuresResult = (LocalModeFeaturesResult) bundle.getSerializable("LocalModeFeaturesResult");
                    // Returning here leaves the waiting dialog open; only the 30-second countdown
                    // will close it.
                    if(featuresResult == null){
                        return;
                    }
                    LocalModeDeviceProperties locMdeProperties = featuresResult.getProperties();
                    if(locMdeProperties == null){
                        return;
                    }
                    //判断局域网的解决方案平台
                    if("ALI".equals(locMdeProperties.getSolution())) {
                        if("Y".equalsIgnoreCase(locMdeProperties.getLV_ap_model_check_password())){
                            if("Y".equalsIgnoreCase(locMdeProperties.getLV_ap_model_is_set_password())){
                                //本地有记录时，直接使用记录的密码与设备校验
                                if(localConnectData != null ){
                                    aliDeviceCheckPwd(localConnectData.getPassword());
                                } else {
                                    //显示密码输入框，输入密码与设备校验
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    enterAliInputPwdCheck();
                                }
                            } else {
                                //设备未设置密码，进入设置密码页面
                                enterAliSetPwd();
                            }
                        } else {
                            //直接连接
                            NormalDialog.getInstance().dismissWaitingDialog();
                            enterAliPlayer();
                        }
                    } else if ("BELVIREX".equals(locMdeProperties.getSolution())) {
                        if (localConnectData != null) {
                            createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword());
                        } else {
                            createCameraConnectPresenter.onCreateCameraConnect(ssid, featuresResult.getDevice_id(), "belvirex123");
                        }
                    }
                    break;
                }
                // Sent by onGetLocalModeFeaturesFail; the user stays on this page and can press
                // the connect button again.
                case 5: //查询局域网失败
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_6);
                    break;
                // Sent by onSupportSuccess after the support-check polling has been cancelled; the
                // waiting dialog is closed before any further network work starts.
                case GO_TO_LOCAL_SETTING: { //设备支持AP检测成功
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ssid = mWifiUtil.getSSID();
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(SelectCameraApActivity.this, ssid);
                    Bundle bundleToLocal = msg.getData();
                    localApResult = (LocalApResult)bundleToLocal.getSerializable("LocalApResult");
                    if(localApResult == null){
                        return;
                    }
                    // The result's getRtspAuth value is stored globally through DeviceConstant
                    // before any connect starts, so the later connection steps see it.
                    DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.getRtspAuth());
                    // Three-way choice: a device that answers feature queries goes through the
                    // feature query and message 4; otherwise a saved record for this SSID is used;
                    // otherwise the fixed initial password is tried with the id from the support
                    // result.
                    if(localApResult.isSupportQueryFeatures()){  //如果支持局域网，则进行局域网查询接口
                        //查询局域网，结果通过 onGetLocalModeFeaturesSuccess 回调处理
                        localConnectionPresenter.onGetLocalFeaturesAndProperties(true);
                    } else if(localConnectData != null ){
                        //如果返回的不支持局域网模式，但是本地存储有值。 使用本地的用户名密码去连接
                        createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword());
                    } else {
                        if (localApResult != null) {
                            //没有历史数据，使用初始密码去直连接
                            String password = "belvirex123";
                            createCameraConnectPresenter.onCreateCameraConnect(ssid, localApResult.getDevice_id(),password);
                        }
                    }
                    break;
                }
                case GO_TO_LOCAL_SETTING_NONSUPPORT:
                    //设备不支持局域网模式
                    NormalDialog.getInstance().dismissWaitingDialog();
                    startActivity(new Intent(SelectCameraApActivity.this, NonsupportLocalWifiActivity.class));
                    break;
                // May arrive up to 10 seconds after being scheduled, so the Activity may already
                // be finishing. In local mode the user gets a dialog that leads to system Wi‑Fi
                // settings; otherwise the manual page opens with mSelectedAp, which
                // connectToGetUid sets before it schedules this message.
                case GO_TO_MANUAL_CONNECT:
                    if (isFinishing()) {
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if ("gotoAp".equals(gotoAp)) {
                        //自动连接失败，提示手动切换wifi
                        connectPromptDialog(SelectCameraApActivity.this, getResources().getString(R.string.switch_device_fail_please_try_again));
                    } else {
                        //进入手动连接页面
                        Intent intent = new Intent(SelectCameraApActivity.this, ManuallyConnectApHotspotActivity.class);
                        intent.putExtra("connect_wifi_info",connectWifiInfo);
                        intent.putExtra("ap_ssid", MainUtil.byteToSsid(mSelectedAp.ssid));
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private CommonConfirmDialog close4gFlowDialolg;
    private WifiListBean connectWifiInfo;
    private String gotoAp;
    boolean wifiChangeFail = false;
    int connectNum = 0;

    /**
     * Passes the password to AliLocalModeSettingsCtrl; a correct password opens the player, a
     * wrong one opens the password entry page, and a failed check only closes the waiting dialog
     * and leaves the user here.
     */
    private void aliDeviceCheckPwd(String pwd){
        AliLocalModeSettingsCtrl.getInstance().checkPassword(pwd, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                NormalDialog.getInstance().dismissWaitingDialog();
                enterAliPlayer();
            }

            @Override
            public void chekPasswordError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                enterAliInputPwdCheck();
            }

            @Override
            public void chekPasswordFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * Builds the device bean from featuresResult, so it is only valid after message 4 has stored
     * that result; finish() keeps the back button from returning to the scan page.
     */
    private void enterAliPlayer(){
        Router.aliApModeToAliCameraPlayerActivity(SelectCameraApActivity.this, LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getResources().getString(R.string.language_code_421)));
        finish();
    }

    /**
     * Same extras as enterAliSetPwd except modifyPwdType 2 instead of 1; the caller closes the
     * waiting dialog first, and this page finishes so the flow continues only on the password
     * page.
     */
    private void enterAliInputPwdCheck(){
        Intent intent = new Intent();
        intent.setClass(this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 2);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
        finish();
    }

    private void enterAliSetPwd(){
        //进入设置密码页面
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent();
        intent.setClass(this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 1);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
        finish();
    }

    /** 连接失败提示，引导用户去系统设置手动切换wifi */
    public void connectPromptDialog(Context context, String tips) {
        if (context == null) {
            return;
        }
        // Any exception while building or showing the dialog is only printed, so the prompt may
        // simply not appear.
        try {
        new AlertDialog.Builder(this)
                .setMessage(tips)
                .setPositiveButton(R.string.manual_switch_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Opens the system Wi‑Fi list with request code 111 so the user can join
                        // the device hotspot by hand.
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 111);

                    }
                }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the phone switches networks, which can take tens of seconds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bluBase = new BluBase();
        // The extras must be read before initView and initBle, which both branch on gotoAp.
        if(getIntent() != null){
            gotoAp = getIntent().getStringExtra("gotoAp");
            connectWifiInfo = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
            gotoAp = getIntent().getStringExtra("gotoAp");
        }
        // Closed by the first successful scan, by the 30-second countdown, or by the handler when
        // a result arrives.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2280), true);
        // initParams posts the first scan to the main looper, so it runs only after onCreate
        // returns and initView has set up the views it writes to.
        initParams();
        initView();
        // Must exist before any support result arrives, because handler cases GO_TO_LOCAL_SETTING
        // and 4 call it directly.
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        registerNetworkBroadcastReceiver();
        initBle();
        //30s倒计时
        initTime();
    }

    private void initTime(){
        // Each tick writes the remaining time into the waiting dialog's title; when the countdown
        // ends the dialog is closed even if no result has arrived.
        TimeDownUtil.getInstance().onTimeStart(30, 1, new TimeDownUtil.TimeListenerCallBack() {

            @Override
            public void onTimeTick(long time) {
                NormalDialog.getInstance().setTitleTime(SelectCameraApActivity.this,time);
            }

            @Override
            public void onTimeFinish() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * Runs again from the post-switch check when the system moved off the device AP; by then
     * wifiChangeFail is true, so the layout flips to manual mode.
     */
    private void initView() {
        localModel = "gotoAp".equals(gotoAp);
        wifiHintTv1.setText(getResources().getString(R.string.language_code_1629));
        if (localModel) {
            titleTv.setText(getString(R.string.language_code_2388));
        } else {
            titleTv.setText(getString(R.string.language_code_993));
        }
        int i = getResources().getColor(R.color.select_tv_color) & 0x00ffffff;
        String.format("#%06X", 0xFFFFFF & i);
        wifiDesc.setText(getString(R.string.language_code_1630));
        iconCenterIv.setImageResource(R.drawable.wifi_hot_icon);
        // Manual layout shows the current-AP label and tips and hides the AP picker; otherwise the
        // picker row is shown and the button reads as connect.
        if (APUtil.manualConnectNetwork(getConnectNetwork())) {
            deviceApText.setVisibility(View.VISIBLE);
            tv_ap_connect_tips.setVisibility(View.VISIBLE);
            automatic_network_layout.setVisibility(View.GONE);
            tvBindDevice.setText(R.string.language_code_2400);
            setContent(true);
        } else {
            deviceApText.setVisibility(View.GONE);
            tv_ap_connect_tips.setVisibility(View.GONE);
            automatic_network_layout.setVisibility(View.VISIBLE);
            tvBindDevice.setText(R.string.language_code_302);
            setContent(false);
        }
    }


    /**
     * true shows the plain hint; false shows the HTML-formatted instructions parsed through
     * Html.fromHtml.
     */
    private void setContent(boolean flag) {
        if (flag) {
            wifiDesc.setText(R.string.language_code_1630);
        } else {
            wifiDesc.setText(Html.fromHtml(getResources().getString(R.string.language_code_3144)));
        }

    }

    /**
     * true in local mode, or after an automatic switch ended on a network other than the device
     * AP.
     */
    private boolean getConnectNetwork() {
        return localModel || wifiChangeFail;
    }

    /**
     * Bluetooth scanning runs only outside local mode; the receiver it registers is released in
     * onDestroy.
     */
    private void initBle() {
        // 扫描蓝牙设备 定位开启才会查到蓝牙名称
        if (!"gotoAp".equals(gotoAp)) {
            bluBase.bleManager = new BLEManager();
            bluBase.showBleDevice(this);
            bluBase.startSearchBtDevice();
        }
    }

    /**
     * mHashMap has to be set before the first scan runs, since handleBelvirexAP reads it for every
     * device AP found.
     */
    public void initParams() {
        localConnectionPresenter = new LocalConnectionPresenterImpl(this);
        mHashMap = WPAUtil.getEncryptTypes();  //加密类型
        mWifiUtil = new WifiUtil(this);
        initWifiUtil();
    }

    @OnClick(R.id.tv_bind_device)
    void setWifi() {
        removeGetWifiListRunnable();
        connectToGetUid();
    }

    //返回上一页
    @OnClick(R.id.cancel_cv)
    void returnBack() {
        finish();
    }

    @OnClick(R.id.automatic_network_layout)
    void apListClick() {
        isClick = true;
        removeGetWifiListRunnable();
        initWifiUtil();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG,"onPause()");
        // On one specific device model with a Chinese UI, a looped voice prompt starts while the
        // user is away, typically in system settings; onResume stops it.
        if (EventReportUtils.getModel().equals("RMX3366") && CommonUtil.isZhLanguage()) {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.please_connect_wi_fi_hotspot_with_password_66);
            MediaPlayUtils.getInstance().playVoiceLoop(this, uri);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.isZhLanguage()) {
            MediaPlayUtils.getInstance().stopPlayVoice();
        }
        // Manual mode only refreshes the current-SSID label. Otherwise a scan is posted, except on
        // the first resume after the connectWifiAfterQ system prompt, which only clears
        // isUpPopingHost so that prompt does not trigger a rescan.
        if (APUtil.manualConnectNetwork(getConnectNetwork())) {
            updateCurrentSsidUI();
        } else {
            if(mHandler!=null) {
                Log.v(TAG,"onResume()  isUpPopingHost:"+isUpPopingHost);
                if (!isUpPopingHost) {
                    mHandler.post(mGetWifiListRunnable);
                } else {
                    isUpPopingHost = false;
                }
            }
        }
    }

    private void toSendMsgActivity(final SendData2DeviceBean sendData2DeviceBean) {
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setCipher(sNewStaCipher);
        addDeviceBean.setSendto(sendData2DeviceBean);
        Intent intent = new Intent(this, SendMsgToDeviceActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        startActivity(intent);
    }

    /**
     * 让用户去选择wifi去连接，要处理各种情况, 主要是处理Android sdk版本
     */
    private void connectToGetUid() {
        // Without the network-configuration permissions nothing else runs; only a toast is shown.
        if(!PermissionUtil.checkPermissions(this, PermissionConstant.CONFIG_NETWORK_PERMISSIONS)) {
            ToastUtil.showToast(getString(R.string.language_code_2555));
            return;
        }

        // Manual or local mode: if the phone is already on a device AP, normal mode moves on to
        // Wi‑Fi entry and local mode starts the support check; otherwise the user is sent to
        // system settings.
        if (APUtil.manualConnectNetwork(getConnectNetwork())) {
            final String connectedSsid = mWifiUtil.getCurrentSSID();
            if (CommonUtil.isBelvirexAp(connectedSsid)) {
                if (!"gotoAp".equals(gotoAp)) {
                    //已连接上设备AP，进入输入wifi名密码页面
                    toSelectWifi(connectedSsid);
                } else {
                    showLoadingDialog();
                    tryCheckSupportAp();
                }
            } else {
                //未连接上想要连接的AP，则无法进行后续操作
                if (CommonUtil.isZhLanguage()) {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.please_connect_wi_fi_hotspot_with_password_66);
                    MediaPlayUtils.getInstance().playVoiceLoop(this, uri);
                }
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
            return;
        }
        // Automatic mode uses the AP named in the header; when nothing was found or the header is
        // empty, the else branch at the end sends the user to system settings.
        final String apSsid = tx_ap_wifi.getText().toString();
        if (mApList.size() > 0 && !TextUtils.isEmpty(apSsid)) {
            mSelectedAp = getSelectAp(apSsid);
            if (mSelectedAp == null) {
                return;
            }
            final String ssid = MainUtil.byteToSsid(mSelectedAp.ssid);
            //联想应用下AP名为JA-C9E-M的设备做特殊处理
           if(CommonManager.isLenovoApp(getPackageName()) && ssid.startsWith("JA-C9E-M")){
               ToastUtil.showLong(getResources().getString(R.string.language_code_187));
               return;
            }
            final String currentSsid = mWifiUtil.getSSID();
            // A switch is needed in local mode or when the current SSID does not contain the
            // chosen one; contains() is used because getSSID may return the name in quotes, for
            // example "\"AP_A\"" still contains AP_A.
            if (("gotoAp".equals(gotoAp) || !currentSsid.contains(ssid))) { //选择的wifi未连接时
                if (mHandler != null) {
                    // Removes every pending message and runnable, including rescans and old
                    // manual-connect messages, so nothing stale fires during the switch.
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (APUtil.targetSdkVersion30()) {
                    // Marks that a system network prompt is about to cover this page, so the next
                    // onResume skips its rescan.
                    isUpPopingHost = true;
                    Log.v(TAG,"isUpPopingHost:"+isUpPopingHost);
                    WifiUtils.getInstance().connectWifiAfterQ(MainUtil.byteToSsid(mSelectedAp.ssid), "", this,
                            new WifiSwitchUtil.WiFiNetworkCallback() {
                                @Override
                                public void onConnSuccess() {
                                    LogUtil.i(TAG,"切换wifi 成功");
                                    connectNum = 0;
                                    // Waits 1000 ms before reading the SSID again so the new
                                    // connection can settle; if the system has meanwhile moved to
                                    // another network, the device AP is disconnected and the page
                                    // flips to manual mode.
                                    mHandler.postDelayed(() -> {
                                        final String currentSsid1 = mWifiUtil.getSSID();
                                        LogUtil.e(TAG,"currentSsid = "+currentSsid1+" ,ssid = "+ssid);
                                        if(!"gotoAp".equals(gotoAp)){
                                            if(currentSsid1.contains(ssid)){
                                                LogUtil.i(TAG,"跳转");
                                                toSelectWifi(ssid);
                                            }else {
                                                LogUtil.i(TAG,"连接成功后自动切换wifi了");
                                                WifiUtils.getInstance().disconnectWife();
                                                wifiChangeFail = true;
                                                ToastUtil.showToast(getString(R.string.language_code_2872));
                                                initView();
                                            }
                                        }else {
                                            LogUtil.i(TAG,"连接失败");
                                            showLoadingDialog();
                                            tryCheckSupportAp();
                                        }
                                    },1000);

                                }

                                @Override
                                public void onConnFail() {
                                    LogUtil.e(TAG,"切换wifi失败");
                                    // connectNum counts failures across callbacks and is reset on
                                    // success: failures 1 to 3 do nothing, the fourth and every
                                    // later one schedule the manual-connect message.
                                    connectNum++;
                                    if (connectNum >= 4) {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 0);
                                        }
                                    }
                                }
                            });
                } else {
                    // The older path runs tryConnectAp on a single-thread pool; the success
                    // callback and a true return lead to the same actions, so both paths are
                    // written the same way.
                    showLoadingDialog();
                    ThreadPool.Builder.single().setImmediatelyShutdown(true).builder()
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (tryConnectAp(mSelectedAp, new WifiSwitchUtil.WiFiNetworkCallback() {
                                        @Override
                                        public void onConnSuccess() {
                                            if ("gotoAp".equals(gotoAp)) {
                                                tryCheckSupportAp();
                                            } else {
                                                if (mHandler != null) {
                                                    // In normal mode this 10-second message is a
                                                    // fallback; the broadcast receiver removes it and
                                                    // moves on once the connectivity change shows the
                                                    // chosen SSID.
                                                    mHandler.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 10000);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onConnFail() {
                                            LogUtil.d("切换AP失败");
                                            if (mHandler != null) {
                                                // A failed switch waits 5 seconds before offering
                                                // the manual route.
                                                mHandler.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 5000);
                                            }
                                        }
                                    })) {
                                        if ("gotoAp".equals(gotoAp)) {
                                            tryCheckSupportAp();
                                        } else {
                                            if (mHandler != null) {
                                                mHandler.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 10000);
                                            }
                                        }
                                    } else {
                                        //开启手动连接AP提示页
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 5000);
                                        }
                                    }
                                }
                            });
                }
            } else {
                //选择的wifi已连接  回跳
                if (mHandler != null) {
                    // Already on the chosen AP: any pending manual-connect fallback is cancelled
                    // and the flow goes straight to Wi‑Fi entry.
                    mHandler.removeMessages(GO_TO_MANUAL_CONNECT);
                }
                toSelectWifi(ssid);
            }
        } else {
            //没搜索到AP 点击连接提示未选择
            ToastUtil.showToast(getString(R.string.not_selected_wifi));
            if (CommonUtil.isZhLanguage()) {
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.please_connect_wi_fi_hotspot_with_password_66);
                MediaPlayUtils.getInstance().playVoiceLoop(this, uri);
            }
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * Linear search comparing each record's decoded SSID with the header text; returns the first
     * match, or null when none, in which case connectToGetUid stops quietly.
     */
    private AVIOCTRLDEFs.SWifiAp getSelectAp(String ssidText) {
        AVIOCTRLDEFs.SWifiAp ap;
        for (int i = 0; i < mApList.size(); i++) {
            ap = mApList.get(i);
            if (ssidText.equals(MainUtil.byteToSsid(ap.ssid))) {
                return ap;
            }
        }
        return null;
    }

    NetworkBroadcastReceiver networkBroadcastReceiver;

    /**
     * Registered once in onCreate and unregistered in onDestroy; it listens for the platform
     * connectivity-change broadcast.
     */
    private void registerNetworkBroadcastReceiver() {
        networkBroadcastReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkBroadcastReceiver, filter);
    }

    public class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (APUtil.manualConnectNetwork(getConnectNetwork())) {
                    updateCurrentSsidUI();
                } else {
                    if (!"gotoAp".equals(gotoAp)) {
                        String currentSsid = mWifiUtil.getSSID();
                        if (mSelectedAp == null || mSelectedAp.ssid == null) {
                            return;
                        }
                        final String ssid = MainUtil.byteToSsid(mSelectedAp.ssid);
                        final String ssidOld = currentSsid.replace("\"", "");
                        if (currentSsid.contains(ssid) && loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            mHandler.removeMessages(GO_TO_MANUAL_CONNECT);
                            toSelectWifi(ssidOld);
                        }
                    }
                }
            }
        }

    }

    /**
     * Does not finish this Activity, so pressing back returns here; connect_wifi_info carries the
     * home network details, including the encryption set by searchPhoneAP.
     */
    private void toSelectWifi(String connectSsid) {
        Intent intent = new Intent(this, ApConnectActivity.class);
        intent.putExtra("ap_ssid", connectSsid);
        intent.putExtra("connect_wifi_info", connectWifiInfo);
        startActivity(intent);
    }

    /**
     * 通过wifi网络检查设备AP是否支持局域网模式
     */
    private void tryCheckSupportAp() {
        if (Build.VERSION.SDK_INT == 23) {
            docheckSupportAp();
        } else {
            isStartGetUid = false;
            NetworkUtil.forceRequestByWifi(this, new NetworkUtil.NetworkCallback() {
                @Override
                public void onAvailable() {
                    LogUtil.i("doGetUid", "doGetUid forceRequestByWifi");
                    if (!isStartGetUid) {
                        isStartGetUid = true;
                        docheckSupportAp();
                    }
                }
            });
        }
    }

    /**
     * Resets the retry count so each new check gets the full number of attempts.
     */
    private void docheckSupportAp() {
        LogUtil.i("doGetUid", "doGetUid getUid");
        mTryToGetUidCount = 0;
        checkSupportAp();
    }

    boolean isStartGetUid = false;

    /**
     * Removing before posting keeps at most one polling chain alive, even if the check is started
     * twice.
     */
    private void checkSupportAp() {
        LogUtil.i("doGetUid", "doGetUid-------create token-------" + token);
        if (mHandler != null) {
            mHandler.removeCallbacks(checkWifiSupportRunnable);
            mHandler.postDelayed(checkWifiSupportRunnable, 0);
        }
    }

    /**
     * With MAX_TIMES 10 and the <= test, the body runs for counts 0 to 10, 11 times 1500 ms apart
     * (about 16.5 seconds), before the manual route. The query is sent only while on a device AP
     * in local mode; onSupportSuccess and onNonSupport stop the chain.
     */
    private Runnable checkWifiSupportRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTryToGetUidCount <= MAX_TIMES) {
                if (mWifiUtil.isBelvirexDeviceAP() && "gotoAp".equals(gotoAp)) {
                    localConnectionPresenter.onCheckWifiSupport(false);
                }
                mTryToGetUidCount++;
                mHandler.postDelayed(this, 1500);
            } else {
                // 超过重试次数，进入手动连接
                mHandler.sendEmptyMessage(GO_TO_MANUAL_CONNECT);
            }
        }
    };
    private final int MAX_TIMES = 10;
    private int mTryToGetUidCount = 0;


    /**
     * Returns true at once when the current SSID already contains the target; otherwise the result
     * and callbacks come from WifiSwitchUtil.findAndConnect.
     */
    private boolean tryConnectAp(AVIOCTRLDEFs.SWifiAp selectWifiAp, WifiSwitchUtil.WiFiNetworkCallback callback) {
        WifiBean mWifi = new WifiBean();
        mWifi.setSsid(MainUtil.byteToSsid(selectWifiAp.ssid));
        if (mWifiUtil.getSSID().contains(mWifi.getSsid())) {  //当前ssid含要选择的ssid
            return true;
        }
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(SelectCameraApActivity.this);
        return wifiSwitchUtil.findAndConnect(mWifi, callback);
    }

    boolean isClick = false;



    private void removeGetWifiListRunnable() {
        if (mGetWifiListRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mGetWifiListRunnable);
        }
    }

    private void initWifiUtil() {
        if (mHandler != null) {
            mHandler.post(mGetWifiListRunnable);
        }
    }

    /**
     * Each run rebuilds both lists from a fresh scan. Device APs are kept for the picker, and the
     * home network named in connectWifiInfo is only used to read its encryption. When at least one
     * AP is found, no rescan is scheduled; polling resumes only through searchApListEmpty or a
     * user action.
     */
    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            if(mApList != null && mApList.size()>0){
                mApList.clear();
            }
            mArraySSID.clear();
            List<ScanResult> rets = mWifiUtil.scanToGetWifiList();//获取ap列表
            if (rets != null && rets.size() > 0) {   //wifi列表大于0
                ScanResult result;
                for (int i = 0; i < rets.size(); ++i) {
                    result = rets.get(i);
                    // Scan SSIDs may carry quotes; hidden networks give an empty name and are
                    // skipped.
                    String ssid = result.SSID.replace("\"", "");  //获取ssid
                    if (TextUtils.isEmpty(ssid)) {
                        continue;
                    }
                    if (CommonUtil.isBelvirexAp(ssid)) {  //判断是否为设备AP
                        handleBelvirexAP(result, ssid);
                    } else if (connectWifiInfo != null && !TextUtils.isEmpty(connectWifiInfo.getSsid()) && connectWifiInfo.getSsid().equals(ssid)) {
                        searchPhoneAP(result, ssid);
                    }
                }
                if (mArraySSID == null || mArraySSID.size() <= 0) {
                    searchApListEmpty();
                } else {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (!isFinishing()) {
                            // The first AP found is preselected in the header; the popup is shown
                            // only if the user asked for the list, otherwise it is merely created.
                            tx_ap_wifi.setText(mArraySSID.get(0));
                            showApListPopupWindow();
                            tvBindDevice.setText(getString(R.string.language_code_302));
                            setContent(false);
                    }
                }
            } else {
                searchApListEmpty();
            }
            // isClick lasts for exactly one scan pass, whether or not the popup was shown.
            isClick = false;
        }
    };

    private boolean isUpPopingHost = false;     //是否正在完成切换wifi操作

    /**
     * The "not found" toast appears only for a scan the user asked for; the header is cleared, the
     * button text changes, and the scan is scheduled again after SEARCH_AP_TIME.
     */
    private void searchApListEmpty() {
        if (!isFinishing()) {
            if(isClick) {
                ToastUtil.showShort(R.string.language_code_2531);
            }
            tx_ap_wifi.setText("");
            tvBindDevice.setText(getString(R.string.language_code_1632));
            setContent(true);
            Buglys.LogInString("info","AP"+"连接（4001）","未搜索到设备");
        }
        isClick = false;
        mHandler.postDelayed(mGetWifiListRunnable,SEARCH_AP_TIME);
    }

    /**
     * Reads the home network's encryption: for capabilities "[WPA2-PSK-CCMP][ESS]" the text inside
     * the first brackets, "WPA2-PSK-CCMP", is looked up among the map values. A key starting with
     * '2' gives 2 ('2' − 48), one starting with '1' gives 10. The loop does not break, so the last
     * match in HashMap order wins. Any exception still writes the current cipher into
     * connectWifiInfo; it always returns false.
     */
    private boolean searchPhoneAP(ScanResult result, final String ssid) {
        try {
            ssid.getBytes("UTF-8");
            mMode = 2;
            byte lenType = 10;
            String capabilities = result.capabilities;
            final String encrypt = capabilities.substring(1, capabilities.indexOf("]")); //加密方式提取
            for (Iterator it = mHashMap.keySet().iterator(); it.hasNext(); ) {
                String key = (String) it.next();
                if (mHashMap.get(key).equals(encrypt)) {
                    lenType = (byte) (key.charAt(0) - 48);
                    if (lenType == 1) {
                        lenType = 10;
                    }
                }
            }
            mLenType = lenType;
            LogUtil.i(TAG, "选中WiFi：" + ssid + ",mLenType:" + mLenType + ",mMode:" + mMode + ",WiFi种类:" + result.frequency);
            // Maps the length type to the cipher: 1 gives 1, 2 gives 2, anything else including
            // the default 10 gives 3.
            if (mLenType == 1) {
                sNewStaCipher = 1;
            } else if (mLenType == 2) {
                sNewStaCipher = 2;
            } else {
                sNewStaCipher = 3;
            }

            if(connectWifiInfo != null) {
                connectWifiInfo.setEncryption(sNewStaCipher);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(connectWifiInfo != null) {
                connectWifiInfo.setEncryption(sNewStaCipher);
            }
        }
        return false;
    }

    /**
     * Turns one device-AP scan result into a picker entry: WifiManager.calculateSignalLevel with 4
     * levels yields 0 to 3, the mode is fixed at 2, and the length type comes from the first
     * matching encryption key, else 10.
     */
    private void handleBelvirexAP(ScanResult result, final String ssid) {
        int signal = 1;
        int level = result.level;
        signal = WifiManager.calculateSignalLevel(level, 4);   //信号强度分为0~3级
        byte mode = 2;
        byte lenType = 10;
        String capabilities = result.capabilities;  //加密种类
        // Assumes the capabilities string contains a ']'; this method has no try around the
        // substring.
        final String encrypt = capabilities.substring(1, capabilities.indexOf("]"));
        for (Iterator it = mHashMap.keySet().iterator(); it.hasNext(); ) {
            if (mIsClose) {
                break;
            }
            String key = (String) it.next();
            if (mHashMap.get(key).equals(encrypt)) {
                lenType = (byte) (key.charAt(0) - 48);
                if (lenType == 1) {
                    lenType = 10;
                }
                break;
            }
        }

        try {
            LogUtil.i(TAG, "搜索到热点WiFi：" + ssid + " mac地址：" + result.BSSID);
            // SSID bytes are UTF-8 and the signal is stored as a byte; the SSID is also added to
            // mArraySSID so the header and popup show it.
            mApList.add(new AVIOCTRLDEFs.SWifiAp(ssid.getBytes("UTF-8"), mode, lenType, (byte) signal, (byte) 1));   //弹出界面wifi列表内容
            mArraySSID.add(ssid);   //AP顶层栏内容

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.no_found_ap_device_cl)
    void noFoundApDevice(){

        NotFoundHotspotActivity.start(this);
    }

    @Override
    public void onSupportSuccess(LocalApResult localApResult1) {
        if (mHandler != null) {
            mHandler.removeCallbacks(checkWifiSupportRunnable);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalApResult", localApResult1);
            message.what = GO_TO_LOCAL_SETTING;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onSupportFailed(boolean b) {
        //处理对应业务逻辑
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(b) {
                    //已切换到设备网络但开着移动数据时，提示到控制中心关闭流量
                    if(mWifiUtil.isBelvirexDeviceAP() && WifiUtil.getMobileDataState(SelectCameraApActivity.this, null)){
                        if(NormalDialog.getInstance().isShowWaitingDialog()) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            //弹框提示到控制中心关闭流量
                            showClose4gFlowDialog();
                        }
                    }else {
                        //断开选中的设备AP
                        if (mSelectedAp != null) {
                            final String ssid = MainUtil.byteToSsid(mSelectedAp.ssid);
                            if (mWifiUtil != null) {
                                mWifiUtil.disconnectWifi(ssid);
                            }
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                } else {
                    localConnectionPresenter.onCheckWifiSupport(true);
                }
            }
        });
    }

    @Override
    public void onNonSupport() {
        if (mHandler != null) {
            mHandler.removeCallbacks(checkWifiSupportRunnable);
            mHandler.sendEmptyMessage(GO_TO_LOCAL_SETTING_NONSUPPORT);
        }
    }

    @Override
    public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult) {
        if(mHandler != null){
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalModeFeaturesResult", localModeFeaturesResult);
            msg.what = 4;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onGetLocalModeFeaturesFail() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Stops listening for camera connections whenever the page is hidden, for example on entering
     * the next page; onDestroy does it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }

    @Override
    public void connectSuccess(P2PCamera p2PCamera, String s) {
       Intent intent = new Intent();
        if(LocalConnectUtil.isInitialPwd(p2PCamera.getPassword())){
            intent.setClass(this, SetWifiPasswordActivity.class);
            intent.putExtra("modifyPwdType", 1);
            intent.putExtra("LocalApResult", localApResult);
            intent.putExtra("ssid", s);
            intent.putExtra("LocalModeFeaturesResult", featuresResult);
            startActivity(intent);
            finish();
        } else {
           MainPageHelper.getDeviceListData().clear();
           P2PManager.mP2PCameraList.clear();
           NewDeviceInfo newDeviceInfo = null;
           // Devices that support feature queries build their device info with featuresResult as
           // well; others use only the saved record and the support result.
           if(localApResult != null && localApResult.isSupportQueryFeatures()) {
                newDeviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.language_code_421));
            } else {
                newDeviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, getResources().getString(R.string.language_code_421));
            }
           if(newDeviceInfo == null){
               return;
           }
           newDeviceInfo.setLocalMode(true);
           if(!MainPageHelper.isExistDevice(localConnectData.getDeviceId())) {
               MainPageHelper.getDeviceListData().add(newDeviceInfo);
           }
           if(!DeviceUtil.isExistCamera(localConnectData.getDeviceId())) {
               P2PManager.mP2PCameraList.add(p2PCamera);
           }
           Router.apModeToCameraPlayerActivity(SelectCameraApActivity.this, newDeviceInfo);
           finish();
       }
    }

    @Override
    public void connectFail(P2PCamera p2PCamera, int createResult, String s) {
        if(createResult == 5){
            if(LocalConnectUtil.isInitialPwd(p2PCamera.getPassword())){
                Intent intent = new Intent();
                intent.setClass(this, SetWifiPasswordActivity.class);
                intent.putExtra("modifyPwdType", 2);
                intent.putExtra("ssid", s);
                intent.putExtra("LocalApResult", localApResult);
                intent.putExtra("LocalModeFeaturesResult", featuresResult);
                startActivity(intent);
                finish();
            } else {
                createCameraConnectPresenter.onCreateCameraConnect(s, p2PCamera.getUID(), "belvirex123");
            }
        }
    }

    //流量未关闭提示
    private void showClose4gFlowDialog(){
        if (!isFinishing()){
            if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()){
                return;
            }
            close4gFlowDialolg = new CommonConfirmDialog(this);
            close4gFlowDialolg.setContent(getString(R.string.language_code_2848));
            close4gFlowDialolg.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
                @Override
                public void okClick() {
                    close4gFlowDialolg.dismissDialog();
                }
            });
            close4gFlowDialolg.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(checkWifiSupportRunnable);
        }
        NormalDialog.getInstance().dismissLoadingDialog();
        removeGetWifiListRunnable();
        mTryToGetUidCount = MAX_TIMES;
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
        unregisterReceiver(networkBroadcastReceiver);
        bluBase.unregisterBluetoothReceiver();
        TimeDownUtil.getInstance().onTimeDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * At most one loading dialog exists; the broadcast receiver treats it being shown as the sign
     * that a connection attempt is pending.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_128));
        loadingDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_set_wifi;
    }


    /**
     * The popup width is half of wifiDeviceLayout's width measured at creation time and is not
     * recalculated later; tapping an item closes the popup and writes that SSID into the header.
     */
    private void initPopWindow() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_ap_list, null);
        //宽度为列表所在布局宽度的一半
        int width = wifiDeviceLayout.getWidth() / 2;
        popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        wifiAdapter = new WifiAdapter(this, mArraySSID);
        recyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wifiAdapter);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        wifiAdapter.setOnItemClickListener(new WifiAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                popupWindow.dismiss();
                // The list may have been rescanned while the popup was open, so the position is
                // checked before use.
                if (pos < mArraySSID.size()) {
                    tx_ap_wifi.setText(mArraySSID.get(pos));
                    tvBindDevice.setText(getString(R.string.language_code_302));
                    setContent(false);
                }
            }
        });
    }

    /**
     * The first scan that finds APs only creates the popup. A scan started by tapping the picker
     * row (isClick true) shows it and dims the window to 0.6; dismissing restores full opacity.
     */
    private void showApListPopupWindow() {
        if (!isFinishing() && popupWindow != null && isClick) {
            isClick = false;
            wifiAdapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(wifiDeviceLayout);
            backgroundAlpha(0.6f);
        } else if (popupWindow == null) {
            initPopWindow();
        }
    }

    /**
     * Changes the alpha of this Activity's whole window, which is how the background is dimmed
     * behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * In manual mode the button text and hint depend on whether the phone is currently on a device
     * AP, and the label shows the current SSID as returned by getCurrentSSID.
     */
    private void updateCurrentSsidUI() {
        String ssid = mWifiUtil.getCurrentSSID();
        if (CommonUtil.isBelvirexAp(ssid)) {
            tvBindDevice.setText(getResources().getString(R.string.language_code_302));
            setContent(false);
        } else {
            tvBindDevice.setText(getResources().getString(R.string.language_code_2400));
            setContent(true);
        }
        deviceApText.setText(getResources().getString(R.string.language_code_2399)+ssid);
    }
}
