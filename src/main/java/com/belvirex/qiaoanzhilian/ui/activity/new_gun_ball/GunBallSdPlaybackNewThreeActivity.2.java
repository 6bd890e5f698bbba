package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Playback screen that also handles camera callbacks, touch events and the two flow-card query
 * results through the interfaces it implements.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = "GunBallSdPlaybackNewThree";
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private Handler mP2PHandler;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    /**
     * Messages 123, 124 and 125 clear and hide the first, second and third zoom labels; the scale
     * listeners below send them.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 512:
                    // 开始录制：启动录制计时
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    mRecording = true;
                    binding.linRecordtime.bringToFront();
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518:
                    // 刷新录制时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    // In the ar_EG language the digits of the recording time are converted before
                    // display.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    private int mPlaybackState = 0;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    // 倍速回放
    private boolean isPlayBackFast = false;

    private ThreadTimer mThreadShowRecordTime;

    private final int capturePermissionInt = 100;

    /**
     * 录像
     */
    private final int videoPermissionInt = 101;

    // 下发事件的编号
    private final int MOVE_DETECTION = 6;

    private final int VOICE_DETECTION = 8;

    private final int HUMAN_DETECTION = 1;

    private final int VEHICLE_DETECTION = 2;

    private int mEnentType = GetEventType.allEventsCode;

    private int curQuality = 3;

    private boolean isLocalMonitor = false;

    private int mTmpDefinition = 1;

    // 判断是否在录制
    protected boolean mRecording = false;

    private int playerHeight = 220;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private int curMultiply = 1;

    private byte[] szTimeZoneString = new byte[256];

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 时间轴帮助类
     */
    private TimeRuleUtil timeRuleUtil;

    // 展示事件列表为true
    private boolean isEventListMode = false;
    private boolean isFirst = false;

    /**
     * 搜索时间
     */
    private String searchDate;

    /**
     * 搜索时间使用的时区
     */
    private String gmtTimeZone;

    private int isDayLightTime = 0;

    /**
     * Only single calls are synchronized by the wrapper; iterating it from more than one thread
     * still needs a lock on the list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<PlaybackBean>());

    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    EventListMode eventListMode;

    private boolean mIsSDCardReady = false;

    private boolean mIsSDCardNotDetected = false;

    private boolean showCameraIsGun = false;

    private int isShowFullScreen = 0;

    private boolean isFenestruleStatus = true;

    public long gun2time = 0;

    private boolean isTomeout = false;

    // 电量耗尽弹窗
    private boolean lowerPowerDialog = false;

    int status = -1;

    private int retryCount = 0;

    Random random = new Random();

    int progress = 1;

    // 唤醒进度条，每500ms随机前进，最多到99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) adds 0 to 5 per tick, about 2.5 every 500 ms. This runnable never shows
            // 100, and it stops rescheduling once mP2PHandler is null.
            int step = random.nextInt(6);
            progress += step;
            Log.i(TAG, "progress = " + progress);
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

    DecimalFormat decimalFormat = new DecimalFormat(".0");

    // 缩放倍数显示，回到1.0倍后4秒隐藏
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            // The ".0" pattern drops the leading zero, so 0.5 shows as "X.5". Anything that rounds
            // to "1.0", such as 0.96 or 1.04, counts as back at 1x.
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                // A pending hide is cancelled on every scale change, so the label only disappears
                // 4 s after the last change that lands on 1.0.
                mLocalHandler.removeMessages(123);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    boolean netWorkIsTure = true;

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // Dragging pauses the timeline's own advance so it does not fight the finger.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // A drag end is ignored unless live is enabled or the no-video-time flag is set.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            seekTime(time);
        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };

    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time is in seconds; multiplying by 1000 gives the milliseconds Date expects.
            String timeText = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000L))));
            binding.tvGun2Time.setText(timeText);
        }
    };

    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG,"给事件列表赋值");
            // Lists are cleared first so running this again does not duplicate entries. Events are
            // appended as motion, sound, human, then vehicle, with no sorting.
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null ) {
                mRetrievalEventList.clear();
            }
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
            if (mHumanFormDetectionList != null && mVehicleDetectionList != null) {
                for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
            }
            Log.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            Log.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            Log.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
        }
    };

    private int timeCount = 0;
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean z = mCamera.TK_isSessionConnected();
            boolean z1 = mCamera.TK_isChannelConnected(0);
            boolean z2 = mCamera.TK_isChannelConnected(1);
            Log.e(TAG,"aa--isSessionCon = "+z+",isChannelCon = "+z1+" ,isChannelCon2 = "+z2);
            // Needs the session plus channels 0 and 1 connected, and event-list mode on. Otherwise
            // it returns without rescheduling, which ends the polling loop.
            if(!(z && z1 && z2 && binding.getIsEventListMode())){
                return;
            }
            Log.e(TAG,"gun2time:"+gun2time+"   startEventLiseTime:"+startEventLiseTime+"  endEventLiseTime："+endEventLiseTime);
            Log.e(TAG,"mPlaybackState:"+mPlaybackState);
            // The pause branches never repost, so polling ends once the event end is reached,
            // unless mPlaybackState is 1.
            if (mPlaybackState != 1 && gun2time >= endEventLiseTime) {
                if (isPlayBackFast) {
                    if (gun2time >= endEventLiseTime) {
                        eventListPause();
                    }
                } else {
                    // Here gun2time is already at or past the end, so the normal-speed pause
                    // happens only within 3 s after it. Later than that, it neither pauses nor
                    // reposts.
                    if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                        eventListPause();
                    }
                }
            } else {
                if (gun2time > 0) {
                    // Seek bar progress is seconds since the event start. For example, start 1000
                    // and gun2time 1045 give 45.
                    timeCount = (int) gun2time - (int)startEventLiseTime;
                    Log.e(TAG,"timeCount:"+timeCount+"  searchDate:"+searchDate);
                    // Divided by 1000 so it is in seconds, like gun2time.
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    Long tm = gun2time - zeroTimestamp;
                    // tm is seconds into the searched day. For example, 3661 shows as 01:01:01.
                    // Values outside one day leave the label and seek bar unchanged.
                    if ((tm > 0) && (tm<86400)) {
                        binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(tm));
                        binding.sbTime.setProgress(timeCount);

                    }
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(endEventListPlay, 1000);
                }
            }

        }
    };

    private long startEventLiseTime;
    private long endEventLiseTime;

    /**
     * Sets state 2 together with the pause flag; endEventListPlay only tests for state 1.
     */
    private final Runnable pauseRunnable = () -> {

        mPlaybackState = 2;

        binding.setIsPlackPause(true);
    };

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * 首次进入播放器标志
     */
    private boolean mIsInit = true;

    private int screenType = -1;

    private boolean clickCancelFullScreen = false;

    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {  // 此时代表音频播放还不是打开的状态,主动停止监听

            stopListening(0);
        }
    };

    int times = 0;

    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // With no device info nothing is queued again, so the periodic query stops.
            if (null != mDeviceInfo) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//联通设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts only the queries actually sent and is passed to the
                        // presenter.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        // Requeued every 600000 ms (10 minutes), whether or not a query was sent.
                        mP2PHandler.postDelayed(this, 600000L);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//电信设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 600000L);
                    }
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

}
