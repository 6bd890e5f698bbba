/*
 * Drives the add-device screen: it starts a Bluetooth scan on create and, after a fixed two-second
 * delay, lists the Bluetooth devices found so far. It offers three setup paths: Wi-Fi hotspot,
 * wired/LAN, and 4G by QR scan. onCreate inflates the binding, then initView wires the buttons,
 * builds bluBase in initBle and only then runs searchDevice, which hands bluBase.bleManager to the
 * adapter. Scanner output comes back through onActivityResult, which parses the QR text and routes
 * to the binding screen. Permission results and onResume restart the Bluetooth search through the
 * shared bluBase, whose receiver is unregistered in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.LocationServiceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessageGuideView;
import com.belvirex.qiaoanzhilian.databinding.ActivityNewAddDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备页面
 */

public class NewAddDeviceActivity extends BelvirexBaseActivity {
    private ActivityNewAddDeviceBinding binding;
    private List<NewAddDeviceBean> newAddDeviceBeans;
    /**
     * Also the key passed to CustomGuideView.hasShown and showOnce, so changing it makes the guide
     * overlay appear again.
     */
    private String TAG = "AddDeviceActivity";
    private NewAddDeviceAdapter addDeviceAdapter;
    /**
     * Created in searchDevice and read by getWifiList; the connect handlers build their own local
     * WifiUtil instead.
     */
    private WifiUtil wifiAdmin;
    /**
     * Created on the thread that constructs the activity (the main thread), so the delayed
     * runnable in searchDevice can touch views directly.
     */
    private Handler handler =new Handler();
    /**
     * Null until initBle runs; every lifecycle override dereferences it without a null check, so
     * initBle must run inside onCreate.
     */
    private BluBase bluBase;

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // No layout id is given here because onCreate sets the content view itself through
        // DataBindingUtil.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_add_device);
        initView();

    }

    private void initView() {
        binding.titleLayout.returnBack.setOnClickListener(view->{
            finish();
        });
        binding.wifiLayout.setOnClickListener(view->{
            setWifiConnect();
        });
        binding.wiredLayout.setOnClickListener(view->{
            setWiredConnect();
        });
        binding.fourGLayout.setOnClickListener(view->{
            setFourGConnect();
        });

        // initBle must come before searchDevice, which reads bluBase.bleManager to build the
        // adapter.
        initBle();
        searchDevice();
    }

    /**
     * 搜索设备
     */
    private void searchDevice(){
        newAddDeviceBeans = new ArrayList<>();
        // The adapter keeps this same list object, so the later addAll plus notifyDataSetChanged
        // is enough to show new rows.
        addDeviceAdapter = new NewAddDeviceAdapter(NewAddDeviceActivity.this, newAddDeviceBeans,bluBase.bleManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewAddDeviceActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.searchRec.setLayoutManager(linearLayoutManager);
        binding.searchRec.setAdapter(addDeviceAdapter);
        showLoading(true);
        wifiAdmin = new WifiUtil(NewAddDeviceActivity.this);
        //延时后读取搜索到的蓝牙设备
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<NewAddDeviceBean>  bleList = getBleList();
                newAddDeviceBeans.addAll(bleList);
                // For example, three devices found gives three rows and hides the spinner, while
                // zero devices switches to the empty-search state.
                if (newAddDeviceBeans.size()>0){
                    addDeviceAdapter.notifyDataSetChanged();
                    showLoading(false);
                }else {
                    showNo();
                }
            }
        },2000);
        // Runs right away, so the overlay can appear while the search spinner is still showing.
        showGuideView();

    }

    /**
     * A two-step overlay: d1 over rlList shows first, its confirm button hides it and shows d2
     * over llLayout, and d2's confirm hides d2. Only d1 is marked show-once under TAG, and
     * hasShown checks that same key, so after the first run the whole sequence is skipped.
     */
    private void showGuideView() {
        if (CustomGuideView.hasShown(this, binding.searchRec, TAG)) {
            Log.i("CustomGuideView", TAG + "蒙层已展示过");
            return;
        }
        EventMessageGuideView bitmapGuideViewGesturePwd = new EventMessageGuideView(this);
        bitmapGuideViewGesturePwd.initView("TYPE_1", getString(R.string.language_code_2569), getResources().getString(R.string.language_code_302));

        EventMessageGuideView bitmapGuideViewGesturePwd1 = new EventMessageGuideView(this);
        bitmapGuideViewGesturePwd1.initView("TYPE_4", getString(R.string.language_code_2570), getResources().getString(R.string.language_code_135));

        CustomGuideView d1 = getSimpleGuideView(binding.rlList, bitmapGuideViewGesturePwd, CustomGuideView.Direction.END_BOTTOM, -28, 9);
        d1.showOnce(true,TAG);
        d1.show();
        CustomGuideView d2 = getSimpleGuideView(binding.llLayout, bitmapGuideViewGesturePwd1, CustomGuideView.Direction.END_TOP, -28, -9);
        bitmapGuideViewGesturePwd.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                d1.hide();
                d2.show();
            }
        });
        bitmapGuideViewGesturePwd1.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                d2.hide();
            }
        });
    }

    /**
     * Always hides the empty-state text first, then shows or hides the spinner group as a whole.
     */
    private void  showLoading(boolean isLoading){
        binding.searchText.setVisibility(View.GONE);
        if (isLoading){
            binding.searchRl.setVisibility(View.VISIBLE);
            binding.searchImage.setVisibility(View.VISIBLE);
            binding.searchImage2.setVisibility(View.VISIBLE);
        }else {
            binding.searchRl.setVisibility(View.GONE);
            binding.searchImage.setVisibility(View.GONE);
            binding.searchImage2.setVisibility(View.GONE);
        }
    }

    /**
     * searchText shows whatever the Bluetooth listener last set (no device found or no
     * permission), or the layout's default text if neither callback fired.
     */
    private void  showNo(){
        binding.searchImage.setImageResource(R.drawable.add_search);
        binding.searchImage.setVisibility(View.VISIBLE);
        binding.searchText.setVisibility(View.VISIBLE);
        binding.searchImage2.setVisibility(View.GONE);
    }

    /**
     * 获取蓝牙列表
     */
    private List<NewAddDeviceBean> getBleList(){
        List<BLEDevice> bleList = bluBase.getBleList();
        List<NewAddDeviceBean> newAddDeviceBeans = new ArrayList<>();
        if (null != bleList && bleList.size() > 0) {
            for (int i = 0; i < bleList.size(); i++) {
                BLEDevice bleDevice = bleList.get(i);
                NewAddDeviceBean newAddDeviceBean = new NewAddDeviceBean(1,null,bleDevice);
                newAddDeviceBeans.add(newAddDeviceBean);
            }
        }
        return  newAddDeviceBeans;
    }

    /**
     * 获取Wifi列表
     */
    private List<NewAddDeviceBean> getWifiList(){
        List<ScanResult> list = wifiAdmin.scanToGetWifiList();
        List<NewAddDeviceBean> newAddDeviceBeans = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ScanResult scanResult = list.get(i);
                // Removes any double quotes, then keeps only non-empty SSIDs that
                // CommonUtil.isBelvirexAp accepts.
                String ssid = scanResult.SSID.replace("\"", "");
                //筛选固件设备
                if ((!TextUtils.isEmpty(ssid)) && (CommonUtil.isBelvirexAp(ssid))) {
                    NewAddDeviceBean newAddDeviceBean = new NewAddDeviceBean(2,scanResult,null);
                    newAddDeviceBeans.add(newAddDeviceBean);
                }
            }
        }
        return  newAddDeviceBeans;
    }

    private void initBle(){
        bluBase = new BluBase();
        bluBase.bleManager =new BLEManager();
        bluBase.showBleDevice(this);
        bluBase.setNoShowBleDialog();
        // Only the device-is-null and no-permission callbacks do anything; they update searchText,
        // which showNo later makes visible.
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void onBluetoothStateOFF() {

            }

            @Override
            public void onBluetoothStateON() {

            }

            @Override
            public void getClickIgnore() {

            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getBluDeviceIsNull(boolean isNull) {
                // Posted through runOnUiThread so the text change happens on the main thread,
                // whichever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isNull){
                            binding.searchText.setText(R.string.language_code_2590);
                        }
                    }
                });

            }

            @Override
            public void getNoPermission() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.searchText.setText(R.string.language_code_2949);
                    }
                });
            }
        });
        //蓝牙搜索
        bluBase.startSearchBtDevice();
        //Android 12及以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, the permission step runs only when the "activity_stop"
            // preference is "0" (also the default when it is missing) and hasBlueConnectPermission
            // returns true.
            if (SharedPrefsManager.getString("activity_stop","0").equals("0") && hasBlueConnectPermission(getString(R.string.language_code_2407), getString(R.string.language_code_2421), getString(R.string.language_code_2409))) {
                bluBase.blePermissionConstant();
            }
        } else {
            // Below Android 12 the permission step always runs.
            bluBase.blePermissionConstant();
        }
    }

    /**
     * wifi连接
     */
    private void setWifiConnect(){
        try {
            WifiUtil wifiAdmin = new WifiUtil(this);
            String currentConnectWifiSSID = wifiAdmin.getCurrentSSID();//当前手机连接的WIFI
            // Passes when the phone is on Wi-Fi or its current SSID is a device hotspot; on mobile
            // data alone it shows a toast and stops.
            if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(currentConnectWifiSSID)) {
                ToastUtil.showShort(R.string.language_code_2576);//需要手机连接wifi
                return;
            }
            //联想应用下不支持JA-C9E-M热点
            if (CommonManager.isLenovoApp(this.getPackageName()) && currentConnectWifiSSID.startsWith("JA-C9E-M")) {
                ToastUtil.showLong(this.getResources().getString(R.string.language_code_187));
                return;
            }
            //检查定位权限跟GPS是否打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6.0 on, missing location permission or GPS turned off sends the
                // user to LocationServiceActivity instead of going on.
                if ((!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)
                        || !CommonUtil.checkGPSIsOpen(this))) {
                    LocationServiceActivity.toLocationServiceActivity(this, 1);
                    return;
                }
            }
            toApConnect(currentConnectWifiSSID);

        } catch (Exception e) {
            // Any exception is only printed, and the tap does nothing more.
            e.printStackTrace();
        }
    }

    private void setWiredConnect(){
        WifiUtil wifiAdmin = new WifiUtil(this);
        String currentWifiSSID = wifiAdmin.getCurrentSSID();//手机当前连接的WIFI
        // Same Wi-Fi check as setWifiConnect; a phone on a device hotspot passes here but is then
        // stopped by isJAWifi, so this path effectively needs an ordinary Wi-Fi network.
        if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(currentWifiSSID)) {
            ToastUtil.showShort(R.string.language_code_2576);//需要手机连接wifi
            return;
        }
        if (isJAWifi()) //如果手机当前wifi是摄像头的wifi则直接返回
            return;
        toLanSearchActivity();

    }

    /**
     * 4G连接
     */
    private void setFourGConnect(){
        // Needs no Wi-Fi connection; it only refuses a device hotspot (or the blocked prefix)
        // before opening the scanner.
        if (isJAWifi())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 on, the scanner opens only when hasCameraPermission returns true.
            if (hasCameraPermission(getString(R.string.language_code_2410), getString(R.string.language_code_2406), getString(R.string.language_code_2410)))
                Router.toQrCodeCaptureActivity(this);
        } else {
            Router.toQrCodeCaptureActivity(this);
        }
    }


    /**
     * 连接热点
     */
    private void toApConnect(String connect_wifi_name) {
        // Already on a device hotspot: go straight to ApConnectActivity with that SSID and
        // add_type 1. Otherwise the current SSID is treated as the home network and the
        // voice-prompt flow starts.
        if (CommonUtil.isBelvirexAp(connect_wifi_name)) {
            Intent intent = new Intent(this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", connect_wifi_name);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        } else {
            toWaitingForVoiceTipsActivity(connect_wifi_name);
        }
    }

    /**
     * 连接语音提示页面
     */
    public void toWaitingForVoiceTipsActivity(String ssid) {
        // Sends the SSID together with whether the current connection is 5 GHz, as reported by
        // CommonUtil.isWifi5G.
        WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(this));
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", wifiListBean);
        startActivity(intent);
    }

    /**
     * Returns true, after giving the user feedback, when the phone is on the blocked prefix or on
     * any device hotspot; callers stop whenever it returns true.
     */
    private boolean isJAWifi() {
        WifiUtil wifiAdmin = new WifiUtil(this);
        String currentConnectWifiSSID = wifiAdmin.getCurrentSSID();
        if (CommonManager.isLenovoApp(this.getPackageName()) && currentConnectWifiSSID.startsWith("JA-C9E-M")) {
            ToastUtil.showLong(this.getResources().getString(R.string.language_code_187));
            return true;
        } else if (CommonUtil.isBelvirexAp(currentConnectWifiSSID)) {
            showJaWifiPromptDialog();
            return true;
        }
        return false;
    }

    /**
     * 显示JA-******弹窗
     */
    public void showJaWifiPromptDialog() {
        final WiFiSwitchFailDialog jaWifiPromptDialog = new WiFiSwitchFailDialog(this, getString(R.string.language_code_1951), getString(R.string.language_code_139), getString(R.string.language_code_190));
        //设置监听
        jaWifiPromptDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                jaWifiPromptDialog.dismissDialog();
                Intent wireLessIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wireLessIntent);
            }
        });
        jaWifiPromptDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                jaWifiPromptDialog.dismissDialog();
            }
        });
        jaWifiPromptDialog.showDialog();
    }


    /**
     * 跳转 局域网搜索页面
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 1025)
    protected void toLanSearchActivity() {
        Intent intent = new Intent(this, WiredPrepareActivity.class);
        // This class's onActivityResult has no branch for request code 0x301, so the result of
        // this screen is not acted on here.
        startActivityForResult(intent, MainDeviceListConstant.REQUESTCODE_ADD_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 carries the scanned text in the "result" extra.
            case 1:
                //扫码结果
                if (data != null) {
                    final String qrCodeStr = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(qrCodeStr)) {
                        Log.i(TAG, "qrCodeStr=" + qrCodeStr);
                        // Fields are split on "&". For example "ALILV&pk&dn" becomes an AliQrCode
                        // with solution ALILV, product key pk and device name dn. "ALILV&pk" has
                        // only two fields, so it falls through to the device id check and fails
                        // it.
                        String[] devDetailInfos = qrCodeStr.split("&");
                        if (devDetailInfos.length >= 2) {
                            if ("ALILV".equalsIgnoreCase(devDetailInfos[0]) && devDetailInfos.length >= 3) {
                                AliQrCode qrCodeData = new AliQrCode();
                                qrCodeData.setSolution(devDetailInfos[0]);
                                qrCodeData.setProduct_key(devDetailInfos[1]);
                                qrCodeData.setDevice_name(devDetailInfos[2]);
                                Intent addIntent = new Intent(this, WaitingForBindingActivity.class);
                                addIntent.putExtra("scanned_qr_code", qrCodeStr);
                                addIntent.putExtra("ali_qr_code", qrCodeData);
                                startActivity(addIntent);
                                return;
                            }
                            // The first field has all whitespace removed, is passed through
                            // specialUnicode, and must contain "111A" to count as a device id.
                            String device_id = CommonUtil.specialUnicode(devDetailInfos[0].replaceAll("\\s", "").trim());
                            Log.i(TAG, "device_id=" + device_id);
                            boolean result = device_id.contains("111A");
                            if (result) {
                                //判断是否重复
                                if (MainPageHelper.getNewDeviceBeanById(device_id) != null) {//重复则提示
                                    ToastUtil.showShort(R.string.language_code_2633);
                                } else {//没有重复的则添加
                                    Intent addIntent = new Intent(this, WaitingForBindingActivity.class);
                                    addIntent.putExtra("scanned_qr_code", qrCodeStr);
                                    addIntent.putExtra("uid", device_id);
                                    startActivity(addIntent);
                                }
                                return;
                            }
                        }
                    }
                    //扫描结果无效,提示错误
                    ToastUtil.showLong(getString(R.string.language_code_1636));
                }
                // Skipped on both successful paths, which return early; reached after an invalid
                // scan or when no data came back at all.
                bluBase.blePermissionConstant();
                break;
            // Coming back from the location settings screen runs the Bluetooth permission step
            // again.
            case MainDeviceListConstant.MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS:
                bluBase.blePermissionConstant();
                break;
            case MainDeviceListConstant.MAIN_TO_GET_PERMISSION:
                //返回请求权限
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int permissionType = data.getIntExtra("permissionType", -1);
                    if (permissionType == 2) {
                        Router.toQrCodeCaptureActivity(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关闭蓝牙列表弹窗
        if (null != bluBase.showBleDeviceDialog && !isFinishing()) {
            if (bluBase.showBleDeviceDialog.isShowing()) {
                bluBase.showBleDeviceDialog.dismiss();
                if (null != bluBase.bleManager) {
                    bluBase.bleManager.stopDiscoveryDevice();//停止蓝牙搜索
                }
            }
        }
        //权限已授予
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant();//请求蓝牙搜索
            isnNarbyDevicePermissions = false;
        }
        //蓝牙打开,搜索设备
        if (bluBase.isEnableState) {//蓝牙功能打开
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made through bluBase.
        bluBase.unregisterBluetoothReceiver();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only this request code is handled, and only the first entry of grantResults is
            // checked.
            case 65539:
                if (bluBase.locationDialog != null) {
                    bluBase.locationDialog.dismiss();
                }
                // grantResults数组与权限组对应,非零为用户拒绝, 0为用户允许
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("TAG", "--同意申请");
                    isnNarbyDevicePermissions = true;
                } else {
                    Log.i("TAG", "--拒绝申请");
                    // A denial is stored as "1" under "LOCATION_PERMISSION" in shared preferences.
                    SharedPrefsManager
                            .putString(
                                    "LOCATION_PERMISSION",
                                    "1");
                }
                break;
        }
    }

}
