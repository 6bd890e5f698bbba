package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.tutk.IOTC.Camera;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.util.Log;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.content.res.Configuration;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.tutk.IOTC.AVAPIs;
import android.app.Activity;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import android.app.ActivityManager;
import android.content.Context;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.tutk.IOTC.Packet;
import java.util.TimeZone;
import android.widget.SeekBar;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.Html;
import android.util.Range;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import java.lang.ref.WeakReference;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {
    private final String TAG = S3CardPlaybackActivity.class.getSimpleName();
    private LoadingDialog loadingDialog;

    /**
     * Tracks whether live video is showing; only setLiveStatus and playbackEndToLiving change it,
     * and the intercom touch handler, voiceIntercom and the MQTT status callback read it before
     * acting.
     */
    protected StatusManager mStatusManager;

    /**
     * Receives device callbacks through SimpleIRegisterIOTCListener and also hosts most delayed
     * runnables; onDestroy sets it to null, which is why nearly every post and several callbacks
     * first check it.
     */
    public Handler mP2PHandler;
    /**
     * Set by finish() when the user leaves during playback; it makes the playback-stopped reply
     * (state 1) close the screen after 200 ms instead of returning to live, and makes state 7 skip
     * playbackEnd.
     */
    private boolean isExit;

    private ActivityS3CardPlaybackBinding binding;

    private SelectQualityPopup selectQualityPopup;

    private SelectMultiplyPopup selectMultiplyPopup;
    /**
     * These three flags start false and are set only by initSharePermission, and only for a device
     * shared with this account whose permission list contains the matching entry; own devices
     * bypass them.
     */
    protected boolean sharedDeviceCanCloudControl = false;
    /**
     * 分享账号是否有权限操作
     */
    protected boolean sharedDeviceCanPlaybackVideo = false;
    /**
     * Full-screen variant of the quality picker, built on first use; the single-tap handler on the
     * video closes it before toggling the controls.
     */
    private SelectQualityPopup1 selectQualityPopup1;
    /**
     * Taken from mDeviceInfo in parseIntent and replaced by the "dev_uid" extra from the settings
     * result; camera lookups match it case-insensitively against P2PManager.mP2PCameraList.
     */
    public String mDevUID;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Set only for shared devices with the voice permission whose model supports talk;
     * setShareAccountUI clears the talk button permission when it is false.
     */
    protected boolean sharedDeviceCanVoiceIntercom = false;

    /**
     * Becomes true only inside queryMediaCodec when a decoder reports a maximum width above 3800
     * pixels; the drop-frame listener logs it.
     */
    private boolean isSupport4k;

    /**
     * Built in initView around the loading view and the thumbnail image; showPlayUI and message
     * 101 call showPlayerContent on it.
     */
    protected UERefresher mUERefresher;
    /**
     * Ids of the five detection types; mEnentType (declared below) holds either one of them or
     * GetEventType.allEventsCode, and getEventListDatdRunnable uses these constants, while the
     * filter popup, handleDetectEvents, getCurrentSelectedEventList and the filtering methods
     * compare against the literal numbers 6, 8, 1, 14 and 4, so changing a value here does not
     * change those comparisons.
     */
    private final int MOVE_DETECTION = 6;
//动作侦测
    private final int VOICE_DETECTION = 8;
//声音侦测
    private final int HUMAN_DETECTION = 1;
//  人形侦测
    private final int PET_DETECTION = 14;
//宠物行为
    private final int CRY_DETECTION = 4;
//婴儿啼哭
    private int mEnentType = GetEventType.allEventsCode;
    EventListMode eventListMode;
    /**
     * Camera channel used for show, sound and record calls: 0 for live and same-channel playback,
     * 1 after handleRecordPlay switches a separate-channel device into playback.
     */
    public int mSelectedChannel = 0;
    /**
     * Quality row highlighted in the pickers; the 66339 reply overwrites it with byte 4 of the
     * payload, and setCameraQuality returns early when the user picks this same value.
     */
    private int curQuality = 3;
    /**
     * Copied from mTmpDefinition when the device confirms a quality change (66337); message 520
     * lowers the stream only while this is 3.
     */
    private int saveQuality;
    private String tmpOldPassword = "";
    /**
     * Audio codec id read from bytes 4 to 7 of the 811 reply; initAudioFormat writes it to the
     * camera only when it is positive and differs from the camera's current value.
     */
    public int audioFormat;

    /**
     * Created only for devices that support the time cursor, so every use checks it for null.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;
    SpeakDialog speakDialog;
    /**
     * Added over the video area in initView; its visibility doubles as a "connection in progress"
     * flag in the MQTT wake handler.
     */
    protected PlayLoadingView mPlayerLoadingView;
    /**
     * Local message loop for what codes 512, 518, 519, 520 and 517; it also runs the delayed show
     * and list posts from livePlayClick, and onDestroy clears all of its callbacks.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Starts the on-screen recording clock; the ThreadTimer reports ticks back as 518
                // messages, and sound is switched on quietly (no toast) unless it is already on or
                // playback is fast.
                case 512://开启录像计时
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                // One clock tick: shows the formatted elapsed string, converting digits for the
                // ar_EG language, and re-enables the record button once the reported time reaches
                // 1500, so a just-started recording cannot be stopped at once.
                case 518:
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                // Lowers the preview stream to definition 2, but only while the confirmed quality
                // is 3; any other saved quality ignores this message.
                case 520:
                    if (saveQuality != 3)
                        return;
                    setPreviewDefinition(2);
                    LogUtil.e("cardhelloCodec", "清晰度下降为低");
                    break;
                // Starts the day's recording query; handleGetPlaybackListMsg first drops any other
                // queued 517 so stacked requests collapse into one.
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };
    /**
     * deviceTimeZone is the device's zone name and gmtTimeZone its offset string; initTime fills
     * them from device info or the phone, the two time-zone replies overwrite them, and every
     * getZeroTimestamp call uses gmtTimeZone.
     */
    private String deviceTimeZone;
    private String gmtTimeZone;

    /**
     * Bridges camera SDK callbacks into mP2PHandler messages; registered in initCamera and
     * unregistered in onDestroy.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
//通道选择
    public boolean mSpeaking = false;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The day being browsed, in the yyyy-MM-dd form used by mDate; all chunk parsers skip their
     * work while it is empty, because they need its midnight to turn device seconds into seconds
     * of day.
     */
    private String searchDate;
    //正在说话
    public boolean mP2PConnecting = false;
    /**
     * SD card readiness; this flag and the not-detected flag below are written by oldSDCard,
     * newSDCard and the SD capacity event, and onResume restarts playback only when the card is
     * not flagged missing or is ready.
     */
    private boolean mIsSDCardReady = false;
           //SD卡是否可以使用
    private boolean mIsSDCardNotDetected = false;
     //是否检查到SD卡不存在
    private boolean isOnTouchCall = true;
    /**
     * Half-duplex talk; when true the touch listener runs push-to-talk and startSpeaking does
     * nothing, when false the touch listener returns false and the click handler toggles
     * full-duplex talk.
     */
    private Boolean isTalkSimplex = false;
    private boolean isFullScreen = false;
    /**
     * Portrait player height, replaced in initView by 9/16 of the screen width and restored by
     * onConfigurationChanged when the screen returns to portrait.
     */
    private int playerHeight = 220;
    /**
     * True until the first onPause; onResume skips its reconnect while it is true because onCreate
     * has already started the connection.
     */
    private boolean mIsInit = true;
    /**
     * getDeviceOnline reports true only when this equals 0; it starts at 2.
     */
    private int l2DeviceOnline = 2;

    //L2设备状态
    private final int L2_LIVE_PREVIEW = 0;
    private final int L2_POWER_SAVING_MODE = 1;
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;
 // Ultra power saving mode


    protected File mImgFile;
    protected String mCloudUrl;

    /**
     * Created by message 512 and stopped and joined in stopRecording, which then sets it back to
     * null.
     */
    protected ThreadTimer mThreadShowRecordTime;
    /**
     * mDuration is the clicked event's length in seconds (mEndTime minus mCurrentTime, both
     * seconds of day); for an event from 3600 to 3630 it is 30, which becomes the seek bar
     * maximum.
     */
    private long mDuration;
    /**
     * The day shown in the header, initially today; it and searchDate move together when the user
     * changes day, and the ruler sync uses it to find the day's midnight.
     */
    private String mDate;
    private Calendar mCalendar;
    private long mEndTime;
    private long mCurrentTime;
    /**
     * Extra seconds passed to PlayerUtil.getDetectEventsList: 6 for devices matching the three
     * DeviceConfig model checks in initData, otherwise 3 * 30 = 90.
     */
    private long addTime;

    /**
     * Index of this device in MainPageHelper's list, found in findDeviceAndCameraById and sent
     * with the changeMainBitmap broadcast.
     */
    private int mPosition;
    /**
     * Selectable event filters built by getEventTypeList from the device's algorithm bitmask, with
     * the "all events" entry appended last; the day queries request one detection list per
     * non-"all" entry.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    /**
     * Playback speed the pickers highlight; setMultiply writes it as soon as the command is sent,
     * before the device confirms.
     */
    private int curMultiply = 1;

    //回放相关
    private byte[] szTimeZoneString = new byte[256];

    /**
     * Re-created in handleGetPlaybackListMsg if it is ever null.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Set just before sound is requested and cleared by stopListening; audioVolumeCallback turns
     * the sound icon on only while it is set.
     */
    public boolean mVolumeOn = false;
    /**
     * Stays null for local monitoring and for devices that MainPageHelper does not treat as
     * low-power; offline messages 4, 6 and 8 return early for own devices when it is set.
     */
    private String authKey;
    /**
     * Daylight-saving flag read little-endian from the first four bytes of the new-style time-zone
     * reply and passed to every getZeroTimestamp call.
     */
    private int isDayLightTime = 0;
    /**
     * Wraps mCamera; created in initCamera, and every list, SD card and time-zone query goes
     * through it.
     */
    private P2PCommander mP2PCommander;
    /**
     * Time of the last half-duplex release; a new press within 1300 ms of it is refused with a
     * toast.
     */
    long lastUpTime;
    private boolean hasSendDeclineQuality;
    private EventListRecycleAdapter sitesAdapter;

    /**
     * Set when the user drags a ruler; the ruler sync then holds the cursor until the device's
     * playback time comes within 5 seconds of it, so a stale frame time does not pull the cursor
     * back.
     */
    private boolean isFirst = false;
    /**
     * Whether event-list mode is available, fixed once in getEventList;
     * binding.getIsEventListMode() is the mode currently shown, which tvModeSwitch toggles.
     */
    private boolean isEventListMode = false;
    /**
     * Last quality the user asked for; the 66337 reply reads it to update the label and
     * saveQuality.
     */
    public int mTmpDefinition = 1;
    /**
     * Index of the selected event-list row, -1 before the first click; the first click waits 2000
     * ms before tracking starts, later clicks 1100 ms.
     */
    private int mEventCheckPos = -1;
    /**
     * Alarm-record intervals gathered chunk by chunk in handleAlarmRecord and drawn as red ruler
     * blocks once the final chunk arrives.
     */
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();
    /**
     * Seconds played in the current event clip; endEventListPlay and the seek bar set it, and
     * videoClick refuses a recording when mDuration minus this is 4 or less.
     */
    private int timeCount = 0;
    /**
     * Set on an event-list click so the next endEventListPlay tick first replaces gun2time with
     * the event start, ignoring frame times left over from the previous clip.
     */
    private boolean isSetgun2time = false;
    /**
     * Value last given to startPlayback, in absolute seconds (midnight in ms divided by 1000 plus
     * seconds of day); sendPlaybackCommand sends it with every command.
     */
    private long startTimeMillis;
    private boolean firstHandler = true;
    /**
     * Bitrate level for the drop-frame listener: 100 or the "decline-level" extra, reduced by 10
     * per drop-and-retry down to 10, and saved to preferences on the 805306420 reply.
     */
    private int declineLevel = 100;
    /**
     * Current frame time taken from the frame-info callback, on the same absolute-second scale as
     * startEventLiseTime, which endEventListPlay and the ruler sync subtract from it.
     */
    public long gun2time = 0;
    /**
     * Arms the drop-frame listener for one bitrate step; the listener clears it after sending a
     * request and the 805306420 reply sets it again.
     */
    private boolean hasDropAndRetry = false;
    /**
     * Absolute start and end seconds of the clicked event (midnight of searchDate in seconds plus
     * the row's seconds of day); endEventListPlay compares gun2time against them.
     */
    private long startEventLiseTime;
    private long endEventLiseTime;
    private TimeRuleUtil timeRuleUtil;
    /**
     * Index of the highlighted filter row, -1 until getEventTypeList or the first detection reply
     * selects the "all" row at the end of ringTypeList.
     */
    private int screenType = -1;
    /**
     * Taken from the "belvirex-ipc-quality" extra (default 1) and remapped by the 66337 reply (3
     * to 2, 1 to 1, 2 to 0); needDeclineBps receives it as its frameRate argument.
     */
    private int jooanipcQuality = 2;
    boolean netWorkIsTure = true;

    protected Bitmap mPlayerBgBitmap;
    /**
     * Destination file for the list thumbnail snapshot, set in receiveSnapshotCommand.
     */
    public String mItemBgPath = null;
    public String mSnapshotPath = null;
    /**
     * The day's recording files; cleared before each query, extended chunk by chunk by
     * searchPlayBackVideo, sorted once the final chunk arrives, and read by the seek, end-time and
     * ruler code.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
//事件列表模式下开始时间

    private final int DEFAULT_PLAYBACK_CHANNEL = 1;

    /**
     * One list per detection type, each filled by handleDetectEvents from its own reply chunks and
     * cleared by clearTimeRuleColor before every day query.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
//移动侦侧
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
//声音侦测
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
//人形侦测
    public List<AlarmRecordTimeBean> mPetDetectionList = new ArrayList<>();
//宠物检测
    public List<AlarmRecordTimeBean> mCryDetectionList = new ArrayList<>();
//婴儿啼哭
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    /**
     * Set by back and finish after they stop the stream, so onPause does not stop it again;
     * onResume clears it.
     */
    private boolean isTkStopShow = false;
    /**
     * LIVING or PLAYBACK; chooses between the live and playback branches in livePlayClick,
     * onPause, capture and finish.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * Playback state: 0 none, 3 start command sent, 1 playing, 2 paused; startPlayback moves 0 to
     * 3, handleRecordPlay 3 to 1, and the pause reply sets 2.
     */
    private int mPlaybackState = 0;

    private boolean isNoTimeVideo = false;
//查询当前录像是否有时间
    private boolean isPlayBackFast = false;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * Lets setPowerUI show at most one low-battery dialog per screen instance.
     */
    private boolean lowerPowerDialog = false;

    /**
     * True between a half-duplex press and its release, so the release handler only undoes a press
     * that actually started talking.
     */
    boolean isSpeakC9E = false;
//低功耗dialog

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs 15 minutes after livePlayClick on devices that support a play stop: it stops
            // sound, recording and video, detaches the view, and shows an unattended dialog whose
            // OK button reconnects.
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
    /**
     * Fake wake-up progress, reset to 1 by the wake button and advanced by wakeRunnable.
     */
    int progress = 1;

    /**
     * Advances the wake bar by a random 0 to 5 every 500 ms, e.g. 1, 4, 9; once progress reaches
     * 99 it pins the bar at 99 and stops rescheduling, and hideSleepStateUI removes any pending
     * run once video arrives.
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

    /**
     * Posted 5 seconds after sound is requested; if the listen-success reply has not turned sound
     * on by then, it stops listening so the request does not linger.
     */
    private Runnable mAudioStartOvertime = () -> {
        if (!binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }
    };

    /**
     * Posted 25 seconds after a load starts; it disconnects if no video has arrived, and message
     * 101, setupPlayingUI and showPlayUI remove it.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };
//播放界面移动侦测时间段数据
    int endFlag = 0;
//回放结束标志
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
                if (mEventCheckPos != -1 && isEventListMode) {
                    sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
                }
                seekTime(time);
            } else {
                // Without playback available, the drag just moves both cursors to the time
                // getSeekCurrentTime picks, without playing.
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
     * Posted when the device reports a pause; startPlayback, setNoTimeVideo and setNoEventVideo
     * remove it so a late pause reply cannot override a resume.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };
    /**
     * Rebuilds mAllEventList from the detection lists matching mEnentType and shows it in the
     * event list; each type's final chunk reposts it 2 seconds ahead, cancelling the previous
     * post, so it runs once after the last type settles.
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
            // Under the "all" filter every branch matches, so the lists are appended in this
            // order: motion, sound, human, pet, cry; the combined list is not re-sorted here.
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
//start并seek时间之后
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            // Polls once a second while an event-list clip plays, and does nothing if the session
            // or channel is down or the list mode is off.
            boolean isSession = mCamera.TK_isSessionConnected();
            boolean isChannel = mCamera.TK_isChannelConnected(mSelectedChannel);
            if (isSession && isChannel && binding.getIsEventListMode()) {
                // First tick after a click: seeds gun2time with the event start so progress counts
                // from zero.
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                LogUtil.e(TAG, "mPlaybackState:" + mPlaybackState);
                // Before the end: timeCount is seconds into the clip and the label shows seconds
                // of day; e.g. start 50000, end 50030, gun2time 50012 gives timeCount 12 and a
                // seek bar at 12 of 30.
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        LogUtil.e(TAG, "timeCount:" + timeCount + "  searchDate:" + searchDate);
                        long startSecond = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        Long realCount = gun2time - startSecond;
                        // The label updates only when the position lies strictly inside one day (0
                        // to 86399 seconds after midnight).
                        if (realCount > 0 && realCount < 86400) {
                            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(realCount));
                            binding.sbTime.setProgress(timeCount);
                        }
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else {
                    // At or past the end: fast playback pauses at once; at 1x the pause fires only
                    // when gun2time is 0 to 2 seconds past the end (end 50030, time 50031 pauses),
                    // and in either case the loop is not reposted.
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
    /**
     * Registered only for devices matching the DeviceConfig model check in initCamera; each
     * decoded video frame that follows a drop-and-retry lowers declineLevel by 10 and asks the
     * device for that bitrate, e.g. 100, 90, 80.
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        // 丢帧重试后逐级降低码率
        @Override
        public void onDecodeResult(Camera camera, int width, int height, int codecid, long ts, boolean isVertical, boolean isVideoFrame, boolean isBackCamera, boolean ignoreDelFrame) {
            super.onDecodeResult(camera, width, height, codecid, ts, isVertical, isVideoFrame, isBackCamera, ignoreDelFrame);
            LogUtil.d("cardhelloTAG", "firsthandle->" + firstHandler+",save q"+saveQuality+",isfort->"+ignoreDelFrame+",4k->"+isSupport4k);

            // Stops stepping down once the level is 10 or lower.
            if(declineLevel<=10){
                LogUtil.d("cardhelloCodec", "卡回放不用再降低");
                return;
            }
            LogUtil.d("cardhelloCodec","level->"+declineLevel);
            // Clearing the flag here limits it to one request per retry signal; message 805306420
            // sets it again.
            if (isVideoFrame&&hasDropAndRetry){
                    declineLevel -= 10;
                    needDeclineBps(0, jooanipcQuality, declineLevel);
                    hasDropAndRetry = false;
            }

        }

    };
    /**
     * Restarts the stream on the current channel after a quality change; setPreviewDefinition
     * posts it 500 ms after the stream request.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };
    //是否处于P2P连接中
    public boolean isLocalMonitor = false;
    /**
     * Set once the 101 setup has run with recording enabled elsewhere; no shown code reads it.
     */
    private boolean needSendDeclineBps;

    /**
     * Push-to-talk for half-duplex devices; returns false otherwise so the view's click handler
     * does full-duplex talk instead.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last release is refused, spacing out rapid
                // presses.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                } else {
                    // Talk starts only while live video is showing; the press is still consumed.
                    if (!mStatusManager.getLivingStatus()) {
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        // Half-duplex cannot play and send at once, so the phone speaker is muted
                        // while talking and resumed on release.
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
                // Only a press that actually started talking is undone here, so a refused press
                // followed by a release changes nothing.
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

    /**
     * Order matters: initData must resolve mDeviceInfo and mCamera before the UI and event setup
     * read them, initHandler must run before initCamera hands mP2PHandler to the IOTC listener,
     * and initCamera creates mP2PCommander, which the later day queries use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decides whether TK_startShow decodes in software; read once here for the whole screen.
        isRunSoft=P2pPlayHelper.isRunSoft();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        // Today as a dash-separated date; the header code later drops its first five characters to
        // show month and day.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_2405));
        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        getEventTypeList();
        initUIState();
        initEvent();
        // Creates mP2PHandler, which initCamera passes to SimpleIRegisterIOTCListener.
        initHandler();
        // Finishes the activity when no camera matched the device.
        initCamera();
        initTime();
        initTimeRuleUtil();
        getEventList();
        cloudState();
        // Clears any playback marker left for this device, so onResume does not take the
        // stored-marker branch on its first pass.
        AccountManager.removeVideoTypePlayback(mDevUID);
    }



    /**
     * Sets up the camera for this screen and ends by starting the connect-and-show flow through
     * livePlayClick.
     */
    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();//开始声音回声消除
        // Drops commands queued for the camera by earlier screens before this screen sends its
        // own.
        mCamera.TK_removeAllCmd();//清除所有命令
        initAudioFormat();//初始化音频格式
        // The listener forwards SDK callbacks into mP2PHandler as messages, so the handler must
        // already exist.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        if (DeviceConfig.isB1E(mDeviceInfo)) {
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // Keeps gun2time current for the event-list tracker and the ruler sync.
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {//帧信息，取出帧时间
            @Override
            public void frameDataInfo(int sid, byte[] data) {
                if (mP2PHandler != null) {
                    byte[] byteLongs1 = new byte[8];
                    // Each four-byte field is copied into the low half of an eight-byte
                    // little-endian buffer, so getLong yields the unsigned 32-bit value; bytes 10
                    // 00 00 00 read as 16.
                    System.arraycopy(data, 8, byteLongs1, 0, 4);
                    byte[] byteLongs2 = new byte[8];
                    System.arraycopy(data, 12, byteLongs2, 0, 4);
                    long l = ByteBuffer.wrap(byteLongs1).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long i = ByteBuffer.wrap(byteLongs2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // The field at bytes 8 to 11 wins when nonzero, otherwise the one at bytes 12
                    // to 15 is used.
                    if (l != 0) {
                        S3CardPlaybackActivity.this.gun2time = l;
                    } else {
                        S3CardPlaybackActivity.this.gun2time = i;
                    }


                }

            }
        });


        // isInit true makes the connected-camera branch request the recording list after 1 second
        // and start video after 2.
        livePlayClick(true, true);
    }


    /**
     * 初始化交互能使用基础信息
     **/
    private void initUIState() {
        // Sets the pause button and the speed controls from device capabilities; does nothing
        // without device info.
        if (mDeviceInfo != null) {
            // 设备是否支持暂停
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                // Shows or hides the pause/play button.
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }
            // More than one supported speed shows the speed picker; one or none shows the single
            // fast-play toggle; no fast playback hides both, keeping the picker's layout space
            // (INVISIBLE).
            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.fastPlayImgLand.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.fastPlayImgLand.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.fastPlayImgLand.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }

        }
    }

    /**
     * Reads the intent, finds the device and camera, and prepares the title, battery display,
     * thumbnail, detection padding and quality settings.
     */
    private void initData() {
        parseIntent();
        findDeviceAndCameraById();
        // Must exist before any callback calls setLiveStatus.
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // Only remote low-power devices get an authKey; local monitoring and other devices
            // leave it null.
            if (!isLocalMonitor && MainPageHelper.isTutkLowPower(mDeviceInfo)) {
                // A shorter password is used whole. authKey picks the four-argument
                // connect and gates the MQTT status callback.
                authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                authKey = authKey.substring(0, Math.min(8, authKey.length()));
            }

            double chargingStatus;
            // Charging status is used only when it arrives as a Double; anything else counts as 0,
            // not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0;
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacityNumber;
            // A missing capacity is treated as 100 percent.
            if (!TextUtils.isEmpty(capacity)) {
                capacityNumber = Integer.parseInt(capacity);
            } else {
                capacityNumber = 100;
            }
            // Battery is shown when capacity is reported and authKey is set, or for devices
            // matching the DeviceConfig battery check; otherwise both battery views are hidden.
            if (!TextUtils.isEmpty(capacity)&&!TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityNumber);
            } else if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityNumber);

            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // Loads the device's cached head image into the player thumbnail once its path is
            // known.
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    Glide.with(S3CardPlaybackActivity.this).load(path).into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });
        }

        // Per-model padding passed to the detection-list parser.
        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
            addTime = 6;
        } else {
            addTime = 3 * 30;
        }
        // Asks for battery status over MQTT when the service exists; the answer arrives as
        // DevicePowerResponseEvent.
        if (MqttManager.getMqttService() != null) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }

        // Quality 2 arms the drop-frame stepping from the start, resuming from the saved
        // "decline-level" extra (default 100).
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        if(jooanipcQuality==2){
            hasDropAndRetry =true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    /**
     * Draws the battery icon and percentage and may warn about low charge once per screen.
     */
    private void setPowerUI(double chargingStatus, int capacityNumber) {
        int powerIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            powerIcon = MainPageHelper.getA7BPowerTopIcon(capacityNumber);
        } else {
            powerIcon = MainPageHelper.getPowerTopIcon(capacityNumber);
        }
        binding.ivCapacity.setBackgroundResource(powerIcon);
        binding.ivCapacityLand.setBackgroundResource(powerIcon);
        // Warns when capacity is 3 to 14 and not charging; e.g. 10 percent on battery warns once,
        // charging (status 1) does not.
        if (capacityNumber >= 3 && capacityNumber < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            // Below 3 percent the stronger warning appears only when not charging and the session
            // is not connected yet.
            if (capacityNumber < 3 && !lowerPowerDialog && chargingStatus != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // Charging replaces the level icon in the image slot; the level stays as background.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerIcon);
            binding.ivCapacityLand.setImageResource(powerIcon);
        }

        // Devices matching the battery-model check hide the percentage text.
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacityNumber + "%");
            binding.tvCapacityLand.setText(capacityNumber + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Battery update from MQTT; ignored unless the status is 0 and the reply came from this
     * device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null) {
            if (event.getStatus() != 0) return;
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            LogUtil.i("S3CardPlaybackActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * True only when l2DeviceOnline is 0.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * Keeps the screen on and turns it on while this activity is shown.
     */
    private void initWindow() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON//屏幕长亮
                    |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON//点亮屏幕
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // An empty click listener makes the overlay clickable so taps on it are consumed instead
        // of reaching the views beneath.
        binding.tvNoVideoTime.setOnClickListener(click -> {
        });
        binding.returnBack.setOnClickListener(click -> {
            finish();
        });
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(view -> {
        });

        // Lets the portrait ruler zoom until message 101 disables it.
        binding.timeRuleViewPort.setScaling(true);
        // Tapping the play button reconnects, unless the network is unavailable.
        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
            } else {
                livePlayClick(false, true);
            }
        });
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .build();
        // The player keeps a 16:9 height: 0.5625 times the screen width, e.g. 1080 pixels wide
        // gives 607.
        playerHeight = (int) (0.5625f * QMUIDisplayHelper.getScreenWidth(S3CardPlaybackActivity.this));

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        // Both rulers share one listener so portrait and landscape react the same way.
        setScalePanelListener();
    }

    /**
     * Plain full-screen uses 270, which maps to normal landscape.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 90 selects reverse landscape and 270 normal landscape; any other degree keeps the current
     * orientation but still switches the UI to full screen and resets zoom to 1.
     */
    private void setFullScreen(int degree) {
        isFullScreen = true;
        if (degree == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degree == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        setFullScreen(S3CardPlaybackActivity.this);
        binding.setShowMediaController(true);
    }


    /**
     * Sensor rotation callback: returning to portrait reuses the close-full-screen button's
     * handler, otherwise full screen is entered with the reported orientation; active only when
     * Constants.SUPPORT_SCREEN_CHANGE is set.
     */
    @Override
    protected void screenChange(boolean screen, int orientation) {
        LogUtil.i("S3CardPlaybackActivity", "横竖屏变化：" + screen);
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (screen) {
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    /**
     * Rotation is allowed only while live video is enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        // Exceptions are caught here, leaving whichever fields were set before the failure.
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            // A device time zone wins; the phone's zone is the fallback.
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            // Sets mCalendar to now; handleGetPlaybackListMsg later resets it to the device's
            // local now.
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直播点击加载动画
     *
     * @param isInit
     * @param state
     */
    private void livePlayClick(boolean isInit, boolean state) {
        // Clears the playback, no-video, privacy and offline overlays before deciding how to reach
        // live video.
        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        // Session keep-alive timeout of 30 passed to the IOTC library.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i("S3CardPlaybackActivity", "isSessionConnected = " + isSessionConnected + " isChannelConnected = " + isChannelConnected);
        // With state true the loading circle shows; with false only the 25-second timeout
        // restarts, which the wake button and the sleeping MQTT wake use so the wake progress bar
        // stays in view.
        if (state) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        // Reconnects when the session or channel is down, when ComponentManager.disconnect was
        // set, or when the privacy cover is on.
        if (!isSessionConnected || !isChannelConnected || ComponentManager.disconnect || isOpenHidePrivacy()) {
            // Resets the global flag so the forced reconnect happens once.
            ComponentManager.disconnect = false;
            initLivingState();
            if (isSessionConnected) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                // A live session is stopped and dropped first, and the new connect waits 3 seconds
                // for the disconnect to settle.
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }

        } else {
            LogUtil.i("S3CardPlaybackActivity", "mVideoType = " + mVideoType + ",isInit = " + isInit);
            // Already connected in live: on first start the recording list is requested after 1
            // second and video after 2, otherwise video starts at once.
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    mLocalHandler.postDelayed(()->{
                                mLocalHandler.sendEmptyMessage(517);
                            },
                            1000);
                    mLocalHandler.postDelayed(this::startShow, 2000);
                } else {
                    startShow();
                }

            } else {
                LogUtil.e("S3CardPlaybackActivity", "mPlaybackState=" + mPlaybackState);
                binding.setIsPlaybackState(true);
                // Already connected in playback: event-list mode leaves control to its own clip
                // logic; otherwise a paused playback is resumed with command 20.
                if (binding.getIsEventListMode()) {
                    return;
                }
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                    mPlayerLoadingView.setVisibility(View.GONE);
                    removeLivingCountDown();
                }

            }
        }
    // Restarts the 15-minute unattended stop on devices that support it.
    if(DeviceConfig.supportPlayStop(mDeviceInfo)){
        if(mLocalHandler!=null){
            mLocalHandler.removeCallbacks(runnable);
            mLocalHandler.postDelayed(runnable,15*60*1000);
        }
    }
    }

    /**
     * The privacy cover counts as on only when the cover state string is "1".
     */
    private boolean isOpenHidePrivacy() {
        return mDeviceInfo.getPtzCoverState().equals("1");
    }

    /**
     * Resets to live without talking to the device.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * 连接设备
     */
    private void connect() {
        // Enables automatic wake-up before connecting.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local monitoring uses the "user" account; remote uses "admin", and passes authKey when
        // one was derived.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // Starts AV channel 0; video is shown later by startShow.
        mCamera.TK_start(0);
    }

    /***
     * 播放视频
     */
    private void startShow() {
        // Starts the stream on the current channel and binds it to the video view.
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    /*订阅回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // MQTT status; ignored unless this screen is on top, the device uses authKey, the status
        // is 0 and the message came from this device.
        if (!isTopActivity(S3CardPlaybackActivity.this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null) {
            if (event.getStatus() != 0) return;
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            int deviceStatus = event.getDevice_status();
            LogUtil.i("S3CardPlaybackActivity", "订阅回调：mqtt " + deviceStatus);
            // Awake: reconnects when no live video and no load is in progress, hiding the loading
            // circle if the sleep UI is up.
            if (deviceStatus == 1) {
                if (!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                }
            } else if (deviceStatus == 0) {
                // Asleep: ignored during playback; otherwise the session drops and the sleep UI
                // with a wake button appears.
                if (binding.getIsPlaybackState()) return;
                mCamera.TK_disconnect();
                mPlayerLoadingView.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.GONE);
                setLiveStatus(false);
                removeLivingCountDown();
                initRecord(false);
                binding.setIsSleep(true);
                binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
                binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
                binding.wakeProgressBar.setVisibility(View.GONE);
            } else {
                // 设备离线
                setOffline();
                setOfflineUI();
            }
        }

    }

    /**
     * Drops to the idle state and disconnects; setOfflineUI adds the offline panel.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        initRecord(false);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    /**
     * Shows the last main snapshot as the player background, or a default drawable when there is
     * none.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mPlayerBgBitmap = bitmap;
                        if (mPlayerBgBitmap != null) {
                            binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                        } else {
                            binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
    }

    private void initEvent() {
        // Must run first so the share-permission flags are set before the buttons built below read
        // them.
        initSharePermission();
        //存储卡
        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(this, NewSDCardActivity.class);
            startActivity(intent);
        });
        // When the video view is ready, message 101 starts the post-connect setup, unless the
        // no-video overlay is showing.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sid, boolean isReady) {
                super.monitorIsReady(sid, isReady);
                LogUtil.i("S3CardPlaybackActivity", "mSoftMonitor 准备完毕");
                if (mP2PHandler != null) {
                    if (binding.getNoVideoTime()) {
                        return;
                    }
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });
        // Touches go to the video view's own handler, which drives zoom and the single-tap
        // callback.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        // A single tap first closes the full-screen quality picker; only without it does it toggle
        // the controls.
        binding.softMonitor.OnSingleClickListener(() -> {
            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        //竖屏
        //快照
        binding.ivCapture1.setOnClickListener(v -> capture());
        //静音
        binding.ivSound1.setOnClickListener(v -> {
            // These button handlers do nothing unless CommonUiHelper.interruptOverClick() returns
            // true.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        //录制
        binding.ivRecord1.setOnClickListener(v -> videoClick());
        //横屏
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            // Leaving full screen resets zoom and restores portrait; the landscape exit button,
            // back and the full-screen toggle repeat these steps.
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });
        //快照
        binding.ivScreenshotLand.setOnClickListener(view -> capture());
        //静音
        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        //录制
        binding.ivRecord1Land.setOnClickListener(v -> videoClick());
        //退出全屏
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        });
        //倍速
        binding.tvMultipleLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectMultiply();
        });
        //对讲
        setVoiceIntercom();

        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        binding.ivPauseOrPlay.setOnClickListener(view -> {
            pauseOrPlayClick();
        });
        binding.imgPauseOrPlay.setOnClickListener(view -> pauseOrPlayClick());

        binding.layoutMultiple.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectMultiply();
        });

        // Toggles 2x playback with commands 4 and 5; isPlayBackFast changes only when the device's
        // matching reply arrives.
        binding.fastPlayLl.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        // Drops the year and its dash from mDate and turns the rest into MM/dd.
        String date = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(date);
        // Starts on today, so there is no next day to go to.
        binding.nextDayIv.setEnabled(false);
        // The picker is created once; later taps toggle it.
        binding.datePickerLayout.setOnClickListener(view -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(S3CardPlaybackActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view1, position, playbackData) -> {
                    datePickerBottomPopup.dismiss();
                    // Choosing a day moves both searchDate and mDate, pauses the ruler, empties
                    // the event list, and requests the recordings and each detection type for that
                    // day's midnight.
                    searchDate = mDate = playbackData.getDate();
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
                    String timeHeader = mDate.substring(5).replaceAll("-", "/");

                    binding.setMDate(timeHeader);
                    binding.preDayIv.setEnabled(true);
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2405), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // getZeroTimestamp returns milliseconds; the playback and detection queries
                    // take it as-is, while seconds-of-day math divides it by 1000.
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    //切换视频填充进度
                    getVideoEventList(zeroTimestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);

                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                            // The "all" filter has no device list of its own.
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                int detectEventId = GetEventType.getDEC(ringTypeList.get(i).getId());
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel,
                                        zeroTimestamp,
                                        detectEventId,
                                        mDeviceInfo);
                            }
                        }
                    }

                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> {
                    datePickerBottomPopup.dismiss();
                });
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }

        });

        // Both day buttons share setDayData with the picker, after moving the date one day back or
        // forward.
        binding.preDayIv.setOnClickListener(view -> {
            searchDate = mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(view -> {
            searchDate = mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        // Filter popup: choosing the current type does nothing; "all" restores all colors; a
        // single type redraws only that color and removes the plain recording blocks.
        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(S3CardPlaybackActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, position, data) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();
                    if (mEnentType == data.getId()) {
                        return;
                    }
                    loadingDialog.show();
                    LogUtil.i("S3CardPlaybackActivity", "getId = " + data.getId());
                    if (data.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // Equivalent to copying the id for the five known types; any other id
                        // leaves mEnentType unchanged.
                        if (data.getId() == 6) {
                            mEnentType = 6;
                        } else if (data.getId() == 8) {
                            mEnentType = 8;
                        } else if (data.getId() == 1) {
                            mEnentType = 1;
                        } else if (data.getId() == 14) {
                            mEnentType = 14;
                        } else if (data.getId() == 4) {
                            mEnentType = 4;
                        }

                        TimeAxisFiltering();
                        setFilterData(data.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();

                    }
                    loadingDialog.dismiss();

                    // Refreshes the event list and shows the no-video overlay when the filtered
                    // list has no end time (empty).
                    EventLlistFiltering();
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        // Opens settings for result code 2; onActivityResult closes this screen if settings was
        // cancelled.
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            if (mDeviceInfo == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(S3CardPlaybackActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(S3CardPlaybackActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(view -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                binding.softMonitor.setElectronicZoom(1.0f);
                cancelFullScreen(this);
            }
        });
        //离线指引
        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this);
        });

        //点击唤醒竖屏
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Wakes the sleeping device: reconnects without the loading circle and starts the fake
            // progress from 1.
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

        //免费领取
        binding.tvFreeCollection.setOnClickListener(v -> {
            // Own devices with an unclaimed free offer and expired plans open the provisioning
            // page; everything else goes to toBuyCloudActivity.
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
                return;
            }
            if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false);
                return;
            }
            toBuyCloudActivity();
        });

        //立即续费
        binding.tvRenewNow.setOnClickListener(v -> {
            toBuyCloudActivity();
        });
    }

    /**
     * Play/pause button: in event-list mode after a clip ended it replays the clip; otherwise it
     * pauses when playing and resumes when paused, and states 0 and 3 do nothing.
     */
    private void pauseOrPlayClick() {
        Log.i("S3CardPlaybackActivity", "mPlaybackState:" + mPlaybackState);
        // 事件列表单独处理
        if (binding.ivReplay.getVisibility() == View.VISIBLE) {
            // Restarts from the event start and resets the tracker to 0 before polling again.
            startPlayback(this.startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            if (mP2PHandler != null && this.endEventListPlay != null) {
                mP2PHandler.removeCallbacks(this.endEventListPlay);
                mP2PHandler.postDelayed(this.endEventListPlay, 0);
            }
            return;
        }
        // 1: playing, 2: paused
        if (mPlaybackState == 1) {
            // Recording stops before the pause, since recording is refused while paused.
            if (binding.getRecording()) {
                initRecord(false);
            }
            sendPlaybackCommand(0);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null && this.endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(this.endEventListPlay);
                }
            }

        } else if (mPlaybackState == 2) {
            // Resume uses command 20; the device's 20 reply sets the state back to 1.
            sendPlaybackCommand(20);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null && this.endEventListPlay != null) {
                    mP2PHandler.postDelayed(this.endEventListPlay, 0);
                }
            }
        }
    }

    /**
     * Own or locally monitored devices may talk unless the model lacks talk; shared devices need
     * the voice permission.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
            }

            // isLocal in the binding is false for local monitoring and true for remote own
            // devices.
            if (isLocalMonitor) {
                binding.setIsLocal(false);
            } else {
                binding.setIsLocal(true);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
            }
        }
    }

    private void setVoiceIntercom() {
        LogUtil.i("S3CardPlaybackActivity", "isTalkSimplex = " + isTalkSimplex);
        // Half-duplex runs through the touch listener; when that returns false the click toggles
        // full-duplex talk.
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
    }

    protected void initSharePermission() {
        // Only shared devices read the permission list.
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<String> sharePermission = mDeviceInfo.getSharePermission();
                if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {//回放
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {//对讲
                    // Voice permission counts only if the model supports talk.
                    if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                        sharedDeviceCanVoiceIntercom = true;
                    }
                }
                if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {//云台控制
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();
    }


    @Override
    public void onBackPressedSupport() {
        // Back first leaves full screen; only from portrait does it stop the stream and exit.
        if (!isFullScreen) {
            LogUtil.e("S3CardPlaybackActivity", "系统返回--按系统返回键");
            // Stops here so onPause skips a second stop.
            isTkStopShow = true;
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        }
    }

    /**
     * Applies a new mDate: syncs the picker, header and day buttons, then requests that day's data
     * as the picker does.
     */
    private void setDayData() {
        if (null != datePickerBottomPopup) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        // Turns yyyy-MM-dd into MM/dd for the header.
        String cleanDate = mDate.substring(5).replaceAll("-", "/");
        if (DateUtil.isToday(mDate)) {
            binding.setMDate(cleanDate);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(cleanDate);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        // The loading dialog closes when the recording list reply arrives.
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_2405), 3000);
            eventListMode.clearData();
            if (null != mAllEventList) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        // Midnight of the chosen day in milliseconds, in the device time zone.
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(timestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                    continue;
                }
                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
            }
        }
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("S3CardPlaybackActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Saves a frame as the device's list thumbnail when storage is usable; otherwise it shows
        // a toast.
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false,false);
            LogUtil.i("S3CardPlaybackActivity", "hwq 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resources' current configuration rather than newConfig.
        Configuration configuration = this.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            // In landscape the player fills the screen height; in portrait it returns to
            // playerHeight.
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
        // Popups are closed on rotation so none stays open in the layout of the other orientation.
        changeWindowClosePopupWindow();
    }

    /**
     * Closes whichever of the speed, filter and date popups is open.
     */
    private void changeWindowClosePopupWindow() {
        if (null != selectMultiplyPopup && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (null != selectMultiplyLandPopup && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (null != selectEventTypeListPopup && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (null != datePickerBottomPopup && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * Only one talk dialog is shown at a time.
     */
    private void showSpeakDialog() {
        if (null != speakDialog && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * 截图
     */
    private void capture() {
        // Snapshot needs storage permission and a valid card; otherwise nothing happens without a
        // message.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0))
            return;
        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();
            // Live video or same-channel playback snapshots through sendSnapshotCommand;
            // separate-channel playback uses sendSnapshotGunCommand.
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // Devices matching the UltraHD check do not wait for a result and show the saved
                // notice at once; others register one expected snapshot.
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));

            } else {
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }

            }
        }
    }

    @Override
    public void handleSnapShowSuccess() {
        Log.i("S3CardPlaybackActivity", "yj, handleSnapShowSuccess()");
        if (mDeviceInfo == null) {
            return;
        }

        // Tells the main list to refresh this device's thumbnail at mPosition.
        Intent intent = new Intent("changeMainBitmap");
        intent.putExtra("position", mPosition);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }

    /**
     * 录屏
     */
    public void videoClick() {
        // Toggles recording: refused while paused, stops when recording, otherwise checks the clip
        // length and free space before starting.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0))
            return;

        if (mPlaybackState == 2) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_1294));
        } else {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode()) {
                    //事件列表当录制时间小于5s的时候做一些处理
                    int timeCount = (int) mDuration - this.timeCount;
                    Log.e("S3CardPlaybackActivity", "录制时间过短:" + timeCount);
                    // A clip with 4 seconds or less left is refused, e.g. mDuration 30 and
                    // timeCount 27 leaves 3.
                    if (timeCount <= 4) {
                        ToastUtil.showToast(this.getResources().getString(R.string.language_code_2678));
                        return;
                    }
                }
                // Starts only when PlayerUtil reports more than 300 of free space.
                if (PlayerUtil.getAvailableSize() > 300) {
                    mP2PCommander.setIpCam();
                    // 变速播放时不开声音
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    /**
     * 开始录制
     */
    private void startRecord(boolean isClickRecord) {
        // A waiting dialog and a record timeout guard the start until a result callback arrives.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        // Same-channel devices and live video record through recordBall; separate-channel playback
        // uses recordGun.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放同一个通道");
            recordBall(!isPlayBackFast, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(1);
            });
        } else {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                recordBall(!isPlayBackFast, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(1);
                });
            } else {
                recordGun(!isPlayBackFast, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        }
    }

    /**
     * 正常录屏初始化
     *
     * @param isClickRecord 判断是否是手动录屏
     */
    protected void initRecord(boolean isClickRecord) {
        // Sound is stopped before any recording is stopped.
        if (binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }

        if (binding.getRecording()) {
            stopRecording(isClickRecord);
        }
    }

    /**
     * 停止录屏
     */
    private void stopRecording(boolean isClickRecord) {
        // Does nothing after onDestroy.
        if (mP2PHandler == null) {
            return;
        }
        // Drops a pending clock start so it cannot fire after the stop.
        mLocalHandler.removeMessages(512);
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }

        // All three record results false means nothing was saved; a manual stop shows the saved
        // notice, an automatic stop a different message.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.language_code_2842).toString());
        } else if (isClickRecord) {
            stopRecordShowToast();
        } else {
            ToastUtil.showToast(getText(R.string.language_code_269).toString());
        }

        // Joins the clock thread on the calling thread before clearing it.
        if (null != mThreadShowRecordTime) {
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
     * 声音控制
     */
    protected void changeSoundVolume(boolean isClicking) {
        // Toggles phone audio; while paused it only shows a toast, and toasts appear only for user
        // clicks.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(this.getResources().getString(R.string.language_code_1294));
        } else {
            if (binding.getIsOpenSound()) {
                if (isClicking) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopListening(mSelectedChannel);
            } else {
                if (isClicking) {
                    ToastUtil.showToast(getString(R.string.language_code_2432));
                }
                mVolumeOn = true;
                openSoundVolume(mCamera, mSelectedChannel, true);
            }
        }

    }

    /**
     * 开启声音
     *
     * @param camera       camera
     * @param avChannel    avChannel
     * @param isListening  isListening
     */
    public void openSoundVolume(P2PCamera camera, int avChannel, boolean isListening) {
        LogUtil.i("S3CardPlaybackActivity", "开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        // Clears buffered audio so old sound is not played on start.
        AVAPIs.avClientCleanAudioBuf(avChannel);
        camera.TK_startSoundToPhone(avChannel, isListening);

        // During playback command 17 is also sent, and stopListening sends 18 when playing.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }

        // Arms the 5-second audio timeout; audioVolumeCallback removes it on success.
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * 停止监听
     *
     * @param channel 当前通道
     */
    protected void stopListening(final int channel) {
        LogUtil.i("S3CardPlaybackActivity", "停止监听");
        // Runs on the UI thread so it can be called from any callback.
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(channel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
            binding.setIsOpenSound(false);
            mVolumeOn = false;
        });
    }


    /**
     * 麦克风对讲
     *
     * @param isClick true:手动对讲;false:自动对讲
     */
    public void voiceIntercom(boolean isClick) {
        // While the whistling preference is unset or true, a manual click on a screen not opened
        // as a touch call shows the warning once and does not start talking on that click.
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog",true)&& !isOnTouchCall && isClick){
            showWhistlingNoiseDialog();
        }else{
            // Talk toggles only while live video is showing, and starting requires record-audio
            // permission.
            if (mStatusManager.getLivingStatus()) {
                if (mSpeaking) {
                    if (isClick) {
                        ToastUtil.showToast(getString(R.string.language_code_2433));
                    }
                    stopSpeaking();

                } else {
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                            getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        if (isClick) {
                            ToastUtil.showToast(getString(R.string.language_code_2432));
                        }
                        startSpeaking();
                    }
                }
            }
        }

    }

    /**
     * 申请对讲权限
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Full-duplex only; mSpeaking is set before the result, and the 97 reply corrects it if
        // starting failed.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }


    /**
     * 停止对讲
     */
    protected void stopSpeaking() {
        // Only acts while full-duplex talk is on.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
        }
    }

    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                // The talk button state for half-duplex is set by the touch listener instead.
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                }
            }
        });
    }

    /**
     * 显示啸叫弹窗
     */
    private void showWhistlingNoiseDialog(){
        //关闭提示
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog",false);
        // Stores false first so the warning is not shown again.
        new WhistlingNoiseDialog(this).show();
    }

    void selectQuality() {
        // Full screen uses a picker attached to the window's decor view; each picker is created
        // once, with the auto option from the device config.
        if (isFullScreen) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((v, type, b) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(b);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((v, type, b) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(b);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    /**
     * Only 1, 2, 3 and 6 request a stream change; the same value as curQuality returns early.
     */
    private void setCameraQuality(int position) {
        if (position == curQuality) {
            return;
        }
        // Stored so the 66337 confirmation knows which quality was requested.
        mTmpDefinition = position;
        if (position == 3) {
            setPreviewDefinition(3);
        }
        if (position == 1) {
            setPreviewDefinition(1);
        }
        if (position == 2) {
            setPreviewDefinition(2);
        }
        if (position == 6) {
            setPreviewDefinition(6);
        }
    }

    public void setPreviewDefinition(int tmpDefinition) {
        if (mCamera != null) {
            setupLoadingWidget();
            // The stream is stopped and the view detached before the change request.
            mCamera.TK_stopShow(mSelectedChannel);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) tmpDefinition);
        }
        if (mP2PHandler != null) {
            // Cancelling the previous restart makes rapid changes restart the stream once.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    void selectMultiply() {
        // Speed options come from the device config, converted to multiples by PlayerUtil.
        List<Integer> multiplyList = PlayerUtil.toMultiples(DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo));

        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiplyList);

                selectMultiplyPopup.setOnItemClickListener((v, type, b) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(b);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiplyList);
                selectMultiplyLandPopup.setOnItemClickListener((v, type, b) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(b);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        if (multiply == curMultiply) return;
        // A waiting dialog stays up until handlePlaybackCallback dismisses it on the device's
        // reply.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        LogUtil.e("S3CardPlaybackActivity", "multiply:" + multiply);
        // 1x sends 5, 2x 4, 4x 22 and 16x 23; other values send nothing but still update
        // curMultiply.
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            // Sound is stopped for every faster speed.
            stopListening(0);
            if (multiply == 2) {
                sendPlaybackCommand(4);
            }
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    /**
     * Sets the filter icon and outline for the chosen type; unknown types leave it unchanged.
     */
    private void setFilterData(int msgType) {

        switch (msgType) {
            case 1:// 人形停留
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 4:// 哭声
                binding.ivScreen.setImageResource(R.mipmap.icon_cry_drawable_left);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff7cd7);
                break;
            case 6:// 移动侦测
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            case 8:// 声音检测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 14:// 宠物检测
                binding.ivScreen.setImageResource(R.mipmap.icon_pet_drawable_left);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_b900fd);
                break;
        }
    }

    /**
     * Sends a playback command with startTimeMillis packed as bytes, on AV channel 0; without a
     * camera nothing is sent.
     */
    private void sendPlaybackCommand(int cmd) {
        if (mCamera != null) {
            // Same-channel devices use IO-control type 66332, others 66330.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0,
                        66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0,
                        66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
            LogUtil.i("S3CardPlaybackActivity", "sendPlaybackCommand = " + cmd + " isSameChannel=" + DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo));
            LogUtil.i("S3CardPlaybackActivity", "发送给设备的回放时间秒" + startTimeMillis);
        }
    }

    private void findDeviceAndCameraById() {
        // Without a UID neither the device nor the camera is looked up.
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }

        // Case-insensitive UID match; the index is kept for the thumbnail broadcast and the
        // password saved in tmpOldPassword.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++){
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        // Without a match mCamera stays unset, and initCamera then finishes the activity.
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                mSelectedChannel = 0;
                break;
            }
        }
    }
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            // Both flags default to false when the extras are missing.
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = intent.getBooleanExtra("isLocalMonitor", false);
        }

        if (null != mDeviceInfo) {
            mDevUID = mDeviceInfo.getUId();
            // Publishes this device's MQTT URL and UID in CameraStatus.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        // finish() here does not stop the rest of onCreate.
        if (mDeviceInfo == null) {
            finish();
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }


    /**
     * Callers remove the previous post first so only one timeout is pending.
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
     * Returns the camera to idle: stops show and channel 0, then disconnects.
     */
    private void stopPlayAndDisconnect() {
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("S3CardPlaybackActivity", "TK_stopShow5555");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
        }
    }


    private void hideSleepStateUI() {
        binding.setIsSleep(false);

        if (mP2PHandler != null)
            mP2PHandler.removeCallbacks(wakeRunnable);
    }

    /**
     * Resets the player to its idle look and clears mP2PConnecting.
     */
    private void stopPlay() {
        LogUtil.i("S3CardPlaybackActivity", "yj, stopPlay()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });

        mP2PConnecting = false;
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps StatusManager and the binding's live flag in step.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    /**
     * Shows loading and restarts the 25-second timeout.
     */
    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * After a load: hides the spinner and cancels the timeout, then lets the ruler follow playback
     * 2 seconds later; fast playback also clears isFirst so the cursor follows at once.
     */
    protected void setupPlayingUI() {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast){
                    isFirst = false;
                }
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        removeLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the play button and hides the controller and replay button; can be called from any
     * thread.
     */
    private void setupIdleUI(boolean showTvPlayBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.ivReplay.setVisibility(View.GONE);
            if (showTvPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }
    // 设置录屏按钮是否可点击
    protected void recordBtnClickable(boolean isEnable) {
        binding.ivRecord1.setEnabled(isEnable);
    }

    // 开启对讲回调
    private void handleSpeakingCallback(int err) {
        LogUtil.i("S3CardPlaybackActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + err);
        // A negative result means talk failed to start and the button is reset.
        if (err < 0) {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        // The codec id is a little-endian int at byte offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        LogUtil.i("S3CardPlaybackActivity", "网络是否连上11，hasNetWork = " + networkChangeEvent.isConnected);
        // Reacts only while this screen is on top.
        if (!AppUtil.isTopActivity(this)) return;
        if (networkChangeEvent.isConnected) {
            // Calls the lifecycle methods directly to reuse their reconnect and teardown steps.
            onResume();
        } else {
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
            stopPlayAndDisconnect();
        }
    }

    @Override
    protected void onPause() {
        Log.v("S3CardPlaybackActivity", "---onPause");
        if (mCamera != null) {
            stopSpeaking();
            stopListening(mSelectedChannel);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
        mIsInit = false;
        // Playback is paused on the device (when playing or starting) and marked as 1 for this
        // device; live video is detached and stopped unless back or finish already did it.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            removeEventTimePlay();
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            binding.softMonitor.TK_deattachCamera();

            if (!isTkStopShow) {
                LogUtil.e("S3CardPlaybackActivity", "onPause--TK_stopShow");

                mCamera.TK_stopShow(mSelectedChannel);
            }
        }
        // Also cancels the fake wake progress.
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set by back or finish.
        isTkStopShow = false;

        // Skipped on the first resume after onCreate.
        if (!mIsInit) {
            LogUtil.e("S3CardPlaybackActivity", "onResume()");
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                showPlayerDefaultBg();
                // A stored marker of 3 ends playback instead of reconnecting.
                if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 3) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
                    playbackEnd();
                } else {
                    livePlayClick(false, true);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Leaving during active playback with network first stops playback; the stop reply (state
        // 1) then calls finish again, now with mVideoType LIVING, so the screen closes only when
        // that reply comes back.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            // A running recording is stopped first and finish retried after 1 second.
            if (binding.getRecording()) {
                initRecord(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setRecording(false);
                        finish();
                    }, 1000);
                }
            } else {
                LogUtil.e("S3CardPlaybackActivity", "按键返回");
                // Stops the stream here so onPause skips a second stop.
                isTkStopShow = true;

                if (mCamera != null) {
                    mCamera.TK_stopShow(mSelectedChannel);
                }
                // Returns the possibly updated device info to the caller.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, resultIntent);

                super.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ruler timer before the views go away.
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();

            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

            mCamera.TK_setOnDecodeListener(null);
        }
        binding.softMonitor.TK_deattachCamera();

        if (mLocalHandler != null) {
            // Drops every pending local message and post, including the unattended stop.
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Cleared so later callbacks see null and skip their work.
            mP2PHandler = null;
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            // Controls auto-hide after 10 seconds through message 4627; hideMediaController
            // cancels it.
            mP2PHandler.sendEmptyMessageDelayed(4627, 10 * 1000);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }


    private void initAudioFormat() {
        // Nothing is written when the formats match or audioFormat is not positive.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i("S3CardPlaybackActivity", "==== initAudioFormat ====  myCamera.getAudioInputCodecId = "
                    + mCamera.TK_getAudioInputCodecId(mSelectedChannel)
                    + " AudioFormat = " + audioFormat);
            // An unset or negative audio format is never written to the camera.
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    protected void initHandler() {
        // Must run before initCamera registers the IOTC listener.
        mP2PHandler = new P2PHandler(this);
    }

    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i("S3CardPlaybackActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean isStart) {
        // Listen success counts only while mVolumeOn is set.
        if (isStart && mVolumeOn) {//开启状态服务器会返回true
            LogUtil.e("S3CardPlaybackActivity", "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    /**
     * 设备信息修改，更新设备信息展示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo event) {
        // Device updates for other devices are ignored.
        if (!mDeviceInfo.getDeviceid().equals(event.getDeviceid())) {
            return;
        } else {
            mDeviceInfo = event;
            onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings result: cancel closes this screen, OK applies the returned device and UID.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mDevUID = data.getStringExtra("dev_uid");
                    onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
                }
            }
        }
    }


    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    /**
     * 从设备详情进入后，更新设备信息
     *
     * @param deviceInfo
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String dev_uid) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        // The image is flipped when the model supports flipping and the flip value is nonzero.
        boolean flip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(flip);

        // Talk mode is recomputed, since it selects push-to-talk or click-to-talk.
        isTalkSimplex = DeviceConfig.isTalkSimplex(deviceInfo);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //从设备详情过来，需要重新获取当前选择设备
        if (!TextUtils.isEmpty(mDevUID)) {
            // Settings may have replaced the camera, so it is looked up again by UID.
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }

    }

    /**
     * 判断某个界面是否在前台
     *
     * @param  cls
     *            要判断的界面
     * @return 是否在前台显示
     */
    private boolean isTopActivity(Activity cls) {
        // Checks only the top activity of the most recent task.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();

        // Matches any top activity whose class name contains this class's simple name.
        return cmpNameTemp.contains(cls.getClass().getSimpleName());
    }

    /**
     * Builds the filter list from the algorithm bitmask; with no bits set the filter button is
     * hidden and ringTypeList stays empty.
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e("S3CardPlaybackActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Bits 0 to 14 each map to an event type with the same number; e.g. algorithm 64 has
            // bit 6 set, adding type 6.
            for (int i = 0; i < 15; i++) {
                if (decimalConversion(algorithm, i)) {
                    LogUtil.e("S3CardPlaybackActivity", "i:" + i + "  " + decimalConversion(algorithm, i));
                    // Person tracking gets no filter row.
                    if (i != EventType.PERSON_TRACKER.getCode()) {//排除人形追踪
                        ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                    }
                }
            }
            // "All events" is added last and selected by default.
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Tests bit i; e.g. decimal 10 (binary 1010) is true for i = 1 and false for i = 2.
     */
    public boolean decimalConversion(int decimal, int i) {
        return ((decimal & (int) Math.pow(2, i)) == (int) Math.pow(2, i));
    }

    /**
     * 处理获取设备时区的回调
     *
     * @param arg TimeZone_Param
     */
    protected void handleDeviceTimezone(byte[] arg) {
        // Layout: three 4-byte fields, then a 256-byte zone string at offset 12; a payload shorter
        // than 268 bytes throws in arraycopy, which is caught, leaving the zone unchanged.
        if (arg != null && arg.length > 0) {
            try {
                byte[] chdst = new byte[4];
                byte[] chOffset = new byte[4];
                byte[] chSecond = new byte[4];

                System.arraycopy(arg, 0, chdst, 0, 4);
                System.arraycopy(arg, 4, chOffset, 0, 4);
                System.arraycopy(arg, 8, chSecond, 0, 4);
                /* 时区字符串 */
                System.arraycopy(arg, 12, szTimeZoneString, 0, 256);
                // Only the string is used; the first known zone whose name it contains sets both
                // the zone name and its offset.
                String timeZoneStr = MainUtil.getString(szTimeZoneString);
                if (!TextUtils.isEmpty(timeZoneStr)) {
                    List<TimeZoneClass> timeZoneDatas = OtherUtil.getDateEn();
                    if (timeZoneDatas != null && !timeZoneDatas.isEmpty()) {
                        for (int i = 0; i < timeZoneDatas.size(); i++) {
                            TimeZoneClass dataBean = timeZoneDatas.get(i);
                            if (timeZoneStr.contains(dataBean.getName())) {
                                deviceTimeZone = dataBean.getName();
                                gmtTimeZone = dataBean.getTime();
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout: 4-byte daylight flag, 12-byte offset string at 4, 64-byte city string at 16, so at
     * least 80 bytes are needed.
     */
    protected void handleNewDeviceTimezone(byte[] arg) {
        if (arg != null && arg.length > 0) {
            try {
                byte[] chdst = new byte[4];
                byte[] chOffset = new byte[12];
                byte[] szTimeZoneCityString = new byte[64];
                System.arraycopy(arg, 0, chdst, 0, 4);
                System.arraycopy(arg, 4, chOffset, 0, 12);
                /* 时区字符串 */
                System.arraycopy(arg, 16, szTimeZoneCityString, 0, 64);
                String timezone_city = MainUtil.getString(szTimeZoneCityString);
                // Read as a little-endian int.
                isDayLightTime = Packet.byteArrayToInt_Little(chdst);
                Log.e("S3CardPlaybackActivity", "获取新设备时区回调---isDayLightTime:" + isDayLightTime);
                String newTimeZone = MainUtil.getString(chOffset);
                // Empty strings keep the previous values.
                if (!TextUtils.isEmpty(timezone_city)) {
                    deviceTimeZone = timezone_city;
                }
                if (!TextUtils.isEmpty(newTimeZone)) {
                    gmtTimeZone = newTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查询录像数据
     */
    protected void handleGetPlaybackListMsg() {
        //移除尚未处理的消息
        if (mLocalHandler != null) {
            // Other queued 517 requests are dropped so only this query runs.
            mLocalHandler.removeMessages(517);
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date now = new Date();
            // Today is computed in the device time zone, so a phone in another zone still starts
            // on the device's date.
            now = CommonUtil.transformTime(now, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            //当前日期
            String currentDate = MainUtil.getLocalDate(now.getTime());
            searchDate = currentDate;
            // Midnight of that date in milliseconds starts both queries.
            long currentTimestamp = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(now);
            LogUtil.i("S3CardPlaybackActivity", "currentDate=" + currentDate + "  time=" + currentTimestamp + "   isDayLightTime=" + isDayLightTime);
            getVideoEventList(currentTimestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
            // One detection query per type in ringTypeList, skipping "all".
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    LogUtil.i("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, currentTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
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


    /**
     * 根据选的时间戳查询对应时间的视频
     *
     * @param stratTimestamp
     */
    public void getVideoEventList(long stratTimestamp, int eventType, int selectedChannel, String date, boolean localMonitor) {
        LogUtil.e("qrs 搜索回放文件，开始时间戳: " + stratTimestamp + ", eventType: " + eventType);
        // Own devices and local monitoring always query; shared devices query only with playback
        // permission.
        if (mDeviceInfo != null) {
            if (localMonitor || mDeviceInfo.selfDevice()) {//自己的设备在任何情况下都需要查询回放
                getVideoData(stratTimestamp, eventType, selectedChannel);
            } else {//分享设备权限
                if (sharedDeviceCanPlaybackVideo) {//共享设备需要判断是否有回放权限
                    getVideoData(stratTimestamp, eventType, selectedChannel);
                }
            }
        }
    }

    private void getVideoData(long stratTimestamp, int eventType, int selectedChannel) {
        // Replies append chunks, so the list and colors are cleared before the request.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        // 获取视频列表
        mP2PCommander.getPlaybackList(selectedChannel, stratTimestamp, eventType);

        // Alarm-record marks are used only by devices without detection algorithms; their query
        // takes seconds, not milliseconds.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e("S3CardPlaybackActivity", "algorithm:" + algorithm);
        if (!(algorithm > 0)) {
            if (mAlarmRecordBeanList != null) {
                mAlarmRecordBeanList.clear();
            }
            //判断视频回放是否有视频标红信息
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo) || mDeviceInfo.getVieoStandardRed()) {
                mP2PCommander.getAlarmRecordTimeList(selectedChannel, stratTimestamp / 1000);
            }
        }
    }


    /**
     * 处理获取AlarmRecordTime回调
     */
    private synchronized void handleAlarmRecord(byte[] data) {
        // Chunks must be longer than 16 bytes; each is parsed on mP2PHandler.
        if (data != null && data.length > 16) {
            try {
                if (mP2PHandler != null) {
                    Runnable timePartListRunnable = () -> {
                            // An end flag of 1 from the previous chunk means this chunk starts a
                            // new list.
                            if (endFlag == 1) {
                                mAlarmRecordBeanList.clear();
                            }
                            if (!TextUtils.isEmpty(searchDate)) {
                                long currentTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                mAlarmRecordBeanList = PlayerUtil.getAlarmRecordList(mAlarmRecordBeanList, data, currentTimestamp, searchDate);
                                // Byte 9 is the end flag; the red blocks are drawn only once it is
                                // 1.
                                endFlag = data[9];
                                if (endFlag == 1) {
                                    LogUtil.e("AlarmRecordTime list: " + endFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                    List<NewTimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                                    binding.timeRuleViewPort.setTimePartRedList(timeParts);
                                    binding.timeRuleViewLand.setTimePartRedList(timeParts);
                                }
                            }
                        };
                    mP2PHandler.post(timePartListRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //移动检测视频回放有视频标红标信息
            List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            // A short chunk redraws the portrait ruler from the current list.
            binding.timeRuleViewPort.setTimePartRedList(timePartRedList);
        }
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Chunks longer than 16 bytes are parsed on mP2PHandler; a short one finishes the list.
        if (data != null && data.length > 16) {
            if (mP2PHandler != null) {
                Runnable timePartListRunnable = () -> {
                        searchPlayBackVideo(data);
                    };
                mP2PHandler.post(timePartListRunnable);
            }
        } else {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            // The short reply draws what has been gathered, or clears the rulers and shows the
            // no-video overlay during playback.
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timeParts = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timeParts);
                binding.timeRuleViewLand.setTimePartList(timeParts);
            } else {//视频状态才校验有无视频弹窗，Nfc等不校验
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.language_code_1152);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    private void searchPlayBackVideo(byte[] videoEvent) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                long currentTimestamp = timestamp / 1000;
                // Appends this chunk; the parser receives midnight of searchDate in seconds.
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, videoEvent, currentTimestamp);
                // Byte 9 set to 1 marks the last chunk, after which the list is sorted and drawn.
                byte endFlag = videoEvent[9];
                if (endFlag == 1) {
                    LogUtil.e("searchPlayBackVideo: " + endFlag + ",总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {//对文件进行时间戳排序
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
        //把紧挨着的视频录像拼在一起
        int videoCount = mPlaybackBeanList.size();
        // Files closer than 6 seconds apart are joined: previous end 100 and next start 104 gives
        // a gap of 4, so the previous end becomes 104; a gap of 6 stays.
        for (int i = 0; i < videoCount; i++) {
            if (i != 0) {
                long startTimeDiff = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (startTimeDiff > 0 && startTimeDiff <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + startTimeDiff;
                }
            }
        }

        // The cursor moves to the end of the last file, the latest recorded second.
        long scanTime = 0;
        if (videoCount > 0) {
            scanTime = mPlaybackBeanList.get(videoCount - 1).endTime;
        }

        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);

        if (scanTime > 0) {
            long currentTime = (int) scanTime;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(currentTime));
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }

    }

    /**
     * Reapplies the current filter to the ruler and list after detection data changes, and in
     * playback checks for video.
     */
    private void selectedCurrentEventAndPlay() {
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        EventLlistFiltering();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            //播放
            setNoEventVideo(getEndTime() == 0);
        }

    }

    private synchronized void handleDetectEvents(byte[] data) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // The first reply with no filter chosen selects "all".
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        // Chunks of at least 20 bytes are parsed on mP2PHandler; shorter ones clear every
        // detection list.
        if (data != null && data.length >= 20) {

            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (!TextUtils.isEmpty(searchDate)) {
                                // Midnight of searchDate in seconds.
                                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000; //从0点开始追加时间
                                // Byte 9 ends this type's chunk run, byte 16 names the type and
                                // byte 11 set to 1 marks its final chunk, which triggers drawing
                                // and the delayed list rebuild.
                                byte endFlag = data[9];
                                byte eventType = data[16];
                                byte allEndFlag = data[11];

                                //1.拼接事件列表数据
                                if (eventType == 8) {//异常声音侦测
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mSoundDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartGreenList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartGreenList(recordBeanList);
                                            }
                                        }
                                        // Each type's final chunk reschedules the list rebuild 2
                                        // seconds out.
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 6) {//移动侦测
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mMobileDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    if (allEndFlag == 0x01) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        LogUtil.e("S3CardPlaybackActivity","总长度:" + mMobileDetectionList.size());
                                        if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                            //最后再更新色块
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartGunRedList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartGunRedList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 1) {//人形侦测
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mHumanFormDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartOrangeList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartOrangeList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 14) {//宠物侦测
                                    mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartPurpleList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartPurpleList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 4) {//哭声侦测
                                    mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartPinkList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartPinkList(recordBeanList);
                                            }

                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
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
            // This runs before the posted parsing above, so it sees the lists as they were before
            // this chunk.
            selectedCurrentEventAndPlay();
        }else {
            LogUtil.e("S3CardPlaybackActivity","无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }

        }
    }

    //清掉所有时间轴的颜色
    private void clearTimeRuleColor() {
        // Each list is cleared together with its color on both rulers.
        mMobileDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        mSoundDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        mHumanFormDetectionList.clear();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
        mPetDetectionList.clear();
        binding.timeRuleViewPort.clearTimePurplePartLists();
        binding.timeRuleViewLand.clearTimePurplePartLists();
        mCryDetectionList.clear();
        binding.timeRuleViewPort.clearTimePinkPartLists();
        binding.timeRuleViewLand.clearTimePinkPartLists();
    }

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Snaps a dragged time to recorded video: before the first item moves to its start, inside an
     * item stays, a gap moves to the next start, and past the last item's start is returned
     * unchanged; with items 100-200 and 300-400, 250 gives 300 and 50 gives 100.
     */
    private long getSeekCurrentTime(long newTimestamp) {
        long result = newTimestamp;
        if(mEnentType == GetEventType.allEventsCode){
            if (mPlaybackBeanList == null||mPlaybackBeanList.isEmpty()){
                return result;
            }
            long firstStartTime = mPlaybackBeanList.get(0).startTime;
            // The last item's start, not its end, is the upper bound here.
            long lastEndTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;

            if (newTimestamp < firstStartTime) {
                result = firstStartTime;
                return result;
            }
            if (newTimestamp > lastEndTime) {
                result = newTimestamp;
                return result;
            }
            int i =0;
            for (PlaybackBean currentItem:mPlaybackBeanList){
                if(newTimestamp>=currentItem.startTime&&newTimestamp<currentItem.endTime){
                    result =  newTimestamp;
                    return result;
                }else{
                    // i points at the item after currentItem; on the last item it stays put, so
                    // the gap test compares the item with itself.
                    i = i+1 < mPlaybackBeanList.size() ? i+1 : i;
                    PlaybackBean nextItem = mPlaybackBeanList.get(i);
                    if (newTimestamp >= currentItem.endTime && newTimestamp <= nextItem.startTime) {
                        result =  nextItem.startTime;
                        return result;
                    }
                }

            }
        }else{
            // Other filters snap within the selected detection list the same way.
            List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();
            if(allAlarmRecordFilesFromServer == null || allAlarmRecordFilesFromServer.size() <= 0){
                return result;
            }

            long firstStartTime = allAlarmRecordFilesFromServer.get(0).startTime;
            long lastEndTime = allAlarmRecordFilesFromServer.get(allAlarmRecordFilesFromServer.size() - 1).startTime;
            if (newTimestamp < firstStartTime) {
                result = firstStartTime;
                return result;
            }

            if (newTimestamp > lastEndTime) {
                result = newTimestamp;
                return result;
            }

            int i =0;

            for (AlarmRecordTimeBean currentItem:allAlarmRecordFilesFromServer){
                if(newTimestamp>=currentItem.startTime&&newTimestamp<currentItem.endTime){
                    result =  newTimestamp;
                    return result;
                }else{
                    i = i+1 < allAlarmRecordFilesFromServer.size() ? i+1 : i;
                    AlarmRecordTimeBean nextItem = allAlarmRecordFilesFromServer.get(i);
                    if (newTimestamp >= currentItem.endTime && newTimestamp <= nextItem.startTime) {
                        result =  nextItem.startTime;
                        return result;
                    }
                }

            }

        }

        return result;
    }

    private void playback(long newTimestamp) {

        // The time is seconds of day; e.g. 3600 plays from midnight plus one hour, while 0 or less
        // shows the no-video overlay instead.
        if (newTimestamp > 0L) {
            setNoTimeVideo(false);
            updateTimeRuleView(newTimestamp);
            long zeroTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,isDayLightTime) / 1000L;
            startPlayback(zeroTime+newTimestamp);

        } else {
            setNoTimeVideo(true);
            // Re-aligns the ruler not currently shown to the visible one.
            resetScalePanelOffset();
        }
    }

    private void seekTime(long newTimestamp) {

        if(mEnentType == GetEventType.allEventsCode){
            // "All" uses TimeRuleUtil's global search over recording files; other filters search
            // the detection list and tell PlayNextVideoHelper about the seek.
            long time = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, newTimestamp);


            playback(time);
            return;
        }


        List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();

        long time = TimeRuleUtil.seekOrNext(allAlarmRecordFilesFromServer, newTimestamp);
        if(mPlayNextVideoHelper != null){
            mPlayNextVideoHelper.onSeekChange(allAlarmRecordFilesFromServer,newTimestamp);
        }
        playback(time);
    }

    private void resetScalePanelOffset() {
        if (isFullScreen) binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        else binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
    }

    private void setNoEventVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoEventVideo:  isVisible:" + isVisible);
        // Shows no video and pauses if playing; clearing it in playback looks for the next event
        // to play, and outside playback it re-enables the live controls.
        if (isVisible) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // Reuses the button handler to pause playback.
            if (mPlaybackState == 1) binding.ivPauseOrPlay.performClick(); // 正在播放则点击暂停
        } else {
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK){
                playCurrentEventSelectedNext() ;
            }else {
                if(mP2PHandler != null && pauseRunnable != null){
                    mP2PHandler.removeCallbacks(pauseRunnable);
                    binding.setIsPlackPause(false);
                }
                timeRuleUtil.pauseOrStart(false);

                binding.setLiveEnable(true);
                binding.setNoVideoTime(false);
            }

        }
    }

    private void playCurrentEventSelectedNext(){
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isNeedUpdate = false;
        if(mEnentType == GetEventType.allEventsCode){
            // "All" only checks whether the cursor passed the last file; the list must not be
            // empty here.
            if(currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime){
                setNoEventVideo(true);
            }
            return;
        }else{
            List<AlarmRecordTimeBean> allAlarmRecordFilesFromServer = getCurrentSelectedEventList();
            // Other filters find the next block: before a block jumps to its start, inside one
            // keeps the cursor, in a gap jumps to the next start.
            if(mPlayNextVideoHelper != null){
                mPlayNextVideoHelper.onEventChange(allAlarmRecordFilesFromServer,currentTime);
            }

            // Past the last event's end there is nothing left, so the no-video overlay is shown.
            if(currentTime >= allAlarmRecordFilesFromServer.get(allAlarmRecordFilesFromServer.size() - 1).endTime){
                setNoEventVideo(true);
                return;
            }else{
                int i =0;
                for (AlarmRecordTimeBean currentItem : allAlarmRecordFilesFromServer) {
                    if (currentItem != null) {
                        if (currentTime < currentItem.startTime) {
                            isNeedUpdate = true;
                            currentTime =  currentItem.startTime;
                            break;
                        }
                        if (currentTime >= currentItem.startTime && currentTime < currentItem.endTime) {
                            // 当前进度在该事件块内部，从当前进度播放
                            isNeedUpdate = true;
                            break;
                        }
                        // Next index, held at the last item at the end of the list.
                        int next = i + 1 < allAlarmRecordFilesFromServer.size() ? i + 1 : allAlarmRecordFilesFromServer.size() - 1;
                        AlarmRecordTimeBean nextItem = allAlarmRecordFilesFromServer.get(next);
                        if (currentTime >= currentItem.endTime && currentTime < nextItem.startTime) {
                            isNeedUpdate = true;
                            currentTime =  nextItem.startTime;
                            break;
                        }
                    }
                    i++;
                }
            }

            // Plays from the chosen second of day converted to absolute seconds.
            if (isNeedUpdate) {
                updateTimeRuleView(currentTime);
                long zeroTime =  CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,isDayLightTime) / 1000L;
                startPlayback(zeroTime+currentTime);
            }
        }
    }

    private void setNoTimeVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoTimeVideo:  isVisible:" + isVisible);

        // Shows the no-video text and stops live and sound; clearing it cancels a pending pause
        // and re-enables the controls.
        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
            setLiveStatus(false); // 刷新UI
            stopListening(mSelectedChannel);
            binding.setNoVideoTime(true);
        } else {
            if(mP2PHandler != null && pauseRunnable != null){
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }

            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }

    }

    private void startPlayback(long startTimestamp) {
        // Shows the loading circle by default; PlayNextVideoHelper skips it.
        startPlayback(startTimestamp,true);
    }

    private void startPlayback(long startTimestamp,boolean isNeedToSet) {
        // Every command carries this time.
        startTimeMillis = startTimestamp;
        if(isNeedToSet){
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(true);
        // From state 0 playback begins: state 3, video type PLAYBACK, command 16; the 16 reply
        // moves the state on.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;

            // On same-channel devices the live stream stops first, since playback replaces it on
            // channel 0.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                stopListening(mSelectedChannel);

                mCamera.TK_stopShow(mSelectedChannel);
                binding.softMonitor.TK_deattachCamera();
                setLiveStatus(false);
            }

            sendPlaybackCommand(16); // 开始回放

            LogUtil.e("S3CardPlaybackActivity", "dev, startPlayback, 第一次开始回放时间：" + startTimeMillis);
            if (binding.getIsPrivacyHide()){
                showPlayerDefaultBg();
            }
        } else {
            // Otherwise this is a seek: state 1, command 6, playing UI after 1 second and sound
            // after 1 second unless the no-video overlay is up.
            mPlaybackState = 1;

            binding.setIsPlackPause(false);

            sendPlaybackCommand(6); // 进度回放

            LogUtil.e("S3CardPlaybackActivity", "dev, startPlayback, 进度回放时间,SEEK_TIME：" + startTimeMillis);
            new Handler().postDelayed(this::setupPlayingUI, 1000);

            if (!binding.getIsOpenSound()){
                if (mP2PHandler != null){
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("S3CardPlaybackActivity","getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null){
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()){
                            changeSoundVolume(false);
                        }
                    },1000);
                }
            }
        }
    }

    private void handlePlaybackCallback(byte[] response) {
        // Bytes 0 to 3 hold the reply state and bytes 4 to 7 the channel, both little-endian.
        int sessionState = P2PPacket.byteArrayToInt_Little(response, 0);
        int channel = P2PPacket.byteArrayToInt_Little(response, 4);
        LogUtil.e("S3CardPlaybackActivity", "handlePlaybackCallback = " + sessionState + ", channel = " + channel);

        // Every reply closes the waiting dialog and shows the playing UI before the state switch.
        NormalDialog.getInstance().dismissWaitingDialog();
        setupPlayingUI();
        switch (sessionState) {
            case 16: // 开始回放
                // Same-channel devices restart the stream on the same channel and let the ruler
                // follow 2 seconds later.
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {

                    mCamera.TK_startShow(mSelectedChannel, false, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
                    if (mP2PHandler != null){
                        mP2PHandler.postDelayed(() -> {
                            timeRuleUtil.pauseOrStart(false);
                        },2000);
                    }
                }
                playbackStart(channel);
                break;

            case 1: // 回放停止
                LogUtil.e("S3CardPlaybackActivity", "回放停止");
                // During exit the stop reply closes the screen after 200 ms instead of returning
                // to live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if(mP2PHandler != null){
                        mP2PHandler.postDelayed(this::finish,200);
                    }
                } else {
                    playbackStop();
                }
                break;

            case 7: // 回放播放结束
                LogUtil.e("S3CardPlaybackActivity", "回放播放结束");
                // End of playback sends the stop command unless the screen is exiting.
                if (!isExit) {
                    playbackEnd();
                }
                break;

            case 0: // 回放暂停
                // Pause is applied through pauseRunnable, which a resume can cancel.
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0L);
                }
                LogUtil.e("S3CardPlaybackActivity", "回放暂停");
                break;

            // Resume confirmed: playing UI and state 1.
            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;

            case 21:
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            // Nothing more to play today: pauses through the button, then shows the no-video text.
            case 8:{ // 当天录像已播完
                LogUtil.e("S3CardPlaybackActivity", "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.language_code_3157);

                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            }

            // Speed replies set isPlayBackFast and the speed labels; only 5 and 4 also change the
            // fast-play toggle.
            case 5: // 恢复正常速度
                isPlayBackFast = false;
                binding.setIsFastPlayBack(false);
                setMultiplySuccess(1);
                break;

            case 4: // 2倍速
                isPlayBackFast = true;
                binding.setIsFastPlayBack(true);
                setMultiplySuccess(2);
                break;

            case 22: // 4倍速
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;

            case 19:
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;

            case 23: // 16倍速
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            // Sound was turned off on the device side.
            case 18:
                binding.setIsOpenSound(false);
                break;
            // Returns the view to live video.
            case 511: // 回放结束，返回直播
                playbackEndToLiving();
                break;

            default:
                break;
        }
    }

    private void setMultiplySuccess(int multiple){
        // Labels show "x" plus the multiple, e.g. x4.
        binding.tvMultiple.setText("x"+ multiple);
        binding.tvMultipleLand.setText("x"+multiple);
        binding.setIsPlayBackFast(multiple==1?false:true);
    }

    private void showPlayUI() {
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void playbackStart(int channel) {
        if (mPlaybackState == 3) {
            // Channel indexes 0 to 31 are accepted; others are only logged.
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtil.i("S3CardPlaybackActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            // 从回放暂停到进度回放，切换UI
            setPlayPauseUI();
            LogUtil.i("S3CardPlaybackActivity", "dev 回放暂停,切换UI");
        }
    }

    /**
     * Playback stopped: back to live on channel 0, with sound and recording stopped, the recording
     * list requested again and the header reset to today.
     */
    private void playbackStop() {
        LogUtil.e("dev PLAYBACK_STOPPED()");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;


        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");

        if (binding.getRecording()){
            stopRecording(false);
        }

        if (binding.getIsOpenSound()){
            stopListening(mSelectedChannel); // 回放停止，停止监听
        }


        mCamera.TK_stopShow(mSelectedChannel); // 回放停止，停止视频
        binding.softMonitor.TK_deattachCamera();

        // Playback on a separate channel used channel 1, so live returns to channel 0.
        mSelectedChannel = 0;

        startShow(); // 开启0通道看直播
        mLocalHandler.sendEmptyMessage(517);

        setToday();
    }

    /**
     * Flips between playing (1) and paused (2) when a camera exists.
     */
    private void setPlayPauseUI() {
        if (mSelectedChannel >= 0 && mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Separate-channel devices also stop channel 1 locally after the stop command.
     */
    private void playbackEnd() {

        sendPlaybackCommand(1); // 停止回放

        if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
    }

    private void handleRecordPlay(int channel) {
        mPlaybackState = 1;
        // Same-channel playback needs no channel switch.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mPlaybackState = 1;
            LogUtil.e("S3CardPlaybackActivity", "直播和回放同一个通道:" + mPlaybackState);
        } else {
            mCamera.TK_stopShow(0);

            // Separate-channel playback stops live on channel 0 and starts channel 1.
            mSelectedChannel = 1;
            if (isLocalMonitor){
                mCamera.TK_start(mSelectedChannel);
            }else {
                mCamera.TK_start(mSelectedChannel);
            }
        }
        LogUtil.e("S3CardPlaybackActivity", "dev handleRecordPlay START channel = 1");
    }

    /** 播放进入到直播 */
    private void playbackEndToLiving(){
        // Restarts live on channel 0 after playback ends.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        mSelectedChannel = 0;
        if (isLocalMonitor){
            mCamera.TK_start(mSelectedChannel);
        }else {
            mCamera.TK_start(mSelectedChannel);
        }

        LogUtil.e("S3CardPlaybackActivity","TK_startShow4444");
        mVideoType = PlayerStatus.VideoType.LIVING;

        binding.setIsPlaybackState(false);

        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);

        // 显示直播状态
        mStatusManager.setupLivingStatus(true);
    }

    private void handleSDCardCallback(byte[] response) {
        try {
            // Byte 48 selects the old (0) or new (1) layout; other values, or a short payload that
            // throws, keep the previous flags.
            if (response[48] == 0) {
                oldSDCard(response);
            } else if (response[48] == 1) {
                newSDCard(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing or unready card: shows the no-card panel and ends the loading state; with a
        // card, local-mode devices request the recording list.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            LogUtil.e("S3CardPlaybackActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.language_code_1688);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.language_code_607);
            }
            binding.ivPlayerThumb.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        }else {
            LogUtil.e("S3CardPlaybackActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            if (mDeviceInfo.isLocalMode()){
                mLocalHandler.sendEmptyMessage(517);
            }

        }
    }


    private void oldSDCard(byte[] data) {
        try {
            int ret1 = P2PPacket.byteArrayToInt_Little(data, 40);
            int ret2 = P2PPacket.byteArrayToInt_Little(data, 44);
            // Int at offset 40: 0 means no card, -1 a card not ready, any other value ready.
            if (ret1 == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else {
                if (ret1 == -1) {
                    mIsSDCardReady = false;
                    mIsSDCardNotDetected = false;
                } else {
                    mIsSDCardReady = true;
                    mIsSDCardNotDetected = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void newSDCard(byte[] data) {
        try {
            int source = data[49];
            int fail = data[50];
            int num1 = data[51];
            // Byte 49: 0, 3 and unknown values mean ready, 4 not detected, 1 and 2 present but not
            // ready.
            if(source == 0) {//正常状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if(source == 4) {//SD卡没有检测到
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if(source == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if(source == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if(source == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * End of the last item in the current list, or 0 when it is empty; the lists are sorted by the
     * time this is read.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (null == mPlaybackBeanList || mPlaybackBeanList.isEmpty())
                return 0;
            PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
            if (null != playbackBean) {
                return playbackBean.endTime;
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (null == currentSelectedEventList || currentSelectedEventList.isEmpty())
                return 0;
            AlarmRecordTimeBean mEndEventBeen = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
            if (null != mEndEventBeen) {
                return mEndEventBeen.getEndTime();
            }
        }
        return 0;
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> alarmRecordTimeBeans = mAllEventList;
        // Detection types map to their lists; anything else, including "all", falls back to
        // mAllEventList.
        switch (mEnentType) {
            case 14:
                alarmRecordTimeBeans = mPetDetectionList;
                break;
            case 1:
                alarmRecordTimeBeans = mHumanFormDetectionList;
                break;
            case 6:
                alarmRecordTimeBeans = mMobileDetectionList;
                break;
            case 8:
                alarmRecordTimeBeans = mSoundDetectionList;
                break;
            case 4:
                alarmRecordTimeBeans = mCryDetectionList;
                break;
        }
        return alarmRecordTimeBeans;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Any reported total capacity counts as a ready card; this event does not set the
        // not-detected flag.
        if (event.getSdcard_total() > 0) {//存在SD卡
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            binding.linNoCard.setVisibility(View.GONE);
        }
    }


    private void initTimeRuleUtil() {
        // Created for every device so onDestroy can stop it; the callbacks below exist only for
        // time-cursor devices.
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) return;

        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long checkedTime) {
                updateTimeRuleView(checkedTime);
                // Converts the helper's seconds of day to absolute seconds and plays without the
                // loading circle.
                long currentTimeSec = checkedTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                startPlayback(currentTimeSec, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });

        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Follows playback only while playing (state 1) with a known frame time.
                if(gun2time > 0
                    && mVideoType == PlayerStatus.VideoType.PLAYBACK
                    && mPlaybackState == 1){
                    // Uses mDate's midnight to turn gun2time into seconds of day.
                    long startSecond = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long currentSecond = gun2time - startSecond;

                    // Positions outside one day are ignored.
                    if (currentSecond < 86400L && currentSecond > 0) {
                        // After a drag the cursor follows only once playback is within 5 seconds
                        // of it; e.g. cursor 3600 and playback 3603 differ by 3, so it syncs.
                        if(isFirst){
                            // 首次播放时，只有时间轴与当前进度相差不到5秒才同步
                            long sub = binding.timeRuleViewPort.getCurrentTime() - currentSecond;
                            if(Math.abs(sub) < 5 ){
                                updateTimeRuleView(currentSecond);
                                isFirst = false;
                            }
                        }else{
                            updateTimeRuleView(currentSecond);
                            if(mEnentType == GetEventType.allEventsCode){
                                return;
                            }else{
                                // For single-type filters, PlayNextVideoHelper may jump to the
                                // next event.
                                mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, currentSecond);
                            }
                        }

                    }
                }
             }
        });
    }

    //更新时间轴和固定线
    private void updateTimeRuleView(long timeStamp) {
        // Moves both rulers and the time label together.
        String formatTimeHHmmss = TimeUtil.formatTimeHHmmss(timeStamp);
        binding.tvScanTime.setText(formatTimeHHmmss);
        binding.timeRuleViewPort.setCurrentTime(timeStamp);
        binding.timeRuleViewLand.setCurrentTime(timeStamp);
    }
 // 选中位置
    private void getEventList() {
        binding.setHasData(false);

        // Event-list mode needs the global switch and both the time cursor and event end-time
        // features.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.language_code_2687);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.language_code_2688);
            setModeSwitchDrawable(false);
        }


        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        // Four-column grid: item type 0 fills a row, type 1 takes one cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sitesAdapter.getItemViewType(position)) {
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

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner ends after 4 seconds regardless; the day is queried again.
                refreshLayout.finishRefresh(4000);
                long zeroTimeStamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(zeroTimeStamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
                if(ringTypeList != null && ringTypeList.size() > 0) {
                    for(int i = 0;i < ringTypeList.size();i++) {
                        if(ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        } else {
                            mP2PCommander.getDetectEventsVideoList(mSelectedChannel, zeroTimeStamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                binding.refreshLayout.finishLoadMore();

            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onIsSelect() {
            }

            // Row times are seconds of day; e.g. 3600 to 3630 plays a 30-second clip from midnight
            // plus 3600.
            @Override
            public void onItemClick(View view, int pos, long startTime, long endTime, EventListInfo.VideoContent mEventListBean) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }
                LogUtil.e("S3CardPlaybackActivity", "mVideoType--aa:" + mVideoType);
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("S3CardPlaybackActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration
                );

                long realStartTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                startEventLiseTime = realStartTime;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                startPlayback(realStartTime);

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));

                binding.ivReplay.setVisibility(View.GONE);

                timeCount = 0;
                LogUtil.i("S3CardPlaybackActivity", "mEventCheckPos = " + mEventCheckPos);

                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // Tracking starts 2 seconds after the first click and 1.1 seconds after later
                    // ones.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }
                mEventCheckPos = pos;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }
        });

        // Switching to the ruler redraws the ruler filter; switching to the list refreshes the
        // event list.
        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering(); // 事件模式切换
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering(); // 事件模式切换
            }
            binding.linController.setVisibility(View.GONE);
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek bar counts seconds from the event start; e.g. progress 12 plays from start
            // plus 12.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("S3CardPlaybackActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

                binding.ivReplay.setVisibility(View.GONE);

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);

                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("S3CardPlaybackActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });
        // Replays the clip from its start and restarts tracking at 0.
        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

            binding.ivReplay.setVisibility(View.GONE);

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);

            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    /**
     * Restarts the clip tracker at once, only in event-list mode.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Stops the clip tracker, only in event-list mode.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private void cloudState() {
        // Local monitoring has no cloud panel.
        if (isLocalMonitor) return;
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo))
            binding.setShowCloud(false);
        else {
            binding.setShowCloud(true);

            // Without a plan: own devices with a claimable offer get one label, "UN_OPEN" another,
            // otherwise the text is left as is; shared devices get the second label.
            if (CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay())) {
                if (mDeviceInfo.selfDevice())
                    if ("true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay()))
                        binding.tvFreeCollection.setText(R.string.language_code_1340);
                    else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))
                        binding.tvFreeCollection.setText(R.string.language_code_1146);
                    else;
                else binding.tvFreeCollection.setText(R.string.language_code_1146);
                binding.tvFreeCollection.setVisibility(View.VISIBLE);
                binding.tvExpire.setVisibility(View.GONE);
                binding.tvRenewNow.setVisibility(View.GONE);
                binding.tvCloudContent.setText(R.string.language_code_1150);
            } else {
                // With a plan: the renew label depends on the state and the panel shows the date
                // part of the expiry time.
                if ("EXPIRE_SOON".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    binding.tvRenewNow.setText(R.string.language_code_1287);
                } else if ("OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))
                    binding.tvRenewNow.setText(R.string.language_code_1761);
                else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.tvRenewNow.setText(R.string.language_code_1287);
                }
                binding.tvFreeCollection.setVisibility(View.GONE);
                binding.tvRenewNow.setVisibility(View.VISIBLE);
                binding.tvCloudContent.setText(Html.fromHtml(mDeviceInfo.getCsExpireTime().split(" ")[0]) + "  " + getString(R.string.language_code_1208));
            }
        }
    }

    private void EventLlistFiltering() {

        // Only in list mode; "all" rebuilds the union in the order motion, sound, human, pet, cry.
        if (binding.getIsEventListMode()) {

            if (mEnentType == GetEventType.allEventsCode) {
                eventListMode.clearData();

                if (mAllEventList != null) {
                    mAllEventList.clear();
                }

                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }

                for (int i = 0; i < mSoundDetectionList.size(); i++) {

                    mAllEventList.add(mSoundDetectionList.get(i));
                }

                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }


                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }

                eventListMode.setEventListData(mAllEventList);

            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 14) {
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 4) {
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            }


        }

    }

    /**
     * Only in ruler mode; "all" draws files and every detection color, a single type draws its own
     * color and clears the other four.
     */
    private void TimeAxisFiltering() {
        //时间轴模式下的筛选
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {

                //录像
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartListByPlayBackVideoNew = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartListByPlayBackVideoNew);
                    binding.timeRuleViewLand.setTimePartList(timePartListByPlayBackVideoNew);
                }
                //移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGunRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartGunRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartGunRedList);
                }
                //声音侦测--声音
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                }
                //人形侦测
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                }
                //宠物侦测
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);
                }

                //哭声侦测
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);
                }

            } else if (mEnentType == 6) {
                //移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGunRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "移动侦测事件录像 size = " + timePartGunRedList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartGunRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartGunRedList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }

            } else if (mEnentType == 8) {
                //声音侦测--声音
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "声音侦测事件录像 size = " + timePartGreenList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }

            } else if (mEnentType == 1) {

                //人形侦测
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "人形侦测事件录像 size = " + timePartOrangeList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }
            } else if (mEnentType == 14) {
                //宠物侦测
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "宠物侦测事件录像 size = " + timePartPurpleList.size());
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                    binding.timeRuleViewPort.clearTimePinkPartLists();
                    binding.timeRuleViewLand.clearTimePinkPartLists();
                }
            } else if (mEnentType == 4) {
                //哭声侦测
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    LogUtil.i("S3CardPlaybackActivity", "哭声侦测事件录像 size = " + timePartPinkList.size());
                    binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);

                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimePurplePartLists();
                    binding.timeRuleViewLand.clearTimePurplePartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }

            }
        }

    }

    private void setModeSwitchDrawable(boolean selected) {
        Drawable drawable;
        if (selected) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }

        // setCompoundDrawables needs bounds, so the drawable is sized to its minimum size first.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    private void eventListPause() {
        // Ends a clip: fills the seek bar and, when playing, pauses and shows replay; without
        // network nothing happens.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("S3CardPlaybackActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);

            binding.ivReplay.setVisibility(View.VISIBLE);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
        }
    }

    private void queryMediaCodec(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Scans decoders only, for the given type; a max width above 3800 sets isSupport4k.
            if (!codecInfo.isEncoder()) {
                //解压视频
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType(type);

                        MediaCodecInfo.VideoCapabilities videoCap = cap.getVideoCapabilities();
                        Range<Integer> widthRange = videoCap.getSupportedWidths();
                        Range<Integer> heightRange = videoCap.getSupportedHeights();

                        int width = widthRange.getUpper();
                        int height = heightRange.getUpper();
                        LogUtil.d("cardhelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: " + width + " x " + height);
                        if (width > 3800) {
                            isSupport4k = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends quality, frame rate and bitrate values on channel 0 as IO-control type 805306419.
     */
    private void needDeclineBps(int videoQuality, int frameRate, int bps) {
        mCamera.TK_sendIOCtrlToChannel(0, 805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(videoQuality, frameRate, bps));
    }


    /**
     * 跳转云存储购买页面
     */
    protected void toBuyCloudActivity() {
        // Needs a cloud display state; old-plan devices open the card page with page type "2",
        // others the provisioning page.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent1 = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            VasProvisionModelImpl.getInstance().vasOpenDetail(S3CardPlaybackActivity.this, mDeviceInfo, false, null, false);
        }
    }

    /**
     * 是否显示红包
     */
    private boolean showRedPkg(NewDeviceInfo mDeviceInfo) {
        // The offer counts only when it is claimable and no plan is open.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    private void setOfflineTime() {
        // A non-numeric offline time is caught and leaves the text as it was.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String mqttOfflineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.tvShowUpdate.setText(getString(R.string.language_code_178) + ": " + mqttOfflineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.language_code_176));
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
     * Message loop for device callbacks; each message's bundle carries "avChannel" and "data", and
     * messages are ignored once the activity is gone or not on top.
     */
    private class P2PHandler extends Handler {
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            S3CardPlaybackActivity activity = activityWeakReference.get();
            Bundle bData = msg.getData();
            int nMsgType = msg.what;

            int avChannel = bData.getInt("avChannel");
            final byte[] data = bData.getByteArray("data");

            // Every message is dropped while another screen is on top, including list and playback
            // replies.
            if (!isTopActivity(S3CardPlaybackActivity.this))
                return;


            switch (nMsgType) {

                case 1: {
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接中...");
                    return;
                }
                // On connect, same-channel devices reset to live and request the recording list.
                case 2: {
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接上了-> ");
                    if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                        mPlaybackState = 0;
                        mVideoType = PlayerStatus.VideoType.LIVING;
                        activity.mLocalHandler.sendEmptyMessage(517);
                    }
                    return;
                }
                case 3: {
                    LogUtil.e("S3CardPlaybackActivity", "dev, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    return;
                }
                case 5: {
                    LogUtil.e("S3CardPlaybackActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    return;
                }
                // No break: timeout falls through to the offline handling below.
                case 6: {
                    Log.e("S3CardPlaybackActivity", "超时 :data = " + msg.what);
                }
                case 4:
                case 8: {
                    Log.e("S3CardPlaybackActivity", "设备离线 :data = " + msg.what);
                    if (!TextUtils.isEmpty(activity.authKey) && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    activity.binding.linOffLine.getVisibility();
                    return;
                }
                // Offline: stops the load and shows the offline panel.
                case -90: {
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    return;
                }
                // First video ready: requests video mode, audio format and QVGA info, the time
                // zone and SD state, and syncs phone time for local-mode devices.
                case 101: {
                    if (activity.mDeviceInfo == null) return;
                    // 开启直播流程
                    activity.initAudioFormat();
                    activity.mCamera.commandGetVideoModeReq(0);
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);

                    activity.removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    //查询设备的时区
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    //获取sdcard状态
                    activity.mP2PCommander.getSDCardState();
                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    activity.setLiveStatus(true);
                    //开始播放后，隐藏休眠界面
                    activity.hideSleepStateUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    LogUtil.e("S3CardPlaybackActivity", "解码成功回调");
                    LogUtil.e("S3CardPlaybackActivity", "IsOpenSound = " + activity.binding.getIsOpenSound());
                    activity.showMediaController();
                    // In playback, sound turns on automatically when the video arrives.
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        changeSoundVolume(true);
                    }
                    return;
                }
                case 95: {
                    LogUtil.i("S3CardPlaybackActivity", "发送出图指令");
                    startShow();
                    // With the privacy cover on, message 101 runs without waiting for video.
                    if (isOpenHidePrivacy()) {
                        mP2PHandler.sendEmptyMessage(101);
                        binding.setIsPrivacyHide(true);
                    }
                    return;
                }
                // Auto-hides the controls.
                case 4627: {
                    //去除头部，底部菜单栏
                    activity.hideMediaController();
                }
                return;
                case 811: {
                    activity.handleAudioOutputStream(data);
                }
                return;
                case 805306380: {
                    //获取音量大小回调
                    LogUtil.e("S3CardPlaybackActivity", "获取音量大小回调:" + (int) data[0]);
                }
                return;
                // Stores the session id from the first four bytes.
                case 66073: {
                    byte[] sessionBytes = data;
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(sessionBytes, 0);
                }
                return;
                case 66329://获取到录像事件列表
                {
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 获取到录像事件列表--66329");
                    activity.handleVideoEventList(data);
                }
                return;
                case 805306374: {
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                    activity.handleDetectEvents(data);
                }
                return;
                case 327697://单独一个标红事件--回放移动侦测时间回调
                {
                    LogUtil.e("S3CardPlaybackActivity", "单独一个标红事件--回放移动侦测时间回调");
                    activity.handleAlarmRecord(data);
                }
                return;
                case 97:
                    activity.handleSpeakingCallback(bData.getInt("ret", -1));
                    return;
                // Listen result; true turns the sound icon on.
                case 96: {
                    Boolean ret = bData.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(ret);
                }
                return;
                case 66331:
                case 66333: {
                    LogUtil.e("S3CardPlaybackActivity", "回放回调");
                    handlePlaybackCallback(data);
                }
                return;
                // Quality confirmed: 3, 1 and 2 set the label and jooanipcQuality; 6 only updates
                // saveQuality.
                case 66337: {
                    Log.v("S3CardPlaybackActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    saveQuality = activity.mTmpDefinition;
                    if (activity.mTmpDefinition == 3) {
                        binding.tvQuality.setText(getString(R.string.super_clear));
                        jooanipcQuality = 2;
                        hasSendDeclineQuality = false;
                    }
                    if (activity.mTmpDefinition == 1) {
                        binding.tvQuality.setText(getString(R.string.hd));
                        jooanipcQuality = 1;
                    }
                    if (activity.mTmpDefinition == 2) {
                        binding.tvQuality.setText(getString(R.string.sd));
                        jooanipcQuality = 0;
                    }
                }
                return;
                // Byte 4 is the device's current quality.
                case 66339: {
                    activity.curQuality = data[4];
                }
                return;
                case 5025: {
                    activity.handleDeviceTimezone(data);
                }
                return;
                case 5043: {
                    activity.handleNewDeviceTimezone(data);
                }
                return;
                case 66353://获取sdcard状态
                    LogUtil.e("S3CardPlaybackActivity", "获取设备SDCard信息回调");
                    handleSDCardCallback(data);
                    return;
                // Saves the bitrate level and arms one more step.
                case 805306420: {
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", declineLevel);
                    hasDropAndRetry = true;
                }
                return;
                default:
                    return;
            }
        }
    }
}
