/*
 * Plays back SD-card recordings from a camera that sends two video channels. Channel 0 is drawn in
 * softMonitor and channel 1 in both softMonitor2 and softMonitor3, alongside a time ruler, an
 * event list, recording, snapshots and speed control. onCreate sets up the handlers, views, device
 * info and P2P camera, then livePlayClick either reuses the session or connects again. P2PHandler
 * receives camera callbacks by message code and passes their byte payloads to parsers for time
 * zone, SD-card state, recording segments and detection events. Parsed segments fill
 * mPlaybackBeanList and four detection lists, which TimeAxisFiltering and EventLlistFiltering turn
 * into ruler colours or list rows for the type in mEnentType. sendPlaybackCommand steers the
 * device, while mPlaybackState, mVideoType and the frame timestamp gun2time track the stream;
 * event-bus MQTT and network events move the screen between live, sleeping, offline and
 * out-of-data states.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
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
import java.text.DecimalFormatSymbols;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import android.content.pm.ActivityInfo;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.AVAPIs;
import android.app.Activity;
import android.view.MotionEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.p2p.P2PManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import java.io.File;
import java.util.TimeZone;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import com.google.gson.Gson;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import java.util.TimerTask;
import android.widget.SeekBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private String mDevUID;
    private Timer timer;
    private boolean isExit;
    private P2PCommander mP2PCommander;

    private byte[] szTimeZoneString = new byte[256];
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Which view fills the player area. 0 shows both panes, 1 shows only the softMonitor container
     * (after a double tap on it), 2 shows only softMonitor2 and 3 only softMonitor3. returnBackUi,
     * showLandPortUI, capture, startRecord and onBackPressedSupport all branch on it, so a new
     * layout value has to be handled in each of them.
     */
    private int isShowFullScreen = 0;
    /**
     * Length in seconds of the clip chosen in the event list, computed in onItemClick as end minus
     * start; it becomes the seek bar maximum, so a clip from second 3600 to 3635 of the day gives
     * a bar from 0 to 35.
     */
    private long mDuration;
    /**
     * Start of the chosen event clip in seconds since midnight of searchDate; adding the day's
     * midnight in seconds turns it into the absolute time sent to the device.
     */
    private long mCurrentTime;
    /**
     * Position sent with every playback command through sendPlaybackCommand. It holds whatever
     * startPlayback last received, and every caller in this class passes seconds (day start in
     * seconds plus an offset), not milliseconds.
     */
    private long startTimeMillis;
    private int mSystemUiVisibilityPortrait;
    private TimeRuleUtil timeRuleUtil;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private EventListRecycleAdapter sitesAdapter;

    private String searchDate;
    private String deviceModel;

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private long endEventLiseTime;
    private long startEventLiseTime;

    /**
     * Set by the 25 second timer from startLiveTimeOut and cleared in onPause. An MQTT status of 0
     * puts the screen to sleep only once this is true, and the timer itself calls setSleep if
     * status is already 0 when it fires.
     */
    private boolean isTomeout = false;

    // 电量耗尽弹窗
    private boolean lowerPowerDialog = false;

    /**
     * Last device status from StatusManagerEvent, with the meanings listed in that handler. It
     * starts at -1, so the timer in startLiveTimeOut does nothing until an MQTT event for this
     * device reports 0.
     */
    int status = -1;

    // 唤醒进度条，每500ms随机前进，最多到99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0 to 5. At 500 ms per tick, climbing from 1 to 99 takes at least 20
            // ticks, about 10 seconds. At 99 or more the bar is pinned at 99 and no further tick
            // is posted; hideSleepStateUI also removes a pending tick.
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

    /**
     * Latest connectivity from NetworkChangeEvent. finish sends the stop-playback command and
     * waits for the device reply only while this is true; otherwise it closes directly.
     */
    boolean netWorkIsTure = true;

    /**
     * Built only for remote S6 devices in initData. When empty, connect uses the three-argument
     * login, the MQTT status handler and startLiveTimeOut return at once, and the handler's
     * offline cases may reconnect instead of returning.
     */
    private String authKey;
    private LoadingDialog loadingDialog;
    private long mEndTime;
    private String deviceTimeZone;
    private String mDate;
    /**
     * Passed to PlayerUtil.getDetectEventsList for each detection packet; initData sets 6 for S3
     * and S6 devices and 90 for the rest.
     */
    private long addTime;
    private boolean isChangeWindow;
    private ScheduledExecutorService scheduledExecutor;
    private Handler mP2PHandler;
    private ThreadTimer mThreadShowRecordTime;

    private String gmtTimeZone;

    /**
     * True after changeWindows has made the channel-1 pane fill the frame, leaving the softMonitor
     * container as the small draggable window. switchWindows, capture and the media-controller
     * drag rules read it, and initMonitorHeight resets it to false.
     */
    private boolean showCameraIsGun = false;

    /**
     * Daylight-saving flag read as a little-endian int from the time zone reply (message 5043). It
     * is passed with gmtTimeZone to each day-start conversion so day boundaries follow the device
     * clock.
     */
    private int isDayLightTime = 0;

    /**
     * Whether the small window is shown; switchWindows flips it together with the
     * smallWindowsStatus binding and hides or shows whichever pane is currently small.
     */
    private boolean isFenestruleStatus = true;

    public int audioFormat;
    EventListMode eventListMode;
    private Calendar mCalendar;
    private GridLayoutManager mGridLayoutManager;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private int mRecordMun;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    EventListInfo.VideoContent mVideoContent;
    private OutOfTrafficView outOfTrafficView;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    protected boolean sharedDeviceCanVoiceIntercom;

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

    /**
     * Event type filter. It is either GetEventType.allEventsCode or one of 6, 8, 1 and 2, the
     * numbers detection packets carry in byte 16. getCurrentSelectedEventList maps it to a list,
     * and handleDetectEvents resets it to the all-events code on each packet it receives.
     */
    private int mEnentType = GetEventType.allEventsCode;

    /**
     * Current video quality; set from byte 4 of reply 66339, or from mTmpDefinition when a
     * definition change reply returns 0.
     */
    private int curQuality = 3;

    private boolean isLocalMonitor = false;

    /**
     * Quality requested before the device answers; handlerPreview copies it into curQuality only
     * when the reply code is 0, otherwise it shows a failure toast.
     */
    private int mTmpDefinition = 1;

    // 判断是否在录制
    protected boolean mRecording = false;

    /**
     * Height in pixels of one player pane in portrait. initView replaces the default of 220 with
     * 0.5625 of the screen width, and every portrait layout is sized from it.
     */
    private int playerHeight = 220;

    /**
     * 首次进入播放器标志
     */
    private boolean mIsInit = true;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    /**
     * Current speed factor. setMultiply returns early when asked for this value, so it has to
     * match what the device plays; playbackStop resets it through setMultiply(1).
     */
    private int curMultiply = 1;

    /**
     * Selected row in the filter popup. getEventTypeList and handleDetectEvents point it at the
     * last row, which is the all-events entry.
     */
    private int screenType = -1;

    /**
     * Formats gun2time for tvGun2Time; handleNewDeviceTimezone switches its zone to the device
     * zone when the phone zone differs, so the label shows device-local time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Playback stage. 0 means not playing back, 3 means a start was requested from 0 and the
     * device has not confirmed, 1 means playing and 2 means paused. startPlayback moves 0 to 3 and
     * anything else to 1, playbackStart turns 3 into 1, device replies 0 and 20 set 2 and 1, and
     * playbackStop returns it to 0.
     */
    private int mPlaybackState = 0;

    /**
     * LIVING until a recording query or playback starts, then PLAYBACK; finish, playbackStop,
     * playbackEndToLiving and a failed connection check in livePlayClick set it back to LIVING.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    // 倍速回放
    private boolean isPlayBackFast = false;

    /**
     * Recording segments for searchDate. getVideoData clears it before a new query, and
     * searchPlayBackVideo replaces the reference with the list PlayerUtil.getPlayBackVideo
     * returns, so packets from one query accumulate until the last-packet flag.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<PlaybackBean>());

    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();

    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    /**
     * True when an SD card is usable. It is set from the SD-card reply (66353) and the capacity
     * event; with it false, recording lists, detection lists and the monitor-ready path in
     * showSoftMonitorView are ignored.
     */
    private boolean mIsSDCardReady = false;

    /**
     * True when no card is inserted. It is cleared by the capacity event and checked before
     * mIsSDCardReady in each place that gates on the card.
     */
    private boolean mIsSDCardNotDetected = false;

    /**
     * Device time in seconds of the latest frame whose info index is 1, written by the frame-info
     * listener. The ruler timer, the event-list poller and the gun2 time label read it, and
     * event-list actions reset it to 0 so the poller does not act on a stale frame time.
     */
    public long gun2time = 0;

    /**
     * Attempts made by reconnect; a decoded frame (message 101) and setTimeout reset it to 0.
     */
    private int retryCount = 0;

    Random random = new Random();

    int progress = 1;

    /**
     * Keeps one digit after the point; initData forces US symbols so a scale of 1 formats as
     * "1.0", which the hide checks in the scale listeners compare against.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    // 缩放倍数显示，回到1.0倍后4秒隐藏
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // Shows the zoom factor for softMonitor. A scale of 1.04 formats to "1.0", so message
            // 123 is queued to hide the label 4 seconds later; other values first cancel that
            // pending hide so the label stays while zoomed.
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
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
            // Same as the first listener, for softMonitor2 and message 124.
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
            // Same as the first listener, for softMonitor3 and message 125.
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

    /**
     * Set when the user leaves full screen; the 400 ms task in cancelFullScreen locks portrait
     * only if this is still true, and onConfigurationChanged clears it.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * Posted 5 seconds after startListening. If audioVolumeCallback has not marked sound as open
     * by then, listening is stopped so the camera does not keep streaming audio to a closed
     * player.
     */
    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {  // 此时代表音频播放还不是打开的状态,主动停止监听

            stopListening(0);
        }
    };

    /**
     * Counter sent with each flow-package query on CU devices. initData resets it to 0 and each
     * query increments it first, so the first query sends 1.
     */
    int times = 0;

    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Repeats every 600000 ms, ten minutes, while the device is a CU or CT flow-card
            // device, whether or not a query was sent. A query goes out only for network type "2"
            // and usage not already at zero; querySuccess and queryAliCardSuccess remove this task
            // when data runs out.
            if (null != mDeviceInfo) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//联通设备
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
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
            // Fires 25 seconds after startLivingCountDown unless showPlayUI, setSleep or another
            // removeLivingCountDown call removes it; setTimeout then stops both channels and moves
            // to the offline state.
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();

        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 512 starts the record-time thread and marks recording, 517 queries the day's
            // recordings, 518 shows the elapsed record time, and 123 to 125 hide the three zoom
            // labels. The ThreadTimer receives this handler, so its updates come back here as 518.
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
                    // An Arabic locale shows the record time with converted digits.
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

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // While the ruler is dragged its schedule is paused and isFirst is set, so the ruler
            // timer does not pull the ruler back to the old stream position until the stream
            // catches up.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // A release is ignored unless the player is live-enabled or the no-video overlay is
            // shown; otherwise seekTime finds the recording at the released time.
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
            // gun2time is in seconds, so multiplying by 1000 gives the millisecond Date that sdf
            // formats in its zone.
            String timeText = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000L))));
            binding.tvGun2Time.setText(timeText);
        }
    };
    /**
     * Set by a ruler drag. The ruler timer then waits until the stream position is within 5
     * seconds of the ruler before following the stream again.
     */
    private boolean isFirst = false;

    private final Runnable pauseRunnable = () -> {

        // Marks playback as paused; setNoEventVideo removes it from mP2PHandler before resuming.
        mPlaybackState = 2;

        binding.setIsPlackPause(true);
    };

    // 展示事件列表为true
    private boolean isEventListMode = false;

    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG,"给事件列表赋值");
            // Rebuilds mAllEventList from the four detection lists and hands it to the event list.
            // handleDetectEvents cancels and reposts this 2 seconds after a list's final packet,
            // so lists finishing close together lead to one rebuild.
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
            // Runs once a second while an event clip plays in list mode. It returns without
            // rescheduling when the session or either channel is down or list mode is off, which
            // ends the loop.
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            Log.e(TAG,"aa--isSessionCon = "+isSessionCon+",isChannelCon = "+isChannelCon+" ,isChannelCon2 = "+isChannelCon2);
            if(!(isSessionCon && isChannelCon && isChannelCon2 && binding.getIsEventListMode())){
                return;
            }
            Log.e(TAG,"gun2time:"+gun2time+"   startEventLiseTime:"+startEventLiseTime+"  endEventLiseTime："+endEventLiseTime);
            Log.e(TAG,"mPlaybackState:"+mPlaybackState);
            // When the state is not 1 and gun2time has reached endEventLiseTime, eventListPause
            // runs: at once at fast speed, or at normal speed when the frame time is at most 2
            // seconds past the end. Example: end 5000 and frame 5002 give a difference of 2, under
            // 3. This branch posts nothing, so the loop stops here.
            if (mPlaybackState != 1 && gun2time >= endEventLiseTime) {
                if (isPlayBackFast) {
                    if (gun2time >= endEventLiseTime) {
                        eventListPause();
                    }
                } else {
                    if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                        eventListPause();
                    }
                }
            } else {
                if (gun2time > 0) {
                    // Progress is frame time minus clip start, so clip start 1000 and frame 1012
                    // give 12. The label shows frame time minus the searchDate midnight in
                    // seconds, and only when that lies strictly between 0 and 86400, so a frame
                    // from another day does not move the controls.
                    timeCount = (int) gun2time - (int)startEventLiseTime;
                    Log.e(TAG,"timeCount:"+timeCount+"  searchDate:"+searchDate);
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    Long tm = gun2time - zeroTimestamp;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The handler exists before anything posts to it; initView reads the intent
        // and finds the device and camera used by later steps; initData builds authKey before
        // initCamera connects; the time zone, event types and ruler timer are ready before the day
        // query, which runs later from handler messages.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);

        // mP2PHandler is created first because initCamera passes it to the IOTC listener and many
        // runnables post to it.
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        initTime();
        getEventTypeList();
        setGun2Time();
        initTimeRuleUtil();
        getEventList();
    }

    /**
     * Finishes if no camera matched the device. Otherwise it builds the commander, clears queued
     * commands, registers the IOTC listener that forwards callbacks into mP2PHandler and a frame
     * listener that keeps gun2time current, then starts the live connection and the sleep timer.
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
        // Whether decoding runs in software, passed to every TK_startShowWithYUV call in this
        // class.
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // 从帧信息中取出时间戳（小端序），开始时间为0时使用结束时间
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int i, byte[] bytes) {
                if (mP2PHandler == null) {
                    return;
                }
                // Frame info with index 1 carries two 32-bit little-endian times at offsets 8 and
                // 12. Each is copied into the low half of a zeroed 8-byte buffer, so reading a
                // little-endian long gives the unsigned value; bytes 10 00 00 00 read as 16. The
                // start time is used unless it is 0, then the end time.
                if (i == 1) {
                    byte[] bytesS = new byte[8];
                    System.arraycopy(bytes, 8, bytesS, 0, 4);
                    byte[] bytesE = new byte[8];
                    System.arraycopy(bytes, 12, bytesE, 0, 4);
                    long startTime = ByteBuffer.wrap(bytesS).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long endTime = ByteBuffer.wrap(bytesE).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    if (startTime != 0) {
                        gun2time = startTime;
                    } else {
                        gun2time = endTime;
                    }
                }
            }
        });
        // First start with the spinner; the live timeout then arms the 25 second sleep check.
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
     * Shows battery icon and percentage in both orientations and warns about low battery at most
     * once per screen, since lowerPowerDialog is set and never cleared. A level of 3 to 14 while
     * not charging gives the first warning; below 3, not charging and without a P2P session gives
     * the second. Example: level 10 with status 0 shows the first dialog; level 10 with status 1
     * shows none and the charging icon.
     */
    private void setPowerUI(double chargingStatus, int chargingDegree) {
        int musicId = MainPageHelper.getPowerTopIcon(chargingDegree);
        binding.ivCapacity.setBackgroundResource(musicId);
        binding.ivCapacityLand.setBackgroundResource(musicId);
        if (chargingDegree >= 3 && chargingDegree < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            if (chargingDegree < 3 && !lowerPowerDialog && chargingStatus != 1 && !isSessionCon) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(musicId);
            binding.ivCapacityLand.setImageResource(musicId);
        }
        binding.tvCapacity.setText(chargingDegree + "%");
        binding.tvCapacityLand.setText(chargingDegree + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only successful replies whose sender id equals this device update the battery display.
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    private void initData() {
        // US symbols make the zoom label use a point, which the "1.0" checks in the scale
        // listeners depend on.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat.setDecimalFormatSymbols(symbols);
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // The auth key is built only for remote connections; local monitoring logs in as
            // "user" without it.
            if (!isLocalMonitor) {
                //S6的authKey为设备密码前8位
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // A password shorter than 8 characters is used whole, and a missing one as
                    // empty.
                    authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                    authKey = authKey.substring(0, Math.min(8, authKey.length()));
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // The charging status is read only when the property holds a Double; any other type
            // leaves 0, which setPowerUI treats as not charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i(TAG, "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity is non-empty in this branch, so the level is parsed from it and the
                // power request is dispatched only when the MQTT service exists.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                if (MqttManager.getMqttService() != null) {
                    //请求设备电量
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            times = 0;
            queryFlowPkg();
            // S3 and S6 devices use 6 and the rest 90 when detection packets are turned into event
            // records.
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                addTime = 6;
            } else {
                addTime = 90;
            }
            // Share permissions must be read before the UI flags for voice and PTZ are set, which
            // initSharePermission does at its end.
            initSharePermission();
        }
    }

    private void initView() {
        binding.tvNoVideoTime.setOnClickListener(v -> {

        });
        // mDate starts as today in yyyy-MM-dd form; the date controls, ruler timer and refresh all
        // start from it.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        // Back in a single-view mode returns to two panes; otherwise the flow-card timer is
        // removed and the screen closes.
        binding.returnBack.setOnClickListener(v -> {
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
                finish();
            }
        });
        // 16:9 pane: height is 0.5625 of screen width, so a 1080-pixel screen gives 607. The
        // camera area starts at twice that until initMonitorHeight resizes it.
        playerHeight = (int) ((float) QMUIDisplayHelper.getScreenWidth(this) * 0.56250f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        // The play button refuses to start without a network; otherwise it restarts without the
        // spinner.
        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            livePlayClick(false, true);
        });
        // The refresher gets the loading view and both thumbnails; showPlayUI calls
        // showPlayerContent on it once video is shown.
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2).build();

        // parseIntent and findDeviceAndCameraById run before the out-of-traffic view is built,
        // because that view reads mDeviceInfo.selfDevice().
        parseIntent();
        findDeviceAndCameraById();

        //流量耗尽相关界面
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * 显示单双目画面
     */
    private void initMonitorHeight() {
        // Restores the portrait two-pane layout: softMonitor container on top at playerHeight,
        // channel-1 pane below at 0.83 of it. Example: playerHeight 607 gives 607 plus 503, a
        // 1110-pixel camera area. Leaving a single-view mode first runs initRecord, which stops
        // listening and recording.
        if (isShowFullScreen != 0) {
            initRecord(false);
        }
        binding.setFullScreen(false);
        binding.setBallFullScreen(false);
        binding.setSmallWindowsStatus(true);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // transformVideo runs after layout through post so the views have their new size;
        // softMonitor2 gets true and softMonitor3 false, the same pairing used in the other layout
        // changes.
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        showCameraIsGun = false;
        isShowFullScreen = 0;
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
        binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
        binding.imgFenestruleHide2.setVisibility(View.INVISIBLE);
        binding.view2.setVisibility(View.VISIBLE);
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        LinearLayout.LayoutParams cameraLayoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
        // This overrides the doubled height set just above; the final camera height is
        // playerHeight plus 0.83 of it.
        cameraLayoutParams.height = playerHeight + (int) (playerHeight * 0.83);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        rlParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlParams.height = playerHeight;

        RelativeLayout.LayoutParams rm1Params = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
        rm1Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rm1Params.height = playerHeight;
        rm1Params.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.height = (int) (playerHeight * 0.83);
        params2.addRule(RelativeLayout.BELOW, R.id.lin_live_content);

        RelativeLayout.LayoutParams rl2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        rl2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rl2Params.height = (int) (playerHeight * 0.83);
        rl2Params.setMargins(0, 0, 0, 0);
        binding.rlBtn.bringToFront();
        binding.rlBtnPhotoVedio.bringToFront();
    }

    /**
     * Starts or resumes video. With 4G data used up it only shows the out-of-traffic view. With
     * the session and both channels up it starts rendering, or in playback only refreshes the play
     * UI; otherwise it reconnects. showLoading chooses between the spinner and a bare 25-second
     * countdown with the play button hidden.
     */
    private void livePlayClick(boolean isInit, boolean showLoading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        setLiveStatus(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        // All three must be up to reuse the connection; ComponentManager.disconnect forces the
        // reconnect path even when they are.
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        //是否显示加载动画
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = "
                + isChannelCon + " ,isChannelCon2 = " + isChannelCon2 + ", isInit = " + isInit);
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            Log.i(TAG, "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On the first start, recordings and device data are requested after one
                    // second and rendering begins after two.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);
                    mLocalHandler.postDelayed(() -> {
                        startShow();
                    }, 2000);
                } else {
                    startShow();
                }
            } else {
                // In event-list playback nothing is redrawn here; the list item click drives
                // playback.
                if (binding.getIsEventListMode()) {
                    return;
                }
                showPlayUI();
            }
        } else {
            // A session whose channels are not both up is disconnected and connect runs 3 seconds
            // later; with no session connect runs at once. Playback state returns to 0 and the
            // type to LIVING either way.
            ComponentManager.disconnect = false;
            mPlaybackState = 0;
            mVideoType = PlayerStatus.VideoType.LIVING;
            if (isSessionCon) {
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
     * Local (AP) mode logs in as "user"; remote mode uses "admin" and adds authKey when one was
     * built. Channels 0 and 1 are both started, and their connection callbacks reach P2PHandler.
     */
    private void connect() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Ignored unless this screen is on top and an auth key exists, then filtered to replies
        // from this device.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null && event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            // 1：在线，0：休眠，其他：离线
            if (status == 1) {
                // Online and not live restarts video. If the spinner is already visible it is not
                // restarted; otherwise the spinner is suppressed while the sleep overlay is
                // showing.
                if (!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        livePlayClick(false, false);
                    } else {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    /**
     * reconnect stops after 2 attempts until retryCount is reset by a decoded frame (101) or by
     * setTimeout.
     */
    private static final int MAX_TRY = 2;

    /**
     * Each attempt disconnects and calls connect 500 ms later; beyond MAX_TRY the method does
     * nothing.
     */
    private void reconnect() {
        if (retryCount < MAX_TRY) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        }
    }

    /**
     * Shows the idle play button, marks not live, stops recording and listening, detaches the
     * three views and disconnects the camera.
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
     * Skipped while in playback state. Otherwise it disconnects, removes the live countdown, stops
     * recording and shows the wake button instead of the progress bar.
     */
    private void setSleep() {
        if (binding.getIsPlaybackState()) return;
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

    /**
     * Loads saved snapshots as placeholders before video arrives. The second and third thumbnails
     * both read the gun snapshot path, and a missing image gives the default background.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String imgPath = PathConfig.getMainSnapshotParentPath( mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(imgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });

        String imgPath2 = PathConfig.getGunMainSnapshotParentPath( mDevUID);

        MyBitmapUtil.getItemBg(imgPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });
        String imgPath3 = PathConfig.getGunMainSnapshotParentPath( mDevUID);
        MyBitmapUtil.getItemBg(imgPath3, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });
    }



    private void initEvent() {
        // 点击查看SD卡设置和状态
        binding.tvSdStatus.setOnClickListener(v -> {
            if (null == mDeviceInfo) return;
            //跳转界面
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(GunBallSdPlaybackNewThreeActivity.this, NewSDCardActivity.class);
            startActivity(intent);

        });
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                // Each view's ready callback sets its own flag; showSoftMonitorView continues only
                // once all three flags are set and the SD card is usable, then sends message 101.
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });
        // 触摸事件交给监控画面自己处理
        binding.softMonitor.setOnTouchListener((v, event) -> {
            // The touch goes to the monitor's own onTouch and is consumed, so zoom gestures and
            // taps are handled inside the monitor view.
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        binding.linVideoController.setOnClickListener(v -> {

        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreen();
        });
        binding.offLineHelpTv.setOnClickListener((v) -> DialogHelper.showOfflineHelpDialog(this));
        binding.ivDeviceSetting.setOnClickListener((v) -> startSettingActivity());
        // Request 22 opens sharing; onActivityResult has no branch for it.
        binding.tvDeviceShare.setOnClickListener((v) -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen())
                return;
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
        binding.softMonitor.OnDoubleClickListener(() -> {

            Log.i(TAG, "双击了");
            if (!mIsSDCardNotDetected) {
                // Double tap toggles single-view modes only in portrait with a ready card. It
                // stops recording first, then on softMonitor switches between mode 1 (lower pane
                // gone, camera area playerHeight) and mode 0 (both panes, playerHeight plus 0.83
                // of it).
                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    if (binding.linLiveContent2Configurable.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 1;
                        binding.linLiveContent2Configurable.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = playerHeight;
                    }
                }
            }

        });
        binding.softMonitor2.OnDoubleClickListener(() -> {
            if (!mIsSDCardNotDetected) {

                // On softMonitor2 a double tap toggles mode 2: the upper pane is hidden and
                // softMonitor2 alone fills 1.66 times playerHeight, so 607 gives 1007 pixels. A
                // second double tap sees the hidden upper pane and restores mode 0.
                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    if (binding.linLiveContent.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        //显示
                        binding.linLiveContent.setVisibility(View.VISIBLE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 2;
                        binding.linLiveContent.setVisibility(View.GONE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);

                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = (int) (playerHeight * 0.83 * 2);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) (playerHeight * 0.83 * 2);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                    }
                    binding.softMonitor2.post(() -> {
                        binding.softMonitor2.transformVideo(true);
                    });
                    initRateUI();
                }
            }
        });
        binding.softMonitor3.OnDoubleClickListener(() -> {
            if (!mIsSDCardNotDetected) {

                // Same as the softMonitor2 handler for mode 3, leaving softMonitor3 visible and
                // transforming it with false.
                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    if (binding.linLiveContent.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        //显示
                        binding.linLiveContent.setVisibility(View.VISIBLE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 3;
                        binding.linLiveContent.setVisibility(View.GONE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);

                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = (int) (playerHeight * 0.83 * 2);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) (playerHeight * 0.83 * 2);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                    }
                    binding.softMonitor3.post(() -> {
                        binding.softMonitor3.transformVideo(false);
                    });
                    initRateUI();
                }
            }
        });

        // Child id 1 hides or shows the small window; other ids swap the panes, refused with a
        // toast while playback is paused.
        binding.linLiveContent.setOnChildClickListener(id -> {
            Log.e(TAG, "点击切换小窗 cam1--" + id);
            if (id == 1) {
                switchWindows();
            } else {
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                } else{
                    changeWindows();

                }
            }
        });
        binding.linLiveContent2Configurable.setOnChildClickListener(id -> {
            Log.e(TAG, "点击切换小窗 cam2--" + id);
            if (id == 1) {
                switchWindows();
            } else {
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                } else{
                    changeWindows();

                }
            }
        });

        // Starts from the two-pane portrait layout; zoom is capped at 5 and each view reports
        // scale changes to its own label.
        initMonitorHeight();
        binding.softMonitor.setMaxRate(5);
        binding.softMonitor2.setMaxRate(5);
        binding.softMonitor3.setMaxRate(5);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

        outOfTrafficView.setOnClickListener(v -> {
            Bundle tempBundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(tempBundle, this, null);
        });
        // mDate is yyyy-MM-dd; dropping the first five characters leaves MM-dd, shown as MM/dd.
        // Next-day starts disabled because mDate starts as today.
        String date = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(date);
        binding.nextDayIv.setEnabled(false);
        // The popup is built once; later taps show or dismiss it.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewThreeActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, info) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    searchDate = mDate;
                    // Next-day is enabled only for a day before today, so the picker cannot move
                    // past the current date.
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));//是否是今天
                    binding.preDayIv.setEnabled(true);
                    String date1 = mDate.substring(5).replaceAll("-", "/");
                    binding.setMDate(date1);
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    // 获取视频列表之前 先将事件列表清空
                    if(binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2405),3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) mAllEventList.clear();
                        eventListMode.setEventListData(mAllEventList);
                    }
                    mVideoType = PlayerStatus.VideoType.PLAYBACK;

                    // Midnight of the chosen day in the device zone is the start for the segment
                    // query and for one detection query per event type; the all-events entry is
                    // skipped because it is not a device type.
                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(timestamp, 0, 0, searchDate, isLocalMonitor);
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if(ringTypeList.get(i).getId() != GetEventType.allEventsCode){
                                mP2PCommander.getDetectEventsVideoList(0, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()),mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing())
                    datePickerBottomPopup.dismiss();
                else
                    datePickerBottomPopup.show();
            }
        });

        //点击上一天
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        //点击下一天
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        //点击暂停/播放按钮
        binding.ivPauseOrPlay.setOnClickListener(v -> {
            pauseOrPlayClick();
        });
        binding.imgPauseOrPlay.setOnClickListener(view -> {
            pauseOrPlayClick();
        });
        //筛选
        binding.layoutScreen.setOnClickListener((v) -> {
            // Offered only when the device reports algorithms. A choice sets mEnentType, redraws
            // the ruler and list for it, and when the type has no clip end (getEndTime 0) shows
            // the no-video state.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                //list为要传的参数
                selectEventTypeListPopup = new SelectEventTypeListPopup<RingTypeBean>(GunBallSdPlaybackNewThreeActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    if(bean.getId() == GetEventType.allEventsCode){
                        //筛选
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    }else {
                        // Ids 6, 8, 1 and 2 are copied into mEnentType; another id keeps the
                        // previous filter while the ruler is still redrawn.
                        if(bean.getId() == 6) {
                            mEnentType = 6;
                        } else if(bean.getId() == 8) {
                            mEnentType = 8;
                        }else if(bean.getId() == 1) {
                            mEnentType = 1;
                        }else if(bean.getId() == 2) {
                            mEnentType = 2;
                        }
                        //筛选
                        TimeAxisFiltering();
                        setFilterData(bean.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });
        setScalePanelListener();

        /**
         * 唤醒设备
         */
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Restarts the connection without the spinner and starts the simulated wake bar at 1;
            // wakeRunnable advances it every 500 ms.
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }

    private void pauseOrPlayClick() {
        Log.i(TAG,"mPlaybackState:"+mPlaybackState);
        // A visible replay icon means the clip reached its end: playback restarts from the clip
        // start, counters return to 0 and the poller restarts at once.
        if (binding.ivReplay.getVisibility() == View.VISIBLE) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mVideoContent, false);
            gun2time=0;
            timeCount=0;
            if (mP2PHandler != null&&endEventListPlay!=null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
            return;
        }

        // State 1 sends command 0, stopping recording first and the poller in list mode; state 2
        // sends 20 and restarts the poller. The device reply, not this click, updates
        // mPlaybackState.
        if (mPlaybackState == 1) {
            if (mRecording) {
                initRecord(false);
            }
            sendPlaybackCommand(0);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null&&endEventListPlay!=null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                }
            }
        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
            if (binding.getIsEventListMode()) {
                if (mP2PHandler != null&&endEventListPlay!=null) {
                    mP2PHandler.postDelayed(endEventListPlay, 0);
                }
            }
        }
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void returnBackUi() {
        // Mode 1 only needs the lower pane back; modes 2 and 3 also restore the upper pane, both
        // channel-1 views and the divider, then re-transform the view that was enlarged.
        if (isShowFullScreen==1) {
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;

        } else if (isShowFullScreen==2){
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;
            binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        }else if (isShowFullScreen==3){
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            layoutParams.height= (int) (playerHeight*0.83)+playerHeight;
            binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

        }
        // Runs for every mode, so listening and recording stop even from mode 0.
        initRecord(false);
        isShowFullScreen=0;
    }

    /**
     * True when a channel-1 view alone fills the area, modes 2 and 3.
     */
    private boolean isGunShowFullScreen() {
        return isShowFullScreen==2|| isShowFullScreen==3;
    }

    private void changeWindows() {
        // 切换之后标志位也要切换
        Log.i(TAG,"showCameraIsGun = "+showCameraIsGun);
        initRateUI();

        // Turning the flag off makes the channel-1 pane the small draggable window and the
        // softMonitor container full size; turning it on does the reverse. Bringing views to front
        // keeps the small window above the large one.
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.linLiveContent.setEnableDrag(false);
            binding.linLiveContent2Configurable.bringToFront();
            binding.linLiveContent2.bringToFront();
            binding.tvGun2Time.setTextSize(5f);
            RelativeLayout.LayoutParams layoutParams_linLiveCotent2Configurable =
                    (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            layoutParams_linLiveCotent2Configurable.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2Configurable.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2Configurable.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_main2 =
                    (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The small window is a third of ComponentManager.mHeight wide and a third of mWidth
            // tall, with a left margin of two thirds of mHeight and a bottom margin of a quarter
            // of mWidth. Example: mHeight 2340 and mWidth 1080 give 780 by 360, left margin 1560,
            // bottom margin 270. mHeight / 3 * 2 divides before multiplying.
            layoutParams_main2.width = ComponentManager.mHeight / 3;
            layoutParams_main2.height = ComponentManager.mWidth / 3;
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_main2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One device model string gets a 10-pixel top margin; other models get none.
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams_main2.setMargins(ComponentManager.mHeight / 3*2, 10, 0,
                        ComponentManager.mWidth / 4);
            }else {
                layoutParams_main2.setMargins(ComponentManager.mHeight / 3*2, 0, 0,
                        ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide2.setVisibility(View.GONE);
            binding.linLiveContent.setEnableDrag(true);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.linLiveContent.bringToFront();
            binding.rlMonitor1.bringToFront();

            binding.tvGun2Time.setTextSize(12f);
            RelativeLayout.LayoutParams layoutParams_linLiveCotent2 =
                    (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams_linLiveCotent2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_linLiveCotent2.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_main1 =
                    (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            layoutParams_main1.width = ComponentManager.mHeight / 3;
            layoutParams_main1.height = ComponentManager.mWidth / 3;
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_main1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams_main1.setMargins(ComponentManager.mHeight / 3*2, 10, 0,
                        ComponentManager.mWidth / 4);
            }else {
                layoutParams_main1.setMargins(ComponentManager.mHeight / 3*2, 0, 0,
                        ComponentManager.mWidth / 4);
            }
        }
        binding.linRecordtime.bringToFront();
        // Zoom returns to 1 on the three views after a swap, so a zoomed view does not stay zoomed
        // at its new size.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

    }


    // Setting listener
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Load the data of the selected day
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        // Keeps the popup's selection in step, then enables next-day only for days before today.
        String date = mDate.substring(5).replaceAll("-", "/");//01/01
        if (DateUtil.isToday(mDate)) {
            binding.setMDate(date);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(date);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        // In list mode the old rows are cleared before the new query so events from the previous
        // day are not shown.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2405), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        // Midnight of the chosen day in the device zone starts the segment query and one detection
        // query per device event type.
        long beginTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        //查询所有事件
        getVideoEventList(beginTime, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode)
                    mP2PCommander.getDetectEventsVideoList(0, beginTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
            }
        }
    }

    /**
     * Uses the device time zone from device info when present, otherwise the phone's;
     * handleNewDeviceTimezone can replace it later from the device reply.
     */
    private void initTime() {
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
     * Load the event type of the alarm message
     */
    private void getEventTypeList() {
        // Builds the filter list from a bit mask where bit i adds type i. Example: mask 322 has
        // bits 1, 6 and 8 set, giving entries for types 1, 6 and 8 followed by the all-events
        // entry, which becomes the default. A mask of 0 or less hides the filter and returns
        // before building the list.
        int supportAlgorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + supportAlgorithm);
        if (supportAlgorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
            return;
        }

        if (ringTypeList != null && ringTypeList.size() > 0) {
            ringTypeList.clear();
        }
        for (int i = 0; i < 32; i++) {

            if (decimalConversion(supportAlgorithm, i)) {
                RingTypeBean ringTypeBean = new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i);
                ringTypeList.add(ringTypeBean);
            }
        }

        ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
        screenType = ringTypeList.size() - 1;


    }

    /**
     * Whether the bit at index is set in algorithm
     */
    public boolean decimalConversion(int algorithm, int index) {

        // Example: algorithm 5 with index 2 gives neededBit = 4 and 5 & 4 = 4, so true. With index 1, 5 &
        // 2 = 0, so false.
        int neededBit = (int) Math.pow(2, index);

        return (algorithm & neededBit) == neededBit;
    }

    /**
     * Only while live. It shuts down any previous executor, then sends `what` to mP2PHandler every
     * 300 ms starting immediately until stopAddOrSubtract.
     */
    private void updateAddOrSubtract(int what) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = what;
                mP2PHandler.sendMessage(msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the executor and drops queued 501 to 504 messages so releasing a direction button
     * stops the movement at once.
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
     * 统一接收发送电子PTZ
     */
    public void setFakePTZControl(int PTZCMD) {
        // 503 maps to 1 and 504 to 2 on softMonitor; other codes are ignored.
        if (PTZCMD == 503) {
            binding.softMonitor.setFakePTZControl(1);

        } else if (PTZCMD == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    // soft monitor click listener
    private void softMonitorClick() {
        Log.i(TAG, "softMonitorClick");
        // An open quality popup is closed by the tap and nothing else happens; otherwise the
        // controller toggles only when live and in full screen.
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

    /**
     * Call the player
     */
    private void showSoftMonitorView() {
        // Bails out after the screen is destroyed or before the card is usable and all three
        // monitors are ready. isChangeWindow consumes one readiness round without sending 101.
        if (isDestroyed()) {
            Log.e(TAG, "卡回放页面已销毁");
            return;
        }
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (mIsSDCardNotDetected || !mIsSDCardReady || !softMonitorPrepare || !softMonitorPrepare2 || !softMonitorPrepare3) {
            return;
        }
        if (isChangeWindow) {
            isChangeWindow = false;
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            return;
        }
        mP2PHandler.sendEmptyMessage(101);
    }

    /**
     * Sensor portrait lets the device rotate back; 400 ms later the orientation is locked to
     * portrait unless a configuration change has cleared clickCancelFullScreen in between.
     */
    private void cancelFullScreen() {
        Log.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.tvGun2Time.setTextSize(5f);
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
        binding.tvNoVideoTime.bringToFront();
    }

    /**
     * The parameterless form uses 270, plain landscape.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 全屏
     */
    private void setFullScreen(int degrees) {
        // 90 requests reverse landscape and 270 landscape; other values keep the requested
        // orientation and only switch the binding and reset zoom.
        Log.i(TAG, "设置全屏");
        binding.setFullScreen(true);
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        setFullScreen(this);
    }

    /**
     * Request 2 is handled in onActivityResult, where a cancelled result closes this screen and an
     * OK result applies new device info.
     */
    private void startSettingActivity() {
        Bundle args = new Bundle();
        args.putSerializable("DEVICE_INFO", mDeviceInfo);
        args.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(args);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Owners and local sessions get talk and PTZ controls by device support alone; shared devices
     * also need the matching share permission.
     */
    private void setShareAccountUI() {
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
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    /**
     * Permissions apply only to shared devices; each flag starts false and is set when its
     * permission string is in the list.
     */
    protected void initSharePermission() {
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
        setShareAccountUI();
    }


    @Override
    public void onBackPressedSupport() {
        // In full screen a swapped layout is swapped back before leaving full screen; in portrait
        // a single-view mode is left first; only then does the screen close.
        Log.e(TAG, "getFullScreen = " + binding.getFullScreen() + ",isShowFullScreen = " + isShowFullScreen);
        if (binding.getFullScreen()) {
            if (showCameraIsGun) {
                changeWindows();
            }
            cancelFullScreen();
        } else {
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else {
                super.onBackPressedSupport();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        // Clearing the flag cancels the delayed portrait lock from cancelFullScreen once the
        // rotation has happened.
        clickCancelFullScreen=false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏：切换到全屏布局
            Log.i(TAG, "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            showLandPortUI(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖直：更新UI
            Log.i(TAG, "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            showLandPortUI(true);
            binding.linController.bringToFront();
            binding.linRecordtime.bringToFront();
        }
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        initRateUI();
    }

    protected void showLandPortUI(boolean isPort) {
        Log.e(TAG,"是否竖屏："+isPort);
        // Landscape fills the screen with the softMonitor container and the channel-1 pane. Mode 0
        // turns the channel-1 pane into a corner window sized as in changeWindows; modes 1 to 3
        // hide everything but the chosen view. Open popups are closed. Portrait rebuilds the
        // two-pane layout through initMonitorHeight.
        if (!isPort) {
            binding.setFullScreen(true);
            LinearLayout.LayoutParams cameraParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            cameraParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            cameraParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams liveContentParams = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
            liveContentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlMonitor1=(RelativeLayout.LayoutParams)binding.rlMonitor1.getLayoutParams();
            rlMonitor1.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            rlMonitor1.height=RelativeLayout.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            liveContent2Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContent2Params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            liveContent2Params.setMargins(0, 0, 0, 0);
            liveContent2Params.removeRule(RelativeLayout.BELOW);
            Log.i(TAG,"isShowFullScreen = "+isShowFullScreen);
            // In mode 0 the channel-1 pane becomes the small window; its size follows the same
            // third and quarter rules as changeWindows.
            if(isShowFullScreen==0){
                binding.linLiveContent2Configurable.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
                binding.setBallFullScreen(true);
                binding.setSmallWindowsbtn(true);
                RelativeLayout.LayoutParams smallWindowParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                smallWindowParams.width=ComponentManager.mHeight/3;
                smallWindowParams.height=ComponentManager.mWidth/3;
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                smallWindowParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if(EventReportUtils.getModel().equals("PFTM20")){
                    smallWindowParams.setMargins(ComponentManager.mHeight/3*2,10,0,ComponentManager.mWidth/4);
                }else{
                    smallWindowParams.setMargins(ComponentManager.mHeight/3*2,0,0,ComponentManager.mWidth/4);
                }
            }
            // Single-view modes hide the small-window button; modes 2 and 3 let the chosen
            // channel-1 view fill the screen and reset its matrix.
            if(isShowFullScreen!=0){
                binding.setSmallWindowsbtn(false);
                if(isShowFullScreen==1){
                    binding.setBallFullScreen(true);
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);

                }else{
                    binding.linLiveContent.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams smallWindowParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    smallWindowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    smallWindowParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    if(isShowFullScreen==2){
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor2.setSoftMonitorWidth(false);
                        binding.softMonitor2.resetMatrix();
                    }else{
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor3.setSoftMonitorWidth(false);
                        binding.softMonitor3.resetMatrix();
                    }
                }
            }
            if (selectMultiplyPopup != null){
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null){
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null){
                datePickerBottomPopup.dismiss();
            }

            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor2.setSoftMonitorWidth(true);
            binding.softMonitor3.setSoftMonitorWidth(true);
            binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
            binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        } else {
            initMonitorHeight();
        }
    }

    /**
     * 截图
     */
    private void capture() {
        // Needs write permission (request 100, which re-enters capture when answered) and a valid
        // storage card.
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        // Mode 1 captures channel 0 only; modes 2 and 3 capture the enlarged channel-1 view, using
        // a different flag set in landscape.
        if(isShowFullScreen==1){
            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
        }else{
            if (isGunShowFullScreen()) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    sendSnapshotGunCommand(gunSnapshotPath, true, false,false);
                } else {
                    sendSnapshotGunCommand(gunSnapshotPath, true, true,isShowFullScreen==2?true:false);
                }
                showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
            } else {
                // With the panes swapped, channel 0 is captured only when its pane is visible,
                // then both channel-1 snapshots; otherwise both channel-1 snapshots are taken when
                // their pane is visible, then channel 0.
                if(showCameraIsGun){
                    if(binding.linLiveContent.getVisibility()==View.VISIBLE){
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
                    }else{
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    }
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true,true,true);
                    sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true,true,false);
            }else{
                if(binding.linLiveContent2Configurable.getVisibility()==View.VISIBLE){
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true,true,true);
                    sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true,true,false);
                }
                    sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
            }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        // 100 re-runs capture after the permission answer and 101 re-runs videoClick.
        switch (requestCode) {
            case 100: {
                capture();
                break;
            }
            case 101: {
                videoClick(null);
                break;
            }
        }
    }

    /**
     * Captures channel 0; the two gun variants below capture channel 1, the longer one also
     * passing whether to show success and the isGun flag.
     */
    public void sendSnapshotCommand(String picturePath, boolean is_047) {
        P2pPlayHelper.snapshotCommand(mCamera, 0, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, false);
    }

    public void sendSnapshotGunCommand(String picturePath, boolean is_047) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, false);
    }

    public void sendSnapshotGunCommand(String picturePath, boolean is_047,boolean isShowSucc,boolean isGun) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, picturePath, GunBallSdPlaybackNewThreeActivity.this, is_047, this, isShowSucc, isGun, false);
    }

    /**
     * Broadcasts "changeMainBitmap" after a snapshot so other screens can reload the device
     * thumbnail.
     */
    @Override
    public void handleSnapShowSuccess() {
        Log.i(TAG, "发送广播，更新背景图片");
        if (mDeviceInfo == null) return;
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    /**
     * 录制
     *
     * @param view
     */
    public void videoClick(View view) {
        // Ignores rapid repeat clicks, needs write permission and refuses while paused. A second
        // press stops the running recording.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            return;
        }
        if (mPlaybackState == 2) {//暂停回放
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        if (mRecording) {
            initRecord(true);
        } else {
            // 开始录制
            if (binding.getIsEventListMode()) {
                // In list mode a recording needs more than 4 seconds left in the clip: duration 30
                // and 27 seconds played leave 3, which is refused.
                int totalTime = (int) mDuration - timeCount;
                Log.e(TAG, "录制时间过短:" + totalTime);
                if (totalTime <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2678));
                    return;
                }
            }
            // Starts only when PlayerUtil reports more than 300 available; sound is turned on
            // first unless already on or playing fast.
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound() && !isPlayBackFast) changeSoundVolume(false);
                startRecord();
            } else {
                ToastUtil.showToast("" + getText(R.string.language_code_2679).toString());
            }
        }
    }

    /**
     * 静音
     *
     * @param view
     */
    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    /**
     * 截图
     *
     * @param view
     */
    public void captureClick(View view) {
        capture();
    }

    /**
     * 设置界面旋转横竖（全屏）
     *
     * @param view
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Sensor rotation: portrait leaves full screen and landscape enters it at the angle the base
     * class passes.
     */
    @Override
    protected void screenChange(boolean portrait, int exGunStyle) {
        LogUtil.i(TAG, "横竖屏变化：" + portrait);
        if (portrait) {
            cancelFullScreen();
        } else {
            setFullScreen(exGunStyle);
        }
    }

    /**
     * Rotation follows the sensor only while the player is live-enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * 拉伸
     *
     * @param view
     */
    public void volumeClick(View view) {
        // Toggles the volume control only while live.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 多倍率  慢放   快放
     *
     * @param view
     */
    public void multipleClick(View view) {
        selectMultiply();
    }

    public void switchWindowsClick(View view){
        switchWindows();
    }
    /**
     * Hides or shows whichever pane is currently small: the softMonitor container when swapped,
     * otherwise the channel-1 pane.
     */
    private void switchWindows() {
        if(showCameraIsGun){
            if(isFenestruleStatus){
                binding.linLiveContent.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus=false;
            }else{
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus=true;
            }
        }else{
            if(isFenestruleStatus){
                binding.linLiveContent2Configurable.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus=false;
            }else{
                binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus=true;
            }
        }
    }

    /**
     * 查看消息列表界面
     *
     * @param view
     */
    public void messageClick(View view) {
        // Opens the message list with both the device UID and the full device info.
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 启动云录像列表界面
     *
     * @param view
     */
    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // Shows a waiting dialog and arms the record timeout. Mode 0 records both cameras and
        // passes 2 to recordResultDeal; mode 1 records only the ball view and modes 2 and 3 only
        // the gun view. At normal speed the two-pane case records with sound; fast playback
        // records without.
        Log.i(TAG,"isShowFullScreen = "+isShowFullScreen);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        if(isShowFullScreen==0){
            recordBall(!isPlayBackFast,recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(!isPlayBackFast,recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResultDeal(2);
            });
        }else if(isShowFullScreen==1){
            recordBall(true,recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }else{
            recordGun(true,recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResult();
            });
        }

    }

    /**
     * 停止录制
     */
    private void stopRecording(boolean showUi) {
        // Cancels a pending start message, stops each recorder that reported success, and reports
        // success if any of the three result flags is set, otherwise a failure toast.
        mLocalHandler.removeMessages(512);
        mRecording = false;
        if(recordBallSuccess){
            stopRecordBall();
        }
        if(recordGunSuccess){
        stopRecordGun();
        }
        if(recordBallResult||recordGun1Result||recordGun2Result){
        if(showUi){
            stopRecordShowToast();
        }else {
            ToastUtil.showToast(getString(R.string.language_code_2187));
        }
        }else{
            ToastUtil.showToast("" + getText(R.string.language_code_2842).toString());
        }
        // The timer thread is stopped and joined, so this call waits until the thread ends.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void initRecord(boolean showUi) {
        // Listening stops before recording so the two are released together.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(showUi);
        }
        binding.setRecording(false);
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * 修改监听
     */
    protected void changeSoundVolume(boolean showToast) {
        // Paused playback refuses the change with a toast; otherwise sound toggles, with a toast
        // only when showToast is true.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
            return;
        }
        if (binding.getIsOpenSound()) {
            if(showToast){
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if(showToast){
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera p2PCamera, int channel, boolean enable) {
        // Clears buffered audio on the channel before starting, and during playback (state 1) also
        // asks the device for sound with command 17. The 5 second overtime check is armed each
        // time.
        Log.i(TAG, "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        AVAPIs.avClientCleanAudioBuf(channel);
        p2PCamera.TK_startSoundToPhone(channel, enable);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5 * 1000);
        }
    }

    private void removeAudioOvertime() {
        // Removes the pending overtime check once audio is confirmed open.
        if (mAudioStartOvertime != null) {
            Log.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    protected void stopListening(int channel) {
        // Runs on the UI thread. During playback command 18 is sent and the device reply clears
        // the sound flag; otherwise the flag is cleared after one second.
        Log.i(TAG, "停止声音监听");
        runOnUiThread(() -> {
            Log.i(TAG, "停止监听");
            mCamera.TK_stopSoundToPhone(channel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000L);
            }
        });
    }

    @Override
    protected void onPause() {
        // Records that the first start has passed, stops recording and the list poller, leaves
        // single-view modes in portrait and clears the sleep timeout flag.
        Log.v(TAG, "---onPause");
        mIsInit = false;
        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (binding.getIsEventListMode()){
                if (mP2PHandler != null && endEventListPlay!= null){
                    mP2PHandler.removeCallbacks(endEventListPlay);
                }
            }
        }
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
        // The first resume after onCreate is skipped because initCamera already started video;
        // later resumes restart it when the card is usable. The sleep timer is armed each time.
        super.onResume();
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();
                livePlayClick(false, true);
            }
        }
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
        // First flow-card query plus a ten-minute repeat; CU devices need UID and ICCID, CT
        // devices need carrier "CT" as well.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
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

    /**
     * 是否有网跟没网
     *
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上，hasNetWork = " + event.isConnected);
        // Only on top: connecting re-runs onResume and losing the network runs onPause and then
        // setOffline directly.
        if (!AppUtil.isTopActivity(this)) return;
        netWorkIsTure = event.isConnected;
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }
    private void findDeviceAndCameraById() {
        // Replaces the intent copy with the matching entry in the main device list and picks the
        // P2P camera with the same UID, both compared without case; an empty UID leaves both
        // unchanged.
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;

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
        // "gotoAp" selects local monitoring; a missing device finishes the screen.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * Keeps the status manager and the binding's live flag in step.
     */
    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    /**
     * Shows the spinner and restarts the 25 second countdown; removing first keeps only one
     * timeout pending.
     */
    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        mPlayerLoadingView.bringToFront();
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Posted to the UI thread because it is reached from callbacks; isNeedShowShare controls
     * tvPlayBtn.
     */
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

    /**
     * 25000 ms; callers remove the previous timeout first so only one stays queued.
     */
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
     * Only for devices with an auth key; 25 seconds later it marks the timeout and sleeps the
     * screen if MQTT has already reported status 0.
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

    /**
     * Resets reconnect attempts, stops showing and stops both channels before going offline.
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
        // Also removes the wake progress tick so the bar stops.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }
    protected void handleGetPlaybackListMsg() {
        Log.i(TAG, "获取所有录像信息");
        // Removes duplicate 517 messages so repeated triggers lead to one query.
        mLocalHandler.removeMessages(517);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            // The phone clock is shifted into the device zone before the date is taken, so near
            // midnight the query uses the device's day.
            Date date = new Date(System.currentTimeMillis());
            date = CommonUtil.transformTime(date, TimeZone.getDefault(),
                    TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(date.getTime());
            searchDate = currentDate;
            long zeroTimestamp = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);
            Log.i(TAG, "currentDate = " + currentDate + "  time = " + zeroTimestamp + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);
            
            // One detection query per device type follows the segment query; the all-events entry
            // is not sent.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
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
        // Only on top and not within the click guard. When MQTT disconnects and the network check
        // returns 0 or 1, the camera is disconnected and onResume runs one second later.
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean isConnected = connectEvent.getStatus();
        Log.e(TAG, "connected = " + isConnected);
        if (!isConnected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);
            if (network == 0 || network == 1) {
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
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
        }
        binding.softMonitor.TK_deattachCamera();
        if (mCamera != null) {
            mCamera.TK_stopShow(1);
        }
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
             Log.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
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
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, intent);
                super.finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ruler timer, the PTZ executor and the gun2 timer, unregisters the camera
        // listener and clears both handlers; mP2PHandler becomes null so delayed tasks that check
        // it do nothing.
        timeRuleUtil.destroy();
        stopAddOrSubtract();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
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
    public void onSnapshotComplete(String snapPath, boolean showToast, File saveFile, boolean isMute, boolean isPlayback, boolean isDiff) {
        Log.i(TAG, "截图完成，snapshotPath = " + snapPath + " isUpdateAlbum = " + showToast);
        // A muted snapshot with showToast shows the dialog and adds the file to the album; without
        // showToast a muted one only refreshes the thumbnail.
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
        // Each PTZ arrow maps to a code from 501 to 504; the touch is always consumed.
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
        return true;
    }

    public void action(int command, MotionEvent event) {
        // Pressing starts the continuous move, and releasing or a cancelled touch stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse data) {
        // Zero remaining data on network type "2" stops video and shows the out-of-traffic view; a
        // non-zero reply while that view is showing hides it, restarts video and resumes polling.
        if (data != null && mDeviceInfo != null){
            if (data.getFlow_card_info() != null && data.getFlow_card_info().size()>0) {
                String rest_of_flow = ((QueryAliCardInfoResponse.FlowCardInfo) data.getFlow_card_info().get(0)).getFlow_info().getRest_of_flow();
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
        // Owners and local sessions query directly; shared devices query only with playback
        // permission, and without it nothing is requested.
        Log.i(TAG, "开始搜索回放文件，开始时间戳: " + queryTime + ", eventType: " + handleTime);
        if (mDeviceInfo != null) {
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
        // Clears segments and detection colours before the query because replies append to these
        // lists.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(action, queryTime, eventType);
    }

    /**
     * Empties the four detection lists and three ruler colour layers in both rulers.
     */
    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }

        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }

        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }

        if (mVehicleDetectionList != null) {
            mVehicleDetectionList.clear();
        }

        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();

        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();

        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();

    }

    @Override
    public void queryAliCardFail(String msg) {
        // The specific error string is sent to tokenErrorToLogin; other messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese bean) {
        // Zero usage on network type "2" stops video and shows the out-of-traffic view, removing
        // the repeat query; usage returning while that view is visible hides it, reconnects and
        // restarts polling.
        if (bean != null && mDeviceInfo != null) {

            if ("0".equals(bean.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(bean.getLeft_usage());
                onPause();
                setOffline();
                //停止P2P 显示流量不足
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                //存在流量包   移除定时
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE &&
                        !"0".equals(bean.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(bean.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    //连接设备
                    livePlayClick(false, true);
                    queryFlowPkg();
                }
            }
        }
    }

    private void startAVFilter() {
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", false);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", false);
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }

    }

    /**
     * 处理设备镜像翻转
     *
     * @param data
     */
    private void setDeviceOverturn(byte[] data) {
        // Only in local mode. Byte 4 is the flip flag, inverted for models where the device
        // reports it the other way; the monitor flips only if the device supports flipping and the
        // stored value is 1.
        if (mDeviceInfo.isLocalMode()) {
            boolean flipStatusIsOpposite = OldDeviceConfig.flipStatusIsOpposite(deviceModel);
            if (flipStatusIsOpposite) {
                /**
                 * 监听设备时 flip为0时 表示已翻转，取反赋值给 home界面缩略图
                 * */

                int value = data[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(value);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : value == 0 ? false : true);
            } else {
                int value = data[4] == 0 ? 0 : 1;
                mDeviceInfo.setFlipMirror(value);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) ? false : value == 0 ? false : true);

            }
        }
    }

    protected void handleNewDeviceTimezone(byte[] data) {
        // Layout: a 4-byte little-endian daylight flag, a 12-byte GMT string at offset 4 and a
        // 64-byte zone name at offset 16, 80 bytes in all. A shorter reply makes arraycopy throw
        // before any field changes, and the catch logs it; empty strings keep the previous zones.
        if (data != null && data.length > 0) {
            try {
                byte[] bytesdst_flag = new byte[4];
                byte[] bytesgmttime = new byte[12];
                byte[] bytestimezone = new byte[64];
                System.arraycopy(data, 0, bytesdst_flag, 0, 4);
                System.arraycopy(data, 4, bytesgmttime, 0, 12);
                System.arraycopy(data, 16, bytestimezone, 0, 64);
                final String timeZone = MainUtil.getString(bytestimezone);
                isDayLightTime = Packet.byteArrayToInt_Little(bytesdst_flag);
                final String gmttime = MainUtil.getString(bytesgmttime);
                if (!TextUtils.isEmpty(timeZone)) {
                    deviceTimeZone = timeZone;
                }
                if (!TextUtils.isEmpty(gmttime)) {
                    gmtTimeZone = gmttime;
                }

                // When the phone zone differs from the device zone, sdf switches to the device GMT
                // zone so the gun2 label shows device time.
                String sjTimeZone = TimeZone.getDefault().getID();
                if (!sjTimeZone.equals(deviceTimeZone)) {
                    TimeZone timeZoneNew = TimeZone.getTimeZone(gmtTimeZone);
                    sdf.setTimeZone(timeZoneNew);
                }
                Log.e(TAG, "设备时区--gmtTimeZone：" + gmtTimeZone + "  手机sjTimeZone:" + sjTimeZone + "  deviceTimeZone:" + deviceTimeZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent bean) {
        // A total capacity above 0 marks the card usable and clears not-detected.
        mIsSDCardReady = bean.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i(TAG, "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    /**
     * 处理SDK卡回调
     *
     * @param data
     */
    private void handleSDCardCallback(byte[] data) {
        // The first 16 bytes hold the model string used by setDeviceOverturn.
        try {
            byte[] bytes = new byte[16];
            System.arraycopy(data, 0, bytes, 0, 16);
            deviceModel = MainUtil.getString(bytes);
            Log.i(TAG, "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Byte 48 selects the status layout, 0 for the old one and 1 for the new; other values
            // leave the card flags unchanged, and a reply shorter than 49 bytes is caught.
            byte default_storage = data[48];
            if (default_storage == 0) { //老的内存卡状态
                oldSDCard(data);
            } else if (default_storage == 1) {  //新的内存卡方案
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A usable card hides the no-card view and, in local mode, queries recordings; otherwise a
        // status text is chosen, controls are hidden and video stops.
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            Log.i(TAG, "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            if (mDeviceInfo.isLocalMode()) {
                GunBallSdPlaybackNewThreeActivity.this.mLocalHandler.sendEmptyMessage(517);
            }
        } else {
            Log.e(TAG, "没有检测到SDK或SD卡异常");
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
        }
    }

    /**
     * 处理老内存卡问题
     *
     * @param data
     */
    private void oldSDCard(byte[] data) {
        try {
            // The int at offset 40 is the status: 0 means no card, -1 not ready, other values
            // ready.
            int status = P2PPacket.byteArrayToInt_Little(data, 40);
            int temprature = P2PPacket.byteArrayToInt_Little(data, 44);
            if (status == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error " + " SD卡设置（2002005）");
        }
    }

    /**
     * 新内存卡处理
     *
     * @param data
     */
    private void newSDCard(byte[] data) {
        try {
            byte bySdCardInfo = data[49];
            byte byHighSdCard = data[50];
            byte byExceptionReboot = data[51];
            if (bySdCardInfo == (byte) 0x00) {//有SD且状态正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x04) {//未插卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (bySdCardInfo == (byte) 0x02) {//坏卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x03) {//SD正在读写
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (bySdCardInfo == (byte) 0x01) {//不可用
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {//防止bySdCardInfo不在0 1  2 3  4  这几个值中（应该不会发生）
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error " + " SD卡设置（2002005）");
        }

    }

    private void showPlayUI() {
        // Starts the ruler schedule two seconds later, marks live, cancels the live timeout and
        // shows the player content.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
        }
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void getP2pData() {
        // Asks for time zone, SD-card state and flip; local mode also syncs the phone time.
        Log.e(TAG, "解码成功后获取p2p数据");
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int avIndex) {
        // Only channel 0's connection starts rendering.
        if (avIndex == 0) {
            //连接成功
            startShow();
        }
    }

    private void startShow() {
        // Channel 1 is attached to both softMonitor2 and softMonitor3, so the two views show the
        // same stream.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    /**
     * Same as startShow with the decoding mode chosen by the caller; the forced I-frame message
     * passes true.
     */
    private void startShow(boolean isHardDecode) {
        mCamera.TK_startShowWithYUV(0, isHardDecode, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, isHardDecode, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void stopShow() {
        // Stops every channel before detaching the three views.
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    public void showMediaController() {
        // Dragging is turned off for the small window while the controller shows; message 4627
        // hides it after 5 seconds, and a new show restarts that delay.
        if (showCameraIsGun) {
            binding.linLiveContent.setEnableDrag(false);
        } else {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        binding.setShowMediaController(true);
        // 4627: 隐藏播放控制栏
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        if (binding.getFullScreen()) {
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.imgPauseOrPlay.bringToFront();
        }
    }

    public void hideMediaController() {
        if (showCameraIsGun) {
            // Dragging returns only in full screen, and never for the channel-1 pane in modes 2
            // and 3.
            binding.linLiveContent.setEnableDrag(binding.getFullScreen());
        } else {
            if (isGunShowFullScreen()) {
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                binding.linLiveContent2Configurable.setEnableDrag(binding.getFullScreen());
            }
        }
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(4627);
    }

    /**
     * 处理设备返回的音频格式
     *
     * @param data
     */
    private void handleAudioOutputStream(byte[] data) {
        // The int at offset 4 is the device's audio format.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Only a positive format different from the current input codec is applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int inputCodecId = audioFormat;
            if (inputCodecId > 0) {
                mCamera.TK_setAudioInputCodecId(0, inputCodecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 返回码0：切换成功，其他返回码提示失败
     *
     * @param data
     */

    private void handleVideoDefinition(byte[] data) {
        // More than 3 bytes are needed to read the int result.
        if (data != null && data.length > 3) {
            int returnCode = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(returnCode);
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    private void audioVolumeCallback(Boolean bSpeakerable) {
        // Acts only on the first success while sound is off, removing the overtime check.
        if (bSpeakerable && !binding.getIsOpenSound()) {
            Log.e(TAG, "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        // Ignores updates for other devices.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        // Flip applies to softMonitor only.
        binding.softMonitor.setFlip(flip);
    }

    /**
     * 处理camera的一些回调
     *
     * @param data
     */
    private void handlePlaybackCallback(byte[] data) {
        // The int at offset 0 is the command and the one at offset 4 is the value, a channel for
        // command 16.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int result = P2PPacket.byteArrayToInt_Little(data, 4);
        Log.i(TAG, "command = " + command + ", avChannel = " + result);
        switch (command) {
            case 0: //暂停播放
                Log.i(TAG, "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                break;
            case 1://   回放停止
                Log.i(TAG, "回放停止");
                // A stop caused by finish posts finish again after 200 ms; otherwise the screen
                // returns to live video.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case 4://   二倍速
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsPlayBackFast(true);
                break;
            case 5: //正常速率
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsPlayBackFast(false);
                break;
            case 16: //播放
                Log.i(TAG, "回放播放");
                startShow(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                }
                // Command 16 restarts rendering with software-chosen decoding and then moves the
                // state through playbackStart.
                playbackStart(result);

                break;
            case 17://   开声音
                binding.setIsOpenSound(true);
                break;
            case 18://   关闭声音
                binding.setIsOpenSound(false);
                break;
            case 19://   快照
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            case 7://   播放结束
                Log.e(TAG, "播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                break;
            // 20 confirms a resume: play UI, state 1 and pause flag off.
            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(this.getString(R.string.language_code_1872));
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
            case 511:
                playbackEndToLiving();
                break;
            default:

                break;
        }
    }

    /**
     * Updates both speed labels; any speed other than 1 marks fast playback.
     */
    private void setMultiplySuccess(int speed) {
        binding.tvMultiple.setText("x" + speed);
        binding.tvMultipleLand.setText("x" + speed);
        binding.setIsPlayBackFast(speed != 1);
    }

    private void playbackStart(int channel) {
        // Only a start requested from state 0 (3) moves on, and only for channel 0 to 31; a paused
        // start toggles the state through setPlayPauseUI.
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.e(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i(TAG, "hwq 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        Log.i(TAG, "回放已停止,跳转到直播");
        // Resets to live: state 0, label X1, speed 1, a fresh recording query, recording stopped,
        // views detached and rendering restarted.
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
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        // Only two of the three readiness flags are cleared here.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow();
    }


    /**
     * 回放key
     */
    private void setPlayPauseUI() {
        // Toggles between 1 and 2; other states are unchanged.
        if (null == mCamera) {
            return;
        }
        if (mPlaybackState == 2) {
            mPlaybackState = 1;
        } else if (mPlaybackState == 1) {
            mPlaybackState = 2;
        }
    }

    private void handleRecordPlay(int channel) {
        Log.i(TAG, "handleRecordPlay");
        // Both branches set state 1; devices without shared live and playback channels also start
        // channel 1.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i(TAG, "直播和回放同一个通道");

            mPlaybackState = 1;

        } else {
            Log.e(TAG, "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }

    private void playbackEnd() {
        Log.i(TAG, "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {

        // Returns to live with the spinner, starts channel 0, marks live and restarts rendering.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
        startShow();
    }

    private void handleVideoEventList(byte[] data) {
        // Long replies are parsed on the handler; an empty reply redraws existing segments or
        // shows no-video.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (data != null && data.length > 16) {
            Log.i(TAG, "获取到录像事件时间数据");
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });

        } else {
            Log.i(TAG, "mPlaybackBeanList---时间段null:");
            // Existing segments are redrawn; with none, the rulers clear and the no-recordings
            // text appears.
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                binding.tvNoVideoTime.setText(R.string.language_code_1152);//无录像
                setNoTimeVideo(true);
            }
        }
    }

    /**
     * 解析SD卡录像数据
     */
    private void searchPlayBackVideo(byte[] data) {
        try {
            // Needs searchDate; each packet appends segments relative to the day's midnight in
            // seconds.
            if (!TextUtils.isEmpty(searchDate)) {
                long currentTimeSeconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, currentTimeSeconds);
                // Byte 9 equal to 1 marks the last packet; only then is the list sorted and drawn.
                if (data[9] == 1) {
                    Log.i(TAG, "mPlaybackBeanList " + "总文件大小:" + mPlaybackBeanList.size());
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


    /**
     * 更新回放UI
     */
    private void updatePlaybackVideoUI() {
        Log.i(TAG, "更新回放UI");
        int length = mPlaybackBeanList.size();
        // Joins segments split by at most 5 seconds: an end of 100 followed by a start of 104
        // gives a gap of 4, so the first end becomes 104. Gaps of 0 or over 5 are kept.
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                long gap = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (gap > 0 && gap <= 5) {
                    //5秒以内补上去,做连续查询
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + gap;
                }
            }
        }
        // The ruler moves to the last segment end, so the newest recording is in view.
        long endTimeSecond = 0;
        if (length > 0) {
            endTimeSecond = mPlaybackBeanList.get(length - 1).endTime;
        }

        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);


        long endTimeTruncated = (int) endTimeSecond;
        String timeHhmmss = TimeUtil.formatTimeHHmmss(endTimeTruncated);
        if (endTimeSecond > 0) {
            binding.tvScanTime.setText(timeHhmmss);
            binding.tvScanTimeLand.setText(timeHhmmss);
            //更新时间轴
            binding.timeRuleViewPort.setCurrentTime(endTimeTruncated);
            binding.timeRuleViewLand.setCurrentTime(endTimeTruncated);
        }
        // Outside list mode, playback starts at that end time, built from mDate plus the time text
        // and divided to seconds.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !binding.getIsEventListMode()) {
            long time = TimeUtil.stringToTimestamp(mDate + " " + timeHhmmss);
            Log.i(TAG,"time = "+time);
            startPlayback(time / 1000);
        }
    }

    /*事件列表*/
    private synchronized void handleDetectEvents(byte[] data) {
        // Synchronized. Each packet resets the filter to all events before the typed list is
        // updated.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mEnentType = GetEventType.allEventsCode;
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        Log.i(TAG, "data = " + new Gson().toJson(data));
        // Payloads of 20 bytes or more are parsed on the handler; shorter ones clear colours and
        // list.
        if (data != null && data.length >= 20) {
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchDate)) {
                                long currentTimeSeconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                // Byte 9 is the packet end flag, byte 11 the end of all packets
                                // and byte 16 the event type.
                                byte endFlag = data[9];
                                byte eventType = data[16];
                                byte allEnd = data[11];
                                Log.i(TAG, "事件类型 = " + eventType);
                                if (eventType == 6) {//红色报警
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i(TAG, "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mMobileDetectionList.size());
                                    // Red is drawn only after the final packet, then the list
                                    // rebuild is debounced by 2 seconds.
                                    if (allEnd == 1) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        Log.e(TAG, "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                                        //清除之前的，执行最后一次
                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }


                                    }
                                } else if (eventType == 8) {//绿色报警
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));

                                    Log.i(TAG, "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEnd == 1) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 1) {//橙色报警
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));

                                    Log.i(TAG, "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEnd == 1) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 2) {//深红报警
                                    mVehicleDetectionList = PlayerUtil.getDetectEventsList(mVehicleDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.i(TAG, "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mVehicleDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                    if (allEnd == 1) {
                                        // Vehicle events are drawn only when the filter is 2 or
                                        // all events.
                                        if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartDeepRedist = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                            binding.timeRuleViewPort.setTimePartDeepRedList(timePartDeepRedist);
                                            binding.timeRuleViewLand.setTimePartDeepRedList(timePartDeepRedist);
                                        }

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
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

            // Runs before the posted parser, so it sees the lists as they were before this packet.
            selectedCurrentEventAndPlay();
        } else {
            Log.e(TAG, "无侦测或声音数据,清除掉时间数据");
            // An empty reply clears colours and, in list mode, empties the list.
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

    /*清除播放器显示等.*/
    private void setNoTimeVideo(boolean noTimeVideo) {
        // No video: marks not live, stops listening, hides the spinner and cancels the timeout;
        // otherwise only flags are restored.
        if (noTimeVideo) {
            binding.setNoVideoTime(true);
            binding.tvNoVideoTime.bringToFront();
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }

    }

    private void enterPlayback(long time) {
        // Plays inside a segment at the given second of the day, or jumps to the next segment
        // start when the time falls in a gap.
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            int itemSize = mPlaybackBeanList.size();
            for (int i = 0; i < itemSize; i++) {
                PlaybackBean item = mPlaybackBeanList.get(i);
                if (item != null) {
                    if (time >= item.startTime && time < item.endTime) {//有数据
                        setNoTimeVideo(false);

                        long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;

                        startPlayback(startTime);
                        resetScalePanelOffset();

                        break;
                    }
                    int nextNo = i + 1;
                    int size = mPlaybackBeanList.size();
                    if (nextNo == size) {
                        nextNo = i;
                    }
                    PlaybackBean nextPlaybackItem = mPlaybackBeanList.get(nextNo);
                    // On the last segment the next item is the same one, so a time after its end
                    // matches no gap.
                    if (time > item.endTime && time < nextPlaybackItem.startTime) {//如果time在当前和下一个视频start之间，则滚动到下一个视频start位置
                        Log.e(TAG, "无数据提示111：");
                        setNoTimeVideo(false);
                        binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlaybackItem.startTime));
                        binding.timeRuleViewPort.setCurrentTime((int) nextPlaybackItem.startTime);
                        binding.timeRuleViewLand.setCurrentTime((int) nextPlaybackItem.startTime);

                        long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + nextPlaybackItem.startTime;
                        startPlayback(startTime);
                    }
                }
            }
        }
    }

    private void startPlayback(long time) {
        // From state 0 it requests start (16), stops listening and rendering, and waits for the
        // device; otherwise it seeks with command 6, restarts rendering and reopens sound after
        // one second.
        Log.e(TAG, "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        setupLoadingWidget();
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            stopListening(0);
            sendPlaybackCommand(16);
            stopShow();
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mCamera.TK_stopShow();
            mCamera.TK_startShowWithYUV(0, false, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, false, isRunSoft, false);
            sendPlaybackCommand(6);

            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI();
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        Log.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        if (!binding.getNoVideoTime()) {
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void sendPlaybackCommand(int commandType) {
        // Channel 0 carries the command; devices sharing live and playback channels use 66332 and
        // others 66330, each with the command type and startTimeMillis.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(commandType, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(commandType, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    private void resetScalePanelOffset() {
        // Copies the visible ruler's position to the hidden one.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 with RESULT_CANCELED closes this screen. RESULT_OK with data
        // applies the returned device info.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            // Returning from the purchase page re-queries data only while the out-of-traffic view
            // shows.
            Log.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null &&
                                !TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo info) {
        // Ignores null. Local mode on that platform asks the device for flip; otherwise the stored
        // flip is applied.
        if (info == null) {
            return;
        }
        this.mDeviceInfo = info;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // 判断设备是否支持翻转
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) { // 局域网模式且为 Belvirex 平台时向设备查询翻转状态
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    void selectMultiply() {
        // Each popup is built once with the device's supported speeds; the landscape one anchors
        // to the decor view.
        List<Integer> list = PlayerUtil.toMultiples(DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo));

        if (!binding.getFullScreen()) {

            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, list);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiply);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiply);
                });
            }

            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }


    }

    private void setMultiply(int multiply) {
        // Speed 1 sends 5; 4 sends 22 and 16 sends 23 after stopping listening. Other values send
        // nothing but still update curMultiply.
        if (multiply == curMultiply) {
            return;
        }
        Log.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(0);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int mPlayBackEnentType) {
        // Each type gets its own icon and stroke colour; unknown types keep the current look.
        switch (mPlayBackEnentType) {
            // 人形事件
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            // 车辆事件
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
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

    private void setGun2Time() {
        // Every second, off the main thread: with a frame time and live status the label update is
        // posted to the handler, otherwise the label is cleared.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null) {
                                binding.tvGun2Time.setText("");
                            }
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    private void initTimeRuleUtil() {
        // The ruler timer is always built, but the next-clip helper and schedule only with
        // time-cursor support.
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);
                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;
                startPlayback(startTime);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Follows the stream only while playing back with a frame time inside the day:
                // time between 0 and 86400.
                if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long date = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long time = gun2time - date;
                    if (time < 24 * 3600 && time > 0) {
                        // After a drag, following resumes only once ruler and stream are within 5
                        // seconds: ruler 3600, stream 3598 gives 2.
                        if (isFirst) {
                            int currentTime = binding.timeRuleViewPort.getCurrentTime();
                            if (Math.abs(currentTime - time) < 5) {
                                updateTimeRuleView(time);
                                isFirst = false;
                            }
                        } else {
                            updateTimeRuleView(time);
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            // With a type filter, the helper checks whether the clip ended and the
                            // next should start.
                            mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                        }
                    }
                }
            }
        });
    }

    private void setNoEventVideo(boolean noVideo) {
        // No video stops audio, pauses the ruler and, if playing, presses pause.
        if (noVideo) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            // Resuming restarts the ruler and, in playback, looks for the next playable clip.
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                startListening(mCamera, 0, false);
                //从当前时间继续寻找可播放的视频
                playCurrentEventSelectedNext();
            }
        }
    }

    //移动或人形侦测或啼哭侦测回放结束后，从回放末尾继续拖动，去寻找当前类型最近的视频进行播放
    private void playCurrentEventSelectedNext() {
        // All events: past the last segment end shows no video; paused playback is resumed.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        //是全部事件
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(mCamera, 0, false);
            }
            return;
        }

        //移动或人形侦测或啼哭侦测回放
        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();

        if (mPlayNextVideoHelper != null)
            mPlayNextVideoHelper.onEventChange(list, currentTime);


        // A time past the last event end shows no video.
        if (currentTime >= list.get(list.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }

        boolean canPlay = false;

        int listLength = list.size();
        int index = 0;
        // Picks the first clip that contains or follows the time; a time inside a gap moves to the
        // next start.
        for (AlarmRecordTimeBean item : list) {
            if (item != null) {
                if (currentTime < item.startTime) {
                    currentTime = item.startTime;
                    canPlay = true;
                    break;
                } else if (currentTime < item.endTime) {
                    canPlay = true;
                    break;
                }
                int nextNo = index + 1;
                if (nextNo >= listLength) {
                    nextNo = listLength - 1;
                }
                AlarmRecordTimeBean nextItem = list.get(nextNo);
                if (currentTime > item.endTime && currentTime < nextItem.startTime) {
                    currentTime = nextItem.startTime;
                    canPlay = true;
                    break;
                }
            }
            index++;
        }

        if (canPlay) {
            updateTimeRuleView(currentTime);
            long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTime;
            startPlayback(startTime);
        }
    }

    private long getEndTime() {
        // Returns the last segment or event end, 0 when empty.
        if (mEnentType == GetEventType.allEventsCode) {//是全部事件
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean item = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (item != null) return item.endTime;
            }
        } else {//移动或人形侦测或啼哭侦测回放
            List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
            if (list != null && !list.isEmpty()) {
                AlarmRecordTimeBean item = list.get(list.size() - 1);
                if (item != null) return item.getEndTime();
            }
        }
        return 0;
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> list;
        // Unknown filter values use mAllEventList.
        switch (mEnentType) {
            case 6:
                list = mMobileDetectionList;
                break;
            case 1:
                list = mHumanFormDetectionList;
                break;
            case 2:
                list = mVehicleDetectionList;
                break;
            case 8:
                list = mSoundDetectionList;
                break;
            default:
                list = mAllEventList;
                break;
        }
        return list;
    }

    private void playback(long time) {
        // A time of 0 counts as no recording.
        if (time > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(time);
            long beginTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;
            startPlayback(beginTime);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }

    }

    private void seekTime(long seekTime) {
        // All events seek across segments; a type filter also tells the helper about the seek.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, seekTime));
        } else {
            // 事件视频回放处理
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, seekTime);
            }
            playback(TimeRuleUtil.seekOrNext(currentSelectedEventList, seekTime));
        }
    }

    private void selectedCurrentEventAndPlay() {
        // Redraws the ruler and list for the current filter, then in playback shows no video when
        // nothing ends.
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
            // 没有结束时间表示没有事件录像
            setNoEventVideo(getEndTime() == 0L);
        }
    }

    private void updateTimeRuleView(long time) {
        // Updates both time texts and both rulers together.
        String format = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(format);
        binding.tvScanTimeLand.setText(format);

        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }


    private void getEventList() {

        // Event-list mode needs time-cursor and end-time support; otherwise the switch is hidden.
        binding.setHasData(false);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) { //判断是否支持时间列表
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

        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // 标题占满一行，条目占一格
                switch (sitesAdapter.getItemViewType(position)) {
                    // Type 0 headers span all four columns and type 1 items one.
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                }
                return -1;
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after 4000 ms while the day's queries are resent.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                            mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, long currentTime, long endTime, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }

                // Times are seconds of the day; adding the day's midnight gives absolute start and
                // end.
                mCurrentTime = currentTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                Log.e(TAG, "点击事件：" + currentTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTime;
                startEventLiseTime = startTime;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;

                startPlayback(startTime);

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(currentTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                binding.ivReplay.setVisibility(View.GONE);
                mVideoContent=videoContent;

                timeCount = 0;
                // The poller restarts one second after the clip starts.
                if (mP2PHandler != null && endEventListPlay != null) {
                    //开启下一次播放
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    mP2PHandler.postDelayed(endEventListPlay, 1000);
                }
            }

            @Override
            public void onIsSelect() {

            }
        });

        // Switching hides the replay icon and controller and redraws the ruler or list.
        binding.tvModeSwitch.setOnClickListener(view -> {

            if (binding.getIsEventListMode()) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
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

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());


                // Seeks to clip start plus the bar position and restarts the poller at once.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.ivReplay.setVisibility(View.GONE);
                sitesAdapter.setPosition(mVideoContent,false);
                
                gun2time = 0;
                timeCount = seekBar.getProgress();
                Log.e(TAG,"拖动--timeCount:"+timeCount);
                if (mP2PHandler != null && endEventListPlay != null) {
                    //开启下一次播放
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    mP2PHandler.postDelayed(endEventListPlay, 0);
                }


            }
        });

        // Replays from the clip start and resets the bar to 0.
        binding.ivReplay.setOnClickListener(v -> {

            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mVideoContent,false);
            gun2time = 0;

            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            if (mP2PHandler != null && endEventListPlay != null) {
                //开启下一次播放
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }


        });
    }

    /**
     * 事件列表过滤
     */
    private void EventLlistFiltering() {
        // Only in list mode; all events merge the four lists and a type shows its own list.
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
                for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            } else {
                if (mEnentType == 6) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mMobileDetectionList);
                } else if (mEnentType == 8) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mSoundDetectionList);
                } else if (mEnentType == 1) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mHumanFormDetectionList);
                } else if (mEnentType == 2) {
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
     * 时间轴过滤
     */
    private void TimeAxisFiltering() {
        // Skipped in list mode. All events redraw four colours; a type draws its colour and clears
        // the others.
        if (binding.getIsEventListMode()) {
            return;
        }

        if (mEnentType == GetEventType.allEventsCode) {
            if (null != mPlaybackBeanList && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            }
            if (null != mMobileDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
            }
            if (null != mSoundDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
            }
            if (null != mHumanFormDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
            }
            if (null != mVehicleDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
            }
        } else if (mEnentType == 6) {
            if (null != mMobileDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                Log.i(TAG,"移动侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
            }
        } else if (mEnentType == 8) {
            if (null != mSoundDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                Log.i(TAG,"声音侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
            }
        } else if (mEnentType == 1) {
            if (null != mHumanFormDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                Log.i(TAG,"人形侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
            }
        } else if (mEnentType == 2) {
            if (null != mVehicleDetectionList) {
                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                LogUtil.i(TAG,"车型侦测事件录像 size = " + timePartRedList.size());
                binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);

                binding.timeRuleViewPort.clearTimeGreenPartLists();
                binding.timeRuleViewLand.clearTimeGreenPartLists();
                binding.timeRuleViewPort.clearTimeOrangePartLists();
                binding.timeRuleViewLand.clearTimeOrangePartLists();
                binding.timeRuleViewPort.clearTimeGunRedPartLists();
                binding.timeRuleViewLand.clearTimeGunRedPartLists();
            }
        }

    }

    /**
     * @param isEventMode true 显示事件列表图标，false 显示时间轴图标
     */
    private void setModeSwitchDrawable(boolean isEventMode) {
        // Shows the list icon or the time-axis icon, bounded to its natural size.
        Drawable drawable = null;
        if (isEventMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 事件列表暂停
     */
    private void eventListPause() {
        // Needs a network; stops recording, fills the bar and in state 1 pauses and shows replay.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        Log.e(TAG, "停止--mPlaybackState：" + mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.ivReplay.setVisibility(View.VISIBLE);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPosition(mVideoContent,true);
        }
    }

    /**
     * Hides the play button and shows offline with its time.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * 显示设备离线时间，无离线时间时显示默认文案
     */
    private void setOfflineTime() {
        // The stored offline time is parsed and formatted; a parse failure keeps the previous
        // text.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(
                        Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    private void updateQualityUi(int quality) {
    }

    /**
     * Static with a weak reference so queued messages do not keep the screen alive.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            // Every message reads channel, payload and listen result from its bundle.
            int avChannel = bundle.getInt("avChannel");
            byte[] byteArray = bundle.getByteArray("data");
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1:
                    Log.i(activity.TAG, "P2P连接中...");
                    break;
                case 2:
                    Log.e(activity.TAG, "设置在线了...,avChannel = " + avChannel);
                    // Online on channel 1 queries recordings and device data.
                    if (avChannel == 1) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    break;
                case 3:
                    Log.e(activity.TAG, "P2P连接断开了");
                    break;
                case 6:
                    // 6 falls through to the offline handling of 4 and 8.
                    Log.e(activity.TAG, "超时 :data = " + msg.what);
                case 4:
                case 8://连接设备不在线...
                    Log.e(activity.TAG, "设备离线 :data = " + msg.what);
                    // Owners with an auth key skip reconnecting, as does a visible offline view.
                    if (!TextUtils.isEmpty(activity.authKey)
                            && activity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    if (activity.binding.linOffLine.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    activity.reconnect();
                    break;
                case 101://解码成功回调
                    // A decoded frame resets retries, requests audio and quality, shows video and
                    // in playback opens sound.
                    if (activity.mDeviceInfo == null) return;
                    activity.retryCount = 0;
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
                    Log.i(activity.TAG, "解码成功回调");
                    if (activity.mVideoType == PlayerStatus.VideoType.PLAYBACK
                            && !activity.binding.getIsOpenSound()
                            && null != activity.mP2PHandler) {
                        activity.changeSoundVolume(true);
                    }
                    break;
                case 262292: {
                    // Byte 0 equal to 0 means sleep; execution then falls through into case 5.
                    byte state = byteArray[0];
                    Log.e(activity.TAG, "p2p通知设备状态  休眠：" + state);
                    if (state == 0x00) {
                        activity.setSleep();
                    }
                }
                case 5:
                    Log.e(activity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;

                case 66339: {
                    // Byte 4 carries quality.
                    activity.curQuality = byteArray[4];
                    //刷新状态
                    activity.updateQualityUi(activity.curQuality);
                    break;
                }

                case 66337: {
                    Log.i(activity.TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(byteArray);
                    break;
                }

                case 66419:
                    activity.setDeviceOverturn(byteArray);
                    break;
                case 66353:

                    Log.i(activity.TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(byteArray);
                    break;

                // Recording and detection replies are ignored without a usable card.
                case 66329:
                    Log.i(activity.TAG, "获取到录像事件时间戳列表--66329");
                    if (activity.mIsSDCardNotDetected) {
                        break;
                    }
                    if (!activity.mIsSDCardReady) {
                        break;
                    }
                    activity.handleVideoEventList(byteArray);
                    break;
                case 805306374:
                    Log.i(activity.TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (activity.mIsSDCardNotDetected) {
                        break;
                    }
                    if (!activity.mIsSDCardReady) {
                        break;
                    }
                    activity.handleDetectEvents(byteArray);
                    break;

                // Only channel 0 playback replies are handled.
                case 66331:
                case 66333:
                    Log.i(activity.TAG, "收到回放回调结果... avChannel = " + avChannel);
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(byteArray);
                    }
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;

                case 95:
                    Log.e(activity.TAG, "TK_start() 连接成功了, avChannel = " + avChannel);
                    activity.handleConnected(avChannel);
                    break;
                case 5025:
                    //获取设备时区回调
                    Log.i(activity.TAG, "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 5043:
                    //获取设备时区回调--新
                    Log.i(activity.TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(byteArray);
                    break;
                case 66073:
                    //保存会话 ID
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(byteArray, 0);
                    break;

                case 811:
                    //接收音频输出流数据
                    activity.handleAudioOutputStream(byteArray);
                    break;
                // A forced I-frame restarts rendering with true as the decoding flag.
                case 805306376: {
                    Log.d("helloTAG", "强制I帧：");
                    activity.startShow(true);

                    break;
                }
                // Applies the listening result.
                case 96:
                    //回调声音监听/调节结果
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                // Offline: stop video, cancel timeout, show offline view.
                case -90:
                    //离线回调
                    activity.setOffline();

                    //离线回调后，先停止倒计时。
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();

                    break;
                default:
                    break;
            }
        }
    }
}
