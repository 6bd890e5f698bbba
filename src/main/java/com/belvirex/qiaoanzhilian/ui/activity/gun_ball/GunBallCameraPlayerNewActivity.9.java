package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public int audioFormat;
    int mWipersType;
    public static WipersDialog wipersDialog;
    private Handler mP2PHandler;
    private Runnable wipersTimeout;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    public boolean isScrenOff, isLivePlay;
    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Intent newIntent;
    private String mDevUID;
    private boolean isDestroyed;
    private int curQuality, mTmpDefinition;
    private boolean isCardBackShow;
    private P2PCommander mP2PCommander;
    PresetFunction mPresetFunction;
    boolean showOverexposure;
    boolean showOverexposureGun;
    private Boolean isTalkSimplex;
    int multipleMotorsType;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    @Override
    protected boolean enableButter() {
        return false;
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void initAudioFormat() {
        // Acts only when the stored format differs from the device's channel-0 input codec.
        // Negative codec ids are never applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int format = mCamera.TK_getAudioInputCodecId(0);
            LogUtil.i("GunBallNewActivity", "initAudioFormat() --- audioFormat = " + format);

            if (format >= 0) {
                mCamera.TK_setAudioInputCodecId(0, format);
            }
        }
    }

    private void destroy_2() {
        // Guarded so a second call does nothing. The flag is set before the teardown steps, so a
        // re-entrant call also returns at once.
        if (isDestroyed){
            return;
        }

        LogUtil.e("GunBallNewActivity", "destroy()---");

        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }

        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        // Set to null after clearing, so paths that null-check this handler stop posting after
        // teardown.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        mPresetFunction.onDestroy();

        // finish() is called only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Always returns true, even for views it doesn't handle, so the touch is consumed and the
     * later ACTION_UP reaches this listener, which is what stops the motor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Each PTZ arrow (first and second lens) maps to its direction command
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_top:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(502, motionEvent);
                break;
            case R.id.img_ptz_bottom_second:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_top_second:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_left_second:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right_second:
                action(502, motionEvent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP do anything; ACTION_MOVE and ACTION_CANCEL are ignored, so a
     * cancelled gesture sends no stop command.
     */
    public void action(int cmd, MotionEvent action) {
        if (action.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (action.getAction() == MotionEvent.ACTION_UP) {
            // Released: stop the motor movement
            stopAddOrSubtract();
            int multipleMotorsType = binding.getMultipleMotorsType();

            // Which stop command is sent depends on the motor type: 0 and 1 share one, 2 uses
            // another, and any other value sends none beyond stopAddOrSubtract().
            if (multipleMotorsType == 0 || multipleMotorsType == 1) {
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }else if (multipleMotorsType == 2){
                mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }
        }
    }

    @Override
    public void queryAliCardFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            if ("E_000_003".equals(error)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // Out of traffic only when the remaining usage is exactly "0" and the network type is "2".
        // The page then goes offline and polling stops; returning here keeps the recovery branch
        // below from running.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);

            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            return;
        }

        // Recovery only happens while the out-of-traffic overlay is showing. It reconnects and
        // restarts the flow package polling that was cancelled above.
        if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
//            连接
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            if ("E_000_003".equals(error)) {
                tokenErrorToLogin();
            }
        }
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // The controls show only after both lenses have reported. Both flags are reset so this
        // runs once per start of playback.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();

            showMediaController();
        }
    }

    private void handleConnected(int deviceIndex) {
        LogUtil.i("GunBallNewActivity", "通道连接，handleConnected, avChannel = " + deviceIndex);
        // Channel 0 feeds the first monitor. Any other index feeds the second.
        boolean bFirst = deviceIndex == 0;
        startShow(bFirst);
    }

    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);

        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean bFirst) {
        if (bFirst) {
            mCamera.TK_startShow(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    private void stopShow() {

        // Clears both readiness flags so that singleMonitorAnalysisSuccess() waits for both lenses
        // again after the next start.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;

        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    private void handleSDCardCallback(byte[] data) {

        // Each read has its own try block, so an array too short for the model bytes still lets
        // the status at byte 48 be read. An array shorter than 49 bytes throws inside the try and
        // is only logged.
        try {
            byte[] deviceModel = new byte[16];
            System.arraycopy(data, 0, deviceModel, 0, deviceModel.length);
            LogUtil.i("GunBallNewActivity", "设备信息：设备型号：" + MainUtil.getString(deviceModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte sdRecStatus = data[48];
            // Only status value 1 goes on to the file system check.
            if (sdRecStatus != 0) {
                if (sdRecStatus == 1) {
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {
        try {
            byte sdFilesystem = data[49];
            byte sdFormatStatus = data[50];
            byte sdNickName = data[51];
            // The dialog opens only for file system value 3 on the user's own device. Confirming
            // opens the SD card page with the device entity and info.
            if (sdFilesystem == 3) {
                if (mDeviceInfo.selfDevice()){
                    NormalDialog dialog = NormalDialog.getInstance();
                    dialog.showFunctionDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_2714), getString(R.string.language_code_483), getString(R.string.language_code_139), true);
                    dialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(this, NewSDCardActivity.class);
                        startActivity(intent);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        // Reads bytes 4 to 7 as a little-endian int.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);

        initAudioFormat();
    }

    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed for the little-endian int at offset 0. Shorter or null
        // payloads are ignored without a toast.
        if (data != null && data.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
    }

    private void handlerPreview(int result) {
        // 0 means the device accepted the requested definition
        if (result == 0) {
            // mTmpDefinition must hold the requested definition before the request is sent. It
            // becomes current only when the device accepts.
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Only codes 1, 2, 3 and 6 change the label. Any other value leaves the previous text.
     */
    private void updateQualityUi(int quality) {
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.language_code_422));
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.language_code_423));
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.language_code_425));
        }
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.language_code_2359));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo localDevice) {
        // Events for other devices are ignored. The incoming object replaces the current one
        // rather than being merged.
        if (!mDeviceInfo.getDeviceid().equals(localDevice.getDeviceid())) {
            return;
        }

        this.mDeviceInfo = localDevice;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean mirror) {
        binding.softMonitor.setFlip(mirror);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ," + "resultCode = " + resultCode);

        if (requestCode == 2) {
            // Result code 0 (RESULT_CANCELED) from request 2 closes this page.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {

                        // Carrier CU is re-queried through the flow package presenter. CT needs
                        // both UID and ICCID but passes only the UID.
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {

                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {

                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {

            LogUtil.i("GunBallNewActivity", "从卡回放页面回来");

            // Back from card playback: live is disabled, the returned device info is kept if
            // present, and listening on channel 0 stops.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo mDeviceInfo =(NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mDeviceInfo != null) {
                    this.mDeviceInfo = mDeviceInfo;
                }
            }
            stopListening(0);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo localDevice) {
        // A null result is ignored and keeps the current device info.
        if (localDevice == null) {
            return;
        }
        mDeviceInfo = localDevice;
        MainPageHelper.updateNewDeviceInfo(localDevice);
        mDevUID = mDeviceInfo.getUId();

        // A local-mode device on the Belvirex platform is asked for its flip state. Others use the
        // stored flip value, forced off where image flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        mPresetFunction.setDeviceInfo(localDevice);

        // Cruise settings for both lenses are pushed only for motor type 2.
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
    }

    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mCamera.TK_sendIOCtrlToChannel(0, 805306421, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
                // The wiper timeout fires 10 s after each command unless removed first. The chosen
                // type is kept in mWipersType.
                mLocalHandler.postDelayed(wipersTimeout,10000);
            }
        });
    }

    private void changeFullscreenIconSize(int linVideoContent2Height, int qualityAndFullscreenDp) {
        // Sizes are given in dp and converted to pixels. The params are changed in place and take
        // effect on the next layout pass.
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, linVideoContent2Height);

        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);

        binding.llQuality.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);
        binding.llQuality.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);

        // Ignored unless this page is on top and the four-view mode is off.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (binding.getFourSelected()) {
            return;
        }

        LogUtil.i("GunBallNewActivity","手机是否息屏，"+" = "+"event.isScrenOff:"+event.isScrenOff+"  event.isScrenStatus:"+event.isScrenStatus);
        // Screen events are handled apart from network events. Screen off always disconnects.
        // Screen on reconnects, after a 100 ms delay, only when the app is not in the foreground
        // and no live play is running.
        if (event.isScrenStatus) {
            if (event.isScrenOff) {  //息屏情况下，直接断开连接
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("GunBallNewActivity", "监听--息屏断开");
                }
            } else {
                if (BelvirexApplication.appInForeground) {
                    return;
                }
                LogUtil.e("GunBallNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                if (!isLivePlay) {
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        this.onResume();
                    }, 100);
                }
            }
            return;
        }

        // While the app is in the foreground, a network change only sets a flag and does not
        // reconnect here.
        if (BelvirexApplication.appInForeground) {
            BelvirexApplication.isNetChangeAppInForeground = true;
            return;
        }

        if (event.isConnected) {
            if (mCamera != null) {
                mCamera.TK_disconnect();
                // Disconnects first, then after 100 ms reinitialises the IOTC socket and re-runs
                // onResume() so the connection is rebuilt on the new network.
                mP2PHandler.postDelayed(() -> {
                    ComponentManager.isHasBeenSocketInit = true;
                    IOTCAPIs.IOTC_ReInitSocket(0);
                    LogUtil.e("dbg", " 1111111111 000000 netChange");
                    this.onResume();
                }, 100);
            }
        }
    }

    private void crossFade(int type) {
        // 2: ball lens, 4: gun lens, 6: both
        if (type == 2 || type == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure
                    .animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }

        if (type == 4 || type == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun
                    .animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);

        // The old auto-hide message is removed before a new one is posted, so repeated shows
        // restart the 5 s timer instead of stacking. Auto-hide applies only in full screen or when
        // the linkage view is at the bottom.
        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            // Dragging is off in full screen while the controls are visible. hideMediaController()
            // turns it back on.
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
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
        // The linkage view stays visible while it is touched or docked at the bottom.
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private Runnable mAudioStartOvertime;
    Runnable queryFlowPkgRunnable;
    protected WeakReferenceHandler mLocalHandler;

    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i("GunBallNewActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean isPlayerHistoryAudio) {
        // Acts only on the first confirmation while sound is off. It cancels the start timeout and
        // marks sound open, and later calls do nothing.
        if (isPlayerHistoryAudio && !binding.getIsOpenSound()) {
            LogUtil.e("GunBallNewActivity", "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }
}
