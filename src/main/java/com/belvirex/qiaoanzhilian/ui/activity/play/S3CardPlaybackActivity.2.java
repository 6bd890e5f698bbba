package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {
    private final String TAG = S3CardPlaybackActivity.class.getSimpleName();
    /**
     * These codes are compared with mEnentType to choose which detection list feeds the event
     * list.
     */
    private final int MOVE_DETECTION = 6;//动作侦测
    private final int VOICE_DETECTION = 8;//声音侦测
    private final int HUMAN_DETECTION = 1;//  人形侦测
    private final int PET_DETECTION = 14;//宠物行为
    private final int CRY_DETECTION = 4;//婴儿啼哭
    private int mEnentType = GetEventType.allEventsCode;
    private boolean isSupport4k;
    private int saveQuality;
    private int curQuality = 3;
    private String tmpOldPassword = "";
    private TimeRuleUtil timeRuleUtil;
    private ActivityS3CardPlaybackBinding binding;
    EventListMode eventListMode;
    public int mSelectedChannel = 0;//通道选择
    public boolean mSpeaking = false;    //正在说话
    public boolean mP2PConnecting = false;    //是否处于P2P连接中
    public boolean isLocalMonitor = false;    //是否是局域网监控
    protected ThreadTimer mThreadShowRecordTime;
    public String mSnapshotPath = null;
    public String mItemBgPath = null;
    public int mTmpDefinition = 1;
    public boolean mVolumeOn = false;
    private boolean mIsSDCardReady = false;           //SD卡是否可以使用
    private boolean mIsSDCardNotDetected = false;     //是否检查到SD卡不存在
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = false;
    private boolean isFullScreen = false;
    public Handler mP2PHandler;
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private int l2DeviceOnline = 2;
    protected StatusManager mStatusManager;

    //L2设备状态
    private final int L2_LIVE_PREVIEW = 0;
    private final int L2_POWER_SAVING_MODE = 1;
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    private int screenType = -1;

    //回放相关
    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;

    /**
     * Locale.ENGLISH keeps Western digits in the date string whatever the device language is.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private String searchDate;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private int mPlaybackState = 0;

    private boolean isNoTimeVideo = false;//查询当前录像是否有时间
    private boolean isPlayBackFast = false;// true:倍速回放  false：1x正常回放
    private long endEventLiseTime;//事件列表模式下结束时间
    private long startEventLiseTime;//事件列表模式下开始时间

    private final int DEFAULT_PLAYBACK_CHANNEL = 1;
    /**
     * Individual calls are synchronized, but iterating still needs a lock held on the list itself.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();//移动侦侧
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();//声音侦测
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();//人形侦测
    public List<AlarmRecordTimeBean> mPetDetectionList = new ArrayList<>();//宠物检测
    public List<AlarmRecordTimeBean> mCryDetectionList = new ArrayList<>();//婴儿啼哭
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    private boolean isTkStopShow = false;
    public long gun2time = 0;
    private boolean lowerPowerDialog = false;//低功耗dialog

    /**
     * Fires when unattended viewing times out. It tears down playback, audio and recording before
     * showing the dialog, and OK restarts live play.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(mSelectedChannel);
                }
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
            }
            UnattendedDialog unattendedDialog = new UnattendedDialog(S3CardPlaybackActivity.this);
            unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(false, true);
                }
            });
            unattendedDialog.showUnattendedDialog(S3CardPlaybackActivity.this);
        }
    };
    Random random = new Random();
    int progress = 1;

    /**
     * Fakes wake-up progress by adding a random 0 to 5 every 500 ms. It stops at 99 and never
     * shows 100. For example, 97 plus 4 gives 101, which is clamped to 99 and not rescheduled.
     * progress is not reset here.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int offset = random.nextInt(6);
            progress += offset;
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

    boolean isSpeakC9E = false;
    SpeakDialog speakDialog;

    /**
     * Push-to-talk for simplex devices only. The event is consumed (true) so that ACTION_UP also
     * arrives here.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new press within 1300 ms of the last release is refused with a toast.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                } else {
                    if (!mStatusManager.getLivingStatus()) {
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        // Simplex audio runs one way at a time, so phone playback is stopped
                        // before talking starts.
                        if (binding.getIsOpenSound() && isTalkSimplex) {
                            mCamera.TK_stopSoundToPhone(mSelectedChannel);
                        }
                        isSpeakC9E = true;
                        showSpeakDialog();
                        binding.setIntercom(true);
                        mCamera.TK_startSoundToDevice(mSelectedChannel);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // isSpeakC9E makes sure release only undoes a press that actually started talking.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_startSoundToPhone(mSelectedChannel, true);
                    }
                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                }
            }
            return true;
        }
    };

    private Runnable mAudioStartOvertime = () -> {
        if (!binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }
    };

    long lastUpTime;
    /**
     * Restarts the stream on the selected channel, then reattaches the view to the camera.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };
    /**
     * 512 starts the record timer, and 518 updates the elapsed-time label.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512://开启录像计时
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Sound is turned off while recording only if the user had it off and playback
                    // is at 1x.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    // The Arabic locale converts the digits before display.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    // The record button is enabled again only once recordTime reaches 1500.
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                case 520:
                    // Only drops to definition 2 when the saved quality is 3. Otherwise the
                    // message is ignored.
                    if (saveQuality != 3)
                        return;
                    setPreviewDefinition(2);
                    LogUtil.e("cardhelloCodec", "清晰度下降为低");
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };
    boolean netWorkIsTure = true;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();//播放界面移动侦测时间段数据
    int endFlag = 0;//回放结束标志
    /**
     * Dragging pauses the ruler's own updates. Releasing seeks only when live or no-video-time is
     * enabled. Otherwise the ruler snaps back to the position from getSeekCurrentTime.
     */
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                // Clears the highlighted event row so it does not stay selected after a manual
                // seek.
                if (mEventCheckPos != -1 && isEventListMode) {
                    sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
                }
                seekTime(time);
            } else {
                long second = getSeekCurrentTime(time);
                binding.timeRuleViewPort.setCurrentTime(second);
                binding.timeRuleViewLand.setCurrentTime(second);
            }
        }

        @Override
        public void beforeDayClick() {
        }

        @Override
        public void afterDayClick() {

        }
    };

    /**
     * State 2 marks playback as paused.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    private boolean isFirst = false;
    private boolean isEventListMode = false;
    private int mEventCheckPos = -1;
    /**
     * Rebuilds the event list from the per-type lists that match mEnentType. allEventsCode takes
     * all five. Entries are grouped by type in this fixed order, not sorted by time.
     * mRetrievalEventList is cleared here but not refilled.
     */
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
            if (mEnentType == PET_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mPetDetectionList != null) {
                    for (int i = 0; i < mPetDetectionList.size(); i++) {
                        mAllEventList.add(mPetDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == CRY_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mCryDetectionList != null) {
                    for (int i = 0; i < mCryDetectionList.size(); i++) {
                        mAllEventList.add(mCryDetectionList.get(i));
                    }
                }
            }
            LogUtil.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            LogUtil.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            LogUtil.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
        }
    };
    private int timeCount = 0;
    private boolean isSetgun2time = false;//start并seek时间之后
    /**
     * Polls once a second while an event clip plays. Polling stops when the session or channel
     * drops, when event-list mode ends, or when gun2time reaches endEventLiseTime.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSession = mCamera.TK_isSessionConnected();
            boolean isChannel = mCamera.TK_isChannelConnected(mSelectedChannel);
            if (isSession && isChannel && binding.getIsEventListMode()) {
                // Right after start and seek, gun2time is set to the clip start once, so progress
                // counts from zero.
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                LogUtil.e(TAG, "mPlaybackState:" + mPlaybackState);
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        // Both values are cast to int before subtracting, so this is the seconds
                        // played into the clip.
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        LogUtil.e(TAG, "timeCount:" + timeCount + "  searchDate:" + searchDate);
                        long startSecond = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        // Seconds since local midnight of searchDate. For example, midnight at
                        // 1000000 and gun2time 1003600 gives 3600, shown as 01:00:00. Values
                        // outside 1 to 86399 leave the labels unchanged.
                        Long realCount = gun2time - startSecond;
                        if (realCount > 0 && realCount < 86400) {
                            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(realCount));
                            binding.sbTime.setProgress(timeCount);
                        }
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else {
                    if (isPlayBackFast) {
                        //倍速回放
                        if (gun2time >= endEventLiseTime) {
                            eventListPause();
                        }
                    } else {
                        //1x回放
                        if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                            eventListPause();
                        }
                    }
                }
            }
        }
    };
    private String gmtTimeZone;
    private boolean firstHandler = true;
    private EventListRecycleAdapter sitesAdapter;
    private int declineLevel = 100;
    private int jooanipcQuality = 2;
    private boolean hasDropAndRetry = false;
    /**
     * After each drop-and-retry, the next video frame lowers declineLevel by 10 and requests a
     * lower bitrate. Starting from 100, this runs 90, 80 and so on down to 10, nine steps in all.
     * After that, frames are ignored.
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        // 丢帧重试后逐级降低码率
        @Override
        public void onDecodeResult(Camera camera, int width, int height, int codecid, long ts, boolean isVertical, boolean isVideoFrame, boolean isBackCamera, boolean ignoreDelFrame) {
            super.onDecodeResult(camera, width, height, codecid, ts, isVertical, isVideoFrame, isBackCamera, ignoreDelFrame);
            LogUtil.d("cardhelloTAG", "firsthandle->" + firstHandler+",save q"+saveQuality+",isfort->"+ignoreDelFrame+",4k->"+isSupport4k);

            if(declineLevel<=10){
                LogUtil.d("cardhelloCodec", "卡回放不用再降低");
                return;
            }
            LogUtil.d("cardhelloCodec","level->"+declineLevel);
            if (isVideoFrame&&hasDropAndRetry){
                    declineLevel -= 10;
                    needDeclineBps(0, jooanipcQuality, declineLevel);
                    // Resetting the flag limits this to one step per retry, not one per frame.
                    hasDropAndRetry = false;
            }

        }

    };
}
