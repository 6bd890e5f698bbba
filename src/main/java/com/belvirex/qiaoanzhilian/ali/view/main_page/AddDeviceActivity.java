/*
 * Runs the add-device screen: three tap targets start a Wi-Fi/AP, wired or QR-scan flow, while a
 * Bluetooth device search runs in the background. onCreate binds the layout, then wires the
 * clicks, starts the Bluetooth search with an 8-second timeout and picks a permission path by
 * Android version. BluBase callbacks, the timeout runnable and onActivityResult all toggle the
 * same search-status views, so whichever runs last decides what is shown. A scanned QR text comes
 * back through onActivityResult and is split on '&'. It then goes either straight to
 * WaitingForBindingActivity or to a real-name status query, and that query's callbacks here pick
 * the next screen using the deviceId, qrCodeStr and stringList fields set during parsing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's callback interface, so the RealNameAuthStatusPresenterImpl built with
 * this activity in onCreate reports its results back through the realNameAuthStatus methods below.
 */
public class AddDeviceActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {

    private ActivityAddDeviceBinding binding;

    private String TAG = "AddDeviceActivity";

    /**
     * 蓝牙
     */
    private BluBase bluBase;

    /**
     * Set while a scanned QR code is parsed and read again by the real-name callbacks, so both
     * must still hold the latest scan when the presenter answers.
     */
    String deviceId;
    String qrCodeStr;

    /**
     * Device ids sent to the real-name query; it is cleared and refilled with one id per scan. It
     * is created as an ArrayList, which is why the later cast for putStringArrayListExtra holds.
     */
    List<String> stringList = new ArrayList<>();
    RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout is set through DataBindingUtil in onCreate instead of through this id.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, initEvent and initBle, because all three touch
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        // bluBase and the presenter are created before the init calls, because initBle and the QR
        // flow use them.
        bluBase = new BluBase();
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        initView();
        initEvent();
        initBle();
        initData();
    }

    private void initView() {
        binding.titleLayout.titleTv.setText(R.string.language_code_1634);
        binding.wifiLayout.setOnClickListener(v -> setWifiConnect());
        binding.wiredLayout.setOnClickListener(v -> setWiredConnect());
        binding.fourGLayout.setOnClickListener(v -> setFourGConnect());

        // Starts the animated loading GIF; pauseGif later replaces it with the static drawable.
        Glide.with(this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
    }
    /**
     * Swapping in the drawable resource replaces the GIF that Glide loaded, so the animation stops
     * showing.
     */
    private void pauseGif() {
        binding.bluLoadingIv.setBackgroundResource(0);
        binding.bluLoadingIv.setImageResource(R.drawable.blu_loading);
    }

    /**
     * Created in initBle before any listener or setNoPermission can post to it; the callbacks
     * below rely on that order.
     */
    Handler handler;

    /**
     * Timeout for the Bluetooth search: if no callback cancels it within 8 s, it shows the
     * no-device state, hides the device list and stops the GIF.
     */
    Runnable overTimerunnable = new Runnable() {
        @Override
        public void run() {
            binding.searchDeviceLayout.setVisibility(View.VISIBLE);
            binding.searchFinishTv.setVisibility(View.GONE);
            binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
            binding.deviceDeviceTv.setText(getResources().getString(R.string.language_code_2950));
            binding.linBleNameList.setVisibility(View.GONE);
            pauseGif();//暂停GIF加载
        }
    };

    private void initBle() {
        bluBase.bleManager = new BLEManager();
        bluBase.showBleDevice(this);//获取蓝牙设备
        bluBase.setAddDeviceActivity(true);
        // The no-argument Handler binds to the Looper of the thread that runs onCreate, the main
        // thread, so posted runnables may touch views.
        handler = new Handler();

        // 8 * 1000 = 8000 ms; it is posted again on every Bluetooth-on event, and each search
        // result or permission outcome removes it.
        handler.postDelayed(overTimerunnable, 8 * 1000);


        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBluDeviceIsNull(boolean isNull) {
                Log.v(TAG, "getBluDeviceIsNull");

                if (handler != null) {
                    handler.removeCallbacks(overTimerunnable);
                }
                // true means the search found nothing, which shows the no-device image and text;
                // false hides the search panel and stops the GIF.
                if (isNull) {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.VISIBLE);
                    binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
                    binding.deviceDeviceTv.setText(getResources().getString(R.string.language_code_2950));
                } else {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.GONE);
                    pauseGif();//暂停GIF加载
                }
            }

            @Override
            public void getNoPermission() {
                Log.v(TAG, "getNoPermission");
                setNoPermission();
            }

            @Override
            public void getIgnore() {
                Log.v(TAG, "getIgnore");
                handler.removeCallbacks(overTimerunnable);
                // The finished text is shown only when the device list is hidden, so it never
                // covers a visible list.
                if (binding.linBleNameList.getVisibility() == View.GONE) {
                    binding.searchFinishTv.setVisibility(View.VISIBLE);
                }
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setText(getResources().getString(R.string.language_code_3161));
                pauseGif();//暂停GIF加载
            }

            @Override
            public void getClickIgnore() {
                Log.v(TAG, "getClickIgnore");
                handler.removeCallbacks(overTimerunnable);
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.searchDeviceLayout.setVisibility(View.GONE);
                // Restarts the GIF and hands the list view to bluBase so found devices fill it.
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.linBleNameList.setVisibility(View.VISIBLE);
                bluBase.setAddDevice(binding.lvBleName);
            }

            @Override
            public void onBluetoothStateOFF() {
                Log.v(TAG, "onBluetoothStateOFF");
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.linBleNameList.setVisibility(View.GONE);
                pauseGif();//暂停GIF加载
                binding.searchFinishTv.setVisibility(View.VISIBLE);
                // Discovery is stopped once Bluetooth turns off; the null check covers a manager
                // that was never set.
                if (bluBase.bleManager != null) {
                    bluBase.bleManager.stopDiscoveryDevice();
                }
            }

            @Override
            public void onBluetoothStateON() {
                Log.v(TAG, "onBluetoothStateON");

                binding.searchFinishTv.setVisibility(View.GONE);
                binding.searchDeviceLayout.setVisibility(View.GONE);
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.linBleNameList.setVisibility(View.VISIBLE);
                bluBase.setAddDevice(binding.lvBleName);
                // Restarts the search and re-arms the 8 s timeout, so each Bluetooth-on event gets
                // a fresh window.
                bluBase.startSearchBtDevice();

                handler.postDelayed(overTimerunnable, 8 * 1000);
            }
        });

        // VERSION_CODES.S is API 31; from there on, the Bluetooth connect permission is checked
        // before bluBase asks for its own permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//判断android版本是否为12及以上
            // With key "activity_stop" unset or "0" the permission check runs; any other stored
            // value goes straight to the no-permission state.
            if (SharedPrefsManager.getString("activity_stop", "0").equals("0")) {
                if (hasBlueConnectPermission(getString(R.string.language_code_2407), getString(R.string.language_code_2421), getString(R.string.language_code_2409))) {//判断是否有蓝牙连接权限
                    bluBase.blePermissionConstant();//蓝牙的权限
                }
            } else {
                setNoPermission();
            }
        } else {
            bluBase.blePermissionConstant();//蓝牙的权限
        }
    }

    /**
     * Cancels the search timeout, then after 2000 ms shows the finished text with the
     * no-permission message. The posted runnable is anonymous, so it cannot be removed once
     * posted.
     */
    private void setNoPermission() {
        handler.removeCallbacks(overTimerunnable);//移除主动搜索蓝牙的定时器
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setVisibility(View.VISIBLE);
                binding.searchFinishTv.setText(getResources().getString(R.string.language_code_2949));
                pauseGif();//暂停GIF加载
            }
        }, 2000);
    }

    private void initEvent() {

        binding.titleLayout.returnBack.setOnClickListener(v -> finish());
    }

    /**
     * Wi-Fi flow: checks the network, then a package/SSID rule, then location permission and GPS
     * on API 23+, and only then calls toApConnect. Any exception is just printed, so the tap does
     * nothing.
     */
    private void setWifiConnect() {
        try {
            String currentSSID = new WifiUtil(this).getCurrentSSID();
            // The toast shows only when the phone is neither on Wi-Fi nor on a Belvirex AP SSID;
            // an AP SSID passes even if isWifiNetwork is false.
            if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(currentSSID)) {
                //未连接wifi 或不是JA设备热点
                ToastUtil.showShort(R.string.language_code_2576);
            } else {
                // When the CommonManager package check passes, an SSID starting with "JA-C9E-M" is
                // refused with a toast.
                if (CommonManager.isLenovoApp(getPackageName()) && currentSSID.startsWith("JA-C9E-M")) {
                    ToastUtil.showLong(getResources().getString(R.string.language_code_187));
                    return;
                }
                // Returns after opening the location page with argument 1, so the AP flow goes on
                // only when the user taps again with permission and GPS on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtil.checkPermissions(AddDeviceActivity.this, PermissionConstant.LOCATION_PERMISSIONS) || !CommonUtil.checkGPSIsOpen(this)) {
                        //跳转到开启定位界面
                        LocationServiceActivity.toLocationServiceActivity(this, 1);
                        return;
                    }
                }
                toApConnect(currentSSID);//网络连接

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired flow: the same network gate as the Wi-Fi flow. isJAWifi shows its own toast or dialog
     * when it returns true, so only false opens the wired preparation page.
     */
    private void setWiredConnect() {
        String currentSSID = new WifiUtil(this).getCurrentSSID();
        if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(currentSSID)) {
            //未连接wifi 或不是JA设备热点
            ToastUtil.showShort(R.string.language_code_2576);
        } else {
            if (!isJAWifi()) {
                toLanSearchActivity();
            }
        }
    }

    /**
     * QR/4G flow: blocked while on a JA-style Wi-Fi. On API 23+ the capture screen opens only when
     * hasCameraPermission reports true.
     */
    private void setFourGConnect() {
        if (isJAWifi()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission(getString(R.string.language_code_2410), getString(R.string.language_code_2406), getString(R.string.language_code_2410))) {//判断权限是否开启
                Router.toQrCodeCaptureActivity(AddDeviceActivity.this);
            }
        } else {
            Router.toQrCodeCaptureActivity(AddDeviceActivity.this);
        }
    }

    /**
     * A Belvirex AP SSID means the phone joined the device hotspot directly, so ApConnectActivity
     * gets the SSID and add_type 1. Any other SSID goes to the voice-tips page.
     */
    private void toApConnect(String currentSSID) {
        if (CommonUtil.isBelvirexAp(currentSSID)) {
            //AP方式直连
            Intent intent = new Intent(this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", currentSSID);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        } else {
            //跳转设置wifi（等待语音提示activity）
            toWaitingForVoiceTipsActivity(currentSSID);
        }
    }
    /**
     * 跳转：等待语音提示
     */
    public void toWaitingForVoiceTipsActivity(String currentSSID) {
        // Packs the current SSID with the 5 GHz flag from CommonUtil, so the next page knows both.
        WifiListBean wifiListBean = new WifiListBean(currentSSID, CommonUtil.isWifi5G(this));
        Intent intent1 = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent1.putExtra("connect_wifi_info", wifiListBean);
        startActivity(intent1);
    }
    /**
     * 判断当前wifi是否为JA-开头的ssid
     */
    private boolean isJAWifi() {
        // Returns true after it has already shown a toast or the switch-Wi-Fi dialog, so callers
        // only need to stop. The package/SSID rule is checked before the AP check.
        String currentSSID = new WifiUtil(this).getCurrentSSID();

        if (CommonManager.isLenovoApp(getPackageName()) && currentSSID.startsWith("JA-C9E-M")) {
            ToastUtil.showLong(getResources().getString(R.string.language_code_187));
            return true;
        }
        if (CommonUtil.isBelvirexAp(currentSSID)) {
            showJaWifiPromptDialog();
            return true;
        }
        return false;
    }

    public void showJaWifiPromptDialog() {

        // OK dismisses the dialog and opens the system Wi-Fi settings so the user can leave the
        // device hotspot; cancel only dismisses it.
        WiFiSwitchFailDialog jaWifiDialog = new WiFiSwitchFailDialog(this, getString(R.string.language_code_1951), getString(R.string.language_code_139), getString(R.string.language_code_190));
        jaWifiDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                jaWifiDialog.dismissDialog();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        jaWifiDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                jaWifiDialog.dismissDialog();
            }
        });
        jaWifiDialog.showDialog();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 1025)
    protected void toLanSearchActivity() {
        Intent intent = new Intent(this, WiredPrepareActivity.class);
        // Request code 769 has no case in onActivityResult, so its result falls to the default
        // branch and is ignored.
        startActivityForResult(intent, 769);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 (including when data is null) and 772 reach the Bluetooth
        // permission recheck after the switch; every other code returns early.
        switch (requestCode) {
            case 1://二维码
                if (data != null) {
                    qrCodeStr = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(qrCodeStr)) {
                        Log.i(TAG, "qrCodeStr=" + qrCodeStr);
                        // Example: "ALILV&PK1&DEV1" splits into three segments; text without '&'
                        // gives one segment and ends at the invalid-code toast.
                        String[] qrcodeArr = qrCodeStr.split("&");
                        if (qrcodeArr.length >= 2) {
                            // The "ALILV" match ignores case and needs at least three segments:
                            // "alilv&PK1&DEV1" gives solution "alilv", product key PK1 and device
                            // name DEV1. A two-segment "ALILV&PK1" falls into the else branch, and
                            // its id lacks "111A", so it ends at the toast.
                            if ("ALILV".equalsIgnoreCase(qrcodeArr[0]) && qrcodeArr.length >= 3) {
                                AliQrCode aliQrCode = new AliQrCode();
                                aliQrCode.setSolution(qrcodeArr[0]);
                                aliQrCode.setProduct_key(qrcodeArr[1]);
                                aliQrCode.setDevice_name(qrcodeArr[2]);
                                Intent intent = new Intent(AddDeviceActivity.this, WaitingForBindingActivity.class);
                                intent.putExtra("scanned_qr_code", qrCodeStr);
                                intent.putExtra("ali_qr_code", aliQrCode);

                                startActivity(intent);
                                return;
                            } else {
                                // The first segment becomes the id: all whitespace is removed, so
                                // " AB 111A CD" becomes "AB111ACD", and the result then passes
                                // through CommonUtil.specialUnicode.
                                deviceId = qrcodeArr[0];
                                deviceId = deviceId.replaceAll("\\s", "");
                                deviceId = deviceId.trim();//去除字符串中空格
                                deviceId = CommonUtil.specialUnicode(deviceId);
                                Log.i(TAG, "device_id=" + deviceId);

                                // Only ids containing "111A" go on; any other id falls through to
                                // the invalid-code toast below.
                                if (deviceId.contains("111A")) {
                                    //添加设备时校验设备是否已存在
                                    if (MainPageHelper.getNewDeviceBeanById(deviceId) != null) {
                                        ToastUtil.showShort(R.string.language_code_2633);
                                    } else {
                                        // Exactly three segments go to the real-name query with
                                        // the third segment as ICCID. Two segments, or four or
                                        // more, open WaitingForBindingActivity directly with the
                                        // raw QR text and the id.
                                        if (qrcodeArr.length == 3) {
                                            //自研是三段
                                            String ICCID = qrcodeArr[2];
                                            Log.e(TAG, "自研-ICCID:" + ICCID);

                                            if (stringList != null){
                                                stringList.clear();
                                            }
                                            stringList.add(deviceId);
                                            // The waiting dialog stays up until
                                            // realNameAuthStatusSuccess, realNameAuthStatusFailed
                                            // or the generic error branch dismisses it.
                                            NormalDialog.getInstance().showWaitingDialog(AddDeviceActivity.this, getString(R.string.language_code_128), true);

                                            // A 20-character ICCID loses its last character (20 →
                                            // 19); empty values and other lengths pass unchanged.
                                            if (!TextUtils.isEmpty(ICCID) && ICCID.length() == 20) {//20位时截取前19位
                                                ICCID = ICCID.substring(0, ICCID.length() - 1);
                                            }
                                            realNameAuthStatusPresenter.realNameAuthStatus(stringList, ICCID);
                                        } else {
                                            //非自研接口,进跳等待中界面即可
                                            Intent intent = new Intent(AddDeviceActivity.this, WaitingForBindingActivity.class);
                                            intent.putExtra("scanned_qr_code", qrCodeStr);
                                            intent.putExtra("uid", deviceId);
                                            startActivity(intent);
                                        }

                                    }
                                    // Every "111A" outcome returns here, so the invalid-code toast
                                    // is skipped for them.
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for empty text, fewer than two segments, or an id without "111A";
                    // the break then leads to the permission recheck.
                    ToastUtil.showLong(getString(R.string.language_code_1636));
                }
                break;
            case 770:
                // Only RESULT_OK with permissionType 2 reopens the QR capture screen; every
                // outcome returns without the Bluetooth recheck.
                if (resultCode == RESULT_OK && data != null) {
                    int permissionType = data.getIntExtra("permissionType", -1);
                    if (permissionType == 2) {//权限判断返回
                        Router.toQrCodeCaptureActivity(this);
                    }
                }
                return;
            case 772:
                break;
            // Resets the views to the searching state and restarts the search; no timeout is
            // posted here, unlike onBluetoothStateON.
            case 774:
                Log.v(TAG, "ADD_DEVICE_TO_BLE_CONNECT");
                Glide.with(this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.searchDeviceLayout.setVisibility(View.VISIBLE);
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.linBleNameList.setVisibility(View.GONE);
                bluBase.startSearchBtDevice();//开始搜索蓝牙设备
                return;
            default:
                return;
        }
        //重新判断蓝牙的权限
        bluBase.blePermissionConstant();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // A device dialog still showing on resume is dismissed and discovery stopped; the
        // isFinishing check skips this while the activity is closing.
        if (bluBase.showBleDeviceDialog != null && !AddDeviceActivity.this.isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            //停止搜索蓝牙
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }

        // Set when the permission is granted in onRequestPermissionsResult and used once here, so
        // the recheck runs after the system permission dialog closes.
        if (isnNarbyDevicePermissions) {
            //重新判断蓝牙的权限
            bluBase.blePermissionConstant();
            isnNarbyDevicePermissions = false;
        }

        // A one-shot flag on bluBase: the search restarts once, and the flag is then cleared.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }

        // While the device list is visible, every resume starts a new search so the list is
        // refreshed.
        if (binding.linBleNameList != null && binding.linBleNameList.getVisibility() == View.VISIBLE) {
            Log.v(TAG, "主动搜索");
            bluBase.startSearchBtDevice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        // Discovery is stopped and the Bluetooth receiver unregistered on the way out, so no scan
        // or broadcast outlives the screen.
        if (bluBase.bleManager != null) {
            bluBase.bleManager.stopDiscoveryDevice();
        }
        bluBase.unregisterBluetoothReceiver();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 65539 the location dialog is closed. A grant sets the flag that onResume
        // acts on; a denial stores "1" under "LOCATION_PERMISSION".
        if (requestCode == 65539) {
            if (bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否开启权限
                // 已经获取权限
                Log.i("TAG", "--同意申请");
                isnNarbyDevicePermissions = true;
            } else {
                // 未获取到权限
                Log.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse cardInfoListResponse) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (cardInfoListResponse != null) {
            List<CardInfoListResponse.CardInfoList> cardInfoList = cardInfoListResponse.getCardInfoList();
            if (cardInfoList != null && cardInfoList.size() > 0) {
                int realNameStatus = cardInfoList.get(0).getRealNameStatus();
                if (realNameStatus == 0) {
                    //未实名认证
                    Intent intent = new Intent(AddDeviceActivity.this, RealNameAuthenticationActivity.class);
                    intent.putExtra("cardInfoList", (Serializable) cardInfoList);
                    intent.putStringArrayListExtra("deviceIdList", (ArrayList<String>) stringList);
                    startActivity(intent);
                    finish();
                } else {
                    //已实名认证
                    Intent intent = new Intent(this, WaitingForBindingActivity.class);
                    intent.putExtra("scanned_qr_code", qrCodeStr);
                    intent.putExtra("uid", deviceId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void realNameAuthStatusError(String message) {
        // "E_016_028" sends the query again using the third QR segment as it stands in qrCodeStr,
        // without the 20-to-19 trim, and the dialog stays up. "E_016_030" shows a toast only, and
        // any other code closes the dialog and toasts the raw message.
        if ("E_016_028".equals(message)) {
            String[] qrcodeArr = qrCodeStr.split("&");
            String ICCID = qrcodeArr[2];
            realNameAuthStatusPresenter.realNameAuthStatus(stringList, ICCID);
        } else if ("E_016_030".equals(message)) {
            ToastUtil.showToast(getString(R.string.language_code_3089));
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        // Only closes the waiting dialog; the user stays on this screen and may scan again.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    private void initData() {
    }
}
