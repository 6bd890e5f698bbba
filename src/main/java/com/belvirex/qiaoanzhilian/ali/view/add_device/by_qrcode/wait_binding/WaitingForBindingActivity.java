/*
 * Drives the screen shown while a device comes online and is bound to the account, moving from
 * network-progress polling to the final bind call. onCreate reads the intent extras and resets the
 * static progress state in DeviceProgressUtil. It then starts a shared TimeDownUtil countdown, and
 * every other tick polls the presenter along one of several routes, picked by whether a QR code
 * was scanned, whether pending-bind info has arrived and whether the AliQrCode solution is
 * "ALILV". The IWaitForBindingView callbacks update the connect/bind progress view. Once the
 * device is reported online, or enough progress "2" replies have come in, the timer stops and
 * bindDevice runs, guarded by mBinded. Each outcome goes to the player, to the device list, or to
 * HasBeenBoundActivity, whose result (request 112) either finishes this screen or retries the
 * bind.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.CircleProgressView;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;

/**
 * Callbacks that touch views or dialogs are mostly wrapped in runOnUiThread, so most of them can
 * be called from any thread; fields such as mUid, id2_id, mInfo, mCount and mBinded are shared
 * across the timer ticks and these callbacks.
 */
public class WaitingForBindingActivity extends BaseActivity<WaitingForBindingPresenter> implements IWaitForBindingView {
    /**
     * Created in initData; it runs the polling and server-bind requests whose results come back
     * through the IWaitForBindingView methods of this activity.
     */
    private WaitingForBindingPresenter mWaitingForBindingPresenter;
    /**
     * Performs the final reverse-scan or positive-scan bind and reports through bindCallBack.
     */
    private DeviceBindOrUnbindPresenter bindPresenter;

    /**
     * Read from the "ali_qr_code" extra. With a scanned code and solution "ALILV", polling uses
     * time-window binding, and both timeout and exit go through unbind4GBinocular's device-list
     * route.
     */
    private AliQrCode mAliQrCode;
    /**
     * Set by queryBindDeviceSuccess; its body info supplies product key, device name and token for
     * ali_Bind2Server and the extras sent to HasBeenBoundActivity.
     */
    private BindDeviceInfo mInfo;
    private String deviceSSId;
    private String qrCode;
    /**
     * Starts empty and is overwritten from the "uid" extra, by getBindCert (first segment of the
     * scanned code) and by queryBindDeviceSuccess; it is used as the device id for navigation and
     * in preference keys.
     */
    private String mUid = "";
    /**
     * Filled from the body info's device_pwd; only when both this and mUid are non-empty does the
     * reverse path poll queryDeviceAccessProgress(uid, id2) and reverse-bind with them.
     */
    private String id2_id = "";
    /**
     * Sent to queryBindDevice2 on each polling tick until the pending device info arrives.
     */
    private String mBindToken = "";
    /**
     * Empty versus non-empty is the main switch of this screen: empty selects the reverse-scan
     * path, non-empty the positive-scan path. getBindCert expects the form "uid&id2".
     */
    private String mScannedQrCode = "";
    private WifiUtil mWifiAdmin;

    TextView titleTv;
    CircleProgressView circleProgressView;
    DeviceConnectStateView deviceConnectStateView;

    /**
     * Pending callbacks on this handler are cleared with removeCallbacksAndMessages(null) on the
     * bind error paths.
     */
    private Handler mHandler;

    /**
     * Starts as the "please wait" text and is replaced by updateBindProgressTips() for progress
     * "1" and "2".
     */
    private String mConnectTips;

    boolean pauseIntent;

    @OnClick(R.id.img_cancel)
    void exitPage() {
        unbind4GBinocular();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole polling wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: initData creates the presenters the timer uses, initViews must run before
        // parseIntent sets titleTv, and queryBindDevice comes last because the ticks read the
        // intent fields and the views.
        initData();
        initViews();
        parseIntent();
        queryBindDevice();
    }

    private void initViews() {
        titleTv = findViewById(R.id.title_tv2);
        circleProgressView = findViewById(R.id.progress);
        deviceConnectStateView = findViewById(R.id.device_connect_view);
    }

    private void initData() {
        mWaitingForBindingPresenter = new WaitingForBindingPresenter(this);
        bindPresenter = new DeviceBindOrUnbindPresenter();
        mWifiAdmin = new WifiUtil(this);
        mHandler = new Handler();
    }
    /**
     * 重置在线检查状态并开始轮询配网进度
     */
    private void queryBindDevice() {
        mConnectTips = getString(R.string.device_distribution_network_please_wait);
        // The checks in queryDeviceAccessProgressSuccess read static fields of DeviceProgressUtil,
        // which outlive this activity, so they are reset before polling begins.
        DeviceProgressUtil.resetOnlineCheckStatus();
        checkOnlineProgress();
    }
    /**
     * Missing extras leave the fields null; TextUtils.isEmpty treats a null mScannedQrCode like an
     * empty one, so the reverse-scan path is chosen.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceSSId = intent.getStringExtra("deviceSSId");
            mBindToken = intent.getStringExtra("bind_token");
            mScannedQrCode = intent.getStringExtra("scanned_qr_code");
            mAliQrCode = (AliQrCode) intent.getSerializableExtra("ali_qr_code");
            mUid = intent.getStringExtra("uid");
            qrCode = intent.getStringExtra("qr_code");
        }
        // The title text depends only on whether a scanned code was passed in.
        if (TextUtils.isEmpty(mScannedQrCode)) {
            titleTv.setText(getResources().getString(R.string.language_code_2727));
        } else {
            titleTv.setText(getResources().getString(R.string.language_code_2394));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a bind succeeds while the app is not in the foreground, the navigation to the player is
        // put off until the next onResume. The flag is cleared first so it runs only once.
        if (pauseIntent) {
            pauseIntent = false;
            Log.e("TAG", "qrCode--resume:" + qrCode);

            if (!TextUtils.isEmpty(qrCode)) {
                // The QR code is stored under "ResultQrCode" only when non-empty, so an earlier
                // stored value is kept otherwise.
                SharedPrefsManager.putString("ResultQrCode",qrCode);
            }
            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mUid, true);
            // Uses mUid because the deviceId from the deferred success callback is not stored.
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, mUid);
        }
    }

    /**
     * Receives the result of bindDevice: success, a server response carrying an error code, or a
     * failure with no response.
     */
    DeviceBindOrUnbindPresenter.belvirexBindCallBack bindCallBack = new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
        @Override
        public void belvirexBindDeviceSucess(String deviceId) {
            deviceConnectStateView.updateProgressUi("bind", "success");
            // When the app is in the foreground, the result is stored and the player opens
            // straight away with the device id from the callback.
            if (!BelvirexApplication.appInForeground) {
                // Only the flag is set here; onResume does the navigation the next time the screen
                // is shown.
                pauseIntent = true;
            } else {
                Log.e("TAG", "qrCode--111:" + qrCode);

                if (!TextUtils.isEmpty(qrCode)) {
                    SharedPrefsManager.putString("ResultQrCode",qrCode);
                }
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mUid, true);
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(WaitingForBindingActivity.this, deviceId);
            }
        }

        @Override
        public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId) {
            // Runs on the main thread because it updates the view, the dialog and starts
            // activities.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceConnectStateView.updateProgressUi("bind", "fail");
                    if (mHandler != null) {
                        // Drops anything queued on mHandler so nothing posted earlier fires after
                        // the error screen opens.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // The first three codes open HasBeenBoundActivity with haveOwner false, each
                    // with its own prompt; E_006_021 opens it with haveOwner true.
                    if ("E_000_001".equalsIgnoreCase(response.getError_code())) {
                        String prompt = getResources().getString(R.string.language_code_1612);
                        toHasBeenBoundActivity(prompt, false);
                    } else if ("E_000_003".equalsIgnoreCase(response.getError_code())) {
                        String prompt = getResources().getString(R.string.language_code_46);
                        toHasBeenBoundActivity(prompt, false);
                    } else if ("E_006_020".equalsIgnoreCase(response.getError_code())) {
                        String prompt = getResources().getString(R.string.language_code_1777);
                        toHasBeenBoundActivity(prompt, false);
                    } else if ("E_006_021".equals(response.getError_code())) {
                        String string;
                        // With no bound phone a generic prompt is used; otherwise the phone goes
                        // through ZhengZeUtil.deviceBeenBound and is formatted into the prompt
                        // along with mUid.
                        if (TextUtils.isEmpty(response.getBody_info().getBound_phone())) {
                            string = getResources().getString(R.string.language_code_2034);
                            toHasBeenBoundActivity(string, true);
                        } else {
                            string = String.format(getResources().getString(R.string.language_code_1781), ZhengZeUtil.deviceBeenBound(response.getBody_info().getBound_phone()), mUid);
                            toHasBeenBoundActivity(string, true);
                        }
                    } else if ("E_006_035".equalsIgnoreCase(response.getError_code())) {
                        // This code is handled like a success: a toast is shown and the player
                        // opens with mUid.
                        ToastUtil.showMsgOnUi(WaitingForBindingActivity.this, getString(R.string.language_code_1696));
                        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(WaitingForBindingActivity.this, mUid);
                    } else if ("E_006_037".equalsIgnoreCase(response.getError_code())) {
                        // This code goes into the same timeout flow as running out of polling
                        // ticks.
                        ToastUtil.showMsgOnUi(WaitingForBindingActivity.this, getString(R.string.language_code_25));
                        handleQueryTimeout();
                    } else if (!TextUtils.isEmpty(response.getError_code())) {
                        // Any other non-empty code only shows the server message as a toast; an
                        // empty code changes nothing beyond the failed bind state already shown.
                        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response));
                    }
                }
            });
        }

        @Override
        public void belvirexBindDeviceFail() {
            deviceConnectStateView.updateProgressUi("bind", "fail");
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1584);
        }
    };

    /**
     * 绑定设备：未扫码时反扫绑定，否则正扫绑定
     */
    private void bindDevice() {
        // The waiting dialog stays up until one of the bind callbacks dismisses it or the screen
        // changes.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_1775), true);
        // Set before the request so that later progress replies in
        // queryDeviceAccessProgressSuccess return early instead of starting a second bind.
        mBinded = true;
        // Falls back to a random 4-character suffix when deviceSSId is null or shorter than 6.
        String deviceName = getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
        // Takes the four characters just before the last one; for "ABCDEFGH" (length 8)
        // substring(3, 7) gives "DEFG".
        if (deviceSSId != null && deviceSSId.length() >= 6) {
            deviceName = getString(R.string.language_code_421) +
                    deviceSSId.substring(deviceSSId.length() - 5, deviceSSId.length() - 1);
        }
        // The reverse bind relies on mUid and id2_id from queryBindDeviceSuccess. In the positive
        // call, Java evaluates arguments left to right, so getBindCert() updates mUid before mUid
        // is read as the last argument.
        if (TextUtils.isEmpty(mScannedQrCode)) {
            bindPresenter.belvirexReverseScanCodeBindDevice(mUid, id2_id, deviceName, bindCallBack);
        } else {
            bindPresenter.belvirexPositiveScanCodeBindDevice(getBindCert(), deviceName, bindCallBack, mUid);
        }
    }
    /**
     * Example: "AB 12&XY 9" splits into "AB 12" and "XY 9", whitespace is removed,
     * CommonUtil.specialUnicode is applied to each part, and the parts are rejoined as "uid&id2".
     * Segments after the second are ignored. With fewer than two segments the result is "" and
     * mUid is left unchanged.
     */
    private String getBindCert() {
        String bindCert = "";
        if (!TextUtils.isEmpty(mScannedQrCode)) {
            String[] qrInfo = mScannedQrCode.split("&");
            if (qrInfo.length >= 2) {
                String uid = CommonUtil.specialUnicode(qrInfo[0].replaceAll("\\s", "").trim());
                String id2 = CommonUtil.specialUnicode(qrInfo[1].replaceAll("\\s", "").trim());
                mUid = uid;
                bindCert = uid + "&" + id2;
            }
        }
        return bindCert;
    }

    /**
     * Maps progress-query error codes the same way bindCallBack does, except that E_006_021 takes
     * the phone from error_msg, and an unknown non-empty code opens HasBeenBoundActivity with the
     * server message instead of a toast.
     */
    private void updateBindProgressTips(DeviceAccessProgress bean) {
        if ("E_000_001".equalsIgnoreCase(bean.getError_code())) {
            String prompt = getResources().getString(R.string.language_code_1612);
            toHasBeenBoundActivity(prompt, false);
        } else if ("E_000_003".equalsIgnoreCase(bean.getError_code())) {
            String prompt = getResources().getString(R.string.language_code_46);
            toHasBeenBoundActivity(prompt, false);
        } else if ("E_006_020".equalsIgnoreCase(bean.getError_code())) {
            String prompt = getResources().getString(R.string.language_code_1777);
            toHasBeenBoundActivity(prompt, false);
        } else if ("E_006_021".equalsIgnoreCase(bean.getError_code())) {
            String bindPhone = ZhengZeUtil.deviceBeenBound(bean.getError_msg());
            String prompt = String.format(getResources().getString(R.string.language_code_1781), bindPhone, mUid);
            toHasBeenBoundActivity(prompt, true);
        } else if ("E_006_035".equalsIgnoreCase(bean.getError_code())) {
            ToastUtil.showMsgOnUi(this, getString(R.string.language_code_1696));
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(WaitingForBindingActivity.this, mUid);
        } else if ("E_006_037".equalsIgnoreCase(bean.getError_code())) {
            ToastUtil.showMsgOnUi(this, getString(R.string.language_code_25));
            handleQueryTimeout();
        } else if (!TextUtils.isEmpty(bean.getError_code())) {
            String error_msg = HttpResultUtilV3.requestSuccessShow(bean);
            toHasBeenBoundActivity(error_msg, false);
        }
    }

    /**
     * Only progress "1" and "2" change mConnectTips; any other value leaves it as is. This method
     * is only called after mOnlineProgress has been set from a non-empty progress, so the string
     * switch never sees null there.
     */
    private void updateBindProgressTips() {
        switch (DeviceProgressUtil.mOnlineProgress) {
            case "1":
                mConnectTips = getString(R.string.language_code_347);
                break;
            case "2":
                mConnectTips = getString(R.string.device_certification_completed_online);
                break;
        }
    }

    /**
     * The "phone" extra carries the prompt text, with null turned into "". When both mInfo and
     * mAliQrCode are present, the later puts let mAliQrCode's device name and product key win.
     */
    private void toHasBeenBoundActivity(String prompt, boolean haveOwner) {
        Intent intent = new Intent(this, HasBeenBoundActivity.class);
        if (TextUtils.isEmpty(prompt)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", prompt);
        }
        intent.putExtra("deviceId", mUid);
        intent.putExtra("isBind", haveOwner);
        intent.putExtra("is4GAdd", true);
        intent.putExtra("mScannedQrCode", mScannedQrCode);
        if (mInfo != null && mInfo.getBody_info() != null) {
            intent.putExtra("device_name", mInfo.getBody_info().getDevice_name());
            intent.putExtra("product_key", mInfo.getBody_info().getProduct_key());
        }
        if (mAliQrCode != null) {
            intent.putExtra("device_name", mAliQrCode.getDevice_name());
            intent.putExtra("product_key", mAliQrCode.getProduct_key());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back as request 112 in onActivityResult.
        startActivityForResult(intent, 112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 binds again whatever the result code. Request 112 finishes on cancel,
        // retries the bind on RESULT_OK, and ignores any other result code.
        switch (requestCode) {
            case 111:
                bindDevice();
                break;
            case 112:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    bindDevice();
                }
                break;
            default:
                break;
        }
    }

    private final int[] mApConfigLogs = new int[]{
            R.drawable.device_on_line0, R.drawable.device_on_line1, R.drawable.device_on_line2,
            R.drawable.device_on_line3, R.drawable.device_on_line4};
    /**
     * Tick counter, reset to 1 each time checkOnlineProgress starts; it paces polling, drives the
     * timeout check, and is also read by the 6221 branch of ali_deviceBind2ServerFailure.
     */
    private int mCount = 1;
    private void checkOnlineProgress() {
        LogUtil.i("queryDeviceAccessProgress - checkOnlineProgress");
        deviceConnectStateView.updateProgressUi("connect", "executing");
        mCount = 1;
        // The timeout is decided inside onTimeTick by comparing mCount with
        // MAX_CONFIG_NETWORK_TIME, not by onTimeFinish, which does nothing.
        TimeDownUtil.getInstance().onTimeStart(AddDeviceConstant.MAX_CONFIG_NETWORK_TIME + 10, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                // TimeDownUtil is a shared instance, so a tick can still arrive after this
                // activity has been destroyed; such ticks are ignored.
                if(WaitingForBindingActivity.this.isDestroyed()){
                    return;
                }
                // Only odd ticks poll: ticks 1, 3 and 5 send a request, while ticks 2 and 4 only
                // advance the progress bar.
                if (mCount % 2 == 1) {
                    if (TextUtils.isEmpty(mScannedQrCode)) {
                        // Until pending-bind info arrives, each poll asks queryBindDevice2 with
                        // the bind token. After that, mInfo and its body info are both non-null,
                        // because queryBindDeviceSuccess sets the flag only in that case.
                        if (queryBindDeviceSuccess == true) {
                            if (!TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(id2_id)) {
                                mWaitingForBindingPresenter.queryDeviceAccessProgress(mUid, id2_id);
                            } else {
                                SendData2DeviceBean sData = new SendData2DeviceBean();
                                BindDeviceInfo.BodyInfoBean bodyInfo = mInfo.getBody_info();
                                sData.setPk(bodyInfo.getProduct_key());
                                sData.setDn(bodyInfo.getDevice_name());
                                sData.setToken(bodyInfo.getDevice_token());
                                mWaitingForBindingPresenter.ali_Bind2Server(sData);
                            }
                        } else {
                            mWaitingForBindingPresenter.queryBindDevice2(mBindToken);
                        }
                    } else {
                        // Positive-scan path: "ALILV" codes poll time-window binding with an empty
                        // first argument; any other scanned code polls access progress by the raw
                        // scanned string.
                        if (mAliQrCode != null && "ALILV".equalsIgnoreCase(mAliQrCode.getSolution())) {
                            mWaitingForBindingPresenter.ali_timeWindowBinding("", mAliQrCode.getProduct_key(), mAliQrCode.getDevice_name());
                        } else {
                            mWaitingForBindingPresenter.queryDeviceAccessProgress(mScannedQrCode);
                        }
                    }
                }
                // The bar advances once per tick while mCount is below MAX_CONFIG_NETWORK_TIME;
                // the tick on which mCount reaches it takes the timeout branch instead.
                if (AddDeviceConstant.MAX_CONFIG_NETWORK_TIME - mCount > 0) {
                    circleProgressView.setProgress(circleProgressView.getProgress() + 1);
                } else {
                    // A scanned "ALILV" code leaves through unbind4GBinocular and returns before
                    // mCount++; every other case runs handleQueryTimeout, which also stops the
                    // timer.
                    if (!TextUtils.isEmpty(mScannedQrCode) && mAliQrCode != null && "ALILV".equalsIgnoreCase(mAliQrCode.getSolution())) {
                        unbind4GBinocular();
                        return;
                    } else {
                        handleQueryTimeout();
                    }
                }
                mCount++;
            }

            @Override
            public void onTimeFinish() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is a shared instance, so without this it would keep ticking after the screen
        // is gone.
        cancelTimer();
    }

    /**
     * Marks the connect step as failed, stops polling and opens HasBeenBoundActivity in timeout
     * mode. Unlike toHasBeenBoundActivity, it sends no deviceId or isBind extras and does not use
     * mAliQrCode's name and key. Its result comes back as request 112, where RESULT_OK retries the
     * bind.
     */
    private void handleQueryTimeout() {
        deviceConnectStateView.updateProgressUi("connect", "fail");
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        cancelTimer();
        showAddDeviceFailedUI();
        Intent intent = new Intent(this, HasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.language_code_52));
        intent.putExtra("phone1", getResources().getString(R.string.confirm_equipment_newspaper_qr_code_scanning_succeeded1));
        intent.putExtra("timeout", "timeout");
        intent.putExtra("is4GAdd", true);
        intent.putExtra("mScannedQrCode", mScannedQrCode);
        if (mInfo != null && mInfo.getBody_info() != null) {
            intent.putExtra("device_name", mInfo.getBody_info().getDevice_name());
            intent.putExtra("product_key", mInfo.getBody_info().getProduct_key());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    // 阿里绑定成功返回设备列表页面
    public void aliBindSucessBackToDeviceList(String iotId) {
        // The pref flag is set before the list activity starts so the list reloads when it opens.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", iotId);
        startActivity(intent);
    }

    @Override
    public void queryDeviceAccessProgressSuccess(final DeviceAccessProgress bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(bean.getProgress())) {
                    return;
                }
                DeviceProgressUtil.mOnlineProgress = bean.getProgress();
                if(bean.getProgress().equals("1")) {//配网
                    if(deviceConnectStateView != null){
                        deviceConnectStateView.updateProgressUi("connect", "executing");
                    }
                } else if(bean.getProgress().equals("2")) {//配网成功
                    if(deviceConnectStateView != null){
                        deviceConnectStateView.updateProgressUi("connect", "success");
                    }
                }else if(bean.getProgress().equals("0")) {
                    if(deviceConnectStateView != null) {
                        deviceConnectStateView.updateProgressUi("bind", "executing");
                    }
                }
                DeviceProgressUtil.handleSuccessCallback();
                updateBindProgressTips();
                if ("2".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)) {
                    // Each "2" reply adds one; once 15 have been counted, the bind goes ahead even
                    // if mDeviceOnline is still false.
                    DeviceProgressUtil.mWaitForOnlineCheckTime++;
                }
                if (DeviceProgressUtil.mDeviceOnline || DeviceProgressUtil.mWaitForOnlineCheckTime >= 15) {
                    // After the first bind, later replies return here, so the timer is not
                    // cancelled again and no second bind is sent.
                    if (mBinded) {
                        return;
                    }
                    cancelTimer();
                    bindDevice();
                }
            }
        });
    }

    /**
     * Stops the shared countdown; it is called from the timeout, error, bind and destroy paths.
     */
    private void cancelTimer() {
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    @Override
    public void queryDeviceAccessProgressError(final DeviceAccessProgress bean, final String error_msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelTimer();
                if (!DeviceProgressUtil.mDeviceOnline) {
                    updateBindProgressTips(bean);
                    DeviceProgressUtil.handleErrorCallback(bean);
                }
                showAddDeviceFailedUI();
            }
        });
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    @Override
    public void deviceBind2ServerSuccess(final BindDeviceBean bindDeviceBean, final BaseHeader beanHeader, final boolean isAliDevice, final String uid) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (beanHeader != null) {
                    if (beanHeader.error_no != null) {
                        if (isAliDevice) {
                            aliBindSuccess(bindDeviceBean, beanHeader, uid);

                        } else {
                            if (!"441".equals(beanHeader.error_no)) {
                                String error = getString(R.string.language_code_1696);
                                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(beanHeader, error));
                            }
                            if("200".equals(beanHeader.error_no)) {
                                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + mUid, true);
                                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(WaitingForBindingActivity.this, mUid);
                            } else {
                                if (mHandler != null) {
                                    mHandler.removeCallbacksAndMessages(null);
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                                if ("441".equals(beanHeader.error_no)) {
                                    // The bound phone from the body info goes through
                                    // ZhengZeUtil.deviceBeenBound before being formatted into the
                                    // prompt with mUid.
                                    String prompt = String.format(getResources().getString(R.string.language_code_1781), ZhengZeUtil.deviceBeenBound(bindDeviceBean.getBody_info().getBound_phone()), mUid);
                                    toHasBeenBoundActivity(prompt, true);
                                } else if ("450".equals(beanHeader.error_no))
                                {
                                    NewMainDeviceListActivity.clearTopToMainActivity(WaitingForBindingActivity.this);
                                }
                            }
                        }
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                } else {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }
        });
    }

    /**
     * Codes 200 and 28612 both count as success and set the claim-traffic and timezone flags for
     * the given uid. Code 2064 opens HasBeenBoundActivity with an owner, and any other code only
     * clears pending handler work.
     */
    private void aliBindSuccess(BindDeviceBean bindDeviceBean, BaseHeader beanHeader, String uid) {
        switch (beanHeader.getError_no()) {
            case "200":
            case "28612":
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + uid, true);
                SharedPrefsManager.putBoolean("ali_is_set_timezone" + uid, false);
                aliBindSucessBackToDeviceList(uid);
                break;
            case "2064":
                if(mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                String string = getString(R.string.language_code_2034);
                toHasBeenBoundActivity(string, true);
                break;
            default:
                if(mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                break;
        }
    }
    @Override
    public void deviceBind2ServerFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                String error = getString(R.string.language_code_900);
                ToastUtil.showToast(error);
                showAddDeviceFailedUI();
                toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), false);
            }
        });
    }

    @Override
    public void queryBindDeviceFailure() {
        LogUtil.d("查询待绑定设备信息失败");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAddDeviceFailedUI();
            }
        });
    }

    /**
     * Switches the reverse path from fetching pending-bind info to polling access progress or
     * ali_Bind2Server; it becomes true only when body info is present and the device is not
     * already in the list.
     */
    boolean queryBindDeviceSuccess = false;
    @Override
    public void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo) {
        // Null info or null body info leaves the flag false, so polling asks again on the next odd
        // tick.
        if (bindDeviceInfo != null) {
            mInfo = bindDeviceInfo;
            BindDeviceInfo.BodyInfoBean bodyInfo = bindDeviceInfo.getBody_info();
            if (bodyInfo != null) {
                mUid = bodyInfo.getDevice_id();
                id2_id = bodyInfo.getDevice_pwd();
                // 设备已在设备列表中则直接返回
                if (isDeviceExist(mUid)) {
                    // A device already in the cached list skips binding and goes straight to its
                    // player; the flag stays false.
                    backToMainActivity();
                    return;
                }
                queryBindDeviceSuccess = true;
            }
        }
    }
    @Override
    public void ali_deviceBind2ServerSuccess(String iotId) {
        LogUtil.d("ali_deviceBind2ServerSuccess, iotid = " + iotId);
        SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
        aliBindSucessBackToDeviceList(iotId);
    }
    @Override
    public void ali_deviceBind2ServerFailure(int errorCode) {
        LogUtil.d("ali_deviceBind2ServerFailure  errorCode:" + errorCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode == -1) {
                    ToastUtil.showShort(R.string.language_code_2351);
                    finish();
                } else if (errorCode == 28571) {
                    cancelTimer();
                    toHasBeenBoundActivity(getResources().getString(R.string.language_code_185), false);
                } else if (errorCode == 6221) {
                    // 6221 is tolerated while mCount is 40 or less; on a reply at tick 41 or later
                    // it starts the timeout flow.
                    if (mCount > 40) {
                        handleQueryTimeout();
                    }
                } else if (errorCode == 2064) {
                    cancelTimer();
                    String prompt = getString(R.string.language_code_2034);
                    toHasBeenBoundActivity(prompt, true);
                } else if (errorCode == 6618) {
                    ToastUtil.showShort(R.string.language_code_1635);
                    finish();
                } else if (errorCode == Integer.parseInt("28573")) {
                    deviceConnectStateView.updateProgressUi("bind", "fail");
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String string = getString(R.string.language_code_3164);
                    toHasBeenBoundActivity(string, false);
                }
            }
        });
    }

    private void backToMainActivity() {
        // Reached only when queryBindDeviceSuccess finds the device already listed; it opens the
        // player for mUid with a fixed toast text.
        ToastUtil.showMsgOnUi(WaitingForBindingActivity.this, "设备配网成功");
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(WaitingForBindingActivity.this, mUid);
    }

    /**
     * Matches case-insensitively against MainPageHelper's cached device list; an empty id or a
     * null list returns false.
     */
    private boolean isDeviceExist(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (MainPageHelper.getDeviceListData() != null) {
            for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
                if (deviceId.equalsIgnoreCase(deviceInfo.getUId())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Set only in bindDevice and never cleared here, so at most one automatic bind starts from
     * progress replies; onActivityResult still calls bindDevice directly.
     */
    private boolean mBinded = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and super is not called, so leaving always goes through
        // unbind4GBinocular.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            unbind4GBinocular();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes no server call. A scanned "ALILV" code opens the device list with the presenter's iot
     * id in "NvrIotid" before finishing; every other case just finishes.
     */
    private void unbind4GBinocular() {
        Log.e("TAG", "quit");
        if (!TextUtils.isEmpty(mScannedQrCode)) {
            if (mAliQrCode != null && "ALILV".equalsIgnoreCase(mAliQrCode.getSolution())) {
                Intent intent = new Intent(WaitingForBindingActivity.this, NewMainDeviceListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("NvrIotid",mWaitingForBindingPresenter.getIotid());
                startActivityForResult(intent, 545);
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showAddDeviceFailedUI() {}

    @Override
    protected int getLayoutId() {
        // Supplies the layout to BaseActivity; initViews looks up its title, progress and
        // connect-state views.
        return R.layout.activity_ap_hear_connect_voice;
    }

}
