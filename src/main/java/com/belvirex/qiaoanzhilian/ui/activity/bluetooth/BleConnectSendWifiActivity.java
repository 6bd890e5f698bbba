/*
 * Connects over BLE to the device passed in the intent, lets the user pick or type a Wi-Fi network
 * and password, sends them to the device as one carriage-return-separated command, and acts on the
 * device's reply. BLEManager callbacks arrive on onBleConnectListener and are reposted as Messages
 * to mHandler, which updates curConnState, the loading dialog and the reply buffer receiveStr.
 * Replies are parsed by paraReceiveResult into '&'-separated key=value pairs, which lead either to
 * BleBinActivity with an AddDeviceBean or to BleHasBeenBoundActivity. The Wi-Fi picker shares the
 * parallel lists wifiNameList and wifiList between the scan runnable and the dialog's click
 * handler.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Point;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IApConnctView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ManuallyConnectApHotspotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleConnectSendWifiActivity extends BaseActivity implements IApConnctView {

    /**
     * Static, so the value is shared by every instance of this activity. It is overwritten from
     * mConnectWifi or from a picked list entry, then copied into AddDeviceBean and mWifiBean. The
     * start value 3 is the same fallback getEncryption returns.
     */
    private static int sNewStaCipher = 3;

    /**
     * Passed to BLEManager.connectBleDevice. READ_UUID and WRITE_UUID name the same
     * characteristic, so writes and notifications share one characteristic.
     */
    public static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    public static final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * Message codes for mHandler only. GO_TO_MANUAL_CONNECT has the same value as CONNECT_SUCCESS
     * but goes to the separate handler myHandle, so the two do not collide.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;

    private String TAG = "BLEManager";

    private BluetoothDevice curBluetoothDevice;
    /**
     * Set true only when mHandler gets CONNECT_SUCCESS, and set false on connect failure or
     * disconnect. nextStep refuses to send while it is false.
     */
    private boolean curConnState = false;

    private BLEManager bleManager;
    /**
     * Buffer for reply chunks that arrive in several notifications. mHandler appends to it until
     * it contains "end=1", then empties it.
     */
    private String receiveStr = "";

    @OnClick({R.id.return_back, R.id.tv_select_wifi_connect})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.tv_select_wifi_connect:
                toConnectCamera();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.et_input_wifi_name)
    TextView et_input_wifi_name;
    @BindView(R.id.et_input_wifi_password)
    ShowAndClearEditText et_input_wifi_password;
    @BindView(R.id.tx_select_wifi)
    TextView txSelectWifi;

    @BindView(R.id.tv_pass_tips)
    TextView tv_pass_tips;
    TextView tv_select_wifi_connect;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_1)
    ImageView img_1;

    private WifiUtil wifiAdmin;
    @BindView(R.id.title_tv)
    TextView tx_title_name;
    private WifiListBean mConnectWifi;
    private String ap_ssid;

    @BindView(R.id.constraintLayout3)
    ConstraintLayout clWifiName;
    private WifiBean mWifiBean;
    public Dialog showSelectWifiDialog;
    private View view;
    private ListView listView;


    private String bleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_connect_send_wifi_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不锁屏  屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bleManager = new BLEManager();
        //来这个界面，自行连接BLE
        initData();
        initView();


    }

    /**
     * Reads the intent extras and starts the BLE connection with a 15000 ms timeout. The loading
     * dialog shown here is dismissed by mHandler on CONNECT_SUCCESS or CONNECT_FAILURE. mHashMap
     * must be filled before any scan, because getEncryption reads it.
     */
    private void initData() {
        ap_ssid = getIntent().getStringExtra("ap_ssid");

        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mHashMap = WPAUtil.getEncryptTypes();
        bleName = getIntent().getStringExtra("name");
        curBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        if (curConnState == false) {
            if (bleManager != null) {
                showLoadingDialog(getString(R.string.language_code_2524));
                bleManager.connectBleDevice(this, curBluetoothDevice, 15000L, SERVICE_UUID, WRITE_UUID, READ_UUID, onBleConnectListener);
            }
        } else {
            Toast.makeText(this, "当前设备已连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the password field, the header views and the picker dialog, then pre-fills the form
     * through initConnectWifi.
     */
    private void initView() {
        wifiAdmin = new WifiUtil(this);
        et_input_wifi_password.requestFocus();//主动获得焦点
        //显示密码修改
        et_input_wifi_password.setPassword(true);
        et_input_wifi_password.setPasswordVisible(false);

        tx_title_name.setText(getResources().getString(R.string.language_code_2524));
        String s = "";
        // Prefers the live device name and falls back to the "name" extra when the device reports
        // none.
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            s = curBluetoothDevice.getName();
        } else {
            s = bleName;
        }
        if (curBluetoothDevice != null && !TextUtils.isEmpty(s)) {
            // "BQAA-" does not contain "BQA-", so the two branches cannot overlap. For example,
            // "BQAA-7" hides the hint views, and "BQA-7" shows them. A name matching neither keeps
            // the layout's own visibility.
            if (s.indexOf("BQA-") != -1) {
                img_1.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
            } else if (s.indexOf("BQAA-") != -1) {
                img_1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
            }
        }

        mWifiBean = new WifiBean();
        // The phone's own Wi-Fi MAC is stored in mWifiBean, which is later forwarded in
        // AddDeviceBean.
        mWifiBean.setMac(wifiAdmin.getWifiMacAddress());

        //wifi密码改变监听，有输入时显示密码提示
        et_input_wifi_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint appears only while the password field holds text, and hides again when
                // it is emptied.
                if (s.length() > 0) {
                    tv_pass_tips.setVisibility(View.VISIBLE);
                } else {
                    tv_pass_tips.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The dialog and selectWifiAdapter must exist before any scan, because
        // mGetWifiListRunnable uses both.
        showSelectWifi();
        initConnectWifi();

    }

    /**
     * Pre-fills the form from the network the phone was on. The password is looked up under
     * "ap_wifi_pwd" + SSID, the same key toConnectCamera writes after a successful check.
     */
    private void initConnectWifi() {
        if (mConnectWifi != null && !TextUtils.isEmpty(mConnectWifi.getSsid())) {//已连接
            //wifi设置密码输入框，密码获取
            String ap_wifi_pwd = SharedPrefsManager.getString("ap_wifi_pwd" + mConnectWifi.getSsid(), "");

            // Android reports "<unknown ssid>" when the SSID is not available, so that value is
            // never placed in the name field.
            if (!mConnectWifi.getSsid().equals("<unknown ssid>")) {
                et_input_wifi_name.setText(mConnectWifi.getSsid());
            }
            et_input_wifi_password.setText(ap_wifi_pwd);

            mWifiBean.setSsid(mConnectWifi.getSsid());

            sNewStaCipher = mConnectWifi.getEncryption();
            // The name field becomes tappable, and the picker hint appears, only when the user
            // must choose another network. That is when the device lacks 5G support and the
            // current network is 5G, or when there is no current network.
            if (!deviceIsSupport5G() && mConnectWifi.isIs5G()) {
                txSelectWifi.setVisibility(View.VISIBLE);
                et_input_wifi_name.setClickable(true);
            } else {
                et_input_wifi_name.setClickable(false);
            }
        } else {//未连接
            txSelectWifi.setVisibility(View.VISIBLE);
            et_input_wifi_name.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void toConnectCamera() {
        final String wifiName = et_input_wifi_name.getText().toString().trim();
        final String wifiPassword = et_input_wifi_password.getText().toString().trim();

        //发送给设备的配网数据：wifi密码、名称、语言代码和地区代码
        final String sendMsg = "cmd=1\r" +
                "key=" + wifiPassword + "\r" +
                "ssid=" + wifiName + "\r" +
                "language=" + CommonUtil.getLanguge() + "\r" +
                "region=" + AccountManager.getRegion();
        // An empty name, or the platform's placeholder SSID, stops here before mWifiBean is
        // touched.
        if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>")) {
            ToastUtil.showShort(R.string.language_code_2575);
            return;
        }

        mWifiBean.setSsid(wifiName);
        mWifiBean.setPwd(wifiPassword);

        // The 5G check applies only to devices whose name contains "BQA-" and only when a current
        // network was passed in. It uses the SSID text, not the scan band.
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())
                && curBluetoothDevice.getName().indexOf("BQA-") != -1) {
            if (mConnectWifi != null && !deviceIsSupport5G() && is5GWifiName(mWifiBean.getSsid())) {
                showNotSupport5GPromptDialog();
                return;
            }
        }

        // An empty password is not saved. It is sent only after the user confirms the dialog.
        if (TextUtils.isEmpty(mWifiBean.getPwd())) {
            CommonOptionDialog optionDialog = new CommonOptionDialog(this);
            optionDialog.setContent(getResources().getString(R.string.language_code_2554));
            optionDialog.setNagetive(getResources().getString(R.string.language_code_392));
            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {
                    optionDialog.dismissDialog();
                    nextStep(sendMsg);
                }
            });
            optionDialog.showDialog();
        } else if (!TextUtils.isEmpty(mWifiBean.getPwd()) && mWifiBean.getPwd().length() > 31) {
            ToastUtil.showToast(getResources().getString(R.string.password_too_long_tips));
        } else {
            // The password is saved before sending, so it is pre-filled next time even if the send
            // fails.
            SharedPrefsManager.putString("ap_wifi_pwd" + wifiName, wifiPassword);
            nextStep(sendMsg);
        }

    }

    /**
     * A plain substring test. "Home_5G" and "Office5gNet" both count as 5G, while "HOME-5Ghz" also
     * matches because of the "5G" inside it.
     */
    private boolean is5GWifiName(String name) {
        if (name.indexOf("5g") != -1 || name.indexOf("5G") != -1) {
            return true;
        }
        return false;
    }

    /**
     * Sending needs a live connection. The loading dialog opened here is closed by SEND_FAILURE or
     * by paraReceiveResult. A successful write alone leaves it open until the device replies.
     */
    private void nextStep(String sendMsg) {
        if (curConnState) {
            if (sendMsg.isEmpty()) {
                ToastUtil.showToast(getString(R.string.language_code_2870));
                return;
            }
            if (bleManager != null) {
                showLoadingDialog();
                bleManager.sendMessage(sendMsg);
            }
        } else {
            ToastUtil.showToast(getString(R.string.language_code_1508));
        }
    }

    /**
     * Parallel to wifiList: index i in both lists is the same scan result. The adapter shows
     * names, and the click handler reads wifiList by position.
     */
    List<String> wifiNameList = new ArrayList<>();
    SelectWifiAdapter selectWifiAdapter;

    @OnClick({R.id.tx_select_wifi, R.id.et_input_wifi_name})
    void selectWiFi() {
        getWifiList();
    }

    /**
     * Builds the bottom-sheet picker once. It is only shown later by mGetWifiListRunnable when the
     * scan yields at least one network.
     */
    public void showSelectWifi() {
        showSelectWifiDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_select_wifi, null);
        showSelectWifiDialog.setContentView(view);
        listView = view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSelectWifiDialog.dismiss();
                // Guards against a position beyond the current list if the lists were cleared by a
                // rescan.
                if (position < wifiList.size()) {
                    WifiListBean wifiListBean = wifiList.get(position);
                    et_input_wifi_name.setText(wifiListBean.getSsid());
                    // Picking a network replaces the cipher and pre-fills any password stored for
                    // that SSID, or an empty string.
                    sNewStaCipher = wifiListBean.getEncryption();

                    String ap_wifi_pwd = SharedPrefsManager.getString("ap_wifi_pwd" + wifiListBean.getSsid(), "");
                    et_input_wifi_password.setText(ap_wifi_pwd);


                }
            }
        });
        selectWifiAdapter = new SelectWifiAdapter(this, wifiNameList);
        listView.setAdapter(selectWifiAdapter);
        Window dialogWindow = showSelectWifiDialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);

        showSelectWifiDialog.setCanceledOnTouchOutside(true); // 点击外部区域关闭Dialog

        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Screen width in pixels minus the pixel value CommonUtil.dp2px returns for 72 dp. For
     * example, 1080 px wide with 216 px for 72 dp gives 864.
     */
    private int getPopWindowWith() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        return (outSize.x - CommonUtil.dp2px(this, 72));
    }

    /**
     * Changes the alpha of this activity's whole window. For example, 0.5f dims it and 1f restores
     * it.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * 带着设备返回的信息跳转到BleBinActivity继续添加设备
     */
    private void toSendMsgActivity(SendData2DeviceBean sendData2DeviceBean) {

        AddDeviceBean addDeviceBean = new AddDeviceBean();
        // Bundles the chosen cipher, the Wi-Fi data and the device's returned IDs for
        // BleBinActivity.
        addDeviceBean.setCipher(sNewStaCipher);
        addDeviceBean.setWifi(mWifiBean);
        addDeviceBean.setSendto(sendData2DeviceBean);

        Intent intent = new Intent(this, BleBinActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("titleTv", getResources().getString(R.string.language_code_2524));
        startActivity(intent);

    }

    /**
     * Raw map from WPAUtil. getEncryption treats the first character of each key as a digit and
     * compares each value to a capabilities token.
     */
    private HashMap mHashMap;
    List<WifiListBean> wifiList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted runnables run on the UI thread. GO_TO_MANUAL_CONNECT opens the manual hotspot screen
     * with the current Wi-Fi data, unless the activity is finishing.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_TO_MANUAL_CONNECT:
                    if (!isFinishing()) {//界面未关闭

                        mWifiBean.setsNewStaCipher(sNewStaCipher);
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        Intent intent = new Intent(BleConnectSendWifiActivity.this, ManuallyConnectApHotspotActivity.class);
                        intent.putExtra("connect_wifi_info", mConnectWifi);
                        intent.putExtra("ap_ssid", ap_ssid);
                        intent.putExtra("wifi", mWifiBean);
                        startActivity(intent);
                    }
                    break;
            }

        }
    };
    /**
     * Rebuilds both lists from a fresh scan. Clearing them first keeps the indexes of the two
     * lists in step.
     */
    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            wifiNameList.clear();
            wifiList.clear();
            List<ScanResult> scanList = wifiAdmin.scanToGetWifiList();
            if (scanList != null && scanList.size() > 0) {
                for (int i = 0; i < scanList.size(); i++) {
                    ScanResult scanResult = scanList.get(i);
                    // Surrounding quotes are removed. Empty names and names accepted by
                    // CommonUtil.isBelvirexAp are left out.
                    String name = scanResult.SSID.replace("\"", "");
                    if (!TextUtils.isEmpty(name) && !CommonUtil.isBelvirexAp(name)) {
                        addWifiToList(scanResult, name);
                    }
                }
                // The scan returned entries, but all of them were filtered out, for example
                // because every SSID was empty or a device hotspot.
                if (wifiNameList.size() <= 0) {
                    ToastUtil.showShort(R.string.language_code_1950);
                } else {
                    String text = et_input_wifi_name.getText().toString().trim();
                    // The name currently in the field is marked in the list before the dialog
                    // opens.
                    selectWifiAdapter.currentWifi(text);//标记当前wifi
                    showSelectWifiDialog.show();
                }
            } else {
                ToastUtil.showToast(R.string.language_code_2102, Toast.LENGTH_SHORT);
            }
        }
    };


    private void getWifiList() {
        myHandle.post(mGetWifiListRunnable);
    }

    /**
     * Returns true when ap_ssid is empty, when the device name contains "BQAA-", or when ap_ssid
     * matches one of the listed model strings or the UIConstant prefix. For example, ap_ssid
     * "JA-C10T_01" gives true, and "JA-X_01" on a "BQA-" device gives false.
     */
    private boolean deviceIsSupport5G() {
        if (TextUtils.isEmpty(ap_ssid))
            return true;
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())
                && curBluetoothDevice.getName().indexOf("BQAA-") != -1) {
            return true;
        }
        if (ap_ssid.contains("JA-C10R") || ap_ssid.contains("JA-C10C") || ap_ssid.contains("JA-C10T") || ap_ssid.startsWith(UIConstant.START_WITH_JAA))
            return true;
        return false;
    }

    //根据扫描结果的加密方式返回加密类型，默认3
    private int getEncryption(ScanResult scanResult) {
        int encryption = 3;
        try {
            String encryptionString = scanResult.capabilities.substring(
                    1, scanResult.capabilities.indexOf("]"));

            Iterator iterator = mHashMap.keySet().iterator();
            byte btKey = 0x0A;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (mHashMap.get(key).equals(encryptionString)) {
                    char c = key.charAt(0);
                    int k = c - '0';
                    // The digit 1 is turned into 10 (0x0A), so a key starting with '1' ends as
                    // encryption 3. A key starting with '2' gives 2, any other digit falls to
                    // default and leaves 3, and no match also leaves 3.
                    if (k == 1)
                        k = 10;
                    btKey = (byte) k;
                }
            }
            switch (btKey) {
                case 0x0A:
                    encryption = 3;
                    break;
                case 0x01:
                    encryption = 1;
                    break;
                case 0x02:
                    encryption = 2;
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryption;
    }

    /**
     * When the device lacks 5G support, 5G results are dropped and every kept entry is marked
     * non-5G. Otherwise every result is kept, with its real 5G flag.
     */
    private void addWifiToList(ScanResult scanResult, String name) {
        if (!deviceIsSupport5G()) {
            if (!wifiAdmin.is5GWifi(scanResult)) {
                WifiListBean connectWifiDetailsBean = new WifiListBean(name, getEncryption(scanResult), false);
                wifiNameList.add(name);
                wifiList.add(connectWifiDetailsBean);
            }
        } else {
            WifiListBean connectWifiDetailsBean = new WifiListBean(name, getEncryption(scanResult), wifiAdmin.is5GWifi(scanResult));
            wifiNameList.add(name);
            wifiList.add(connectWifiDetailsBean);
        }
    }

    WiFiSwitchFailDialog notSupport5GDialog;

    public void showNotSupport5GPromptDialog() {

        // Compares a fixed package string to two PlatformConstant values. Either match switches
        // the dialog into its manual-connect variant.
        boolean isCxh = "com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_MAO_YAN);
        boolean isCw = "com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_COWELF);
        boolean isCxhManualConnect = isCxh || isCw;

        notSupport5GDialog = new WiFiSwitchFailDialog(this, isCxhManualConnect);
        notSupport5GDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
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

    LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        showLoadingDialog(getResources().getString(R.string.language_code_128));
    }

    /**
     * If a dialog is already showing, this returns at once and the old text stays. For example,
     * nextStep's call while the connect dialog is still up keeps the connect message.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    private static final int GO_TO_MANUAL_CONNECT = 1;

    /**
     * Runs on the UI thread, so BLE callbacks from other threads can touch views here.
     * CONNECT_SUCCESS and CONNECT_FAILURE dismiss loadingDialog without a null check, since
     * initData always creates it before connecting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    LogUtil.d(TAG, "连接成功");
                    curConnState = true;
                    loadingDialog.dismiss();
                    break;
                case CONNECT_FAILURE:
                    LogUtil.d(TAG, "连接失败");
                    curConnState = false;
                    loadingDialog.dismiss();
                    ToastUtil.showToast(getString(R.string.language_code_2393));
                    break;
                case DISCONNECT_SUCCESS:
                    LogUtil.d(TAG, "断开成功");
                    curConnState = false;
                    break;
                case SEND_SUCCESS:
                    byte[] sentData = (byte[]) msg.obj;
                    Log.e(TAG, "发送数据成功，长度" + sentData.length);
                    break;
                case SEND_FAILURE:
                    byte[] unsentData = (byte[]) msg.obj;
                    Log.e(TAG, "发送数据失败，长度" + unsentData.length);
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    ToastUtil.showToast(getString(R.string.language_code_2393));
                    break;
                case RECEIVE_SUCCESS:
                    byte[] bytes = (byte[]) msg.obj;
                    // Bytes go to hex and back to text through TypeConversion. The local
                    // receiveStr shadows the field, so the field is reached through
                    // BleConnectSendWifiActivity.this.
                    String receiveStr1 = TypeConversion.bytes2HexString(bytes);
                    String receiveStr = TypeConversion.hexString2String(receiveStr1);
                    LogUtil.d(TAG, "接收数据成功，长度" + bytes.length + "--> " + receiveStr);
                    //此处过滤掉\r
                    Pattern patt = Pattern.compile("\r");
                    Matcher m = patt.matcher(receiveStr);
                    String result = m.replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + result);
                    // A chunk holding all five keys is parsed at once and leaves the buffer
                    // untouched.
                    if (result.contains("response=") && result.contains("status_code=") && result.contains("tutkid=") && result.contains("id2_id=") && result.contains("firmware_solution=")) {
                        paraReceiveResult(result);
                        break;
                    }
                    BleConnectSendWifiActivity.this.receiveStr += result;

                    Log.e(TAG, "接收的数据:" + BleConnectSendWifiActivity.this.receiveStr);
                    // Otherwise chunks are joined until "end=1" appears. For example,
                    // "response=1&status_code=0&" then "tutkid=A&…&end=1" is parsed as one reply,
                    // and the buffer is reset first so that the next reply starts empty.
                    if (BleConnectSendWifiActivity.this.receiveStr.contains("end=1")) {
                        String reply = BleConnectSendWifiActivity.this.receiveStr;
                        BleConnectSendWifiActivity.this.receiveStr = "";
                        paraReceiveResult(reply);
                    }
                    break;
                case RECEIVE_FAILURE:
                    // The payload is always null here, because onReceiveError sets no obj. Only a
                    // log line is written.
                    String e = (String) msg.obj;
                    LogUtil.d(TAG, "接收失败");
                    break;

            }
        }
    };

    /**
     * 蓝牙连接回调，转发到mHandler处理
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {


        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int mtu) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice bleDevice, String exception, int state) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice bleDevice) {
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice bleDevice) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice bleDevice, int exception) {
            // 断开成功
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            // The int is boxed into obj, but the DISCONNECT_SUCCESS case never reads it.
            msg.obj = exception;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice bleDevice, int status) {
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice bleDevice, String failMsg) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice bleDevice, byte[] data) {
            Message msg = new Message();
            msg.what = SEND_SUCCESS;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice bleDevice, byte[] data, String failMsg) {
            Message msg = new Message();
            msg.what = SEND_FAILURE;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice bleDevice, BluetoothGattCharacteristic characteristic, byte[] data) {
            Message msg = new Message();
            msg.what = RECEIVE_SUCCESS;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveError(String failMsg) {
            Message msg = new Message();
            msg.what = RECEIVE_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMTUSetFailure(String str) {
        }

        @Override
        public void onMTUSetSuccess(String str, int mtu) {
        }


        @Override
        public void onReadRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        }
    };

    /**
     * Each '&' piece is split at its first '='. Known keys fill SendBleDeviceBean, and others such
     * as "end" are ignored. For example,
     * "response=1&status_code=0&tutkid=A&id2_id=B&firmware_solution=C&end=1" leads to
     * BleBinActivity with A, B and C.
     */
    private void paraReceiveResult(String result) {
        String data[] = result.split("&");
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < data.length; i++) {
            Log.e(TAG, "data[i]:" + data[i] + "   response:" + data[i].substring(0, data[i].indexOf("=")));
            if (data[i].substring(0, data[i].indexOf("=")).equals("response")) {
                sendBleDeviceBean.setResponse(data[i].substring(data[i].indexOf("=") + 1));
            } else if (data[i].substring(0, data[i].indexOf("=")).equals("status_code")) {
                sendBleDeviceBean.setStatus_code(data[i].substring(data[i].indexOf("=") + 1));
            } else if (data[i].substring(0, data[i].indexOf("=")).equals("tutkid")) {
                sendBleDeviceBean.setTutkid(data[i].substring(data[i].indexOf("=") + 1));
            } else if (data[i].substring(0, data[i].indexOf("=")).equals("id2_id")) {
                sendBleDeviceBean.setId2_id(data[i].substring(data[i].indexOf("=") + 1));
            } else if (data[i].substring(0, data[i].indexOf("=")).equals("firmware_solution")) {
                sendBleDeviceBean.setFirmware_solution(data[i].substring(data[i].indexOf("=") + 1));
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        String response = sendBleDeviceBean.getResponse();
        // Only response "1" acts. Status "-1" opens the already-bound screen with
        // FLAG_ACTIVITY_CLEAR_TOP, "0" continues to binding, and any other status only closes the
        // loading dialog.
        if (response.equals("1")) {
            String status_code = sendBleDeviceBean.getStatus_code();
            Log.e(TAG, "response:" + response + "\n" + "status_code:" + status_code);
            if (status_code.equals("-1")) {//其他用户已绑定此设备
                Intent mIntent = new Intent(BleConnectSendWifiActivity.this, BleHasBeenBoundActivity.class);
                String phone = getResources().getString(R.string.language_code_1612);
                mIntent.putExtra("phone", phone);
                mIntent.putExtra("isBind", false);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
            } else if (status_code.equals("0")) {
                String tutkid = sendBleDeviceBean.getTutkid();
                String id2_id = sendBleDeviceBean.getId2_id();
                String firmware_solution = sendBleDeviceBean.getFirmware_solution();
                Log.e(TAG, "response:" + response + "\n" + "tutkid:" + tutkid + "\n" + "id2_id:" + id2_id + "\n" + "firmware_solution:" + firmware_solution);
                SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
                sendData2DeviceBean.setTutkid(tutkid);
                sendData2DeviceBean.setId2_id(id2_id);
                sendData2DeviceBean.setFirmware_solution(firmware_solution);
                toSendMsgActivity(sendData2DeviceBean);
            }
        }
    }

    /**
     * Returns the index just after the tag-th '&'. For example, "a=1&b=2&c=3" with tag 2 finds '&'
     * at index 7 and returns 8. If the count is never reached, or the string is empty, it returns
     * 1. With tag 0 it also returns 1, unless the string starts with '&'.
     */
    public int getPosition(String str, int tag) {
        char[] ch = str.toCharArray();     //toCharArray()方法能够把字符串切割  给分成一个字符一个字符的形式
        int number = 0;                    //已经遇到的'&'个数
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] == '&')
                number++;
            if (number == tag)             //返回第tag个'&'之后的位置
                return i + 1;
        }
        return 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending toasts are cancelled so they do not show over the next screen.
        ToastUtil.cancelToast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the BLE link when the activity is destroyed, including after it moves on to the
        // next step.
        if (bleManager != null) {
            bleManager.disConnectDevice();
        }
    }


}
