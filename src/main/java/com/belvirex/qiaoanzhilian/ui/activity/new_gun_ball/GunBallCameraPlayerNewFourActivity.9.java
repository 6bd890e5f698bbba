package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    protected static final int MSG_RECORD_SHOW = 0x200;
    private static final String TAG = "GunBallNewFourActivity";
    private String authKey;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    // 是否正在执行说话操作
    private boolean mSpeaking = false;
    private int curQuality = 0;

    private String mDevUID;

    int times = 0;
    Runnable queryFlowPkgRunnable;
    private boolean isBindDevice = false;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int retryCount = 0;



    protected WeakReferenceHandler mLocalHandler;
    private boolean isOnTouchCall = false;


    private StatusManager mStatusManager;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private boolean mIsInit = false;
    private PlayLoadingView mPlayerLoadingView;
    private SelectQualityPopup selectQualityPopup;
    private boolean isLocalMonitor;
    private SelectQualityPopup1 selectQualityPopup1;

    // 录像计时线程
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Returns before touching anything when mP2PHandler is null, so the recording flag and timer
     * thread are left as they were.
     */
    private void stopRecording(boolean showToast) {
        if (mP2PHandler == null) return;
        mLocalHandler.removeMessages(MSG_RECORD_SHOW);
        try {
            // Only streams whose recording started successfully are stopped. An exception here is
            // swallowed so the UI reset below still runs.
            if (recordBallSuccess) {
                stopRecordBall();
            }

            if (recordGunSuccess) {
                stopRecordGun();
            }

            if (recordGun2Success) {
                stopRecordGun2();
            }

            if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2187).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);
        // join() blocks the caller until the timer thread exits. If it is interrupted, the field
        // keeps the old thread.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        binding.setRecording(false);
    }

    private Runnable mAudioStartOvertime;

    protected void changeSoundVolume(boolean enable) {
        // Toggles from the current sound state. enable only controls the toast.
        if (binding.getIsOpenSound()) {
            if (enable) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (enable) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera camera, int channel, boolean bPlayback) {
        LogUtil.i(TAG, "开始监听, avChannel = " + channel + ", isListening = " + bPlayback);
        camera.TK_startSoundToPhone(channel, bPlayback);
        // The 5000 ms start timeout is armed only when mAudioStartOvertime is set.
        // removeAudioOvertime cancels it.
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    protected void stopListening(int channel) {
        LogUtil.i(TAG, "停止监听");
        runOnUiThread(() -> {
            // The sound-off flag is cleared 1 s after the stop request and only when mP2PHandler
            // exists. Without the handler, isOpenSound stays true.
            mCamera.TK_stopSoundToPhone(channel);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setIsOpenSound(false);
                }, 1000);
            }
        });
    }

    public void qualityClick(View view) {
        selectQuality();
    }

    public void soundClick(View view) {
        // Acts only when interruptOverClick returns true.
        if (CommonUiHelper.interruptOverClick()) {
            changeSoundVolume(true);
        }
    }

    public void voiceIntercom(boolean isSpeakingBySelf) {
        LogUtil.i(TAG, "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isSpeakingBySelf) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopSpeaking();
            } else {
                // The whistling-noise dialog appears once, only for a user-started talk outside a
                // touch call. That tap does not start talking, because showWhistlingNoiseDialog
                // stores false for the preference.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isSpeakingBySelf) {
                    showWhistlingNoiseDialog();
                } else {
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        if (isSpeakingBySelf) {
                            ToastUtil.showToast(getString(R.string.language_code_2432));
                        }
                        startSpeaking();
                    } else {
                        // Without audio permission, a touch call is abandoned and the intercom UI
                        // returns to the device's own simplex setting.
                        if(isOnTouchCall){
                            isOnTouchCall = false;
                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2432), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 开启说话
     */
    @PermissionUtil.PermissionHelper(requestCode = 2, permissionResult = true)
    private void startSpeaking() {
        // isTalkSimplex is a boxed Boolean unboxed here, so it must be assigned before any talk
        // path runs. Simplex devices do not start sending audio from here.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }

    /**
     * 关闭说话
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            // Ending a touch call restores isTalkSimplex from the device config before rebuilding
            // the intercom UI.
            if(isOnTouchCall){
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i(TAG, "---onPause");
        isOnTouchCall = false;
        // In four-view selected mode the streams keep running through the pause. Otherwise all
        // three channels are stopped and detached, and mIsInit is cleared so onResume registers
        // the listener again.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();

        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
        // onDestroy also calls destroy_2, so when finishing it can run twice.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            // In four-view mode, cards are reloaded only in full screen after ComponentManager
            // reports a disconnect.
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        startLiveTimeOut();

        if(binding.getFullScreen()){
            // Full screen resets the window order to channels 0, 1, 2 and relabels each window.
            windowChannel = new int[]{0, 1,2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));

            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
    }

    private void reloadFourCamera(){
        for(int i=0;i<mCameraList.size();i++){
            FourCameraBean cameraBean = mCameraList.get(i);
            // Null entries are skipped but indexes still match mCameraList positions.
            if(cameraBean != null) {
                fourAdapter.updateData(cameraBean,i);
            }
        }
    }

    private Boolean isTalkSimplex;

    /**
     * 更新对讲ui
     */
    private void updateSpeakingUI(final boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. Does nothing without device info, and simplex devices
                // keep their intercom UI unchanged.
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void selectQuality() {
        if (binding.getFullScreen()) {
            // Each popup is built once and cached, so the auto-clarity option is read only at
            // creation. The full-screen popup is anchored to the decor view.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((v, position, definition) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(definition);
                });
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((v, position, definition) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(definition);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    private void setCameraQuality(int quality) {
        // Only 1, 2, 3 and 6 reach the device. Any other value is only stored in mTmpDefinition.
        // curQuality is not changed here.
        if (quality == curQuality) return;
        mTmpDefinition = quality;
        if (quality == 3) {
            setPreviewDefinition(3);
        }
        if (quality == 1) {
            setPreviewDefinition(1);
        }
        if (quality == 2) {
            setPreviewDefinition(2);
        }
        if (quality == 6) {
            setPreviewDefinition(6);
        }
    }

    private int mTmpDefinition;

    public void setPreviewDefinition(int definition) {
        // In four-view selected (not full-screen) mode, all channels are stopped, the definition
        // is sent on channel 0, and display restarts 500 ms later.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2830));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stopShow(2);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        if (mP2PHandler != null) {
            // Removing the runnable first makes quick successive changes collapse into one pending
            // restart.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private final Runnable changeQualityRunnable;

    /**
     * 查询套餐
     */
    private void queryFlowPkg() {
        // A query needs both UID and ICCID. Each successful query posts queryFlowPkgRunnable again
        // after 600000 ms (10 minutes). Devices that are neither a CU query device nor "CT" are
        // never queried.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times counts the queries sent and is passed to the presenter.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        }
    }

    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;

        // Replaces the intent's copy with the first list entry whose UID matches, ignoring case.
        // If nothing matches, the intent copy and the current mCamera are kept.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo device = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(device.getUId())) {
                mDeviceInfo = device;
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // Without device info the activity finishes at once.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private Handler mP2PHandler;

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // The live loading timeout fires after 30000 ms (30 s).
            mP2PHandler.postDelayed(timeoutRunnable, 30000);
        }
    }

    Runnable timeoutRunnable;

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    int status;
    private boolean isTomeout = false;

    private void startLiveTimeOut() {
        // Skipped without an auth key or in four-view selected mode. After 25 s, the activity is
        // marked as timed out and goes to sleep if status is still 0.
        if (TextUtils.isEmpty(authKey)) return;
        if (binding.getFourSelected()) return;
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e(TAG, "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    private void setTimeout() {
        // Resets retries, then stops display and session on channels 0 to 2 before showing
        // offline.
        retryCount = 0;

        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        mCamera.TK_stopShow(2);
        mCamera.TK_stop(2);
        hideSleepStateUI();
        setOffline();
    }

    Runnable wakeRunnable;

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            // Also cancels any pending wake attempt.
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 设置直播状态
     *
     * @param liveEnable 直播是否可用，true：已开始直播，false：已暂停
     */
    private void setLiveStatus(boolean liveEnable) {
        mStatusManager.setupLivingStatus(liveEnable);
        binding.setLiveEnable(liveEnable);
        binding.cameraOptionView.setLiveStatus(liveEnable, mDeviceInfo);
    }

    /**
     * 显示加载中ui，隐藏播放键和离线提示
     */
    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // Removing before posting keeps only one loading countdown pending.
        removeLivingCountDown();
        startLivingCountDown();
        // 隐藏按钮
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean isIdle) {
        runOnUiThread(() -> {
            // Runs on the UI thread. The four-view selected layout is left untouched.
            if (binding.getFourSelected()) {
                return;
            }

            mPlayerLoadingView.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (isIdle) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 处理对讲回调
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i(TAG, "对讲回调 ret = " + ret);
        // A negative ret means talk failed to start.
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // 开启对讲成功
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(mCamera, 0, true);
            }
        }
    }

    /**
     * 网络变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        // Reacts only while this activity is on top and not in four-view selected mode. It calls
        // onResume and onPause directly to restart or stop the streams.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (binding.getFourSelected()) {
            return;
        }

        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (binding.getLiveEnable()) return;
        // Ignores connection events during the first 3000 ms after loadTime, and while live is
        // already enabled.
        if (System.currentTimeMillis() - loadTime < 3000) return;
        boolean connected = event.getStatus();
        LogUtil.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i(TAG, "network = " + network);
            // NetWorkUtil codes 0 and 1 count as having a network. The camera is then disconnected
            // and onResume retried 1 s later.
            boolean hasNetwork = (network == 0) || (network == 1);
            if (hasNetwork) {
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(GunBallCameraPlayerNewFourActivity.this::onResume, 1000);
                }
            }
        }
    }

    /**
     * While recording, the first call only stops the recording and schedules finish() again after
     * 1 s with the flag cleared, so the second call reaches super.finish(). If mP2PHandler is
     * null, the activity does not finish.
     */
    @Override
    public void finish() {
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }
}
