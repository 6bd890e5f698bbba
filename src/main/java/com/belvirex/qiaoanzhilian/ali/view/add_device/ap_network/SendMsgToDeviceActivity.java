/*
 * Finishes Wi-Fi (AP) provisioning for a device: it sends the router credentials, polls the
 * device's access progress on a countdown, and binds the device to the account once it reports
 * online. Firmware solution BELVIREX, or an empty one, sends data through
 * SendMsgToDevicePresenter, polls queryDeviceAccessProgress and binds with
 * DeviceBindOrUnbindPresenter. ALI switches Wi-Fi, polls ali_checkOnlineProgress, binds through
 * ali_Bind2Server and can then poll a sub-device query. The countdown callbacks, the presenter
 * callbacks and the flags mCount, queryProgress, queryChildDevice and mBinded share state with the
 * static DeviceProgressUtil fields. Errors and timeouts open HasBeenBoundActivity with request
 * 112, and its result either closes this page or restarts polling.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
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
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.CircleProgressView;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

/**
 * 发送入网信息给以wifi形式入网的设备
 */
public class SendMsgToDeviceActivity extends BaseActivity<SendMsgToDevicePresenter> implements ISendMsgToDeviceView, IWaitForBindingView {

    /**
     * Sends the Wi-Fi data, polls access progress and performs the ALI server bind; its results
     * come back through the ISendMsgToDeviceView methods below.
     */
    private ISendMsgToDevicePresenter mSendMsgToDevicePresenter;
    /**
     * Performs the BELVIREX account bind; its outcome arrives in belvirexBindCallBack.
     */
    private DeviceBindOrUnbindPresenter bindPresenter;
    /**
     * Built with this activity as its IWaitForBindingView and used only for ali_SubdeviceQuery.
     */
    private WaitingForBindingPresenter mWaitingForBindingPresenter;
    /**
     * Gives bindDevice the phone's Wi-Fi state and current SSID, and is used by switchWifi to
     * disconnect.
     */
    private WifiUtil mWifiUtil;

    private String TAG = "SendMsgToDeviceActivity";
    @BindView(R.id.progress)
    CircleProgressView circleProgressView;
    @BindView(R.id.title_tv2)
    TextView titleTv;
    @BindView(R.id.device_connect_view)
    DeviceConnectStateView deviceConnectStateView;

    private AddDeviceBean mAddDeviceBean;
    private String mConnectTips;
    private SendData2DeviceBean mSendData2DeviceBean;
    /**
     * Set after the ALI server bind returns an iotId and the device needs a sub-device check; from
     * then on each odd countdown tick runs the sub-device query instead of the progress query.
     */
    boolean queryChildDevice = false;
    /**
     * Cleared only in ali_checkProgressSuccess, which stops further ALI progress queries; the
     * BELVIREX path never clears it.
     */
    boolean queryProgress = true;
    /**
     * Tick counter of the current countdown, starting at 1: odd values trigger a query, reaching
     * MAX_CONFIG_NETWORK_TIME triggers the timeout, and upWifiPassErro uses it as elapsed ticks.
     */
    private int mCount = 1;  //计数
    /**
     * Hotspot SSID of the device, passed back to ApConnectActivity when the user reports a wrong
     * Wi-Fi password.
     */
    private String ap_ssid;
    /**
     * Set once a BELVIREX bind request has been sent from bindDevice, so repeated online reports do
     * not bind twice.
     */
    private boolean mBinded = false;

    RelativeLayout mRlWifiPasswordError;
    AppCompatTextView mTvReportWifiPasswordError;

    /**
     * Replaced by any non-null value that sendData2DeviceSuccess receives; upWifiPassErro compares
     * it with "Y" to decide whether the password banner may appear.
     */
    private String IncorrectPasswordAudio = "N";  //wifi密码是否正确

    @OnClick(R.id.img_out)
    void exitPage() {
        // Leaving the page runs onDestroy, which stops the shared countdown.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_hear_connect_voice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: the presenters and mWifiUtil must exist, and parseIntent must fill
        // mAddDeviceBean and ap_ssid, before sendNetworkConfig starts sending and polling.
        initData();
        parseIntent();
        initView();
        sendNetworkConfig();
    }

    private void initData() {
        mSendMsgToDevicePresenter = new SendMsgToDevicePresenter(this);
        bindPresenter = new DeviceBindOrUnbindPresenter();
        mWaitingForBindingPresenter = new WaitingForBindingPresenter(this);
        mWifiUtil = new WifiUtil(this);
    }

    private void initView() {
        mRlWifiPasswordError = (RelativeLayout) findViewById(R.id.rl_wifi_password_error);
        mTvReportWifiPasswordError = (AppCompatTextView) findViewById(R.id.tv_report_wifi_password_error);
        // The report link reopens ApConnectActivity in password-error mode with the router SSID, a
        // 5 GHz flag and the hotspot SSID, then closes this page so the password can be entered
        // again.
        mTvReportWifiPasswordError.setOnClickListener(view -> {
            //点击报告WiFi密码错误
            CommonOptionDialog optionDialog = new CommonOptionDialog(SendMsgToDeviceActivity.this);
            optionDialog.setTitle(getResources().getString(R.string.language_code_1745));
            optionDialog.setContent(getResources().getString(R.string.language_code_3146));
            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {
                    optionDialog.dismissDialog();
                    WifiListBean bean = new WifiListBean(mAddDeviceBean.getWifi().getSsid(), CommonUtil.isWifi5G(SendMsgToDeviceActivity.this));
                    Intent intent = new Intent(SendMsgToDeviceActivity.this, ApConnectActivity.class);
                    intent.putExtra("ap_ssid", ap_ssid);
                    intent.putExtra("WifiPasswordError", true);
                    intent.putExtra("connect_wifi_info", bean);
                    intent.putExtra("add_type", 1);
                    startActivity(intent);
                    finish();
                }
            });
            optionDialog.showDialog();
        });
    }

    private void sendNetworkConfig() {
        mConnectTips = getString(R.string.device_distribution_network_please_wait);
        String solution = mAddDeviceBean.getSendto().getFirmware_solution();
        //开始检查设备在线进度
        startCheckingOnlineProgress();
        LogUtil.i(TAG, "solution = " + solution);
        // An empty firmware_solution is treated as BELVIREX. A value other than BELVIREX or ALI sends
        // nothing, and only the countdown runs.
        if (TextUtils.isEmpty(solution) || "BELVIREX".equalsIgnoreCase(solution)) {
            // The result comes back in sendData2DeviceSuccess or sendData2DeviceFailure.
            mSendMsgToDevicePresenter.sendData2Device(false, mAddDeviceBean.getWifi());  //将wifi发送给设备，给设备配网
        } else if ("ALI".equalsIgnoreCase(solution)) {
            switchWifi();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // mAddDeviceBean is dereferenced right below with no null check, so the previous step
            // must supply add_device_bean with its sendto and wifi parts.
            mAddDeviceBean = (AddDeviceBean) intent.getSerializableExtra("add_device_bean");
            ap_ssid = intent.getStringExtra("ap_ssid");
            LogUtil.i(TAG, "isAliBinocularJudgeSubDev = " + mAddDeviceBean.getSendto().getIsAliBinocularJudgeSubDev());
            LogUtil.e(TAG, "路由器-WiFi：" + mAddDeviceBean.getWifi().getSsid());
            LogUtil.e(TAG, "ap_ssid:" + ap_ssid);
        }
        titleTv.setText(getResources().getString(R.string.language_code_993));
    }

    private boolean queryChildDeviceOnline() {
        if (mAddDeviceBean == null || mAddDeviceBean.getSendto() == null) {
            return false;
        }
        // Only the exact, case-sensitive value "Y" turns the sub-device check on; a missing bean,
        // a missing sendto or any other value gives false.
        String isAliBinocularJudgeSubDev = mAddDeviceBean.getSendto().getIsAliBinocularJudgeSubDev();
        return !TextUtils.isEmpty(isAliBinocularJudgeSubDev) && isAliBinocularJudgeSubDev.equals("Y");
    }

    private void bindDevice() {
        //第二个条件是判断，是否已自动切换WiFi,未自动切换，可能会出现WiFi开着，但是Wifi已连接，但没连接到对应的ap_wifi上（即已能上网），此种情况需要手动打开Ap_wifi
        if (!mWifiUtil.isWifiOpened() || !NetworkUtil.isWifiConnected(this) || TextUtils.isEmpty(mWifiUtil.getSSID()) || !mWifiUtil.getSSID().equals(mAddDeviceBean.getWifi().getSsid())) {
            connectPromptDialog(SendMsgToDeviceActivity.this, getString(R.string.network_switch_fail_manually_switch_wifi));
        } else {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_1775), true);
            // Set before the request goes out, so online reports that arrive later in
            // queryDeviceAccessProgressSuccess do not call bindDevice again.
            mBinded = true;
            String nickName = getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
            // The bind result arrives in belvirexBindCallBack below.
            bindPresenter.belvirexApBindDevice(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id(), nickName, belvirexBindCallBack);
        }
    }

    /**
     * Shared by bindDevice and the request-111 branch of onActivityResult. Each outcome updates
     * the bind row of deviceConnectStateView and leads to the player, HasBeenBoundActivity or the
     * retry page.
     */
    DeviceBindOrUnbindPresenter.belvirexBindCallBack belvirexBindCallBack = new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
        @Override
        public void belvirexBindDeviceSucess(String uid) {
            LogUtil.i(TAG, "belvirexBindDeviceSucess ,appInForeground = " + BelvirexApplication.appInForeground);

            if (deviceConnectStateView != null) {
                deviceConnectStateView.updateProgressUi("bind", "success");
            }

            // Navigation to the player happens here only when appInForeground is true. Otherwise
            // pauseIntent is set and onResume performs the same steps using the uid from
            // mAddDeviceBean.
            if (!BelvirexApplication.appInForeground) {
                pauseIntent = true;
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                // The key is the prefix plus the tutkid; onResume and deviceBind2ServerSuccess
                // write the same key.
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mAddDeviceBean.getSendto().getTutkid(), true);
                // Uses the uid from the callback, while the deferred path in onResume uses the uid
                // stored in mAddDeviceBean.
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(SendMsgToDeviceActivity.this, uid);
            }
        }

        @Override
        public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String uid) {
            if (deviceConnectStateView != null) {
                deviceConnectStateView.updateProgressUi("bind", "fail");
            }
            NormalDialog.getInstance().dismissWaitingDialog();
            // With an empty error code nothing else happens: the dialog is closed and the bind row
            // is marked failed, but the page stays put.
            if (!TextUtils.isEmpty(response.getError_code())) {
                if ("E_000_001".equalsIgnoreCase(response.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_000_003".equalsIgnoreCase(response.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_46), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_006_020".equalsIgnoreCase(response.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_1777), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_006_021".equals(response.getError_code())) {
                    // For E_006_021, a bound phone from the body goes through
                    // ZhengZeUtil.deviceBeenBound and is formatted with the tutkid; without one, a
                    // generic text is used. Both cases pass the callback uid and isBind true.
                    if (TextUtils.isEmpty(response.getBody_info().getBound_phone())) {
                        String phone = getResources().getString(R.string.language_code_2034);
                        toHasBeenBoundActivity(phone, uid, true);
                    } else {
                        String phone = ZhengZeUtil.deviceBeenBound(response.getBody_info().getBound_phone());
                        phone = String.format(getResources().getString(R.string.language_code_1781), phone, mAddDeviceBean.getSendto().getTutkid());
                        toHasBeenBoundActivity(phone, uid, true);
                    }
                } else if ("E_006_035".equalsIgnoreCase(response.getError_code())) {
                    // Apart from the toast, this code is handled like success and goes to the
                    // player with the callback uid.
                    ToastUtil.showMsgOnUi(SendMsgToDeviceActivity.this, getString(R.string.language_code_2266));
                    NewMainDeviceListActivity.bindSuccessClearTopToPlayer(SendMsgToDeviceActivity.this, uid);
                } else if ("E_006_037".equalsIgnoreCase(response.getError_code())) {
                    ToastUtil.showMsgOnUi(SendMsgToDeviceActivity.this, getString(R.string.language_code_25));
                    // Leads to the failure page through handleRetryBtn, whose result can restart
                    // polling.
                    handleRetryBtn();
                } else if (!TextUtils.isEmpty(response.getError_code())) {
                    // Any other non-empty code shows the server's text as a toast, then opens the
                    // generic bound page with the sendto uid.
                    ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response));
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), mAddDeviceBean.getSendto().getUid(), false);
                }
            }
        }

        @Override
        public void belvirexBindDeviceFail() {
            if (deviceConnectStateView != null) {
                deviceConnectStateView.updateProgressUi("bind", "fail");
            }
            NormalDialog.getInstance().dismissWaitingDialog();
            // This outcome has no response to inspect, so it always shows a toast and the generic
            // bound page with the sendto uid.
            ToastUtil.showShort(R.string.language_code_1584);
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), mAddDeviceBean.getSendto().getUid(), false);
        }
    };

    /**
     * AP配网页面信息传送失败时-传递提示信息
     *
     * @param progressResult 配网进度结果
     * @param deviceId       设备id
     */
    private void updateBindProgressTips(final DeviceAccessProgress progressResult, String deviceId) {
        // Uses the same error mapping as belvirexBindDeviceError, applied to a progress report.
        // The timer is stopped first, every branch that navigates with an id uses deviceId, and
        // for E_006_021 the phone text comes from the error message instead of a body field. An
        // empty code only stops the timer.
        LogUtil.i(TAG, "errorCode = " + progressResult.getError_code());
        cancelTimer();  //取消定时器
        if ("E_000_001".equalsIgnoreCase(progressResult.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_1612), deviceId, false);
        } else if ("E_000_003".equalsIgnoreCase(progressResult.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_46), deviceId, false);
        } else if ("E_006_020".equalsIgnoreCase(progressResult.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.language_code_1777), deviceId, false);
        } else if ("E_006_021".equalsIgnoreCase(progressResult.getError_code())) {
            String phone = ZhengZeUtil.deviceBeenBound(progressResult.getError_msg());
            phone = String.format(getResources().getString(R.string.language_code_1781), phone, deviceId);
            toHasBeenBoundActivity(phone, deviceId, true);
        } else if ("E_006_035".equalsIgnoreCase(progressResult.getError_code())) {
            ToastUtil.showMsgOnUi(SendMsgToDeviceActivity.this, getString(R.string.language_code_2266));
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(SendMsgToDeviceActivity.this, deviceId);
        } else if ("E_006_037".equalsIgnoreCase(progressResult.getError_code())) {
            ToastUtil.showMsgOnUi(SendMsgToDeviceActivity.this, getString(R.string.language_code_25));
            handleRetryBtn();
        } else if (!TextUtils.isEmpty(progressResult.getError_code())) {
            toHasBeenBoundActivity(HttpResultUtilV3.requestSuccessShow(progressResult), deviceId, false);
        }
    }

    public void connectPromptDialog(final Context context, String alertTips) {
        if (null != context) {
            try {
                // The dialog is built on this activity; the context argument only decides whether
                // it is shown. Its single button opens the system Wi-Fi settings with request 111,
                // and any exception while showing is only printed.
                new AlertDialog.Builder(SendMsgToDeviceActivity.this)
                        .setMessage(alertTips)
                        .setPositiveButton(R.string.manual_switch_wifi, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (dialog != null)
                                    dialog.dismiss();
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 111);
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toHasBeenBoundActivity(String phone, String deviceId, boolean isBind) {
        cancelTimer();  //取消计时，计时界面要停止

        // Opens the failure page with request 112, whose result decides in onActivityResult
        // whether this page closes or polls again. A null or empty phone is sent as an empty
        // string, and the device name and product key are added only when sendto exists.
        Intent intent = new Intent(SendMsgToDeviceActivity.this, HasBeenBoundActivity.class);
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", phone);
        }
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        if (null != mAddDeviceBean && null != mAddDeviceBean.getSendto()) {
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        // CLEAR_TOP reuses an existing HasBeenBoundActivity in the task and closes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {   //正在绑定的dialog开启
            NormalDialog.getInstance().showWaitingDialog(SendMsgToDeviceActivity.this, getString(R.string.language_code_1775), true);
            // Coming back from the Wi-Fi settings, the bind starts at once, with no check of which
            // network the phone is now on.
            String nickName = getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
            bindPresenter.belvirexApBindDevice(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id(), nickName, belvirexBindCallBack);
        } else if (requestCode == 112) {
            // A cancelled result closes this page as well. RESULT_OK clears mBinded so that a new
            // online report can bind again, zeroes the circle and starts polling from the first
            // tick.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                mBinded = false;
                circleProgressView.setProgress(0);
                startCheckingOnlineProgress();  // 从新检查在线进度
            }
        }
    }

    /**
     * 检查ap设备配网进度
     */
    private void checkOnlineProgress() {
        LogUtil.i("queryDeviceAccessProgress - checkOnlineProgress");
        if (deviceConnectStateView != null) {
            deviceConnectStateView.updateProgressUi("connect", "executing");
        }
        // Resetting mCount to 1 makes the first tick send a query at once and restarts the count
        // toward the timeout.
        mCount = 1;
        //多加10s进行获取
        TimeDownUtil.getInstance().onTimeStart(AddDeviceConstant.MAX_CONFIG_NETWORK_TIME + 10, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                // A tick that arrives after destruction does nothing, because it would touch the
                // views and presenters of a closed page.
                if (isDestroyed()) {
                    return;
                }
                // Queries go out on odd ticks only, so every second tick: with mCount at 1, 2 and
                // 3, the first and third tick query. queryChildDevice takes priority over
                // queryProgress, so after the ALI bind only the sub-device query runs.
                if (mCount % 2 == 1) {
                    if (queryChildDevice) {
                        //查询子设备状态
                        LogUtil.i(TAG, "queryChildDevice--");
                        mWaitingForBindingPresenter.ali_SubdeviceQuery(iotId, mSendData2DeviceBean.getPk(), mSendData2DeviceBean.getDn());
                    } else if (queryProgress) {
                        // Each solution polls its own endpoint; an unrecognised firmware_solution
                        // sends no query, and only the circle and the timeout advance.
                        if ("ALI".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())) {
                            mSendMsgToDevicePresenter.ali_checkOnlineProgress(mAddDeviceBean.getSendto());  //获取设备配网进度
                        } else if (TextUtils.isEmpty(mAddDeviceBean.getSendto().getFirmware_solution()) || "BELVIREX".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())) {
                            mSendMsgToDevicePresenter.queryDeviceAccessProgress(mAddDeviceBean.getSendto().getTutkid(), mAddDeviceBean.getSendto().getId2_id());  //获取设备配网进度
                        }
                    }
                }
                // Example: if MAX_CONFIG_NETWORK_TIME were 5, the ticks with mCount 1 to 4 each
                // add one step to the circle, and the tick with mCount 5 calls handleQueryTimeout,
                // which cancels the timer. The timeout is driven by mCount, not by onTimeFinish,
                // which is empty.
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
     * Latches after the wrong-password banner is first shown, so later non-zero reports do not
     * show it again; upWifiPassErro can still hide it.
     */
    boolean isTimeTick = false;

    //wifi密码不正确
    private void upWifiPassErro(long time2, String progress) {
        LogUtil.e(TAG, "upWifiPassErro--time:" + time2 + "  progress:" + progress);
        // The banner can appear only when the device sent "Y" and more than 20 ticks have passed.
        // Example: mCount 21 with progress "1" shows it once, progress "0" hides it, and at mCount
        // 20 or below it always stays hidden.
        if (IncorrectPasswordAudio.equals("Y") && time2 > 20) {
            if (progress.equals("0")) {
                mRlWifiPasswordError.setVisibility(View.GONE);
            } else {
                if (!isTimeTick) {
                    mRlWifiPasswordError.setVisibility(View.VISIBLE);
                    isTimeTick = true;
                }
            }
        } else {
            mRlWifiPasswordError.setVisibility(View.GONE);
        }
    }

    boolean pauseIntent;  //绑定成功应用处于后台时，应用到前台进行跳转，否则会报Can not perform this action after onSaveInstanceState错误

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a bind success that arrived while the app was in the background, using the uid
        // from mAddDeviceBean instead of the one from the callback.
        if (pauseIntent) {
            pauseIntent = false;
            NormalDialog.getInstance().dismissWaitingDialog();
            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mAddDeviceBean.getSendto().getTutkid(), true);
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(SendMsgToDeviceActivity.this, mAddDeviceBean.getSendto().getUid());
        }
    }

    //超时对应处理
    private void handleQueryTimeout() {
        if (deviceConnectStateView != null) {
            deviceConnectStateView.updateProgressUi("connect", "fail");
        }
        // Sets the shared DeviceProgressUtil fields to the AP values before leaving this page.
        DeviceProgressUtil.mEnableVerify = true;
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        //计时结束的时候就取消计时,关闭计时器
        cancelTimer();
        Intent intent = new Intent(SendMsgToDeviceActivity.this, HasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.language_code_345));
        // Only the timeout path marks the connect row failed and tags the page with TIME_OUT_AP;
        // the rest matches handleRetryBtn.
        intent.putExtra("time_out_type", HasBeenBoundActivity.TIME_OUT_AP);
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (null != mAddDeviceBean && null != mAddDeviceBean.getSendto()) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    //重试对应处理
    private void handleRetryBtn() {
        DeviceProgressUtil.mEnableVerify = true;
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        //计时结束的时候就取消计时,关闭计时器
        cancelTimer();  //取消计时，计时界面要停止
        // Opens the same failure page with request 112 as a timeout, but without the time_out_type
        // extra.
        Intent intent = new Intent(SendMsgToDeviceActivity.this, HasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.language_code_345));
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (null != mAddDeviceBean && null != mAddDeviceBean.getSendto()) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    private void switchWifi() {
        // PS: android11以上，系统不自动连接，所以需要进行连接
        if (APUtil.targetSdkVersion30()) {
            //断开wifi -- 关闭热点后自动重连对应热点，失败的交由用户手动跳转至连接首选界面
            WifiUtils.getInstance().disconnectWife();
        } else {
            WifiSwitchUtil mWifiSwitchUtil = new WifiSwitchUtil(this);
            WifiBean wifiBean = mAddDeviceBean != null ? mAddDeviceBean.getWifi() : null;
            mWifiSwitchUtil.findAndConnect(wifiBean, null);
            if (mWifiUtil != null) {
                mWifiUtil.disconnectWifi(wifiBean.getSsid());
            }
        }
    }

    private void aliBindSucessBackToDeviceList(String iotId) {
        // The force-refresh flag and the OnRefresh extra ask the list to reload, and the new id is
        // passed as bind_device_id. CLEAR_TOP returns to an existing list instance instead of
        // stacking a new one.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        final Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", iotId);
        startActivity(intent);
    }

    /**
     * 发送信息到设备 监听
     */
    @Override
    public void sendData2DeviceSuccess(SetUpWifiInfoBean setUpWifiInfoBean) {
        // Only a non-null value replaces the default "N".
        if (setUpWifiInfoBean != null && setUpWifiInfoBean.getIncorrectPasswordAudio() != null) {
            IncorrectPasswordAudio = setUpWifiInfoBean.getIncorrectPasswordAudio();
        }
        switchWifi();
        // If the tutkid already appears in the cached device list, compared case-insensitively
        // against UId, verification is switched off in DeviceProgressUtil; an empty tutkid never
        // matches.
        if (null != MainPageHelper.getDeviceListData()) {
            for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
                if (!TextUtils.isEmpty(mAddDeviceBean.getSendto().getTutkid()) && mAddDeviceBean.getSendto().getTutkid().equalsIgnoreCase(deviceInfo.getUId())) {  //设备存在设备列表中
                    DeviceProgressUtil.mEnableVerify = false;
                    LogUtil.e("TAG", "设备已存在设备列表");
                }
            }
        }
        // Polling restarts here with mCount back at 1, but the circle keeps its progress, unlike
        // the RESULT_OK retry, which zeroes it.
        startCheckingOnlineProgress();
    }

    /**
     * 检测在线进度
     */
    private void startCheckingOnlineProgress() {
        // Runs on the UI thread because the countdown updates views; DeviceProgressUtil's check
        // state is reset before each new countdown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceProgressUtil.resetOnlineCheckStatus();
                checkOnlineProgress();
            }
        });
    }

    @Override
    public void sendData2DeviceFailure() {
        // Only a toast appears; the countdown started in sendNetworkConfig keeps running and ends
        // in the timeout page unless something else stops it.
        ToastUtil.showMsgOnUi(this, getString(R.string.language_code_2749));
    }

    @Override
    public void sendData2DeviceError() {

    }

    //设备绑定成功后--返回设备列表
    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean data, BaseHeader header) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Uses the tutkid both as the flag key and as the player's device id.
                String deviceId = mAddDeviceBean.getSendto().getTutkid();
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceId, true);
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(SendMsgToDeviceActivity.this, deviceId);
            }
        });
    }

    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean data, BaseHeader header, boolean isBelvirexDevice, String id) {

    }

    @Override
    public void deviceBind2ServerFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.language_code_900));
                // A server bind failure opens the generic failure page keyed by tutkid, not uid.
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), mAddDeviceBean.getSendto().getTutkid(), false);
            }
        });
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean data, String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Nothing happens when data or its error number is missing. Error 441 formats the bound
        // phone from the body with the tutkid and opens the bound page with isBind true; any other
        // number shows msg as a toast.
        if (null != data && !TextUtils.isEmpty(data.getError_no())) {
            if (!"441".equals(data.getError_no())) {
                ToastUtil.showToast(msg);
            } else if ("441".equals(data.getError_no())) {  //调用对应的提示框
                String phone = ZhengZeUtil.deviceBeenBound(data.getBody_info().getBound_phone());
                phone = String.format(getResources().getString(R.string.language_code_1781), phone, mAddDeviceBean.getSendto().getTutkid());
                toHasBeenBoundActivity(phone, mAddDeviceBean.getSendto().getUid(), true);
            } else if ("450".equals(data.getError_no())) {
                NewMainDeviceListActivity.clearTopToMainActivity(SendMsgToDeviceActivity.this);
            } else {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    public void queryDeviceAccessProgressSuccess(final DeviceAccessProgress bean) {
        //查询设备进度--回调
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reports without a progress value are ignored entirely, and the shared state is
                // left unchanged.
                if (TextUtils.isEmpty(bean.getProgress())) {
                    return;
                }
                DeviceProgressUtil.mOnlineProgress = bean.getProgress();
                LogUtil.i(TAG, "mOnlineProgress = " + bean.getProgress() + " mDeviceOnline = " + DeviceProgressUtil.mDeviceOnline);

                // "1" keeps the connect row executing and may show the password banner, "2" marks
                // the connect row done, and "0" moves on to the bind row and hides the banner.
                if (bean.getProgress().equals("1")) {
                    upWifiPassErro(mCount, "1");
                    if (deviceConnectStateView != null) {
                        deviceConnectStateView.updateProgressUi("connect", "executing");
                    }
                } else if (bean.getProgress().equals("2")) {
                    if (deviceConnectStateView != null) {
                        deviceConnectStateView.updateProgressUi("connect", "success");
                    }
                } else if (bean.getProgress().equals("0")) {
                    upWifiPassErro(mCount, "0");
                    if (deviceConnectStateView != null) {
                        deviceConnectStateView.updateProgressUi("bind", "executing");
                    }
                }

                // mDeviceOnline is read only after handleSuccessCallback has processed this
                // report, and each "2" report adds one to mWaitForOnlineCheckTime.
                DeviceProgressUtil.handleSuccessCallback();

                if ("2".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)) {
                    DeviceProgressUtil.mWaitForOnlineCheckTime += 1;
                }
                if (DeviceProgressUtil.mDeviceOnline) {  //从后台拿到设备已上线后，再整设备可绑定
                    LogUtil.i(TAG, "mBinding = " + mBinded);
                    if (mBinded) {  //已绑定，不再进行绑定
                        return;
                    }
                    // The countdown stops before the bind so that no timeout page can open during
                    // it, and mBinded keeps late reports from binding a second time.
                    cancelTimer();
                    bindDevice();
                }
            }
        });
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    @Override
    public void queryDeviceAccessProgressError(final DeviceAccessProgress bean, String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error reports are acted on only while the device is not yet online; after that
                // they are ignored.
                if (!DeviceProgressUtil.mDeviceOnline) {
                    updateBindProgressTips(bean, uid);
                    DeviceProgressUtil.handleErrorCallback(bean);
                    DeviceProgressUtil.mEnableVerify = true;
                }
            }
        });
    }


    /**
     * 查询ali二维码生成的设备 进度
     */
    @Override
    public void ali_checkProgressSuccess(SendData2DeviceBean data) {
        LogUtil.i(TAG, "查询阿里进度成功，ali_checkProgressSuccess");
        // Keeps pk and dn for the later sub-device queries and for the failure pages in
        // ali_deviceBind2ServerFailure(int).
        mSendData2DeviceBean = data;
        queryProgress = false;
        if (null != mSendMsgToDevicePresenter) {
            mSendMsgToDevicePresenter.ali_Bind2Server(data);
        }
    }

    @Override
    public void ali_checkProgressFailure(final SendData2DeviceBean data) {
        LogUtil.i(TAG, "ali_checkProgressFailure");
    }

    @Override
    public void ali_checkProgressError(SendData2DeviceBean data) {
        LogUtil.i(TAG, "ali_checkProgressError");
    }

    String iotId;

    @Override
    public void ali_deviceBind2ServerSuccess(final IoTResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric code is compared as a string. Case 28612 has no break, so it logs
                // and then runs the same steps as 200.
                String errorCode = "" + response.getCode();
                LogUtil.i(TAG, "errorCode = " + errorCode);
                switch (errorCode) {
                    case "28612":
                        //设备已被自己绑定
                        LogUtil.i(TAG, "设备已被自己绑定");
                    case "200":
                        String data = response.getData().toString();
                        LogUtil.i(TAG, "绑定服务成功， data = " + data);
                        // Only data holding iotId goes on; without it nothing further happens and
                        // the countdown keeps running.
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject.containsKey("iotId")) {
                            iotId = jsonObject.getString("iotId");
                            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + iotId, true);
                            SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
                            NewDeviceInfo mAddDevice = new NewDeviceInfo(new DeviceInfo());
                            mAddDevice.setUId(iotId);
                            mAddDevice.setPlatform("ALILV");
                            // With the sub-device check on, setting queryChildDevice makes later
                            // odd ticks repeat ali_SubdeviceQuery with this iotId.
                            if (queryChildDeviceOnline()) {
                                LogUtil.i(TAG, "queryChildDeviceOnline is true ");
                                queryChildDevice = true;
                                //查询子设备
                                mWaitingForBindingPresenter.ali_SubdeviceQuery(iotId, mSendData2DeviceBean.getPk(), mSendData2DeviceBean.getDn());
                            } else {
                                if (deviceConnectStateView != null) {
                                    deviceConnectStateView.updateProgressUi("bind", "success");
                                }
                                LogUtil.i(TAG, "queryChildDeviceOnline is false ");
                                aliBindSucessBackToDeviceList(iotId);
                            }
                        }
                        break;
                    case "2064": //设备已被绑定
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (deviceConnectStateView != null) {
                            deviceConnectStateView.updateProgressUi("bind", "fail");
                        }
                        String phone = getString(R.string.language_code_2034);
                        toHasBeenBoundActivity(phone, mAddDeviceBean.getSendto().getUid(), true);
                        break;
                    case "28573":
                        if (deviceConnectStateView != null) {
                            deviceConnectStateView.updateProgressUi("bind", "fail");
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        String tips = getString(R.string.language_code_1777);
                        toHasBeenBoundActivity(tips, mAddDeviceBean.getSendto().getUid(), false);
                        break;
                    default:
                        if (deviceConnectStateView != null) {
                            deviceConnectStateView.updateProgressUi("bind", "fail");
                        }
                        ToastUtil.showToast(getString(R.string.language_code_900));
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Unknown codes put the code and the server message on the failure page.
                        toHasBeenBoundActivity(getString(R.string.language_code_450) + errorCode + "\n" + response.getMessage(), mAddDeviceBean.getSendto().getUid(), false);
                        break;
                }
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerSuccess(String deviceId) {
        LogUtil.i(TAG, "查询子设备成功");
        // Reached with the sub-device id and returns to the list, like the direct ALI success.
        aliBindSucessBackToDeviceList(deviceId);
    }

    @Override
    public void ali_deviceBind2ServerFailure() {
        LogUtil.d("deviceBind2ServerFailure");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceConnectStateView != null) {
                    deviceConnectStateView.updateProgressUi("bind", "fail");
                }
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.language_code_900));
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), mAddDeviceBean.getSendto().getUid(), false);
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerFailure(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the codes listed here do anything. 2064 and 28571 open the failure page
                // with the dn from mSendData2DeviceBean; 6221, 6618 and -1 show a toast and close
                // the page.
                if (errorCode == 2064) {  //设备已被绑定
                    String phone = getString(R.string.language_code_2034);
                    toHasBeenBoundActivity(phone, mSendData2DeviceBean.getDn(), true);
                } else if (errorCode == 6221) {
                    ToastUtil.showShort(R.string.language_code_146);
                    finish();
                } else if (errorCode == 6618) {
                    ToastUtil.showShort(R.string.language_code_1635);
                    finish();
                } else if (errorCode == 28571) {
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), mSendData2DeviceBean.getDn(), false);
                } else if (errorCode == -1) {
                    ToastUtil.showShort(R.string.language_code_2351);
                    finish();
                }
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerError() {
        // Only marks the bind row failed; no dialog is closed and no navigation follows.
        if (deviceConnectStateView != null) {
            deviceConnectStateView.updateProgressUi("bind", "fail");
        }
        LogUtil.d("deviceBind2ServerError");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown belongs to the TimeDownUtil singleton, not to this page, so it is stopped
        // here explicitly.
        cancelTimer();
    }

    private void cancelTimer() {
        LogUtil.i(TAG, "cancelTimer()");
        // Stops the shared singleton countdown; it is called before opening the failure page,
        // before binding and in onDestroy.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    @Override
    public void queryBindDeviceSuccess(BindDeviceInfo bean) {
    }

    @Override
    public void queryBindDeviceFailure() {
    }
}
