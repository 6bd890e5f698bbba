/*
 * Drives Bluetooth LE device discovery for a host activity and turns a chosen device into the next
 * setup screen. showBleDevice must run first, because it is the only place that sets mContext and
 * creates the BLEManager, and it also registers the Bluetooth state receiver and builds the bottom
 * device dialog and its adapter. blePermissionConstant checks BLE support, GPS, location
 * permission and whether Bluetooth is on, in that order, shows a dialog at the first check that
 * fails, and otherwise starts a scan. Scan callbacks become messages on mHandler, which merges
 * each device into the list or adapter and decides whether to show the dialog. Tapping a device
 * either connects through BluBroadcast and opens BleBinActivity with the parsed reply, or opens
 * BleConnectSendWifiActivity with the current Wi-Fi, and unregisterBluetoothReceiver undoes the
 * registration, scan, pending messages and dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnDeviceSearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BluetoothStateInterface so that BluetoothStateBroadcastReceive, which is built with
 * this instance, can call onBluetoothStateON and onBluetoothStateOFF when the adapter state
 * changes.
 */
public class BluBase implements BluetoothStateInterface {
    private String TAG = "BluBase";
    /**
     * Null until showBleDevice creates it, which is why searchBtDevice, the timeout and the click
     * handlers check it for null before use.
     */
    public BLEManager bleManager;//蓝牙管理类
    private ListView listView;
    /**
     * One adapter can back both the dialog's list and an external list bound by setAddDevice, so
     * devices found during a scan appear in both.
     */
    public BleDevicesAdapter bleDevicesAdapter;
    public Dialog showBleDeviceDialog;
    private View view;
    /**
     * Set to true when the user agrees to turn Bluetooth on, and cleared only if the adapter
     * reports enabled one second later; if enabling fails it stays true.
     */
    public boolean isEnableState = false;
    /**
     * Message codes for mHandler; only DISCOVERY_DEVICE and DISCOVERY_OUT_TIME are posted in this
     * class, while START_DISCOVERY and STOP_DISCOVERY are only logged if they arrive.
     */
    private static final int START_DISCOVERY = 8;//开始搜索设备的消息号
    private static final int STOP_DISCOVERY = 9;//停止搜索设备的消息号
    private static final int DISCOVERY_DEVICE = 10;//搜索到蓝牙设备的消息号
    private static final int DISCOVERY_OUT_TIME = 11;//设备搜索超时的消息号
    /**
     * While either of these two flags is true, found devices and timeouts do not open the device
     * dialog, although devices are still merged into the adapter.
     */
    public boolean isShowingNotice = false;//是否提示蓝牙低功耗
    public boolean isClickIgnore = false;//是否点击了忽略
    public PermissionDescriptionDialog locationDialog;
    BluetoothStateBroadcastReceive mReceive;
    /**
     * True by default; setNoShowBleDialog clears it, and found devices then go into bleDeviceList
     * with no dialog instead of into the adapter.
     */
    boolean showBleDialog = true;
    private Activity mContext;
    /**
     * Filled only while showBleDialog is false; searchBtDevice clears the adapter but not this
     * list, so its entries stay here from one scan to the next.
     */
    private List<BLEDevice> bleDeviceList = new ArrayList<>();

    public void blePermissionConstant() {
        // Every dialog's cancel button stores "1" under "activity_stop", after which this method
        // does nothing at all until that value is reset to "0".
        if (SharedPrefsManager.getString("activity_stop", "0").equals("0")) {
            // initBle returning false ends the chain with a toast; unlike the branches below, this
            // one does not notify mBluListener.
            if (!bleManager.initBle(mContext)) {
                LogUtil.d(TAG, "该设备不支持低功耗蓝牙");
                Toast.makeText(mContext, "该设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
            } else if (!CommonUtil.checkGPSIsOpen(mContext)) {//gps没打开
                // GPS is off: the confirm button opens the system location settings with request
                // code 772, and the listener is told of the missing permission right away without
                // waiting for a choice.
                BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                blePermissionsDialog.showDialog(mContext.getString(R.string.language_code_2422), mContext.getString(R.string.language_code_2423), mContext.getString(R.string.language_code_139), mContext.getString(R.string.language_code_1413));
                blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {//取消
                        SharedPrefsManager.putString("activity_stop", "1");
                    }

                    @Override
                    public void onRightBtnClick() {//确定

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivityForResult(intent, 772);
                    }
                });
                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
            } else if (!PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)) {//判断有没有蓝牙权限
                // On the first attempt ("LOCATION_PERMISSION" still "0") the runtime request is
                // made immediately and the explanation dialog appears 300 ms later; otherwise a
                // dialog offers to open this app's details page in system settings, where the user
                // can grant the permission by hand.
                if (SharedPrefsManager.getString("LOCATION_PERMISSION", "0").equals("0")) {
                    //没有蓝牙权限
                    locationDialog = new PermissionDescriptionDialog(mContext, mContext.getString(R.string.language_code_2408));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locationDialog.show();

                        }
                    }, 300);


                    ActivityCompat.requestPermissions(mContext, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, 65539);
                } else {
                    BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                    blePermissionsDialog.showDialog(mContext.getString(R.string.language_code_2417), mContext.getString(R.string.language_code_2408), mContext.getString(R.string.language_code_139), mContext.getString(R.string.language_code_1207));
                    blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            SharedPrefsManager.putString("activity_stop", "1");
                        }

                        @Override
                        public void onRightBtnClick() {
                            Intent intent = new Intent();
                            // mContext is an Activity, and this flag makes the app details page
                            // open as a separate task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                            intent.setData(uri);
                            mContext.startActivity(intent);
                        }
                    });
                }

                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
            } else if (!bleManager.isEnable()) {//判断手机蓝牙是否开启
                // Bluetooth is off: the confirm button asks BLEManager to enable it, then waits
                // one second before checking the state again, because the adapter does not switch
                // on at once.
                BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                blePermissionsDialog.showDialog(mContext.getString(R.string.language_code_2420), mContext.getString(R.string.language_code_2407), mContext.getString(R.string.language_code_139), mContext.getString(R.string.language_code_1413));
                blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        SharedPrefsManager.putString("activity_stop", "1");

                    }

                    @Override
                    public void onRightBtnClick() {
                        isEnableState = true;
                        //开启手机蓝牙
                        bleManager.openBluetooth(mContext, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the adapter is still off after the delay, no scan starts
                                // here; onBluetoothStateON can still start one later, but only
                                // while the device dialog is showing.
                                LogUtil.e(TAG, "Handler-postDelayed");
                                //判断打开蓝牙是否有误
                                if (bleManager.isEnable()) {
                                    startSearchBtDevice();
                                    isEnableState = false;
                                }
                            }
                        }, 1000);
                    }
                });

                LogUtil.i(TAG, "没有蓝牙权限");
                //没有蓝牙权限
                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
            } else {
                // Every check has passed, and startSearchBtDevice repeats them without dialogs
                // before it scans.
                LogUtil.i(TAG, "开始搜索设备");
                startSearchBtDevice();
            }

        }
    }

    /**
     * 开始搜索
     */
    public void startSearchBtDevice() {
        // Repeats the checks from blePermissionConstant but silently: any one that fails simply
        // returns. On Android 12 and above, ANDROID_12_BLE_PERMISSIONS must also be granted before
        // searchBtDevice runs.
        if (bleManager != null) {
            if (bleManager.initBle(mContext)) {
                if (bleManager.isEnable() && CommonUtil.checkGPSIsOpen(mContext) && PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                            searchBtDevice();
                        } else {
                            return;
                        }
                    } else {
                        searchBtDevice();
                    }
                }

            }
        }
    }

    /**
     * 处理消息
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mHandler is built with the no-argument Handler constructor while BluBase is being
            // constructed, so these messages run on that thread's looper, and that is where the
            // list, adapter and dialog are changed.
            switch (msg.what) {
                case START_DISCOVERY:
                    LogUtil.d(TAG, "开始搜索设备...");
                    break;
                case STOP_DISCOVERY:
                    LogUtil.d(TAG, "停止搜索设备...");
                    break;
                case DISCOVERY_DEVICE://搜索到设备
                    // This branch runs when the screen has turned the dialog off: devices only go
                    // into bleDeviceList and nothing is shown. A device already in the list is
                    // skipped before any name matching is done.
                    if (!showBleDialog) {//不是设备管理页面
                        BLEDevice device = (BLEDevice) msg.obj;
                        //不在设备列表当中
                        if (!bleDeviceList.contains(device)) {
                            boolean bluNameIsOK = true;//是否增加该蓝牙设备
                            // A cascaded device (non-empty JlBlueName) replaces the plain entry
                            // for the same unit. For example, JlBlueName "XYZ1A2B" gives
                            // "BQA-1A2B", and a listed device whose Bluetooth name is "BQA-1A2B"
                            // is removed. The loop stops at the first match because ArrayList's
                            // for-each iterator would throw ConcurrentModificationException if
                            // iteration went on after remove.
                            if (!TextUtils.isEmpty(device.getJlBlueName())) {
                                String name = "BQA-" + device.getJlBlueName().substring(device.getJlBlueName().length() - 4);
                                LogUtil.d(TAG, "当前是级联设备，name = " + device.getJlBlueName());
                                for (BLEDevice bleDevice : bleDeviceList) {
                                    if (bleDevice != null && bleDevice.getBluetoothDevice() != null) {

                                        if (name.equals(bleDevice.getBluetoothDevice().getName())) {
                                            bleDeviceList.remove(bleDevice);
                                            break;
                                        }
                                    }
                                }
                                bleDeviceList.add(device);
                            } else {
                                // A plain device is added only if no listed cascaded device
                                // already covers it. For example, the name "BQA-1A2B" gives
                                // "1A2B", and if a listed entry has JlBlueName "XYZ1A2B" the new
                                // device is dropped.
                                String name = device.getBluetoothDevice().getName();
                                //获取后4位
                                String name3 = name.substring(name.length() - 4);
                                LogUtil.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + name3);
                                //增加设备的判断逻辑
                                for (BLEDevice bleDevice : bleDeviceList) {
                                    if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                                        if (bleDevice.getJlBlueName().contains(name3)) {
                                            bluNameIsOK = false;
                                            break;
                                        }
                                    }
                                }
                                LogUtil.d(TAG, "是否增加该蓝牙设备 = " + bluNameIsOK);
                                if (bluNameIsOK) {
                                    bleDeviceList.add(device);
                                }
                            }
                        }
                    } else {//设备管理的逻辑
                        // Same merge rules as above, applied to the adapter's list instead; here
                        // there is no check for a device that is already present before the merge.
                        BLEDevice device = (BLEDevice) msg.obj;
                        boolean bluNameIsOK = true;//是否增加该蓝牙设备
                        if (!TextUtils.isEmpty(device.getJlBlueName())) {
                            String name = "BQA-" + device.getJlBlueName().substring(device.getJlBlueName().length() - 4);
                            LogUtil.d(TAG, "当前是级联设备，name = " + device.getJlBlueName());
                            for (BLEDevice bleDevice : bleDevicesAdapter.getList()) {
                                if (bleDevice != null && bleDevice.getBluetoothDevice() != null) {

                                    if (name.equals(bleDevice.getBluetoothDevice().getName())) {
                                        bleDevicesAdapter.removeDevice(bleDevice);
                                        break;
                                    }
                                }
                            }
                            bleDevicesAdapter.addDevice(device);
                        } else {
                            String name = device.getBluetoothDevice().getName();
                            //获取后4位
                            String name3 = name.substring(name.length() - 4);
                            LogUtil.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + name3);
                            //增加设备的判断逻辑
                            for (BLEDevice bleDevice : bleDevicesAdapter.getList()) {
                                if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                                    if (bleDevice.getJlBlueName().contains(name3)) {
                                        bluNameIsOK = false;
                                        break;
                                    }
                                }
                            }
                            LogUtil.d(TAG, "是否增加该蓝牙设备 = " + bluNameIsOK);
                            if (bluNameIsOK) {
                                bleDevicesAdapter.addDevice(device);
                            }
                        }

                        // The dialog opens only if it exists, the activity is not finishing and
                        // the dialog is not already showing, so a second device found while it is
                        // open only updates the list.
                        if (showBleDeviceDialog != null) {
                            if (!mContext.isFinishing()) {
                                if (!showBleDeviceDialog.isShowing()) {
                                    // On the add-device page there is no ignore limit, and only
                                    // the two suppress flags can keep the dialog from opening.
                                    if (isAddDeviceActivity) {//添加方式页面
                                        if (!isShowingNotice && !isClickIgnore) {
                                            showBleDeviceDialog.show();
                                            LogUtil.i(TAG, "添加方式页面-搜索到蓝牙设备");
                                            if (mBluListener != null) {
                                                mBluListener.getBluDeviceIsNull(false);
                                            }
                                        }
                                    } else {//搜索到，设备管理页面的弹窗
                                        // IGNORE_BLE counts ignore taps on the device management
                                        // screen. With a stored "2" the dialog still opens; with
                                        // "3" or more the scan is stopped and getIgnore is sent
                                        // instead, so each later scan also ends at its first found
                                        // device.
                                        int count = Integer.parseInt(SharedPrefsManager.getString("IGNORE_BLE", "0"));
                                        if (count < 3) {
                                            if (!isShowingNotice && !isClickIgnore) {
                                                showBleDeviceDialog.show();
                                                LogUtil.i(TAG, "搜索到蓝牙设备");
                                                if (mBluListener != null) {
                                                    mBluListener.getBluDeviceIsNull(false);
                                                }
                                            }
                                        } else {
                                            bleManager.stopDiscoveryDevice();
                                            if (mBluListener != null) {
                                                mBluListener.getIgnore();
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    break;
                // A timeout uses the same rules for opening the dialog. On the add-device page,
                // when the dialog was closed, the method returns early and
                // getBluDeviceIsNull(true) is not sent; every other path ends by sending it.
                case DISCOVERY_OUT_TIME://搜索超时
                    LogUtil.e(TAG, "搜索超时");
                    if (showBleDeviceDialog != null) {
                        if (!mContext.isFinishing()) {
                            if (!showBleDeviceDialog.isShowing()) {
                                if (isAddDeviceActivity) {//添加方式页面
                                    if (!isShowingNotice && !isClickIgnore) {
                                        showBleDeviceDialog.show();
                                        LogUtil.i(TAG, "添加方式页面-搜索到蓝牙设备");
                                        if (mBluListener != null) {
                                            mBluListener.getBluDeviceIsNull(false);
                                        }
                                    }
                                    return;
                                } else {//搜索不到，设备管理页面的弹窗
                                    int count = Integer.parseInt(SharedPrefsManager.getString("IGNORE_BLE", "0"));
                                    if (count < 3) {
                                        if (!isShowingNotice && !isClickIgnore) {
                                            showBleDeviceDialog.show();
                                        }
                                    } else {
                                        if (mBluListener != null) {
                                            mBluListener.getIgnore();
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // This is sent even when the device management dialog was opened just above,
                    // or when the dialog was missing or already showing.
                    if (mBluListener != null) {
                        mBluListener.getBluDeviceIsNull(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A 60-second watchdog for connecting to a cascaded device: showProgressDialog starts it and
     * the connect callback cancels it. If it fires, it shows a toast, closes the waiting dialog
     * and the device dialog, and stops the scan.
     */
    Handler handler = new Handler();
    Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(mContext.getString(R.string.language_code_2726));
        NormalDialog.getInstance().dismissWaitingDialog();
        showBleDeviceDialog.dismiss();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }

    };

    /**
     * 搜索设备的回掉通知
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        // Both callbacks are turned into messages, so the merge and dialog logic always runs on
        // mHandler's thread, whichever thread BLEManager reports from.
        @Override
        public void onDeviceFound(BLEDevice device) {
            Message msg = new Message();
            msg.what = DISCOVERY_DEVICE;
            msg.obj = device;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message msg = new Message();
            msg.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Returns the live list itself, so the caller sees later changes and any change the caller
     * makes affects the merge logic.
     */
    public List<BLEDevice> getBleList() {
        return bleDeviceList;
    }


    /**
     * Switches to add-device page rules: ignore taps are not counted, the three-ignore limit is
     * not applied, and ignoring does not stop the scan. showBleDevice resets it to false, so
     * setAddDeviceActivity(true) must be called after showBleDevice.
     */
    private boolean isAddDeviceActivity = false;


    public void setNoShowBleDialog() {
        showBleDialog = false;
    }

    /**
     * Does nothing but report getNoPermission until CommonConstant.lan_scan_success is true. After
     * that it stops any scan in progress, clears the adapter (bleDeviceList is left as it is), and
     * starts a new scan with 0x1388 and the shared search listener.
     */
    public void searchBtDevice() {
        LogUtil.e(TAG, "lan_scan_success = " + CommonConstant.lan_scan_success);
        if (!CommonConstant.lan_scan_success) {
            if (mBluListener != null) {
                mBluListener.getNoPermission();
            }
            return;
        }
        if (bleManager == null) {
            LogUtil.d(TAG, "searchBtDevice()-->bleManager == null");
            return;
        }
        // 如果正在搜索，就先停止
        if (bleManager.isDiscovery()) {
            bleManager.stopDiscoveryDevice();
        }
        if (bleDevicesAdapter != null) {
            bleDevicesAdapter.clear();
        }
        //开始搜索设备
        bleManager.startDiscoveryDevice(onDeviceSearchListener, 0x1388);
    }

    public void setAddDeviceActivity(boolean addDeviceActivity) {
        isAddDeviceActivity = addDeviceActivity;
    }

    private int ignoreNumber = 0;

    /**
     * Must be called before the other public methods, because it sets mContext, creates a new
     * BLEManager and registers the state receiver. It also reads the stored ignore count into
     * ignoreNumber and builds the bottom dialog; any adapter that already existed is replaced by a
     * new one.
     */
    public void showBleDevice(Activity context) {
        isAddDeviceActivity = false;
        mContext = context;
        bleManager = new BLEManager();
        registerBluetoothReceiver();
        String count = SharedPrefsManager.getString("IGNORE_BLE", "0");
        ignoreNumber = Integer.parseInt(count);
        showBleDeviceDialog = new Dialog(mContext, R.style.DialogPlayBlackType);
        view = View.inflate(mContext, R.layout.dialog_ble_device, null);
        showBleDeviceDialog.setContentView(view);
        listView = (ListView) view.findViewById(R.id.listview);
        TextView textView = view.findViewById(R.id.tv_ignore);
        // Ignoring on the device management screen adds one to the stored count (for example "2"
        // becomes "3", which blocks the dialog from then on) and stops the scan. On the add-device
        // page the scan keeps going, and isClickIgnore stops later results from reopening the
        // dialog.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAddDeviceActivity) {
                    ignoreNumber++;
                    LogUtil.e(TAG, "ignoreNumber:" + ignoreNumber);
                    SharedPrefsManager.putString("IGNORE_BLE", ignoreNumber + "");
                }

                showBleDeviceDialog.dismiss();
                if (!isAddDeviceActivity) {
                    bleManager.stopDiscoveryDevice();
                    isClickIgnore = false;
                } else {
                    isClickIgnore = true;
                }

                if (mBluListener != null) {
                    mBluListener.getClickIgnore();
                }
            }
        });
        // The adapter is read when the item is clicked rather than when the listener is set, so
        // assigning it further down in this method is fine.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BLEDevice bleDevice = (BLEDevice) bleDevicesAdapter.getItem(position);
                BluetoothDevice device = bleDevice.getBluetoothDevice();
                // A cascaded device is connected through BluBroadcast using its JlMac, with the
                // 60-second watchdog started first; the callback cancels the watchdog, closes both
                // dialogs and the scan, and passes the reply to toSendMsgActivity.
                if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                    LogUtil.e(TAG, "name = " + bleDevice.getJlBlueName());
                    showProgressDialog();
                    BluBroadcast.getInstance(context).startConnect(bleDevice.getJlMac(), (String data) -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        LogUtil.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toSendMsgActivity(data);

                    });
                } else {
                    // A plain device goes to Wi-Fi setup with the current SSID, a WifiListBean
                    // that holds that SSID and the 5 GHz flag, and the BluetoothDevice, opened for
                    // a result with request code 774.
                    showBleDeviceDialog.dismiss();
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();
                    }
                    //获取wifi名称
                    String apSSID = new WifiUtil(mContext).getCurrentSSID();
                    WifiListBean info = null;
                    info = new WifiListBean(apSSID, CommonUtil.isWifi5G(mContext));
                    Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                    intent.putExtra("ap_ssid", apSSID);
                    // The SSID and band are added only when the phone is not on a network that
                    // isBelvirexAp matches.
                    if (!CommonUtil.isBelvirexAp(apSSID)) {
                        intent.putExtra("connect_wifi_info", info);
                    }
                    intent.putExtra("bluetoothDevice", device);
                    mContext.startActivityForResult(intent, 774);
                }

            }
        });
        // The adapter is created after the listeners are set; setAddDevice reuses this same
        // instance only if it is called after this method.
        bleDevicesAdapter = new BleDevicesAdapter(mContext);
        listView.setAdapter(bleDevicesAdapter);
        Window window = showBleDeviceDialog.getWindow();
        // Places the dialog at the bottom of the screen at full width, with its height set by its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Binds an external ListView to the shared adapter, creating one only if showBleDevice has not
     * run yet. Clicks behave as in the dialog, except that a plain device does not close the
     * dialog and the Wi-Fi screen is opened with startActivity, not for a result.
     */
    public void setAddDevice(ListView AddlistView) {
        if (bleDevicesAdapter == null) {
            bleDevicesAdapter = new BleDevicesAdapter(mContext);
        }
        AddlistView.setAdapter(bleDevicesAdapter);
        AddlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BLEDevice bleDevice = (BLEDevice) bleDevicesAdapter.getItem(position);
                BluetoothDevice device = bleDevice.getBluetoothDevice();
                if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                    Log.e(TAG, "name = " + bleDevice.getJlBlueName());
                    showProgressDialog();
                    // This path closes showBleDeviceDialog in its callback, so it depends on
                    // showBleDevice having built the dialog first.
                    BluBroadcast.getInstance(mContext).startConnect(bleDevice.getJlMac(), (String data) -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        Log.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toSendMsgActivity(data);

                    });
                } else {
                    // The scan is stopped before the Wi-Fi setup screen opens, but the device
                    // dialog is left as it is.
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();
                    }
                    //获取wifi名称
                    String apSSID = new WifiUtil(mContext).getCurrentSSID();
                    WifiListBean info = null;
                    info = new WifiListBean(apSSID, CommonUtil.isWifi5G(mContext));
                    Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                    intent.putExtra("ap_ssid", apSSID);
                    if (!CommonUtil.isBelvirexAp(apSSID)) {
                        intent.putExtra("connect_wifi_info", info);
                    }
                    intent.putExtra("bluetoothDevice", device);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Expects at least three "&"-separated fields and at least 32 characters in all. The first
     * seven characters of fields one and two are dropped, and the first eighteen of field three.
     * For example, the field "abcdefgXYZ" yields "XYZ". Data without "&", shorter than 32
     * characters, or with fewer or shorter fields, is ignored without any notice.
     */
    public void toSendMsgActivity(String data) {
        //获取tutkid,id2_id,firmware_solution
        if (!TextUtils.isEmpty(data)) {
            // Null or empty data returns at once, because TextUtils.isEmpty treats both the same
            // way.
            if (data.contains("&")) {
                if (data.length() >= 32) {
                    String[] fields = data.split("&");
                    // These length checks keep the substring calls below from throwing
                    // StringIndexOutOfBoundsException on a short or malformed reply.
                    if (fields.length < 3 || fields[0].length() < 7 || fields[1].length() < 7 || fields[2].length() < 18) {
                        return;
                    }
                    String tutkid = data.split("&")[0].substring(7);//tutkid的值
                    String id2_id = data.split("&")[1].substring(7);//id2值
                    String firmware_solution = data.split("&")[2].substring(18);//方案值
                    LogUtil.i(TAG, "tutkId = " + tutkid + " , id2_id = " + id2_id + " , firmware_solution = " + firmware_solution);
                    // The three values go into a SendData2DeviceBean, which is wrapped in an
                    // AddDeviceBean and passed to BleBinActivity under "add_device_bean".
                    AddDeviceBean addDeviceBean = new AddDeviceBean();
                    SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
                    sendData2DeviceBean.setId2_id(id2_id);
                    sendData2DeviceBean.setTutkid(tutkid);
                    sendData2DeviceBean.setFirmware_solution(firmware_solution);
                    addDeviceBean.setSendto(sendData2DeviceBean);
                    Intent intent = new Intent(mContext, BleBinActivity.class);
                    intent.putExtra("add_device_bean", addDeviceBean);
                    intent.putExtra("titleTv", mContext.getResources().getString(R.string.language_code_402));
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts the watchdog before showing the waiting dialog. If this runs again before a reply
     * arrives, the runnable is posted a second time, and handler.removeCallbacks in the reply
     * callback removes every pending copy of it.
     */
    private void showProgressDialog() {
        handler.postDelayed(timeoutRunnable, 60000);
        NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.language_code_128), false);
    }

    /**
     * 注册系统蓝牙状态监听
     */
    public void registerBluetoothReceiver() {
        // The receiver is created only once and always reports back to this instance; the filter
        // and registration are built again on every call.
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive(this);
        }
        // The filter listens for adapter state changes and ACL connect and disconnect broadcasts,
        // plus the two extra action strings listed below.
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intent.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intent.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intent.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intent.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // On API 26 and above, the overload that takes a flags argument registers the receiver as
        // not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mReceive, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceive, intent);
        }
    }

    /**
     * Unregisters the receiver and sets it to null, so a second call skips the unregister step. It
     * also stops the scan, drops pending messages, and closes the dialog if it is showing.
     */
    public void unregisterBluetoothReceiver() {
        if (mReceive != null) {
            mContext.unregisterReceiver(mReceive);
            mReceive = null;
        }
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
        // Removing every pending message keeps a found-device or timeout message that is still
        // queued from opening the dialog after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            showBleDeviceDialog.dismiss();
        }
    }


    /**
     * Callbacks to the host screen; every call site in this class checks mBluListener for null
     * first.
     */
    public interface BluListener {

        void getNoPermission();//获取没有权限

        void getBluDeviceIsNull(boolean isNull);//获取是否有蓝牙设备判断

        void getIgnore();//获取是否忽略

        void getClickIgnore();//点击忽略

        void onBluetoothStateON();//打开蓝牙

        void onBluetoothStateOFF();//关闭蓝牙

    }

    /**
     * Optional and set through setBluListener; while it is null, events are handled here but not
     * passed on.
     */
    public BluListener mBluListener;


    //打开蓝牙
    @Override
    public void onBluetoothStateON() {
        // A new scan starts only while the device dialog is open, and on Android 12 and above only
        // if the BLE permissions are granted. The listener is told about the change either way.
        if (showBleDeviceDialog != null) {
            if (showBleDeviceDialog.isShowing()) {
                //搜索设备
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                        searchBtDevice();
                    }
                } else {
                    searchBtDevice();
                }

            }
        }
        if (mBluListener != null) {
            mBluListener.onBluetoothStateON();
        }
    }


    //关闭蓝牙
    @Override
    public void onBluetoothStateOFF() {
        // The adapter is cleared only while the dialog is showing, so a closed dialog keeps the
        // devices from the earlier scan until searchBtDevice clears them.
        if (showBleDeviceDialog != null) {
            if (showBleDeviceDialog.isShowing()) {
                //清空
                bleDevicesAdapter.clear();
            }
        }
        if (mBluListener != null) {
            mBluListener.onBluetoothStateOFF();
        }
    }

    /**
     * 添加监听
     *
     * @param bluListener
     */
    public void setBluListener(BluListener bluListener) {
        // Replaces any listener set before; only one listener is kept.
        mBluListener = bluListener;
    }
}
