/*
 * Runs live preview of one camera whose channel 0 feeds softMonitor and whose channel 1 feeds both
 * softMonitor2 and softMonitor3, and can switch to a four-cell grid of cameras. onCreate sets up
 * the handler, views, device data and listeners, and initCamera then calls livePlayClick, which
 * either starts showing on an already open session or reconnects. SDK callbacks arrive as messages
 * on P2PHandler. Message 101, sent by showSoftMonitorView once all three monitors report ready,
 * puts the page into the live state and queries device settings. Status, power and preset events
 * reach the page through EventBus subscribers on the main thread. Cleanup runs once, from onPause
 * while finishing or from onDestroy, and the isDestroyed field guards it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import java.util.ArrayList;
import java.util.Date;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessageGuideView;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.tutk.IOTC.IOTCAPIs;
import com.warkiz.widget.IndicatorSeekBar;
import android.graphics.Bitmap;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import android.content.Intent;
import android.content.res.Configuration;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.graphics.drawable.Drawable;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import android.net.ConnectivityManager;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.Packet;
import java.io.File;
import java.util.TimeZone;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * onSnapshotComplete is the CameraListener2 callback handled here. onTouch serves the four PTZ
 * arrow images. The two flow-card view interfaces let the presenters created in initView report
 * back through querySuccess, queryFail, queryAliCardSuccess and queryAliCardFail.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Log tag. It is also the key given to CustomGuideView, so the guide overlay is recorded as
     * shown for this screen.
     */
    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    /******** 权限相关定义参数--仅操作UI--------- */
    protected boolean sharedDeviceCanVoiceIntercom;

    /**
     * These values equal the request codes handled in onRequestPermissionsResult: 100 retries
     * capture, 101 retries videoClick and 102 retries presetClick.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Set to true by initSharePermission when another user's device grants playback.
     * setShareAccountUI hides the card playback entry while it is false.
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    private final int presetPermissionInt = 102;
    /**
     * Set by initSharePermission from the control permission. For shared devices,
     * setShareAccountUI shows PTZ only when this is true and the device supports wheel control.
     */
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Both presenters are created in initView with this activity as their view, so their results
     * come back to the query callbacks at the end of the class.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Current stream quality code: 1, 2, 3 or 6. Device reply 66339 sets it, and so does
     * handlerPreview after a successful set. The quality popups preselect it, and setCameraQuality
     * ignores a choice equal to it.
     */
    private int curQuality = 3;
    /**
     * Created by initPtz only after clBottom has been measured, so it is null before the first
     * layout pass. onConfigurationChanged checks for null before dismissing it.
     */
    private SteerWheelPop steerWheelPop;
    /**
     * Built in initData from mDeviceInfo. setFullScreen, softMonitorClick, presetClick and
     * tearDown call it directly, so initData must have run with a non-null device first.
     */
    PresetFunction mPresetFunction;
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;
    private int mRecordMun;
    /**
     * Read from the intent extra isBindDevice and passed to PlayDialogHelper.PopUpFrame.
     */
    private boolean isBindDevice = false;

    /**
     * True while full-duplex talk is open. When this, recording or sound is active, grid clicks
     * wait 1000 ms and cancelFullScreenPre waits 600 ms before switching views.
     */
    private boolean mSpeaking = false;

    /**
     * Set from the intent extra gotoAp. When true, connect logs in as user, authKey stays empty,
     * and the message and cloud entries are hidden.
     */
    private boolean isLocalMonitor = false;
 //是否是局域网
    private int mTmpDefinition = 1;

    /**
     * Set by message 512 when recording starts and cleared in stopRecording. initRecord reads it
     * to decide whether to stop a recording.
     */
    protected boolean mRecording = false;
    private long recordingTime = 30000000L;
    /**
     * Set from the intent extra isOnTouchCall. While true, the first decode-success message forces
     * full-duplex talk and opens sound and talk without toasts. stopSpeaking or a denied audio
     * permission clears it and restores isTalkSimplex from the device config.
     */
    private boolean isOnTouchCall = true;

    /**
     * True for devices that talk one way at a time. voiceIntercomTouchListener then handles
     * press-to-talk, and startSpeaking returns at once. When false, the click toggle in
     * voiceIntercom handles talk.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Repeats one PTZ direction message. Each updateAddOrSubtract call replaces it, and
     * stopAddOrSubtract shuts it down.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Height of one 16:9 view, set in initView to screen width times 0.5625. A 1080 px wide screen
     * gives 607. Portrait layouts give the top view this height and the lower block (int)(0.83 ×
     * playerHeight), which is 503 here.
     */
    private int playerHeight = 220;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    /**
     * True only until the first onResume or onPause. It stops the first onResume from calling
     * livePlayClick again, because initCamera already started playback in onCreate.
     */
    private boolean mIsInit = true;

    /**
     * Taken from P2pPlayHelper.isRunSoft() in initCamera and passed to every TK_startShow call.
     */
    private boolean isRunSoft = false;

    /**
     * Devices offered by the title drop-down. initData(true) fills it once, and itemCheckPos
     * indexes into it.
     */
    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    /**
     * Space left below the player for the preset popup: screen height minus playerHeight, the
     * title height and the status bar height. For 2400, 607, 150 and 80 px that is 1563. The 1000
     * default applies until the title has been laid out.
     */
    private int presetHeight = 1000;
    /**
     * Last known microphone and speaker volumes. Each seek bar sends its new value together with
     * the other cached value, so both must stay current. Reply 805306380 refreshes them.
     */
    private int aiVolume;
    private int aoVolume;
    /**
     * Set when the page returns from SD card playback (request 6).
     */
    private boolean isCardBackShow = false;

    /**
     * Chooses which landscape container is the large one. When false, linLiveContent2 floats as
     * the small window. When true, rlMonitor1 is the small one. changeWindows flips it and
     * initMonitorHeight resets it to false.
     */
    private boolean showCameraIsGun = false;


    /**
     * Portrait single-view mode. 0 shows all three views, 1 shows only softMonitor, 2 only
     * softMonitor2 and 3 only softMonitor3. The monitors' double-click handlers set it, and
     * returnBackUi and initMonitorHeight reset it to 0. The back button, capture and startRecord
     * branch on it.
     */
    private int isShowFullScreen = 0;
    /**
     * The three guide overlays are chained: confirming the first shows the second, and confirming
     * the second shows the third. onConfigurationChanged hides all three in landscape.
     */
    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;
 //是否是全屏状态

    private boolean isFenestruleStatus = true;

    /**
     * Formats the channel-1 time overlay. handleNewDeviceTimezone moves it to the device GMT zone
     * when the phone's zone id differs from the device zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Calendar mCalendar;
    /**
     * initTime starts these from MainUtil and the device record, falling back to the phone zone. A
     * non-empty value from the device time zone reply overwrites them.
     */
    private String gmtTimeZone;
    private String deviceTimeZone;

    /**
     * Read little-endian from the first four bytes of the time zone reply.
     */
    private int isDayLightTime = 0;
    /**
     * Sends commands for the camera that was current when initData ran.
     */
    private P2PCommander mP2PCommander;
    /**
     * Receives the SDK callbacks posted by SimpleIRegisterIOTCListener and most of the delayed
     * work. tearDown clears it and sets it to null, so most posts check it first.
     */
    private Handler mP2PHandler;

    /**
     * Set to true 25 s after startLiveTimeOut. While it is true, a status event of 0 switches to
     * the sleep UI. onPause clears it.
     */
    private boolean isTomeout = false;

    /**
     * Makes setPowerUI show at most one low-battery dialog while this activity lives.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Unattended stop, posted by delayUnattendedDialog 15 minutes after live video starts. It
     * stops recording, sound and talk, stops showing and detaches all three monitors. It then
     * shows a dialog whose OK button restarts playback through livePlayClick(true).
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "时间到了");
            if (mCamera != null) {
                stopAllEvent();
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
        }
    };
 //重连次数

    Runnable tryConnectRunnable = new Runnable() {
        // Runs 10 s after livePlayClick posts startShow. If live is still off and the loading view
        // still shows, the connection is rebuilt: after 2 s if the session still reports
        // connected, at once otherwise. Decode success removes it through removeTryConnect.
        @Override
        public void run() {
            if (isDestroyed()) return;
            Log.i(TAG, "isSessionConnected = " + mCamera.TK_isSessionConnected());
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                if (mCamera.TK_isSessionConnected()) {
                    mP2PHandler.postDelayed(() -> connect(), 2000);
                } else {
                    connect();
                }
            }
        }
    };

    /**
     * Last device_status from StatusManagerEvent, -1 until the first event. 1 restarts live, 0
     * leads to the sleep UI once the timeout has passed, and any other value shows offline. The
     * check posted by startLiveTimeOut reads it 25 s later.
     */
    int status = -1;

    /**
     * Counts reconnect attempts, and reconnect gives up after 2. Message 101 and setTimeout reset
     * it to 0.
     */
    private int retryCount = 0;

    /**
     * One-decimal scale format. A scale of 2.34 becomes "2.3" and 1.04 becomes "1.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * Kept so showExpiredCloudStorageDialog does not open a second dialog while one is showing.
     */
    ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * When true, the next time all three monitors report ready, showSoftMonitorView clears the
     * ready flags and returns without sending message 101.
     */
    private boolean isChangeWindow;

    /**
     * Scale listener for softMonitor. It shows the scale as text such as X2.3 and cancels any
     * pending hide. Only a value that formats as 1.0 schedules message 123, which clears the label
     * after 4 s.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(v);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0"))
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
            }
        }
    };
    /**
     * Created in initView and added to cameraLayout. Its visibility also serves as the "still
     * loading" test in tryConnectRunnable and in the status event handler.
     */
    private PlayLoadingView mPlayerLoadingView;

    /**
     * Same behaviour as the first listener, for softMonitor2, using message 124 and tvRate2.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(v);
            binding.tvRate2.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (s.equals("1.0"))
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
            }
        }
    };

    /**
     * Same behaviour as the first listener, for softMonitor3, using message 125 and tvRate3.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(v);
            binding.tvRate3.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (s.equals("1.0"))
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
            }
        }
    };
    /**
     * Supplies the random steps of the fake wake progress.
     */
    Random random = new Random();
    /**
     * Battery capacity text from the device properties. When it and authKey are both non-empty,
     * the battery UI is shown and message 101 requests power through getMqttPower.
     */
    String capacity;
    /**
     * Covers the video when the data card has run out. livePlayClick shows it and returns when
     * DeviceConfig.is4GDataRunsOut is true. The flow-card callbacks hide it once the balance is no
     * longer zero.
     */
    private OutOfTrafficView outOfTrafficView;


    SpeakDialog speakDialog;
    /**
     * Grid cell chosen by a single click, with fourSinglePos as its index. Clicking another cell
     * first stops recording, sound and talk on the old camera.
     */
    FourCameraBean singleFourCameraBean;
    int fourSinglePos;
    private UERefresher mUERefresher;
    private StatusManager mStatusManager;
    /**
     * Index of the current device in switchNewDeviceInfo. initData(true) finds it by matching the
     * end of the UID, and picking a device in the drop-down updates it.
     */
    private int itemCheckPos;
    /**
     * Fake wake progress. The wake button resets it to 1 and wakeRunnable advances it.
     */
    int progress = 1;

    private boolean isPullDown = false;
    /**
     * Set by cancelFullScreen and cleared by onConfigurationChanged. If no configuration change
     * has arrived within 400 ms, the posted check forces SCREEN_ORIENTATION_PORTRAIT.
     */
    private boolean clickCancelFullScreen = false;
    /**
     * True while an overexposure banner is up. Entering full screen hides the banners, and leaving
     * full screen shows them again while these flags stay true.
     */
    boolean showOverexposure;
    boolean showOverexposureGun;

    /**
     * Adds 0 to 5 every 500 ms and stops at 99, so it never reaches 100 by itself. Starting from 1
     * it averages about 40 ticks, roughly 20 s. hideSleepStateUI removes it.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int num = random.nextInt(6);
            progress += num;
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
     * True while press-to-talk is held on a simplex device. It blocks full screen and rotation
     * through setFullScreen and isCanScreenChanged. It also tells ACTION_UP that a talk session
     * has to be closed.
     */
    boolean isSpeakC9E = false;
    private int fourAvChannel;
    /**
     * For non-local S6 devices these are the first eight characters of the device password;
     * otherwise empty. When empty, the battery UI, the status-event handling and startLiveTimeOut
     * are all skipped.
     */
    private String authKey;
    private String mDevUID;
    /**
     * Passes SDK callbacks to mP2PHandler. It is registered on whichever camera is current, and
     * unregistered when onPause or the grid takes that camera out of use.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private int mSystemUiVisibilityPortrait;
    /**
     * Thread that posts message 518 with the elapsed time text. It starts on message 512 and is
     * joined in stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Portrait and landscape quality popups, created lazily. Each is dismissed when the
     * orientation switches away from its layout.
     */
    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    /**
     * Ticks every second from setGun2Time to refresh the channel-1 time. tearDown cancels it.
     */
    private Timer timer;
    /**
     * Press-to-talk for simplex devices. For other devices it returns false, so the click
     * listeners from setVoiceIntercom still fire and toggle talk. For simplex devices it returns
     * true, which consumes the gesture so those click listeners are not reached.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last release is refused. For example, a release at
                // time t and a press at t+1000 only shows the toast.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }
                // If the permission check fails nothing starts and isSpeakC9E stays false, so the
                // matching ACTION_UP only dismisses the dialog.
                if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                        getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    // On a simplex device, phone playback pauses while talking and resumes on
                    // ACTION_UP through TK_startSoundToPhone.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(0);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mCamera.TK_startSoundToDevice(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (null != speakDialog && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_startSoundToPhone(0, true);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                }
            }
            return true;
        }
    };

    /**
     * Posted 5 s after startListening. If audioVolumeCallback has not flagged sound as open by
     * then, listening is stopped.
     */
    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    /**
     * Presets from the last GetPresetPositionResponseEvent, with an entry of id -1 named add at
     * index 0. cruiseSetClick uses mPresetFunction's list instead when it has one.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * A single instance so setPreviewDefinition can remove a pending restart before posting a new
     * one. Several quick quality changes then restart the stream once, 500 ms after the last
     * change.
     */
    private final Runnable changeQualityRunnable = GunBallCameraPlayerNewThreeActivity.this::startShow;

    /**
     * Counter passed to queryFlowPkgPresenter. initData resets it to 0, and each query for a
     * device that passes DeviceConfig.isCUQueryFlowPkg increments it.
     */
    int times = 0;

    /**
     * Ten-minute balance poll, first scheduled by queryFlowPkg. Devices that pass
     * DeviceConfig.isCUQueryFlowPkg go to queryFlowPkgPresenter, and CT devices go to
     * queryAliCardInfoPresenter. Each branch queries only for network type "2" with a UID, an
     * ICCID and a balance not already zero, but reschedules itself either way. A device in neither
     * branch ends the poll.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The zero test differs by branch: "0" here and "0.0" in the CT branch. These
                    // are the values the matching success handler stores into leftUsage.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 600000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 600000);
                    }
                }
            }
        }
    };
    /**
     * Posted 25 s after startLivingCountDown. If message 101 has not removed it by then,
     * setTimeout stops both channels and shows the offline UI.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    /**
     * Audio codec id reported in message 811, read little-endian from bytes 4 to 7.
     * initAudioFormat sets it on the camera when it is positive and differs from the current id.
     */
    public int audioFormat;

    /**
     * Main-thread handler for the recording UI (512, 518) and the scale-label hides (123 to 125).
     * The unattended runnable and the reconnect delay are also posted on it.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 512 means recording has started. Any running time thread is stopped before a new
                // one starts, sound is opened if it was muted, and the time bar is raised above
                // the video.
                case 512:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                // 518 carries the elapsed time text from ThreadTimer under the key showStr. Under
                // the ar_EG language, CommonUtil.changeArNum converts the digits.
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    final String showStr = bundle.getString("showStr");
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
                // 123 to 125 hide the scale labels of softMonitor, softMonitor2 and softMonitor3.
                // They are sent 4 s after a scale returns to 1.0.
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

    /**
     * Makes tearDown run only once. The field shares its name with Activity.isDestroyed(), and
     * calls written isDestroyed() in this class go to that Activity method.
     */
    private boolean isDestroyed = false;

    /**
     * Seconds from the latest type-1 frame info: the timestamp at bytes 8 to 11, or the one at
     * bytes 12 to 15 when the first is zero. While it is 0 the time label stays empty.
     */
    public long gun2time = 0;
    /**
     * Time of the last press-to-talk release, used by the 1300 ms re-press guard.
     */
    long lastUpTime;

    /**
     * Posted each second by the timer while live and gun2time is positive. The seconds are
     * multiplied by 1000 into milliseconds and formatted as yyyy-MM-dd HH:mm:ss in sdf's zone.
     */
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            String format = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            binding.tvGun2Time.setText(format);
        }
    };

    /**
     * The order matters. The handler must exist before initView posts to it. initView reads the
     * intent and resolves mDeviceInfo and mCamera, which initData needs. initEvent uses
     * outOfTrafficView, which initView creates. initCamera registers the listeners and starts
     * playback. initTime and setGun2Time then set up the channel-1 clock.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_three);
        initHandler();
        initView();
        initData(true);
        initEvent();
        initCamera();
        initTime();
        setGun2Time();
    }

    /**
     * Builds the view helpers and resolves the device. parseIntent and findDeviceAndCameraById run
     * partway through, so mDeviceInfo is used only after them.
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();


        // Back arrow. In a portrait single-view mode it returns to the three-view layout.
        // Otherwise it stops the flow-card poll and closes the page.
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

        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);

        // Runs after layout so the title height is known. Until then presetHeight keeps its 1000
        // default.
        binding.titleInclude.post(() -> {
            int titleHeight = binding.titleInclude.getHeight();
            int statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(this);

            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - titleHeight - statusBarHeight;
        });

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        // An empty click listener makes the loading view clickable, so taps on it are consumed and
        // do not reach the video views below.
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        // The play button needs a network connection; without one it only shows a toast.
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            livePlayClick(true);
        });
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        parseIntent();
        findDeviceAndCameraById();

        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);
        // Grid callbacks. A single click selects a cell and makes its camera current, and a double
        // click enlarges the cell. A long click offers removal for cells 2 and 3. The add callback
        // calls addFourCameraClick.
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {

                Log.i(TAG, "单击：" + position);

                // When another cell is chosen, recording, sound and talk on the old camera stop
                // first. The switch below waits 1000 ms if sound, recording or talk is still
                // flagged, otherwise 0 ms.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {

                        fourSinglePos = position;
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) return;

                        // The selected cell's camera becomes mCamera, so later quality, snapshot,
                        // PTZ and talk commands go to it. fourAvChannel records which channel the
                        // cell shows.
                        mCamera = singleFourCameraBean.p2PCamera;

                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();
                        NewDeviceInfo newDevice = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDevice == null) return;
                        fourPtzUI(newDevice);
                    }, (binding.getIsOpenSound() || mRecording || mSpeaking) ? 1000 : 0);
                }

                // Only one cell keeps viewSelect. The old selection is cleared with a partial
                // update keyed updateSelect, then the clicked cell is marked.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean mCameraBean = mCameraList.get(i);
                    if (mCameraBean == null) continue;
                    if (mCameraBean.viewSelect) {
                        mCameraBean.viewSelect = false;
                        Log.i(TAG, "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean cameraBean = mCameraList.get(position);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // fourSinglePos still holds the old index here, because the posted runnable
                // assigns it later even with a 0 ms delay. Clicking a new cell therefore shows the
                // controller, and clicking the same cell again toggles it.
                if (fourSinglePos != position) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor softMonitor) {

                Log.i(TAG, "双击：" + position);

                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> doubleFullScreen(position), (binding.getIsOpenSound() || mRecording || mSpeaking) ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {

                Log.i(TAG, "长按：" + position);

                // Cells 0 and 1 hold the two channels of the current device and cannot be removed.
                if (position == 0 || position == 1) {
                    ToastUtil.showToast(getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean fourCameraBean = mCameraList.get(position);
                if (fourCameraBean == null) return;
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // On confirm, the cell is removed from the adapter, the four-select mark is
                // cleared in allDeviceInfoList, and the picker list is refreshed if it exists. The
                // UID is also dropped from the saved four-picture list.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean fourCameraBean1 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(fourCameraBean1.p2PCamera.getUID());
                    for (NewDeviceInfo allDeviceInfo : allDeviceInfoList) {
                        if (allDeviceInfo.getUId().equals(fourCameraBean.p2PCamera.getUID())) {
                            allDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(fourCameraBean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

        measureClBottom();
        initNewOption();

        // Guide overlays appear only for devices the user owns.
        if (mDeviceInfo.selfDevice()) {
            showGuideView();
        }

    }

    /**
     * Without a camera the page closes. Otherwise it enables echo cancelling, clears queued
     * commands, syncs the audio codec and registers the SDK and frame-info listeners. It then
     * starts playback and arms the sleep check.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        mCamera.TK_registerFrameInfoListener(
                new InterfaceCtrl.IRegisterFrameInfoListener() {
                    @Override
                    public void frameDataInfo(int type, byte[] info) {
                        if (mP2PHandler == null) {
                            return;
                        }
                        // Only frame info of type 1 carrying at least 16 bytes is used.
                        if (type != 1) return;
                        if (info == null || info.length < 16) return;
                        // Bytes 8-11 and 12-15 each hold a little-endian timestamp
                        byte[] timeAudio = new byte[8];
                        // Each 4-byte field is copied into the low half of a zeroed 8-byte buffer,
                        // so the little-endian getLong reads it as an unsigned 32-bit value. Bytes
                        // 10 00 00 00 give 16, and FF FF FF FF give 4294967295 rather than -1.
                        System.arraycopy(info, 8, timeAudio, 0, 4);
                        byte[] timeVideo = new byte[8];
                        System.arraycopy(info, 12, timeVideo, 0, 4);
                        long timestampAudio = ByteBuffer.wrap(timeAudio).order(ByteOrder.LITTLE_ENDIAN).getLong();
                        long timestampVideo = ByteBuffer.wrap(timeVideo).order(ByteOrder.LITTLE_ENDIAN).getLong();
                        if (timestampAudio != 0) {
                            gun2time = timestampAudio;
                        } else {
                            gun2time = timestampVideo;
                        }

                    }
                });
        // livePlayClick(true) shows the loading view and starts the 25 s live timer through
        // setupLoadingWidget. startLiveTimeOut separately arms the 25 s sleep check.
        livePlayClick(true);
        startLiveTimeOut();
    }

    /**
     * Loads per-device state from mDeviceInfo: command wrapper, status target, auth key, binding
     * flags, titles, battery, preset request, flow-card poll and share permissions. With es true
     * on the first load it also builds the device switch list. updateDeviceInfo passes false, so
     * the list and itemCheckPos stay as the user picked them.
     */
    private void initData(boolean es) {

        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            // CameraStatus holds these in static fields, so the device loaded last is the one any
            // other reader sees.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) {
                // For non-local S6 devices the auth key is the first 8 characters of the device
                // password. A shorter password is used whole, and a missing one as empty.
                authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                authKey = authKey.substring(0, Math.min(8, authKey.length()));
            } else {
                authKey = "";
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo);

            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // chargingStatus stays 0 unless the property is a Double. setPowerUI treats only
            // exactly 1.0 as charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i(TAG, "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {

                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);

                // capacity is known to be non-empty in this branch, so it is parsed directly.
                int capacityI = !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100;
                setPowerUI(chargingStatus, capacityI);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            // Requests the preset list. The reply arrives as GetPresetPositionResponseEvent and
            // refills presetPositionList.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());

            // times restarts at 0 for each device load, before queryFlowPkg increments it.
            times = 0;
            queryFlowPkg();
            initSharePermission();

            initIntercomUI();
        }
        if (es) {

            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo object = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                // Only three-camera devices without a model gap are offered for switching.
                // Panoramic and Ling devices are excluded. A device qualifies when its solution is
                // absent or equals "BELVIREX", ignoring case.
                if (object.getDeviceModel() == null) continue;
                if (DeviceConfig.panoDevice(object)) continue;
                if (!DeviceConfig.ThreeCamera(object)) continue;
                if (DeviceConfig.isLing(object)) continue;

                if (object.getSolution() != null) {
                    if (object.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(object);
                    }
                } else {
                    switchNewDeviceInfo.add(object);
                }

            }

            // itemCheckPos uses an endsWith match on the UID, and a later match overwrites an
            // earlier one.
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCheckPos = i;
                }
            }
        }
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
    }


    /**
     * Resets per-device UI after a device switch: closes the volume panel and hides both
     * overexposure banners.
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
    }

    /**
     * Updates the battery icons and text, and warns once when the battery runs low.
     */
    private void setPowerUI(double chargingStatus, int power) {
        // Two warnings share lowerPowerDialog, so only one is ever shown. 3 to 14 percent while
        // not charging shows the first text. Below 3 percent, while not charging and with no open
        // session, shows the second. For example, a report of 10 percent warns, and a later 2
        // percent report shows nothing more.
        int powerTopIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        binding.ivCapacityLand.setBackgroundResource(powerTopIcon);
        if (power >= 3 && power < 15 && !lowerPowerDialog && chargingStatus != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            if (power < 3 && !lowerPowerDialog && chargingStatus != 1.0 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // While charging, the image shows the charging icon and the background keeps the level
        // icon.
        if (chargingStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
            binding.ivCapacityLand.setImageResource(powerTopIcon);
        }
        binding.tvCapacity.setText(power + "%");
        binding.tvCapacityLand.setText(power + "%");
    }

    /**
     * Device power report for the current device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only successful reports whose from_id matches this device's id update the battery UI.
        if (event != null) {
            if (event.getStatus() == 0) {
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());

                setPowerUI(event.getChargingStatus(), event.getCapacity());

            }
        }
    }

    /**
     * For devices that support play stop, restarts the 900000 ms (15 minute) unattended timer.
     * Message 101 calls it, so the countdown runs from the latest start of live video.
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            Log.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    /**
     * Shows the guide only once for this screen: CustomGuideView.hasShown checks the record saved
     * by showOnce(true, TAG). The x offsets differ for right-to-left layouts.
     */
    private void showGuideView() {
        if (CustomGuideView.hasShown(GunBallCameraPlayerNewThreeActivity.this, binding.ivMore, TAG)) {
            Log.i("CustomGuideView", TAG + "蒙层已展示过");
            return;
        }

        EventMessageGuideView mEventMessageGuideView1 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView1.initView("TYPE_2", getString(R.string.language_code_2549),
                getResources().getString(R.string.language_code_302));

        EventMessageGuideView mEventMessageGuideView2 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView2.initView("TYPE_3", getString(R.string.language_code_2550),
                getResources().getString(R.string.language_code_302));

        EventMessageGuideView mEventMessageGuideView3 = new EventMessageGuideView(GunBallCameraPlayerNewThreeActivity.this);
        mEventMessageGuideView3.initView("TYPE_4", getString(R.string.language_code_2551),
                getResources().getString(R.string.language_code_135));

        guideView1 = getSimpleGuideView(binding.ivMore, mEventMessageGuideView1,
                CustomGuideView.Direction.BOTTOM, AppUtil.isRtlLayout() ? 110 : -200, 10);

        //设置只显示一次
        guideView1.showOnce(true, TAG);
        guideView1.show();

        guideView2 = getSimpleGuideView(binding.linMessage, mEventMessageGuideView2, CustomGuideView.Direction.TOP, AppUtil.isRtlLayout() ? 270 : -6, -20);

        guideView3 = getSimpleGuideView(binding.llSdCloud, mEventMessageGuideView3, CustomGuideView.Direction.TOP, 6, -20);

        mEventMessageGuideView1.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView1.hide();
                guideView2.show();
            }
        });

        mEventMessageGuideView2.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView2.hide();
                guideView3.show();
            }
        });

        mEventMessageGuideView3.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView3.hide();
            }
        });
    }


    /**
     * In the grid, PTZ controls appear only when FourPictureHelper allows them for the device and
     * the selected cell shows channel 0.
     */
    private void fourPtzUI(NewDeviceInfo info) {
        if (FourPictureHelper.isShowPtz(info) && fourAvChannel == 0) {
            Log.i(TAG, "显示云台");
            binding.setPtzShow(true);
            binding.setPtzSelected(true);
        } else {
            Log.i(TAG, "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    /**
     * Creates the wheel popup at the measured rocker size and opens it from linSteer. Wheel moves
     * use the same repeat path as the arrow buttons. A release while live stops the repeat and
     * sends the PTZ command with content (0, 1) on channel 0.
     */
    private void initPtz(int rockerWidth) {
        steerWheelPop = new SteerWheelPop(this, rockerWidth);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int mAction) {
                updateAddOrSubtract(mAction);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus())
                    return;

                Log.e(TAG, "upTurn");

                stopAddOrSubtract();

                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }

            @Override
            public void MTurn() {

            }
        });

        binding.linSteer.setOnClickListener(v -> {
            steerWheelPop.showPop(binding.linSteer);
        });
    }

    /**
     * One-shot layout listener. Once clBottom is measured, it chooses the normal or small PTZ
     * layout and builds the wheel popup. At 3 px per dp and a 900 px area, the room is 900 - 504 =
     * 396 px, below the 450 px needed. The small layout is then used with a bottom margin of (396
     * - 210) / 2 = 93 px, and the rocker is 900 - 180 = 720 px.
     */
    private void measureClBottom() {
        View linContainer = binding.clBottom;
        linContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so later layout passes do not rebuild the popup.
                linContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = linContainer.getMeasuredWidth();
                int height = linContainer.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 168);
                int needHeight = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 150);
                Log.i(TAG, width + " " + height + " " + needHeight);

                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int margin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 30);
                    int bottomMargin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 20);
                    if (needHeight > height) {
                        binding.setSmallPtzShow(true);
                        bottomMargin = (height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ((ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams()).setMargins(margin, 0, 0, bottomMargin);
                    ((ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams()).setMargins(0, 0, margin, bottomMargin);
                } else {
                    binding.setSmallPtzShow(false);
                }

                int rockerWidth = linContainer.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewThreeActivity.this, 60);
                initPtz(rockerWidth);
            }
        });

    }

    /**
     * Sensor-driven orientation callback. Portrait leaves full screen; landscape enters it in the
     * reported orientation (90 gives reverse landscape, 270 gives landscape).
     */
    @Override
    protected void screenChange(boolean isPortrait, int screenOrientation) {
        LogUtil.i(TAG, "横竖屏变化：" + isPortrait);
        if (isPortrait) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenOrientation);
        }
    }

    /**
     * Rotation is allowed only while live and not during press-to-talk.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable();
    }

    /**
     * Wires the more-options panel. Its volume bars behave like those in initSpeakVolume: each
     * sends the new value with the other cached value and refuses while not live.
     */
    private void initNewOption() {
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setMoreEnable(!binding.getMoreEnable());
            }
        });

        binding.cameraOptionView.setOnCameraOptionListener(new CameraOptionView.CameraOptionListener() {
            @Override
            public void onPresetPointClick() {
                presetClick(null);
            }

            @Override
            public void onCruiseSetClick() {
                cruiseSetClick(null);
            }

            @Override
            public void onPrivacyMaskClick() {

            }

            @Override
            public void onRadioStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aoVolume:" + aoVolume);
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast("设备不在线！");
                    return;
                }
                aiVolume = seekBar.getProgress();
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                binding.cameraOptionView.updateRadio(seekBar.getProgress(), seekBar.getProgress() + "%");
            }

            @Override
            public void onSpeakerStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aiVolume:" + aiVolume);
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast("设备不在线！");
                    return;
                }
                aoVolume = seekBar.getProgress();
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                binding.cameraOptionView.updateSpeaker(seekBar.getProgress(), seekBar.getProgress() + "%");
            }
        });
    }

    /**
     * 双击放大
     */
    private void doubleFullScreen(int p) {
        // Enlarges one grid cell into the single view, leaving offline cells as they are. The
        // cell's grid stream is disconnected first, and the single view is attached 500 ms later.
        // For a channel 1 cell, channel 0 is also started before channel 1.
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(p);
        if (fourCameraBean != null) {
            if (fourCameraBean.isOffline) {
                return;
            }
            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;
            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            mP2PHandler.postDelayed(() -> {
                binding.fourRecycler.setVisibility(View.GONE);
                binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = fourCameraBean.p2PCamera.getUID();
                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();
                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(deviceBean);
                if (fourCameraBean.avChannel == 1) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                fourPtzUI(deviceBean);
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {
                        bean.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(p, "updateSelect");
            }, 500);
        }
    }

    /**
     * 设置播放器高度
     */
    private void initMonitorHeight() {
        // Restores the portrait three-view layout: the top view is playerHeight tall, the lower
        // block is (int)(0.83 × playerHeight) below it, and cameraLayout is their sum. With
        // playerHeight 607 that is 607 + 503 = 1110 px. Recording and sound stop first when
        // leaving a single-view mode.
        if (isShowFullScreen != 0) {
            initRecord(false);
        }
        binding.setFullScreen(false);
        binding.setBallFullScreen(false);
        binding.setSmallWindowsStatus(true);
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> {
            binding.softMonitor2.transformVideo(true);
        });
        binding.softMonitor3.post(() -> {
            binding.softMonitor3.transformVideo(false);
        });
        showCameraIsGun = false;
        isShowFullScreen = 0;
        //把双镜头枪机的改成单镜头的摆设
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
        binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
        binding.imgFenestruleHide2.setVisibility(View.INVISIBLE);
        binding.view2.setVisibility(View.VISIBLE);
        updateSelfView();
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        //把双镜头枪机还原成单个镜头的摆设
        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = playerHeight + (int)(0.83*playerHeight);
        RelativeLayout.LayoutParams monitorParam1 = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        monitorParam1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        monitorParam1.height = playerHeight;
        RelativeLayout.LayoutParams rlMonitorParam1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
        rlMonitorParam1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlMonitorParam1.height = playerHeight;
        rlMonitorParam1.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams monitorParam3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        monitorParam3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        monitorParam3.height = (int) (0.83 * playerHeight);
        // Places the lower block below linLiveContent. showLandPortUI removes this rule in
        // landscape, and this method adds it back.
        monitorParam3.addRule(RelativeLayout.BELOW, R.id.lin_live_content);

        RelativeLayout.LayoutParams monitorParam2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        monitorParam2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        monitorParam2.height = (int) (0.83*playerHeight);
        monitorParam2.setMargins(0, 0, 0, 0);

        binding.layoutSoftMonitor2.setBackground(null);
        binding.layoutSoftMonitor3.setBackground(null);
        binding.layoutSoftMonitor2.setPaddingRelative(0, 0, 0, 0);
        binding.layoutSoftMonitor3.setPaddingRelative(0, 0, 0, 0);
        // Portrait control bar: a 48 dp bar with 32 dp buttons. Landscape uses 80 and 39.
        changeFullscreenIconSize(48,32);
    }

    /**
     * 点击播放
     */
    private void livePlayClick(boolean isContinueShow) {
        // If the data card has run out, only the out-of-traffic view is shown. Otherwise live is
        // marked off and loading is set up. If the session and both channels are open and
        // ComponentManager.disconnect is not set, showing starts after 300 ms with a 10 s retry
        // check. Otherwise the session is dropped and connect runs, after 3 s if a session was
        // still up.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // With no network this only warns; the connection attempt still runs.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        setLiveStatus(false);

        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // With isContinueShow true, setupLoadingWidget shows the loading view and starts the live
        // timer. With false, only the live timer restarts and the play and offline views are
        // hidden, leaving the loading view as it is.
        if (isContinueShow) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            // 隐藏播放按钮
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        // ComponentManager.disconnect forces a new connection even when everything reports
        // connected. The reconnect path clears it.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            mP2PHandler.postDelayed(this::startShow, 300);
            mP2PHandler.postDelayed(tryConnectRunnable, 10 * 1000);
        } else {
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            if (isSessionCon) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3 * 1000);
                }
            } else {
                connect();
            }
        }
    }

    /**
     * Logs in as user for local monitoring, otherwise as admin, adding authKey when there is one.
     * It then starts channels 0 and 1. Success arrives as message 2, and only channel 0 triggers
     * startShow.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else if (!TextUtils.isEmpty(authKey)) {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }

        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }
    /**
     * Device status push. It is ignored unless this page is on top, authKey is set, the report
     * succeeded and it comes from this device. Status 1 restarts live when not already live,
     * keeping the loading view if it shows. Status 0 switches to the sleep UI only after the sleep
     * check has set isTomeout. Any other value shows offline.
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
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            if (status == 1) { //在线
                if (!mStatusManager.getLivingStatus()) { //isLive
                    if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {//正在loading
                        livePlayClick(false);
                    } else {
                        livePlayClick(!binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                if (isTomeout) {  //当前为休眠
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }
    //false:表示当前未休眠  true：表示当前正处于休眠状态
    private void reconnect() {
        // Called for messages 4 and 6 outside the grid. It allows two retries, each a disconnect
        // followed by connect 500 ms later. A third failure does nothing, and the 25 s live timer
        // then shows offline.
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            ++retryCount;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500L);
        }
    }

    //以下为设备离线的情况
    private void setOffline(){
        // Stops everything tied to the session. It shows the idle UI with the play button, turns
        // live off and stops recording, sound and talk. It then detaches the monitors, closes the
        // session and clears the sleep UI and preset popup.
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }
    //切换到休眠状态界面
    private void setSleep(){
        // Sleep UI. Closes the session, hides the loading, play and offline views, stops the live
        // timer and events, and shows the wake button. Pressing the wake button calls
        // livePlayClick(false) and starts the fake progress.
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }

    /**
     * 展示离线页面
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }
    private void setOfflineTime() {
        // Shows the stored offline time when there is one. An unparsable value is caught and
        // leaves the text unchanged.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())){
            try {
                String str = TimeUtil.longTimeToStringymdhm(Long.parseLong
                        (mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + str);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    /**
     * Fills the three placeholders from saved snapshots: the main snapshot for the top view and
     * the channel-1 snapshot for both lower views. A default background is used when no bitmap is
     * returned.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight =  ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mainSnapshotParentPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Binds all view listeners, then applies the portrait three-view layout and the placeholders.
     * Each monitor's ready callback sets its own prepare flag, and showSoftMonitorView acts once
     * the flags it needs are all set.
     */
    private void initEvent() {
        binding.ivCapture.setOnClickListener(view -> capture());
        binding.ivCaptureNew.setOnClickListener(view -> capture());
        binding.ivCaptureLand.setOnClickListener(view -> capture());
        // The success argument is ignored; any ready callback counts.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelIndex, boolean success) {
                super.monitorIsReady(channelIndex, success);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });
        // Touches go to the monitor's own onTouch and are always reported as consumed.
        binding.softMonitor.setOnTouchListener((v, event) -> {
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
        // Sound buttons are throttled by CommonUiHelper.interruptOverClick; a rejected click does
        // nothing.
        binding.ivSound.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.ivSoundLand.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.ivSoundNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                changeSoundVolume(true);
            }
        });
        setVoiceIntercom();
        // In the grid, quality follows the selected cell's device; otherwise it follows the page
        // device.
        binding.tvQuality.setOnClickListener(view -> {
            if (binding.getFourSelected()) {
                selectQuality(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));

            } else {
                selectQuality(mDeviceInfo);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });
        binding.tvOfflineHelp.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(GunBallCameraPlayerNewThreeActivity.this));

        binding.linFullScreen.setOnClickListener(view -> {
            // 全屏
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreenPre());
        initSpeakVolume();
        initFakePTZ();
        // The out-of-traffic view opens the value-added page built for the device's flow-card
        // type.
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(
                    mDeviceInfo, getString(R.string.language_code_550),
                    "0", getString(R.string.language_code_550),
                    mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerNewThreeActivity.this, null);
        });

        // Progress 0 to 99 maps to progress / 10 + 1, and 100 maps to 10, so 45 gives 5X and 95
        // gives 10X. Labels update while dragging, and message 4628 hides the floating label 3 s
        // after the last move. The value is sent only when the finger lifts.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, "onSeeking,progress = " + seekParams.progress);
                if (seekParams.progress != 100) {
                    zoom = seekParams.progress / 10 + 1;
                } else {
                    zoom = 10;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress != 100) {
                    zoom = seekParams.progress / 10 + 1;
                } else {
                    zoom = 10;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        // Toggles the zoom bar against its current visibility.
        binding.zoomMultipleLayout.setOnClickListener(view -> {
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });

        binding.zoomIconLayoutLand.setOnClickListener(view -> {
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });

        // Message 101 turns live off while the zoom guide shows; dismissing the guide turns it
        // back on.
        binding.zoomKnowTv.setOnClickListener(view -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
        });

        // Wake restarts the connection without showing the loading view and runs the fake progress
        // from 1.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            //唤醒
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            //最长唤醒时间
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick();
        });

        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(view -> {
        });

        // A portrait double tap on the top view toggles between all views (mode 0) and the top
        // view only (mode 1). cameraLayout becomes playerHeight + (int)(0.83 × playerHeight) or
        // playerHeight. Recording and sound stop first, and landscape taps are ignored.
        binding.softMonitor.OnDoubleClickListener(()->{
            Log.i(TAG, "双击了");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                initRecord(false);

                if (binding.linLiveContent2Configurable.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                } else {
                    isShowFullScreen = 1;
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = playerHeight;
                }

                //调整云台缩放布局位置
                if (isShowFullScreen == 1) {//全屏
                    // The zoom bar's bottom margin is 54 dp in mode 1 and 12 dp otherwise.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 54);
                    binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 12);
                    binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
                }

                updateSelfView();
            }
        });

        // A double tap on softMonitor2 toggles mode 2. The top view and softMonitor3 are hidden,
        // and softMonitor2 fills (int)(0.83 × 2 × playerHeight), 1007 px for 607, with the wheel
        // hidden. Tapping again while the top view is hidden returns to mode 0.
        binding.softMonitor2.OnDoubleClickListener(()->{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                initRecord(false);

                if (binding.linLiveContent.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent.setVisibility(View.VISIBLE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                    binding.cameraOptionView.setLiveStatus(true, mDeviceInfo);

                } else {
                    isShowFullScreen = 2;
                    binding.linLiveContent.setVisibility(View.GONE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.GONE);
                    binding.view2.setVisibility(View.GONE);
                    //显示枪
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params3.height = (int) (playerHeight * 0.83 * 2);

                    binding.steeringWheelView.setVisibility(View.GONE);
                    binding.linSteer.setVisibility(View.GONE);

                    binding.cameraOptionView.setLiveStatus(true, false);

                }
                //初始化倍率框
                binding.softMonitor2.post(()-> binding.softMonitor2.transformVideo(true));
                initRateUI();
                binding.setShowFullType(isShowFullScreen);
            }
        });

        // Same toggle for softMonitor3 with mode 3, hiding softMonitor2 instead.
        binding.softMonitor3.OnDoubleClickListener(()->{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                initRecord(false);

                if (binding.linLiveContent.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.linLiveContent.setVisibility(View.VISIBLE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                    binding.cameraOptionView.setLiveStatus(true, mDeviceInfo);

                } else {
                    isShowFullScreen = 3;
                    binding.linLiveContent.setVisibility(View.GONE);
                    binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                    binding.layoutSoftMonitor2.setVisibility(View.GONE);
                    binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.GONE);
                    //显示球
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                    params.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params2.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params3.height = (int) (playerHeight * 0.83 * 2);

                    binding.steeringWheelView.setVisibility(View.GONE);
                    binding.linSteer.setVisibility(View.GONE);

                    binding.cameraOptionView.setLiveStatus(true, false);

                }

                binding.softMonitor3.post(()-> binding.softMonitor3.transformVideo(false));
                initRateUI();
            }
            binding.setShowFullType(isShowFullScreen);
        });

        // Taps inside the landscape containers. Child 1 hides or shows the small window, and any
        // other child swaps the large and small views. Ignored while not live or in the grid.
        binding.linLiveContent.setOnChildClickListener(cur -> {
            Log.e(TAG, "点击切换小窗 cam1--" + cur);
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (cur == 1) {
                switchWindows();
            } else {
                changeWindows();
            }
        });

        binding.linLiveContent2Configurable.setOnChildClickListener(cur -> {
            Log.e(TAG, "点击切换小窗 cam2--" + cur);
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (cur == 1) {
                switchWindows();
            } else {
                changeWindows();
            }
        });
        initMonitorHeight();
        showPlayerDefaultBg();

        // US symbols keep the decimal point a dot, so the scale listeners' "1.0" comparison works
        // in every locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols( Locale.US);
        decimalFormat.setDecimalFormatSymbols(otherSymbols);

        // Caps each monitor's scale at 5.
        binding.softMonitor.setMaxRate(5f);
        binding.softMonitor2.setMaxRate(5f);
        binding.softMonitor3.setMaxRate(5f);

        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    /**
     * 返回(播放页)的操作
     * 切换到双屏
     */
    private void returnBackUi() {


        // Undoes a portrait single-view mode. It restores the hidden containers and the combined
        // height and clears the enlarged view's scale label. It then stops recording and sound and
        // resets the mode to 0.
        if (isShowFullScreen == 1) {
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();

        }else if (isShowFullScreen == 2) {
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
            binding.tvRate2.setText("");
            binding.tvRate2.setVisibility(View.GONE);
            binding.softMonitor2.post(()-> binding.softMonitor2.transformVideo(true));

        }else if (isShowFullScreen == 3) {
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
            binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            params.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();

            binding.tvRate3.setText("");
            binding.tvRate3.setVisibility(View.GONE);
            binding.softMonitor3.post(()-> binding.softMonitor3.transformVideo(false));
        }

        initRecord(false);
        isShowFullScreen = 0;
        binding.setShowFullType(isShowFullScreen);
    }

    /**
     * Reapplies share-permission visibility and publishes the current mode to the layout.
     */
    private void updateSelfView() {
        setShareAccountUI();
        binding.setShowFullType(isShowFullScreen);
    }


    private boolean isGunShowFullScreen() {
        return isShowFullScreen == 2 || isShowFullScreen == 3;
    }

    /**
     * Landscape swap of the large and small views. The small one is mHeight / 3 by mWidth / 3 from
     * ComponentManager, with a left margin of two thirds of mHeight and a bottom margin of mWidth
     * / 4. With 2400 and 1080 that is 800 × 360 at left 1600, bottom 270. Right-to-left layouts
     * use the end margin instead, and one model string adds a 10 px top margin.
     */
    private void changeWindows(){
        Log.d("helloTAG","showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun){//枪摄是加载的，球机是子窗口
            showCameraIsGun=false;
            //第二个摄像头可拖拽、可放大
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.linLiveContent.setEnableDrag(false);
            binding.linLiveContent2Configurable.bringToFront();
            binding.linLiveContent2.bringToFront();
            //第二个画面文字时间
            binding.tvGun2Time.setTextSize(5);
            //放置第一个摄像头的话、重新设置为满屏显示
            RelativeLayout.LayoutParams reLayoutParams1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            reLayoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            reLayoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            reLayoutParams1.setMargins(0,0,0,0);
            //将第二个画面设置为悬浮小窗口
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT
            );
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.width = ComponentManager.mHeight /3;
            params.height = ComponentManager.mWidth/3;
            if(EventReportUtils.getModel().equals("PFTM20") ){
                if (AppUtil.isRtlLayout()){
                    params.setMargins(0, 10,  ComponentManager.mHeight /3*2, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    params.setMargins( ComponentManager.mHeight /3*2, 10,  0, ComponentManager.mWidth/4);
                }
            }else{
                if (AppUtil.isRtlLayout()){
                    params.setMargins(0, 0, ComponentManager.mHeight/3*2-50, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    params.setMargins( ComponentManager.mHeight/3*2, 0, 0, ComponentManager.mWidth/4);
                }
            }
            binding.setGunFullScreen(false);
            binding.setBallFullScreen( true);

            //将浮动按钮添加至前列
            binding.zoomIconLayoutLand.bringToFront();
            //小窗口加边框
            binding.layoutSoftMonitor2.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
            binding.layoutSoftMonitor3.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
            binding.layoutSoftMonitor2.setPaddingRelative(2,2,2,2);
            binding.layoutSoftMonitor3.setPaddingRelative(2,2,2,2);
        }else{//球机是加载的，枪机是子窗口
            showCameraIsGun=true;
            binding.setGunFullScreen(true);
            binding.setBallFullScreen( false);
            //第二个摄像头不可拖拽、固定
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide2.setVisibility(View.GONE);
            binding.linLiveContent.setEnableDrag(true);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.linLiveContent.bringToFront();
            binding.rlMonitor1.bringToFront();
            //第二个画面文字时间
            binding.tvGun2Time.setTextSize(12);
            //第二个画面设置满屏展示
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0,0,0,0);
            //将枪机界面设置为相对悬浮位置
            RelativeLayout.LayoutParams reLayoutParams1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            reLayoutParams1.width = ComponentManager.mHeight /3;
            reLayoutParams1.height = ComponentManager.mWidth/3;
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT
            );
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(EventReportUtils.getModel().equals("PFTM20") ){
                if (AppUtil.isRtlLayout()){
                    reLayoutParams1.setMargins(0, 10,  ComponentManager.mHeight /3*2, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    reLayoutParams1.setMargins( ComponentManager.mHeight /3*2, 10,  0, ComponentManager.mWidth/4);
                }
            }else{
                if (AppUtil.isRtlLayout()){
                    reLayoutParams1.setMargins(0, 0, ComponentManager.mHeight/3*2-50, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    reLayoutParams1.setMargins( ComponentManager.mHeight/3*2, 0, 0, ComponentManager.mWidth/4);
                }
            }
            //去掉小窗口边框
            binding.layoutSoftMonitor2.setBackground(null);
            binding.layoutSoftMonitor3.setBackground(null);
            binding.layoutSoftMonitor2.setPaddingRelative(0,0,0,0);
            binding.layoutSoftMonitor3.setPaddingRelative(0,0,0,0);
        }

        binding.linRecordtime.bringToFront();
        binding.steeringWheelViewLand.bringToFront();
        binding.zoomIconLayoutLand.bringToFront();
        binding.zoomLayoutLand.bringToFront();
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

    }

    /*
        根据对讲状态更新对讲图标和文字
     */
    private void initIntercomUI() {
        // Picks the icon and text from two conditions, whether talk is active and whether the
        // device is simplex, giving four combinations.
        if (binding.getIntercom()) {
            Log.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.language_code_429);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.language_code_430);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.language_code_428);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.language_code_431);
            }
        }
    }

    /**
     * Portrait volume bars. The microphone bar sends (new, aoVolume) and the speaker bar sends
     * (aiVolume, new). Both refuse while not live and leave the bar where the user put it.
     */
    private void initSpeakVolume() {
        //调整音量大小
        //麦克风调节
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        //喇叭调节
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }


    //获取音量
    private void getDeviceVolume(byte[] data) {
        // Reply 805306380. Byte 0 is the microphone level and byte 4 the speaker level, so at
        // least 5 bytes are needed. Both sets of bars and both caches are updated.
        if (data.length > 4) {
            Log.i(TAG, "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            binding.sbRadio.setProgress((int)(data[0]));
            binding.tvRadioValue.setText(data[0]+ "%");
            binding.cameraOptionView.updateRadio(data[0], data[0]+ "%");//镜头设置
            aiVolume = data[0];
            binding.sbSpeaker.setProgress((int)(data[4]));
            binding.tvSpeakerValue.setText(data[4] + "%");
            binding.cameraOptionView.updateSpeaker(data[4], data[4] + "%");
            aoVolume = data[4];
        }
    }

    //设置音量
    private void setDeviceVolume(byte[] data) {
        // Reply 805306378. When the first byte is non-zero, the portrait bars are moved back to
        // the cached levels.
        if (data.length > 0 && data[0] != 0) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    //方向键控制
    private void initFakePTZ() {
        // Three input sources feed updateAddOrSubtract: the arrow images through onTouch, and the
        // portrait and landscape wheels. They use 501 for left, 502 right, 503 up and 504 down.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void MTurn() {
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            // Releasing the wheel while live stops the repeat and sends the PTZ command with
            // content (0, 1).
            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                Log.e(TAG, "upTurn");
                stopAddOrSubtract();
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd
                                .parseContent(0, 1));
            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void MTurn() {
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                stopAddOrSubtract();
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd
                                .parseContent(0, 1));
            }
        });
        // Toggles the landscape PTZ button, bringing the landscape wheel to the front when it
        // becomes selected.
        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(true);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.ivPtz.setSelected(false);
            }
        });

    }

    /**
     * Starts a repeat for one direction. A new single-thread executor posts the code to
     * mP2PHandler at once and then every 300 ms until stopAddOrSubtract. Holding for 1 s therefore
     * sends four moves, at 0, 300, 600 and 900 ms. Nothing happens while not live.
     */
    private void updateAddOrSubtract(final int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        //先停止再更新
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //每隔300毫秒 执行线程
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Shuts the executor down and removes direction messages already queued, so no move arrives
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
     * Maps 503 to 1 and 504 to 2 on softMonitor; other codes do nothing.
     */
    public  void setFakePTZControl(int command){
        if (command == 503) {//上键
            binding.softMonitor.setFakePTZControl(1);
        } else if (command == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }




    /**
     * A tap on the title toggles the device drop-down; it is ignored in local mode.
     */
    public void titleClick(View view){
        if (this.mDeviceInfo.isLocalMode()){
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }

    }

    /**
     * Builds a new popup each time. Picking a different UID swaps mDevUID and mDeviceInfo and
     * reloads through updateDeviceInfo. Picking the current device only closes the popup.
     */
    private void showTitlePopWindow(){
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(GunBallCameraPlayerNewThreeActivity.this, switchNewDeviceInfo, itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();
                binding.setShowSwitchDeviceWin(false);
                Log.e(TAG, "uid--pos:" + uid);
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    itemCheckPos = pos;
                    updateDeviceInfo();

                }
                setTitleDrawable(true);
            }
        });
        // 显示下拉窗口
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
        binding.setShowSwitchDeviceWin(true);
    }

    private void closeTitlePopWindow(){
        if(null != spinnerPopWindow){
            isPullDown = false;
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }

    /**
     * Switches the page to another device in place. It pauses the old device and shows it offline,
     * then finds the new P2PCamera by UID, ignoring case. It resets per-device UI and loads device
     * state without rebuilding the switch list. Finally it resumes; mIsInit is false by then, so
     * onResume calls livePlayClick.
     */
    private void updateDeviceInfo(){
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        /* 处理离线逻辑 */
        CameraStatus.UID = this.mDevUID;
        //设置断开、设置离线
        onPause();
        setOffline();
        /* --------------------------------------------------- */
        // P2P操作 与当前的摄像机
        String uid = this.mDeviceInfo.getUId();
        for (P2PCamera dev : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(dev.getUID())) {
                mCamera = dev;
                break;
            }
        }
        initChangeStatus();
        //初始化数据
        initData(false);
        onResume();
    }

    /**
     * Sets the arrow at the end of the title: true shows the down arrow, false the up arrow.
     */
    private void setTitleDrawable(boolean isPullDown){
        Drawable drawableLeft;
        if (!isPullDown) {
            drawableLeft = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawableLeft = getResources().getDrawable(R.drawable.camera_down);
        }
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawableLeft, null);
    }

    /**
     * A single tap on any view closes the landscape quality popup if it is open. Otherwise it
     * toggles the control bar, but only while live and with no preset popup open.
     */
    private void softMonitorClick() {
        Log.i(TAG, "softMonitorClick");
        if (null != selectQualityPopup1 && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()){
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Gate before message 101. In the grid with no cell enlarged nothing happens, and with a cell
     * enlarged softMonitor alone marks live. Otherwise all three monitors must be ready. Then
     * message 101 is sent and placeholder snapshots are taken 1 s later, unless isChangeWindow
     * skips one round.
     */
    private void showSoftMonitorView() {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) return;
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
            return;
        }
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (isChangeWindow) {
                isChangeWindow = false;
                softMonitorPrepare = false;
                softMonitorPrepare2 = false;
                softMonitorPrepare3 = false;
                return;
            }
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
                mP2PHandler.postDelayed(this::receiveSnapshotCommand, 1000);
            }
        }
    }

    /**
     * In the grid with sound, recording or talk active, these are stopped and leaving full screen
     * waits 600 ms. Otherwise it happens at once.
     */
    private void cancelFullScreenPre(){
        if(binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking )) {
            stopAllEvent();
            if(mP2PHandler!=null){
                mP2PHandler.postDelayed(this::cancelFullScreen,600);
            }
        }else{
            cancelFullScreen();
        }
    }

    /**
     * Leaves landscape: requests sensor portrait, turns off dragging and resets zoom. When
     * getBallFullScreen is false or the grid is open, it also closes the grid and restarts the
     * three-view stream on the page device.
     */
    private void cancelFullScreen() {
        Log.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait is requested first. The delayed check below locks to plain portrait if
        // no configuration change has arrived after 400 ms.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        cancelFullScreen(this);
        binding.linLiveContent.setEnableDrag(false);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.tvGun2Time.setTextSize(5f);
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (!binding.getBallFullScreen() || binding.getFourSelected()) {
            //关闭四分屏
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                findDeviceAndCameraById();
                mDevUID = mDeviceInfo.getUId();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            binding.setGunFullScreen(false);
            setupLoadingWidget();
            //刷新视图
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
        }
        binding.linLiveContent2Configurable.setFourClick(false);
        if (showOverexposure) binding.linOverexposure.setVisibility(View.VISIBLE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.VISIBLE);
        binding.playBtnLayout.bringToFront();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.zoomLayoutPort.getLayoutParams();
        marginLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(this, 12);
        binding.zoomLayoutPort.setLayoutParams(marginLayoutParams);
        binding.zoomLayoutPort.bringToFront();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * Button entry into full screen uses 270, which is landscape.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 全屏
     */
    private void setFullScreen(int i) {
        // Ignored during press-to-talk. 90 requests reverse landscape and 270 landscape; other
        // values keep the current orientation request. The overexposure banners and the ball PTZ
        // panel are hidden.
        Log.i(TAG, "设置全屏");
        if (isSpeakC9E) return;
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (i == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (i == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        setFullScreen(this);
        if (showOverexposure) binding.linOverexposure.setVisibility(View.GONE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.GONE);
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.zoomIconLayoutLand.bringToFront();
    }

    /**
     * Saves new snapshots and opens settings 100 ms later with request 2. onActivityResult closes
     * the page on RESULT_CANCELED and applies a returned device on RESULT_OK.
     */
    private void startSettingActivity() {
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        }, 100);
    }

    /**
     * Shared devices that are not local need permissions: intercom needs the voice flag and talk
     * support, PTZ the control flag, messages the alarm permission, card playback the playback
     * flag, and cloud the cloud permission and support. Owned or local devices get everything the
     * device supports, and local mode hides messages and cloud. The menu row becomes INVISIBLE
     * when all three entries are gone.
     */
    private void setShareAccountUI() {
        binding.linMessage.setVisibility(View.VISIBLE);
        binding.linCloudPlayback.setVisibility(View.VISIBLE);
        binding.linCardPlayback.setVisibility(View.VISIBLE);
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || !mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            } else {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
            } else {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.VISIBLE);
            }
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            else binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
        }
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE && binding.linCardPlayback.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each intercom control gets both listeners, and voiceIntercomTouchListener decides which one
     * acts.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> {
            voiceIntercom(true);
        });

        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            voiceIntercom(true);
        });

        binding.ivVoiceIntercomNew.setOnClickListener(view -> {
            voiceIntercom(true);
        });
    }


    /**
     * 初始化设备或外部设备分享的权限
     */
    protected void initSharePermission() {
        // Only for another user's device with a permission list. Each listed permission sets its
        // flag to true.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<String> permissionList = mDeviceInfo.getSharePermission();

            if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }

            if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();
    }

    /**
     * Back in landscape first swaps the views back when showCameraIsGun is set, then leaves full
     * screen. In portrait, a single-view mode returns to three views, and only the plain layout
     * closes the page.
     */
    @Override
    public void onBackPressedSupport() {
        Log.e(TAG, "getFullScreen = " + binding.getFullScreen() + ",isShowFullScreen = " + isShowFullScreen);
        if (binding.getFullScreen()) {
            if(showCameraIsGun)changeWindows();
            cancelFullScreenPre();
        } else {
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else super.onBackPressedSupport();
        }
    }

    /**
     * Saves the placeholder images: channel 0 to the main path, and channel 1 to both the gun path
     * and the second gun path, with the last flag true and then false. Needs a valid SD card;
     * otherwise it shows a toast.
     */
    protected void receiveSnapshotCommand() {
        Log.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");

        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(PathConfig.getMainSnapshotPath( mDevUID), false, false);
            sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath( mDevUID), false,true,true);
            String gunItemBgPath2 = PathConfig.getGunMainSnapshotPath2(mDevUID);
            sendSnapshotGunCommand(gunItemBgPath2, false,true,false);
            Log.i(TAG, "mGunItemBgPath2 = " + gunItemBgPath2);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    /**
     * Applies the same filter to both channels. The string sets contrast and saturation to 1.2 and
     * brightness to 0.
     */
    private void startAVFilter() {
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    /**
     * Runs after a rotation. Clearing clickCancelFullScreen here cancels the 400 ms portrait
     * fallback. Landscape hides the guides and portrait popups, and portrait dismisses the
     * landscape popup. Both then reapply the lower views' transforms and hide the scale labels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "当前是横屏");
            if (guideView1 != null) {
                guideView1.hide();
                guideView2.hide();
                guideView3.hide();
            }
            showLandPortUI(false);
            if (selectQualityPopup != null) selectQualityPopup.dismiss();
            if (steerWheelPop != null) steerWheelPop.dismiss();
            binding.setBallFullScreen(true);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "当前是竖屏");
            showLandPortUI(true);
            binding.linRecordtime.bringToFront();
            if (selectQualityPopup1 != null) selectQualityPopup1.dismiss();
        }

        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        initRateUI();
    }

    /**
     * In landscape all containers fill the screen. Mode 0 floats linLiveContent2 as the small
     * window, with the same sizing as changeWindows, and modes 1 to 3 show only their own view.
     * Portrait goes to initMonitorHeight.
     */
    protected void showLandPortUI(boolean isPortrait) {
        Log.e(TAG, "是否竖屏：" + isPortrait);
        if (!isPortrait) {
            // 横屏
            binding.setFullScreen(true);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlLiveContentParams = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
            rlLiveContentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlLiveContentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlMonitorParams = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            rlMonitorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlMonitorParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlLinLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            rlLinLiveContent2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlLinLiveContent2Params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rlLinLiveContent2Params.setMargins(0, 0, 0, 0);
            rlLinLiveContent2Params.removeRule(RelativeLayout.BELOW);

            Log.i(TAG, "isShowFullScreen = " + isShowFullScreen);
            if (isShowFullScreen == 0) {
                binding.linLiveContent2Configurable.bringToFront();
                binding.zoomLayoutPort.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                binding.imgFenestruleHide2.setVisibility(View.VISIBLE);

                binding.setBallFullScreen(true);
                binding.ivPtz.setSelected(true);

                binding.setSmallWindowsbtn(true);
                if (binding.getPtzShow()) {
                    binding.steeringWheelViewLand.bringToFront();
                }
                RelativeLayout.LayoutParams rlLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                rlLiveContent2Params.width = ComponentManager.mHeight / 3;
                rlLiveContent2Params.height = ComponentManager.mWidth / 3;
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (EventReportUtils.getModel().equals("PFTM20")) {
                    if (AppUtil.isRtlLayout()) {
                        rlLiveContent2Params.setMargins(0, 10, ComponentManager.mHeight / 3 * 2, ComponentManager.mWidth / 4);
                    } else {
                        rlLiveContent2Params.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                } else {
                    if (AppUtil.isRtlLayout()) {
                        rlLiveContent2Params.setMargins(0, 0, ComponentManager.mHeight / 3 * 2 - 50, ComponentManager.mWidth / 4);
                    } else {
                        rlLiveContent2Params.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                }
                binding.layoutSoftMonitor2.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
                binding.layoutSoftMonitor3.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
                binding.layoutSoftMonitor2.setPaddingRelative(2, 2, 2, 2);
                binding.layoutSoftMonitor3.setPaddingRelative(2, 2, 2, 2);
            }

            if (isShowFullScreen != 0) {
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    binding.setBallFullScreen(true);
                    binding.ivPtz.setSelected(true);
                    if (binding.getPtzShow()) {
                        binding.steeringWheelViewLand.bringToFront();
                    }
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);
                } else {
                    binding.linLiveContent.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams rlLiveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    rlLiveContent2Params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rlLiveContent2Params1.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    if (isShowFullScreen == 2) {
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor2.setSoftMonitorWidth(false);
                        binding.softMonitor2.resetMatrix();
                        binding.setBallFullScreen(false);
                    } else {
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor3.setSoftMonitorWidth(false);
                        binding.softMonitor3.resetMatrix();
                    }
                }
            }

            changeFullscreenIconSize(80, 39);
            binding.zoomGuideLayout.setVisibility(View.GONE);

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
     * Sizes in dp: the bar is linearH tall, and the two buttons are ivH square.
     */
    private void changeFullscreenIconSize(int linearH, int ivH) {
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, linearH);
        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llHd.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llHd.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, ivH);
    }

    /**
     * A new dialog is created unless one is already showing.
     */
    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    /**
     * Runs only while live, with storage permission (request 100 retries here) and a valid SD
     * card. Mode 1 saves channel 0, and modes 2 and 3 save channel 1. The three-view mode saves
     * channel 0 and both channel-1 files. In the grid, the selected cell's channel is saved.
     */
    private void capture() {
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                    if (isShowFullScreen == 1) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    } else if (isGunShowFullScreen()) {
                        String snapshotPath = SnapshotHelper.getGunSnapshotPath();
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            sendSnapshotGunCommand(snapshotPath, true, false, false);
                        } else {
                            sendSnapshotGunCommand(snapshotPath, true, true, isShowFullScreen == 2);
                        }
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    } else {
                        if (showCameraIsGun) {
                            if (binding.linLiveContent.getVisibility() == View.VISIBLE) {
                                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                            } else {
                                showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                            }
                            sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, true, true);
                            sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true, true, false);
                        } else {
                            if (binding.linLiveContent2Configurable.getVisibility() == View.VISIBLE) {
                                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, true, true);
                                sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true, true, false);
                            }
                            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        }
                    }
                } else {
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    } else {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    }
                }
            }
        }
    }

    /**
     * Retries the action that asked for permission: 100 capture, 101 recording, 102 presets.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture(); //截屏
                break;
            case 101:
                videoClick(null);//录像
                break;
            case 102:
                presetClick(null);//打开预置点popup
                break;
        }

    }

    /**
     * Channel 1 snapshot with the change-icon flag, used from the grid.
     */
    public void sendSnapshotGunCommand(String mCatchPicFilePath, boolean isChangeIcon) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, mCatchPicFilePath, this, isChangeIcon, this, false);
    }

    /**
     * Channel 1 snapshot; the three flags are passed through to P2pPlayHelper.snapshotCommand.
     */
    public void sendSnapshotGunCommand(String mCatchPicFilePath, boolean isOverexposure, boolean isFullScreen, boolean isCloseLiving) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, mCatchPicFilePath, this, isOverexposure, this, isFullScreen, isCloseLiving, false);
    }

    /**
     * Toggles recording. Starting needs PlayerUtil.getAvailableSize() above 300, and opens sound
     * if it was muted.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            if (mRecording) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {   //如果是静音，启动录像就打开声音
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
     * Handles three cases. From an enlarged grid cell it returns to the grid. From the three-view
     * page it enters the grid, stopping the stream and clearing pending handler messages. From the
     * grid it returns to the page device with a new stream.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            fourPtzUI(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            return;
        }
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
        if (showCameraIsGun) {
            changeWindows();
        }
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            // 进入四画面
            binding.setFourSelected(true);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.GONE);
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // Removes every pending runnable and message on mP2PHandler, including the
                // flow-card poll and the live and sleep timers.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            getFourListData();
            hideMediaController();
            binding.linLiveContent2Configurable.setFourClick(true);
        } else {
            // 退出四画面，恢复当前设备的预览
            if (popupWindowRight != null && popupWindowRight.isShowing()) {
                popupWindowRight.dismiss();
            }
            popupWindowRight = null;
            binding.setFourSelected(false);
            fourAdapter.disConnect(true);
            binding.fourRecycler.setVisibility(View.GONE);
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            findDeviceAndCameraById();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            fourPtzUI(mDeviceInfo);
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
            binding.linLiveContent2Configurable.setFourClick(false);
        }
    }

    /**
     * Cells 0 and 1 show channels 0 and 1 of the current camera. Cells 2 and 3 start empty and are
     * filled 1 s later from FourPictureHelper's saved UID list, skipping the current device.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // 前两个窗口显示当前设备的两个通道，后两个窗口稍后按保存的列表填充
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                List fourCameraList = FourPictureHelper.getFourCameraList();
                if (!fourCameraList.isEmpty()) {
                    Log.i(TAG, "四画面有保存集合：" + fourCameraList);
                    String lastUid = "";
                    int position = 2;
                    for (int i = 0; i < fourCameraList.size(); i++) {
                        String uid = (String) fourCameraList.get(i);
                        if (!uid.equals(mDevUID)) {
                            P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(uid);
                            NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(uid);
                            if (p2pCamera != null && newDeviceBeanById != null) {
                                int sameUidNum = FourPictureHelper.getSameUidNum(fourCameraList, uid);
                                // A device that needs more cells than remain is skipped, unless it
                                // repeats the previous UID. With saved [A, A, B], A fills cell 2
                                // on channel 0, the second A fills cell 3 on channel 1, and the
                                // loop ends. With [B, A, A] and getSameUidNum giving 2 for A, B
                                // takes cell 2 and A is skipped.
                                if (4 - position < sameUidNum && !lastUid.equals(uid)) {
                                    Log.e(TAG, "剩余窗口小于该设备显示通道，sameNum = " + sameUidNum);
                                } else {
                                    // 同一设备连续出现时，第二个窗口显示其第二通道
                                    FourCameraBean bean;
                                    if (uid.equals(lastUid)) {
                                        bean = new FourCameraBean(1, p2pCamera, newDeviceBeanById);
                                    } else {
                                        bean = new FourCameraBean(0, p2pCamera, newDeviceBeanById);
                                    }
                                    mCameraList.set(position, bean);
                                    fourAdapter.updateData(bean, position);
                                    if (++position >= 4) {
                                        return;
                                    }
                                    lastUid = uid;
                                }
                            }
                        }
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Toggles the volume panel, only while live.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Fades the banner out over 500 ms. It stays VISIBLE at alpha 0 until crossFade shows it
     * again.
     */
    public void overexposureKnow(View view) {
        binding.linOverexposure.animate().alpha(0f)
                .setDuration(500)
                .setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0f)
                .setDuration(500)
                .setListener(null);
        showOverexposureGun = false;
    }

    public void switchWindowsClick(View view) {
        Log.i(TAG, "showCameraIsGun:" + showCameraIsGun);
        switchWindows();
    }

    /**
     * Hides or shows whichever container is small in landscape: linLiveContent when
     * showCameraIsGun is set, otherwise the lower container. isFenestruleStatus records whether it
     * is showing.
     */
    private void switchWindows() {
        if (showCameraIsGun) {
            if (isFenestruleStatus) {
                binding.linLiveContent.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus = false;
            } else {
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus = true;
            }

        } else {
            if (isFenestruleStatus) {
                binding.linLiveContent2Configurable.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus = false;
            } else {
                binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus = true;
            }
        }

    }

    public void messageClick(View view) {
        Intent message = new Intent(GunBallCameraPlayerNewThreeActivity.this, MessageListActivity.class);
        message.putExtra("dev_uid", mDeviceInfo.getUId());
        message.putExtra("DEVICE_INFO", mDeviceInfo);
        GunBallCameraPlayerNewThreeActivity.this.startActivity(message);
    }

    /**
     * Owned devices for which showRedPkg holds open the service detail page. Otherwise the cloud
     * display state decides: NOT_SUPPORT shows a toast, EXPIRED offers renewal, opened states list
     * cloud videos, and anything else goes to purchase.
     */
    public void cloudClick(View view) {
        if(mDeviceInfo == null)return;
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else {
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.language_code_182);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo device) {
        return "true".equalsIgnoreCase(device.getIsClaimVas()) && CSDisplay.vasNotOpened(device.getCSDisplay());
    }

    /**
     * The right button opens the service details; only one dialog is shown at a time.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_259), getString(R.string.language_code_139), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();

    }


    /**
     * Needs a non-empty CSDisplay. OLD_CS devices open CloudCardActivity with page_type 2. Other
     * devices are marked OPEN for the purchase guide and routed there.
     */
    protected void toBuyCloudActivity() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // 设备云存储状态为老版云服务
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
            }
        }
    }

    /**
     * Request 6; onActivityResult takes back the device and stops listening.
     */
    public void cardClick(View v) {
        Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(intent, 6);
    }

    /**
     * 预置位
     */
    public void presetClick(View v) {
        // Portrait only. After storage permission (request 102 retries here) and while live, it
        // opens the preset popup at presetHeight with the current zoom. The ball PTZ panel shows
        // until the popup closes.
        if (binding.getFullScreen()) return;
        //检查权限
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 102)) {
            if (!mStatusManager.getLivingStatus()) return;
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            });
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }
    }

    /**
     * 巡航设置
     */
    public void cruiseSetClick(View v) {
        // Request 5; onActivityResult applies the returned device.
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
    }

    //获取预置位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // On success, rebuilds presetPositionList with one entry per coordinate and its snapshot
        // path, plus the add entry at index 0. Two presets give a three-entry list.
        Log.i(TAG, "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                presetPositionList.add(bean);
            }
            PresetPositionBean bean = new PresetPositionBean(-1, "add", "");
            presetPositionList.add(0, bean);
        }
    }

    /**
     * Shows the waiting dialog and arms the record timeout, then records by mode. In the grid, a
     * two-lens device records the selected channel (0 through recordBall, else recordGun), and
     * other devices use recordBall. Mode 0 records both and reports through recordResultDeal(2).
     * Mode 1 records the ball view only, and modes 2 and 3 the gun view only.
     */
    private void startRecord(boolean biz_source) {
        Log.i(TAG, "isShowFullScreen = " + isShowFullScreen);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            boolean b = DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            if (b) {
                Log.e(TAG, "四画面开始录屏，球机和枪机");
                if (this.fourAvChannel == 0) {
                    recordBall(biz_source, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else {
                    //录制枪机
                    recordGun(biz_source, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                }
            } else {
                Log.e(TAG, "四画面开始录屏，球机");
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            if (isShowFullScreen == 0) {
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(2);
                });
                //录制枪机1
                recordGun(biz_source, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(2);
                });
            } else if (isShowFullScreen == 1) {
                recordBall(biz_source, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                //录制枪机1
                recordGun(biz_source, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        }
    }

    /**
     * Stops only the recorders that reported success. It then shows a failure toast when none of
     * the three results is true, and otherwise the success text chosen by biz_source. The time
     * thread is stopped and joined on the calling thread.
     */
    private void stopRecording(boolean biz_source) {
        mLocalHandler.removeMessages(512);
        mRecording = false;
        if (recordBallSuccess) {
            //停止球机
            stopRecordBall();
        }
        if (recordGunSuccess) {
            //停止枪机
            stopRecordGun();
        }
        //录制失败结果处理
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.language_code_2690).toString());
        } else {
            if (biz_source) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2187).toString());
            }
        }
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


    /**
     * 关停 录音和录屏
     */
    protected void initRecord(boolean biz_source) {
        // Called before most layout and camera switches. biz_source is true only from the record
        // button.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(biz_source);
        }
        binding.setRecording(false);

    }

    /**
     * Stops sound, recording and talk on the current camera before a camera or layout switch.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 关闭/开启声音
     */
    protected void changeSoundVolume(boolean isShow) {
        // Toggles phone playback of device audio, and isShow controls the toast. Message 96 later
        // confirms opening by setting the sound flag.
        if (binding.getIsOpenSound()) {
            if(isShow)ToastUtil.showToast(getString(R.string.language_code_2433));
            stopListening(0);
        } else {
            if(isShow)ToastUtil.showToast(getString(R.string.language_code_2432));
            startListening(mCamera, 0, true);
        }
    }

    /**
     * Starts playback and arms the 5 s timeout, which stops it unless message 96 confirms first.
     */
    public void startListening(P2PCamera cam, int avChannel, boolean isListening) {
        Log.i(TAG, "开始监听, avChannel = " + avChannel + ", isListening = " + isListening);
        cam.TK_startSoundToPhone(avChannel, isListening);
        if (mP2PHandler != null) mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
    }

    /**
     * Called when message 96 confirms that listening has opened.
     */
    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * 停止监听声音
     */
    protected void stopListening(int avChannel) {
        // Runs on the UI thread. The sound flag is cleared 1 s after the stop call, so checks made
        // in between still see sound as open.
        runOnUiThread(() -> {
            Log.i(TAG, "停止监听");
            mCamera.TK_stopSoundToPhone(avChannel);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setIsOpenSound(false);
                }, 1000);
            }
        });
    }

    /**
     * Click toggle for full-duplex talk. While speaking, it stops listening and talk. Otherwise,
     * unless this is a touch call, the first attempt with tips shows the howling warning once and
     * returns. With audio permission talk starts; without it, a touch call falls back to the
     * device's normal talk mode.
     */
    public void voiceIntercom(boolean showTip) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if(showTip)ToastUtil.showToast(getString(R.string.language_code_2433));
                stopListening(0);
                stopSpeaking();
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                    //开启声音，保持打开状态的时候不提示啸叫
                    if(showTip) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    if(showTip)ToastUtil.showToast(getString(R.string.language_code_2432));
                    startSpeaking();
                } else {
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), android.widget.Toast.LENGTH_SHORT);
        }
    }

    /**
     * Full-duplex only. The SDK reports the start result as message 97, and handleSpeakingCallback
     * then sets mSpeaking from the return code.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (isTalkSimplex) return;
        mSpeaking = true;
        mCamera.TK_startSoundToDevice(0);
    }

    /**
     * Does nothing unless speaking. A touch call ends here, and simplex mode is restored from the
     * device config.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * In the grid the streams keep running. Otherwise it stops events, unregisters the listener,
     * stops both channels, detaches the monitors and clears the ready flags, and undoes portrait
     * single-view modes. It is also called directly for device switches, network loss and an
     * exhausted data card.
     */
    @Override
    protected void onPause() {
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        Log.v(TAG, "---onPause");
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeLivingCountDown();
        mIsInit = false;
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        //切分屏时返回原布局
        if (getResources().getConfiguration().orientation != 2 && isShowFullScreen != 0) {
            returnBackUi();
        }
        isTomeout = false;
        hideSleepStateUI();
        super.onPause();
        // tearDown() runs after the base pause and only when the activity is finishing.
        if (isFinishing()) {
            tearDown();
        }
    }


    /**
     * In the grid, a full-screen page after a disconnect reloads each cell. Otherwise every resume
     * except the first after onCreate re-registers the listener and restarts playback. The sleep
     * check is armed each time.
     */
    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        } else {
            super.onResume();
        }
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        if (mIsInit == false) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    /**
     * Pushes every non-empty cell back into the adapter.
     */
    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean data = mCameraList.get(i);
            if (data != null) {
                fourAdapter.updateData(data, i);
            }
        }
    }

    /**
     * Only full-duplex devices mirror talk state to the intercom button. For simplex devices the
     * touch listener sets it.
     */
    private void updateSpeakingUI(boolean mSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(mSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * The preference is set to false before showing, so the warning appears once.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog dialog = new WhistlingNoiseDialog(this);
        dialog.show();
    }

    /**
     * Each popup is created once. The landscape popup re-reads auto support on each open; the
     * portrait one reads it when first created.
     */
    void selectQuality(NewDeviceInfo deviceInfo) {
        if (binding.getFullScreen()) {//横屏选择清晰度
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new Cam720LandSelectQualityPopup(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
            }
            if (DeviceConfig.supportClarityAuto(deviceInfo)){
                selectQualityPopup1.isAuto(true);
            }else {
                selectQualityPopup1.isAuto(false);
            }
            selectQualityPopup1.showAndSelect(curQuality, binding.tvQuality);
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new Cam720SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });
                if (DeviceConfig.supportClarityAuto(deviceInfo)){
                    selectQualityPopup.isAuto(true);
                }else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    /**
     * Ignores the current quality and any value other than 1, 2, 3 and 6. mTmpDefinition holds the
     * request until the set reply (66337) confirms it in handlerPreview.
     */
    private void setCameraQuality(int quality) {
        if (quality == curQuality) return;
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
        if (quality == 6) {
            setPreviewDefinition(6);
        }
    }


    /**
     * 设置预览清晰度
     *
     * @param definition 清晰度
     */
    public void setPreviewDefinition(int definition) {
        // Stops the stream, sends the stream request on channel 0 and restarts showing 500 ms
        // later. In the grid it restarts directly. Otherwise it goes through changeQualityRunnable
        // with the loading view, so repeated changes merge into one restart.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            Log.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2541));
            mCamera.TK_stopShow(); //停止所有画面
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 500L);
            return;
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
                mCamera.TK_stopShow(1);
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
                mCamera.commandSetStreamReq(0, (byte) definition);
            }
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * Queries the balance once now and schedules the ten-minute poll. Unlike the poll, this first
     * query does not check the network type or the current balance.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if(mP2PHandler != null) mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if(mP2PHandler != null) mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }
    }

    /**
     * tearDown may already have run from onPause, in which case the isDestroyed flag makes this
     * call do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "---onDestroy");
        tearDown();
    }

    /**
     * Stops the PTZ repeat and echo cancelling and clears both handlers. It sets mP2PHandler to
     * null so later posts are skipped. It also cancels the clock timer and releases the presets
     * and the picker popup.
     */
    private void tearDown() {
        if (isDestroyed) return;
        Log.e(TAG, "destroy()---");
        isDestroyed = true;
        stopAddOrSubtract();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mPresetFunction.onDestroy();
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
    }

    /**
     * Replaces mDeviceInfo with the main list's entry of the same UID, ignoring case, and picks
     * the matching P2PCamera. Either one stays as it was when there is no match.
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            final NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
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
     * Reads DEVICE_INFO, isBindDevice, isOnTouchCall and gotoAp. Without a device the activity
     * finishes.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * Loading state: shows the loading view on top and restarts the 25 s live timer.
     */
    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        mPlayerLoadingView.bringToFront();
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * Idle state with the play button; showPlayBtn decides whether its text shows.
     */
    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posting twice would arm two timers, so both callers remove any pending one first.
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

    private void startLiveTimeOut() {
        // Skipped for devices without an auth key and in the grid.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // This runnable is anonymous and cannot be removed on its own; only tearDown() clears it.
        // isTomeout is set after 25 s regardless, and sleep is entered only if status is still 0
        // then.
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    /**
     * Runs when the live timer expires. It resets the retry count, stops and closes both channels
     * and shows offline.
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

    /**
     * Leaves the sleep UI and stops the fake progress.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Keeps the status manager, the binding flag and the option view in step; many guards read
     * mStatusManager.getLivingStatus().
     */
    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
        binding.cameraOptionView.setLiveStatus(isLive, mDeviceInfo);
    }

    /**
     * Message 97. A negative ret means talk did not open. On success, full-duplex devices also
     * start listening so both directions run.
     */
    private void handleSpeakingCallback(int ret) {
        Log.i(TAG, "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        if (ret < 0) {
            Log.i(TAG, "hwq ==== " + "对讲开启失败" + " ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            Log.i(TAG, "hwq ==== " + "对讲开启成功" + " ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
            Log.i(TAG, "是否电话模式 isTalkSimplex =  " + isTalkSimplex);
            if (!isTalkSimplex) {
                startListening(mCamera, 0, true);
            }
        }
    }

    /**
     * Acts only when on top and outside the grid. A new connection resumes through onResume; a
     * loss pauses and shows offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    /**
     * A lost connection while the phone is on Wi-Fi or mobile data closes the session and resumes
     * after 1 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + network);
            boolean isReConnect = network == ConnectivityManager.TYPE_WIFI || network == ConnectivityManager.TYPE_MOBILE;
            if (isReConnect) {
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    /**
     * On success, ball snapshots also show the saved dialog, then the album is updated. On
     * failure, ball snapshots go to handleSnapShowSuccess, and others still update the album with
     * false.
     */
    @Override
    public void onSnapshotComplete(String dirPath, boolean isSuccess, File file, boolean isBall, boolean isShareToWC,boolean isPreview) {
        Log.i(TAG, "截图完成，snapshotPath = " + dirPath + " isUpdateAlbum = " + isSuccess
                +"  isBall="+isBall);
        if (isSuccess) {
            if(isBall){
                showToastDialog(getString(R.string.language_code_2185),getString(R.string.language_code_1462),R.drawable.icon_screenshot,screenShotListener);
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareToWC,isPreview,true);
        } else {
            if (isBall){
                handleSnapShowSuccess();
            }else{
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareToWC,isPreview,false);
            }
        }
    }

    /**
     * The arrow images map to 501 to 504 and always consume the event; action turns a press into a
     * repeat.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        return true;
    }

    public void action(int value, MotionEvent event) {
        // Down starts the continuous move, up or cancel stops it; other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(value);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
        }
    }

    /**
     * CT balance reply. A rest_of_flow of exactly "0.0" on network type "2" is stored, then the
     * page pauses, shows offline and the out-of-traffic view, and stops the poll. A non-zero value
     * while that view shows restores play and restarts the poll.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse == null || mDeviceInfo == null) {
            return;
        }
        if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
            QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = queryAliCardInfoResponse.getFlow_card_info().get(0);
            String leftUsage = flowCardInfo.getFlow_info().getRest_of_flow();
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                    try {
                        mDeviceInfo.setLeftUsage(leftUsage);
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(true);
                        queryFlowPkg();
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * E_000_003 sends the user back to log in; other codes are ignored.
     */
    @Override
    public void queryAliCardFail(String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("E_000_003".equals(s)) {
                tokenErrorToLogin();
            }
        }
    }
    /**
     * Balance reply for devices that pass DeviceConfig.isCUQueryFlowPkg. It works like
     * queryAliCardSuccess but compares left_usage with "0".
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese==null||mDeviceInfo==null){
            return;
        }
        if ("0".equals(responese.getLeft_usage())&&"2".equals(mDeviceInfo.getNetworkType())){
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        }else if (outOfTrafficView!=null&&outOfTrafficView.getVisibility()== View.VISIBLE&&!"0".equals(responese.getLeft_usage())){
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("E_000_003".equals(s)) {
                tokenErrorToLogin();
            }
        }
    }
    /**
     * Default zones before the device reply: the device zone from MainUtil, and the GMT zone from
     * the device record or the phone.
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
    //获取新版本设备的时区
    protected void handleNewDeviceTimezone(byte[] data) {
        // Reply layout: bytes 0 to 3 are a little-endian int, 4 to 15 the GMT zone text and 16 to
        // 79 the zone description, so 80 bytes are needed. Shorter data throws in arraycopy and is
        // caught, leaving both zones unchanged.
        if (data != null && data.length > 0) {
            try {
                byte[] timeZone_bytes = new byte[4];
                byte[] gmtTime_bytes = new byte[12];
                byte[] sTimeZoneDesc_bytes = new byte[64];
                System.arraycopy(data, 0, timeZone_bytes, 0, 4);
                System.arraycopy(data, 4, gmtTime_bytes, 0, 12);
                System.arraycopy(data, 16, sTimeZoneDesc_bytes, 0, 64);
                String sTimeZoneDesc = MainUtil.getString(sTimeZoneDesc_bytes);
                isDayLightTime = Packet.byteArrayToInt_Little(timeZone_bytes);
                String gmtTimeZone = MainUtil.getString(gmtTime_bytes);

                if (!TextUtils.isEmpty(sTimeZoneDesc)) {
                    deviceTimeZone = sTimeZoneDesc;
                }
                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    this.gmtTimeZone = gmtTimeZone;
                }
                String sjTimeZone = TimeZone.getDefault().getID();

                // sdf keeps the phone zone when the phone's zone id equals the device description;
                // otherwise it shows time in the device GMT zone.
                if (!sjTimeZone.equals(deviceTimeZone)) {
                    TimeZone timeZone = TimeZone.getTimeZone(this.gmtTimeZone);
                    sdf.setTimeZone(timeZone);
                }
                Log.e(TAG, "设备时区--gmtTimeZone：" + this.gmtTimeZone + "  手机sjTimeZone:" + sjTimeZone + "  deviceTimeZone:" + deviceTimeZone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Message 2. Only channel 0 triggers startShow, which starts both channels.
     */
    private void handleConnected(int avChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + avChannel);
        if (avChannel == 0) {
            startShow();
        }
    }

    /**
     * Starts both channels with YUV output. Channel 0 is attached to softMonitor and channel 1 to
     * both lower monitors, which transformVideo(true) and transformVideo(false) then set apart.
     * Their ready callbacks lead to message 101.
     */
    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true,isRunSoft,false);
        mCamera.TK_startShowWithYUV(1, true,isRunSoft,false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    /**
     * Reply 66353. Bytes 0 to 15 hold the model name, which is logged, and byte 48 equal to 1
     * hands off to newSDCard. A short array is caught by the exception handlers.
     */
    private void handleSDCardCallback(byte[] data) {
        byte[] deviceModel = new byte[16];
        try {
            System.arraycopy(data, 0, deviceModel, 0, 16);
            String deviceModelName = MainUtil.getString(deviceModel);
            Log.i(TAG, "设备信息：设备型号：" + deviceModelName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte isSdcardUse = 0;
        try {
            isSdcardUse = data[48];
            if (isSdcardUse != 0) {
                if (isSdcardUse == 1) {
                    newSDCard(data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads bytes 49 to 51, but only byte 49 equal to 3 on an owned device acts, offering the SD
     * card page.
     */
    private void newSDCard(byte[] data) {
        try {
            byte isNoSdcard = data[49];
            byte sdStatus = data[50];
            byte isSdcardFull = data[51];
            if (isNoSdcard == 3 && mDeviceInfo.selfDevice()) {
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(GunBallCameraPlayerNewThreeActivity.this, getString(R.string.language_code_1745),
                        getString(R.string.language_code_2714), getString(R.string.language_code_483),
                        getString(R.string.language_code_139), true);
                instance.setOnButtonOkListener(() -> {
                    DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                    Intent intent = new Intent();
                    intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.setClass(GunBallCameraPlayerNewThreeActivity.this, NewSDCardActivity.class);
                    startActivity(intent);
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 2 fades in the ball banner, 4 the gun banner and 6 both, over 1 s; other values do nothing.
     */
    private void crossFade(int overexposureType) {
        if (overexposureType == 2 || overexposureType == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (overexposureType == 4 || overexposureType == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * Shows the bar, turns off dragging of the small window and schedules 4627 to hide the bar
     * after 5 s. Each call restarts that delay.
     */
    public void showMediaController() {
        if (!binding.getFourSelected()) {
            if (showCameraIsGun) {
                binding.linLiveContent.setEnableDrag(false);
            } else {
                binding.linLiveContent2Configurable.setEnableDrag(false);
            }
        } else {
            binding.linLiveContent.setEnableDrag(false);
        }

        binding.setShowMediaController(true);

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }

        if (binding.getFullScreen()) {
            binding.constraintTitleLan.bringToFront();
            binding.zoomLayoutLand.bringToFront();
        }
        binding.zoomLayout.bringToFront();
        binding.linVideoController.bringToFront();

    }

    /**
     * Hides the bar and cancels the auto-hide. Dragging of the small window goes back to the
     * full-screen flag, except in modes 2 and 3 without showCameraIsGun and in the grid, where it
     * stays off.
     */
    public void hideMediaController() {

        if (!binding.getFourSelected()) {
            if (showCameraIsGun) {
                binding.linLiveContent.setEnableDrag(binding.getFullScreen());
            } else {
                if (isGunShowFullScreen()) {
                    binding.linLiveContent2Configurable.setEnableDrag(false);
                } else {
                    binding.linLiveContent2Configurable.setEnableDrag(binding.getFullScreen());
                }

            }
        } else {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }
    /**
     * Message 811. Bytes 4 to 7, read little-endian, give the codec id: 8A 00 00 00 gives 138.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    /**
     * Applies audioFormat to channel 0 when it differs from the camera's current id.
     */
    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = audioFormat;
            // Unset or negative codec ids are never written.
            if (codecId > 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }

    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Reply 66337. Bytes 0 to 3, read little-endian, are the result code; 0 commits the pending
     * quality.
     */
    private void handleVideoDefinition(byte[] videoD) {
        if (videoD != null && videoD.length > 3) {
            int temp = P2PPacket.byteArrayToInt_Little(videoD, 0);
            handlerPreview(temp);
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
     * 事件处理
     */
    private static class P2PHandler extends Handler {
        /**
         * Holds the activity weakly so queued messages do not keep a finished page alive. Messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<GunBallCameraPlayerNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewThreeActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            // Bundle keys from the listener: avChannel, data bytes, ret (default -1) and listenRet
            // (default false).
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);

            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 1:// 连接中
                    Log.i(activity.TAG, "P2P连接中...");
                    break;
                case 2:// 连接成功
                    activity.handleConnected(avChannel);
                    break;
                case 3:// 连接断开了
                    Log.e(activity.TAG, "P2P连接断开了");
                    break;
                // Messages 4 and 6 retry through reconnect, except in the grid.
                case 4:
                case 6:// 6: 超时
                    if (msg.what == 6) {
                        Log.e(activity.TAG, "超时 :data = " + msg.what);
                    }
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.reconnect();
                    break;
                case 5://CONNECTION_STATE_WRONG_PASSWORD 密码错误
                    Log.e(activity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // -90 shows offline, except in the grid.
                case -90:// 设备离线
                    Log.e(activity.TAG, "设备离线 :data = " + msg.what);
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                // 101 means all views have decoded. It clears the ready flags for the next round
                // and requests time zone, volume, flip, overexposure, audio format, QVGA and SD
                // state. It cancels the live timer and retry check, turns live on, restarts the
                // unattended timer and applies the filter.
                case 101:
                    Log.i(activity.TAG, "解码成功回调");
                    activity.retryCount = 0;
                    if (activity.mDeviceInfo == null) return;
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.softMonitorPrepare3 = false;
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    if (activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.mUERefresher.showPlayerContent();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    // A touch call opens full-duplex talk and sound without toasts on the first
                    // decode.
                    if (activity.isOnTouchCall) {
                        activity.isTalkSimplex = false;
                        activity.initIntercomUI();
                        activity.changeSoundVolume(false);
                        activity.voiceIntercom(false);
                    }
                    activity.showMediaController();
                    activity.startAVFilter();
                    // The zoom guide is shown once, saved under zoom_guide, and keeps live off
                    // until it is dismissed.
                    if (DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getZoomThree();
                        boolean hasShow = SharedPrefsManager.getBoolean("zoom_guide", false);
                        if (!hasShow) {
                            activity.binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            activity.setLiveStatus(false);
                            activity.hideMediaController();
                        }
                    }
                    activity.mP2PCommander.getSDCardState();

                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    break;
                // 96 confirms listening, and 97 reports the talk start result.
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                // Byte 0 is the zoom level, mapped to bar progress by ((level - 1) × 100) / 9.
                // Level 5 gives 44, which maps back to 5 through progress / 10 + 1. Level 10 gives
                // 100 and level 1 gives 0.
                case 805306382:
                    Log.i(activity.TAG, "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int progress = ((data[0] - 1) * 10 * 10) / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    Log.i(activity.TAG, "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                // After a set, the value is queried again so the bars follow the device.
                case 805306384:
                    Log.i(activity.TAG, "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    activity.mP2PCommander.getZoomThree();
                    break;
                case 66331:
                case 66333:
                    Log.i(activity.TAG, "回放回调");
                    break;
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                // Bit rate from channel 0, averaged by BitRateCounter. An empty result leaves the
                // labels as they are.
                case 130:
                    if (avChannel == 0) {
                        long frameRate = bundle.getLong("bitRate");
                        String bitRate = BitRateCounter.getInstance().averaging(frameRate);
                        if (!TextUtils.isEmpty(bitRate)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRate + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRate + "KB/S");
                        }
                    }
                    break;
                // Byte 4 holds the current quality.
                case 66339: //获取清晰度
                    activity.curQuality = data[4];
                    activity.updateQualityUi(data[4]);
                    break;
                case 66337: //设置清晰度回调
                    Log.i(activity.TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66353://获取设备SDCard信息回调
                    Log.i(activity.TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;

                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;

                case 4627:
                    activity.hideMediaController();
                    break;

                // Direction moves on channel 0. With image flip supported and enabled, left and
                // right exchange contents 3 and 6, and up and down exchange contents 1 and 2.
                case 501:// 方向盘---左
                    Log.i(activity.TAG, "方向盘---左");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502: // 方向盘---右
                    Log.i(activity.TAG, "方向盘---右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503: // 方向盘---上
                    Log.i(activity.TAG, "方向盘---上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504: // 方向盘---下
                    Log.i(activity.TAG, "方向盘---下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                            && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 805306378:
                    Log.i(activity.TAG, "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                case 805306380:
                    activity.getDeviceVolume(data);
                    break;
                // Used in local mode only. A non-zero byte 4 sets flipMirror to 1, and softMonitor
                // is mirrored if flip is supported.
                case 66419: //获取翻转回调
                    Log.i(activity.TAG, "获取翻转回调:" + data.length);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                case 5043:
                    Log.i(activity.TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;//新的时区

                // Byte 0 of the overexposure notice goes to crossFade.
                case 262291:
                    byte exposure_value = data[0];
                    Log.i(activity.TAG, "过曝提示回调:  exposure_value:" + exposure_value);
                    activity.crossFade(exposure_value);
                    break;

                // Byte 0 equal to 0 switches to the sleep UI.
                case 262292:
                    exposure_value = data[0];
                    Log.e(activity.TAG, "p2p通知设备状态  休眠：" + exposure_value);
                    if (exposure_value == 0) {
                        activity.setSleep();
                    }
                    break;
                // Stores the session id from bytes 0 to 3, read little-endian, into CameraStatus.
                case 66073:
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
            }
        }
    }

    /**
     * 0 commits mTmpDefinition as curQuality and updates the label; other codes show a toast and
     * keep the old quality.
     */
    private void handlerPreview(int ret) {
        if (ret == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Labels exist for 3, 1, 2 and 6; other values leave the text unchanged.
     */
    private void updateQualityUi(int quality) {
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.language_code_422));
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.language_code_423));
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.language_code_425));
        }
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.language_code_2359));
        }
    }

    /**
     * Message 96. A true result while sound is not yet flagged cancels the timeout and flags sound
     * as open.
     */
    private void audioVolumeCallback(Boolean listenRet) {
        if (listenRet && !binding.getIsOpenSound()) {
            Log.e(TAG, "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    /**
     * A device update from the bus replaces mDeviceInfo only when the device id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) return;
        this.mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }


    /**
     * Only softMonitor, which shows channel 0, is flipped.
     */
    private void setHardSoftMonitorFlip(boolean hasFlip) {
        binding.softMonitor.setFlip(hasFlip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Request 2: RESULT_CANCELED closes the player, and RESULT_OK applies any returned
        // DEVICE_INFO. Request 5 applies it only on RESULT_OK.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (null != mDeviceInfo) {
                        onActivityResultUpdateDeviceInfo(mDeviceInfo);
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(mDeviceInfo);
            }
        } else if (requestCode == 4) {
            // Request 4. When the out-of-traffic view is up, the balance is queried once, so the
            // success handlers can restore play after a top-up.
            Log.i(TAG, "H5 back");
            if (null != outOfTrafficView && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (null != queryFlowPkgPresenter
                                && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),
                                    mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (null != queryAliCardInfoPresenter) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            // Back from card playback: live is flagged off, a returned device replaces
            // mDeviceInfo, and listening stops.
            Log.i(TAG, "从卡回放页面回来");
            isCardBackShow = true;
            binding.setLiveEnable(false);
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mDeviceInfo = device;
            }
            stopListening(0);
        }
    }

    /**
     * Stores the device in the main list and refreshes flip, talk mode, titles and the preset
     * helper.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) return;
        this.mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local devices on the Belvirex platform report flip through the device query, whose reply
        // arrives as 66419. Otherwise flip comes from the stored flipMirror.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            //是否支持镜像翻转
            boolean notSupport = DeviceConfig.notSupportImageFlip(mDeviceInfo);
            setHardSoftMonitorFlip(!notSupport && mDeviceInfo.getFlipMirror() != 0);
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }


    /**
     * Runs on a timer thread, first after 1 s and then every second. It never touches views
     * directly: the time is posted to mLocalHandler or set through runOnUiThread.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null)
                                binding.tvGun2Time.setText("");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }
}
