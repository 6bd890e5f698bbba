package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";

    /** 提取的抓拍权限 */
    private final int capturePermissionInt = 100;
    /** 提取的录像权限 */
    private final int videoPermissionInt = 101;

    private ActivityGunBallSdPlaybackNewBinding binding;
    private long mDuration;
    private ThreadTimer mThreadShowRecordTime;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private TimeRuleUtil timeRuleUtil;

    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;
    private final int VEHICLE_DETECTION = 2;
    private int mEnentType = GetEventType.allEventsCode;
    private int curQuality = 3;
    private boolean isBindDevice = false;
    private boolean isLocalMonitor = false;
    private int mTmpDefinition = 1;
    protected boolean mRecording = false;

    private int playerHeight = 220;
    private boolean mIsInit = true;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private int curMultiply = 1;
    /**
     * 当前屏模式
     */
    private int screenType = -1;
    private long startEventLiseTime;
    private long endEventLiseTime;

    private  byte[] szTimeZoneString = new byte[256];
    private String gmtTimeZone; // 设备GMT时区
    private int isDayLightTime = 0; // 夏令时
    private String searchDate;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    private boolean isPlayBackFast = false;
    /**
     * Only single calls are synchronized; iterating this list still needs a lock on it.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    public long gun2time = 0;

    EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;

    private boolean isTomeout = false;
    private boolean isTkStopShow = false;

    private boolean isClickPause = false;
    private boolean lowerPowerDialog = false;
    private Handler mP2PHandler;

    int status = -1;
    private int retryCount = 0;

    Random random = new Random();
    int progress = 1;
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each 500 ms tick adds 0–5. That averages 2.5, so the bar needs about 20 s to reach
            // 99. It stops at 99 and never shows 100.
            int num = random.nextInt(6);
            progress += num;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button is shown only if the thumbnail is still visible when the timeout
            // fires.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean clickCancelFullScreen = false;

    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        // Listening is stopped only if sound is still off when the timeout fires.
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    private final Runnable changeQualityRunnable = () -> {
        // After a quality change, showing restarts on channel 0 and the view is attached again.
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };

    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The unicom-style branch skips the query when leftUsage is "0", while the CT
                    // branch below checks "0.0". In both branches the 10-minute repost happens
                    // even when the query was skipped.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && (!TextUtils.isEmpty(mDeviceInfo.getICCID())) && ("2".equals(mDeviceInfo.getNetworkType())) && (!"0".equals(mDeviceInfo.getLeftUsage()))) {
                        // times counts only the queries actually sent and is passed along with
                        // each query.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && (!TextUtils.isEmpty(mDeviceInfo.getICCID())) && ("2".equals(mDeviceInfo.getNetworkType())) && (!"0.0".equals(mDeviceInfo.getLeftUsage()))) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: // 开始录像
                    // The timer reports back through this handler, and each tick arrives as a 518
                    // message that refreshes the record-time label.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Volume is lowered at record start only when sound is off and playback is not
                    // in fast mode.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518: { // 录像时长刷新
                    Bundle data = msg.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    // For the ar_EG locale the digits are converted before display.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                }
                    break;
            }
        }
    };

    boolean netWorkIsTure = true;

    private final Runnable pauseRunnable = () -> {
        // State 2 is the paused state set from this runnable.
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void beforeDayClick() {
        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // A drag end is ignored unless live is enabled or the no-video-time flag is set.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            // The event highlight is cleared first because the seek moves away from the selected
            // event.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
        }

    };

    private boolean isFirst = false;

    private boolean isEventListMode = false;
    private int mEventCheckPos = -1;

    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null) {
                mRetrievalEventList.clear();
            }
            // Lists are appended in the order motion, voice, human, vehicle, and all-events takes
            // all four. The result is not sorted and duplicates are kept.
            if (mEnentType == MOVE_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mMobileDetectionList != null) {
                    for (int i = 0; i < mMobileDetectionList.size(); i++) {
                        mAllEventList.add(mMobileDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == VOICE_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mSoundDetectionList != null) {
                    for (int i = 0; i < mSoundDetectionList.size(); i++) {
                        mAllEventList.add(mSoundDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == HUMAN_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mHumanFormDetectionList != null) {
                    for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                        mAllEventList.add(mHumanFormDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == VEHICLE_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mVehicleDetectionList != null) {
                    for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                        mAllEventList.add(mVehicleDetectionList.get(i));
                    }
                }
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);


            // The selected event is re-highlighted after the list is rebuilt. The last argument is
            // true when the seek bar sits at mDuration.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtil.i(TAG, "mDuration = " + mDuration);
                LogUtil.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };

    private int timeCount = 0;
    private boolean isSetgun2time = false;
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            // The poll ends here without rescheduling if the session or either channel (0 or 1) is
            // down. Something outside this runnable must post it again.
            if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                LogUtil.e(TAG, "aa--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                return;
            }
            if (binding.getIsEventListMode()) {
                // This is a one-shot flag: the first tick after it is set moves gun2time back to
                // the event start.
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.i(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                // Before the event end, the position is polled once per second. Once the end is
                // reached, nothing is rescheduled in either branch.
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        // Both values are cast to int before subtracting, so the seek-bar offset
                        // is correct only while each timestamp fits in an int. For example, start
                        // 1000 and gun2time 1030 give progress 30.
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        // ts is midnight of searchDate in the device time zone, converted to
                        // seconds. dif is the number of seconds since that midnight, so gun2time =
                        // ts + 3725 shows 01:02:05.
                        long ts = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        long dif = gun2time - ts;
                        // The label and seek bar are updated only while the position falls inside
                        // the searched day (0 < dif < 86400). Otherwise they are left unchanged,
                        // but polling continues.
                        if (dif > 0 && dif < 24 * 60 * 60) {
                            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(dif));
                            binding.sbTime.setProgress(timeCount);
                        }
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else {
                    LogUtil.i(TAG, "gun2time:" + gun2time + " endEventLiseTime = " + endEventLiseTime);
                    if (!isPlayBackFast) {
                        // At normal speed this pauses only when gun2time is 0–2 s past the end.
                        // Fast playback pauses at any point past the end.
                        if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                            eventListPause();
                        }
                    } else {
                        if (gun2time >= endEventLiseTime) {
                            eventListPause();
                        }
                    }
                }
            }
        }
    };

}
