package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected WeakReferenceHandler mLocalHandler;
    private int curQuality;
    //is communication simplex
    private Boolean isTalkSimplex;

    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    protected boolean mRecording;
    private boolean mSpeaking;

    private int mTmpDefinition;

    private String mDevUID;
    private boolean isBindDevice;

    private Intent newIntent;

    int times;
    private boolean isOnTouchCall;
    private boolean isLocalMonitor;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private boolean mIsInit;
    private Handler mP2PHandler;
    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    private ThreadTimer mThreadShowRecordTime;
    private boolean isTomeout;
    public boolean isLivePlay;
    public boolean isScrenOff;
    private String authKey;
    private int fourAvChannel;
    int status;
    private int retryCount;
    Runnable wakeRunnable;
    private Runnable mAudioStartOvertime;
    private final Runnable changeQualityRunnable;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;

    /**
     * The early return also skips resetting mRecording and the recording UI, so both stay as they
     * were while mP2PHandler is null.
     */
    private void stopRecording(boolean showToast) {
        if (mP2PHandler == null) {
            return;
        }
        // Pending message 512 on the local handler is dropped before the record streams are
        // closed.
        mLocalHandler.removeMessages(512);
        try {
            // In the normal split view both lenses record, so both are stopped. On a binocular
            // device in four-view, fourAvChannel picks one: 0 stops the ball stream and any other
            // value stops the gun stream. Every other four-view case stops only the ball stream.
            if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                stopRecordBall();
                stopRecordGun();
            } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else {
                    stopRecordGun();
                }
            } else {
                stopRecordBall();
            }
            LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result
                    + " ,recordGun2Result = " + recordGun2Result);
            // If none of the three record results is true, the failure text is shown whatever
            // showToast says.
            if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                ToastUtil.showToast(getText(R.string.language_code_2690).toString());
            } else if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_269).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached even if stopping threw, so the flag and the UI are always reset.
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // The timer thread is joined before its reference is dropped. If the join is
                // interrupted, the reference is kept.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    protected void changeSoundVolume(boolean showToast) {
        if (binding.getIsOpenSound()) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera camera, int mIndex, boolean isListening) {
        LogUtil.i("GunBallNewActivity", "开始监听, avChannel = " + mIndex + ", isListening = " + isListening);

        camera.TK_startSoundToPhone(mIndex, isListening);
        //监听启动超时检测
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            // If no audio arrives within 5000 ms, mAudioStartOvertime runs on mP2PHandler.
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    protected void stopListening(int mIndex) {
        LogUtil.i("GunBallNewActivity", "停止监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(mIndex);
            if (mP2PHandler != null) {
                // The sound flag is cleared 1 s after the stop request. With no mP2PHandler it is
                // not cleared here.
                mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
            }
        });
    }

    public void voiceIntercom(boolean showToast) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopSpeaking();
            } else {
                // The noise warning shows only once, because showWhistlingNoiseDialog stores
                // false. On that first tap talk does not start. It is skipped for one-touch calls
                // and for calls without a toast.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && showToast
                        && !mSpeaking) {
                    showWhistlingNoiseDialog();
                    return;
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                        getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.language_code_2432));
                    }
                    startSpeaking();
                } else if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), 0);
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // isTalkSimplex is a Boolean unboxed here, so it must be assigned before this runs.
        // Simplex devices never start sending audio from here.
        if (!isTalkSimplex) {
            mSpeaking = true;
            LogUtil.i("GunBallNewActivity", "开始对讲");
            mCamera.TK_startSoundToDevice(0);
        }
    }

    protected void stopSpeaking() {
        // Does nothing if no talk is active, so calling it twice is harmless.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewActivity", "---onPause");
        // In four-view selection the streams keep running across pause.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        //停止所有事件
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeTryConnect();
        removeLivingCountDown();

        // Cleared so the next onResume registers the listener again and restarts playback.
        mIsInit = false;
        // Channels 0 and 1 are both stopped and both monitors detached, because the gun and ball
        // views play at the same time.
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
        // destroy_2 also runs from onDestroy, so a finishing activity reaches it twice.
        if (isFinishing()) {
            destroy_2();
        }
    }

    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        cancelFullScreenPre();
        updateDeviceInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("GunBallNewActivity", "onNewIntent");
        if (intent != null) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mDeviceInfo = newDeviceInfo;
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }
        // Without device info the player cannot run, so the activity closes.
        if (null == mDeviceInfo) {
            GunBallCameraPlayerNewActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            // Four-view cameras reload only when in full screen and ComponentManager reports a
            // disconnect.
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i("GunBallNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            //播放初始的画面占位图
            showPlayerDefaultBg();
            // A sleeping device is woken through the wake button's own click path instead of
            // starting playback directly.
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                LogUtil.e("GunBallNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                if (isScrenOff) {
                    isLivePlay = true;
                }
                livePlayClick(true);
            }
        }
        // Cleared after every resume, so the next resume takes the full start path unless
        // something sets it in between.
        mIsInit = false;
        startLiveTimeOut();

        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    private void reloadFourCamera() {
        // Null entries are skipped but indexes are kept, so adapter positions match mCameraList.
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean fourCameraBean = mCameraList.get(i);
            if (fourCameraBean != null) {
                fourAdapter.updateData(fourCameraBean, i);
            }
        }
    }

    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                // Simplex devices keep their intercom UI unchanged here.
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }


    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }



    //set reslove
    void selectQuality(NewDeviceInfo newDeviceBeanById) {
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {

                selectQualityPopup1 = new Cam720LandSelectQualityPopup(this);
                selectQualityPopup1.setOnItemClickListener((view1, postion, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
            }

            // The landscape popup sets the auto option on every show. The portrait popup below
            // sets it only when first built.
            if (DeviceConfig.supportClarityAuto(newDeviceBeanById)) {
                selectQualityPopup1.isAuto(true);
            } else {
                selectQualityPopup1.isAuto(false);
            }
            selectQualityPopup1.showAndSelect(curQuality, binding.llQuality);
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new Cam720SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view12, postion, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(newDeviceBeanById)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);

        }

    }


    private void setCameraQuality(int quality) {

        // A repeat of the current quality sends no request. Only 1, 2, 3 and 6 reach
        // setPreviewDefinition; other values are only stored in mTmpDefinition.
        if (quality == curQuality) {
            return;
        }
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

    public void setPreviewDefinition(int mTmpDefinition) {
        // A selected but not full-screen four-view tile restarts through startShow after 500 ms,
        // without the loading widget or changeQualityRunnable.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2541));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) mTmpDefinition);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_stopShow(1);
            binding.softMonitor2.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) mTmpDefinition);
        }
        if (mP2PHandler != null) {
            // Removing before posting means a burst of changes yields one run, 500 ms after the
            // last one.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }


    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times goes up on every query and is passed to the presenter.
                times = times + 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // The query repeats every 10 * 60 * 1000 = 600000 ms (10 minutes).
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            // The CT branch also requires an ICCID, though it sends only the UID.
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }

        }

    }




    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            // Matching ignores case and the first hit wins. With no hit, the earlier mDeviceInfo
            // and mCamera are kept.
            if (mDevUID.equalsIgnoreCase(newDeviceBean.getUId())) {
                mDeviceInfo = newDeviceBean;
                break;
            }
        }
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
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
            isOnTouchCall = getIntent().getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        if (null == mDeviceInfo) {
            GunBallCameraPlayerNewActivity.this.finish();
        }

    }

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // 25 * 1000 = 25000 ms until timeoutRunnable fires.
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }


    private void startLiveTimeOut() {
        // No sleep timer runs without an authKey or in four-view selection.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            // This anonymous runnable is not kept, so removeCallbacks cannot cancel it. Each
            // resume posts another. It sleeps the device only when status is 0.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    private void setTimeout() {
        // The retry count restarts so the next connection attempt starts fresh. Both channels are
        // stopped.
        retryCount = 0;
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean show) {
        mStatusManager.setupLivingStatus(show);
        binding.setLiveEnable(show);
        binding.cameraOptionView.setLiveStatus(show, mDeviceInfo);
    }

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The old countdown is removed before a new one starts, so only one timeout is pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(false);
    }

    private void setupIdleUI(boolean showPlay) {
        // This runs on the UI thread because callers may be on P2P threads. Four-view selection
        // leaves the tiles as they are.
        runOnUiThread(() -> {
            if (binding.getFourSelected()) {
                return;
            }
            mPlayerLoadingView.setVisibility(View.GONE);
            showDeviceOffline(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlay) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }


    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        // A negative ret means talk failed. The flag and the UI both go back to idle.
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {

            // For simplex devices mSpeaking stays unchanged and listening is not started.
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                //对讲成功后启动监听
                startListening(mCamera, 0, true);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        binding.getFourSelected();
    }

    @Override
    public void finish() {
        LogUtil.e("GunBallNewActivity", "finish() mRecording = " + mRecording);
        // While recording, closing is delayed: the recording is stopped, then finish is retried
        // after 1 s with mRecording cleared. With no mP2PHandler, finish does nothing while
        // recording.
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Connection events are ignored unless this is the top activity, the click throttle allows
        // it, live view is off, and at least 3000 ms have passed since loadTime.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        if ((System.currentTimeMillis() - loadTime) < 3000) {
            return;
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewActivity", "connected = " + connected);
        if (!connected) {
            LogUtil.i("GunBallNewActivity", "network = " + NetWorkUtil.getNetWorkInfo(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

}
