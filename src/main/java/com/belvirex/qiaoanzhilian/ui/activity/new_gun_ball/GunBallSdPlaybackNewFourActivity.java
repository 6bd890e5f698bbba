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
import android.widget.RelativeLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.graphics.Bitmap;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.Date;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.view.MotionEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.AVAPIs;
import java.util.TimeZone;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import com.google.gson.Gson;
import android.app.Activity;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;

/**
 * The touch listener drives the four pan-tilt arrow buttons through onTouch, and the two
 * query-view interfaces receive the traffic results for the device's data card, one through
 * querySuccess and queryFail and the other through queryAliCardSuccess and queryAliCardFail.
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Log tag. Most log calls in this class pass the same text as a literal instead of this field.
     */
    private final String TAG = "GunBackNewFourActivity";
    /**
     * Equals the request code 100 that capture() passes to the permission check;
     * onRequestPermissionsResult matches 100 and 101 as literals and reruns capture or videoClick.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    /**
     * Set in initData only for S6 devices that are not in local monitor mode. When it is
     * non-empty, connect() uses the four-argument TK_connect, MQTT status events are acted on,
     * startLiveTimeOut arms its sleep check, and P2PHandler skips the offline handling for the
     * user's own device.
     */
    private String authKey;
    private String mDevUID;
    private String deviceModel;

    /**
     * Event type ids. Elsewhere the same ids appear as the literals 6, 8 and 1, which select the
     * red, green and orange ruler bands and the moving, sound and human-form lists.
     */
    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;
    /**
     * Current event filter. allEventsCode means no filter, and the time ruler and seeks then use
     * the whole recording list; 1, 6 or 8 restrict seeks and the ruler to that detection list.
     */
    private int mEnentType = GetEventType.allEventsCode;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private boolean navBarVisible;

    /**
     * Quality the device last confirmed. setCameraQuality returns early when asked for this value;
     * it changes only when the device acknowledges, through handlerPreview or message 66339.
     */
    private int curQuality = 3;
    private boolean isBindDevice = false;
    private boolean isLocalMonitor = false;
    private boolean isChangeWindow;
    private boolean isExit;
    /**
     * Quality requested but not yet confirmed; handlerPreview copies it into curQuality when the
     * device reports success.
     */
    private int mTmpDefinition = 1;

    /**
     * Height of one video view. initView recomputes it as screen width times 9/16, so 220 only
     * holds before that; the three stacked views take three times this height in portrait.
     */
    private int playerHeight = 220;
    private GridLayoutManager mGridLayoutManager;

    /**
     * True until the first onResume, so that onResume does not start live view again on the call
     * that follows onCreate, which has already started it through initCamera.
     */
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

    /**
     * Playback speed last chosen in the multiply popup; setMultiply ignores a repeat of this
     * value.
     */
    private int curMultiply = 1;

    /**
     * Index of the selected row in the event-type popup. It is -1 until getEventTypeList builds
     * the rows, and then it points at the last row, which is the all-events row.
     */
    private int screenType = -1;

    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    /**
     * Sends repeated pan-tilt messages while an arrow is held; it is replaced on every press and
     * shut down on release or in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutor;
    protected boolean  sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    /**
     * System UI flags captured in portrait, so that onConfigurationChanged can restore them when
     * leaving landscape.
     */
    private int mSystemUiVisibilityPortrait;

    private long mDuration;
    public int audioFormat;
    private TimeRuleUtil timeRuleUtil;

    EventListInfo.VideoContent mVideoContent;

    /**
     * Receives the camera callbacks from SimpleIRegisterIOTCListener and also runs most delayed
     * tasks. onDestroy sets it to null, which is why so many calls check it for null first.
     */
    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private PlayNextVideoHelper mPlayNextVideoHelper;

    private String deviceTimeZone;
    /**
     * isDayLightTime and gmtTimeZone are overwritten by handleNewDeviceTimezone once the device
     * replies; until then gmtTimeZone comes from initTime.
     */
    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;
    private String gmtTimeZone;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
    /**
     * Set to 6 for S3 and S6 devices and to 90 otherwise, then passed with every detection batch
     * to PlayerUtil.getDetectEventsList.
     */
    private long addTime;
    private long upTime;
    /**
     * Recording clock thread. It is started on local message 512 and stopped and joined in
     * stopRecording, and the local handler's case 518 shows the text it reports.
     */
    private ThreadTimer mThreadShowRecordTime;

    private long mCurrentTime;
    private long mEndTime;
    private boolean isSeek;

    /**
     * Playback state: 0 live or idle, 3 start requested and waiting for the device, 1 playing, 2
     * paused. For example startPlayback moves 0 to 3 and sends command 16, the device answers 16,
     * and handleRecordPlay sets 1; a device reply of 0 sets 2.
     */
    private int mPlaybackState = 0;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * Date shown by the picker. It is first set from the phone calendar, while
     * handleGetPlaybackListMsg sets searchDate from the device time zone, so the two can name
     * different days around midnight.
     */
    private String mDate;
    private boolean isPlayBackFast = false;
    /**
     * Recorded segments for searchDate, as seconds from that day's midnight. The list is a
     * synchronized wrapper because batches are merged on the handler; getVideoData clears it
     * before each request and PlayerUtil.getPlayBackVideo returns the merged list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Detection events per type for the browsed day; batches are merged into these lists as they
     * arrive. mAllEventList is rebuilt from the three of them for the event list and is also what
     * the default case of getCurrentSelectedEventList returns.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * SD card flags. Playback-list and detection callbacks are handled only when the card is ready
     * and detected, and onResume only restarts live view under the same condition.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private EventListRecycleAdapter sitesAdapter;

    private long mTimeCurrent;
    private long startTimeMillis;
    private long startEventLiseTime;
    private PlayLoadingView mPlayerLoadingView;

    /**
     * Timestamp read from the newest frame whose type is 1, taken by the frame listener in
     * initCamera. Subtracting the browsed day's midnight in seconds gives the ruler position
     * during playback.
     */
    public long gun2time = 0;
    /**
     * Becomes true 25 seconds after startLiveTimeOut, and onPause resets it. Only while it is true
     * does an MQTT status of 0 put the screen to sleep.
     */
    private boolean isTomeout = false;
    private OutOfTrafficView outOfTrafficView;

    /**
     * The order of the init calls matters. initHandler comes first because later steps post to
     * mP2PHandler, and initView comes before initData because parseIntent and
     * findDeviceAndCameraById inside it set mDeviceInfo and mCamera and create the presenters that
     * initData uses. getEventList comes last because it creates eventListMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * Latch so that the low-power warning is shown at most once for each instance of this
     * activity.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Last device_status reported over MQTT, -1 until the first event arrives. 1 starts live view,
     * 0 means sleep once the timeout flag is set, and any other value goes offline.
     */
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

    /**
     * Handles the recording-list trigger 517 and the recording clock messages 512 and 518 on the
     * main thread; onDestroy clears all its messages and callbacks.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517://录像时间
                    handleGetPlaybackListMsg();
                    break;
                // Restarts the clock thread so that only one is ever running. Audio is switched on
                // only at normal speed, matching startRecord(!isPlayBackFast), which records audio
                // only at normal speed.
                case 512:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;

                // For the ar_EG locale, CommonUtil.changeArNum converts the digits of the time
                // text before it is shown.
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");

                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
            }
        }
    };

    /**
     * Posted 500 ms after a stream change request so the device can switch streams before channel
     * 0 is shown again and reattached to the main monitor.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };

    /**
     * Query counter that is passed to queryFlowPkg for each request; initData resets it to 0 and
     * queryFlowPkg and the poll increment it.
     */
    int times = 0;
    /**
     * Poll that repeats every 10 minutes (10 * 60 * 1000 ms). It queries only on network type 2
     * and only while the stored left usage is not already exhausted ("0" on one path, "0.0" on the
     * other). Both branches reschedule it; querySuccess and queryAliCardSuccess remove it when the
     * traffic runs out.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {

            if (mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {

                        if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                            times = times + 1;

                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }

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



    /**
     * Posted 25 seconds after each live attempt by startLivingCountDown; showPlayUI removes it
     * once video is decoded. If it fires, all three channels are stopped and the screen goes
     * offline.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * Shared by both rulers. While the ruler is dragged, automatic advance is paused and isFirst
     * is set, so that onTimeRuleScheduleListener waits until frame time catches up with the
     * dragged position; releasing seeks only when video is enabled or the screen shows no video.
     */
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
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

    /**
     * Set when the user leaves full screen. After 400 ms the orientation is switched from sensor
     * portrait to fixed portrait, unless onConfigurationChanged has cleared this flag in the
     * meantime.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * Computed after layout in initView. usableScreenHeight is the screen height minus the
     * navigation bar, when it is visible, minus bottomLayout; isSmallScreen compares it with three
     * player heights.
     */
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;

    /**
     * Marks playback as paused in both state and UI; setNoEventVideo(false) cancels it if it is
     * still pending.
     */
    private final Runnable pauseRunnable = () -> {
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
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null) {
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

            Log.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            Log.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            Log.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
        }
    };

    private int timeCount = 0;

    /**
     * Ticks once a second on mP2PHandler while the event-list mode flag is on, counting timeCount
     * up to mDuration. When the count equals mDuration it reposts nothing: if the network is up
     * and playback is running, it pauses with command 0, marks the item in the adapter and ends
     * any recording.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            if (binding.getIsEventListMode()) {
                Log.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime);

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
                    if (!NetworkUtil.isAvailable()) {
                        return;
                    } else {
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

    /**
     * Plain field separate from the binding's event-list flag. getEventList sets it to false, and
     * it decides whether handleDetectEvents clears or rebuilds the event list.
     */
    private boolean isEventListMode = false;

    /**
     * Updated by onNetworkChangeEvent. finish() tries to switch back to live before closing only
     * while this is true.
     */
    boolean netWorkIsTure = true;

    /**
     * Without a camera the activity closes at once. Otherwise it clears queued commands, registers
     * the callback and frame listeners on mP2PHandler's behalf, starts live view and arms the
     * sleep timeout. mP2PHandler must already exist because the listener is built with it.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft();
        mCamera.TK_registerFrameInfoListener((frameType, frameData) -> {
            if (mP2PHandler != null) {
                // Only frames of type 1 carry the timestamp. Bytes 8 to 11 are copied into the low
                // half of an 8-byte buffer and read little-endian, so the result is an unsigned
                // 32-bit value; for example 10 27 00 00 (hex) gives 10000. When that value is 0,
                // bytes 12 to 15 are used instead.
                if (frameType == 1) {
                    byte[] eFrameGunTimeByte = new byte[8];
                    System.arraycopy(frameData, 8, eFrameGunTimeByte, 0, 4);
                    byte[] eFrameGunTimeByte2 = new byte[8];
                    System.arraycopy(frameData, 12, eFrameGunTimeByte2, 0, 4);
                    long eFrameGunTime = ByteBuffer.wrap(eFrameGunTimeByte).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long eFrameGunTime2 = ByteBuffer.wrap(eFrameGunTimeByte2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    if (eFrameGunTime != 0) {
                        gun2time = eFrameGunTime;
                    } else {
                        gun2time = eFrameGunTime2;
                    }
                }
            }
        });
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void initData() {
        // loadTime lets P2PHandler ignore offline callbacks that arrive within 3000 ms of this
        // point; CameraStatus holds the MQTT address and UID in static fields shared with other
        // code.
        loadTime = System.currentTimeMillis();
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor) {
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // authKey is set only for S6 devices that are not in local monitor mode. The
                    // key is the first 8 characters of the device password; a shorter password is
                    // used whole, and a missing one as empty.
                    authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                    authKey = authKey.substring(0, Math.min(8, authKey.length()));
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setShowLinOffLine(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // Charging status is used only when the property holds a Double; otherwise it stays 0
            // and counts as not charging. The capacity string must be a decimal integer, because
            // Integer.parseInt throws on anything else.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBackNewFourActivity", "capacity = " + capacityStr);
            if (!TextUtils.isEmpty(capacityStr)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacityStr) ? Integer.parseInt(capacityStr) : 100);
                if (MqttManager.getMqttService() != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            // Restarts the query count and starts the traffic poll, which depends on the
            // presenters created in initView.
            times = 0;
            queryFlowPkg();

            // S3 and S6 devices get 6, all others 90; the value goes into every detection-list
            // merge in handleDetectEvents.
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)){
                addTime = 6;
            }else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    /**
     * Between 3 and 14 percent a warning is shown unless the device is charging. Below 3 percent a
     * different warning is shown, but only when no P2P session is connected. Both share the
     * lowerPowerDialog latch, so for example 10 percent shows the first dialog once and a later 2
     * percent shows nothing more.
     */
    private void setPowerUI(double chargingStatus, int power) {
        int resource = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(resource);
        if (power >= 3 && power < 15) {
            if (!lowerPowerDialog && chargingStatus != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            if (power < 3) {
                if (!lowerPowerDialog && chargingStatus != 1 && !isSessionCon) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                    lowerPowerDialog = true;
                }
            }
        }
        // While charging, the image shows the charging icon over the level background; otherwise
        // both background and image use the level icon.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resource);
        }
        binding.tvCapacity.setText(power + "%");
    }

    /**
     * Power replies from other devices are ignored by comparing the sender id with this device's
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent response) {
        if (response != null && response.getStatus() == 0) {
            if (!response.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            Log.i("GunBackNewFourActivity", "chargingStatus = " + response.getChargingStatus() + " capacity = " + response.getCapacity());
            setPowerUI(response.getChargingStatus(), response.getCapacity());
        }
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        // Placeholder listener; initEvent later replaces it with the full-screen controller
        // toggle.
        binding.tvNoVideoTime.setOnClickListener(v -> {
        });
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        // In full screen the back arrow only leaves full screen. Otherwise it removes the traffic
        // poll before closing so that it stops firing.
        binding.returnBack.setOnClickListener(v -> {
            if (binding.getFullScreen()) {
                cancelFullScreen();
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
                finish();
            }
        });

        // 屏幕兼容，16:9
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(GunBallSdPlaybackNewFourActivity.this) * (9 / 16f));
        // Runs after layout so that bottomLayout has its measured height. Example: width 1080
        // gives a player height of 607; with a screen height of 2340, no navigation bar and a 600
        // px bottom layout, usable height is 2340 - 607 + 607 - 600 = 1740, which is below 3 * 607
        // = 1821, so the page counts as small.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(GunBallSdPlaybackNewFourActivity.this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
            usableScreenHeight = presetHeight + playerHeight;
            usableScreenHeight -= binding.bottomLayout.getHeight();
        });
        // Its own post is queued behind the one above on the same view, so usableScreenHeight is
        // already computed when it runs.
        setPlayMenuUI();
        // Portrait layout: the main view on top at one player height, and below it the two
        // secondary views stacked at one height each, three player heights in total for the
        // covering layers.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;


        // The loading overlay is sized to cover all three views.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParams);
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();

        // A tap on the play layer retries live view only when the network is available.
        binding.playBtnLayout.setOnClickListener(v -> {
                    if (!NetworkUtil.isAvailable()) {
                        ToastUtil.showToast(getString(R.string.language_code_2680));
                        return;
                    }
                    livePlayClick(false, true);
                }
        );

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        // The intent supplies the device info first; the lookup then replaces it with the newer
        // entry from the main device list, matched by UID without regard to case, and picks the
        // P2P camera with that UID.
        parseIntent();
        findDeviceAndCameraById();
        outOfTrafficView = new OutOfTrafficView(this,mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * On a small screen the controller bar is pinned 166 dp above the bottom and the scroll layout
     * intercepts touches. Otherwise it is placed at three player heights minus 48 dp, or 53 dp
     * when the navigation bar is visible, from the top.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> {
            Log.i("GunBackNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            if (isSmallScreen()) {
                Log.i("GunBackNewFourActivity", "页面需要滑动");
                RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                binding.linVideoController.setLayoutParams(dataLayoutParams);
            } else {
                Log.i("GunBackNewFourActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                dataLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int navHeight;
                if (navBarVisible) {
                    navHeight = 48 + 5;
                } else {
                    navHeight = 48;
                }
                dataLayoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, navHeight), 0, 0);
                binding.linVideoController.setLayoutParams(dataLayoutParams);
            }
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        });
    }

    /**
     * Entry point for starting or resuming video. isShowPlayBtn true shows the loading overlay
     * with the 25-second countdown; false starts the countdown and hides the play layer without
     * the overlay. A device whose data card has run out only shows the out-of-traffic layer.
     */
    private void livePlayClick(boolean isInit, boolean isShowPlayBtn) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // No network only shows a toast; the connect attempt below still runs.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {//0 无网络
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        setLiveStatus(false);
        binding.setShowLinOffLine(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean ischannelCon = mCamera.TK_isChannelConnected(0);
        boolean ischannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean ischannelCon3 = mCamera.TK_isChannelConnected(2);
        if (isShowPlayBtn) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        Log.e("GunBackNewFourActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + ischannelCon + " ,isChannelCon2 = " + ischannelCon2 + ", isInit = " + isInit);
        // Video starts on the existing session only when the session and all three channels are
        // connected and the global disconnect flag is clear; otherwise the flag is cleared and a
        // reconnect runs.
        if (isSessionCon && ischannelCon && ischannelCon2 && ischannelCon3 && !ComponentManager.disconnect) {
            Log.i("GunBackNewFourActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // On first start, the recording list and the device queries are requested after 1
                // s, and video is started after 2 s.
                if (isInit) {
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);
                    mLocalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startShow(true);
                        }
                    }, 2000);
                }else {
                    startShow(true);
                }
            } else {
                // In playback only a paused stream is resumed, with command 20; other playback
                // states are left alone.
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                }
            }
        } else {
            ComponentManager.disconnect = false;
            initLivingState();
            // An existing session is torn down first, and the reconnect waits 3 seconds; with no
            // session the reconnect is immediate.
            if (isSessionCon) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3000);
                }
            } else {
                connect();
            }
        }
    }

    /**
     * Local monitor mode logs in as "user"; otherwise as "admin", adding authKey when there is
     * one. Channels 0, 1 and 2 are then started so that all three views can show video.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                // 信令连接
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // 拉流
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
    }

    /**
     * Returns the playback state to live mode in both the fields and the binding.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Applies only while this activity is on top, only to devices with an authKey, and only to
     * events from this device. Status 1 restarts live view when it is not already live and the
     * loading overlay is hidden; the play layer stays hidden while the sleep flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            Log.i("GunBackNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            status = event.getDevice_status();
            Log.i("GunBackNewFourActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            if (status == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(false, !binding.getIsSleep());
                }
            } else if (status == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
            }
        }
    }

    /**
     * Shows the play layer with its text, stops recording and listening, detaches all three
     * monitors and drops the P2P session. The offline panel itself is shown separately by
     * setOfflineUI.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    /**
     * offIine
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }

    /**
     * The stored offline time is parsed as a long and formatted; a value that cannot be parsed
     * leaves the label as it was.
     */
    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String offlineTimeStr = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + offlineTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    /**
     * 当前设备休眠中
     */
    private void setSleep() {
        if (binding.getIsPlaybackState()) {
            return;
        }
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
    }

    /**
     * Loads the last cached snapshot for each of the three views as a placeholder; a view without
     * a snapshot gets the default background instead.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String plcBgPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(plcBgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String plcGunBgPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(plcGunBgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBackNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String plcGunBgPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        MyBitmapUtil.getItemBg(plcGunBgPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    private void initEvent() {
        // Each monitor sets its own ready flag; showSoftMonitorView continues only when all three
        // flags are set.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });

        // Touches are forwarded to the monitor and always consumed.
        binding.softMonitor.setOnTouchListener((v, e) -> {
            binding.softMonitor.onTouch(v, e);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((v, e) -> {
            binding.softMonitor2.onTouch(v, e);
            return true;
        });

        binding.softMonitor3.setOnTouchListener((v, e) -> {
            binding.softMonitor3.onTouch(v, e);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick());

        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreen();
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(GunBallSdPlaybackNewFourActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));

        // Child clicks are ignored unless video is enabled. Index 1 only toggles the small-window
        // flag; any other index swaps which channel each view shows, after the double-click guard
        // and not while paused.
        binding.linLiveContent2Configurable.setOnChildClickListener(index -> {
            if (!binding.getLiveEnable()){
                return;
            }
            if (index == 1) {
                switchWindows();
            } else {
                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                if( this.mPlaybackState == 2){
                    ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                    return;
                }
                // Makes the next all-ready pass in showSoftMonitorView reset the ready flags
                // instead of posting message 101, so the swap does not repeat the decode-success
                // setup.
                this.isChangeWindow = true;
                ToastUtil.showLong(getResources().getString(R.string.language_code_2830));
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
                changeWindowType(index);

                // Each monitor is reattached to the channel that windowChannel holds after
                // changeWindowType(index); the channels then restart in live or playback mode to
                // match the current video type.
                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);

                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mCamera.TK_startShow(2, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, isRunSoft, false);
                    mCamera.TK_startShow(1, false, isRunSoft, false);
                    mCamera.TK_startShow(2, false, isRunSoft, false);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen() ) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1000);
                }
                // The main view counts as showing the primary channel only when channel 0 ends up
                // in the first slot.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });
        // Opens the purchase flow for the data card when the out-of-traffic layer is tapped.
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        // The next-day arrow starts disabled because the first day shown is today.
        binding.nextDayIv.setEnabled(false);
        // The picker is created on first use; later taps toggle it. A choice updates both mDate
        // and searchDate, the label and the arrows, then asks for that day's recordings and each
        // event type's list from its midnight. The loading dialog closes when handleVideoEventList
        // or handleDetectEvents runs.
        binding.datePickerLayout.setOnClickListener(view -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view1, position, entity) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = entity.getDate();
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if( binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2831),3000);
                        eventListMode.clearData();
                        if(this.mAllEventList != null){
                            this.mAllEventList.clear();
                        }
                        eventListMode.setEventListData(this.mAllEventList);
                    }
                    long zeroTimes = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime);
                    this.getVideoEventList(zeroTimes, 0,0, this.searchDate, this.isLocalMonitor);

                    // The all-events row has no list of its own on the device, so only the
                    // concrete event types are requested.
                    if( this.ringTypeList != null && this.ringTypeList.size() > 0 ) {
                        for (int i = 0; i < this.ringTypeList.size(); i++) {
                            if (this.ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            } else {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTimes, GetEventType.getDEC(this.ringTypeList.get(i).getId()), this.mDeviceInfo);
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

        // Both arrows move one day, keep mDate and searchDate in step and reload through
        // setDayData.
        binding.preDayIv.setOnClickListener(view -> {
            this.mDate = DateUtil.getProDay(mDate);
            this.searchDate = this.mDate;
            this.setDayData();
        });

        binding.nextDayIv.setOnClickListener(view -> {
            this.mDate = DateUtil.getNextDay(mDate);
            this.searchDate = this.mDate;
            this.setDayData();
        });

        // Playing (1) pauses with command 0 and ends any recording; paused (2) resumes with
        // command 20. States 0 and 3 do nothing.
        binding.ivPauseOrPlay.setOnClickListener(view -> {
                Log.i("GunBackNewFourActivity", "mPlaybackState:" + this.mPlaybackState);
                if (this.mPlaybackState == 1) {
                    this.sendPlaybackCommand(0);
                    if (binding.getRecording()) {
                        stopRecording();
                    }
                } else if( this.mPlaybackState == 2) {
                    this.sendPlaybackCommand(20);
                }
        });

        // The popup is rebuilt on each tap from ringTypeList, with screenType restoring the last
        // choice. Picking all events redraws every band; picking one type redraws only its band,
        // sets its icon and color and clears the recording segments, and the screen then shows no
        // video when that selection has no end time.
        binding.layoutScreen.setOnClickListener(v -> {
            if( ringTypeList == null || ringTypeList.size() <= 0 ) {
                return;
            }
            selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((view1, position, entity) -> {
                screenType = position;
                selectEventTypeListPopup.showAndSelect(screenType);
                selectEventTypeListPopup.dismiss();
                loadingDialog.show();
                Log.i("GunBackNewFourActivity", "getId = " + entity.getId());
                if(entity.getId() == GetEventType.allEventsCode) {
                    mEnentType = GetEventType.allEventsCode;
                    TimeAxisFiltering();
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                }else {
                    switch (entity.getId()){
                        case 1:
                            mEnentType = 1;
                            break;
                        case 6:
                            mEnentType = 6;
                            break;
                        case 8:
                            mEnentType = 8;
                            break;
                    }
                    TimeAxisFiltering();
                        this.setFilterData(entity.getId());
                    binding.timeRuleViewPort.clearTimePartLists();
                    binding.timeRuleViewLand.clearTimePartLists();
                }
                loadingDialog.dismiss();
                EventLlistFiltering();
                setNoEventVideo(this.getEndTime() == 0);
            });

            selectEventTypeListPopup.show();
            selectEventTypeListPopup.showAndSelect(screenType);
        });
        this.setScalePanelListener();


        binding.tvNoVideoTime.setOnClickListener(view -> {
            if(!binding.getFullScreen()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
    }

    /**
     * Both rulers share one listener, so dragging either one behaves the same.
     */
    private void setScalePanelListener(){
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }


    /**
     * Same reload as a picker choice, but it also syncs the picker's selected day and closes the
     * loading dialog after 3 seconds if no reply has closed it first.
     */
    private void setDayData(){
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        this.loadingDialog.show();
        if (this.mP2PHandler != null) {
            this.mP2PHandler.postDelayed(() -> {

                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                }
            }, 3000);
        }
        timeRuleUtil.pauseOrStart(true);
        if( binding.getIsEventListMode()){
            ToastUtil.showToast(getResources().getString(R.string.language_code_2831),3000);
            eventListMode.clearData();
            if(this.mAllEventList != null){
                this.mAllEventList.clear();
            }
            eventListMode.setEventListData(this.mAllEventList);
        }
        long zeroTimes = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime);
        this.getVideoEventList(zeroTimes, 0,0,this.searchDate, this.isLocalMonitor);

        if( this.ringTypeList != null && this.ringTypeList.size() > 0 ){
            for(int i = 0;i<this.ringTypeList.size();i++){
                if( this.ringTypeList.get(i).getId() == GetEventType.allEventsCode ){
                }else {
                    mP2PCommander.getDetectEventsVideoList(0,zeroTimes,GetEventType.getDEC(this.ringTypeList.get(i).getId()), this.mDeviceInfo);
                }
            }
        }
    }

    /**
     * The device time zone is used when the device info has one; otherwise the phone's zone is
     * used until handleNewDeviceTimezone reports the device's own.
     */
    private void initTime(){
        try{
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getEventTypeList(){
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i("GunBackNewFourActivity","algorithm:"+algorithm);
        // Example: algorithm 322 has bits 1, 6 and 8 set (2 + 64 + 256), so the rows are those
        // three types in bit order followed by the all-events row, and screenType becomes 3. A
        // value of 0 or less hides the filter button.
        if(algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if( ringTypeList != null && ringTypeList.size() > 0 ){
                ringTypeList.clear();
            }
                // Only bits 1, 6 and 8 of the algorithm mask are offered as filters
                for (int i = 0; i < 32; i++) {
                    boolean decimalConver = this.decimalConversion(algorithm, i);
                    if( decimalConver == true && ( i == 1 || i == 6 || i == 8) ) {
                        this.ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                    }
                }
            this.ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        }else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tests whether bit `site` of algorithm is set. For example 322 with site 6 gives 322 & 64 =
     * 64, which is true, and with site 2 gives 0, which is false.
     */
    public boolean decimalConversion(int algorithm,int site) {
        boolean check = true;
        int bitSet = ((algorithm) & (int) Math.pow(2, site)) == (int) Math.pow(2, site) ? 1 : 0;
        if(bitSet==1) {
            return check;
        } else {
            check = false;
            return check;
        }
    }

    /**
     * Works only while live. Any running sender is stopped first, then a new single thread posts a
     * message whose what is the direction at once and every 300 ms to mP2PHandler, until
     * stopAddOrSubtract runs.
     */
    private void updateAddOrSubtract(int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();

        // 定时发送方向消息
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                if (mP2PHandler != null) {
                    mP2PHandler.sendMessage(msg);
                }
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }


    /**
     * Besides stopping the sender, messages 501 to 504 already queued on the handler are removed
     * so that movement stops at release.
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
     * Only 503 and 504 map to the main monitor's simulated control, as 1 and 2; other ids are
     * ignored.
     */
    public void setFakePTZControl(int messageId) {
        if (messageId == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (messageId == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * A tap first closes an open quality popup and does nothing else. Otherwise it toggles the
     * controller, but only while live.
     */
    private void softMonitorClick() {
        Log.i("GunBackNewFourActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Message 101 is posted only after all three monitors report ready and the SD card is ready
     * and detected. After a window swap that one all-ready pass only clears the flags.
     */
    private void showSoftMonitorView() {
        Log.i("GunBackNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!mIsSDCardNotDetected && mIsSDCardReady && softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (isChangeWindow) {
                isChangeWindow = false;
                softMonitorPrepare = false;
                softMonitorPrepare2 = false;
                softMonitorPrepare3 = false;
                return;
            }
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * Leaving full screen also restores the default view order when a secondary channel had been
     * promoted: it shows the loading overlay, restarts all three channels in live mode and resets
     * the date label to today. Zoom on all three monitors returns to 1.0.
     */
    private void cancelFullScreen() {
        Log.i("GunBackNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        if (!binding.getBallFullScreen()) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow(true);
            setToday();
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i("GunBackNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }

    }

    /**
     * Changes only the label and arrows; mDate and searchDate keep their values.
     */
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    private void setFullScreen() {
        Log.i("GunBackNewFourActivity", "设置全屏");
        binding.setFullScreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        setFullScreen(this);
        binding.setSmallWindows(true);
    }

    /**
     * Request code 2; in onActivityResult a cancel from settings closes this activity, and OK
     * applies the returned device info.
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
     * 设置分享账号时UI显示情况
     */
    private void setShareAccountUI() {
        // Shared devices show talk and pan-tilt only when the owner granted them and the device
        // supports them; the user's own and local devices depend only on device support.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) { // 分享账号来的视频
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            // 云台转动权限显示
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        }
    }

    /**
     * The three permission flags only ever become true here and start out false, so a shared
     * device without a permission list gets none of them.
     */
    protected void initSharePermission() {
        // 非自有设备时按分享权限设置
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<String> list = mDeviceInfo.getSharePermission();
                if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
                if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI(); // 由权限控制是否显示部分功能入口
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Landscape puts the main view full screen at ComponentManager.mWidth high and the two
     * secondary views side by side as an overlay at the end. Example with mWidth 1080 and mHeight
     * 2340: the overlay is 1080/3 = 360 high and 360*16*2/9 = 1280 wide, two 640 x 360 tiles,
     * offset by 2340 - 1280 = 1060 from the start (mirrored for right-to-left layouts).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向:Configuration.ORIENTATION_LANDSCAPE = 2 横向
        Configuration configuration = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("GunBackNewFourActivity", "当前是横屏");
            // 当前为横屏， 在此处添加额外的处理代码.
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            hideMediaController();
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);   //隐藏导航栏
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutNewParams = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
            layoutNewParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(layoutNewParams);
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
            linLiveContent2ConfigurableParams.removeRule(RelativeLayout.BELOW);
            linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2ConfigurableParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(linLiveContent2ConfigurableParams);

            RelativeLayout.LayoutParams linLiveContent2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
            linLiveContent2LayoutParams.width = ComponentManager.mWidth / 3 * 16 * 2 / 9;
            linLiveContent2LayoutParams.height = ComponentManager.mWidth / 3;
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            linLiveContent2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (AppUtil.isRtlLayout()) {
                linLiveContent2LayoutParams.setMargins(0, 0, ComponentManager.mHeight - linLiveContent2LayoutParams.width, 0);
            } else {
                linLiveContent2LayoutParams.setMargins(ComponentManager.mHeight - linLiveContent2LayoutParams.width, 0, 0, 0);
            }

            RelativeLayout.LayoutParams linLiveContent2Gun1LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
            linLiveContent2Gun1LayoutParams.width = linLiveContent2LayoutParams.width / 2;
            linLiveContent2Gun1LayoutParams.height = linLiveContent2LayoutParams.height;
            linLiveContent2Gun1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            binding.linLiveContent2Gun1.setLayoutParams(linLiveContent2Gun1LayoutParams);

            RelativeLayout.LayoutParams linLiveContent2Gun2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
            linLiveContent2Gun2LayoutParams.width = linLiveContent2LayoutParams.width / 2;
            linLiveContent2Gun2LayoutParams.height = linLiveContent2LayoutParams.height;
            linLiveContent2Gun2LayoutParams.removeRule(RelativeLayout.BELOW);
            linLiveContent2Gun2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            binding.linLiveContent2Gun2.setLayoutParams(linLiveContent2Gun2LayoutParams);

            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPaddingRelative(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPaddingRelative(2, 2, 2, 2);
            // In landscape the overlay can be dragged, and the scroll layout stops intercepting
            // touches so that dragging works.
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.cameraScrollLayout.setIntercept(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前为竖屏, 在此处添加额外的处理代码
            Log.i("GunBackNewFourActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);  // 显示状态栏
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            // Portrait restores the stacked layout and lets the scroll layout intercept touches
            // only on small screens.
            setListModeUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        }
    }

    /**
     * Restores the portrait sizes: the covering layers at three player heights, the main view at
     * one, and the two secondary views stacked below it at one each.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        RelativeLayout.LayoutParams layoutNewParams = ((RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams());
        layoutNewParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutNewParams);

        binding.linNoCard.getLayoutParams().height = playerHeight * 3;

        RelativeLayout.LayoutParams linLiveContent2ConfigurableParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams());
        linLiveContent2ConfigurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2ConfigurableParams.height = playerHeight * 2;
        linLiveContent2ConfigurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(linLiveContent2ConfigurableParams);

        RelativeLayout.LayoutParams linLiveContent2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams());
        linLiveContent2LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2LayoutParams.height = playerHeight * 2;
        linLiveContent2LayoutParams.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams linLiveContent2Gun1LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams());
        linLiveContent2Gun1LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Gun1LayoutParams.height = playerHeight;
        linLiveContent2Gun1LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(linLiveContent2Gun1LayoutParams);

        RelativeLayout.LayoutParams linLiveContent2Gun2LayoutParams = ((RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams());
        linLiveContent2Gun2LayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Gun2LayoutParams.height = playerHeight;
        linLiveContent2Gun2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        linLiveContent2Gun2LayoutParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(linLiveContent2Gun2LayoutParams);
    }

    /**
     * Needs the storage permission (request code 100, so the permission result calls capture
     * again) and a valid card. The main channel is always saved, while the two secondary channels
     * are saved only when their container is visible.
     */
    private void capture() {
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                if (binding.linLiveContent2Configurable.getVisibility() == View.VISIBLE) {
                    String snapshotGunFilePath = SnapshotHelper.getGunSnapshotPath();
                    String snapshotGunFilePath2 = SnapshotHelper.getGun2SnapshotPath();
                    sendSnapshotGunCommand(snapshotGunFilePath, true, false);
                    sendSnapshotGunCommand2(snapshotGunFilePath2, true, false);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("GunBackNewFourActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
        }
    }

    /**
     * Guarded against repeated taps and blocked while paused. A running recording is stopped;
     * otherwise a new one needs more than 300 from PlayerUtil.getAvailableSize, and audio is
     * switched on first only at normal speed.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                return;
            }
            if (binding.getRecording()) {
                initRecord();
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) {
                        if (!isPlayBackFast) {
                            changeSoundVolume(false);
                        }
                    }
                    startRecord(!isPlayBackFast);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    /**
     * Passes true so the toggle shows its on or off toast.
     */
    public void soundClick(View view) {
        changeSoundVolume(true);
    }


    public void captureClick(View view) {
        capture();
    }


    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isScreenLand, int orientation) {
        if (isScreenLand) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    /**
     * The base class rotates the screen only while video is enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }


    /**
     * Only toggles the selection state, and only while live.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view) {
        this.selectMultiply();
    }

    public void switchWindowsClick(View view) {
        Log.i("GunBackNewFourActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Blocked while paused. One waiting dialog and one timeout cover three recordings that run at
     * once; each callback stores its own success flag and then calls recordResultDeal, so the
     * results can arrive in any order.
     */
    private void startRecord(boolean recordAudio) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        recordBall(recordAudio, recordBallSuccess -> {
            this.recordBallSuccess = recordBallSuccess;
            recordResultDeal(3);
        });
        recordGun(recordAudio, recordGunSuccess -> {
            this.recordGunSuccess = recordGunSuccess;
            recordResultDeal(3);
        });
        recordGun2(recordAudio, recordGun2Success -> {
            this.recordGun2Success = recordGun2Success;
            recordResultDeal(3);
        });
    }

    /**
     * Stops listening, when sound is on, and recording, when one is running; stopAllEvent and
     * finish use it to release both.
     */
    protected void initRecord() {
        // 停止监听声音并结束录像
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (binding.getRecording()) {
            stopRecording();
        }
    }

    private void stopAllEvent() {
        initRecord();
    }

    /**
     * Returns without doing anything once onDestroy has cleared mP2PHandler. Pending 512 messages
     * are removed so that a queued start cannot restart the clock, and join waits for the clock
     * thread to end before the field is cleared.
     */
    private void stopRecording() {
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
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * Blocked while paused. The toasts appear only for user clicks, not for internal toggles.
     */
    protected void changeSoundVolume(boolean isClicked) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }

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

    /**
     * The audio buffer is cleared before sound starts. During playback command 17 also asks the
     * device for playback audio, and the device's 17 reply sets the sound flag; in live view the
     * flag is set by message 96 through audioVolumeCallback. The five-second check stops listening
     * if neither arrives.
     */
    public void startListening(P2PCamera camera, int channel, boolean isInnerStart) {
        Log.i("GunBackNewFourActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        AVAPIs.avClientCleanAudioBuf(channel);
        camera.TK_startSoundToPhone(channel, isInnerStart);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * Cancels the five-second audio check once the device has confirmed sound.
     */
    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i("GunBackNewFourActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * Runs on the UI thread. During playback it sends command 18 and leaves the flag to the
     * device's 18 reply; otherwise the flag is cleared after one second.
     */
    protected void stopListening(int avChannel) {
        Log.i("GunBackNewFourActivity", "停止声音监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(avChannel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
                }
            }
        });
    }


    /**
     * Also called directly by the network and traffic handlers. In playback a playing or starting
     * stream (1 or 3) is paused with command 0; in live view all three channels stop and the
     * monitors are detached. isTomeout is reset so that a late MQTT sleep status cannot act
     * without a new timeout.
     */
    @Override
    protected void onPause() {
        Log.v("GunBackNewFourActivity", "---onPause");
        mIsInit = false;

        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
        } else {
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

    /**
     * After the first resume, live view restarts only when the SD card is ready; the sleep timeout
     * is armed again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.v("GunBackNewFourActivity", "---onResume, mIsInit = " + mIsInit);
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

    /**
     * Values other than 1, 2 and 3 only update mTmpDefinition and send no request.
     */
    private void setCameraQuality(int quality) {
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


    /**
     * Only channel 0 is stopped and re-requested; changeQualityRunnable restarts it after 500 ms,
     * and any earlier pending restart is dropped so that only one runs.
     */
    public void setPreviewDefinition(int previewDefinition) {
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) previewDefinition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * Sends the first query at once and starts the ten-minute poll. The card-type check comes
     * first and the CT carrier check second, and both need a UID and an ICCID; unlike the poll,
     * this first query does not check the network type or the stored usage.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//是联通设备，使用联通卡
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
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


    /**
     * An empty UID returns before either lookup, so mDeviceInfo and mCamera stay as they were.
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        // 更新Info, 因为在返回时, 可能需要展示最新的设备信息.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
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


    /**
     * The gotoAp extra selects local monitor mode; without device info the activity closes.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * The live countdown is always removed and then posted again by its callers, so only one is
     * pending at a time.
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
     * Only devices with an authKey arm this check. After 25 seconds it sets isTomeout and puts the
     * screen to sleep when the last MQTT status was already 0; a later status of 0 acts through
     * onResponse instead.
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
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }


    /**
     * Stops streaming and display on all three channels before the common offline handling.
     */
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

    /**
     * Keeps StatusManager and the binding's live flag in step; most UI gates read one or the
     * other.
     */
    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }


    //  === 动态隐藏各个视图  === //

    protected void setupLoadingWidget() {
        // The loading overlay replaces the play layer, and the 25-second countdown restarts from
        // now.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }


    /**
     * Posted to the UI thread because offline callbacks can arrive from other threads; the text on
     * the play layer shows only when isForcePlayLive is true.
     */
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
        // The guide is offered once per install, and shown only on small screens where the page
        // scrolls.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        return usableScreenHeight < playerHeight * 3;
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }


    /**
     * Any other queued 517 is removed first so that a burst of triggers leads to one request. The
     * current time is moved into the device time zone to pick the device's current date; for
     * example at 01:00 on a phone in UTC+8, a device five hours behind UTC is still on the
     * previous day, and searchDate names that day.
     */
    protected void handleGetPlaybackListMsg() {
        Log.i("GunBackNewFourActivity", "获取所有录像信息");

        mLocalHandler.removeMessages(517);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        try {
            Date curDate = new Date(System.currentTimeMillis());
            Date deviceDate =  CommonUtil.transformTime(curDate, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);

            String currentDate = MainUtil.getLocalDate(deviceDate.getTime());
            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);

            mCalendar.setTime(deviceDate);
            Log.i("GunBackNewFourActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);

            // Each concrete event type is requested from the same midnight; the replies arrive as
            // message 805306374.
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


    /**
     * Lifecycle methods are called directly to reconnect or to go offline when connectivity
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i("GunBackNewFourActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;
        if (event.isConnected) {
            onResume();// 设备恢复在线状态的时候，连接设备
        } else {
            onPause();
            setOffline();
        }
    }

    /**
     * Applies only while on top and outside the double-click guard. A lost MQTT connection drops
     * the P2P session when NetWorkUtil reports 0 or 1, and onResume reconnects one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        Log.e("GunBackNewFourActivity", "connected = " + connected);
        if (!connected) {
            int networkType = NetWorkUtil.getNetWorkInfo(this);
            Log.i("GunBackNewFourActivity", "network = " + networkType);
            if (networkType == 0 || networkType == 1) {
                mCamera.TK_disconnect();
                // 重新连接设备
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }


    /**
     * In playback, with network and video enabled, the activity first asks the device to stop
     * (command 1) and marks isExit; the device's stop reply calls finish again 200 ms later, and
     * since the type is then LIVING the call falls through. A running recording is stopped first
     * and finish retried after one second. Only the last branch closes the activity, returning the
     * latest device info.
     */
    @Override
    public void finish() {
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
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        stopAddOrSubtract();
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


    /**
     * Each arrow maps to one message id from 501 to 504; all touches are consumed so that press
     * and release both arrive.
     */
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
        // Press starts continuous PTZ movement for the command and release or cancel stops it.
        // Other actions such as MOVE are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
        }
    }

    /**
     * Only the first card entry is read. Exhausted traffic ("0.0") on network type 2 pauses, goes
     * offline, shows the out-of-traffic layer and stops the poll. Otherwise, when that layer is
     * showing, it is hidden, live view restarts and polling resumes.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null) {
            if (response.getFlow_card_info() != null) {
                if (response.getFlow_card_info().size() > 0) {
                    String rest_of_flow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                    if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType()) ) {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        onPause();
                        // 流量用尽，设置设备离线
                        setOffline();
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                    } else {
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


    /**
     * The user's own devices and local connections can always play back; shared devices only with
     * the playback permission, and otherwise nothing is requested. Arguments pass on by position,
     * so eventType becomes num and ringTime becomes the channel of getPlaybackList; every call
     * here passes 0 for both.
     */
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

    /**
     * The recording list and the colored bands are cleared before the request because the replies
     * are merged into these lists batch by batch.
     */
    private void getVideoData(long date, int num, int channel) {

        if (mPlaybackBeanList != null)
            mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channel, date, num);
    }



    /**
     * Clears the three detection lists and their colored bands on both rulers; the grey recording
     * segments are left in place.
     */
    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null)
            mMobileDetectionList.clear();
        if (mSoundDetectionList != null)
            mSoundDetectionList.clear();
        if (mHumanFormDetectionList != null)
            mHumanFormDetectionList.clear();

        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();

        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();

        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
    }

    /**
     * The error code E_000_003 sends the user to login; other codes are ignored.
     */
    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Same handling as queryAliCardSuccess, except that exhaustion here is the string "0" instead
     * of "0.0".
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null) {
            if(mDeviceInfo == null){
                return;
            }
            // No traffic left on this network type: go offline
            if (("0".equals(response.getLeft_usage())) && ("2".equals(mDeviceInfo.getNetworkType()))) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());

                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if(mP2PHandler !=null && queryFlowPkgRunnable !=null){
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Traffic available again: remove the out-of-traffic layout
                if ((outOfTrafficView != null)
                        && (outOfTrafficView.getVisibility() == View.VISIBLE) && (!"0".equals(response.getLeft_usage()))) {
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    // start broadcast
                    livePlayClick(false, true);
                    queryFlowPkg();
                }
            }
        }
    }


    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Set image flip
     */
    private void setDeviceOverturn(byte[] resultBuffer) {
        // Only local mode is set
        if (mDeviceInfo.isLocalMode()) {
            // Only byte 4 of the reply is read. For example a reply byte of 0 on a model whose
            // flip status is reversed gives flipMirror 1, and the image flips if the device
            // supports flipping.
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flipMirror = resultBuffer[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror); // Opposite interpretation of old devices
                //Set image flip
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
            } else {
                int flipMirror = resultBuffer[4] != 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);// New devices directly interpret
                setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipMirror != 0);
            }
        }
    }
    /**
     * Time Zone Reading
     *
     * @param result Data returned by callback
     */

    protected void handleNewDeviceTimezone(byte[] result) {
        // Layout: bytes 0 to 3 hold the daylight-time flag as a little-endian int, bytes 4 to 15
        // the GMT zone text and bytes 16 to 79 the city name. Empty strings keep the earlier
        // values, and a reply shorter than 80 bytes makes arraycopy throw, which is caught so the
        // earlier zone is kept.
        if (result != null && result.length > 0) {
            try {
                byte[] szTimeZoneName2 = new byte[4];//Whether it's summer time
                byte[] szTimeZoneGMT = new byte[12];//Time zone
                byte[] szTimeZoneName = new byte[64];//CityName

                System.arraycopy(result, 0, szTimeZoneName2, 0, 4);
                System.arraycopy(result, 4, szTimeZoneGMT, 0, 12);
                System.arraycopy(result, 4 + 12, szTimeZoneName, 0, 64);

                String szTimeZoneNameStr = MainUtil.getString(szTimeZoneName);
                isDayLightTime = Packet.byteArrayToInt_Little(szTimeZoneName2);
                String szTimeZoneGMTStr = MainUtil.getString(szTimeZoneGMT);
                if (!TextUtils.isEmpty(szTimeZoneNameStr)) {
                    deviceTimeZone = szTimeZoneNameStr;
                }
                if (!TextUtils.isEmpty(szTimeZoneGMTStr)) {
                    gmtTimeZone = szTimeZoneGMTStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any total capacity above 0 counts as ready, and the card is then treated as detected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i("GunBackNewFourActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    /**
     * Shared devices only get a toast; the card page opens only for the user's own device.
     */
    public void sdStatusClick(View view) {
        if(!mDeviceInfo.selfDevice()){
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

     /**
     * Query memory card status
     *
     * @param result Data returned by callback
     */
    private void handleSDCardCallback(byte[] result) {
        // Bytes 0 to 15 hold the model name, which setDeviceOverturn uses later. Byte 48 selects
        // the status format, 0 old and 1 new; any other value keeps the previous flags.
        try {
            byte[] szDevModel = new byte[16];//Device Model
            System.arraycopy(result, 0, szDevModel, 0, 16);

            deviceModel = MainUtil.getString(szDevModel);
            Log.i("GunBackNewFourActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            byte param = result[48];
            if (param == 0) {  //Old conditions
                oldSDCard(result);
            } else if (param == 1) { //New
                newSDCard(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without a usable card the controller is hidden, the no-card panel is shown, display
        // stops and live view is disabled.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            Log.e("GunBackNewFourActivity", "没有检测到SDK或SD卡异常");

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

        } else {//There is a normal SD card
            Log.i("GunBackNewFourActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    private void oldSDCard(byte[] result) {
        try {
            // Status is the little-endian int at byte 40: 0 means no card detected, -1 means not
            // ready, and any other value means ready.
            int sdCardPreparedbuff4 = P2PPacket.byteArrayToInt_Little(result, 40);

            int recordFlagbuff4 = P2PPacket.byteArrayToInt_Little(result, 44);

            if (sdCardPreparedbuff4 == 0) { //No memory card detected
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardPreparedbuff4 == -1) { //Memory card not ready
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {//Memory card ready
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBackNewFourActivity", "Error  SD卡设置（2002005）");
        }
    }

    private void newSDCard(byte[] result) {
        try {
            // Status is byte 49: 0 and 3 mean ready, 4 means not detected, 1 and 2 mean not ready,
            // and any other value is treated as ready.
            byte sdCardPreparedbuff2 = result[49];
            byte sdCardErrorbuff2 = result[50];
            byte sdCardDetectedbuff2 = result[51];
            if (sdCardPreparedbuff2 == (byte) 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardPreparedbuff2 == (byte) 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardPreparedbuff2 == (byte) 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBackNewFourActivity", "Error  SD卡设置（2002005）");
        }
    }
    private void showPlayUI() {
        // Video is enabled and the ruler resumes only when the screen is not showing no-video; the
        // countdown is removed in every case.
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        if (!binding.getNoVideoTime()) {
            timeRuleUtil.pauseOrStart(false);
            setLiveStatus(true);
            mUERefresher.showPlayerContent();
        }
    }

    /**
     * Initialize P2P requests
     */
    private void getP2pData() {
        //get timezone
        mP2PCommander.getTimeZone(mDeviceInfo);
        //get Memory card status
        mP2PCommander.getSDCardState();
        //get Flip status
        mP2PCommander.getFlip();

        // The phone's time is pushed to the device only in local mode. The three requests above
        // reply through messages 5043, 66353 and 66419.
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    /**
     * Connectivity Successful Processing
     *
     * @param msg Information returned by callback
     */
    private void handleConnected(int msg) {
        // Only a channel-0 connection starts the display, which then covers all three channels.
        if (msg == 0) {
            //start broadcast
            startShow(true);
        }
    }

    /**
     * isLive false is used when playback starts (device reply 16), true for live view; all three
     * channels are shown and attached in the same order.
     */
    private void startShow(boolean isLive) {
        // Start watching the video
        mCamera.TK_startShowWithYUV(0, isLive, false, false);
        mCamera.TK_startShowWithYUV(1, isLive, false, false);
        mCamera.TK_startShowWithYUV(2, isLive, false, false);
        //Attach the monitors
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    /**
     * The ready flags are reset so that showSoftMonitorView waits for fresh ready reports from all
     * three monitors after the next start.
     */
    private void stopShow() {
        // Stop watching the video
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        //Detach the monitors
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * In full screen the overlay cannot be dragged while the controller is showing, and can be
     * dragged again once it is hidden.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Confirm audio format
     */
    private void handleAudioOutputStream(byte[] result) {
        // The codec id is the little-endian int at byte 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(result, 4);
        //Initialization Callback
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Only a positive id that differs from the current input codec is applied, so the initial
        // audioFormat of 0 changes nothing.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) { //The audio receiving format is different from the acquisition format
            int inputAudioCodecId = audioFormat;
            if (inputAudioCodecId > 0) {
                mCamera.TK_setAudioInputCodecId(0, inputAudioCodecId);
            }
        }
    }

    protected void initHandler() {
        // Must run before any step that posts to mP2PHandler or builds the IOTC listener.
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Video Definition
     */
    private void handleVideoDefinition(byte[] resultBuffer) {
        // At least four bytes are needed to read the result int at byte 0.
        if (resultBuffer != null && resultBuffer.length > 3) {

            int res = P2PPacket.byteArrayToInt_Little(resultBuffer, 0);

            handlerPreview(res);
        }
    }
    /**
     * Modify video definition
     *
     * @param res res == 0 successful
     */
    private void handlerPreview(int res) {
        // A result of 0 confirms the pending quality; anything else shows a failure toast and
        // leaves curQuality unchanged.
        if (res == 0) {
            //Modify Success
            this.curQuality = mTmpDefinition;
            updateQualityUi(this.curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Audio switch
     *
     * @param result Information returned by callback
     */
    private void audioVolumeCallback(Boolean result) {
        // Ignored when sound is already on, so repeated confirmations do not cancel a later
        // five-second check.
        if (result && !binding.getIsOpenSound()) {
            Log.e("GunBackNewFourActivity", "监听成功打开了");
            //Normal operation
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {    //Notify device change events
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) {
            //If it's not the current device, return.
            return;
        }
        mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean open) {
        // Only the main monitor is flipped.
        binding.softMonitor.setFlip(open);
    }


    /**
     * Process playback command responses
     */
    private void handlePlaybackCallback(byte[] result) {
        // The command is the little-endian int at byte 0 and the channel the int at byte 4;
        // P2PHandler passes only replies for channel 0.
        int play_record_command = P2PPacket.byteArrayToInt_Little(result, 0);
        int play_record_channel = P2PPacket.byteArrayToInt_Little(result, 4);
        Log.i("GunBackNewFourActivity", "command = " + play_record_command + ", avChannel = " + play_record_channel);

        switch (play_record_command) {
            case 0: //Pause
                Log.i("GunBackNewFourActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                break;
            case 1: //Stop
                Log.i("GunBackNewFourActivity", "回放停止");
                // On exit the stop reply finishes the activity after 200 ms; otherwise it returns
                // to live view.
                if(isExit){
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                }else{
                    playbackStop();
                }
                break;
            case 4: //2x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsFastPlayBack(true);
                break;
            case 5: //Cancel fast forward, back to normal playback
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsFastPlayBack(false);
                break;
            case 7: //Playback finished
                playbackEnd();
                break;
            case 511:
                playbackEndToLiving();
                break;
            // The device has accepted the start request: video is shown in playback mode, then
            // playbackStart moves the state from 3 to 1.
            case 16: //Play
                Log.i("GunBackNewFourActivity", "回放播放");
                startShow(false);
                playbackStart(play_record_channel);
                break;
            case 17:
                binding.setIsOpenSound(true);
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19: //File failed to open
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            case 20: //Seek success
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21: //Seek failed
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            case 22: //4x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(4);
                binding.setIsFastPlayBack(true);
                break;
            case 23: //16x fast forward
                isPlayBackFast = true;
                setMultiplySuccess(16);
                binding.setIsFastPlayBack(true);
                break;
            default:
                break;
        }
    }

    /**
     * Updates both speed labels once the device confirms a speed.
     */
    private void setMultiplySuccess(int multiplySuccess){
        binding.tvMultiple.setText("x"+multiplySuccess);
        binding.tvMultipleLand.setText("x"+multiplySuccess);
    }

    /**
     * A start reply counts only while the state is 3, and only for a channel from 0 to 31; a
     * paused stream toggles back to playing instead.
     */
    private void playbackStart(int play_record_channel) {
        if (mPlaybackState == 3) {
            if (play_record_channel >= 0 && play_record_channel <= 31) {
                handleRecordPlay(play_record_channel);
            } else {
                Log.e("GunBackNewFourActivity", "channel index out of range.");//Number out of table
            }

        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i("GunBackNewFourActivity", "hwq 回放暂停,切换UI");
        }
    }
    /**
     * Stop Play
     */
    private void playbackStop() {
        // Returns to live view: resets speed to 1, with setMultiply sending command 5 only when
        // another speed was selected, reloads the recording list through 517, stops recording and
        // listening, and restarts all three channels in live mode with the ready flags cleared.
        Log.i("GunBackNewFourActivity", "回放已停止,跳转到直播");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        startShow(true);
    }

    /**
     * Handling Pause Switching UI
     */
    private void setPlayPauseUI() {
        // Toggles between 1 and 2 only while a camera exists; other states are left as they are.
        if (mCamera != null) {
            if (mPlaybackState == 2) { //Paused -> playing
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) { //Playing -> paused
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Play back video
     *
     * @param channel Replay Channel
     */
    private void handleRecordPlay(int channel) {
        // Both branches set the state to 1; the check only decides which message is logged.
        Log.i("GunBackNewFourActivity", "handleRecordPlay");

        mPlaybackState = 1;

        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i("GunBackNewFourActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            Log.e("GunBackNewFourActivity", "不支持直播和回放同一个通道");
            mPlaybackState = 1;
        }
    }

    /**
     * Playback End
     */
    private void playbackEnd() {
        // Sends the stop command; the device's stop reply then completes the switch back to live
        // or the exit.
        Log.i("GunBackNewFourActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }

    /**
     * Restarts channel 0 only and marks live status directly in StatusManager, not through
     * setLiveStatus.
     */
    private void playbackEndToLiving() {
        // 回到直播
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

    private void handleVideoEventList(byte[] data) {
        // Any reply closes the loading dialog. Replies of more than 16 bytes are parsed on the
        // handler; shorter ones redraw what the list already holds, or clear the ruler when the
        // list is empty.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if (data != null && data.length > 16) {
            Log.i("GunBackNewFourActivity", "获取到录像事件时间数据");
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchPlayBackVideo(data);
                    }
                });
            }
        } else {
            // 清除时间轴
            Log.i("GunBackNewFourActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
            }
        }
    }

    /**
     * Each batch is merged into the list against searchDate's midnight in seconds. Sorting and
     * redrawing happen only when byte 9 equals 1, so earlier batches only accumulate.
     */
    private void searchPlayBackVideo(byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                long date = timestamp / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, date);
                if (data[9] == 1) {
                    Log.i("GunBackNewFourActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {
                        // 按开始时间排序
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
        Log.i("GunBackNewFourActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();
        // Closes gaps of one to five seconds between neighbouring segments so the ruler draws them
        // as one. Example: a segment ending at 3600 followed by one starting at 3603 becomes one
        // ending at 3603; a gap of 6 seconds is left as it is.
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long startTime = mPlaybackBeanList.get(i).startTime;// 后一个
                long endTime = mPlaybackBeanList.get(i - 1).endTime;
                long lastEndTimeValue = startTime - endTime;
                if (lastEndTimeValue > 0 && lastEndTimeValue <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + lastEndTimeValue;
                }
            }
        }
        // 滑动到最后一段录像时间
        long endTime = 0L;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        String timeText = TimeUtil.formatTimeHHmmss((int) endTime);
        if (endTime > 0) {
            binding.tvScanTime.setText(timeText);
            binding.tvScanTimeLand.setText(timeText);
            binding.timeRuleViewPort.setCurrentTime((int) endTime);
            binding.timeRuleViewLand.setCurrentTime((int) endTime);
        }
        // 播放
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !binding.getIsEventListMode()) {
            String currentTime = mDate + " " + timeText;
            long time = TimeUtil.stringToTimestamp(currentTime);
            Log.i("GunBackNewFourActivity", "time = " + time);
            startPlayback(time / 1000);
        }
    }

    /**
     * Redraws the ruler and the event list for the current filter; the no-video state is updated
     * only during playback.
     */
    private void selectedCurrentEventAndPlay() {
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
        // 处理事件列表的时间
        EventLlistFiltering();
        // 当前处于什么状态？需要是回看状态才作以下处理
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            boolean haveData = getEndTime() == 0L;
            setNoEventVideo(haveData);
        }
    }

    /**
     * Every reply resets the filter to all events and clears the no-video state. Replies shorter
     * than 20 bytes clear the bands instead.
     */
    private synchronized void handleDetectEvents(byte[] data) {
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        mEnentType = GetEventType.allEventsCode;
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        setNoTimeVideo(false);
        Log.i("GunBackNewFourActivity", "data = " + new Gson().toJson(data));
        if (data == null || data.length < 20) {
            // 清除时间轴
            Log.e("GunBackNewFourActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null)
                    mAllEventList.clear();
                eventListMode.setEventListData(mAllEventList);
            }
        } else {
            // Parsing is posted to the handler while selectedCurrentEventAndPlay runs at once, so
            // that call sees the lists as they were before this batch.
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchDate)) {
                                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                                long date = timestamp / 1000;
                                // Byte 16 holds the event type (6 red, 8 green, 1 orange) and byte
                                // 11 the final-batch flag; bands are drawn and the debounced list
                                // rebuild is scheduled only when byte 11 equals 1.
                                byte endFlag = data[9];
                                byte eventType = data[16];
                                byte allEndFlag = data[11];
                                Log.i("GunBackNewFourActivity", "事件类型 = " + eventType);
                                if (eventType == 6) { //红色
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    if (allEndFlag == 1) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        Log.e("GunBackNewFourActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 8) {  //绿色
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEndFlag == 1) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 1) {//橙色
                                    //需要保存上一次的数据，用于新数据的拼接
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEndFlag == 1) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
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
            // 把选中的事件跳到第一个，开始播放
            selectedCurrentEventAndPlay();
        }
    }

    /**
     * true disables video, stops audio and hides the loading overlay; false only re-enables video.
     */
    private void setNoTimeVideo(boolean isNoTime) {
        if (isNoTime) {
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    /**
     * Playback starts at the segment that contains option; otherwise a gap jumps to the next
     * segment's start. Example with segments [100,200) and [300,400): 150 plays from midnight +
     * 150 and returns; 250 lies in the gap after the first segment and plays from 300.
     */
    private void enterPlayback(long option) {
        // 扫描完成动作
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            for (int i = 0; i < mPlaybackBeanList.size(); i++) {
                PlaybackBean bean = mPlaybackBeanList.get(i);
                if (bean != null) {
                    if (option >= bean.startTime && option < bean.endTime) {
                        setNoTimeVideo(false);
                        upTime = option;
                        long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                        long date = timestamp / 1000;
                        startPlayback(date + option);
                        // 更新scaleView偏移量
                        resetScalePanelOffset();
                        return;
                    } else {
                        int size = mPlaybackBeanList.size();
                        // 选择的时间没有录像，跳到下一段录像
                        int index = i;
                        int nextIndex = i + 1;
                        if (nextIndex == size) {
                            index = i;
                            nextIndex = i;
                        }
                        PlaybackBean beanIndex = mPlaybackBeanList.get(index);
                        PlaybackBean beanNextIndex = mPlaybackBeanList.get(nextIndex);
                        if (option > beanIndex.endTime && option < beanNextIndex.startTime || option < mPlaybackBeanList.get(0).startTime) {
                            Log.e("GunBackNewFourActivity", "无数据提示111：");
                            upTime = beanNextIndex.startTime;
                            String timeText = TimeUtil.formatTimeHHmmss(beanNextIndex.startTime);
                            binding.tvScanTime.setText(timeText);
                            binding.timeRuleViewPort.setCurrentTime((int) beanNextIndex.startTime);
                            binding.timeRuleViewLand.setCurrentTime((int) beanNextIndex.startTime);
                            long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                            long date = timestamp / 1000;
                            startPlayback(date + beanNextIndex.startTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite its name, callers pass epoch seconds: midnight in milliseconds divided by 1000, plus
     * the offset. From state 0 the loading overlay shows, the state becomes 3, command 16 is sent
     * and live display stops; from any other state command 6 jumps within the running stream, and
     * the UI and audio catch up after one second.
     */
    private void startPlayback(long startTimeMillis) {
        Log.i("GunBackNewFourActivity", "开始进行回放 ，time = " + startTimeMillis + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = startTimeMillis;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (mPlaybackState == 0) {
            setupLoadingWidget();
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            stopShow();
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI();
                }
            }, 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        Log.i("GunBackNewFourActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (!binding.getNoVideoTime()) {
                            // 有视频时间，才去播放音频
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }
//当前视频情况

    private void sendPlaybackCommand(final int cmd) {
        // Always sent on channel 0 with the last start time attached, even for pause, resume or
        // speed commands. Devices that share one channel for live and playback get a different
        // control code from those that do not.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));

            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the visible ruler's position to the hidden one so both agree after a seek.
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
        // Request 2 is device settings, where a cancel closes this page; request 5 only applies
        // the returned info; request 4 re-queries the traffic while the out-of-traffic layer is
        // showing.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) {
            Log.i("GunBackNewFourActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo == null) {
                    return;
                }
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//不同的流量包查询数据接口
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) {
            return;
        }
        // Also updates the shared main-page list and mDevUID, so later lookups and connections use
        // the new values.
        this.mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // For local Belvirex devices the flip state is read from the device. Otherwise it comes from
        // flipMirror, and is forced off when the device does not support image flip.
        if (this.mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(this.mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
    }

    void selectMultiply() {
        // The speed list comes from the device configuration; the portrait and landscape popups
        // are each created once and keep that list.
        List<Integer> supportFastPlaybackMultipleList = PlayerUtil.toMultiples(DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo));
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(GunBallSdPlaybackNewFourActivity.this, supportFastPlaybackMultipleList);
                selectMultiplyPopup.setOnItemClickListener((view, position, msg) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(msg);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(GunBallSdPlaybackNewFourActivity.this, supportFastPlaybackMultipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, msg) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(msg);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Speed 1 sends command 5, 4 sends 22 and 16 sends 23; any other value sends nothing but is
     * still stored. The labels change only when the device confirms through
     * handlePlaybackCallback.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) return;
        Log.e("GunBackNewFourActivity", "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        }
        if (multiply == 4) {
            sendPlaybackCommand(22);
        }
        if (multiply == 16) {
            sendPlaybackCommand(23);
        }
        curMultiply = multiply;
    }

    /**
     * Id 5 uses the same icon and color as sound detection (8); unknown ids leave the filter
     * button as it was.
     */
    private void setFilterData(int eventType) {
        switch (eventType) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 5:
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            default:
                break;
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(GunBallSdPlaybackNewFourActivity.this);
        // Exists only on devices that support the time cursor. Each tick turns gun2time into an
        // offset from mDate's midnight; for example gun2time at midnight + 3725 gives 3725, shown
        // as 01:02:05. Offsets of 0 or less, or of a full day (86400) or more, are ignored.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long seekTime) {
                    updateTimeRuleView(seekTime);
                    long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + seekTime;
                    startPlayback(startTimeMillisGun);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time <= 0 || mVideoType != PlayerStatus.VideoType.PLAYBACK || mPlaybackState != 1) {
                        return;
                    }
                    long ts = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long time = gun2time - ts;
                    if (time >= 24 * 60 * 60 || time <= 0) {
                        return;
                    }
                    // After a drag the ruler holds its position until frame time comes within 5
                    // seconds of it, so the old frame times do not pull the cursor back.
                    if (isFirst) {
                        long l = binding.timeRuleViewPort.getCurrentTime();
                        if (Math.abs(l - time) < 5) {
                            updateTimeRuleView(time);
                            isFirst = false;
                        }
                    } else {
                        updateTimeRuleView(time);
                        // With a filter set, the helper may jump to the next event or report no
                        // video as playback passes the end of the current one.
                        if (mEnentType == GetEventType.allEventsCode) {
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                    }
                }
            });
        }
    }

    /**
     * Without a filter the seek snaps into or after the nearest recording; with a filter it snaps
     * into or after the nearest event of that type.
     */
    private void seekTime(long duration) {
        if (mEnentType == GetEventType.allEventsCode) {
            long seekOrNextGlobal = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, duration);
            playback(seekOrNextGlobal);
        } else {
            List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
            if (null != mPlayNextVideoHelper) {
                mPlayNextVideoHelper.onSeekChange(list, duration);
            }
            long seekOrNext = TimeRuleUtil.seekOrNext(list, duration);
            playback(seekOrNext);
        }
    }

    /**
     * A result of 0 or less means there is nothing to play, so midnight itself counts as no video;
     * a positive offset plays from midnight in seconds plus that offset.
     */
    private void playback(long seekOrNext) {
        if (seekOrNext > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(seekOrNext);
            long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + seekOrNext;
            startPlayback(startTimeMillisGun);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * true disables video, stops audio, pauses the ruler and, if playing, clicks the pause button
     * so command 0 is sent. false cancels a pending pause, resumes the ruler and, in playback,
     * restarts audio and picks the next playable time.
     */
    private void setNoEventVideo(boolean b) {
        if (b) {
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

    private void playCurrentEventSelectedNext() {
        long seekTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isPlay = false;
        // Without a filter, a position at or after the last recording's end means no video;
        // otherwise a paused stream is resumed with audio.
        if (mEnentType == GetEventType.allEventsCode) {
            if (seekTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(mCamera, 0, false);
                }
            }
            return;
        }

        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
        if (seekTime >= list.get(list.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }
        if (null != mPlayNextVideoHelper) {
            mPlayNextVideoHelper.onEventChange(list, seekTime);
        }
        long startTime = 0;
        // Plays from the first event that contains or follows the position. Example with events
        // [100,200] and [300,400]: position 150 plays from 150, and 250 plays from 300.
        for (int i = 0; i < list.size(); i++) {
            AlarmRecordTimeBean cur = list.get(i);
            if (cur != null) {
                if (seekTime < cur.startTime) {
                    isPlay = true;
                    startTime = cur.startTime;
                    break;
                }
                if (seekTime < cur.endTime) {
                    isPlay = true;
                    startTime = seekTime;
                    break;
                }
                int j = (i + 1) >= list.size() ? (list.size() - 1) : (i + 1);
                AlarmRecordTimeBean next = list.get(j);
                if (seekTime > cur.endTime && seekTime < next.startTime) {
                    startTime = next.startTime;
                    isPlay = true;
                    break;
                }
            }
        }
        if (isPlay) {
            updateTimeRuleView(startTime);
            long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
            startPlayback(startTimeMillisGun);
        }
    }

    /**
     * Returns the end of the last recording or of the last selected event; 0 means there is
     * nothing to play.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    return playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> events = getCurrentSelectedEventList();
            if (events != null && !events.isEmpty()) {
                AlarmRecordTimeBean lastEvent = events.get(events.size() - 1);
                if (lastEvent != null) {
                    return lastEvent.getEndTime();
                }
            }
        }
        return 0;
    }

    /**
     * Maps filter ids 1, 8 and 6 to the human-form, sound and moving lists; any other id,
     * including all events, gives the merged list.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> events;
        switch (mEnentType) {
            case 1:
                events = mHumanFormDetectionList;
                break;
            case 8:
                events = mSoundDetectionList;
                break;
            case 6:
                events = mMobileDetectionList;
                break;
            default:
                events = mAllEventList;
                break;
        }
        return events;
    }

    private void updateTimeRuleView(long seekTime) {
        String currentTime = TimeUtil.formatTimeHHmmss(seekTime);
        binding.tvScanTime.setText(currentTime);
        binding.tvScanTimeLand.setText(currentTime);
        binding.timeRuleViewPort.setCurrentTime(seekTime);
        binding.timeRuleViewLand.setCurrentTime(seekTime);
    }

    /**
     * The mode switch starts hidden and time-axis mode is active. In the grid, view type 0 spans
     * the full row of 4 and type 1 takes one cell, so four items share a row.
     */
    private void getEventList() {
        isEventListMode = false;
        binding.setIsEventListMode(false);
        binding.tvModeSwitch.setVisibility(View.GONE);
        binding.tvModeSwitch.setText(R.string.language_code_2688);
        setModeSwitchDrawable(false);
        sitesAdapter = new EventListRecycleAdapter(GunBallSdPlaybackNewFourActivity.this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(GunBallSdPlaybackNewFourActivity.this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh indicator closes after 4000 ms whatever the replies do; the day is
                // then reloaded from mDate's midnight.
                refreshLayout.finishRefresh(4000);
                long alarmZeroTs = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(alarmZeroTs, 0, 0, searchDate, isLocalMonitor);
                // Query each detection event type's video list separately
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                            mP2PCommander.getDetectEventsVideoList(0,
                                    alarmZeroTs, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        };
        OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        };
        binding.refreshLayout.setOnRefreshListener(mOnRefreshListener);
        binding.refreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
    }
    @Override
    protected boolean enableButter() {
        return false;
    }
    /**
     * Acts only in list mode: all events rebuilds the merged list, and a single type shows its own
     * list directly.
     */
    private void EventLlistFiltering() {
        if (binding.getIsEventListMode() ) {
            if(this.mEnentType == GetEventType.allEventsCode){
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                for (int i = 0 ; i<mMobileDetectionList.size() ; i++){
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0 ; i<mSoundDetectionList.size() ; i++){
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0 ; i<mHumanFormDetectionList.size() ; i++){
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            }else if(mEnentType == 6){ // 移动侦测
                eventListMode.clearData();
                eventListMode.setEventListData( mMobileDetectionList);
            }else if(mEnentType == 8){ // 声音侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            }else if(mEnentType == 1){ // 人形侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            }
        }
    }
    /**
     * Acts only outside list mode: all events redraws the recording segments and all three bands,
     * while a single type draws its band and clears the other two.
     */
    private void TimeAxisFiltering(){
        if(!binding.getIsEventListMode() ){
            if(this.mEnentType == GetEventType.allEventsCode){
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }
                if (mMobileDetectionList!= null ) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                }
                if (mSoundDetectionList != null  ) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                }
                if (mHumanFormDetectionList != null  ) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                }
            }else if(mEnentType == 6){ // 移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    Log.i("GunBackNewFourActivity", "移动侦测事件录像 size = " + timePartRedList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            }else if(mEnentType == 8){ // 声音侦测
                if (mSoundDetectionList != null) { // 声音侦测标绿
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    Log.i("GunBackNewFourActivity", "声音侦测事件录像 size = " + timePartGreenList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            }else if(mEnentType == 1){ // 人形侦测
                if (mHumanFormDetectionList != null) { // 人形侦测标橙色
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    Log.i("GunBackNewFourActivity", "人形侦测事件录像 size = " + timePartOrangeList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                }
            }
        }
    }
    private void setModeSwitchDrawable(boolean isAxis2List) {
        Drawable drawable;
        if (isAxis2List) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
        // intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    private void hideSleepStateUI() {
    }

    private void updateQualityUi(int quality) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
    /**
     * Static, holding only a weak reference, so queued messages do not keep a closed activity
     * alive; messages arriving after the activity is gone or destroyed are dropped. The payload
     * comes from the bundle keys avChannel, data and listenRet.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewFourActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            if(activityWeakReference.get() == null){
                return;
            }
            GunBallSdPlaybackNewFourActivity activity = activityWeakReference.get();
            if(activity.isDestroyed()){
                Log.e("GunBackNewFourActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");//获取通道
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1: {// 连接中
                    Log.i("GunBackNewFourActivity", "P2P连接中...");
                    break;
                }
                case 6: // 连接超时
                    Log.e("GunBackNewFourActivity", "超时 :data = " + msg.what);
                    // 继续按设备离线处理
                case 4:
                // Offline reports within 3 seconds of loading are ignored, and so are those for
                // the user's own device when it has an authKey, which then relies on MQTT status
                // instead.
                case 8: {
                    Log.e("GunBackNewFourActivity", "设备离线 :data = " + msg.what);
                    long suspend = System.currentTimeMillis() - activity.loadTime;
                    if (suspend < 3000) {
                        return;
                    }
                    if (!TextUtils.isEmpty(activity.authKey)
                            && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    activity.setOffline();
                    break;
                }
                // 连接成功
                case 95: {
                    Log.e("GunBackNewFourActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    activity.handleConnected(avChannel);
                    break;
                }
                case 3: {
                    // 设备断开连接
                    Log.e("GunBackNewFourActivity", "P2P连接断开了" );
                    break;
                }

                case 5: {
                    Log.e("GunBackNewFourActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                }
                case 2: {
                    Log.e("GunBackNewFourActivity", "设置在线了...,avChannel = " + avChannel);
                    // Only channel 1 coming online triggers the recording-list request and the
                    // device queries.
                    if(avChannel == 1){
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    break;
                }
                // Goes offline, then shows the offline panel 100 ms later, after setOffline has
                // posted its idle UI.
                case -90:
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    if (activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> activity.setOfflineUI(), 100L);
                    }
                    break;
                case 66329:{
                    Log.i("GunBackNewFourActivity", "获取到录像事件时间戳列表--66329");
                    // Recording-list replies are parsed only when the SD card is ready and
                    // detected.
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleVideoEventList(data);
                    }
                    break;
                }
                case 66073:{
                    // Stores the session id, the little-endian int at byte 0, in a global field.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                }

                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 262292:{
                    // A first byte of 0 puts the screen to sleep; other values are only logged.
                    byte b = data[0];
                    Log.e("GunBackNewFourActivity","p2p通知设备状态  休眠："+(int) b);
                    //byte:0表示休眠
                    if(b==0)
                    {
                        activity.setSleep();
                    }
                    break;
                }

                case 5043:
                    Log.i("GunBackNewFourActivity","mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 66353: {
                    Log.i("GunBackNewFourActivity","获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                }
                case 805306374: {
                    Log.i("GunBackNewFourActivity","mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                    }
                    break;
                }
                case 66331:
                case 66333: {
                    Log.i("GunBackNewFourActivity","收到回放回调结果... avChannel = " + avChannel);
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                }
                case 5025: {
                    Log.i("GunBackNewFourActivity","mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                }
                // Posted by showSoftMonitorView once all three monitors are ready. It clears the
                // ready flags, asks for audio format, resolution and volume, enables video and the
                // controller, and in playback switches sound on.
                case 101: {// 解码成功回调
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.softMonitorPrepare3 = false;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    activity.showMediaController();
                    activity.isShowGuide();
                    Log.e("GunBackNewFourActivity", "解码成功回调");
                    if(PlayerStatus.VideoType.PLAYBACK == activity.mVideoType) {
                        if(!activity.binding.getIsOpenSound() && activity.mP2PHandler != null){
                            activity.changeSoundVolume(true);
                        }
                    }
                    break;
                }

                // 视频清晰度设置回调
                case 66337:
                    Log.i("GunBackNewFourActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66339:
                    // The confirmed quality is byte 4 of the reply.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                    break;
                // 收到设备回放的音频数据回调事件
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                default:
                    break;
            }
        }
    }
}
