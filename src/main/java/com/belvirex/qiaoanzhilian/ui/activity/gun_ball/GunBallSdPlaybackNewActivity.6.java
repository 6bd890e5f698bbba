package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.AVAPIs;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener,
        QueryFlowPkgView,
        QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;
    private boolean isBindDevice;
    private int mTmpDefinition;
    private String mDevUID;
    private StatusManager mStatusManager;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private ThreadTimer mThreadShowRecordTime;
    private boolean isLocalMonitor;
    private String authKey;
    private PlayLoadingView mPlayerLoadingView;
    private boolean mIsInit;
    private Handler mP2PHandler;
    private ArrayList<RingTypeBean> ringTypeList;
    private boolean isExit;
    protected WeakReferenceHandler mLocalHandler;
    private Calendar mCalendar;
    private int isDayLightTime;
    private String searchDate;
    private String mDate;
    private String gmtTimeZone;
    private DateFormat dateFormat;
    private P2PCommander mP2PCommander;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private boolean isTomeout;
    private boolean isTkStopShow;
    private boolean isClickPause;
    int status;
    private int retryCount;
    private int curQuality;
    protected boolean mRecording;
    private int mPlaybackState;

    public void messageClick(View view)
    {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }
    public void cloudClick(View view)
    {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }


    /**
     * Ball and gun recordings start independently. Each callback stores its own success flag, and
     * stopRecording checks those flags to decide which lens to stop.
     */
    private void startRecord() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        recordBall(!isPlayBackFast, success -> {
            recordBallSuccess = success;
            recordResultDeal(2);
        });

        recordGun(!isPlayBackFast, success -> {
            recordGunSuccess = success;
            recordResultDeal(2);
        });

    }

    protected void initRecord(boolean showTost) {

        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(showTost);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
    }


    /**
     * With no mP2PHandler nothing is stopped and mRecording stays true.
     */
    private void stopRecording(boolean hasRecorded) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);
        if (recordBallSuccess) {
            stopRecordBall();
        }

        if (recordGunSuccess) {
            stopRecordGun();
        }

        // A toast reports success if any of the three lens results is set. hasRecorded only
        // chooses between the two success messages.
        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (hasRecorded) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2187).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.language_code_2690).toString());
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            // join blocks the caller until the timer thread exits. If interrupted,
            // mThreadShowRecordTime is left non-null.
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

    /**
     * State 2 refuses with a toast and fast playback ignores the request silently. Otherwise this
     * toggles listening on channel 0.
     */
    protected void changeSoundVolume(boolean volumeToast) {

        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            if (volumeToast) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (volumeToast) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera p2pCamera, int avChannel, boolean listening) {
        LogUtil.i("GunBallBackNewActivity", "开启监听, avChannel = " + avChannel + ", mPlaybackState = " + mPlaybackState);
        // Buffered audio on the channel is dropped before sound starts, so earlier samples are not
        // played first.
        AVAPIs.avClientCleanAudioBuf(avChannel);
        p2pCamera.TK_startSoundToPhone(avChannel, listening);
        // During playback state 1 the device is also sent command 17. stopListening sends 18 as
        // its counterpart.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            LogUtil.i("GunBallBackNewActivity", "==== mAudioStartOvertime ====");
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(mAudioStartOvertime);
            }
        }
    }

    private Runnable mAudioStartOvertime;

    protected void stopListening(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "停止声音监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(avChannel);
            // In state 1 only command 18 is sent. The sound flag is cleared after one second only
            // in the other states.
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsOpenSound(false);

                    }, 1000);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        Log.v("GunBallBackNewActivity", "---onPause");
        mIsInit = false;
        stopAllEvent();


        // Running playback (state 1 or 3) is sent command 0 and marked as paused by click. Live
        // view stops both channels unless finish already did, and detaches both monitors.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                isClickPause = true;
                sendPlaybackCommand(0);
            }
            removeEventTimePlay();
        } else {
            if (!isTkStopShow) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
        }
        isTomeout = false;
        hideSleepStateUI();
        super.onPause();
    }


    @Override
    protected void onResume() {
        // mIsInit is cleared here and in onPause, so every resume after the first restarts
        // playback, but only when an SD card is detected and ready.
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        // Reset so the next onPause stops the streams again.
        isTkStopShow = false;// whether stopShow has been called
        if (!mIsInit) {
            if (!mIsSDCardNotDetected) {
                if (mIsSDCardReady) {
                    showPlayerDefaultBg();
                    livePlayClick(false, false);
                }
            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(boolean isInit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {

                }

            }
        });
    }


    /**
     * A request equal to curQuality does nothing. Values other than 1, 2 or 3 only update
     * mTmpDefinition.
     */
    private void setCameraQuality(int defination) {
        if (defination == curQuality) {
            return;
        }
        mTmpDefinition = defination;
        if (defination == 3) {

            setPreviewDefinition(3);
        }
        if (defination == 1) {
            setPreviewDefinition(1);

        }
        if (defination == 2) {
            setPreviewDefinition(2);
        }
    }


    /**
     * Only channel 0 changes quality. Its display is stopped and detached before the new stream is
     * requested.
     */
    public void setPreviewDefinition(int definition) {
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition); // set the stream quality of channel 0
        }
        if (mP2PHandler != null) {
            // Removing first leaves a single pending runnable, so rapid changes run it once, 500
            // ms after the last one.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    int times;
    Runnable queryFlowPkgRunnable;

    /**
     * Repeats every 10 * 60 * 1000 = 600000 ms, ten minutes. times counts only the CU queries. The
     * CT path sends just the UID but still requires an ICCID.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            times++;
            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }

    private final Runnable changeQualityRunnable;

    /**
     * UIDs match ignoring case. An empty UID or no match leaves mDeviceInfo and mCamera as they
     * were.
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            String uid = newDeviceInfo.getUId();
            if (mDevUID.equalsIgnoreCase(uid)) {
                mDeviceInfo = newDeviceInfo;
                break;
            }
        }
        //通过uid获取P2PCamera
        List<P2PCamera> p2PCameraList = P2PManager.mP2PCameraList;
        for (P2PCamera camera1 : p2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera1.getUID())) {
                mCamera = camera1;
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
        // Without DEVICE_INFO the activity finishes.
        if (mDeviceInfo == null) {
            finish();
        }
    }


    Runnable timeoutRunnable;

    /**
     * The loading countdown is 25 s. setupLoadingWidget removes any pending one first, so only one
     * runs.
     */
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
     * Skipped when authKey is empty. After 25 s it marks a timeout and shows the sleep state if
     * status is still 0.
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
                    if (status == 0) {
                        LogUtil.e("GunBallBackNewActivity", "设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }


    /**
     * Both channels are stopped, display first, before showing offline. retryCount restarts from
     * zero.
     */
    private void setTimeout() {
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
        if (mP2PHandler != null)
            mP2PHandler.removeCallbacks(wakeRunnable);
    }

    Runnable wakeRunnable;


    private void setLiveStatus(boolean isLiveStatus) {
        mStatusManager.setupLivingStatus(isLiveStatus);
        binding.setLiveEnable(isLiveStatus);
    }


    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }


    private void setupIdleUI(boolean isCommonPlay) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (isCommonPlay) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }


    protected void handleGetPlaybackListMsg() {
        Log.i("GunBallBackNewActivity", "获取所有录像信息");
        binding.nextDayIv.setEnabled(false);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        binding.datePickerTv.setText(DateUtil.getMonthAndDateStr(Calendar.getInstance(), "/", ""));
        mLocalHandler.removeMessages(517);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date currentDate1 = new Date(System.currentTimeMillis());
            // The phone's current time is shifted into the device zone with its daylight flag, so
            // "today" is the device's date. currentTime is midnight of that date in the device
            // zone.
            Date currentDate = CommonUtil.transformTime(currentDate1, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            searchDate = MainUtil.getLocalDate(currentDate.getTime());
            long currentTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(currentDate);
            LogUtil.i("GunBallBackNewActivity", "currentDate = " + searchDate + "  time = " + currentTime + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(currentTime, 0, 0, searchDate, isLocalMonitor);
            // After the general list, one request per ring type is sent. The all-events type is
            // skipped, since the first call already covers it.
            if (ringTypeList != null && ringTypeList.size() > 0) {

                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, currentTime,
                                GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1961));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }


    private void handleSpeakingCallback(int result) {
        LogUtil.i("GunBallBackNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        if (result < 0) {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallBackNewActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;
        // Lifecycle methods are called directly, so a network change restarts or stops playback as
        // a resume or pause would.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    boolean netWorkIsTure;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Ignored unless this activity is on top and the event passes the repeat-click filter.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        boolean fastSingleClick = CommonUiHelper.interruptOverClick(false);
        if (!fastSingleClick) {
            return;
        }
        boolean isConnected = event.getStatus();
        LogUtil.e("GunBallBackNewActivity", "connected = " + isConnected);
        if (!isConnected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallBackNewActivity", "network = " + network);
            // Only network types 0 and 1 force a disconnect, followed by a resume one second
            // later.
            boolean isBreak = (network == 0 || network == 1);
            if (isBreak) {
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000L);
                }
            }
        }

    }

    @Override
    public void finish() {
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            // Set before stopping both channels, so onPause, which follows finish, does not call
            // TK_stopShow a second time.
            isTkStopShow = true;
            if (mCamera != null) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
            LogUtil.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(Activity.RESULT_OK, intent);
            // The result carries mDeviceInfo, which findDeviceAndCameraById may have replaced with
            // the entry from the main device list.
            super.finish();
        }

    }


}
