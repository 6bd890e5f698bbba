/*
 * Collects the home Wi-Fi name and password a camera should join, then gets the phone onto the
 * camera's own hotspot to fetch a device id, and finally hands off to the screen that sends the
 * credentials. The name comes from intent extras, a scan-based picker or a scanned Wi-Fi QR code.
 * The password is checked and remembered per SSID in shared preferences. nextStep either queries
 * the presenter at once, connects to the hotspot first, or schedules a jump to the manual-connect
 * screen through the main-thread handler. Presenter callbacks then retry through getUidRunnable,
 * cancel that jump, or open the send screen; a separate path reconnects to the hotspot after a
 * wrong-password report.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.biz_dm.view.IApConnctView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SelectWifiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 输入wifi密码界面
 */
public class ApConnectActivity extends BelvirexBaseActivity implements IApConnctView, IAddDeviceView {

    /**
     * ap添加
     */
    public static final int AP_ADD = 1;
    /**
     * 配网界面，Activity
     */
    private static final int GO_TO_MANUAL_CONNECT = 1;
    /**
     * Message code used only by the wrong-password reconnection path; unlike GO_TO_MANUAL_CONNECT,
     * its handler branch starts the manual screen without the "wifi" extra and without copying the
     * cipher into mWifiBean.
     */
    private static final int GO_TO_MANUAL_CONNECT_154 = 154;
    /**
     * Static, so the last cipher chosen survives across instances of this screen and later
     * launches; it starts at 3, which getEncryption also returns for any unrecognised scan
     * capability. It is overwritten from the passed network, the picker, or nothing, and is read
     * when building the manual-connect and send-to-device payloads.
     */
    private static int sNewStaCipher = 3;

    private final String TAG = "ApConnectActivity";

    /**
     * Filled in initData from WPAUtil and read only by getEncryption, which matches its values
     * against a scan's capability text and uses the first character of the matching key as a
     * digit.
     */
    private HashMap mHashMap;

    TextView title_tv;
    /**
     * 二维码扫码添加
     */
    public static final int REVERSE_SCAN_CODE = 2;


    /**
     * Set from the "WifiPasswordError" extra; when true, initConnectWifi starts reconnecting to
     * the hotspot at once and exitActivity returns to the hotspot list instead of simply
     * finishing.
     */
    private boolean isWifiPasswordError = false;
    /**
     * Wifi配置
     */
    private WifiBean mWifiBean;
    /**
     * 添加方式
     * 1：AP添加
     * 2：二维码添加
     */
    private int addType;

    TextView et_input_wifi_name;
    ShowAndClearEditText et_input_wifi_password;
    TextView txSelectWifi;
    ConstraintLayout clWifiName;
    TextView tvSelectWifiConnect;
    AppCompatTextView tv_not_5g;


    private AddDevicePresenter presenter;
    private WifiUtil wifiAdmin;
    private ListView listView;
    Dialog showSelectWifiDialog;
    SelectWifiAdapter selectWifiAdapter;
    List<String> wifiNameList = new ArrayList<>();
    LoadingDialog loadingDialog;
    String token;
    private ConfirmOrCancelDialog lenovaTipdialog;
    WiFiSwitchFailDialog notSupport5GDialog;
    ArrayAdapter<String> mWifiListAdapter;
    private String ap_ssid;
    /**
     * Retries still allowed for the device-id request; getDeviceUid resets it and getUidRunnable
     * counts it down.
     */
    int count = 3;
    private WifiUtil mWifiUtil;

    /**
     * 要连接的wifi信息
     */
    private WifiListBean mConnectWifi;
    private CommonConfirmDialog close4gFlowDialolg;

    /**
     * 定时请求ids信息。定时器
     */
    Runnable getUidRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run spends one retry: getDeviceUid(3) makes one request, and three failures in
            // a row trigger three more, so four requests go out before the fourth run finds count
            // at 0 and only closes the loading dialog.
            LogUtil.e(TAG, "count = " + count);
            if (count > 0) {
                count--;
                //请求设备uid
                presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(ApConnectActivity.this));
            } else {
                // When retries run out, only the dialog is closed; any GO_TO_MANUAL_CONNECT
                // message already queued still fires later.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    /**
     * 扫描wifi并显示可选的wifi列表
     */
    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            // Both lists are cleared together and always appended together in addWifiToList, so
            // picker position i in wifiNameList maps to wifiList.get(i) in the item click handler.
            wifiNameList.clear();
            wifiList.clear();
            // Runs on the main thread, because getWifiList posts this runnable to myHandle.
            List<ScanResult> list = wifiAdmin.scanToGetWifiList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ScanResult result = list.get(i);
                    // Quotes are removed from the SSID; empty names and names the common utility
                    // flags as device hotspots are skipped, so the camera's own AP never shows up
                    // as a home network. Duplicate SSIDs from several access points are not
                    // merged.
                    String replace = result.SSID.replace("\"", "");
                    if (!TextUtils.isEmpty(replace) && !CommonUtil.isBelvirexAp(replace)) {
                        addWifiToList(result, replace);
                    }
                }

                if (wifiNameList.size() <= 0) {
                    ToastUtil.showShort(R.string.language_code_1950);
                } else {
                    // The typed name is passed to the adapter before the dialog opens.
                    String ssid = et_input_wifi_name.getText().toString().trim();
                    selectWifiAdapter.currentWifi(ssid);
                    showSelectWifiDialog.show();
                }

            } else {
                // A null or empty scan gives a different toast from the case where every result
                // was filtered out.
                ToastUtil.showToast(R.string.language_code_2102, 0);
            }
        }
    };

    List<WifiListBean> wifiList = new ArrayList<>();

    @OnClick({R.id.forget_wifi_pas_tv,
            R.id.return_back,
            R.id.scan_tv,
            R.id.tv_select_wifi_connect})
    void onClick(View v) {
        // Click targets are bound through the annotation, so ids missing from this switch do
        // nothing here.
        switch (v.getId()) {
            case R.id.forget_wifi_pas_tv:
                Intent intent = new Intent(this, ForgetWifiDescActivity.class);
                startActivity(intent);
                break;

            case R.id.return_back:
                exitActivity();
                break;
            case R.id.scan_tv:
                // Below Android M there are no runtime permissions, so the scanner opens directly;
                // from M on it opens only when hasCameraPermission returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasCameraPermission(getString(R.string.language_code_2410), getString(R.string.language_code_2406),
                            getString(R.string.language_code_2410))) {
                        Router.toQrCodeCaptureOnlyActivity(this);
                    }
                } else {
                    Router.toQrCodeCaptureOnlyActivity(this);
                }

                break;

            case R.id.tv_select_wifi_connect:
                toConnectCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is handled as the QR capture result; its "result" extra holds the raw
        // scanned text.
        if (requestCode == 1) {
            //二维码扫码成功后，带上wifi账号密码
            if (data != null) {
                //扫码结果
                String content = data.getStringExtra("result");
                paraCode(content);
            }
        }
    }

    /**
     * 截取控制指令
     */
    private void paraCode(String content) {
        // Accepts only text containing "T:WPA", as in a standard Wi-Fi QR payload. Example:
        // "WIFI:T:WPA;S:Home;P:abc123;;" splits on ';' into "WIFI:T:WPA", "S:Home", "P:abc123" and
        // empty parts, which gives the SSID "Home" and the password "abc123". Open or WEP codes
        // fall to the else toast.
        if (content.contains("T:WPA")) {
            try {
                String[] split = content.split(";");
                String ssid = "";
                String password = "";
                for (int i = 0; i < split.length; i++) {
                    String msg = split[i];
                    // The "S:" test runs before "P:", so a segment containing both is read as the
                    // SSID, and a later segment with the same key replaces an earlier value.
                    if (msg.contains("S:")) {
                        ssid = msg.substring(msg.indexOf("S:") + 2, msg.length());
                    } else if (msg.contains("P:")) {
                        password = msg.substring(msg.indexOf("P:") + 2, msg.length());
                    }
                }

                // The scan is rejected unless both name and password are present, so open networks
                // cannot be filled in this way.
                if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("wifi账号密码解析失败");
                } else {
                    LogUtil.i("WIFI:" + ssid);
                    et_input_wifi_name.setText(ssid);
                    et_input_wifi_password.setText(password);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast("请扫描正确的Wifi二维码");
        }
    }

    /**
     * 另一种方法配置，二维码
     */
    @OnClick(R.id.btn_other_way)
    void btnOtherWayClick() {
        //进入配置二维码界面
        mWifiBean.setPwd(et_input_wifi_password.getText().toString().trim());
        // The SSID comes from mWifiBean, which is set only by initConnectWifi or toConnectCamera,
        // not from the name field, so it may still be unset here. Only the password is read fresh
        // from the field; the MAC is a fixed placeholder string.
        WifiBean wifi = new WifiBean();
        wifi.setSsid(mWifiBean.getSsid());
        wifi.setPwd(mWifiBean.getPwd());
        wifi.setMac("wifiMac");
        Router.toAddByQrCodeActivity(this, wifi, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_connect_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initData must run first, because initView reads ap_ssid, addType, mConnectWifi and
        // isWifiPasswordError.
        initData();
        initView();
    }

    private void initData() {
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        // Defaults to 1, the same value as AP_ADD, so a launch without "add_type" follows the
        // hotspot flow.
        addType = getIntent().getIntExtra("add_type", 1);
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mHashMap = WPAUtil.getEncryptTypes();
        isWifiPasswordError = getIntent().getBooleanExtra("WifiPasswordError", false);
    }

    private void initView() {
        et_input_wifi_name = findViewById(R.id.et_input_wifi_name);
        et_input_wifi_password = findViewById(R.id.et_input_wifi_password);
        txSelectWifi = findViewById(R.id.tx_select_wifi);
        clWifiName = findViewById(R.id.constraintLayout3);
        tvSelectWifiConnect = findViewById(R.id.tv_select_wifi_connect);
        tv_not_5g = findViewById(R.id.tv_not_5g);
        title_tv = findViewById(R.id.title_tv);

        title_tv = findViewById(R.id.title_tv);
        // The hotspot-name prefix only picks which prompt text fills the name field and whether
        // the 5 GHz note is visible.
        if (ap_ssid!=null&&ap_ssid.startsWith(UIConstant.START_WITH_JA)){
            tv_not_5g.setVisibility(View.VISIBLE);
            et_input_wifi_name.setText(R.string.language_code_2943);
        }else{
            tv_not_5g.setVisibility(View.GONE);
            et_input_wifi_name.setText(R.string.language_code_2944);
        }
        // Only the AP flow sets a title; the QR flow keeps the layout's default text.
        if (addType == AP_ADD) {
            title_tv.setText(R.string.language_code_993);
        }

        //初始化操作类对象
        presenter = new AddDevicePresenter(this);
        wifiAdmin = new WifiUtil(this);
        mWifiBean = new WifiBean();
        // mWifiBean is created here and must exist before initConnectWifi, which writes its SSID.
        mWifiBean.setMac(wifiAdmin.getWifiMacAddress());
        //初始化密码
        et_input_wifi_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //初始化wifi list
        showSelectWifi();

        initConnectWifi();
    }

    private void initConnectWifi() {
        // With a known target network, the field is prefilled along with the password saved under
        // "ap_wifi_pwd" plus its SSID, and its cipher becomes sNewStaCipher. The name field stays
        // fixed unless the camera cannot use a 5 GHz network and this one is 5 GHz; in that case
        // the user may pick another. Without a target, picking is always allowed.
        if (mConnectWifi != null && !TextUtils.isEmpty(mConnectWifi.getSsid())) {
            String pwd = SharedPrefsManager.getString("ap_wifi_pwd" + mConnectWifi.getSsid(), "");
            et_input_wifi_name.setText(mConnectWifi.getSsid());
            et_input_wifi_password.setText(pwd);
            mWifiBean.setSsid(mConnectWifi.getSsid());
            sNewStaCipher = mConnectWifi.getEncryption();
            if (!deviceIsSupport5G() && mConnectWifi.isIs5G()) {
                //显示选择其他Wi-Fi和跳过下一步，
                txSelectWifi.setVisibility(View.VISIBLE);
                et_input_wifi_name.setClickable(true);

            } else {
                et_input_wifi_name.setClickable(false);
            }
        } else {
            txSelectWifi.setVisibility(View.VISIBLE);
            et_input_wifi_name.setClickable(true);
        }
        // After a wrong-password report, the password is shown in clear text and any pending
        // manual-connect jump is dropped before reconnecting to the hotspot.
        if (isWifiPasswordError) {
            mWifiUtil = new WifiUtil(this);
            et_input_wifi_password.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
            et_input_wifi_password.setPass();
            myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
            connectToGetUid();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        LogUtil.e(TAG, "系统返回--isWifiPasswordError：" + isWifiPasswordError);
        exitActivity();
    }

    private void exitActivity() {
        // The flag is cleared before leaving. The hotspot list is reopened with CLEAR_TOP and
        // given the same target network, so the user goes back to choosing a hotspot instead of to
        // whatever screen lay below.
        if (isWifiPasswordError) {
            //重置
            isWifiPasswordError = false;
            //打开正常列表
            Intent intent = new Intent(this, SelectCameraApActivity.class);
            intent.putExtra("connect_wifi_info", mConnectWifi);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 打开页面时，停止上一次播放
        if (CommonUtil.isZhLanguage()) {
            MediaPlayUtils.getInstance().stopPlayVoice();
        }

        /*
         * 联想特殊处理
         * 添加设备
         */
        if (CommonManager.isLenovoApp(getPackageName())) {
            showLenovoTipDialog();
        }
    }

    @Override
    public void toConnectCamera() {
        //STA模式，切换模式
        //-------需要切换热点---------
        String wifiName = et_input_wifi_name.getText().toString().trim();
        String wifiPwd = et_input_wifi_password.getText().toString().trim();

        //输入账号判断
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtil.showShort(R.string.language_code_2575);
            return;
        }

        mWifiBean.setSsid(wifiName);
        mWifiBean.setPwd(wifiPwd);

        //判断wifi是否是5g
        if (mConnectWifi != null) {
            boolean isSupport5G = deviceIsSupport5G();
            if (!isSupport5G) {
                boolean is5gWifiName = is5GWifiName(mWifiBean.getSsid());
                if (is5gWifiName) {
                    showNotSupport5GPromptDialog();
                    return;
                }
            }
        }

        //判断密码为空的情况
        if (TextUtils.isEmpty(mWifiBean.getPwd())) {
            CommonOptionDialog optionDialog = new CommonOptionDialog(this);
            optionDialog.setContent(getResources().getString(R.string.language_code_2554));
            optionDialog.setNagetive(getResources().getString(R.string.language_code_392));
            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {
                    optionDialog.dismissDialog();
                    nextStep();
                }
            });
            optionDialog.showDialog();

        }
        //判断密码位数，是否大于31位
        else if (!TextUtils.isEmpty(mWifiBean.getPwd())
                && mWifiBean.getPwd().length() > 31) {
            ToastUtil.showToast(getResources().getString(R.string.password_too_long_tips));

        } else {//有输入密码
            // The password is remembered under "ap_wifi_pwd" plus the SSID, the same key the
            // picker and initConnectWifi read back.
            SharedPrefsManager.putString("ap_wifi_pwd" + wifiName, wifiPwd);
            nextStep();
        }
    }

    private boolean is5GWifiName(String wifiName) {
        // Case-sensitive substring test: only the exact spellings "5g" and "5G" match.
        return wifiName.indexOf("5g") != -1 || wifiName.indexOf("5G") != -1;
    }

    private void nextStep() {
        //AP方式配网
        if (addType == AP_ADD) {
            // The loading dialog opens before any branch. getDeviceUidSuccess acts only while this
            // dialog is showing, so a reply that comes after something else has closed it is
            // ignored.
            showLoadingDialog();
            // When the phone is already on the camera hotspot, the request is sent at once with
            // three retries and no fallback timer.
            if (ap_ssid != null && ap_ssid.equals(wifiAdmin.getCurrentSSID())) {
                //已经在设备热点下
                getDeviceUid(3);
            } else {
                // When APUtil.targetSdkVersion30() is true, the app does not try to join the
                // hotspot itself and goes straight to the manual-connect screen.
                if (APUtil.targetSdkVersion30()) {
                    myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 0);
                } else {
                    // If the hotspot join call returns true, up to 20 retries run against a
                    // 20-second fallback to the manual screen, and a success cancels that
                    // fallback. If it returns false, the fallback comes after 2 seconds.
                    if (tryConnectAp()) {
                        //热点连接后继续获取设备uid，20s后进入手动连接
                        getDeviceUid(20);
                        myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 20 * 1000);
                    } else {
                        myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 2000);
                    }
                }
            }
        }
        //二维码方式配网
        else if (addType == REVERSE_SCAN_CODE) {
            //进入配置二维码界面
            Router.toAddByQrCodeActivity(this, mWifiBean, false);
        }
    }

    /**
     * 联想提示
     */
    private void showLenovoTipDialog() {
        // Skips creating a second dialog while one is showing; a saved flag, default true, must
        // also still be set.
        if (lenovaTipdialog == null || !lenovaTipdialog.isShowing()) {
            boolean lenovaIsRead = SharedPrefsManager.getBoolean("is_show_lenovo_add_dialog", true);
            if (lenovaIsRead) {
                String lenovoMessage = getString(R.string.distribution_network_prompt);
                String lenovoPrivacyAgreement = getString(R.string.lenovo_privacy_agreement);
                // The agreement text is made clickable only if it appears inside the message;
                // indexOf returns -1 otherwise, and the span is left out.
                int startIndex = lenovoMessage.indexOf(lenovoPrivacyAgreement);
                SpannableString ssb = new SpannableString(lenovoMessage);
                if (startIndex >= 0) {
                    ssb.setSpan(new TextClickableSpan(this) {
                        @Override
                        public void onClick(View widget) {
                            super.onClick(widget);
                        }
                    }, startIndex, startIndex + lenovoPrivacyAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                lenovaTipdialog = new ConfirmOrCancelDialog(this, getString(R.string.language_code_1745));
                lenovaTipdialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        finish();
                    }

                    @Override
                    public void onRightBtnClick() {
                        lenovaTipdialog.dismiss();
                        SharedPrefsManager.putBoolean("is_show_lenovo_add_dialog", false);
                    }

                    @Override
                    public void onKeyBack() {
                        finish();
                    }
                });
                lenovaTipdialog.setContent(ssb);
                lenovaTipdialog.show();
            }
        }
    }

    @OnClick({R.id.tx_select_wifi, R.id.et_input_wifi_name})
    void selectWiFi() {
        getWifiList();
    }

    public void showSelectWifi() {
        showSelectWifiDialog = new Dialog(this, R.style.DialogPlayBlackType);
        View view = View.inflate(this, R.layout.dialog_select_wifi, null);
        showSelectWifiDialog.setContentView(view);

        listView = view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSelectWifiDialog.dismiss();
                // The position is checked against wifiList, the list that holds the cipher, while
                // rows are drawn from wifiNameList; the two stay in step because they are filled
                // together.
                if (position < wifiList.size()) {
                    WifiListBean wifiListBean = wifiList.get(position);
                    et_input_wifi_name.setText(wifiListBean.getSsid());
                    // Choosing a network also sets the shared cipher and fills in any password
                    // saved for that SSID.
                    sNewStaCipher = wifiListBean.getEncryption();
                    String pwd = SharedPrefsManager.getString("ap_wifi_pwd" + wifiListBean.getSsid(), "");
                    et_input_wifi_password.setText(pwd);
                }
            }
        });
        selectWifiAdapter = new SelectWifiAdapter(this, wifiNameList);
        listView.setAdapter(selectWifiAdapter);

        Window window = showSelectWifiDialog.getWindow();
        // Shows as a full-width sheet docked at the bottom of the screen, and a tap outside closes
        // it.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        showSelectWifiDialog.setCanceledOnTouchOutside(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Created on the main thread with the default constructor, so messages sent from the
     * background thread in connectToGetUid are handled on the main thread.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches return early while finishing, so a delayed message cannot open the
            // manual screen after the user has left.
            if (msg.what == GO_TO_MANUAL_CONNECT) {
                if (isFinishing()) {
                    return;
                }
                // The current cipher is copied into the bean here, because the manual screen
                // receives mWifiBean as the "wifi" extra.
                mWifiBean.setsNewStaCipher(sNewStaCipher);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Intent intent = new Intent(ApConnectActivity.this, ManuallyConnectApHotspotActivity.class);
                intent.putExtra("connect_wifi_info", mConnectWifi);
                intent.putExtra("ap_ssid", ap_ssid);
                intent.putExtra("wifi", mWifiBean);
                startActivity(intent);
            } else if (msg.what == GO_TO_MANUAL_CONNECT_154) {
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Intent intent = new Intent(ApConnectActivity.this, ManuallyConnectApHotspotActivity.class);
                intent.putExtra("connect_wifi_info", mConnectWifi);
                intent.putExtra("ap_ssid", ap_ssid);
                startActivity(intent);
            }


        }
    };

    /**
     * 获取设备uid，请求服务器
     */
    private void getDeviceUid(int count) {
        // The token is computed from the current Wi-Fi bean on each call. Any queued retry is
        // removed and the budget is reset before the first request, so repeated calls do not pile
        // up retries.
        token = AliHelper.getInstance().getToken(mWifiBean);
        myHandle.removeCallbacks(getUidRunnable);
        this.count = count;
        presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(this));
    }


    @Override
    public void getDeviceUidSuccess(SendData2DeviceBean deviceIdBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dialog check guards against duplicate or late replies: after the first
                // success closes the dialog, later callbacks do nothing.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();

                        if (deviceIdBean != null) {
                            // Pending retries and the manual-connect fallback are both cancelled,
                            // so neither can run after this screen moves on.
                            myHandle.removeCallbacks(getUidRunnable);
                            myHandle.removeMessages(GO_TO_MANUAL_CONNECT);

                            // The reply's id2 is saved to preferences even when the firmware check
                            // below stops the flow.
                            SharedPrefsManager.putString("id2", deviceIdBean.getId2());

                            // An empty or "BELVIREX" firmware_solution always moves on. "ALI" moves
                            // on only with result "success". Any other value ends here with the
                            // dialog already closed.
                            if (!TextUtils.isEmpty(deviceIdBean.getFirmware_solution())
                                    && !"BELVIREX".equalsIgnoreCase(deviceIdBean.getFirmware_solution())) {
                                if ("ALI".equalsIgnoreCase(deviceIdBean.getFirmware_solution())
                                        && "success".equalsIgnoreCase(deviceIdBean.getResult())) {
                                    toSendMsgActivity(deviceIdBean);
                                }
                            } else {
                                // 热点传输信息
                                toSendMsgActivity(deviceIdBean);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceUidFailure(boolean needFinish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // While the phone reports being on a device hotspot and the mobile-data check is
                // true, retrying stops: the fallback is cancelled and the user is asked to act
                // instead. This happens only if the loading dialog is still showing; otherwise
                // nothing is scheduled.
                if (wifiAdmin.isBelvirexDeviceAP() && WifiUtil.getMobileDataState(ApConnectActivity.this, null)) {
                    LogUtil.i("dev, isApWifi && getMobileDataState");
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
                            showClose4gFlowDialog();
                            myHandle.removeCallbacks(getUidRunnable);
                        }
                    }
                } else {
                    // Every other failure posts the retry runnable at once; it spends one unit of
                    // count per failure until the budget runs out.
                    myHandle.postDelayed(getUidRunnable, 0);
                }
            }
        });
    }

    @Override
    public void getDeviceUidError() {

    }

    private void toSendMsgActivity(SendData2DeviceBean deviceBean) {
        // Bundles the shared cipher, the Wi-Fi bean and the device reply into one object for the
        // screen that sends data to the camera.
        AddDeviceBean deviceBean1 = new AddDeviceBean();
        deviceBean1.setCipher(sNewStaCipher);
        deviceBean1.setWifi(mWifiBean);
        deviceBean1.setSendto(deviceBean);

        Intent intent = new Intent(this, SendMsgToDeviceActivity.class);
        intent.putExtra("add_device_bean", deviceBean1);
        intent.putExtra("ap_ssid", ap_ssid);
        startActivity(intent);
    }

    private void showClose4gFlowDialog() {
        if (!isFinishing()) {
            // Only one of these dialogs is shown at a time, and none once the screen is finishing.
            if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()) {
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


    public void showLoadingDialog() {
        // An open loading dialog is reused; a closed one is replaced with a new instance.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_128));
        loadingDialog.show();
    }

    /**
     * Counts hotspot join failures on the Android 10+ path; a success resets it to 0.
     */
    int connectNum = 0;

    /**
     * 密码错误后重新连接设备热点
     * 手动连接热点
     */
    private void connectToGetUid() {

        // When targetSdkVersion30 holds and a hotspot name is known, the system join API is used
        // with an empty password; otherwise a single background thread tries the join.
        if (APUtil.targetSdkVersion30() && !TextUtils.isEmpty(ap_ssid)) {

            WifiUtils.getInstance().connectWifiAfterQ(ap_ssid, "", this,
                    new WifiSwitchUtil.WiFiNetworkCallback() {

                        @Override
                        public void onConnSuccess() {
                            LogUtil.i(TAG, "切换wifi 成功");
                            connectNum = 0;
                            // A join can report success while the phone ends up on another
                            // network, so the SSID is checked again. On a mismatch the code
                            // disconnects and re-runs initView, which rebuilds the presenter and
                            // bean and, since isWifiPasswordError is still set, starts this
                            // connection again.
                            String currentSsid = mWifiUtil.getSSID();
                            LogUtil.e(TAG, "currentSsid = " + currentSsid + " ,ap_ssid = " + ap_ssid);
                            if (!currentSsid.contains(ap_ssid)) {
                                LogUtil.i(TAG, "连接成功后自动切换wifi了");
                                WifiUtils.getInstance().disconnectWife();
                                ToastUtil.showToast("连接失败，请手动切换wifi");
                                initView();
                            } else {
                                LogUtil.i(TAG, "不用跳转，可以点击下一步");
                            }
                        }

                        @Override
                        public void onConnFail() {
                            LogUtil.e(TAG, "切换wifi失败");
                            connectNum++;
                            //4次连接失败
                            if (connectNum >= 4) {
                                if (myHandle != null) {
                                    myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 0);
                                }
                            }
                        }
                    });
        } else {

            showLoadingDialog();
            //根据连接结果延时进入手动连接
            ThreadPool.Builder threadPool = ThreadPool.Builder.single().setImmediatelyShutdown(true);
            // Joining can block, so it runs off the main thread; results return to the UI only
            // through myHandle messages.
            threadPool.builder().execute(new Runnable() {
                @Override
                public void run() {
                    // Both the return value and the callback schedule the manual screen: 10
                    // seconds after a success and 5 seconds after a failure. Both handler branches
                    // check isFinishing first.
                    if (tryConnectApNew(new WifiSwitchUtil.WiFiNetworkCallback() {
                        @Override
                        public void onConnSuccess() {
                            if (null != myHandle) {
                                myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 10000);
                            }
                        }

                        @Override
                        public void onConnFail() {
                            LogUtil.d("切换AP失败");
                            if (null != myHandle) {
                                myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 5000);
                            }
                        }
                    })) {
                        if (null != myHandle) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 10000);
                        }
                    } else {//失败处理
                        if (null != myHandle) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 5000);
                        }
                    }
                }
            });
        }
    }
    private boolean tryConnectApNew(WifiSwitchUtil.WiFiNetworkCallback callback) {
        // Only the hotspot SSID is given, with no password; this differs from tryConnectAp only in
        // passing a callback.
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(ap_ssid);
        return wifiSwitchUtil.findAndConnect(wifiBean, callback);

    }
    private boolean tryConnectAp() {
        //没有连接ap 热点
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(ap_ssid);
        // The null callback means the caller learns the result only from the return value.
        return wifiSwitchUtil.findAndConnect(wifiBean, null);

    }

    private void getWifiList() {
        // Scanning and showing the picker run as a posted main-thread task, not inline in the
        // click handler.
        myHandle.post(mGetWifiListRunnable);
    }

    /**
     * 设备热点是否支持5g
     */
    private boolean deviceIsSupport5G() {
        // An unknown hotspot name counts as 5 GHz capable, so no network is filtered or refused.
        // Otherwise only the listed model substrings or the JAA prefix count.
        if (TextUtils.isEmpty(ap_ssid)) {
            return true;
        } else {
            //JA-C10R  JA-C10C  JA-C10T  Jaa
            return ap_ssid.contains("JA-C10R")
                    || ap_ssid.contains("JA-C10C")
                    || ap_ssid.contains("JA-C10T")
                    || ap_ssid.startsWith(UIConstant.START_WITH_JAA);
        }
    }

    private int getEncryption(ScanResult scanResult) {
        try {
            String mWifiEncryption = scanResult.capabilities;
            // Reads the text inside the first "[...]" of the capabilities string, for example the
            // part between the brackets in "[WPA2-PSK-CCMP][ESS]". A string without ']' throws,
            // and the catch returns 3.
            String pwdType = mWifiEncryption.substring(1, mWifiEncryption.indexOf("]"));
            Iterator it = mHashMap.keySet().iterator();
            byte sNewStaCipher = 10;
            while (it.hasNext()) {
                String value = (String) it.next();
                if (mHashMap.get(value).equals(pwdType)) {
                    // The digit of the matching key's first character is kept, and a 1 is turned
                    // into 10. As a result, only a key starting with '2' gives 2, and every other
                    // match or no match falls to 3.
                    sNewStaCipher = (byte) (value.charAt(0) - 48);
                    if (sNewStaCipher == 1) {
                        sNewStaCipher = 10;
                    }
                }
            }
            int encryption = 3;
            if (sNewStaCipher == 1) {
                //wep
                encryption = 1;
            } else if (sNewStaCipher == 2) {
                //wpa
                encryption = 2;
            } else {
                //other
                encryption = 3;
            }
            return encryption;
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
    }

    private void addWifiToList(ScanResult result, String ssid) {
        // When the camera cannot use 5 GHz, 5 GHz scan results are dropped completely; otherwise
        // they are kept and marked with their 5 GHz status.
        if (!deviceIsSupport5G()) {
            //目前支持5g的设备有ja-c10r ja-c10t ja-c10c
            if (!wifiAdmin.is5GWifi(result)) {
                WifiListBean wifiListBean = new WifiListBean(ssid, getEncryption(result), false);
                wifiNameList.add(ssid);
                wifiList.add(wifiListBean);
            }
        } else {
            WifiListBean wifiListBean = new WifiListBean(ssid, getEncryption(result), wifiAdmin.is5GWifi(result));
            wifiNameList.add(ssid);
            wifiList.add(wifiListBean);
        }
    }


    public void showNotSupport5GPromptDialog() {
        // The flag is true only when either platform package constant equals the fixed package
        // literal; it is passed to the dialog constructor.
        boolean isShowTV =
                "com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_MAO_YAN) ||
                        "com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_COWELF);
        notSupport5GDialog = new WiFiSwitchFailDialog(this, isShowTV);

        notSupport5GDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                // Confirming clears the name field and reopens the picker through a fresh scan, so
                // the user must choose another network.
                notSupport5GDialog.dismissDialog();
                et_input_wifi_name.setText("");
                getWifiList();
            }
        });
        notSupport5GDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                notSupport5GDialog.dismissDialog();
            }
        });
        notSupport5GDialog.showDialog();
    }
}
