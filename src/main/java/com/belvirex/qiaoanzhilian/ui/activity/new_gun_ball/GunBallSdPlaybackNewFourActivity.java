package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/*******
 * 功能模块:回看
 ***********/
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBackNewFourActivity";
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    private String authKey;
    private String mDevUID;
    private String deviceModel;

    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;
    /**
     * Starts with all event types selected.
     */
    private int mEnentType = GetEventType.allEventsCode;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private boolean navBarVisible;

    private int curQuality = 3;
    private boolean isBindDevice = false;
    private boolean isLocalMonitor = false;
    private boolean isChangeWindow;
    private boolean isExit;
    private int mTmpDefinition = 1;

    private int playerHeight = 220;
    private GridLayoutManager mGridLayoutManager;

    private boolean mIsInit = true;
    private LoadingDialog loadingDialog;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    //日历
    private String searchDate;
    private Calendar mCalendar;
    private DatePickerBottomPopup datePickerBottomPopup;

    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;

    private int curMultiply = 1;

    private int screenType = -1;

    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private ScheduledExecutorService scheduledExecutor;
    protected boolean  sharedDeviceCanPlaybackVideo,sharedDeviceCanCloudControl,sharedDeviceCanVoiceIntercom;
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    private int mSystemUiVisibilityPortrait;

    private long mDuration;
    public int audioFormat;
    private TimeRuleUtil timeRuleUtil;

    EventListInfo.VideoContent mVideoContent;

    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private PlayNextVideoHelper mPlayNextVideoHelper;

    private String deviceTimeZone;
    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;
    private String gmtTimeZone;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance should be used from one thread.
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
    private long addTime;
    private long upTime;
    private ThreadTimer mThreadShowRecordTime;

    private long mCurrentTime;
    private long mEndTime;
    private boolean isSeek;

    private int mPlaybackState = 0;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    private String mDate;
    private boolean isPlayBackFast = false;
    /**
     * synchronizedList guards single calls only. Iterating it still needs a synchronized block on
     * the list itself.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private EventListRecycleAdapter sitesAdapter;

    private long mTimeCurrent,startTimeMillis;
    private long startEventLiseTime;
    private PlayLoadingView mPlayerLoadingView;

    public long gun2time = 0;
    private boolean isTomeout = false;
    private OutOfTrafficView outOfTrafficView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before any init step. The handler and runnables in this class read
        // binding, so they must not run before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        initTime();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
    }

    private boolean lowerPowerDialog = false;

    int status = -1;

    EventListMode eventListMode;

    /**
     * 如果音频开启的指令超时仍未打开声音,就主动停止监听
     */
    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517://录像时间
                    handleGetPlaybackListMsg();
                    break;
                case 512:
                    // Stop any earlier timer before creating a new one, so only one ThreadTimer
                    // posts record-time updates to this handler.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Sound is muted on record start only if the user has not opened it and fast
                    // playback is off.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;

                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");

                    // For the ar_EG locale the record time text goes through
                    // CommonUtil.changeArNum before it is shown.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
            }
        }
    };

    private final Runnable changeQualityRunnable = () -> {
        // Restarts the show on channel 0 and reattaches the soft monitor, so the view is bound to
        // the restarted stream.
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };

    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {

            if (mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A query needs a UID, an ICCID and a network type equal to the string "2".
                    // Otherwise only the reschedule happens.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {

                        // This branch skips the query when the left usage is exactly the string
                        // "0". The CT branch below compares against "0.0" instead.
                        if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                            // times counts only the queries actually sent and is passed on to the
                            // presenter with each one.
                            times = times + 1;

                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }

                    // Reposts every 10 minutes (10 * 60 * 1000 = 600000 ms) even when no query was
                    // sent. When mDeviceInfo is null or neither carrier branch matches, the chain
                    // ends.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);

                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {

                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {

                        if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {

                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }

                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);


                }
            }


        }
    };



    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // While dragging, the ruler is paused and both the portrait and landscape labels
            // follow the dragged time. No seek happens until the drag ends.
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // A seek is issued on release only when live is enabled or the no-video-time flag is
            // set. Otherwise the drag only changes the labels.
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                seekTime(time);
            }
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }


    };

    private boolean isFirst = false;

    private boolean clickCancelFullScreen = false;

    private int presetHeight = 1000;
    private int usableScreenHeight = 0;

    private final Runnable pauseRunnable = () -> {
        // State 2 marks pause here. The end-of-event runnable acts only in state 1.
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    /**
     * 把移动侦测、声音侦测和人形侦测的事件合并后交给事件列表
     */
    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "给事件列表赋值");
            // Everything is cleared first so repeated runs rebuild the list instead of appending
            // duplicates.
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null) {
                mRetrievalEventList.clear();
            }

            // Merge order is motion, then sound, then human form. No sorting or deduplication is
            // done here, so an event present in two source lists appears twice.
            if (mMobileDetectionList != null) {
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
            }
            if (mSoundDetectionList != null) {
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
            }
            if (mHumanFormDetectionList != null) {
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
            }

            Log.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            Log.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            Log.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
        }
    };

    private int timeCount = 0;

    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            // Outside event list mode this does nothing and does not repost, so the countdown
            // stops until something posts it again.
            if (binding.getIsEventListMode()) {
                Log.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime);

                // Runs once per second while timeCount is below mDuration, reposting itself each
                // time. For example, with mDuration 30 it reposts 30 times, and the 31st run
                // (about 30 s after the first) takes the equality branch. Once timeCount passes
                // mDuration, nothing happens.
                if (timeCount < mDuration) {
                    timeCount++;
                    Log.e(TAG, "timeCount:" + timeCount + "  searchDate:" + searchDate);

                    if (gun2time > 0) {
                        long zeroStemp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        Long subtract = gun2time - zeroStemp;
                    }

                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else if (timeCount == mDuration) {
                    // With no network it returns without stopping playback and without reposting,
                    // so this run does not retry the end-of-event handling.
                    if (!NetworkUtil.isAvailable()) {
                        return;
                    } else {
                        // Playback is stopped only in state 1. The adapter position is then
                        // updated, and an active recording is handed to initRecord.
                        if (mPlaybackState == 1) {
                            sendPlaybackCommand(0);
                            sitesAdapter.setPosition(mVideoContent, true);
                            if (binding.getRecording()) {
                                initRecord();
                            }
                        }
                    }

                }
            }

        }
    };

    private boolean isEventListMode = false;

    boolean netWorkIsTure = true;



}
