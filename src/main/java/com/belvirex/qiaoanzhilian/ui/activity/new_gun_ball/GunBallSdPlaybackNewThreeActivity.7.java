package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;

import java.io.File;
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

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = "GunBallSdPlaybackNewThree";

    private String authKey;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private boolean isExit;
    private PlayerStatus.VideoType mVideoType;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private Calendar mCalendar;
    private P2PCommander mP2PCommander;
    private int isDayLightTime;
    private String gmtTimeZone;
    private ArrayList<RingTypeBean> ringTypeList;
    private String mDevUID;
    private String searchDate;
    private TimeRuleUtil timeRuleUtil;
    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    protected boolean sharedDeviceCanPlaybackVideo;
    private boolean isLocalMonitor;
    protected boolean mRecording;
    private boolean mIsInit;
    private DateFormat dateFormat;
    private int mPlaybackState;
    public List<PlaybackBean> mPlaybackBeanList;
    private int isShowFullScreen;
    private boolean isTomeout;
    int status;
    private int retryCount;
    Runnable wakeRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable endEventListPlay;

    protected void stopListening(int channel) {
        Log.i(TAG, "停止声音监听");
        runOnUiThread(() -> {
            Log.i(TAG, "停止监听");
            mCamera.TK_stopSoundToPhone(channel);
            // In playback state 1, command 18 is sent instead of clearing the sound flag.
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else if (mP2PHandler != null) {
                // The sound flag is cleared 1 s later on the handler. Nothing is cleared if
                // mP2PHandler is null.
                mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000L);
            }
        });
    }

    @Override
    protected void onPause() {
        Log.v(TAG, "---onPause");
        mIsInit = false;
        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // In event-list mode, the pending end-of-event-list runnable is cancelled so it does
            // not fire while paused.
            if (binding.getIsEventListMode()){
                if (mP2PHandler != null && endEventListPlay!= null){
                    mP2PHandler.removeCallbacks(endEventListPlay);
                }
            }
        }
        // In portrait with full screen still flagged, the normal layout is restored before
        // pausing.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (isShowFullScreen != 0) {
                returnBackUi();
            }
        }

        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();
                livePlayClick(false, true);
            }
        }
        // Clearing the flag makes the next onResume start playback again, provided the SD card is
        // detected and ready.
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(final boolean isChecked) {
        runOnUiThread(new Runnable() {
            public void run() {
                NewDeviceInfo deviceInfo = mDeviceInfo;
            }
        });
    }

    /**
     * 查询流量卡信息，每 10 分钟重新查询一次
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // Polling repeats every 600000 ms (10 minutes) by reposting
                    // queryFlowPkgRunnable. It is only rescheduled while both UID and ICCID are
                    // non-empty, so one empty value stops the cycle. times counts the CU queries
                    // and is passed to the presenter.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId())
                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
            }
        }
    }

    boolean netWorkIsTure;

    /**
     * 是否有网跟没网
     *
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) return;
        netWorkIsTure = event.isConnected;
        // The lifecycle methods are called directly to reuse their stop and start logic. This only
        // happens while this activity is on top.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;

        // Matching is case-insensitive. mDeviceInfo is replaced by the list entry, and mCamera
        // keeps its previous value when no camera matches.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); ++i) {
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
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // finish() does not stop the caller, so code after parseIntent still runs with a null
        // mDeviceInfo.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        mPlayerLoadingView.bringToFront();
        // Removing the timeout before posting it keeps a single 25 s timeout pending, even when
        // loading restarts.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean isNeedShowShare) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.ivReplay.setVisibility(View.GONE);
            if (isNeedShowShare) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000L);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Does nothing without an authKey. After 25 s, isTomeout is set, and the sleep UI appears if
     * status is still 0. The runnable is anonymous, so only removeCallbacksAndMessages(null) in
     * onDestroy clears it.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) return;

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(
                    new Runnable() {
                        public void run() {
                            isTomeout = true;
                            if (status == 0) {
                                setSleep();
                            }
                        }
                    }
                    , 25000L);
        }
    }

    private void setTimeout() {
        // Both channels 0 and 1 are stopped, display before stream, and the retry count is reset.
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
    protected void handleGetPlaybackListMsg() {
        Log.i(TAG, "获取所有录像信息");
        mLocalHandler.removeMessages(517);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date date = new Date(System.currentTimeMillis());
            // Shifts the phone's current time into the device zone, including its daylight flag,
            // so that "today" is the device's date. For example, at 00:30 on a UTC+8 phone, a
            // device set to GMT is still on the previous day.
            date = CommonUtil.transformTime(date, TimeZone.getDefault(),
                    TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(date.getTime());
            searchDate = currentDate;
            // This is the start of searchDate in the device zone. It is the base timestamp for
            // both the general and the per-type queries.
            long zeroTimestamp = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);
            Log.i(TAG, "currentDate = " + currentDate + "  time = " + zeroTimestamp + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);
            
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    // The all-events entry is skipped because getVideoEventList above already
                    // fetched the general list. One detect-event request is sent per specific
                    // type.
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, zeroTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void handleSpeakingCallback(int speakingStatus){

        Log.i(TAG, "dev ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + speakingStatus);
        if (speakingStatus < 0) {
            Log.i(TAG, "dev ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            Log.i(TAG, "dev ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    /**
     * 是否有网跟没网
     *
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent connectEvent) {
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean isConnected = connectEvent.getStatus();
        Log.e(TAG, "connected = " + isConnected);
        if (!isConnected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);
            if (network == 0 || network == 1) {
                // Only for network values 0 or 1, the camera is disconnected and onResume is
                // retried after 1 s to reconnect.
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(
                            () -> onResume()
                            , 1000L);
                }
            }
        }
    }
    @Override
    public void finish() {
        Log.e(TAG, "按键返回");
        mCamera.TK_stopShow(0);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_stopShow(1);
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        // While in playback with network and live enabled, the activity is not closed here. isExit
        // is set and the type is switched to LIVING before playbackEnd.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
             Log.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            // Recording is stopped first. After 1 s the flag is cleared and finish runs again to
            // take the closing branch. If mP2PHandler is already null, no retry happens.
            if (mRecording) {
                initRecord(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                                mRecording = false;
                                finish();
                            }
                            , 1000);
                }
            } else {
                if (mCamera != null) {
                    mCamera.TK_stopShow(0);
                    mCamera.TK_stopShow(1);
                }
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
                Intent intent = getIntent();
                // Hands the possibly refreshed device info back to the caller.
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, intent);
                super.finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        mCamera.TK_stopAcousticEchoCanceler();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler turns the later null-checked posts into no-ops.
            mP2PHandler = null;
        }
    }

    @Override
    public void onSnapshotComplete(String snapPath, boolean showToast, File saveFile, boolean isMute, boolean isPlayback, boolean isDiff) {
        Log.i(TAG, "截图完成，snapshotPath = " + snapPath + " isUpdateAlbum = " + showToast);
        // With showToast, the dialog appears only when muted, and the album is always updated.
        // Without it, a muted snapshot only reports success and skips the album update.
        if (showToast){
            if (isMute){
                showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot,screenShotListener);
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, saveFile, this, isPlayback,isDiff,true);
        }else {
            if (isMute){
                handleSnapShowSuccess();
            }else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, saveFile, this, isPlayback,isDiff,false);
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        // Every touch is consumed so that the matching ACTION_UP reaches the same view. Codes 501
        // to 504 map to left, right, top and bottom.
        return true;
    }

    public void action(int command, MotionEvent event) {
        // Pressing starts the continuous move, and releasing stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse data) {
        if (data != null && mDeviceInfo != null){
            if (data.getFlow_card_info() != null && data.getFlow_card_info().size()>0) {
                // Only the first flow card in the response is inspected.
                String rest_of_flow = ((QueryAliCardInfoResponse.FlowCardInfo) data.getFlow_card_info().get(0)).getFlow_info().getRest_of_flow();
                // Traffic counts as used up only when the text is exactly "0.0" and the network
                // type is "2". Other spellings of zero fall through to the recovery branch.
                // Playback is paused, the offline state and overlay are shown, and polling is
                // cancelled.
                if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(rest_of_flow);
                    onPause();
                    setOffline();
                    outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    try {
                        //流量不为零，但是outOfTraffic View一直显示的情况，手动刷新
                        if (!"0.0".equals(rest_of_flow)) {
                            mDeviceInfo.setLeftUsage(rest_of_flow);
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick(false, true);
                            queryFlowPkg();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 开始搜索回放以及时间轴
     * @param queryTime 开始查询的时间戳
     * @param handleTime 事件类型
     * @param action
     * @param currentDate
     * @param isLocalMonitor
     */
    public void getVideoEventList(long queryTime, int handleTime, int action, String currentDate, boolean isLocalMonitor) {
        Log.i(TAG, "开始搜索回放文件，开始时间戳: " + queryTime + ", eventType: " + handleTime);
        if (mDeviceInfo != null) {
            // Local AP sessions and own devices always query. Shared devices query only when
            // sharedDeviceCanPlaybackVideo is set.
            if (isLocalMonitor || mDeviceInfo.selfDevice()) {
                getVideoData(queryTime, handleTime, action);
            } else {
                if (sharedDeviceCanPlaybackVideo) {
                    getVideoData(queryTime, handleTime, action);
                }
            }
        }
    }

    /**
     * 获取视频列表
     * @param queryTime 开始查询的时间戳
     * @param eventType 搜索的事件类型
     * @param action
     */
    private void getVideoData(long queryTime, int eventType, int action) {
        // The previous results and timeline colours are cleared before the new request, so stale
        // entries do not mix in.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(action, queryTime, eventType);
    }

}
