package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private Intent newIntent;

    private int curQuality;

    private int mTmpDefinition;

    private Boolean isTalkSimplex;

    private boolean isCardBackShow;

    PresetFunction mPresetFunction;

    private P2PCommander mP2PCommander;

    private OutOfTrafficView outOfTrafficView;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private String mDevUID;

    private Handler mP2PHandler;

    Runnable queryFlowPkgRunnable;

    public int audioFormat;


    protected WeakReferenceHandler mLocalHandler;

    private boolean isDestroyed;

    @Override
    protected boolean enableButter() {
        return false;
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    /**
     * The isDestroyed flag makes repeated calls a no-op. All three video channels are stopped
     * before the connection is dropped. mPresetFunction must already be set, since it is not
     * null-checked.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        LogUtil.e("GunBallNewFourActivity", "destroy()---");
        isDestroyed = true;
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_stop(0);
            mCamera.TK_stop(1);
            mCamera.TK_stop(2);
            mCamera.TK_disconnect();
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        mPresetFunction.onDestroy();

        // The activity only finishes itself while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Always returns true so the view keeps the gesture. Otherwise the ACTION_UP that stops the
     * movement would not be delivered after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        return true;
    }


    /**
     * Only down and up are acted on, and moves and cancels fall through. The command on up is sent
     * on channel 0 after the local repeat stops.
     */
    public void action(int paramInt, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            updateAddOrSubtract(paramInt);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
            mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }

    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code) && ("E_000_003").equals(code))
            tokenErrorToLogin();
    }

    /**
     * An empty package ("0") only cuts the stream when network type is "2". In that case polling
     * stops. When the view is already shown and usage is anything but "0", including null, the
     * live view restarts and polling resumes.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mDeviceInfo != null) {
            if ((("0").equals(responese.getLeft_usage())) && ("2").equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else if (outOfTrafficView != null) {
                if (outOfTrafficView.getVisibility() == View.VISIBLE && !("0").equals(responese.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }
        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code) && ("E_000_003").equals(code))
            tokenErrorToLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // onNewIntent does not call setIntent, so getIntent() still returns the launch intent.
            // The latest one is therefore kept in newIntent and preferred here.
            Intent intent = newIntent != null ? newIntent : this.getIntent();
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * The controller shows only after all three monitors report ready. The flags are then cleared,
     * so it shows once per round.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
            showMediaController();
        }
    }

    private void handleConnected(int userParam) {
        LogUtil.i("GunBallNewFourActivity", "handleConnected, avChannel = " + userParam);
        // Only the channel 0 connection triggers display, and it starts all three channels at
        // once.
        if (userParam == 0) {
            startShow();
        }
    }

    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true, false, false);
        mCamera.TK_startShowWithYUV(1, true, false, false);
        mCamera.TK_startShowWithYUV(2, true, false, false);

        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    /**
     * true starts channel 0 only, and false starts channels 1 and 2. Together they cover what
     * startShow() does.
     */
    private void startShow(boolean isOnlyFirst) {

        if (isOnlyFirst) {
            mCamera.TK_startShowWithYUV(0, true, false, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);

        } else {
            mCamera.TK_startShowWithYUV(1, true, false, false);
            mCamera.TK_startShowWithYUV(2, true, false, false);

            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            binding.softMonitor3.TK_attachCamera(mCamera, 2);
        }
    }


    /**
     * The ready flags are cleared so the next display waits for fresh reports from all three
     * monitors.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored. mDeviceInfo must be non-null here.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid()))
            return;
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }


    /**
     * Model and card state are read in separate try blocks, so a failure reading the model does
     * not skip the card check. The card check needs at least 49 bytes, and newSDCard needs 52. A
     * shorter array throws and is only logged.
     */
    private void handleSDCardCallback(byte[] data) {
        try {
            byte[] deviceModel = new byte[16];
            System.arraycopy(data, 0, deviceModel, 0, 16);
            LogUtil.i("GunBallNewFourActivity", "设备信息：设备型号：" + MainUtil.getString(deviceModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte cardCapacity = data[48];
            // Only a value of exactly 1 at offset 48 goes on to read the card status.
            if (cardCapacity != 0) {
                //是否有新卡
                if (cardCapacity == 1) {
                    //有新卡就取出状态
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {

        try {
            byte sdCardStatus = data[49];//格式化状态
            byte changeCardCount = data[50];//换卡计数
            byte resetCardCount = data[51];// 重置计数

            // The dialog appears only for status 3 and only on the user's own device. Other
            // statuses are read but not used here.
            if (sdCardStatus == 3 && mDeviceInfo.selfDevice()) {
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_2714), getString(R.string.language_code_483), getString(R.string.language_code_139), true);
                normalDialog.setOnButtonOkListener(() -> {

                    DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);

                    Intent intent = new Intent();
                    intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewSDCardActivity.class);
                    startActivity(intent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each bit is checked on its own, so several cameras can show the overexposure hint at once.
     * Alpha is reset to 0 before animating, so every report fades in again from invisible over
     * 1000 ms.
     */
    private void crossFade(int z) {//1:球机 2：枪机1 3：枪机2
        if (decimalConversion(z, 1)) {//球机
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (decimalConversion(z, 2)) {//枪机1
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (decimalConversion(z, 3)) {//枪机2
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    // 判断 decimal 的第 x 位是否为 1
    public boolean decimalConversion(int decimal, int x) {
        // Tests bit x counting from 0, so x = 1, 2, 3 checks masks 2, 4, 8 and bit 0 is never
        // looked at by crossFade. Example: decimal = 6 (binary 110) gives true for x = 1 and x =
        // 2, false for x = 3.
        int y = (int) Math.pow(2, x);
        return ((decimal & y) == y);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // Auto-hide after 5000 ms applies only in these layouts. The pending message is removed
        // first, so each new show restarts the timer instead of stacking.
        if ((binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom)) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            // In full screen, dragging is turned off while the controls are visible and turned
            // back on when they hide.
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    private void hideLinkageView() {
        // The linkage view stays up while it is being touched or sits at the bottom.
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || mLinkageViewIsOnTouch || mLinkageViewIsBottom) {
            return;
        }
        binding.linkageView.hideView();
    }

    private void handleAudioOutputStream(byte[] data) {
        // The format is a little-endian int at byte offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int type = mCamera.TK_getAudioInputCodecId(0);
            LogUtil.i("GunBallNewFourActivity", "initAudioFormat() --- audioFormat = " + type);
            // A negative codec id is never applied.
            if (type >= 0)
                mCamera.TK_setAudioInputCodecId(0, type);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed to read the int at offset 0.
        if (data != null && data.length > 3) {
            int res = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(res);
        }
    }

    private void handlerPreview(int result) {
        // 0 means the device accepted the change. mTmpDefinition must hold the requested quality
        // before the request is sent.
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else
            ToastUtil.showToast(getString(R.string.language_code_2684));
    }

    /**
     * Values other than 3, 1, 2 and 6 leave both labels unchanged.
     */
    private void updateQualityUi(int quality) {
        if (quality == 3) {
            binding.tvQuality.setText("FHD");
            binding.tvQuality2.setText("FHD");
        }
        if (quality == 1) {
            binding.tvQuality.setText("HD");
            binding.tvQuality2.setText("HD");
        }
        if (quality == 2) {
            binding.tvQuality.setText("SD");
            binding.tvQuality2.setText("SD");
        }
        if (quality == 6) {
            binding.tvQuality.setText("Auto");
            binding.tvQuality2.setText("Auto");
        }
    }

    private void audioVolumeCallback(Boolean isOpen) {
        // This acts only on the first open report. Later ones are ignored while sound is already
        // on.
        if (isOpen && !binding.getIsOpenSound()) {
            LogUtil.e("GunBallNewFourActivity", "监听成功打开了");

            removeAudioOvertime();//去掉打开声音失败的监听
            binding.setIsOpenSound(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // resultCode 0 is RESULT_CANCELED and -1 is RESULT_OK.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == -1) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == -1 && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            //流量不足返回到该页面时，调查询接口传入ICCID字段
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The CU query needs both UID and ICCID. The CT branch checks both but sends
                    // only the UID.
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            // Live is disabled and listening stops until live play is resumed.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) mDeviceInfo = deviceInfo;
            }
            stopListening(0);
        }
    }

    /**
     * The parameter shadows the field, so the field is reached through this. A null argument
     * leaves everything unchanged.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo == null)
            return;

        this.mDeviceInfo = mDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = this.mDeviceInfo.getUId();
        // In local mode on that platform, flip is requested from the device. Otherwise it comes
        // from the stored flipMirror value.
        if (this.mDeviceInfo.isLocalMode() && this.mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(this.mDeviceInfo) && this.mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(this.mDeviceInfo);

        initIntercomUI();

        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        // Only the first monitor is flipped.
        binding.softMonitor.setFlip(flip);
    }

    /**
     * The first argument is the controller bar height in dp. The second is the side length in dp
     * of the full-screen and HD buttons.
     */
    private void changeFullscreenIconSize(int initApplicationTime, int sp) {
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, initApplicationTime);
        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, sp);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, sp);
        binding.llHd.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, sp);
        binding.llHd.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, sp);
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive after it is closed.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewFourActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }
    }
}
