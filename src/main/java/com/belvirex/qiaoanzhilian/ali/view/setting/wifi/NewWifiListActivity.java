/*
 * Lists the Wi-Fi networks a camera can see and lets the user send the password for one of them so
 * the camera switches to it. Old Belvirex firmware uses a P2P IO control whose reply goes through
 * iRegisterIOTCListener and mHandler into m_wifiList. Newer Belvirex firmware sends MQTT commands
 * whose replies arrive as EventBus events. Ali devices set device properties whose replies arrive
 * on a ChannelManager listener. The paths share list, connected_WiFi and wifiListAdapter. Success
 * leads either to quit, which broadcasts the change, or to a tip dialog that reopens the main
 * device list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.base.BasicViewHolder;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.AliWifiSetBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_wifis.DeviceWifisResponseEvent;
import com.raldatro.lib_mqtt.bean.wifi_switch.WifiSwitchResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示及设置摄像机Wifi
 */

public class NewWifiListActivity extends BelvirexBaseActivity {
    private final static String TAG = "NewWifiListActivity";
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.not_wifi_prompt_tv)
    TextView notWifiPromptTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    // 存储搜索到设备的WiFi环境
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

    /**
     * Its mDevice is swapped in initDeviceAndCamera for the matching entry of the main page device
     * list, and that copy is what later UID lookups and SSID updates use.
     */
    private DeviceSettingEntity mEntity; // 设置列表实体
    /**
     * Read from the intent. Its platform flags pick the branch in nearly every method, including
     * onResume and onPause, which call it without a null check.
     */
    private NewDeviceInfo mDevice;
    private WifiListAdapter wifiListAdapter;

    /**
     * Starts from the "wifiSSID" extra and is overwritten by each list or switch reply. A row
     * whose SSID equals it is drawn as connected, and picking it opens no dialog.
     */
    private String connected_WiFi; // 已连接的WiFi

    /**
     * Matched by UID from P2PManager's camera list, and only for Belvirex devices. It stays null
     * for Ali devices, for an empty UID, or when no camera matches.
     */
    private P2PCamera mCamera;

    /**
     * Overwritten each time a password dialog opens, so the toggle listener always works on the
     * icon of the dialog built last.
     */
    private ImageView show_hide_password_iv;

    /**
     * Reset to false whenever a password dialog opens, so each dialog starts with its password
     * hidden.
     */
    private boolean isShowPass = false;
    /**
     * Set only when the P2P set request is sent. quit reads it to decide whether to broadcast
     * "changeNetWork" and return RESULT_OK.
     */
    private boolean isSettingWiFi = false; // 是不是修改过WiFi

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseIntent has to run first because the next two calls read mDevice and mEntity.
        // initDeviceAndCamera then has to run before initWifiData because the old-firmware path
        // needs mCamera. When the permission check fails here, onRequestPermissionsResult calls
        // initWifiData once request 65539 is granted.
        super.onCreate(savedInstanceState);

        parseIntent();
        initDeviceAndCamera();
        // 有定位权限才初始化WiFi数据
        if (hasLocationPermission(getString(R.string.language_code_2408), getString(R.string.language_code_2417), getString(R.string.language_code_2408))) {
            initWifiData();
        }

        /*校验零售临时激活设备*/
        // 处于休眠状态且不在线时弹出提示
        if (mDevice != null && DeviceConfig.isLing(mDevice)) {
            // Power status 1 or 2 counts as the sleep states. The tips dialog appears only when
            // the device is in one of them and also offline.
            int deviceStatus = L2OnclickHelper.getDevicePowerStatus(mEntity.mDevice); //获取设备电源状态
            if ((deviceStatus == 1 || deviceStatus == 2)
                    && !getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice)) {
                showSleepTipsDialog();
            }
        }
    }

    /**
     * Built on the first call to showSleepTipsDialog and reused after that. onDestroy dismisses it
     * and clears it.
     */
    private CommonTipsDialog mSleepDialog;

    /**
     * 设备休眠提示
     */
    private void showSleepTipsDialog() {
        // The empty branch skips showing a dialog while the activity is finishing or destroyed,
        // because a dialog cannot attach to a dead window.
        if (isFinishing() || isDestroyed()) {
        } else {
            // On the first call the dialog is created, and its OK button closes this screen. Later
            // calls dismiss it if it is showing and then show it again.
            if (mSleepDialog == null) {
                mSleepDialog = new CommonTipsDialog(this, getString(R.string.language_code_3177),
                        getString(R.string.language_code_3178), getString(R.string.language_code_2822),
                        new NormalDialog.OnButtonOkListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        });
            } else {
                if (mSleepDialog.isShowing()) {
                    mSleepDialog.dismiss();
                }
            }
            mSleepDialog.show();
        }
    }

    private void parseIntent() {
        // Sets the title, then reads three extras. A missing extra leaves its field null.
        titleTv.setText(getString(R.string.language_code_1544));

        Intent intent = getIntent();
        if (intent != null) {
            mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            connected_WiFi = intent.getStringExtra("wifiSSID");
        }
    }

    /**
     * Assumes mDevice was supplied in the intent, and for Belvirex devices that mEntity is present
     * too.
     */
    private void initDeviceAndCamera() {
        // Belvirex path. It refreshes mEntity.mDevice from the main page list by case-insensitive
        // UID and then finds the P2P camera with the same UID. An empty UID returns before the
        // camera search, so mCamera stays null. The Ali branch does nothing here.
        if (mDevice.isPlatformBelvirex()) {
            //通过uid从本地获取设备
            if (!TextUtils.isEmpty(mEntity.mDevice.getUId())) {
                // If no device in the list matches, mEntity keeps the copy that came in the
                // intent.
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                    if (mEntity.mDevice.getUId().equalsIgnoreCase(newDeviceInfo.getUId())) {
                        mEntity.mDevice = newDeviceInfo;
                        LogUtil.i("onCreate获取设备详细" + mEntity.mDevice.toString());
                        break;
                    }
                }
            } else {
                return;
            }
            // The first camera that matches wins. If none matches, mCamera stays null and the
            // old-firmware path of initWifiData closes the screen.
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mEntity.mDevice.getUId().equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    LogUtil.i("onCreate获取相机详细" + mCamera);
                    break;
                }
            }


        } else if (mDevice.isPlatformAli()) {

        }
    }

    /**
     * 初始化数据
     */
    private void initWifiData() {
        // There are three ways to get the list. Old Belvirex firmware uses a P2P IO control on
        // channel 0, newer Belvirex firmware uses an MQTT command, and Ali devices use a
        // GetWifiListInfo property. Only the P2P path creates m_wifiList.
        if (mDevice.isPlatformBelvirex()) {
            // FirmwareUtil.isOldVersion takes no argument, so the choice of path does not depend
            // on this device.
            if (FirmwareUtil.isOldVersion()) {
                //old
                if (mEntity.mDevice != null && mCamera != null) {
                    // A fresh list is made before the request because the handler for message
                    // 66369 clears and fills it.
                    m_wifiList = new ArrayList<>();

                    // The listener is registered before the request is sent so the reply can reach
                    // mHandler. onDestroy unregisters it.
                    mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
                    // Sends IO control type 66368 with an empty list request on channel 0. The
                    // answer comes back through receiveIOCtrlData as message type 66369.
                    mCamera.TK_sendIOCtrlToChannel(0, 66368,
                            AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
                } else {
                    // The old path cannot work without the entity's device and a matched camera,
                    // so the screen closes.
                    finish();
                }
            } else {
                //new
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
                // The waiting dialog is closed by onResponse when a non-empty list arrives, or by
                // mWifiListTimeout after 30 seconds.
                mqttRequest();
            }
        } else if (mDevice.isPlatformAli()) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
            // Setting the GetWifiListInfo property with an empty value asks for the list. The
            // reply is handled by iMobileMsgListener, which is only registered between onResume
            // and onPause.
            Map<String, Object> map = new HashMap<>();
            map.put("GetWifiListInfo", "");
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), map);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_net_control;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ali replies reach this screen only while it is resumed, because onPause unregisters the
        // same listener.
        if(mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }else if(mDevice.isPlatformBelvirex()){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }else if(mDevice.isPlatformBelvirex()){

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 65539 loads the list only if the first result is granted. A denial only logs,
        // and the list stays empty.
        switch (requestCode) {
            case 65539:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("TAG", "--同意申请");
                    // 初始化
                    initWifiData();
                } else {
                    Log.i("TAG", "--拒绝申请");
                }
                break;
        }
    }

    // 更新WiFi
    @OnClick(R.id.desc_micro_sd_tv)
    void updateWifi() {
        // When the current adapter was built from this same list object, clearing it empties the
        // rows right away. A P2P adapter holds its own copy, so it is not emptied here.
        if (list != null) {
            list.clear();
        }
        if (wifiListAdapter != null) {
            wifiListAdapter.notifyDataSetChanged();
        }

        if (hasLocationPermission(getString(R.string.language_code_2408), getString(R.string.language_code_2417), getString(R.string.language_code_2408))) {
            initWifiData();
        }

    }


    @Override
    public void onBackPressedSupport() {
        // System back through this path returns result code 36 and skips the broadcast that quit
        // sends.
        Intent intent = new Intent();
        setResult(36, intent);
        NewWifiListActivity.this.finish();
    }

    /**
     * Rows of the MQTT and Ali paths. Their click listeners index into it by position, so it must
     * stay the same object the adapter shows.
     */
    private List<DeviceWifisResponseEvent.WifilistBean> list;

    private void mqttRequest() {
        // Points the shared CameraStatus.UID at this device before command 66416 is dispatched.
        // onResponse accepts only replies with command 66416 and status 0.
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceWifiList(66416));
        // Rows are read from the field list when clicked, not when this listener is set, so a
        // later reply's list is the one used.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceWifisResponseEvent.WifilistBean entity = list.get(position);
                manageWiFiDialog(entity);
            }
        });
        // After 30000 ms this shows a toast and closes the waiting dialog. A non-empty list
        // response cancels it, as does removeCallbacksAndMessages in onDestroy.
        if (mHandler != null) {
            // mHandler is null once onDestroy has run, so no timeout is posted after that.
            mHandler.postDelayed(mWifiListTimeout, 30000);
        }
    }

    /**
     * Fires only if no non-empty reply cancelled it first. It shows a failure toast and closes the
     * waiting dialog but leaves the list as it is.
     */
    private final Runnable mWifiListTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.language_code_2379));
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private void initView() {

        // The default constructor copies m_wifiList in order, so row positions match m_wifiList
        // indices in the click listener below.
        wifiListAdapter = new WifiListAdapter();
        listView.setAdapter(wifiListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("选中" + position);
                try {
                    // Choosing the connected network does nothing. Any exception while reading the
                    // entry is printed and swallowed.
                    AVIOCTRLDEFs.SWifiAp entity = m_wifiList.get(position);
                    if (!MainUtil.byteToSsid(entity.ssid).equals(connected_WiFi)) {
                        manageWiFiDialog(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置WiFi
     */
    private void setWiFi(String pwd, AVIOCTRLDEFs.SWifiAp entity) {
        // The raw SSID bytes, mode and encryption type go unchanged into the set request.
        byte[] lssid = entity.ssid;
        byte lmode = entity.mode;
        byte lenctype = entity.enctype;
        // 控制判断去除已连接wifi
        if (new String(lssid).trim().equals(connected_WiFi)) {
            ToastUtil.showToast(R.string.cannot_select_connected_wifi, Toast.LENGTH_SHORT);
            return;
        }
        if (mDevice.isPlatformBelvirex()) {
            // If the P2P session has dropped, it reconnects with user "admin" and the device
            // password and starts channel 0 before the set request is sent.
            if (!mCamera.TK_isSessionConnected()) {
                LogUtil.w("==== ! mCamera.isSessionConnected() ====");
                mCamera.TK_connect(mEntity.mDevice.getUId(), "admin", mEntity.mDevice.getDevicePasswd());
                mCamera.TK_start(0);
            }

            if (mCamera != null && lssid != null) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.remote_device_connection), true);
                LogUtil.e("lssid:" + lssid+"," + "lmode:" + lmode + "," + "lenctype:" + lenctype);
                // Set before sending, so the success branch for message 66371 and quit know a
                // change was requested. The result arrives in mHandler as message type 66371.
                isSettingWiFi = true;
                mCamera.commandSetWifiReq(lssid, pwd.getBytes(), lmode, lenctype);
            }
        } else if (mDevice.isPlatformAli()) {

        }
    }

    /**
     * 修改WiFi密码
     */
    private void manageWiFiDialog(final DeviceWifisResponseEvent.WifilistBean wifi) {
        // Dialog for MQTT and Ali rows. Choosing the connected SSID returns before any dialog is
        // built.
        if (wifi.getSsid().equals(connected_WiFi)) // 过滤选择已连接WiFi
            return;
        isShowPass = false;

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_wifi, null);

        ((TextView) view.findViewById(R.id.wifi_name_tv)).setText(wifi.getSsid());
        final EditText input_share_account_et = view.findViewById(R.id.input_share_account_et);
        show_hide_password_iv = view.findViewById(R.id.show_hide_password_iv);
        // If show throws, the method returns before any button is wired.
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        // Confirm closes the dialog and sends the trimmed password. Belvirex dispatches
        // setDeviceWifi, and its reply is handled by the WifiSwitchResponseEvent subscriber for
        // command 66417. Ali shows a waiting dialog and sets the WifiSet property to the JSON of
        // an AliWifiSetBean, and its reply arrives in iMobileMsgListener.
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String pwd = input_share_account_et.getText().toString().trim();
                // The shared UID must point at this device before the command is built and
                // dispatched.
                CameraStatus.UID = mEntity.mDevice.getUId();

                if (mDevice.isPlatformBelvirex()) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setDeviceWifi(wifi,pwd));
                } else if (mDevice.isPlatformAli()) {
                    NormalDialog.getInstance().showWaitingDialog(NewWifiListActivity.this, getString(R.string.language_code_555), true);
                    Map<String, Object> map = new HashMap<>();
                    AliWifiSetBean wifiSetBean=new AliWifiSetBean();
                    wifiSetBean.setSsid(wifi.getSsid());
                    wifiSetBean.setPassword(pwd);
                    map.put("WifiSet", ObjectToJson.javabeanToJson(wifiSetBean));
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), map);
                }
            }
        });
        // Each tap flips isShowPass and switches between masked and plain text. Focus and the
        // cursor are then placed at the end so typing continues after the text.
        show_hide_password_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPass) {
                    isShowPass = false;
                    show_hide_password_iv.setImageResource(R.drawable.icon_password_unsee);
                    input_share_account_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPass = true;
                    show_hide_password_iv.setImageResource(R.drawable.icon_password_see);
                    input_share_account_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                input_share_account_et.requestFocus();
                input_share_account_et.setSelection(input_share_account_et.getText().length());
            }
        });

        // TimerTask runs on a timer thread after 200 ms, once the dialog has been shown, which is
        // why showKeyboard hops back to the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(input_share_account_et);
            }
        }, 200);
    }


    /**
     * 修改WiFi密码
     */
    private void manageWiFiDialog(final AVIOCTRLDEFs.SWifiAp entity) {
        // Dialog for P2P entries. The connected-network check is done by initView's click listener
        // and setWiFi, not here. Confirm passes the trimmed password to setWiFi.
        isShowPass = false;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_wifi, null);
        ((TextView) view.findViewById(R.id.wifi_name_tv)).setText(MainUtil.byteToSsid(entity.ssid));
        final EditText input_share_account_et = view.findViewById(R.id.input_share_account_et);
        show_hide_password_iv = view.findViewById(R.id.show_hide_password_iv);
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String pwd = input_share_account_et.getText().toString().trim();
                setWiFi(pwd, entity);
            }
        });
        show_hide_password_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPass) {
                    isShowPass = false;
                    show_hide_password_iv.setImageResource(R.drawable.login_hide_password_bg);
                    input_share_account_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPass = true;
                    show_hide_password_iv.setImageResource(R.drawable.login_show_password_bg);
                    input_share_account_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                input_share_account_et.requestFocus();
                input_share_account_et.setSelection(input_share_account_et.getText().length());
            }
        });

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(input_share_account_et);
            }
        }, 200);
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard(final EditText editText) {
        // Called from the Timer thread, so the focus and IME work is posted to the UI thread. A
        // null field is skipped. SHOW_FORCED makes the keyboard appear without a touch on the
        // field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.SHOW_FORCED);
                }
            }
        });

    }

    /**
     * Tip shown after a successful switch, with a transparent window background. Only the
     * tv_finish button goes on to setWifiSuccess. Back or an outside tap just dismisses it and
     * leaves this screen open.
     */
    private void WifiSwitchTipDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    setWifiSuccess();
                }
            }
        });
    }

    private void quit() {
        // The "changeNetWork" broadcast carries dev_uid only after a P2P set request was sent. The
        // activity always finishes.
        if (isSettingWiFi) {
            // 通知网络已更改
            Intent intent = new Intent("changeNetWork");
            intent.putExtra("dev_uid", mEntity.mDevice.getUId());
            sendBroadcast(intent);
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick(R.id.iv_return)
    void ReturnBack() {
        quit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the P2P listener so later camera events stop reaching this activity.
        if (mCamera != null) {
            if (iRegisterIOTCListener != null) {
                mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
            }
        }
        // Removing all callbacks also drops a pending mWifiListTimeout. Nulling mHandler makes the
        // listener callbacks and mqttRequest skip posting after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs quit, then still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setWifiSuccess() {
        // 修改WiFi成功
        ToastUtil.showToast(getString(R.string.language_code_568), Toast.LENGTH_LONG);
        if (connected_WiFi != null) {
            mEntity.mDevice.setSSID(connected_WiFi);
        }

        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    /**
     * Each callback forwards events only from mCamera into mHandler. Session and channel events
     * use their result code as msg.what. IO control data uses the message type as msg.what and is
     * the only one that carries "data".
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtil.i("receiveSessionInfo" + resultCode);

            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                    Message msg = mHandler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int channelId,
                                       int resultCode) {
            LogUtil.i("receiveChannelInfo" + resultCode);

            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                    bundle.putInt("sessionChannel", channelId);
                    Message msg = mHandler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel,
                                      int avIOCtrlMsgType, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + avChannel);

            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", avChannel);
                    bundle.putByteArray("data", data);

                    Message msg = mHandler.obtainMessage();
                    msg.what = avIOCtrlMsgType;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                // Reply to the list request. The first 4 bytes are a little-endian count of
                // entries, and the entries follow back to back.
                case 66369: // 设备wifi

                    int nSupportForSearchWifi = P2PPacket
                            .byteArrayToInt_Little(data, 0);
                    LogUtil.e("设备WiFi数量" + nSupportForSearchWifi);
                    int struct_size = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    m_wifiList.clear();
                    // Parsing needs a positive count and at least 40 bytes. Otherwise m_wifiList
                    // stays empty and the "no Wi-Fi" prompt is shown.
                    if (nSupportForSearchWifi > 0 && data.length >= 40) {
                        for (int i = 0; i < nSupportForSearchWifi; i++) {

                            // data 数组对应结构体偏移的字节数
                            int offset = struct_size * i + 4;

                            // Stops early when the reported count runs past the received bytes. A
                            // partly truncated last entry is not guarded here.
                            if (offset >= data.length) { // 如果上面的offset 增加到大于等于最大值就跳出循环
                                break;
                            }
                            byte[] byteString = new byte[32];
                            System.arraycopy(data, offset, byteString, 0, 32);
                            byte mode = data[offset + 32];
                            byte enctype = data[offset + 33];
                            byte signal = data[offset + 34];
                            byte status = data[offset + 35];

                            String bytessid = MainUtil.byteToSsid(byteString);
                            // Entries whose SSID decodes to empty are skipped, so the list can be
                            // shorter than the count.
                            if (bytessid.equals("") || bytessid.isEmpty()) {
                                continue;
                            }
                            AVIOCTRLDEFs.SWifiAp ap = new AVIOCTRLDEFs.SWifiAp(byteString, mode, enctype, signal, status);
                            m_wifiList.add(ap);
                        }
                    }

                    if (m_wifiList != null && m_wifiList.size() > 0) {
                        notWifiPromptTv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Every non-empty reply builds a new adapter and click listener from the
                        // current m_wifiList.
                        initView();
                    } else {
                        listView.setVisibility(View.GONE);
                        notWifiPromptTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case 66371: // 设置WiFi结果
                    // The result is a little-endian int, so at least 4 bytes are needed. 0 means
                    // success: a toast, a 2500 ms pause on the UI thread, then quit. Any other
                    // value is appended to the failure toast.
                    if (data != null && data.length > 3) {
                        int result = P2PPacket.byteArrayToInt_Little(data, 0);
                        LogUtil.e("更改摄像机WiFi回调结果: " + result);
                        if (result == 0) {
                            ToastUtil.showToast(R.string.chang_wifi_success_please_wait, 0);
                            SystemClock.sleep(2500);
                            quit();
                        } else {
                            ToastUtil.showToast(getString(R.string.change_wifi_failed) + result, 0);
                        }
                    }
                    break;
            }

            // Runs for every message, including session and channel events, so any forwarded
            // camera event closes the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }

    };

    /**
     * Shows WifilistBean rows from the list it was given. The default constructor shows the
     * networks of m_wifiList, in its order.
     */
    private class WifiListAdapter extends BaseAdapter {
        // 列表数据

        List<DeviceWifisResponseEvent.WifilistBean> list;

        public WifiListAdapter() {
            list = new ArrayList<>();
            for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
                list.add(new DeviceWifisResponseEvent.WifilistBean(MainUtil.byteToSsid(ap.ssid), ap.signal));
            }
        }

        /**
         * Keeps the given reference rather than a copy. Clearing it in updateWifi or pruning it in
         * setWifiList changes what this adapter shows.
         */
        public WifiListAdapter(List<DeviceWifisResponseEvent.WifilistBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of throwing.
            return (list == null) ? 0 : list.size();
        }

        @Override
        public DeviceWifisResponseEvent.WifilistBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when there is one, and inflates a new one only otherwise.
            if (convertView == null) {
                view = LayoutInflater.from(NewWifiListActivity.this).inflate(R.layout.adapter_belvirex_net_control, null);
            }
            ImageView signalIv = (ImageView) BasicViewHolder.get(view, R.id.signal_intensity_iv);
            TextView wifiSSIDTv = (TextView) BasicViewHolder.get(view, R.id.wifi_ssid_tv);
            TextView connectStateTv = (TextView) BasicViewHolder.get(view, R.id.connect_state_tv);
            ImageView conntectedIv = (ImageView) BasicViewHolder.get(view, R.id.connected_true);
            try {
                DeviceWifisResponseEvent.WifilistBean wifiEntity = list.get(position);
                if (wifiEntity != null) {
                    String ssid = wifiEntity.getSsid();
                    wifiSSIDTv.setText(ssid);
                    int signal = wifiEntity.getSignal();
                    // The connected row gets the highlight colour and the connected icons, and its
                    // signal value is ignored. Other rows map signal below 35 to the weakest icon,
                    // 35 to 69 to the middle one and 70 or above to the strongest, so 50 shows
                    // ic_strength31.
                    if (ssid.equals(connected_WiFi)) {
                        connectStateTv.setText(getString(R.string.language_code_753));
                        wifiSSIDTv.setTextColor(ContextCompat.getColor(NewWifiListActivity.this, R.color.top_titlebar));
                        conntectedIv.setVisibility(View.VISIBLE);
                        conntectedIv.setBackgroundResource(R.drawable.connected_icon);
                        signalIv.setBackgroundResource(R.drawable.connected_icon1);
                    } else {
                        connectStateTv.setText(getString(R.string.language_code_754));
                        wifiSSIDTv.setTextColor(ContextCompat.getColor(NewWifiListActivity.this, R.color.black_title1));
                        conntectedIv.setVisibility(View.GONE);
                        if (signal < 35) {
                            signalIv.setBackgroundResource(R.drawable.ic_strength21);
                        } else if (signal < 70) {
                            signalIv.setBackgroundResource(R.drawable.ic_strength31);
                        } else {
                            signalIv.setBackgroundResource(R.drawable.ic_strength41);
                        }

                    }

                }

            } catch (IndexOutOfBoundsException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return view;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceWifisResponseEvent event) {
        LogUtil.i("getStatus = " + event.getStatus());
        LogUtil.i("getCmd" + event.getCmd());
        // Only command 66416 with status 0 is used. Other events are logged and ignored.
        if (event != null && 66416 == event.getCmd() && event.getStatus() == 0) {
            list = event.getWifilist();
            // setWifiList prunes the same list object the new adapter is given, so rows and click
            // positions stay aligned.
            setWifiList(list);
            connected_WiFi = event.getCurrent_ssid();
            wifiListAdapter = new WifiListAdapter(list);
            listView.setAdapter(wifiListAdapter);
            // Only a non-empty list cancels the timeout and closes the waiting dialog. An empty
            // reply leaves both in place until the 30 second timeout fires.
            if (list != null && list.size() > 0) {
                notWifiPromptTv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mWifiListTimeout);
                }
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    /**
     * Scratch map for spotting repeated SSIDs. It is cleared before and after each pass, so it
     * holds nothing between calls.
     */
    private Map<String, DeviceWifisResponseEvent.WifilistBean> wifiMap = new HashMap<>();

    // 去掉SSID为空及重复的WiFi
    private void setWifiList(List<DeviceWifisResponseEvent.WifilistBean> wifis) {
        // Works in place on the given list and also makes it the field list. It collects every
        // entry with an empty SSID and every repeat of an SSID already seen, then drops them with
        // removeAll. For [A, "", B, A'], the entries "" and A' are collected.
        this.list = wifis;
        wifiMap.clear();
        List<DeviceWifisResponseEvent.WifilistBean> removeList = new ArrayList<>();
        for (DeviceWifisResponseEvent.WifilistBean wifi : wifis) {
            if (TextUtils.isEmpty(wifi.getSsid())) {
                removeList.add(wifi);
            } else {
                if (!wifiMap.containsKey(wifi.getSsid())) {
                    wifiMap.put(wifi.getSsid(), wifi);
                } else {
                    removeList.add(wifi);
                }
            }
        }
        this.list.removeAll(removeList);
        wifiMap.clear();
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(WifiSwitchResponseEvent event) {
        LogUtil.i("getStatus = " + event.getStatus());
        LogUtil.i("getCmd" + event.getCmd());
        // Only command 66417 with status 0 counts as a successful switch. It records the new SSID,
        // redraws the rows so the connected marker moves, and shows the tip dialog.
        if (event != null && 66417 == event.getCmd() && event.getStatus() == 0) {
            connected_WiFi = event.getSsid();
            wifiListAdapter.notifyDataSetChanged();
            WifiSwitchTipDialog();
        }
    }

    /**
     * Handles Ali property replies on the UI thread, and only for the "/thing/properties" topic.
     * Any parse or cast failure is printed and dropped.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG,"topic = " + topic+"msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if ("/thing/properties".equals(topic)) {
                        try {
                            JSONObject properties = JSON.parseObject(msg);
                            JSONObject items = (JSONObject) properties.get("items");
                            if (items != null) {
                                // The list arrives as a JSON string under
                                // items.GetWifiListInfo.value and is parsed with Gson. A null
                                // wifilist becomes an empty list, and anything else is pruned by
                                // setWifiList before a new adapter is built.
                                if (items.containsKey("GetWifiListInfo")) {
                                    JSONObject wifiListModel = (JSONObject) items.get("GetWifiListInfo");
                                    if (wifiListModel != null) {
                                        String value = (String) wifiListModel.get("value");
                                        LogUtil.d("value is = " + value);
                                        DeviceWifiResponse deviceWifiResponse = new Gson().fromJson(value, DeviceWifiResponse.class);
                                        connected_WiFi = deviceWifiResponse.getCurrent_ssid();
                                        List<DeviceWifisResponseEvent.WifilistBean> wifiLists = deviceWifiResponse.getWifilist();
                                        if (wifiLists == null) {
                                            list = new ArrayList<>();
                                        } else {
                                            setWifiList(wifiLists);
                                        }
                                        wifiListAdapter = new WifiListAdapter(list);
                                        listView.setAdapter(wifiListAdapter);
                                        // A reply without networks leaves the view visibility
                                        // unchanged.
                                        if (wifiLists != null && wifiLists.size() > 0) {
                                            notWifiPromptTv.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                        }

                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                DeviceWifisResponseEvent.WifilistBean wifiListBean = list.get(position);
                                                manageWiFiDialog(wifiListBean);
                                            }
                                        });
                                    } else {
                                        ToastUtil.showToast(getString(R.string.language_code_458));
                                    }
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                }
                                // A WifiSet reply records its SSID as connected, shows the tip
                                // dialog and a success toast. Each property branch closes the
                                // waiting dialog whether or not its model was present.
                                if (items.containsKey("WifiSet")) {
                                    JSONObject wifiSetModel = (JSONObject) items.get("WifiSet");
                                    if (wifiSetModel != null) {
                                        String value = (String) wifiSetModel.get("value");
                                        AliWifiSetBean deviceWifiResponse = new Gson().fromJson(value, AliWifiSetBean.class);
                                        LogUtil.d("ssid = "+ deviceWifiResponse.getSsid());
                                        connected_WiFi = deviceWifiResponse.getSsid();
                                        WifiSwitchTipDialog();
                                        ToastUtil.showToast(getString(R.string.language_code_568));
                                    } else {
                                        ToastUtil.showToast(getString(R.string.language_code_458));
                                    }
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    };

}
