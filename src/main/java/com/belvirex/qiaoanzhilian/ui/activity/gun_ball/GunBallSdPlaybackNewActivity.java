package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import android.graphics.Bitmap;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.util.Log;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.AVAPIs;
import java.util.TimeZone;
import android.view.MotionEvent;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import com.google.gson.Gson;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import android.widget.SeekBar;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";


    /**
     * Filled from the first 16 bytes of the SD card info packet in handleSDCardCallback;
     * setDeviceOverturn reads it to choose which flip byte value means flipped, so a flip packet
     * that arrives before any SD card packet is judged with a null model.
     */
    private String deviceModel;
 //设备模组
    private String deviceTimeZone;
	//本地时区
    private String gmtTimeZone;
    private boolean isBindDevice = false;
    /**
     * Set when the user swaps which view shows which channel; the next channel 0 ready callback in
     * showSoftMonitorView consumes it, skipping message 101 and the automatic snapshot once, and
     * setFullScreen clears it.
     */
    private boolean isChangeWindow;
 //是否切换后台了

    private ScheduledExecutorService scheduledExecutor;
    private PlayLoadingView mPlayerLoadingView;
    private GridLayoutManager mGridLayoutManager;

    private String mDevUID;

    /**
     * Audio codec id taken from the audio output stream packet (little-endian int at offset 4);
     * initAudioFormat applies it to channel 0 only when it differs from the current codec and is
     * above 0, so the initial 0 changes nothing.
     */
    public int audioFormat;

    /**
     * Despite the name this holds seconds, not milliseconds: every caller passes the day's zero
     * timestamp divided by 1000 plus an offset in seconds. sendPlaybackCommand packs it into every
     * playback command, so commands like pause or speed change carry the last start point.
     */
    private long startTimeMillis;
    /**
     * Non-empty only for the device models chosen in initData; a value here selects the
     * four-argument connect, enables startLiveTimeOut and StatusManagerEvent handling, and makes
     * connection failures for own devices return early in P2PHandler.
     */
    private String authKey;

    private P2PCommander mP2PCommander;

    private TimeRuleUtil timeRuleUtil;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected boolean mRecording = false;

    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectMultiplyPopup selectMultiplyPopup;

    /**
     * Portrait height of one player row in pixels; 220 is only the value before initView replaces
     * it with screen width times 0.5625 (a 16:9 row). The camera layout holds two rows, so it gets
     * twice this.
     */
    private int playerHeight = 220;
    /**
     * 当前屏模式
     */
    private int screenType = -1;
    /**
     * Quality last confirmed by the device; setCameraQuality returns early when asked for this
     * value. It changes only in handlerPreview after a successful reply, or from byte 4 of message
     * 66339.
     */
    private int curQuality = 3;

    /** 提取的抓拍权限 */
    private final int capturePermissionInt = 100;

    private Calendar mCalendar;

    /**
     * Length in seconds of the tapped event (end offset minus start offset); used as the seek bar
     * maximum, as the progress the bar snaps to when the event ends, and in videoClick to check
     * how much of the event is left.
     */
    private long mDuration;
    /**
     * Current event filter: 6, 8, 1, 2 (the detection codes below) or GetEventType.allEventsCode.
     * It chooses which list getCurrentSelectedEventList returns, which colors are drawn and how
     * seeks and next-event jumps are computed.
     */
    private int mEnentType = GetEventType.allEventsCode;

    /**
     * Day shown in the date header, built with "-" separators; substring(5) drops the first five
     * characters and the remaining dashes become slashes for display. The cursor scheduler in
     * initTimeRuleUtil also computes its zero timestamp from this value rather than from
     * searchDate.
     */
    private String mDate;

    /**
     * Started on message 512 with mLocalHandler as its target, so its 518 ticks come back to this
     * activity; stopRecording stops it and joins it on the calling thread before clearing the
     * reference.
     */
    private ThreadTimer mThreadShowRecordTime;
 // 录像时长计算

    protected boolean sharedDeviceCanPlaybackVideo;

    /**
     * Set just before sending pause command 0. handlePlaybackCallback ignores a pause reply
     * (command 0) unless this is set, then clears it, so only requested pauses move mPlaybackState
     * to 2.
     */
    private boolean isClickPause = false;

    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    private LoadingDialog loadingDialog;
    /**
     * Day used for every playback and event time conversion. handleGetPlaybackListMsg sets it to
     * the current day in the device's time zone, and the date picker and previous/next day buttons
     * set it to the chosen day.
     */
    private String searchDate;
    private int mSystemUiVisibilityPortrait;

    /**
     * Local handler for three codes: 512 starts the record duration timer and marks recording, 517
     * requests the day's recordings and events, and 518 writes the elapsed time label. It is
     * cleared with removeCallbacksAndMessages in onDestroy.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: // 开始录像
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // changeSoundVolume(false) toggles sound without a toast, so this turns
                    // listening on when it is off, except during fast playback where
                    // changeSoundVolume would return anyway.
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
                    // For the ar_EG locale the digits are converted by CommonUtil.changeArNum
                    // before display; every other locale shows the timer string as given.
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

    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    /**
     * Guards both low-battery dialogs in setPowerUI so at most one of them is shown per activity
     * instance, however many power updates arrive.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Start offset in seconds from the day's start of the event chosen in the list; shown as the
     * begin label on replay and added to the seek bar progress on a drag.
     */
    private long mCurrentTime;
 //历史播放当前的录像时间点
    private long mTimeCurrent;
    /**
     * Read from the "gotoAp" intent extra. When true, connect uses the "user" account, and
     * getVideoEventList receives it as forceSearch, which skips the share permission check.
     */
    private boolean isLocalMonitor = false;

    private boolean clickCancelFullScreen = false;
    /**
     * Set by finish just before it stops both streams, so the onPause that follows does not stop
     * them again; onResume clears it.
     */
    private boolean isTkStopShow = false;


    /**
     * Absolute start and end of the selected event in seconds, built in the item click handler
     * from the day's zero timestamp plus the event offsets; endEventListPlay compares gun2time
     * against them.
     */
    private long endEventLiseTime;
    private long startEventLiseTime;
    EventListMode eventListMode;

    /**
     * 0 before playback, 3 after the first start command (16) is sent, 1 while playing, 2 after a
     * confirmed pause. Many UI actions branch on it, and changes happen only through the paths
     * that send or answer playback commands.
     */
    private int mPlaybackState = 0;

    /**
     * Set by device replies 4, 22 and 23 and cleared by reply 5; while true, sound toggling and
     * recording audio are skipped and endEventListPlay uses a stricter end test.
     */
    private boolean isPlayBackFast = false;
    /**
     * Recorded segments of the searched day, start and end in seconds from the day's start.
     * getVideoData clears it before each request, and searchPlayBackVideo assigns whatever list
     * PlayerUtil.getPlayBackVideo returns.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    private long mEndTime;
    /**
     * Quality requested from the device and held until the 66337 reply reports success, when
     * handlerPreview copies it into curQuality.
     */
    private int mTmpDefinition = 1;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Set by an event item click so the first endEventListPlay run seeds gun2time with the event
     * start before computing progress, instead of using the frame timestamp of what was playing
     * before.
     */
    private boolean isSetgun2time = false;

    /**
     * Rebuilds mAllEventList from each detection list allowed by mEnentType, in the order motion,
     * sound, human, vehicle, without sorting, and hands it to the event list. handleDetectEvents
     * removes and reposts it with a 2 s delay after each type's final packet, so several types
     * arriving close together cause one rebuild.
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
            if (mEnentType == VEHICLE_DETECTION || mEnentType == GetEventType.allEventsCode) {
                if (mVehicleDetectionList != null) {
                    for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                        mAllEventList.add(mVehicleDetectionList.get(i));
                    }
                }
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);


            // Re-marks the selected event after the list is rebuilt; the third argument is true
            // only when the seek bar sits at its maximum, which eventListPause sets when an event
            // has played to its end.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtil.i(TAG, "mDuration = " + mDuration);
                LogUtil.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    private long addTime;

    /**
     * Seconds played inside the selected event, mirrored into the seek bar. videoClick refuses to
     * record when mDuration minus this is 4 or less; for a 30 s event with timeCount 27 the
     * remainder is 3 and recording is refused.
     */
    private int timeCount = 0;

    private ActivityGunBallSdPlaybackNewBinding binding;

    /**
     * Set by finish while a playback is active. The device's stop reply (command 1) then posts
     * finish again instead of switching back to live, and the end reply (command 7) is ignored.
     */
    private boolean isExit;
    /**
     * Main-thread handler for P2P callbacks, created in initHandler and set to null in onDestroy;
     * every delayed post checks it for null so work scheduled late is dropped after destruction.
     */
    private Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private EventListRecycleAdapter sitesAdapter;
    /** 提取的录像权限 */
    private final int videoPermissionInt = 101;

    /**
     * Event type codes; they match the ids stored in ringTypeList, the type byte at offset 16 of
     * detection packets, and the cases of getCurrentSelectedEventList.
     */
    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;
    private final int VEHICLE_DETECTION = 2;
    /**
     * True until the first onPause, so the onResume that follows onCreate does not start live view
     * a second time; every later onResume finds it false and restarts playback when the card is
     * ready.
     */
    private boolean mIsInit = true;

    /**
     * Filter choices built in getEventTypeList: one entry per set bit of the device's algorithm
     * mask, then an "all events" entry last. Its non-"all" ids also decide which detection lists
     * are requested for a day.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private int curMultiply = 1;

    private  byte[] szTimeZoneString = new byte[256];
 // 设备GMT时区
    private int isDayLightTime = 0;
    /**
     * Per-type detection events of the searched day, filled packet by packet in
     * handleDetectEvents; clearTimeRuleColor empties them before each new search, and
     * mAllEventList is rebuilt from them on demand.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();
    /**
     * Both come from the SD card packet (or the capacity event). Unless the card is ready and
     * detected, showSoftMonitorView returns early and P2PHandler drops recording list and
     * detection packets.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    /**
     * Latest absolute timestamp in seconds decoded from channel 1 frame headers in initCamera's
     * frame listener; the cursor scheduler and endEventListPlay subtract day or event starts from
     * it. Replay and seek reset it to 0 so stale frames don't move progress.
     */
    public long gun2time = 0;

    /**
     * Becomes true 25 s after startLiveTimeOut; a StatusManagerEvent reporting status 0 puts the
     * view into sleep only after this, and onPause clears it.
     */
    private boolean isTomeout = false;

    /**
     * Last device status from a matching StatusManagerEvent, -1 until one arrives;
     * startLiveTimeOut sleeps the view when it is still 0 after 25 s.
     */
    int status = -1;
    private int retryCount = 0;

    Random random = new Random();
    int progress = 1;
    /**
     * Fakes wake-up progress: every 500 ms it adds a random 0 to 5. Once the sum reaches 99 the
     * bar is pinned at 99 and the loop stops, e.g. 97 + 4 = 101 sets 99; hideSleepStateUI removes
     * any pending run.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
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

    /**
     * Posted 5 s after channel 0 becomes ready in live mode when channel 1 is not ready; it shows
     * the channel 1 play button only if channel 1's thumbnail is still on screen. Message 129
     * cancels it.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Watchdog posted 5 s after startListening; if the sound flag is still off, listening is
     * stopped. audioVolumeCallback removes it once the device confirms audio.
     */
    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    /**
     * Restarts channel 0 with audio after a stream quality change; setPreviewDefinition reposts it
     * 500 ms after its own change request, so rapid changes run it once.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };

    /**
     * Counter passed along with each flow package query; initData resets it to 0 before the first
     * query.
     */
    int times = 0;
    /**
     * Polls the data card every 10 minutes by reposting itself. The first branch queries only for
     * a UID, an ICCID, network type "2" and remaining usage other than "0"; the "CT" branch uses
     * "0.0" as the empty value. Devices matching neither branch stop the loop.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && (!TextUtils.isEmpty(mDeviceInfo.getICCID())) && ("2".equals(mDeviceInfo.getNetworkType())) && (!"0".equals(mDeviceInfo.getLeftUsage()))) {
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

    /**
     * Posted for 25 s by startLivingCountDown whenever loading starts; if no frame cancels it
     * first, setTimeout tears down both channels and shows the offline state.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    boolean netWorkIsTure = true;

    /**
     * Runs only on a confirmed pause reply; setNoEventVideo, setNoTimeVideo and startPlayback
     * remove it so a stale pause doesn't override a new play.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    /**
     * One listener shared by the portrait and landscape time rules. onTimeChanged during a drag
     * pauses the cursor scheduler and sets isFirst so the scheduler waits for the stream to catch
     * up; onTimeChangeEnd seeks.
     */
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
            // Seeking is ignored when the view is neither live-enabled nor showing the no-video
            // notice, for example while offline or loading.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            // Clears the selected event's highlight first, because a time rule seek leaves the
            // event being played.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
        }

    };

    /**
     * Set by a drag on the time rule; while true the cursor scheduler moves the cursor only once
     * gun2time is within 5 s of the dragged position, then clears it.
     */
    private boolean isFirst = false;

    /**
     * Fixed by getEventList from device support; binding.getIsEventListMode() is the separate flag
     * the mode switch toggles, and most UI paths test the binding flag.
     */
    private boolean isEventListMode = false;
    /**
     * Adapter position of the selected event, -1 before any tap; the first tap schedules
     * endEventListPlay after 2 s, later taps after 1.1 s.
     */
    private int mEventCheckPos = -1;
    /**
     * One-second loop tracking playback of the selected event. It stops rescheduling as soon as
     * the session or either channel is down. While gun2time is before the event end it sets
     * timeCount to gun2time minus the event start, e.g. start 1000 and gun2time 1012 give 12, and
     * moves the seek bar and begin label.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                LogUtil.e(TAG, "aa--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                return;
            }
            if (binding.getIsEventListMode()) {
                // Consumes the flag set by an item click so the first pass measures from the event
                // start, not from a frame timestamp left over from the previous position.
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.i(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        // Begin label shows gun2time as an offset into the searched day; only
                        // offsets inside (0, 86400) seconds are shown, so a timestamp from another
                        // day leaves the label unchanged.
                        long ts = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        long dif = gun2time - ts;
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
                    // At normal speed, pause when gun2time lands on the end or less than 3 s past
                    // it; at fast speed, any gun2time at or past the end pauses. Neither branch
                    // reposts, so the loop ends here.
                    if (!isPlayBackFast) {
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


    /**
     * Order matters: initHandler creates mP2PHandler used by initCamera's listener, initView
     * resolves mDeviceInfo and mCamera, initTime sets gmtTimeZone, getEventTypeList fills
     * ringTypeList, and getEventList creates sitesAdapter before the delayed list request posted
     * by initCamera can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        // 初始化进度条时间
        initTime();
        getEventTypeList();

        initTimeRuleUtil();
        getEventList();
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera matching the device UID nothing can play, so the activity closes
        // immediately.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        // 回声消除（在connect前调用）
        mCamera.TK_startAcousticEchoCanceler();
        // 开启P2P前，清除命令缓存
        mCamera.TK_removeAllCmd();
        //开启P2P前，将所有回调函数注册上
        initAudioFormat();
        // The IOTC listener reports into mP2PHandler, so all device callbacks are handled by
        // P2PHandler on the main thread.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft();
        // 开启P2P前，将所有回调函数注册上
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int i, byte[] frame) {
                // Frames arriving after onDestroy (handler nulled) are ignored.
                if (mP2PHandler == null) {
                    return;
                }
                // Only frame info for index 1 updates gun2time. Each 4-byte field is copied into
                // the low half of an 8-byte buffer and read little-endian, giving an unsigned
                // 32-bit value; the field at offset 8 wins and the one at offset 12 is used only
                // when it is 0.
                if (i == 1) {
                    byte[] gunfps2 = new byte[8];
                    System.arraycopy(frame, 8, gunfps2, 0, 4);
                    byte[] gunfps1 = new byte[8];
                    System.arraycopy(frame, 12, gunfps1, 0, 4);
                    long temp2 = ByteBuffer.wrap(gunfps2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long temp1 = ByteBuffer.wrap(gunfps1).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    if (temp2 != 0) {
                        gun2time = temp2;
                    } else {
                        gun2time = temp1;
                    }
                }
            }
        });
        // First start uses the initial path: if already connected, lists are requested after 1 s
        // and both streams start after 2 s; otherwise livePlayClick connects.
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Runs only with device info: publishes the MQTT URL and UID to CameraStatus, builds authKey,
     * shows battery, starts the data card poll, picks addTime and applies share permissions.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // && binds tighter than ||, so an A6K device gets an authKey even in local monitor
            // mode, while S6 needs !isLocalMonitor. The key is the first 8 characters of the
            // password; a shorter password is used whole, and a missing one as empty.
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                authKey = authKey.substring(0, Math.min(8, authKey.length()));
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus;
            // The charging status property is read only when it is a Double; any other type counts
            // as 0, which setPowerUI treats as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0;
            }
            // The battery row is shown only when a capacity string exists; the MQTT power request
            // is sent only then, and its reply updates the same views through
            // onResponse(DevicePowerResponseEvent).
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallBackNewActivity","capacity = "+capacity);
            if(!TextUtils.isEmpty(capacity)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus,!TextUtils.isEmpty(capacity)?Integer.parseInt(capacity):100);
                if (MqttManager.getMqttService() != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            }else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            times=0;
            queryFlowPkg();
            // Six for the three model checks and 90 otherwise; the value is passed to
            // PlayerUtil.getDetectEventsList for every detection packet.
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                addTime = 6;
            }else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    /**
     * The icon comes from MainPageHelper.getPowerTopIcon(capacity). Capacity 3 to 14 while not
     * charging (status not 1) shows one warning; below 3, not charging and with no P2P session
     * shows the other. With capacity 10 and status 0 the first dialog appears once; status 1 swaps
     * in the charging image.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int resId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(resId);
        binding.ivCapacityLand.setBackgroundResource(resId);
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean mSessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !mSessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resId);
            binding.ivCapacityLand.setImageResource(resId);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    /**
     * Applies only successful (status 0) replies whose sender matches this device, since the event
     * is broadcast for all devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent e) {
        if (e != null) {
            int status = e.getStatus();
            if (status == 0) {
                if (!e.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                LogUtil.i("GunBallBackNewActivity", "chargingStatus = " + e.getChargingStatus() + " capacity = " + e.getCapacity());
                setPowerUI(e.getChargingStatus(), e.getCapacity());
            }
        }
    }

    /**
     * Builds the player area, the loading overlay, StatusManager and UERefresher, then resolves
     * device and camera; the traffic view and presenters are created last because they need
     * mDeviceInfo.
     */
    private void initView() {
        binding.tvNoVideoTime.setOnClickListener(view -> {
        });
        this.mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> finish());
        // 计算画面高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Example: a 1080 px wide screen gives 1080 * 0.5625 = 607 px per row and 1214 px for the
        // two-row camera layout.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        //初始化loading...
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // Added to the camera layout and hidden; setupLoadingWidget shows it and UERefresher hides
        // it when frames arrive.
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();


        // parseIntent must run first; findDeviceAndCameraById then swaps in the matching device
        // entry from the main page list and the matching P2PCamera.
        parseIntent();
        findDeviceAndCameraById();

        outOfTrafficView = new OutOfTrafficView(this,mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter=new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter=new QueryAliCardInfoPresenterImpl(this);

    }
    /**
     * Live restart by the user: stops recording and sound, detaches both views and restarts
     * through livePlayClick with the loading overlay.
     */
    public void playBtnLayoutClick(View view) {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(false, true);
    }
    /**
     * Entry for starting or resuming video. An exhausted data card only shows the traffic view.
     * With the session and both channels connected and no global disconnect flag it reuses the
     * connection; otherwise it resets to live and reconnects.
     */
    private void livePlayClick(boolean initliving, boolean isloading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // A network state of 0 only shows a toast; the connection attempt still continues.
        if(NetWorkUtil.getNetWorkInfo(this)==0){
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        setLiveStatus(false);
        gunIsLoadSuccess=false;
        // Session alive timeout is set to 20 before every attempt, in the unit
        // IOTC_Setup_Session_Alive_Timeout uses.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // isloading shows the overlay and restarts the 25 s countdown through setupLoadingWidget;
        // otherwise the countdown is restarted directly and only the play button is hidden.
        if (isloading) {
            setupLoadingWidget();
        }else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon  + ",isChannelCon = " + isChannelCon+" ,isChannelCon2 = "+isChannelCon2+", isInit = " + initliving);
        if (isSessionCon && isChannelCon &&isChannelCon2&& !ComponentManager.disconnect) {
            LogUtil.i("GunBallBackNewActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (initliving) {
                    // Initial connection: lists and device info are requested after 1 s and both
                    // streams are started after 2 s, so the first time zone and SD card replies
                    // can arrive before video starts.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);
                    mLocalHandler.postDelayed(() -> startShow(true), 2000);
                }else {
                    startShow(true);
                }
            } else {
                binding.setIsPlaybackState(true);
                // Resuming a paused playback: outside event list mode send resume command 20 and
                // restart the event loop; in event list mode only mark the view live and hide the
                // loader, leaving the pause in place.
                if(mPlaybackState == 2){
                    if(!binding.getIsEventListMode()){
                        sendPlaybackCommand(20);
                        startEventTimePlay();
                    }else {
                        setLiveStatus(true);
                        removeLivingCountDown();
                        mPlayerLoadingView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Consumes the global disconnect flag so the next call may reuse the connection again.
            ComponentManager.disconnect=false;
            initLivingState();
            // A session without both channels is torn down and reconnected after 3 s; retryCount
            // is set to 2 so reconnect() would go straight to offline.
            if (isSessionCon) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                retryCount = 2;
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3 * 1000);
                }
            }else {
                connect();
            }
        }
    }
    private void connect() {
        LogUtil.d("GunBallBackNewActivity", "connect()");
        // Auto wake-up is enabled before each connect. Both channels are started after connecting;
        // each channel's success arrives as message 95 with its channel index and is handled by
        // handleConnected.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }
    /**
     * Resets playback bookkeeping to live: state 0, live type, and the playback and pause flags
     * cleared in the layout.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent e) {
        // Ignored unless this activity is on top and authKey is set, so only models with an auth
        // key react to MQTT status.
        if(!AppUtil.isTopActivity(this)){
            return;
        }
        if(TextUtils.isEmpty(authKey)){
            return;
        }
        if (e != null) {
            int status = e.getStatus();
            if (status == 0) {
                LogUtil.i("GunBallBackNewActivity", "fromId = " + e.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                if (!e.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                this.status = e.getDevice_status();
                LogUtil.i("GunBallBackNewActivity", "订阅回调：mqtt " + this.status + "   isTomeout:" + isTomeout);
            } else {
                return;
            }
            // 1 restarts live view when not already live and not loading (with the overlay unless
            // the sleep UI is up); 0 sleeps only after the 25 s startup window; any other value
            // means offline.
            switch (this.status) {
                case 1:
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                    break;
                case 0:
                    if(isTomeout){
                        setSleep();
                    }
                    break;
                default:
                    setOffline();
                    setOfflineUI();
                    break;
            }
        }
    }


    /**
     * Retries at most twice with a 500 ms pause before each connect; a third failure goes offline.
     */
    private void reconnect() {
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }
    /**
     * Shows the idle play button, marks the view not live, stops recording and sound, detaches
     * both views and disconnects; the sleep UI is hidden because offline replaces it.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * The MQTT offline time is parsed as a long and formatted; a value that fails to parse is only
     * logged, leaving the label as it was. With no value the generic offline text is shown.
     */
    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178)+": " + time);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    private void setSleep() {
        // A device going to sleep is ignored during playback, so SD playback is not interrupted by
        // the sleep UI.
        if(binding.getIsPlaybackState()){
            return;
        }
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    protected void showPlayerDefaultBg() {//动态显示默认背景图。
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        // Thumbnails cached from earlier snapshots for each channel; when none loads, the default
        // large background is used.
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBallBackNewActivity", "mPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBallBackNewActivity", "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    private void initEvent() {
        // Ready callbacks mark each channel prepared; channel 1 also sets gunIsLoadSuccess, which
        // cancelFullScreen checks before deciding to reload both streams.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sessionIndex, boolean secondStream) {
                super.monitorIsReady(sessionIndex, secondStream);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sessionIndex, boolean secondStream) {
                super.monitorIsReady(sessionIndex, secondStream);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        // Touches go to the monitor view's own handler (zoom and drag) and are consumed here.
        binding.softMonitor.setOnTouchListener((view, event) -> {
            binding.softMonitor.onTouch(view, event);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((view, event) -> {
            binding.softMonitor2.onTouch(view, event);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);

        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(view -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreen());

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));

        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        // Returns to this activity with request code 22, which onActivityResult does not handle.
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(GunBallSdPlaybackNewActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });


        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));
        // Taps on the small window: ignored when not live, forwarded to the channel 1 play button
        // when it is showing, position 1 toggles the small-window flag, and any other position
        // swaps the channels between the two views.
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {

            //当前设备不支持实时模式，什么都不做,直接返回
            if (!binding.getLiveEnable()) {
                return;
            }

            //当前如果处于无网唤醒界面，直接点击第一个窗口
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            if (position == 1) {
                switchWindows();
            } else {
                final boolean soundOpen = false;
                if (!CommonUiHelper.interruptOverClick(soundOpen)) {
                    return;
                }

                // Swapping is refused while playback is paused, because restarting shows would not
                // resume the paused stream.
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                    return;
                }

                // Marks the swap so the next channel 0 ready callback skips message 101 and the
                // automatic snapshot.
                isChangeWindow = true;
                ToastUtil.showLong(getString(R.string.language_code_2541));
                stopShow();
                if (binding.getBallFullScreen()) {
                    binding.setBallFullScreen(false);
                    binding.softMonitor.TK_attachCamera(mCamera, 1);
                    binding.softMonitor2.TK_attachCamera(mCamera, 0);
                    // Live streams restart with audio, playback streams without; the start order
                    // follows which channel the big view now shows.
                    if (mVideoType == PlayerStatus.VideoType.LIVING) {
                        mCamera.TK_startShow(1, true, isRunSoft, false);
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(1, false, isRunSoft, false);
                        mCamera.TK_startShow(0, false, isRunSoft, false);
                    }

                } else {
                    binding.setBallFullScreen(true);
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    if (mVideoType == PlayerStatus.VideoType.LIVING) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                        mCamera.TK_startShow(1, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(0, false, isRunSoft, false);
                        mCamera.TK_startShow(1, false, isRunSoft, false);
                    }

                }
            }
        });

        // Opens the data card purchase flow for this device.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallSdPlaybackNewActivity.this, null);
        });

        // Initial header date, e.g. a value "yyyy-MM-dd" shown as "MM/dd"; the next-day button
        // starts disabled because the initial day is today.
        String dateSource = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(dateSource);
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(view -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewActivity.this, mDate);
                // A picked date becomes both mDate and searchDate, enables next-day only for past
                // days, clears the event list, then requests the day's recordings and each
                // detection type except "all".
                datePickerBottomPopup.setOnItemClickListener((view12, postion, info) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    searchDate = info.getDate();
                    String dateSource1 = mDate.substring(5).replaceAll("-", "/");
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(info.getDate()));
                    binding.preDayIv.setEnabled(true);
                    binding.setMDate(dateSource1);
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(GunBallSdPlaybackNewActivity.this.getResources().getString(R.string.language_code_2405), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }
                    // Device-zone midnight of the picked day, in milliseconds, is the start
                    // timestamp of every request for that day.
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);

                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });
        binding.preDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.nextDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        // The popup is rebuilt on every tap from ringTypeList; choosing the current type only
        // closes it.
        binding.layoutScreen.setOnClickListener(v -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();

                    if (mEnentType == bean.getId()) {
                        return;
                    }

                    loadingDialog.show();
                    LogUtil.i("GunBallBackNewActivity", "getId = "+ bean.getId());
                    // "All" redraws every layer; a single type redraws its own layer, sets the
                    // filter icon and clears the plain recording layer from both rules.
                    if (bean.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {

                        if (bean.getId() == 6) {
                            mEnentType = 6;
                        } else if (bean.getId() == 8) {
                            mEnentType = 8;
                        } else if (bean.getId() == 1) {
                            mEnentType = 1;
                        } else if (bean.getId() == 2) {
                            mEnentType = 2;
                        }
                        TimeAxisFiltering();

                        //筛选出来不同的事件列表
                        setFilterData(bean.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();

                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    // getEndTime() of 0 means the chosen list is empty, which switches to the
                    // no-video state; otherwise playback jumps to the next event of the new type.
                    setNoEventVideo(getEndTime() == 0 ? true : false);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });


        setScalePanelListener();

        // This listener replaces the empty one set in initView; in full screen it toggles the
        // media controller.
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                return;
            }

            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        binding.wakeDeviceBtn.setOnClickListener(view -> {
            // Tapping wake starts a connection without the overlay and shows the fake progress
            // loop from 1.
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }

        });
    }

    /**
     * true stops sound, shows the no-video notice, pauses the cursor and clicks pause if playing.
     * false cancels any pending pause, resumes the cursor, re-enables live and, in playback,
     * restarts sound and moves to the next playable point.
     */
    private void setNoEventVideo(boolean isNoVideo) {
        if (isNoVideo) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                startListening(mCamera, 0, false);
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * Reached through setNoEventVideo(false), which callers pass only when getEndTime() is
     * non-zero, so the chosen list has at least one entry.
     */
    private void playCurrentEventSelectedNext() {
        long time = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            //相等说明播放完毕了，这里就不再加入补缺
            if (time >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                // With all events, a cursor at or past the last segment's end means the day has
                // finished playing; otherwise a paused playback is resumed by clicking play.
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(mCamera, 0, false);
                }

            }
        } else {
            // Filtered types move the cursor to the first playable point. Events 100–130 and
            // 200–260 with cursor 150: 150 is past the first end and before the next start, so
            // time becomes 200 and playback starts at the day's zero in seconds plus 200.
            List<AlarmRecordTimeBean> mEventBeanList = getCurrentSelectedEventList();

            // Lets the cursor helper know which list and time are current before any jump.
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(mEventBeanList, time);
            }
            boolean canPlay = false;
            if (time >= mEventBeanList.get(mEventBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                int index = 0;
                for (AlarmRecordTimeBean bean : mEventBeanList) {
                    if (bean != null) {
                        if (time < bean.startTime) {

                            time = bean.startTime;
                            canPlay = true;
                            break;

                        } else if (time < bean.endTime) {

                            canPlay = true;
                            break;

                        } else {
                            // At the last event nextIndex stays on that same event, so a cursor
                            // after it finds no gap and canPlay stays false.
                            int nextIndex = index + 1;

                            if (nextIndex >= mEventBeanList.size()) {
                                nextIndex = mEventBeanList.size() - 1;
                            }

                            AlarmRecordTimeBean nextBean = mEventBeanList.get(nextIndex);
                            if (time > bean.endTime && time < nextBean.startTime) {
                                time = nextBean.startTime;
                                canPlay = true;
                                break;
                            }
                        }
                    }
                    index++;
                }

                if (canPlay) {
                    updateTimeRuleView(time);
                    startPlayback((long) (CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000) + time);
                }
            }
        }
    }

    /**
     * End offset of the last entry of the active list, or 0 when the list is empty; callers treat
     * 0 as no video for the day and filter.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean bean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (bean != null) {
                    return bean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> mEventBeanList = getCurrentSelectedEventList();
            if (mEventBeanList != null && !mEventBeanList.isEmpty()) {
                AlarmRecordTimeBean bean = mEventBeanList.get(mEventBeanList.size() - 1);
                if (bean != null) {
                    return bean.getEndTime();
                }
            }
        }
        return 0;
    }



    /**
     * With the replay button shown, restarts the selected event from its start and resets
     * progress. Otherwise state 1 stops any recording and requests a pause, and state 2 sends
     * resume command 20 and restarts the event loop; the state itself changes only when the device
     * replies.
     */
    public void playerOrPauseClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {

                if (binding.getRecording()) {
                    stopRecording(false);
                }
                isClickPause = true;
                sendPlaybackCommand(0);

                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }


            } else if (mPlaybackState == 2) {

                sendPlaybackCommand(20);

                //继续播放
                startEventTimePlay();

                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }
        }
    }


    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Shared by previous/next day: closes and syncs the picker, enables next-day only for past
     * days, clears the event list and requests recordings plus each detection type for mDate.
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        String dateSource = mDate.substring(5).replaceAll("-", "/");
        boolean isToday = DateUtil.isToday(mDate);

        if (isToday) {
            binding.setMDate(dateSource);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(dateSource);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {

            ToastUtil.showToast(GunBallSdPlaybackNewActivity.this.getResources().getString(R.string.language_code_2405), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, zeroTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }
//是否具有云台控制权限


    private void initTime() {
        // Device time zone from device info, else the phone's; any exception is only logged,
        // leaving later zero timestamps to work with null values.
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bit i of the algorithm mask adds type i. A mask of 66 has bits 1 and 6 set, giving entries 1
     * and 6, then "all"; screenType points at the last (all) entry. A mask of 0 or less hides the
     * filter button.
     */
    private void getEventTypeList() {
        int algorithmType = DeviceConfig.SupportAlgorithm(mDeviceInfo);

        LogUtil.i("GunBallBackNewActivity", "algorithm:" + algorithmType);
        if (algorithmType > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {//循环转换为二进制数，然后判断是1还是0
                if (decimalConversion(algorithmType, i)) {
                    LogUtil.i("GunBallBackNewActivity", "i:" + i + "  " + decimalConversion(algorithmType, i));
                    ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    //十进制转二进制并取出指定位置是1还是0
    public boolean decimalConversion(int value, int index) {
        // Tests bit index of value: value 66 and index 6 give 66 & 64 = 64, equal to the mask, so
        // true; index 2 gives 0, so false.
        boolean flag = false;
        int neededBit = (int) Math.pow(2, index);//取出想要的第几位二进制数
        int result = value & neededBit;
        if (result == neededBit) {
            flag = true;
        }
        return flag;
    }

    /**
     * Only while live. Replaces any running executor with one that posts the command code to
     * mP2PHandler every 300 ms, starting immediately, until stopAddOrSubtract.
     */
    private void updateAddOrSubtract(int flag) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();

        // 单线程调度池
        scheduledExecutor = Executors
                .newSingleThreadScheduledExecutor();
        // 以固定延迟的方式来执行任务
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = flag;
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS); // 每隔300ms 执行一次任务

    }

    /**
     * Shuts the executor down, then removes any direction messages it already queued so none run
     * after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Codes 503 and 504 map to 1 and 2; other codes leave the monitor unchanged.
     */
    public void setFakePTZControl(int state) {
        if (state == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (state == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * A tap first closes the quality popup if open; otherwise it toggles the media controller, but
     * only when live and in full screen.
     */
    private void softMonitorClick() {
        LogUtil.i("GunBallBackNewActivity", "softMonitorClick");

        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        if (!binding.getFullScreen()) {
            return;
        }


        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }


    }

    private void showSoftMonitorView(int name) {
        LogUtil.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // With no usable card, ready callbacks do nothing, so no play message or snapshot follows.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            return;
        }
        LogUtil.i("GunBallBackNewActivity", "monitorType = " + name);
        if (name == 0) {
            if (mP2PHandler != null) {
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    // In live mode the channel 1 timeout starts only when channel 1 is not ready
                    // yet.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                    }
                }
                mP2PHandler.sendEmptyMessage(128);
                // 128 reveals channel 0; 101 runs the first-frame setup in P2PHandler and a
                // snapshot refreshes the cached thumbnail one second later, both skipped after a
                // window swap.
                if (isChangeWindow) {
                    LogUtil.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    //自动触发抓拍功能
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                }
            }

        } else {
            // 129 reveals channel 1 and cancels its timeout; its thumbnail snapshot follows after
            // 1 s.
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    /**
     * 取消全屏配置
     */
    private void cancelFullScreen() {
        // Leaves full screen: sensor portrait, drag disabled, and both streams reloaded with audio
        // if the big view was swapped or channel 1 never loaded.
        LogUtil.i("GunBallBackNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);

        //取消全屏就是默认球机显屏形式，枪机小窗不可拖动
        binding.linLiveContent2Configurable.setEnableDrag(false);

        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            //现在重新加载枪机
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();

            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }


        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);

        // If no configuration change cleared the flag within 400 ms, portrait is forced.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    //切换到竖屏
                    LogUtil.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * Default full screen uses 270, which maps to normal landscape; 90 maps to reverse landscape,
     * and any other value leaves the orientation request unchanged.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setFullScreen(int orientation) {
        LogUtil.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }


    /**
     * Request code 2: onActivityResult closes this activity on RESULT_CANCELED and updates the
     * device on RESULT_OK.
     */
    private void startSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);

        Intent intent = new Intent();

        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * 设置分享账号UI
     */
    private void setShareAccountUI() {
        // Own devices and local monitor get talk and PTZ purely from device support; shared
        // devices also need the matching share permission.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            //如果是分享账号，那么需要判断分享权限
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    protected void initSharePermission() {
        // Flags stay false for own devices and for shares without a permission list;
        // setShareAccountUI ignores them for own devices.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<String> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        //设置默认的UI
        setShareAccountUI();
    }

    /**
     * Back leaves full screen first, and closes only from portrait.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The flag set by cancelFullScreen is cleared when the configuration really changes, so the
     * delayed forced portrait does not run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (clickCancelFullScreen) {
            clickCancelFullScreen = false;
        }


        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //显示悬浮小窗按钮
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);


            // Landscape: channel 0 fills the screen and channel 1 becomes a floating third-size
            // window. With mWidth 1080 and mHeight 1920 it is 640 by 360, placed 1280 px from the
            // left and 40 px from the top, and it can be dragged.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams2.width = ComponentManager.mHeight / 3;
            layoutParams2.height = ComponentManager.mWidth / 3;

            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);

            //激活可拖动性
            binding.linLiveContent2Configurable.setEnableDrag(true);

            if (selectMultiplyPopup != null) {
                selectMultiplyPopup.dismiss();
            }

            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            // Portrait restores the fixed row heights and lets the small window fill its parent
            // without margins or dragging.
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing())
            selectMultiplyPopup.dismiss();
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing())
            selectMultiplyLandPopup.dismiss();
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing())
            selectEventTypeListPopup.dismiss();
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing())
            datePickerBottomPopup.dismiss();
    }

    /**
     * Rate-limited; needs storage permission. A paused playback refuses, a running recording is
     * stopped, event list playback needs more than 4 s left, and a new recording also needs more
     * than 300 free in PlayerUtil.getAvailableSize's unit.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {//如果是事件列表就需要判断录像时间,直播不需要判断
                    int duration = (int) mDuration - timeCount;
                    LogUtil.e("GunBallBackNewActivity", "录制时间过短:" + duration);
                    if (duration <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2678));
                        return;
                    }
                }
                long availableExternalMemorySize = PlayerUtil.getAvailableSize();
                if (availableExternalMemorySize > 300) {
                    if (!binding.getIsOpenSound()) {
                        if (!isPlayBackFast) {
                            changeSoundVolume(false);
                        }
                    }
                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }


    public void captureClick(View view) {

        capture();

    }

    /**
     * Rate-limited; needs storage permission and a valid storage card. Full screen showing one
     * channel snapshots only that channel, counted as 1; otherwise both channels are saved and
     * counted as 2.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                String ballFileName = SnapshotHelper.getSnapshotPath();
                String gunFileName = SnapshotHelper.getGunSnapshotPath();
                //在全屏状态，并且是单屏状态的时候截图
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    if (binding.getBallFullScreen()) {
                        //球机截图
                        sendSnapshotCommand(ballFileName, true, false);
                        setSnapshotSum(1);
                    } else {
                        //枪机截图
                        sendSnapshotGunCommand(gunFileName, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(ballFileName, true, false);
                    sendSnapshotGunCommand(gunFileName, true, false);
                    setSnapshotSum(2);
                }


            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        // Codes 100 and 101 retry capture or recording after the permission dialog; capture asks
        // with 100 and videoClick asks with 0.
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;

        }
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isLand, int orientation) {
        LogUtil.i("GunBallBackNewActivity", "横竖屏变化：" + isLand);
        // Orientation callbacks from the base: isLand true leaves full screen, false enters it
        // with the given orientation.
        if (isLand) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    /**
     * Rotation changes the layout only while video is live-enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    public void volumeClick(View v) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View v) {
        selectMultiply();

    }

    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }


    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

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
     * Starts both channel recorders; each callback stores its result and calls
     * recordResultDeal(2).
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

    /**
     * Stops sound before stopping the recording; showTost chooses the saved-file toast over the
     * plain one.
     */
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
     * Returns early after onDestroy. Only recorders that reported success are stopped. The toast
     * depends on whether any result flag is set, and the timer thread is joined on the calling
     * thread before the flag is cleared.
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
     * Refused while paused and silently skipped during fast playback; otherwise toggles listening,
     * with a toast only when volumeToast is true.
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
        // Old audio is flushed before sound starts; during playback, command 17 is also sent, and
        // the 5 s watchdog starts either way.
        AVAPIs.avClientCleanAudioBuf(avChannel);
        p2pCamera.TK_startSoundToPhone(avChannel, listening);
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

    protected void stopListening(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "停止声音监听");
        // Stopping runs on the UI thread. During playback command 18 is sent and the device's 18
        // reply clears the sound flag; otherwise the flag clears 1 s later.
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(avChannel);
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
        // Marks initialisation over so the next onResume restarts video.
        mIsInit = false;
        stopAllEvent();


        // Playback is paused only when playing or starting, and the event loop stops; live streams
        // are stopped unless finish already did it, and both views detach.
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
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        isTkStopShow = false;// whether stopShow has been called
        // Only after an earlier pause and with a ready card is live restarted, without the
        // overlay; the startup MQTT timeout is rearmed on every resume.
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
     * Unchanged quality is skipped. Only 1, 2 and 3 reach setPreviewDefinition, and mTmpDefinition
     * holds the request until the device confirms.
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
     * Channel 0 is stopped and detached before the stream request so the new quality starts
     * cleanly when changeQualityRunnable runs 500 ms later.
     */
    public void setPreviewDefinition(int definition) {
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition); // set the stream quality of channel 0
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * First query, run once from initData, checks only UID and ICCID; later polls in
     * queryFlowPkgRunnable also check network type and remaining usage.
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

    private void findDeviceAndCameraById() {
        // UIDs are compared ignoring case. Without a match the device info from the intent is kept
        // and mCamera is left as it was, which initCamera treats as fatal when null.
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
            // The local monitor flag comes from "gotoAp". Missing device info closes the activity.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * Callers remove any pending countdown first so only one 25 s timeout is armed.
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
     * Only for auth-key devices: after 25 s, marks the startup window over and sleeps the view if
     * MQTT still reports status 0.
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
     * retryCount is reset before going offline so a later reconnect gets its full two tries.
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


    /**
     * Keeps StatusManager and the layout's live flag in step; the layout flag gates seeking and
     * rotation.
     */
    private void setLiveStatus(boolean isLiveStatus) {
        mStatusManager.setupLivingStatus(isLiveStatus);
        binding.setLiveEnable(isLiveStatus);
    }


    /**
     * Shows the loader, restarts the 25 s live countdown and hides all three play buttons.
     */
    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }


    /**
     * Runs on the UI thread; the play button label shows only for a normal idle state.
     */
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


    /**
     * Resets the header to today, drops queued 517s so repeated triggers collapse, and requests
     * the day's recordings and each detection type.
     */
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
            // "Now" is converted into the device's time zone with its daylight flag, so searchDate
            // is the device's current day even when the phone is in another zone.
            Date currentDate = CommonUtil.transformTime(currentDate1, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            searchDate = MainUtil.getLocalDate(currentDate.getTime());
            long currentTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(currentDate);
            LogUtil.i("GunBallBackNewActivity", "currentDate = " + searchDate + "  time = " + currentTime + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(currentTime, 0, 0, searchDate, isLocalMonitor);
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
        // The lifecycle methods are called directly: losing the network pauses and goes offline,
        // and regaining it runs the resume path.
        netWorkIsTure = event.isConnected;
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Connection events are rate-limited with the same guard as clicks; only a lost connection
        // with network state 0 or 1 disconnects and reruns onResume after 1 s.
        boolean fastSingleClick = CommonUiHelper.interruptOverClick(false);
        if (!fastSingleClick) {
            return;
        }
        boolean isConnected = event.getStatus();
        LogUtil.e("GunBallBackNewActivity", "connected = " + isConnected);
        if (!isConnected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallBackNewActivity", "network = " + network);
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
        // During live-enabled playback, closing first sends stop command 1 and waits for the
        // device's stop reply, which calls finish again because isExit is set.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (mRecording) {
            // An active recording is stopped first, and finish is retried after 1 s with the flag
            // cleared.
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            // Final close: both streams stop and the possibly updated device info is returned with
            // RESULT_OK.
            isTkStopShow = true;
            if (mCamera != null) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
            LogUtil.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(Activity.RESULT_OK, intent);
            super.finish();
        }

    }
//本地

    private void showPlayUI(boolean showPlayUI) {

        // The cursor scheduler resumes 2 s later; in fast playback the drag catch-up flag is also
        // cleared then.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }

        setLiveStatus(true);

        removeLivingCountDown();

        // The player content is revealed here only when the caller passes false; message 101
        // passes true because the ready callbacks already revealed it.
        if (!showPlayUI) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        // Phone time is pushed to the device only in local mode.
        if (mDeviceInfo.isLocalMode())
            mP2PCommander.syncPhoneTime();
    }

    /**
     * The countdown ends only when both channels report ready, and the flags reset so the next
     * start needs both again.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }

    /**
     * The channel index from message 95 decides which view is attached; audio is requested for
     * both.
     */
    private void handleConnected(int position) {
        LogUtil.i("GunBallBackNewActivity", "通道连接，handleConnected, avChannel = " + position);
        startShow(true, position == 0);
    }

    private void startShow(boolean audio) {
        mCamera.TK_startShow(0, audio, isRunSoft, false);
        mCamera.TK_startShow(1, audio, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean audio, boolean isLeft) {
        if (isLeft) {
            mCamera.TK_startShow(0, audio, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, audio, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    /**
     * Clears both ready flags so the next start waits for fresh frames.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // The controller hides itself 5 s after being shown through message 4627; drag is disabled
        // while it is visible in full screen.
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.imgPauseOrPlay.bringToFront();
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(4627);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4); //音频参数
        initAudioFormat(); //初始化音频
    }

    /**
     * 初始化音频
     */
    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = audioFormat;
            if (codecId > 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 处理视频清晰度通知
     */
    private void handleVideoDefinition(byte[] data) {
        // Needs at least four bytes for the little-endian result at offset 0; shorter packets are
        // ignored.
        if (null != data && data.length > 3) {
            int result = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(result);
        }
    }
//当前清晰度

    private void handlerPreview(int result) {
        // 0 means the device accepted the quality request.
        if (result == 0) {  //设置成功
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }

    }

    /**
     * Only a positive reply turns the flag on and cancels the watchdog; a failure leaves the
     * watchdog to stop listening.
     */
    private void audioVolumeCallback(Boolean obj) {
        if (obj) {
            if (!binding.getIsOpenSound()) {
                LogUtil.e("GunBallBackNewActivity", "监听成功打开了");
                removeAudioOvertime();
                binding.setIsOpenSound(true);
            }
        }
    }

    /**
     * 开始搜索回放文件
     *
     * @param timeStamp
     * @param mode
     * @param channelNo
     */
    public void getVideoEventList(long timeStamp, int mode, int channelNo, String time, boolean forceSearch) {///参数 time没用到

        LogUtil.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + timeStamp + ", eventType: " + mode);
        if (null == mDeviceInfo) return;
        // Shared devices need playback permission unless forceSearch is true.
        if (!forceSearch && !mDeviceInfo.selfDevice()) {//分享设备是否可以回放的权限控制
            if (!sharedDeviceCanPlaybackVideo) return;
        }
        getVideoData(timeStamp, mode, channelNo);
    }

    /**
     * Old segments and detection lists are cleared before the request so replies for the new day
     * are not merged with the previous one.
     */
    private void getVideoData(long timeStamp, int mode, int channelNo) {
        if (null != mPlaybackBeanList) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channelNo, timeStamp, mode);
    }

    /**
     * Clears the four detection lists and their colored layers; the plain recording layer is left
     * for the caller.
     */
    private void clearTimeRuleColor() {
        if (null != mMobileDetectionList) {
            mMobileDetectionList.clear();
        }
        if (null != mSoundDetectionList) {
            mSoundDetectionList.clear();
        }
        if (null != mHumanFormDetectionList) {
            mHumanFormDetectionList.clear();
        }
        if (null != mVehicleDetectionList) {
            mVehicleDetectionList.clear();
        }
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
        binding.timeRuleViewPort.clearTimePartDeepRedList();
        binding.timeRuleViewLand.clearTimePartDeepRedList();
    }

    @Override
    protected void onDestroy() {
        // Stops the direction executor, echo cancelling and the IOTC listener, then drops all
        // pending handler work; mP2PHandler is nulled so late callbacks return early.
        super.onDestroy();
        timeRuleUtil.destroy();
        stopAddOrSubtract();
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

    /**
     * Direction arrows map to codes: top 503, left 501, right 502, bottom 504.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void action(int cmd, MotionEvent event) {
        // Press starts the repeated command and release or cancel stops it. Other actions are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
        }
    }

    //===========================无流量

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse data) {
        // Remaining usage "0.0" on network type "2" means the card is out of data: the view
        // pauses, goes offline, shows the traffic view and stops polling. Otherwise, when the
        // traffic view is showing and usage is non-zero, the card was refilled, so video restarts
        // and polling resumes.
        if (data != null && mDeviceInfo != null && data.getFlow_card_info() != null && data.getFlow_card_info().size() > 0) {
            String left_usage = data.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(left_usage);
                onPause();
                setOffline(); //设备离线
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }

            } else {
                if (null != outOfTrafficView) {
                    if (outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0.0".equals(left_usage)) {
                            try {
                                mDeviceInfo.setLeftUsage(left_usage);
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(false, true);//按钮界面的处理;画面的开启处理
                                queryFlowPkg();//轮询流量
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        // Error code "E_000_003" sends the user to login; other failures are ignored.
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {

        if (responese != null && mDeviceInfo != null) {
            // Same rule as the other card service, with "0" as the empty value.
            if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {

                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);

                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {

                if (null != outOfTrafficView) {
                    if (outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0".equals(responese.getLeft_usage())) {
                            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick(false, true);//按钮界面的处理;画面的开启处理
                            queryFlowPkg();//轮询流量
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    /**
     * Only local mode uses this packet. Byte 4 is the flip flag, read inverted for models in
     * flipStatusIsOpposite: byte 0 there means flipped. The flip is applied only when the device
     * supports image flip.
     */
    private void setDeviceOverturn(byte[] data) {
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flip = (data[4] == 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror((data[4] == 0) ? 1 : 0);
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flip != 0);
            } else {
                int flip = (data[4] != 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror((data[4] != 0) ? 1 : 0);
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flip != 0);
            }
        }
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    //=======================时区

    protected void handleNewDeviceTimezone(byte[] data) {
        // Bytes 0–3 hold a little-endian daylight flag, 4–15 the zone code and 16–79 the zone
        // name. All copies happen before any field is assigned, so a packet under 80 bytes throws,
        // is caught and leaves every value unchanged; empty strings also keep old values.
        if (null != data && data.length > 0) {
            try {
                byte[] random_playbackZone = new byte[4];
                byte[] timezoneCode = new byte[12];
                byte[] timezoneName = new byte[64];

                System.arraycopy(data, 0, random_playbackZone, 0, 4);
                System.arraycopy(data, 4, timezoneCode, 0, timezoneCode.length);
                System.arraycopy(data, 16, timezoneName, 0, timezoneName.length);

                String playbackZone = MainUtil.getString(timezoneName);
                isDayLightTime = Packet.byteArrayToInt_Little(random_playbackZone);
                String code = MainUtil.getString(timezoneCode);
                if (!TextUtils.isEmpty(playbackZone)) {
                    deviceTimeZone = playbackZone;
                }
                if (!TextUtils.isEmpty(code)) {
                    gmtTimeZone = code;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent bean) {
        // Any positive total capacity counts as ready, and this event always clears "not
        // detected".
        mIsSDCardReady = bean.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;

        LogUtil.i("GunBallBackNewActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View view) {
        // Shared accounts get a toast instead of the SD card page.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);

    }

    private void handleSDCardCallback(byte[] data) {

        try {
            byte[] deviceModelBytes = new byte[16];
            System.arraycopy(data, 0, deviceModelBytes, 0, deviceModelBytes.length);
            deviceModel = MainUtil.getString(deviceModelBytes);
            LogUtil.i("GunBallBackNewActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Byte 48 selects the layout: 0 old, 1 new. Other values leave both flags as they
            // were.
            byte version = data[48];

            if (version == 0) {//老内存卡
                oldSDCard(data);
            } else if (version == 1) {
                newSDCard(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a usable card, the no-card panel replaces the controller and streams stop; with
        // a card, local mode requests the day's lists now.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            LogUtil.e("GunBallBackNewActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.language_code_1688);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.language_code_607);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);

            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);

        } else {
            LogUtil.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            if (mDeviceInfo.isLocalMode()) {
                mLocalHandler.sendEmptyMessage(517);
            }

        }
    }


    private void oldSDCard(byte[] data) {
        try {
            // Little-endian status at offset 40: 0 means no card, -1 a card that is not ready, and
            // anything else ready.
            int sdCardRecordingStatus = P2PPacket.byteArrayToInt_Little(data, 40);
            int sdCardTotalCapacity = P2PPacket.byteArrayToInt_Little(data, 44);

            if (sdCardRecordingStatus == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;

            } else if (sdCardRecordingStatus == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }

    private void newSDCard(byte[] data) {
        try {
            // Byte 49 is the work state: 0, 3 and unknown values count as ready, 4 as no card, and
            // 1 and 2 as present but not ready.
            byte workState = data[49];
            byte cardStatus = data[50];
            byte filesystem = data[51];

            if (workState == 0) { //正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (workState == 4) {//未插卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;

            } else if (workState == 2) { //读卡失败
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else if (workState == 3) { //处于录像状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (workState == 1) { //空卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;

            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // 只处理当前设备的信息更新
        if (!this.mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }


    /**
     * 统一处理回放 command callback时间
     */
    private void handlePlaybackCallback(byte[] data) {
        // Command at offset 0 and channel at offset 4. The device's answers drive the playback
        // state and UI.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 16:
                LogUtil.i("GunBallBackNewActivity", "回放播放");
                // Start reply: event list in portrait only reveals the player, otherwise both
                // streams are attached without audio; the cursor resumes after 2 s.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {

                    showPlayUI(false);
                } else {
                    startShow(false);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);

                }
                playbackStart(avChannel);
                break;
            case 1:
                LogUtil.i("GunBallBackNewActivity", "回放停止");
                // A stop during exit finishes 200 ms later; otherwise video returns to live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case 7:
                LogUtil.e("GunBallBackNewActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case 0:
                LogUtil.i("GunBallBackNewActivity", "回放暂停");
                LogUtil.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                // Pause replies that no local action asked for are ignored.
                if (!isClickPause) {
                    return;
                }
                isClickPause = false;
                // The pause is applied on the next loop turn, and the event loop stops 800 ms
                // later so a few more progress updates can land.
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case 511:
                playbackEndToLiving();
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            // Resume reply: player visible, state back to playing.
            case 20:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            case 8:
                LogUtil.e("GunBallBackNewActivity", "当天录像已播完");
                // End of the day's recordings: a running playback is paused and the day-finished
                // notice is shown.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    isClickPause = true;
                    sendPlaybackCommand(0);
                }

                binding.tvNoVideoTime.setText(R.string.language_code_3157);
                binding.setNoVideoTime(true);

                break;
            // Speed replies: 4 is 2x, 22 is 4x, 23 is 16x and 5 is normal; only these update the
            // label and fast flag.
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsPlayBackFast(true);
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                binding.setIsPlayBackFast(true);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                binding.setIsPlayBackFast(true);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsPlayBackFast(false);
                break;
            default:
        }
    }

    /**
     * Labels show "x" plus the multiple; any multiple other than 1 counts as fast.
     */
    private void setMultiplySuccess(int time) {
        binding.tvMultiple.setText("x" + time);
        binding.tvMultipleLand.setText("x" + time);
        binding.setIsPlayBackFast(time != 1);
    }

    /**
     * 回放开始
     */
    private void playbackStart(int avChannel) {
        // Only the first start (state 3) handles the channel; indexes outside 0–31 are logged. A
        // start reply while paused toggles to playing.
        if (mPlaybackState == 3) {
            if (avChannel >= 0 && avChannel <= 31) {
                handleRecordPlay(avChannel);
            } else {
                LogUtil.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBallBackNewActivity", "dev 回放暂停,切换UI");
        }
    }

    /**
     * 回放停止
     */
    private void playbackStop() {
        // Back to live: speed reset to 1, lists for today requested again, recording and sound
        // stopped, and both streams restarted with audio.
        LogUtil.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        mPlaybackState = 0;
        //UI
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);

        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        //LiveMonitor
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
        setToday();

    }


    /**
     * 视频操作
     */
    private void setPlayPauseUI() {
        // Toggles between playing (1) and paused (2); other states are left alone.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void handleRecordPlay(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
        // The state is already playing here; devices without a shared channel also start channel
        // 1, in local and remote mode alike.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            // 如果设备直播和回放通道是同一个
            LogUtil.i("GunBallBackNewActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBallBackNewActivity", "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                // 本地模式
                mCamera.TK_start(1);
            } else {
                //云source
                mCamera.TK_start(1);
            }
        }
    }


    /**
     * 停止播放...
     */
    private void playbackEnd() {
        LogUtil.i("GunBallBackNewActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }


    /**
     * 切换到直播
     */
    private void playbackEndToLiving() {
        // Only channel 0 is restarted and shown here.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * 处理设备返回的录像事件列表数据
     */
    private void handleVideoEventList(byte[] data) {
        // A packet over 16 bytes is parsed on the handler. A shorter one keeps and redraws any
        // segments already collected; with none, the rules are cleared and playback shows no
        // video.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (data != null && data.length > 16) {
            LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间数据");
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        } else {
            LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> partList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(partList);
                binding.timeRuleViewLand.setTimePartList(partList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.language_code_1152);
                    setNoTimeVideo(true);
                }
            }
        }
    }


    /**
     * 处理设备返回的录像时间数据
     *
     * @param mHourData 事件日志文件数据
     */
    private void searchPlayBackVideo(byte[] mHourData) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                // Each packet's segments are added to the list as offsets from the day's start.
                long timeStamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, mHourData, timeStamp);

                // Byte 9 marks the last packet; only then is the list sorted and drawn, with a
                // toast when the day has no segments.
                if (mHourData[9] == 1) {
                    LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBallBackNewActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();

        // 相邻片段间隔不超过5秒时合并
        for (int i = 0; i < size; i++) {
            // Gaps of 1 to 5 s are closed by extending the earlier segment's end: ends 100 and
            // start 104 give a gap of 4, so the first end becomes 104. Both segments stay in the
            // list.
            if (i == 0) {
                continue;
            }
            long diffTime = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
            if (diffTime > 0 && diffTime <= 5) {
                mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + diffTime;
            }
        }
        long endTime = 0;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }


        List<NewTimeRuleView.TimePart> partList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(partList);
        binding.timeRuleViewLand.setTimePartList(partList);
        // After drawing, the cursor moves to the end of the last segment; the offset fits an int
        // because it lies within one day.
        long currentTimeValue = (int) endTime;
        String currentTime = TimeUtil.formatTimeHHmmss(currentTimeValue);
        if (endTime > 0) {
            binding.tvScanTime.setText(currentTime);
            binding.tvScanTimeLand.setText(currentTime);
            binding.timeRuleViewPort.setCurrentTime(currentTimeValue);
            binding.timeRuleViewLand.setCurrentTime(currentTimeValue);
        }
        // In event list mode with an item already clicked, the event seek bar is hidden when a new
        // segment list arrives.
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }

    }

    /**
     * 筛选图标  没选中跳过去
     */
    private void selectedCurrentEventAndPlay() {
        // Redraws the time rule for the current filter, refreshes the event list and, during
        // playback, either shows no video or jumps to the next playable event.
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0L);
        }
    }

    private synchronized void handleDetectEvents(final byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The first detection reply resets the filter to "all" and selects the last popup entry.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        LogUtil.i("GunBallBackNewActivity", "data = " + new Gson().toJson(data));

        // Packets shorter than 20 bytes mean no detection data: every detection list and layer is
        // cleared and the event list emptied.
        if (data == null || data.length < 20) {
            LogUtil.e("GunBallBackNewActivity", "\u65e0\u4fa6\u6d4b\u6216\u58f0\u97f3\u6570\u636e,\u6e05\u9664\u6389\u65f6\u95f4\u6570\u636e");
            clearTimeRuleColor();

            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }

        try {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(searchDate)) {
                            // Byte 9 ends this packet, byte 11 ends the whole event list and byte
                            // 16 gives the event type. Each packet is appended through
                            // PlayerUtil.getDetectEventsList; a type's layer is redrawn only on
                            // its final packet and only if the filter shows it.
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                            // end flag of this packet
                            byte endFlag = data[9];
                            // event type
                            byte type = data[16];
                            // end flag of the whole event list
                            byte allEndFlag = data[11];

                            LogUtil.i("GunBallBackNewActivity", "\u4e8b\u4ef6\u7c7b\u578b = " + type);

                            if (type == 6) {
                                mMobileDetectionList = PlayerUtil
                                        .getDetectEventsList(mMobileDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u7ea2\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mMobileDetectionList.size());
                                // Motion events are sorted only on the final packet, while the
                                // other three types are sorted after every packet.
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                    if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        LogUtil.e("GunBallBackNewActivity", "\u603b\u957f\u5ea6:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 8) {
                                mSoundDetectionList = PlayerUtil
                                        .getDetectEventsList(mSoundDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u7eff\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" +
                                                mSoundDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(
                                                mSoundDetectionList);
                                        LogUtil.e("GunBallBackNewActivity",
                                                "\u603b\u957f\u5ea6:" + mSoundDetectionList.size() + " timePartRedList = " + timePartGreenList.size());
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 1) {
                                mHumanFormDetectionList = PlayerUtil
                                        .getDetectEventsList(mHumanFormDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u6a59\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mHumanFormDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil
                                                .getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 2) {
                                mVehicleDetectionList = PlayerUtil
                                        .getDetectEventsList(mVehicleDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u6df1\u7ea2\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mVehicleDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil
                                                .getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs right away on the handler thread, before the parse posted above, so it sees the
        // lists as they were before this packet.
        selectedCurrentEventAndPlay();
    }

    /**
     * true shows the no-recording text, marks not live, stops sound and the loader; false cancels
     * any pending pause and marks live.
     */
    private void setNoTimeVideo(boolean isNoTimeVideo) {
        if (isNoTimeVideo) {
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        LogUtil.d("GunBallBackNewActivity", "eventType:" + mEnentType);
        List<AlarmRecordTimeBean> currentList;
        // Type 0 and any unknown filter use mAllEventList.
        switch (mEnentType) {
            case 1:
                currentList = mHumanFormDetectionList;
                break;
            case 2:
                currentList = mVehicleDetectionList;
                break;
            case 6:
                currentList = mMobileDetectionList;
                break;
            case 8:
                currentList = mSoundDetectionList;
                break;
            case 0:
            default:
                currentList = mAllEventList;
                break;
        }

        return currentList;
    }

    private void playback(long time) {
        // A target of 0 or less means nothing to play after the seek point; the two rules are then
        // re-synced so both show the same time.
        if (time > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(time);
            startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    private void seekTime(long time) {
        // With all events, seeks use the global segment list; with a filter, the selected event
        // list is used and the cursor helper is told about the jump.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, time));
            return;
        }

        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(list, time);
        }

        long moveTime = TimeRuleUtil.seekOrNext(list, time);
        playback(moveTime);
    }



    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    /**
     * isSeek shows the loader. The first start sends 16 and, outside event list portrait mode,
     * stops live sound and shows; later calls send seek command 6, reveal the player after 1 s
     * while live-enabled, and after 1 s cancel any pending pause and restart sound unless there is
     * no video.
     */
    private void startPlayback(long time, boolean isSeek) {
        LogUtil.i("GunBallBackNewActivity", "\u5f00\u59cb\u8fdb\u884c\u56de\u653e \uff0ctime = " + time + " , mPlaybackState = " + mPlaybackState);
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;

        binding.setIsPlaybackState(true);

        if (isSeek) {
            setupLoadingWidget();
        }

        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(0);
                stopShow();
            }
        } else {
            LogUtil.i("GunBallBackNewActivity", "\u56de\u653e\u975e\u7b2c\u4e00\u6b21\u62d6\u52a8\u4f7f\u7528");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);

            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }

                        if (!binding.getNoVideoTime()) {
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void sendPlaybackCommand(int state) {
        if (mCamera != null) {
            // The command code and start time are packed by SMsgAVIoctrlPlayRecord; 66332 goes to
            // devices sharing live and playback channels, and 66330 to the others. Replies come
            // back as messages 66331 or 66333.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the visible rule's time to the hidden one.
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings result: RESULT_CANCELED closes this screen; RESULT_OK carries updated device
        // info.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            // Returning from the purchase page re-queries the card only while the traffic view is
            // shown.
            LogUtil.i("GunBallBackNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    /**
     * The device entry on the main page is refreshed, and the flip is requested over P2P for
     * local-mode devices of the platform or taken from the stored setting for others.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) return;
        this.mDeviceInfo = deviceInfo;
        //同步主页数据
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = this.mDeviceInfo.getUId();
        // For local-mode Belvirex devices, the flip state is requested over P2P. For other devices,
        // it comes from the stored config.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean b = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
            setHardSoftMonitorFlip(b);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    void selectMultiply(){
        // Each orientation keeps its own popup, built once from the first multiply list; later
        // changes to supported speeds do not rebuild it.
        List<Integer> multiplyList = PlayerUtil.toMultiples(DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo));
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiplyList);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply1) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiply1);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiplyList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply1) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiply1);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply,getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // 1 sends normal-speed command 5; 4 and 16 stop sound and send 22 or 23. Any other
        // multiple sends no command but is still stored as curMultiply; labels change only when
        // the device replies.
        if (multiply == curMultiply) return;
        LogUtil.e("GunBallBackNewActivity", "multiply:" + multiply);
        if (multiply == 1) {
            //normal speed
            sendPlaybackCommand(5);
        } else {
            stopListening(0);
            if (multiply == 4) {
                //4 times speed
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                //16 times speed
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int mEnentType) {
        switch (mEnentType) {
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;

            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;

            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;

            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        // The cursor helper and scheduler exist only when the device supports a time cursor.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)){
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long time) {
                    updateTimeRuleView(time);
                    long startTime = CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone,isDayLightTime) / 1000 + time;
                    startPlayback(startTime,false);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0) {
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK&&mPlaybackState == 1){
                            // The cursor time is gun2time minus mDate's zero timestamp in seconds;
                            // gun2time equal to that zero plus 3600 gives 3600, shown as 01:00:00.
                            // Only values inside (0, 86400) are used.
                            long curStartTime = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime) / 1000;
                            long time = gun2time - curStartTime;
                            if (time < 86400 && time > 0) {
                                // After a drag, the cursor waits until playback is within 5 s of
                                // the dragged spot, so it doesn't jump back to the old position.
                                if (isFirst) {
                                    long abs = Math.abs(binding.timeRuleViewPort.getCurrentTime() - time);
                                    if (abs < 5) {
                                        updateTimeRuleView(time);
                                        isFirst = false;
                                    }
                                } else {
                                    updateTimeRuleView(time);
                                    // With a filter active, each tick lets the helper jump past
                                    // the end of the current event.
                                    if (mEnentType == GetEventType.allEventsCode){
                                        return;
                                    }
                                    mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    private void updateTimeRuleView(long time) {
        String formatTime = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(formatTime);
        binding.tvScanTimeLand.setText(formatTime);
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }

    private void getEventList() {
        // 默认无数据
        binding.setHasData(false);
        // Event list mode needs the global switch plus cursor and end-time support; otherwise the
        // mode switch is hidden.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            // 事件列表
            binding.setIsEventListMode(true);
            // 展示切换列表模式
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.language_code_2687);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            // 时间轴
            binding.setIsEventListMode(false);
            // 隐藏切换列表模式
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.language_code_2688);
            setModeSwitchDrawable(false);
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        // Four columns: type 0 items (headers) span the row, type 1 items take one cell.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sitesAdapter.getItemViewType(position);
                //返回item所占的列数，未知类型返回-1
                switch (viewType) {
                    case 0:
                        //viewType为0的item占满整行
                        return mGridLayoutManager.getSpanCount();
                    case 1:
                        //viewType为1的item占1列
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        // 刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after 4 s whether or not replies have arrived; the
                // day's lists are requested again.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        } else {
                            mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        // 加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                binding.refreshLayout.finishLoadMore();
            }
        });
        // 列表的选项监听
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            // Needs network and a fully connected session; otherwise the camera is disconnected
            // and reconnected.
            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent eventContent) {
                if (!NetworkUtil.isAvailable()){
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon+" ,isChannelCon2 = "+isChannelCon2);
                if (isSessionCon && isChannelCon && isChannelCon2){
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                    // With day zero Z seconds and an event from 3600 to 3630: duration 30, start
                    // Z+3600 and end Z+3630, the absolute bounds endEventListPlay uses.
                    long seconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                    // 设置事件列表的开始时间和结束时间
                    startEventLiseTime = seconds;
                    endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                    startPlayback(seconds);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    // 拖动条进度重置
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                    binding.setReplayIsShow(false);
                    timeCount = 0;
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        isSetgun2time = true;
                        // The first tap waits 2 s for the stream before progress tracking; later
                        // taps wait 1.1 s.
                        mP2PHandler.postDelayed(endEventListPlay,mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    mEventCheckPos = position;
                    binding.setEventListItemClick(true);
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                }else {//断开所有连接，重连
                    mCamera.TK_disconnect();
                    livePlayClick(false, true);
                }
            }

            @Override
            public void onIsSelect() {
            }
        });
        // 模式切换
        binding.tvModeSwitch.setOnClickListener(v -> {
            // Time axis: hides the list and redraws the filtered layers. Event list: shows the
            // list, refreshes it and restarts the event loop, showing the seek bar only after an
            // event was chosen.
            if (binding.getIsEventListMode()) {
                // 切换展示模式
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
                startEventTimePlay();
                binding.setShowEventListSeekbar(mEventCheckPos != -1 ? true : false);
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("GunBallBackNewActivity","onStopTrackingTouch:"+seekBar.getProgress());
                // A drag restarts playback at the event start plus the progress in seconds and
                // resets gun2time so old frames don't move the bar.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                // 拖动条进度重置
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        // Replay restarts the chosen event from its start with progress at 0.
        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            // 拖动条进度重置
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    /**
     * Only in event list mode; any pending run is removed so only one loop is active.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            // 播放
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            // 暂停
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private void EventLlistFiltering() {
        if (binding.getIsEventListMode()) {
            // 列表筛选处理
            if(mEnentType==GetEventType.allEventsCode){//所有事件
                // "All" rebuilds the combined list in type order without sorting; a single type
                // hands its own list over directly.
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                for(int i=0;i<mMobileDetectionList.size();i++){
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for(int i=0;i<mSoundDetectionList.size();i++){
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for(int i=0;i<mHumanFormDetectionList.size();i++){
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for(int i=0;i<mVehicleDetectionList.size();i++){
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            }else{
                if (mEnentType == 6) {
                    // 移动侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mMobileDetectionList);
                } else if (mEnentType == 8) {
                    // 声音侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mSoundDetectionList);
                } else if (mEnentType == 1) {
                    // 人型侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mHumanFormDetectionList);
                } else if (mEnentType == 2) {
                    // 车辆侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mVehicleDetectionList);
                }
            }
        }
    }


    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }



    /**
     * Holds the activity weakly and drops messages once it is gone or destroyed. Each message
     * carries avChannel, data and listenRet in its bundle.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewActivity activity) {
            activityWeakReference = new WeakReference<GunBallSdPlaybackNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewActivity activity = activityWeakReference.get();

            if (activity.isDestroyed()) {
                LogUtil.e("GunBallBackNewActivity", "回放activity已销毁");
                return;
            }

            final Bundle bundle = msg.getData();
            final int avChannel = bundle.getInt("avChannel");
            final byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            final boolean result = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 95:
                    LogUtil.e("GunBallBackNewActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    // Channel 0 connecting also requests the day's lists and device info; each
                    // channel then attaches its view.
                    if(avChannel == 0) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        //请求设备各种信息
                        activity.getP2pData();
                    }
                    activity.handleConnected(avChannel);
                    break;
                case 1:
                    LogUtil.i("GunBallBackNewActivity", "P2P连接中...");
                    break;
                case 96:
                    activity.audioVolumeCallback(result);
                    break;
                case 101:
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // First decoded frame: resets retries, reads audio format and quality, shows
                    // the player and hides the sleep UI; playback turns sound on.
                    activity.retryCount = 0;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtil.e("GunBallBackNewActivity", "解码成功回调");
                    if (activity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {//默认开启声音
                        activity.changeSoundVolume(true);
                    }
                    break;
                case 2:
                    LogUtil.e("GunBallBackNewActivity", "设置在线了...,avChannel = " + avChannel);
                    break;
                case 3:
                    LogUtil.e("GunBallBackNewActivity", "P2P连接断开了");
                    break;
                case -90:
                    LogUtil.e("GunBallBackNewActivity", "设备离线 :data = -90");
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                // The session id comes from the first little-endian int of the packet.
                case 66073:
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 6:
                    LogUtil.e("GunBallBackNewActivity", "超时 :data = " + msg.what);
                    // 超时后继续按连接失败处理
                case 8:
                case 4:
                    LogUtil.e("GunBallBackNewActivity", "连接失败 :data = " + msg.what);
                    // Own devices with an auth key ignore these failures; their online state
                    // follows the StatusManagerEvent path, which is active only when authKey is
                    // set.
                    if (!TextUtils.isEmpty(activity.authKey) && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    if (activity.binding.linOffLine.getVisibility() == View.VISIBLE) {//设置过离线就不再往下走了
                        return;
                    }
                    // Event list playback goes offline on failure; other modes wait for the live
                    // timeout.
                    if (activity.binding.getIsEventListMode() && activity.mVideoType != PlayerStatus.VideoType.LIVING) {//事件列表回放时，超时或下线直接显示离线页面
                        activity.setOffline();
                    }
                    break;
                case 5:
                    LogUtil.e("GunBallBackNewActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallBackNewActivity", "收到回放回调结果... avChannel = " + avChannel);
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 5025:
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 5025 获取设备时区回调 ");
                   break;
                case 5043:
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 66329:
                    LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间戳列表--66329");
                    // Recording lists and detection events are dropped until the card is ready.
                    if(!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleVideoEventList(data);
                    }
                    break;
                case 805306374://负责处理AI视频事件数据回调
                    LogUtil.i("GunBallBackNewActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;
                case 66337:
                    LogUtil.i("GunBallBackNewActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(data);
                    break;
                case 66339:
                    // Byte 4 becomes the current quality.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                    break;
                case 66353:
                    LogUtil.i("GunBallBackNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                // Sleep byte 0 switches to the sleep UI (skipped during playback by setSleep).
                case 262292: {
                    byte sleepState = data[0];
                    LogUtil.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    if (sleepState == 0) {
                        activity.setSleep();
                    }
                    break;
                }
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    private void setModeSwitchDrawable(boolean eventListMode){
        Drawable top;
        if(eventListMode) {
            top = getResources().getDrawable(R.mipmap.event_list);
        }else{
            top = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // Bounds are required for a drawable set with setCompoundDrawables.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(top, null, null, null);
    }

    private void TimeAxisFiltering(){
        // Only in time-axis mode. "All" draws the plain segments and every detection color; a
        // single type draws its own color and clears the other three, leaving the plain layer to
        // the caller.
        if(!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                //时间轴显示回放列表
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }

                //时间轴显示移动侦测事件列表
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                }

                //时间轴显示声音侦测事件列表
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                }

                //时间轴显示人形侦测事件列表
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                }

                //时间轴显示车形侦测事件列表
                if (mVehicleDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                }
            } else if (mEnentType == 6) {
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "移动侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);

                    //把不是当前类型的底色置空--避免重绘时上一次遗留下来的条没刷掉
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 8) {
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "声音侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 1) {
                //时间轴显示人形侦测事件列表
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "人形侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();

                    binding.timeRuleViewPort.clearTimePartDeepRedList();
                    binding.timeRuleViewLand.clearTimePartDeepRedList();
                }
            } else if (mEnentType == 2) {
                if (mVehicleDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    LogUtil.i("GunBallBackNewActivity", "车型侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                }
            }
        }
    }
    private void eventListPause(){
        // Without network the event is not paused.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        // The bar snaps to the end so the rebuilt list shows the event as finished; only a playing
        // stream is paused, with the replay button shown and the begin label set to the event end.
        binding.sbTime.setProgress((int) mDuration);//记录当前时间
        if (mPlaybackState == 1) {//正在播放过程中才需要发
            isClickPause = true;
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    private void updateQualityUi(int i) {}
}
