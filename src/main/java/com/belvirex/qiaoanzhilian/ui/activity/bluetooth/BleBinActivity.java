/*
 * Runs the final stage of adding a device: it waits for the device to report online after network
 * setup, then binds it to the account and routes the user to the player, the device list or an
 * error page. onCreate reads the AddDeviceBean from the intent and starts polling through
 * TimeDownUtil, choosing the query by the bean's firmware solution. Poll results come back through
 * the ISendMsgToDeviceView callbacks into the shared DeviceProgressUtil static state, and the
 * first online result stops the timer and starts one bind. Bind results arrive either in
 * belvirexBindCallBack or in the deviceBind2Server and ali_deviceBind2Server callbacks. Failures
 * open BleHasBeenBoundActivity with request code 112, whose result either finishes this page or
 * retries the bind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.ISendMsgToDevicePresenter;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

public class BleBinActivity extends BaseActivity<SendMsgToDevicePresenter> implements ISendMsgToDeviceView {

    TextView titleTv;
    CircleProgressView circleProgressView;

    DeviceConnectStateView deviceConnectStateView;

    /**
     * Tick counter for the poll timer; checkOnlineProgress resets it to 1, and it drives both the
     * every-other-tick query and the timeout check.
     */
    private int mCount = 1;
    /**
     * Read from the intent in parseIntent; nearly every method dereferences its sendto part
     * without a null check, so the page needs this extra to be present.
     */
    private AddDeviceBean mAddDeviceBean;
    /**
     * Set when a bind succeeds while the app is in the background, so that onResume does the
     * success navigation once the page is visible again.
     */
    boolean pauseIntent;
    private ISendMsgToDevicePresenter mSendMsgToDevicePresenter;
    private WifiUtil mWifiUtil;
    private DeviceBindOrUnbindPresenter bindPresenter;
    /**
     * Set by bindDevice before its request goes out, so later poll results that still report the
     * device online do not start a second bind.
     */
    private boolean mBinded = false;

    //设备绑定回调
    DeviceBindOrUnbindPresenter.belvirexBindCallBack belvirexBindCallBack = new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
        @Override
        public void belvirexBindDeviceSucess(String deviceUuid) {
            // Navigating from the background is deferred: only the flag is set here, and onResume
            // repeats the success steps using the bean's tutkid.
            if (!BelvirexApplication.appInForeground) {
                pauseIntent = true;
            } else {
                deviceConnectStateView.updateProgressUi("bind", "success");
                NormalDialog.getInstance().dismissWaitingDialog();
                // Marks this device so a later screen can show its claim dialog; the key is the
                // fixed prefix followed by the tutkid.
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mAddDeviceBean.getSendto().getTutkid(), true);
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceUuid);
            }
        }

        @Override
        public void belvirexBindDeviceError(DeviceBindUnbindResponse bindUnbindResponse, String mdid) {
            NormalDialog.getInstance().dismissWaitingDialog();
            deviceConnectStateView.updateProgressUi("bind", "fail");
            // An empty error code ends with only the dismissed dialog and the failed bind step;
            // each known code below returns after routing, and anything else falls through to a
            // toast.
            if (!TextUtils.isEmpty(bindUnbindResponse.getError_code())) {
                //E_000_001
                if ("E_000_001".equalsIgnoreCase(bindUnbindResponse.getError_code())) {
                    // The first three codes pass the bean's uid as the device id with isBind
                    // false, while E_006_021 below passes the callback's mdid with isBind true.
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), mAddDeviceBean.getSendto().getUid(), false);

                    return;
                }

                //E_000_003
                if ("E_000_003".equalsIgnoreCase(bindUnbindResponse.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_46), mAddDeviceBean.getSendto().getUid(), false);

                    return;
                }

                //E_006_020
                if ("E_006_020".equalsIgnoreCase(bindUnbindResponse.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_1777), mAddDeviceBean.getSendto().getUid(), false);
                    return;
                }
                //E_006_021--已被其他账号绑定
                if ("E_006_021".equals(bindUnbindResponse.getError_code())) {
                    // With no bound phone in the body, a fixed message is shown; otherwise the
                    // phone is passed through ZhengZeUtil.deviceBeenBound and formatted into the
                    // message along with the tutkid.
                    if (TextUtils.isEmpty(bindUnbindResponse.getBody_info().getBound_phone())) {
                        String strBound = getResources().getString(R.string.language_code_2034);
                        toHasBeenBoundActivity(strBound, mdid, true);
                    } else {
                        String strBound = String.format(getResources().getString(R.string.language_code_1781), ZhengZeUtil.deviceBeenBound(bindUnbindResponse.getBody_info().getBound_phone()), mAddDeviceBean.getSendto().getTutkid());
                        toHasBeenBoundActivity(strBound, mdid, true);
                    }
                    return;
                }
                if ("E_006_035".equalsIgnoreCase(bindUnbindResponse.getError_code())) {
                    ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.language_code_2266));
                    //返回player页面
                    NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, mdid);
                    return;
                }

                //E_006_037
                if ("E_006_037".equalsIgnoreCase(bindUnbindResponse.getError_code())) {
                    ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.language_code_25));
                    //添加失败重试
                    handleRetryBtn();
                    return;
                }

                if (!TextUtils.isEmpty(bindUnbindResponse.getError_code())) {
                    //toast errorMsg
                    ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(bindUnbindResponse));
                }
            }
        }

        @Override
        public void belvirexBindDeviceFail() {
            // Called without an error response; the fail state is shown with a generic toast and
            // no navigation.
            NormalDialog.getInstance().dismissWaitingDialog();
            deviceConnectStateView.updateProgressUi("bind", "fail");
            ToastUtil.showShort(R.string.language_code_1584);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_bin;
    }

    @OnClick(R.id.back_iv)
    void exitPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: parseIntent writes into titleTv, so initView must run first, and
        // sendNetworkConfig reads mAddDeviceBean, so parseIntent must run before it.
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole polling and binding wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initData();
        parseIntent();
        sendNetworkConfig();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title_tv2);
        circleProgressView = (CircleProgressView) findViewById(R.id.progress);
        deviceConnectStateView = (DeviceConnectStateView) findViewById(R.id.device_connect_view);
    }

    private void initData() {
        // The presenter reports back to this activity through the ISendMsgToDeviceView methods
        // further down.
        mSendMsgToDevicePresenter = new SendMsgToDevicePresenter(this);
        bindPresenter = new DeviceBindOrUnbindPresenter();
        mWifiUtil = new WifiUtil(this);
    }


    /**
     * 按固件方案开始配网进度查询
     */
    private void sendNetworkConfig() {
        String firmwareSolution = mAddDeviceBean.getSendto().getFirmware_solution();
        // An empty or "BELVIREX" solution polls straight away, and "ALI" first switches Wi-Fi. Any
        // other value starts no polling, and the page only waits.
        if (TextUtils.isEmpty(firmwareSolution) || "BELVIREX".equalsIgnoreCase(firmwareSolution)) {
            startCheckingOnlineProgress();
        } else if ("ALI".equalsIgnoreCase(firmwareSolution)) {
            // For ALI the phone is first moved to the configured Wi-Fi before polling starts.
            switchWifi();
            startCheckingOnlineProgress();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, mAddDeviceBean stays null and sendNetworkConfig will fail on
            // it.
            mAddDeviceBean = (AddDeviceBean) intent.getSerializableExtra("add_device_bean");
            //titleTv
            String titlePage = intent.getStringExtra("titleTv");
            // The title is only replaced when the caller passed a non-empty string.
            if (!TextUtils.isEmpty(titlePage)) {
                titleTv.setText(titlePage);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //回到前台后执行绑定成功跳转
        if (pauseIntent) {
            // Cleared first so a later onResume does not navigate a second time.
            pauseIntent = false;
            NormalDialog.getInstance().dismissWaitingDialog();

            // The tutkid from the bean is used here, not the uuid the success callback received.
            String deviceUUid = mAddDeviceBean.getSendto().getTutkid();

            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceUUid, true);
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceUUid);
        }

    }


    /**
     * 设备绑定
     */
    private void bindDevice() {
        // The waiting dialog stays up until one of the bind callbacks dismisses it.
        NormalDialog.getInstance().showWaitingDialog(BleBinActivity.this, getString(R.string.language_code_1775), true);
        mBinded = true;
        // The device name is a localized prefix followed by the result of
        // OtherUtil.getStringRandom(4).
        String device_name = getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
        // Results arrive in belvirexBindCallBack, not in the deviceBind2Server view callbacks.
        bindPresenter.belvirexApBindDevice(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id(), device_name, belvirexBindCallBack);
    }


    /**
     * 根据查询进度返回的错误码跳转不同页面
     */
    private void updateBindProgressTips(DeviceAccessProgress bean, String deviceId) {
        //E_000_001
        if ("E_000_001".equalsIgnoreCase(bean.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), deviceId, false);
            return;
        }
        //E_000_003
        if ("E_000_003".equalsIgnoreCase(bean.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_46), deviceId, false);
            return;
        }
        //E_006_020
        if ("E_006_020".equalsIgnoreCase(bean.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_1777), deviceId, false);
            return;
        }
        //E_006_021--已被其他账号绑定
        if ("E_006_021".equalsIgnoreCase(bean.getError_code())) {
            // Unlike the bind callback, the bound phone here is taken from the response's
            // error_msg, and deviceId fills both the message and the extra.
            String strBound = String.format(getResources().getString(R.string.language_code_1781), ZhengZeUtil.deviceBeenBound(bean.getError_msg()), deviceId);
            toHasBeenBoundActivity(strBound, deviceId, true);
            return;
        }
        if ("E_006_035".equalsIgnoreCase(bean.getError_code())) {
            ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.language_code_2266));
            //返回player页面
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceId);
            return;
        }

        //E_006_037
        if ("E_006_037".equalsIgnoreCase(bean.getError_code())) {
            ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.language_code_25));
            //添加失败重试
            handleRetryBtn();
            return;
        }
        // Any other non-empty code opens the bound page with the server's message, rather than the
        // toast used in the bind callback.
        if (!TextUtils.isEmpty(bean.getError_code())) {
            //toast errorMsg
            toHasBeenBoundActivity(HttpResultUtilV3.requestSuccessShow(bean), deviceId, false);
        }
    }


    /**
     * Shows ssid as the dialog message, and its button opens system Wi-Fi settings with request
     * code 111, whose return starts a bind in onActivityResult; a null ctx shows nothing, and any
     * exception while building is only printed.
     */
    public void connectPromptDialog(Context ctx, String ssid) {
        try {
            if (ctx != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(ssid).setPositiveButton(R.string.manual_switch_wifi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (dialog != null){
                            dialog.dismiss();
                        }

                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, 111);
                    }
                });
                builder.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Phone carries the message text shown on BleHasBeenBoundActivity, and an empty or null value
     * is sent as an empty string; isBind tells that page whether the device is bound to another
     * account.
     */
    private void toHasBeenBoundActivity(String Phone, String deviceId, boolean isBind) {
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        if (TextUtils.isEmpty(Phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", Phone);
        }
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        // Device name and product key are only added when the bean and its sendto part exist.
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 112 lets onActivityResult either finish this page or retry the bind.
        startActivityForResult(intent, 112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from Wi-Fi settings, from connectPromptDialog, always attempts the bind,
            // whatever the result code.
            case 111:
                // 从wifi设置页面返回
                //等待对话框
                NormalDialog.getInstance().showWaitingDialog(BleBinActivity.this, getString(R.string.language_code_1775), true);
                String device_name = getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
                bindPresenter.belvirexApBindDevice(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id(), device_name, belvirexBindCallBack);
                break;
            case 112:
                // Cancel on the error page leaves the add flow; OK means retry, which calls
                // bindDevice and shows the waiting dialog again. Other result codes are ignored.
                if (resultCode == RESULT_CANCELED) {
                    //离开绑定页面
                    finish();
                } else if (resultCode == RESULT_OK) {
                    //点击重试
                    bindDevice();
                }
                break;
        }
    }


    /**
     * 轮询设备上线进度
     */
    private void checkOnlineProgress() {
        LogUtil.i("queryDeviceAccessProgress - checkOnlineProgress");
        deviceConnectStateView.updateProgressUi("connect", "executing");
        // Restarting the counter restarts the timeout window and the odd-tick query rhythm for
        // each new polling run.
        mCount = 1;
        // TimeDownUtil is a shared instance, so cancelTimer anywhere on this page stops this
        // callback; the count passed is 10 above MAX_CONFIG_NETWORK_TIME.
        TimeDownUtil.getInstance().onTimeStart(AddDeviceConstant.MAX_CONFIG_NETWORK_TIME + 10, 1, new TimeDownUtil.TimeListenerCallBack() {


            @Override
            public void onTimeTick(long millisUntilFinished) {
                // Ticks can still arrive after the activity is gone, so they are dropped here.
                if (isDestroyed()) return;
                // Queries go out on odd ticks only, so ticks 1, 3, 5 send a request and ticks 2, 4
                // do not.
                if (mCount % 2 == 1) {
                    // An ALI bean uses the ALI progress check; an empty or BELVIREX solution
                    // queries access progress by tutkid and id2_id; any other value sends nothing.
                    if ("ALI".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())) {
                        mSendMsgToDevicePresenter.ali_checkOnlineProgress(mAddDeviceBean.getSendto());
                    } else if (TextUtils.isEmpty(mAddDeviceBean.getSendto().getFirmware_solution()) || "BELVIREX".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())) {
                        mSendMsgToDevicePresenter.queryDeviceAccessProgress(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id());
                    }
                }

                // With a limit of 3, ticks 1 and 2 advance the circle by one each and tick 3 calls
                // handleQueryTimeout, which cancels the timer.
                if (AddDeviceConstant.MAX_CONFIG_NETWORK_TIME - mCount > 0) {
                    circleProgressView.setProgress(circleProgressView.getProgress() + 1);
                } else {
                    handleQueryTimeout();
                }

                mCount++;
            }

            @Override
            public void onTimeFinish() {
            }
        });
    }

    /**
     * 查询设备超时
     */
    private void handleQueryTimeout() {
        // Resets the shared DeviceProgressUtil flags, stops polling and opens the error page
        // marked as an AP timeout with request code 112.
        deviceConnectStateView.updateProgressUi("connect", "fail");
        DeviceProgressUtil.mEnableVerify = true;
        // Restores the online check limit to the AP maximum before leaving, since
        // DeviceProgressUtil state is static and outlives this page.
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        cancelTimer();
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.language_code_345));
        intent.putExtra("time_out_type", BleHasBeenBoundActivity.TIME_OUT_AP);
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    /**
     * 添加失败，重试
     */
    private void handleRetryBtn() {
        DeviceProgressUtil.mEnableVerify = true;
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        cancelTimer();
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.language_code_345));
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }


    /**
     * 连接配置的wifi，并断开该ssid的当前连接
     */
    private void switchWifi() {
        // wifiBean stays null when the bean is missing; it is still passed to findAndConnect, but
        // the disconnect below is skipped.
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        WifiBean wifiBean = null;
        if (mAddDeviceBean != null) {
            wifiBean = mAddDeviceBean.getWifi();
        }
        wifiSwitchUtil.findAndConnect(wifiBean, null);

        if (mWifiUtil != null && wifiBean != null)
            mWifiUtil.disconnectWifi(wifiBean.getSsid());
    }

    /**
     * 跳转主页 刷新列表
     *
     * @param newDeviceInfo
     */
    public void aliBindSucessBackToDeviceList(NewDeviceInfo newDeviceInfo) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent1 = new Intent(this, NewMainDeviceListActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("OnRefresh", "OnRefresh");
        intent1.putExtra("DEVICE_INFO", newDeviceInfo);
        intent1.putExtra("bind_device_id", newDeviceInfo.getUId());
        startActivity(intent1);
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Responses with an empty progress are ignored and leave the shared state
                // unchanged.
                if (TextUtils.isEmpty(bean.getProgress())) return;
                // The raw progress is stored in the shared util before handleSuccessCallback, so
                // that call can see the latest value.
                DeviceProgressUtil.mOnlineProgress = bean.getProgress();
                // Progress 1 shows connect in progress, 2 connect done, and 0 moves the UI to the
                // bind step.
                if (bean.getProgress().equals("1")) {
                    deviceConnectStateView.updateProgressUi("connect", "executing");
                } else if (bean.getProgress().equals("2")) {
                    deviceConnectStateView.updateProgressUi("connect", "success");
                } else if (bean.getProgress().equals("0")) {
                    deviceConnectStateView.updateProgressUi("bind", "executing");
                }
                DeviceProgressUtil.handleSuccessCallback();

                // Counts how many polls have seen progress 2.
                if ("2".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)) {
                    ++DeviceProgressUtil.mWaitForOnlineCheckTime;
                }

                // mDeviceOnline is read after handleSuccessCallback has run with the new progress.
                if (DeviceProgressUtil.mDeviceOnline) {
                    //设备上线后只绑定一次
                    if (!mBinded) {
                        // The timer is stopped before binding so no further queries start, and
                        // mBinded guards against results already in flight.
                        cancelTimer();
                        bindDevice();
                    }
                }
            }
        });

    }

    @Override
    public void queryDeviceAccessProgressFailure() {

    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress bean, String deviceId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Polling always stops on an error; the error is only shown while the device is
                // not yet online, so a late error cannot override a device already reported
                // online.
                cancelTimer();
                if (!DeviceProgressUtil.mDeviceOnline) {
                    updateBindProgressTips(bean, deviceId);
                    DeviceProgressUtil.handleErrorCallback(bean);
                    // Set after handleErrorCallback so a later run starts with verification
                    // enabled.
                    DeviceProgressUtil.mEnableVerify = true;
                }
            }
        });
    }

    @Override
    public void sendData2DeviceSuccess(SetUpWifiInfoBean bean) {
        // After the Wi-Fi data reaches the device, the phone switches back to the configured
        // network before polling.
        switchWifi();
        if (MainPageHelper.getDeviceListData() != null) {
            for (NewDeviceInfo item : MainPageHelper.getDeviceListData()) {
                // If the device's tutkid matches a uid already in the home list, verification is
                // turned off for this run; a match on any item is enough.
                if (!TextUtils.isEmpty(mAddDeviceBean.getSendto().getTutkid()) && mAddDeviceBean.getSendto().getTutkid().equalsIgnoreCase(item.getUId())) {
                    DeviceProgressUtil.mEnableVerify = false;
                    Log.e("TAG", "设备已存在设备列表");
                }
            }
        }
        // Polling starts whether or not the device was found in the list.
        startCheckingOnlineProgress();
    }

    private void startCheckingOnlineProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shared status is reset right before a new poll run, on the UI thread, so no
                // stale online flag carries over from an earlier attempt.
                DeviceProgressUtil.resetOnlineCheckStatus();
                //开始查询progress
                checkOnlineProgress();
            }
        });
    }

    @Override
    public void sendData2DeviceFailure() {
        ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.language_code_2749));
    }

    @Override
    public void sendData2DeviceError() {

    }

    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean bean, BaseHeader head) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success steps match belvirexBindDeviceSucess but without the background check.
                deviceConnectStateView.updateProgressUi("bind", "success");

                NormalDialog.getInstance().dismissWaitingDialog();
                String deviceUUid = mAddDeviceBean.getSendto().getTutkid();

                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceUUid, true);
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceUUid);
            }
        });
    }

    @Override
    public void deviceBind2ServerFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind", "fail");

                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.language_code_900));
                //toBoundActivity
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), mAddDeviceBean.getSendto().getTutkid(), false);
            }
        });
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean bindDeviceBean, String message) {
        // A null bean or an empty error number ends with only the dialog dismissed and the fail
        // state shown.
        NormalDialog.getInstance().dismissWaitingDialog();
        deviceConnectStateView.updateProgressUi("bind", "fail");
        if (bindDeviceBean != null) {
            if (!TextUtils.isEmpty(bindDeviceBean.getError_no())) {
                // 441 opens the bound page with the bound phone and tutkid formatted into the
                // message, and any other non-empty number shows the message as a toast.
                if (!"441".equals(bindDeviceBean.getError_no())) {
                    //toastErrorMsg
                    ToastUtil.showToast(message);
                } else if ("441".equals(bindDeviceBean.getError_no())) {
                    //toToBoundActivity
                    String strBound = String.format(getResources().getString(R.string.language_code_1781), ZhengZeUtil.deviceBeenBound(bindDeviceBean.getBody_info().getBound_phone()), mAddDeviceBean.getSendto().getTutkid());
                    toHasBeenBoundActivity(strBound, mAddDeviceBean.getSendto().getUid(), true);
                } else if ("450".equals(bindDeviceBean.getError_no())) {
                    NewMainDeviceListActivity.clearTopToMainActivity(this);
                } else {
                    //toastErrorMsg
                    ToastUtil.showToast(message);
                }
            }
        }
    }

    @Override
    public void ali_checkProgressSuccess(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressSuccess");
        deviceConnectStateView.updateProgressUi("bind", "executing");
        // For ALI devices a successful progress check ends polling and goes straight to the server
        // bind, whose result arrives in the ali_deviceBind2Server callbacks.
        cancelTimer();
        if (mSendMsgToDevicePresenter != null) {
            mSendMsgToDevicePresenter.ali_Bind2Server(bean);
        }
    }

    @Override
    public void ali_checkProgressFailure(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressFailure");
    }

    @Override
    public void ali_checkProgressError(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressError");
    }

    @Override
    public void ali_deviceBind2ServerSuccess(final IoTResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The code is turned into a string so it can be matched in this switch.
                String code = "" + response.getCode();
                switch (code) {
                    // Both 200 and 28612 are handled as a successful bind.
                    case "200":
                    case "28612":
                        deviceConnectStateView.updateProgressUi("bind", "success");

                        JSONObject jsonObject = JSON.parseObject(response.getData().toString());
                        // Without an iotId in the data, success is shown but no prefs are written
                        // and no navigation happens.
                        if (jsonObject.containsKey("iotId")) {
                            String iotId = jsonObject.getString("iotId");
                            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + iotId, true);
                            // The time zone flag for this device starts false.
                            SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);

                            //跳转到主页面，储存的uuid等于iotId
                            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                            // The new list entry is keyed by the iotId and tagged with the ALILV
                            // platform.
                            newDeviceInfo.setUId(iotId);
                            newDeviceInfo.setPlatform("ALILV");
                            aliBindSucessBackToDeviceList(newDeviceInfo);
                        }
                        break;
                    // 2064 is handled as bound to another account: isBind true with the bean's
                    // uid.
                    case "2064": //跳转到已被绑定提示
                        deviceConnectStateView.updateProgressUi("bind", "fail");
                        NormalDialog.getInstance().dismissWaitingDialog();
                        String strBound = getString(R.string.language_code_2034);
                        toHasBeenBoundActivity(strBound, mAddDeviceBean.getSendto().getUid(), true);
                        break;
                    default:
                        // Other codes only dismiss the dialog and leave the page as it is.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        break;
                }
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerFailure() {
        LogUtil.d("deviceBind2ServerFailure");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind", "fail");

                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.language_code_900));
                //toBoundActivity
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), mAddDeviceBean.getSendto().getUid(), false);
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerError() {
        // Only the fail state is shown; the waiting dialog is not dismissed here.
        deviceConnectStateView.updateProgressUi("bind", "fail");
        LogUtil.d("deviceBind2ServerError");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer belongs to a shared instance, so it must be stopped here or it would keep
        // ticking after the page is gone.
        cancelTimer();
    }

    private void cancelTimer() {
        TimeDownUtil.getInstance().onTimeDestroy();
    }
}
