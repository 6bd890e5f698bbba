package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.AVAPIs;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewFourBinding binding;

    private ThreadTimer mThreadShowRecordTime;

    //引导页
    private int usableScreenHeight;
    private int playerHeight;


    private Handler mP2PHandler;

    private StatusManager mStatusManager;

    private boolean isTomeout;

    private PlayLoadingView mPlayerLoadingView;
    protected WeakReferenceHandler mLocalHandler;

    Runnable timeoutRunnable;


    private int mTmpDefinition;

    //视频的类型
    private PlayerStatus.VideoType mVideoType;

    private P2PCommander mP2PCommander;

    private int mPlaybackState;//当前播放状态

    int status;

    private String authKey;

    private String gmtTimeZone;
    private int isDayLightTime;
    private DateFormat dateFormat;
    private ArrayList<RingTypeBean> ringTypeList;
    private TimeRuleUtil timeRuleUtil;
    private boolean mIsInit;
    private final Runnable changeQualityRunnable;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private String mDevUID;
    private boolean mIsSDCardReady;//SD卡是否就绪
    private boolean mIsSDCardNotDetected;//标志没有插入SD卡。
    private String searchDate;

    private Calendar mCalendar;

    /**************************************** 流量卡部分 **************************************************/
    protected boolean sharedDeviceCanPlaybackVideo;      // 当前分享设备是否被授予回放权限
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;


    /*************************************** 一些常用开关 **************************************************/
    boolean netWorkIsTure;
    private boolean isBindDevice;
    private boolean isLocalMonitor;
    private boolean isExit;
    private Runnable mAudioStartOvertime;

    private void stopAllEvent() {
        initRecord();
    }

    private void stopRecording() {
        // A null mP2PHandler means onDestroy has already run, so nothing is stopped.
        if (mP2PHandler == null)
            return;
        mLocalHandler.removeMessages(512);
        try {
            stopRecordBall();
            stopRecordGun();
            stopRecordGun2();
            ToastUtil.showToast(getText(R.string.language_code_269).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join() waits for the timer thread to exit before the reference is dropped, so it
                // cannot update the UI afterwards.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    protected void changeSoundVolume(boolean isClicked) {
        // State 2 blocks sound toggling and shows a notice instead.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }

        // Toggles from the current sound flag. isClicked only controls whether a toast is shown.
        if (binding.getIsOpenSound()) {
            if (isClicked) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (isClicked) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera camera, int channel, boolean isInnerStart) {
        Log.i("GunBackNewFourActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        // The audio buffer is cleared before starting, so old audio on the channel is not played.
        AVAPIs.avClientCleanAudioBuf(channel);
        camera.TK_startSoundToPhone(channel, isInnerStart);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }

        if (mP2PHandler != null) {
            // Arms a 5 s audio-start timeout, which removeAudioOvertime cancels.
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i("GunBackNewFourActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    protected void stopListening(int avChannel) {
        Log.i("GunBackNewFourActivity", "停止声音监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(avChannel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else {
                if (mP2PHandler != null) {
                    // Outside state 1 the sound flag is cleared only after 1 s.
                    mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        Log.v("GunBackNewFourActivity", "---onPause");
        mIsInit = false;

        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // Only states 1 and 3 send command 0 to the device. Other playback states need nothing
            // sent.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
        } else {
            // Live mode: stop all three channels and detach all three monitors so no view keeps
            // rendering in the background.
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stopShow(2);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
        }

        isTomeout = false;
        hideSleepStateUI();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("GunBackNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        // Live play starts only on a fresh resume with an SD card that is detected and ready.
        // mIsInit is then cleared, so the next resume starts again.
        if (!mIsInit && !mIsSDCardNotDetected && mIsSDCardReady) {
            showPlayerDefaultBg();
            livePlayClick(false, true);
        }
        mIsInit = false;
        startLiveTimeOut();
    }


    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewDeviceInfo deviceInfo = mDeviceInfo;
            }
        });
    }

    private int curQuality;

    private void setCameraQuality(int quality) {
        // Picking the current quality does nothing. Values outside 1–3 only update mTmpDefinition.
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
    }


    public void setPreviewDefinition(int previewDefinition) {
        if (mCamera != null) {
            setupLoadingWidget();
            // Channel 0 display is stopped and detached before the stream request, so frames of
            // the old quality are not drawn.
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) previewDefinition);
        }
        if (mP2PHandler != null) {
            // Removing the pending runnable first means quick successive changes run
            // changeQualityRunnable once, 500 ms after the last one.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    Runnable queryFlowPkgRunnable;
    int times;

    private void queryFlowPkg() {
        // Both carriers need a UID and an ICCID. Each query re-posts itself every 10 min (10 * 60
        // * 1000 = 600000 ms). Other carriers are never polled.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//是联通设备，使用联通卡
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times counts the CU queries made and is passed to the presenter.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//是电信设备，使用阿里卡
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }


    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        // 更新Info, 因为在返回时, 可能需要展示最新的设备信息.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            // Match is case-insensitive and the first match wins. With no match, mDeviceInfo and
            // mCamera stay as they were.
            if (mDevUID.equalsIgnoreCase(info.getUId())) {
                mDeviceInfo = info;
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
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // Without device info the screen cannot work, so it closes at once.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Without an authKey no sleep timeout is armed. Each call posts a new anonymous Runnable,
     * which only onDestroy's removeCallbacksAndMessages can cancel.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    Log.e("GunBackNewFourActivity", "设备是否休眠：" + status);
                    // After 25 s, status 0 is treated as the device sleeping.
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }


    private void setTimeout() {

        mCamera.TK_stop(0);
        mCamera.TK_stop(1);
        mCamera.TK_stop(2);
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);

        hideSleepStateUI();
        setOffline();
    }

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }


    //  === 动态隐藏各个视图  === //

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The pending timeout is removed before a new one is posted, so only one 25 s countdown is
        // active at a time.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }


    private void setupIdleUI(boolean isForcePlayLive) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (isForcePlayLive) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }


    private void isShowGuide() {
        // The flag is cleared on the first check even when the screen is not small, so the guide
        // can appear at most once, only on that first check.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        // Small means fewer than three player heights fit, e.g. player 600 px, usable 1700 px:
        // 1700 < 1800, so small.
        return usableScreenHeight < playerHeight * 3;
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }


    protected void handleGetPlaybackListMsg() {
        Log.i("GunBackNewFourActivity", "获取所有录像信息");

        // A pending 517 message is dropped so the list is not fetched twice.
        mLocalHandler.removeMessages(517);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        try {
            Date curDate = new Date(System.currentTimeMillis());
            // The search date is the device's local date, not the phone's. Near midnight the two
            // can fall on different days.
            Date deviceDate =  CommonUtil.transformTime(curDate, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);

            String currentDate = MainUtil.getLocalDate(deviceDate.getTime());
            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);

            mCalendar.setTime(deviceDate);
            Log.i("GunBackNewFourActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            // The first query covers all events (type 0). The loop then adds one query per ring
            // type, skipping the all-events code so it is not fetched twice.
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int index = 0; index < ringTypeList.size(); index++) {
                    if (ringTypeList.get(index).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(index).getId()), mDeviceInfo);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i("GunBackNewFourActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;
        if (event.isConnected) {
            // Lifecycle methods are called directly so that a network change tears down or
            // restarts playback just as leaving or returning to the screen would.
            onResume();// 设备恢复在线状态的时候，连接设备
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Only the foreground activity reacts. interruptOverClick also throttles repeated events,
        // so a burst of disconnects triggers one reconnect.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        Log.e("GunBackNewFourActivity", "connected = " + connected);
        if (!connected) {
            int networkType = NetWorkUtil.getNetWorkInfo(this);
            Log.i("GunBackNewFourActivity", "network = " + networkType);
            // Reconnect only for network types 0 and 1: drop the session, then run onResume after
            // 1 s so the device is connected again.
            if (networkType == 0 || networkType == 1) {
                mCamera.TK_disconnect();
                // 重新连接设备
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }


    @Override
    public void finish() {
        // Three exit paths: leave playback for live first, wait for a recording to be saved, or
        // return the device info to the caller and close.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            Log.e("GunBackNewFourActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            // 由于finish是异步的, 如果想先切回直播, 再销毁Activity, 那么在finish之前, 就要切回直播模式.
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord();
            // 延迟调用finish
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    // 等录像保存完成，再修改录像状态
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            // The caller receives mDeviceInfo, which findDeviceAndCameraById may have replaced
            // with the newer entry from the device list.
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Handlers are cleared and mP2PHandler is nulled, so later posts are skipped by their null
        // checks.
        super.onDestroy();
        timeRuleUtil.destroy();
        // 关闭回声消除
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
        }
        return true;
    }

    public void action(int command, MotionEvent event) {
        // Press starts continuous PTZ movement for the command and release stops it. Other actions
        // such as MOVE are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null) {
            if (response.getFlow_card_info() != null) {
                if (response.getFlow_card_info().size() > 0) {
                    String rest_of_flow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                    // The card counts as exhausted only when rest_of_flow is exactly "0.0" and the
                    // network type is "2". Only the first card entry is checked.
                    if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType()) ) {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        onPause();
                        // 流量用尽，设置设备离线
                        setOffline();
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        // Polling stops while out of traffic. It restarts from the else branch
                        // once a later response shows flow again.
                        mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                    } else {
                        // Recovery happens only if the out-of-traffic view is showing, which means
                        // this device was stopped for traffic earlier.
                        if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)) {
                            try {
                                mDeviceInfo.setLeftUsage(rest_of_flow);
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(false, true);
                                // 重新请求流量卡数据
                                queryFlowPkg();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


    public void getVideoEventList(long startTime, int eventType, int ringTime, String date, boolean local) {
        Log.i("GunBackNewFourActivity", "开始搜索回放文件，开始时间戳: " + startTime + ", eventType: " + eventType);
        if (mDeviceInfo != null) {
            // 本地连接或自有设备时，可以回放
            if (local || mDeviceInfo.selfDevice()) {
                getVideoData(startTime, eventType, ringTime);
            } else {
                // 分享设备，根据深度权限判断
                if (sharedDeviceCanPlaybackVideo) {
                    getVideoData(startTime, eventType, ringTime);
                }
            }
        }
    }

}
