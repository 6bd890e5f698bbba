/*
 * Plays live video from a camera with two video channels: channel 0 renders in the softMonitor
 * ("ball") view and channel 1 in softMonitor2 ("gun"). On top of that it handles talk, listening,
 * recording, snapshots, pan-tilt control, zoom, presets, picture quality and a four-cell grid that
 * can show several cameras. onCreate must run initHandler before initCamera, because livePlayClick
 * and every timeout Runnable post to mP2PHandler; livePlayClick then either starts both channels
 * on an open session or disconnects and calls connect. Device replies reach
 * mSimpleIRegisterIOTCListener, which is built on mP2PHandler, and P2PHandler routes them by
 * message code back into the activity, while EventBus subscribers take power, status, preset and
 * network events. mCamera, mDevUID and mStatusManager are shared state: the grid and the device
 * switcher replace mCamera, and most controls refuse to act unless mStatusManager reports live.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessageGuideView;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.warkiz.widget.IndicatorSeekBar;
import android.graphics.Bitmap;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.graphics.drawable.Drawable;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import java.lang.ref.WeakReference;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{

    /**
     * Static, so every instance of this activity shares one reference. gunBallWipers assigns it
     * and onConfigurationChanged closes it before the layout changes.
     */
    public static WipersDialog wipersDialog;

    /**
     * Level shown on the radio bar, sent as the first argument of mP2PCommander.setVolume. Each
     * volume bar changes one of the pair and resends the other unchanged, so both fields must hold
     * the last known device values. getDeviceVolume loads them from bytes 0 and 4 of the device
     * reply.
     */
    private int aiVolume;
    private int aoVolume;
    /**
     * Audio codec id, read as a little-endian int at offset 4 of the reply handled under message
     * 811. initAudioFormat applies it to channel 0 only when it is positive and differs from the
     * current codec.
     */
    public int audioFormat;

    /**
     * Built in initData as the first eight characters of the device password for some device
     * kinds, and empty otherwise. Whether it is empty matters in many places: connect adds it as a
     * fourth argument, the MQTT status subscriber and startLiveTimeOut return early without it,
     * the battery row needs it, and message states 4 and 6 only retry while it is set.
     */
    private String authKey;

    private ActivityGunBallCameraPlayerNewBinding binding;

    /**
     * Kept so showExpiredCloudStorageDialog does not stack a second dialog while one is already
     * showing.
     */
    ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * Channel (0 or 1) of the grid cell that is selected or open full screen. capture, startRecord
     * and stopRecording use 0 for the ball snapshot and recording calls and any other value for
     * the gun ones; fourPtzUI shows pan-tilt controls only for 0.
     */
    private int fourAvChannel;
    /**
     * Index of the grid cell tapped last. A tap on a different index first stops sound, recording
     * and talk.
     */
    int fourSinglePos;

    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;

    private String gunBallRecordPath;

    /**
     * Flipped by every switchVideoStream call, so it is true after an odd number of swaps. It
     * picks the two ball name labels when two motors are present.
     */
    private boolean hasSwitchedWindow;

    /**
     * Set by switchVideoStream so that the next channel-0 ready callback in showSoftMonitorView
     * skips message 101 and the snapshot. That path clears it again, and so do both full-screen
     * changes.
     */
    private boolean isChangeWindow;

    /**
     * Position of the current device in switchNewDeviceInfo. It is handed to MyAdapter to mark the
     * selected row.
     */
    private int itemCheckPos;

    /**
     * Time of the last push-to-talk release. A new press within 1300 ms of it is refused with a
     * toast.
     */
    long lastUpTime;

    private ViewStub mBallOverExposureViewStub;

    private LinearLayout mBallReplayLL;

    private ViewStub mBallTimeoutReplayViewStub;

    /**
     * UID of the camera currently on screen. Grid selection, device switching and onNewIntent
     * replace it, and connect and the snapshot paths read it.
     */
    private String mDevUID;

    private ViewStub mGunOverExposureViewStub;

    private LinearLayout mGunReplayLL;

    private ViewStub mGunTimeoutReplayViewStub;

    /**
     * The three offline-view fields stay null until showDeviceOffline first inflates
     * mOfflineViewStub, so every use of them is guarded.
     */
    private AppCompatTextView mOfflineHelpTipTv;
    private LinearLayoutCompat mOfflineLL;
    private AppCompatTextView mOfflineTimeTv;
    private ViewStub mOfflineViewStub;

    /**
     * Command helper built in initData around the mCamera of that moment. Volume, zoom, flip,
     * linkage, signal and SD card requests all go through it.
     */
    private P2PCommander mP2PCommander;

    /**
     * Created in initHandler and set to null in tearDown, which is why each post and send checks
     * it first.
     */
    private Handler mP2PHandler;

    private PlayLoadingView mPlayerLoadingView;

    /**
     * Preset and cruise helper, rebuilt by initData for each device. setMultipleMotorsDoubleType
     * tells it which motor is active.
     */
    PresetFunction mPresetFunction;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    /**
     * Built on mP2PHandler, so camera callbacks arrive as messages handled by P2PHandler. It is
     * registered on whichever camera is current and unregistered on pause and when the grid opens.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * Holds the live flag. Most controls return, or show a toast, unless getLivingStatus is true;
     * setLiveStatus keeps it in step with the binding.
     */
    private StatusManager mStatusManager;

    /**
     * System UI flags captured in initView. They are restored when the screen returns to portrait,
     * because landscape hides the navigation bar.
     */
    private int mSystemUiVisibilityPortrait;

    /**
     * Timer started by message 512 on mLocalHandler, which then delivers the 518 elapsed-time
     * updates. stopRecording stops it and joins its thread.
     */
    private ThreadTimer mThreadShowRecordTime;

    private UERefresher mUERefresher;

    /**
     * Last wiper action chosen in the wipers dialog.
     */
    int mWipersType;

    private MyAdapter myAdapter;

    /**
     * Intent from the latest onNewIntent. showPtzCalibrateDialog prefers it to getIntent.
     */
    private Intent newIntent;

    private OutOfTrafficView outOfTrafficView;

    /**
     * Linkage tap point, rescaled to a 1920 by 1080 frame in showLinkageView.
     */
    int pointX;
    int pointY;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private String recordPath;

    /**
     * One executor per held direction. updateAddOrSubtract replaces it and stopAddOrSubtract shuts
     * it down, so at most one repeat loop runs at a time.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Portrait quality popup, created lazily. selectQualityPopup1 below is the landscape one; it
     * is also dismissed by a tap on the video and on rotation.
     */
    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;

    /**
     * Shared-account permissions, reset and filled by initSharePermission. Own and local devices
     * do not consult them.
     */
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;

    /**
     * Remember that an overexposure hint was shown, so cancelFullScreen can show it again after
     * setFullScreen hid it. The "know" buttons clear them.
     */
    boolean showOverexposure;
    boolean showOverexposureGun;

    FourCameraBean singleFourCameraBean;

    SpeakDialog speakDialog;

    private SpinnerPopWindow spinnerPopWindow;

    private SteerWheelPop steerWheelPop;

    private final String TAG = "GunBallNewActivity";

    /**
     * Match the literal codes 100, 101 and 102 that onRequestPermissionsResult uses to retry
     * capture, recording and presets.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    /**
     * Current definition: 3 until the device reports another value through message 66339 or
     * accepts a change in handlerPreview. setCameraQuality ignores a choice equal to it.
     */
    private int curQuality = 3;

    private boolean isBindDevice = false;

    /**
     * True while full-duplex talk runs. stopSpeaking only acts when it is set, and grid switches
     * and full-screen exits wait while it is true.
     */
    private boolean mSpeaking = false;

    /**
     * Read from the "gotoAp" extra. It makes connect log in as "user" instead of "admin", takes
     * battery data from local properties, and hides the message and cloud entries.
     */
    private boolean isLocalMonitor = false;

    /**
     * Definition asked for but not yet confirmed. handlerPreview copies it into curQuality only
     * when the device answers 0.
     */
    private int mTmpDefinition = 1;

    protected boolean mRecording = false;

    /**
     * Read from the intent. When true, the first successful decode opens sound and starts talk
     * after one second; stopSpeaking clears it.
     */
    private boolean isOnTouchCall = true;

    /**
     * True for push-to-talk devices, where voiceIntercomTouchListener handles presses. False lets
     * the click listener toggle full-duplex talk through voiceIntercom and startSpeaking.
     */
    private Boolean isTalkSimplex = false;

    /**
     * Replaced in getPresetHeight by screen width times 0.5625, a 16:9 height. A 1080 px wide
     * screen gives 607 px per view, and cameraLayout takes twice that.
     */
    private int playerHeight = 220;

    /**
     * True only until the first onPause or onResume. onResume skips reconnecting while it is true,
     * because initCamera already started playback from onCreate.
     */
    private boolean mIsInit = true;

    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    /**
     * Height left below the players for the preset popup, measured after layout; it is 1000 until
     * then.
     */
    private int presetHeight = 1000;

    /**
     * Set on return from card playback (request 6). The next livePlayClick that finds both
     * channels connected clears it and starts the streams 300 ms later instead of at once.
     */
    private boolean isCardBackShow = false;

    /**
     * Set by the startLiveTimeOut Runnable 25 s after a resume. After that an MQTT status of 0
     * puts the page into the sleep state; onPause clears it.
     */
    private boolean isTomeout = false;

    //4G信息
    String capacity = "";

    /**
     * Motor layout from DeviceConfig.getSupportMultiMotorType. Types 0 and 1 share one preset list
     * and command type 69633; type 2 means two motors with separate lists and command type
     * 805306423. The grid can set the binding's copy to 0, so cancelFullScreen restores it from
     * this field.
     */
    int multipleMotorsType = 0;

    /**
     * Which of the two motors is driven (1 or 2) when multipleMotorsType is 2. It should be set
     * only through setMultipleMotorsDoubleType so that the preset helper follows.
     */
    int multipleMotorsDoubleType = 1;

    /**
     * Set true on the first window focus.
     */
    private Boolean mIsFirstLoad = false;

    /**
     * Makes the low-battery dialog in setPowerUI appear at most once per activity instance.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Window y of the more button, read after layout and used by showGuideView to place the first
     * guide.
     */
    private int ivMoreHeight = 0;

    /**
     * Chooses the form of TK_start used by connect. It is true only on the path that follows a
     * socket reinit or a network change; every other reconnect path sets it false first.
     */
    boolean requestVideoOnConnect = false;

    /**
     * 10秒后仍未出图时断开并重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The page may be gone by the time this delayed task runs, and touching its views then
            // would fail.
            if (isDestroyed()) {
                return;
            }
            // Retries only while video is still off and the spinner is showing, so a stream that
            // came up, or a page already marked offline, is left alone.
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                requestVideoOnConnect = false;
                // The 200 ms gap separates the disconnect from the new connect.
                mP2PHandler.postDelayed(() -> connect(), 200L);
            }
        }
    };

    //存储细节状态的hashMap
    Map<String,Boolean> mMap = new HashMap<>();

    /**
     * Last MQTT device_status for this device, -1 until one arrives. The startLiveTimeOut Runnable
     * reads it to decide on sleep.
     */
    int status = -1;

    /**
     * reconnect retries only while this is below 2. livePlayClick's fresh-connect branch sets it
     * to 2, so later reconnect calls do nothing until decode success (message 101) or setTimeout
     * resets it to 0.
     */
    private int retryCount = 0;

    /**
     * 停止直播并弹出无人值守提示，确认后重新开始直播
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops talk, recording and both renderers before the dialog appears, so nothing plays
            // until the user confirms.
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    // true shows the loading spinner and restarts the 25 s live countdown.
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
        }
    };

    private boolean mLinkageViewIsOnTouch = false;

    private boolean mLinkageViewIsBottom = false;

    private final StatusBarUtil statusBarUtil = new StatusBarUtil();

    /**
     * Source of the uneven steps in wakeRunnable.
     */
    Random random = new Random();

    /**
     * Fake wake progress, reset to 1 by the wake button.
     */
    int progress = 1;

    /**
     * 唤醒进度条，每500毫秒随机前进，最多到99
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps of 0 to 5, about 2.5 on average, every 500 ms. Starting from 1, the bar
            // reaches 99 after roughly 40 ticks, near 20 s, and then holds there.
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500L);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Requests operator and signal data again. getOperatorsSignals posts it 60 s after each reply
     * while video is live, so polling stops once video stops.
     */
    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            // Non-4G devices are skipped, which ends the polling chain.
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };

    private boolean isPullDown = false;

    /**
     * Shows the retry overlay for channel 1. Message 129 removes it once that channel renders.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showGunTimeoutReplay();
        }
    };

    /**
     * Set when cancelFullScreen asks for sensor portrait. onConfigurationChanged clears it, so the
     * fixed-portrait lock 400 ms later applies only if no configuration change arrived in between.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * True while a push-to-talk press is active. Rotation and setFullScreen are refused meanwhile,
     * and the release handler acts only when it is set.
     */
    boolean isSpeakC9E = false;

    /**
     * 按住对讲，松开结束对讲
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the click listener set in setVoiceIntercom,
            // which handles tap-to-talk devices.
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Debounce: a press less than 1300 ms after the previous release is rejected. For
                // example, a release at t=10,000 ms followed by a press at t=11,000 ms is refused.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }

                // No talk without a live stream.
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }
                // The permission helper returns false when audio recording is not granted, and
                // then nothing starts.
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419),
                        getString(R.string.language_code_2412))) {
                    // In push-to-talk mode incoming sound is paused for the length of the press
                    // and resumed on release.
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
                // The dialog is closed on every release, even one whose press was refused.
                if((null != speakDialog && speakDialog.isShowing())){

                    speakDialog.dismiss();

                }
                // Only a press that actually started talk is undone, so a refused press neither
                // stops talk nor resets the debounce time.
                if(isSpeakC9E) {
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
            // Consuming every event keeps the click listener from firing on push-to-talk devices.
            return true;
        }
    };

    /**
     * Presets of the first motor (or of the only motor), filled by the preset subscriber.
     * cruiseSetClick refreshes it from mPresetFunction when that has a list.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * Presets of the second motor. It is used only when multipleMotorsType is 2 and the event's
     * mot_index is 1.
     */
    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    /**
     * 音频开启超时，未开启声音时主动停止监听
     */
    private Runnable mAudioStartOvertime = () -> {
        // Posted 5 s after startListening. audioVolumeCallback removes it once sound is confirmed
        // open.
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    /**
     * 恢復直播執行的Runnable
     */
    private final Runnable changeQualityRunnable = () -> startShow();

    /**
     * Number of flow queries made for the current device. initData resets it to 0, and each query
     * increments it and passes it to the presenter.
     */
    int times = 0;

    /**
     * 每10分钟查询一次4G流量信息
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 10 minutes only in the two carrier branches. For a device
            // matching neither, the chain ends after the first run.
            if(mDeviceInfo != null){
                if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    // The query is skipped, though the chain goes on, when the UID or ICCID is
                    // empty, the network type is not "2", or the remaining usage is already "0".
                    if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())){
                        times ++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    }
                    if(mP2PHandler != null){
                        mP2PHandler.postDelayed(this,10 * 60 *1000);
                    }
                }else {
                    if("CT".equals(mDeviceInfo.getNetworkCarrier())){
                        // In this branch the exhausted marker compared against is "0.0".
                        if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())){
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        if(mP2PHandler != null){
                            mP2PHandler.postDelayed(this,10 * 60 *1000);
                        }
                    }

                }

            }
        }
    };

    /**
     * Posted 25 s out by startLivingCountDown and removed on decode success, offline and sleep. If
     * it fires, setTimeout stops both channels and shows the offline state.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接" );
            setTimeout();
        }
    };

    /**
     * Weak-reference handler for the recording timer: 512 starts a recording session and 518
     * carries the elapsed-time text.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 512) {
                // 刷新录像时长
                if (what == 518) {
                    Bundle data = message.getData();
                    // The bundle's recordTime is read but not used; only showStr is displayed.
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    // In the Arabic locale the digits are converted by CommonUtil.changeArNum.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                }
            } else {
                // 开始录像，启动计时线程
                if (mThreadShowRecordTime != null) {
                    // Any earlier timer is stopped first, so two threads never post 518 at once.
                    mThreadShowRecordTime.stopThread();
                }
                mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                mThreadShowRecordTime.start();
                // Recording turns sound on if it is off, passing false so that no toast appears.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                mRecording = true;
                binding.setRecording(true);
            }
        }
    };

    /**
     * Guard so that tearDown runs once, although both onPause (when finishing) and onDestroy call
     * it.
     */
    private boolean isDestroyed = false;

    /**
     * Toast shown when no wiper reply arrives within 10 s of gunBallWipers. Message 805306422
     * removes it.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.language_code_3160));
        }
    };

    /**
     * Set when the screen turns off and the session is dropped. onResume then sets isLivePlay, so
     * the screen-on handler does not start a second reconnect.
     */
    public boolean isScrenOff = false;

    public boolean isLivePlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);

        // Start time read by onConnectAction, which ignores connect events during the first 3 s.
        loadTime = System.currentTimeMillis();

        // The stubs are looked up before initView, so showDeviceOffline and showGunTimeoutReplay
        // can inflate them whenever they are first needed.
        mGunTimeoutReplayViewStub = findViewById(R.id.view_gun_timeout_stub);
        mBallTimeoutReplayViewStub = findViewById(R.id.view_ball_timeout_stub);
        mOfflineViewStub = findViewById(R.id.view_device_offline_stub);

        // The handler must exist before initCamera, whose livePlayClick call and timeouts post to
        // it.
        initHandler();
        initView();
        // parseIntent has already called finish when the intent carried no device. Returning here
        // keeps initData and initCamera from dereferencing a null device.
        if (null == mDeviceInfo) {
            return;
        }
        initData();
        initEvent();
        initCamera();

        // Registered as a lifecycle observer so that it follows this activity's lifecycle.
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loss of focus is ignored.
        if(!hasFocus)return;
        if(!mIsFirstLoad){
            LogUtil.d("xsh", " hasFocus==> "+hasFocus);
            mIsFirstLoad = true;
        }
    }

    /**
     * 初始化摄像机各个操作
     */
    private void initCamera() {

        // Shows the saved snapshots as placeholders before any video arrives.
        showPlayerDefaultBg();

        // No camera matched the UID in findDeviceAndCameraById, so there is nothing to play.
        if (mCamera == null) {
            finish();
            return;
        }

        mCamera.TK_startAcousticEchoCanceler();
        // 移除一切cmd
        mCamera.TK_removeAllCmd();
        // Chosen once here and passed as the render flag to every TK_startShow call.
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();

        // The listener turns camera callbacks into messages on mP2PHandler.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // true shows the spinner and starts the 25 s countdown. The call decides whether to reuse,
        // reinitialise or reopen the session.
        livePlayClick(true);
        // Arms the 25 s sleep check for devices that have an authKey.
        startLiveTimeOut();

    }

    /**
     * Resets per-device UI before initData runs for a newly selected device.
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
    }

    /**
     * 显示电量
     *
     * @param chargingStatus 充电状态，1 表示充电中
     * @param capacity       显示电量
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        // Both the portrait and the landscape copy are updated. The icon follows capacity through
        // MainPageHelper.getPowerTopIcon; while charging (status 1) the charging image is drawn
        // over it, otherwise the level icon serves as both background and image.
        int showPowerIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(showPowerIcon);
        binding.ivCapacityLand.setBackgroundResource(showPowerIcon);
        // Example: capacity 10 while not charging shows dialog 1746 regardless of the session.
        // Capacity 2 while not charging shows dialog 2283, but only when no session is connected.
        // Either dialog shows at most once.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(showPowerIcon);
            binding.ivCapacityLand.setImageResource(showPowerIcon);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");

    }

    /**
     * Inflates the gun retry overlay on first use and only shows it afterwards. The click listener
     * set here only logs.
     */
    private void showGunTimeoutReplay() {
        if (mGunReplayLL != null) {
            mGunReplayLL.setVisibility(View.VISIBLE);
        } else {
            View view = mGunTimeoutReplayViewStub.inflate();
            mGunReplayLL = view.findViewById(R.id.play_btn_layout_gun);
        }
        mGunReplayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("xsh", " 111111111");
            }
        });
    }

    /**
     * Inflates the offline overlay the first time it is shown and keeps references to its views.
     * Hiding it before it was ever inflated does nothing.
     */
    private void showDeviceOffline(boolean show) {
        if (show) {
            if (mOfflineLL != null) {
                mOfflineLL.setVisibility(View.VISIBLE);
            } else {
                View view = mOfflineViewStub.inflate();
                mOfflineLL = view.findViewById(R.id.device_OffLine);
                mOfflineTimeTv = view.findViewById(R.id.offline_time_tv);
                mOfflineHelpTipTv = view.findViewById(R.id.tvOfflineHelp);
            }
        } else {
            if (mOfflineLL != null) {
                mOfflineLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes only successful replies (status 0) whose from_id matches this device's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent powerResponseEvent) {
        if (powerResponseEvent == null || powerResponseEvent.getStatus() != 0) {
            return;
        }
        if (powerResponseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            LogUtil.i("GunBallNewActivity", "chargingStatus = " + powerResponseEvent.getChargingStatus() + " capacity = " + powerResponseEvent.getCapacity());
            setPowerUI(powerResponseEvent.getChargingStatus(), powerResponseEvent.getCapacity());
        }
    }

    /**
     * Loads per-device state: command helper, MQTT globals, authKey, motor type, binding flags,
     * presets, battery row, flow polling and share permissions. It runs again from
     * updateDeviceInfo when the user switches device.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            // Bound to the current mCamera, so initData must run after findDeviceAndCameraById.
            mP2PCommander = new P2PCommander(mCamera);
            // Points the global MQTT settings in CameraStatus at this device.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            //判断设备是否是S6、A6K、设备
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                // The key is the first 8 characters of the device password; a shorter password
                // is used whole, and a missing one as empty.
                authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                authKey = authKey.substring(0, Math.min(8, authKey.length()));
            } else {
                authKey = "";
            }
            //判断设备是否支持多个电机
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            // The motor type is reloaded on every call, because a previous device may have had a
            // different layout.
            binding.setMultipleMotorsType(multipleMotorsType);
            // Two-motor devices start by driving the first motor.
            if (binding.getMultipleMotorsType() == 2) {
                binding.setMultipleMotorsDoubleType(1);
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            // Rebuilt for each device with the current motor type.
            mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
            if (multipleMotorsType == 2) {
                mPresetFunction.setPresetWhichBall(1);
            }
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            //电池充电状态，1 表示充电中
            double chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;
            LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
            // Local monitoring reads the battery from local properties, which may be absent,
            // leaving capacity as it was. Otherwise a charging status that is not a Double counts
            // as not charging (0).
            if (isLocalMonitor) {
                if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                    chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }
            } else {
                chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;
                capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
            // The battery row appears only when there is both a capacity and an authKey; capacity
            // "45", for example, shows 45%.
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            //获取预置位
            switch (binding.getMultipleMotorsType()) {
                // Motor types 0 and 1 ask for one preset list, type 2 for the multi-motor list.
                // Answers arrive through the GetPresetPositionResponseEvent subscriber.
                case 0:
                case 1:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
            }
            // Restarts the query counter and sends the first flow query now; queryFlowPkgRunnable
            // then repeats every 10 minutes.
            times = 0;
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
        }
        // Devices offered in the title switcher. The loop marks the entry whose UID ends the
        // current UID; the last match wins, and with no match itemCheckPos keeps its old value.
        switchNewDeviceInfo = P2pPlayHelper.getSwitchNewDeviceInfoByDouble();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
            if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                itemCheckPos = i;
            }
        }
        // Motor type 1 devices show the wiper button; initChangeStatus hides it again when the
        // next device loads.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Compares the package name with a platform constant; the layout reads the flag.
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // Saved before anything changes it, so portrait can restore it.
        mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        // Sets playerHeight at once; the preset height is computed later, once the title has been
        // laid out.
        getPresetHeight();
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        // cameraLayout holds both views stacked, so it is twice the height of one player.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        //创建加载圈
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // Added on top of both views and hidden until setupLoadingWidget shows it.
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        //解决事件透传
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        setTitleDrawable(true);
        //设置状态管理类
        mStatusManager = new StatusManager();
        // Drives the spinner and the two placeholder images; showPlayerContent is called for each
        // channel as it renders.
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();
        parseIntent();//解析Intent信息。得到对应的设备信息
        if (null == mDeviceInfo) {
            return;
        }
        //通过uid获取视频流Camera
        findDeviceAndCameraById();
        // Shows whatever dialogs PlayDialogHelper decides on, passing whether the page was opened
        // right after binding.
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        //流量卡超流量时Ui展示
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // The presenters report back through querySuccess, queryFail, queryAliCardSuccess and
        // queryAliCardFail on this activity.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourAdapter(binding.fourRecycler);
        // A single tap selects a grid cell and loads its camera, a double tap opens it full
        // screen, a long press removes it, and the add cell opens the picker.
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("GunBallNewActivity","单击：" +pos);
                // Changing cell first ends sound, recording and talk on the old camera.
                if (fourSinglePos != pos) {
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // 有声音、录像或对讲时延后切换
                    int delayed = 0;
                    if (binding.getIsOpenSound() || mRecording || mSpeaking) delayed = 1000;
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = pos;
                        // Cell 0 drives the first motor and cell 1 the second, since both show
                        // this device; cells 2 and 3 hold other cameras and get motor type 0.
                        switch (fourSinglePos) {
                            case 0:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(1);
                                }
                                break;
                            case 1:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(2);
                                }
                                break;
                            default:
                                binding.setMultipleMotorsType(0);
                                break;
                        }
                        // Empty cells are null, so a tap on one changes nothing further.
                        singleFourCameraBean = mCameraList.get(pos);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        // From here on, the page's commands go to the tapped cell's camera and
                        // channel.
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        // Asks the newly selected camera for its definition and audio output
                        // format.
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();
                        // Without a known device entry the pan-tilt controls are left as they
                        // were.
                        NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDeviceInfo == null) {
                            return;
                        }
                        fourPtzUI(newDeviceInfo);
                    }, delayed);
                }

                // Clears every other selection and marks the tapped cell, redrawing only the
                // changed items with the "updateSelect" payload.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if (cameraBean != null && cameraBean.viewSelect) {
                        cameraBean.viewSelect = false;
                        LogUtil.i("GunBallNewActivity", "已选中 位置：" +i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }

                // Tapping a new cell always shows the controller; tapping the same cell toggles
                // it.
                if (fourSinglePos != pos) {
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
            public void setOnItemDoubleClick(int pos, SoftMonitor cameraView) {
                LogUtil.i("GunBallNewActivity","双击：" + pos);
                // Stopped before the delay, so recording and talk end before the switch.
                stopAllEvent();
                if (mP2PHandler == null) {
                    return;
                }
                // 有声音、录像或对讲时延后切换
                int delayed = 0;
                if (binding.getIsOpenSound() || mRecording || mSpeaking) delayed = 1000;
                // Waits one second when sound, recording or talk was active.
                mP2PHandler.postDelayed(() -> doubleFullScreen(pos), delayed);
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor cameraView) {
                LogUtil.i("GunBallNewActivity","长按：" + pos);
                // Cells 0 and 1 show this page's own device and cannot be removed.
                if (pos == 0 || pos == 1) {
                    ToastUtil.showToast(getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean == null) {
                    return;
                }
                // Ignored while the confirm dialog is already up.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // On confirm the cell's camera is removed from the grid, unmarked in the device
                // list and dropped from the saved grid list.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean cameraBean1 = mCameraList.get(pos);
                    fourAdapter.deleteCameraByUid(cameraBean1.p2PCamera.getUID());
                    for (NewDeviceInfo newDeviceInfo : allDeviceInfoList) {
                        if (newDeviceInfo.getUId().equals(cameraBean.p2PCamera.getUID())) {
                            newDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
        initNewOption();
        measureClBottom();
        if (mDeviceInfo.selfDevice()) {
            // Posted so that the button has been laid out before its window position is read.
            binding.ivMore.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    binding.ivMore.getLocationInWindow(location);
                    ivMoreHeight = location[1];
                    LogUtil.d("GunBallNewActivity", " ivMoreHeight:" + ivMoreHeight + "screen height:" + QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this));
                    showGuideView();
                }
            });
        }
    }

    /**
     * Three-step guide over the more button, the message entry and the playback entry, shown once
     * per page key. Each confirm hides one step and shows the next.
     */
    private void showGuideView() {
        if (CustomGuideView.hasShown(this, binding.ivMore, "GunBallNewActivity")) {
            Log.i("CustomGuideView", "GunBallNewActivity蒙层已展示过");
            return;
        }
        int screenHeight = QMUIDisplayHelper.getScreenHeight(this);
        // 更多按钮离屏幕底部太近时，引导显示在上方
        Boolean isShowTop = (screenHeight - ivMoreHeight) < getResources().getDimensionPixelSize(R.dimen.dp_180);
        EventMessageGuideView view1 = new EventMessageGuideView(this);
        Log.d("GunBallNewActivity", "isShowTop: " + isShowTop);
        // Example: with the button at y=2100 on a 2200 px screen, the 100 px left is less than
        // dp_180, so the first guide uses TYPE_4 and points up.
        String[] strings = isShowTop ? new String[]{"TYPE_4", getString(R.string.language_code_2549), getResources().getString(R.string.language_code_302)} :
                new String[]{"TYPE_2", getString(R.string.language_code_2549), getResources().getString(R.string.language_code_302)};
        view1.initView(strings[0], strings[1], strings[2]);

        EventMessageGuideView view2 = new EventMessageGuideView(this);
        view2.initView("TYPE_3", getString(R.string.language_code_2550), getResources().getString(R.string.language_code_302));

        EventMessageGuideView view3 = new EventMessageGuideView(this);
        view3.initView("TYPE_4", getString(R.string.language_code_2551), getResources().getString(R.string.language_code_135));
        // The horizontal offsets differ for right-to-left layouts.
        guideView1 = getSimpleGuideView(binding.ivMore, view1, isShowTop ? CustomGuideView.Direction.TOP : CustomGuideView.Direction.BOTTOM, AppUtil.isRtlLayout() ? 110 : -200, -10);
        // Registers the page key, so hasShown skips the guide on later visits.
        guideView1.showOnce(true, "GunBallNewActivity");
        guideView1.show();
        guideView2 = getSimpleGuideView(binding.linMessage, view2, CustomGuideView.Direction.TOP, AppUtil.isRtlLayout() ? 270 : -6, -20);
        guideView3 = getSimpleGuideView(binding.llSdCloud, view3, CustomGuideView.Direction.TOP, 6, -20);
        view1.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView1.hide();
                guideView2.show();
            }
        });
        view2.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView2.hide();
                guideView3.show();
            }
        });
        view3.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView3.hide();
            }
        });
    }

    /**
     * Retry button: it refuses without a network; otherwise it stops any activity and both streams
     * and starts again with the spinner.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    /**
     * Example: a 1080 px wide screen gives playerHeight 607. After layout, the preset area is the
     * screen height minus one player (two for motor type 2), the title, the status bar and, when
     * shown, the navigation bar; with a 2340 px screen, a 150 px title, an 80 px status bar and no
     * navigation bar, that is 1503.
     */
    private void getPresetHeight() {
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.titleInclude.post(() -> {
            int heightModel = playerHeight;
            boolean isNavBarShow = BarUtils.isNavBarVisible(this);
            switch (binding.getMultipleMotorsType()) {
                case 0:
                case 1:
                    heightModel = playerHeight;
                    break;
                case 2:
                    heightModel = playerHeight * 2;
                    break;
            }
            if (isNavBarShow) {
                presetHeight = ScreenUtils.getScreenHeight(this) - heightModel - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = ScreenUtils.getScreenHeight(this) - heightModel - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });
    }

    private void fourPtzUI(NewDeviceInfo deviceInfo) {
        // In the grid only channel 0 of a cell gets pan-tilt controls; outside the grid the device
        // capability alone decides.
        if (FourPictureHelper.isShowPtz(deviceInfo)) {
            if (binding.getFourSelected()) {
                if (fourAvChannel == 0) {
                    LogUtil.i("GunBallNewActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                } else {
                    LogUtil.i("GunBallNewActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                }
            } else {
                LogUtil.i("GunBallNewActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
            }
        } else {
            LogUtil.i("GunBallNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz(int height) {
        // A new pop is built on each call, and measureClBottom calls this on every layout pass
        // until its listener is removed.
        steerWheelPop = new SteerWheelPop(this, height);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direction) {
                // Starts the 300 ms repeat for the given direction code.
                updateAddOrSubtract(direction);
            }

            @Override
            public void upTurn() {
                // A release while not live does nothing, so the release command is only sent
                // during playback.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("GunBallNewActivity", "upTurn");
                // Cancels the repeat before sending the release command. The command type follows
                // the motor layout, as in P2PHandler.
                stopAddOrSubtract();
                int supportBallType = binding.getMultipleMotorsType();
                switch (supportBallType) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                }
            }

            @Override
            public void MTurn() {
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
    }

    /**
     * Sizes the pan-tilt wheel and its margins from the bottom area's measured size. The listener
     * removes itself once the width and the height minus 108dp are both positive, so earlier
     * passes with a zero size run it again.
     */
    private void measureClBottom() {
        View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int widthMax = view.getMeasuredWidth();
                int heightMax = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                if (widthMax > 0 && heightMax > 0) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int needWidth = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("GunBallNewActivity", widthMax + " " + heightMax + " " + needWidth);
                // The margins change only when the wheel is shown in portrait.
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int margin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int margin2 = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    // Switches to the small wheel when 150dp does not fit in the height left after
                    // 108dp. Example at density 3: heightMax 400 px is below 450 px, so the small
                    // wheel is used and the bottom margin becomes (400 − 210) / 2 = 95 px.
                    if (needWidth >= heightMax) {
                        binding.setSmallPtzShow(true);
                        margin2 = (heightMax - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ConstraintLayout.LayoutParams layoutParams0 = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    layoutParams0.setMargins(margin, 0, 0, margin2);
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    layoutParams2.setMargins(0, 0, margin, margin2);
                } else {
                    binding.setSmallPtzShow(false);
                }
                int bottomHeight = view.getMeasuredHeight();
                // A bottom area taller than dp_210 gives the popup wheel 60dp less than its full
                // height.
                if (bottomHeight > getResources().getDimensionPixelSize(R.dimen.dp_210)) {
                    bottomHeight = bottomHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 60);
                }
                initPtz(bottomHeight);
            }
        });
    }

    /**
     * The base class reports orientation changes: true leads to cancelFullScreenPre, and false to
     * setFullScreen with changeFlag as the degree.
     */
    @Override
    protected void screenChange(boolean isScreenHorizontal, int changeFlag) {
        LogUtil.i("GunBallNewActivity", "横竖屏变化：" + isScreenHorizontal);
        if (isScreenHorizontal) {
            cancelFullScreenPre();
        } else {
            setFullScreen(changeFlag);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // No rotation while push-to-talk is held or while video is off.
        if (isSpeakC9E) return false;
        return binding.getLiveEnable();
    }

    private void initNewOption() {
        binding.ivCaptureNew.setOnClickListener(view1 -> {
            capture();
        });

        binding.ivSoundNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by CommonUiHelper.interruptOverClick are dropped.
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                changeSoundVolume(true);
            }
        });

        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the more-options panel.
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
            public void onRadioStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                // Both levels are sent together, the moved bar's new value and the other bar's
                // last value; the panel labels are updated locally.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.cameraOptionView.updateRadio(seekBar.getProgress(),
                            seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }

            @Override
            public void onSpeakerStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, aoVolume);
                    binding.cameraOptionView.updateSpeaker(seekBar.getProgress(),
                            seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }

            @Override
            public void onPrivacyMaskClick() {

            }
        });

    }

    /**
     * Opens one grid cell as a full-screen single view. The cell's grid connection is dropped and,
     * after 500 ms, its camera becomes mCamera and its channel is attached to softMonitor.
     */
    private void doubleFullScreen(int position) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean bean = mCameraList.get(position);
        if (bean != null) {
            // Offline cells do not open.
            if (bean.isOffline) {
                return;
            }
            stopAllEvent();
            fourAvChannel = bean.avChannel;
            fourAdapter.disconnectByUid(bean.p2PCamera.getUID());
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            // Registered before the delay, so callbacks from the new camera are caught.
            bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);

                    mCamera = bean.p2PCamera;
                    mDevUID = bean.p2PCamera.getUID();

                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceInfo);
                    // For channel 1, the camera's channel 0 is started as well, before channel 1.
                    if (bean.avChannel == 1) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    }
                    mCamera.TK_startShow(bean.avChannel, true, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, bean.avChannel);
                    // The second view is hidden; only softMonitor shows in this mode.
                    binding.linLiveContent2.setVisibility(View.GONE);
                    binding.tvTitle1.setText(bean.p2PCamera.getName());

                    fourPtzUI(newDeviceInfo);

                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean fourCameraBean = mCameraList.get(i);
                        if (fourCameraBean != null && fourCameraBean.viewSelect) {
                            fourCameraBean.viewSelect = false;
                            fourAdapter.notifyItemChanged(i, "updateSelect");
                        }
                    }
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }, 500);
            }
        }
    }

    /**
     * Starts live video in one of three ways. After a socket reinit or a network change it
     * disconnects and reconnects with video requested. With both channels already connected it
     * starts showing at once and arms the 10 s retry. Otherwise it disconnects and reconnects
     * plainly 200 ms later. defaultPlay true shows the spinner; false (wake) only restarts the
     * countdown.
     */
    private void livePlayClick(boolean defaultPlay) {
        // A 4G device that has run out of data shows the purchase overlay and never connects.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // Without a network it only warns; the attempt continues.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        // Video is marked off until a channel renders, so the controls stay disabled meanwhile.
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        // Passes 30 to the library's session alive timeout before any connect.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if (defaultPlay) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            showDeviceOffline(false);
        }
        LogUtil.e("GunBallNewActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        LogUtil.e("GunBallNewActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
        // 套接字重新初始化或网络变化后需要断开重连
        if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
            // Both flags are one-shot and cleared here, so only the first play after the event
            // reinitialises.
            ComponentManager.isHasBeenSocketInit = false;
            mCamera.TK_disconnect();
            if (BelvirexApplication.isNetChangeAppInForeground) {
                // Only a network change also reinitialises the socket.
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
            requestVideoOnConnect = true;
            BelvirexApplication.isNetChangeAppInForeground = false;
            if (mP2PHandler != null) {
                ComponentManager.disconnect = false;
                mP2PHandler.postDelayed(this::connect, 150);
            }
        } else if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            // Reached when both channels are connected and ComponentManager.disconnect is not set;
            // a set disconnect flag forces a fresh session even if the channels look connected.
            // The session pool is told that this device's preconnection was used.
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            if (isCardBackShow) {
                isCardBackShow = false;
                mP2PHandler.postDelayed(this::startShow, 300);
            } else {
                // Passes 800L as an extra argument to TK_startShow for both channels.
                mCamera.TK_startShow(0, true, isRunSoft, false, 800L);
                mCamera.TK_startShow(1, true, isRunSoft, false, 800L);
                LogUtil.e("GunBallNewActivity", " TK_startShow 777 defaultAvChannel==> 0 defaultAvChannel2==> 1");
                binding.softMonitor.TK_attachCamera(mCamera, 0);
                binding.softMonitor2.TK_attachCamera(mCamera, 1);
                LogUtil.e("GunBallNewActivity", " 直播startShow");
            }
            if (mP2PHandler != null) {
                // If no picture arrives within 10 s, tryConnectRunnable reconnects.
                mP2PHandler.postDelayed(tryConnectRunnable, 10000);
            }
        } else {
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            // Setting it to 2 here keeps reconnect from retrying on the callbacks of this fresh
            // attempt.
            retryCount = 2;
            if (mP2PHandler != null) {
                requestVideoOnConnect = false;
                mP2PHandler.postDelayed(this::connect, 200);
            }
        }
    }

    /**
     * Opens the session and both channels. Local monitoring logs in as "user"; otherwise it logs
     * in as "admin", with authKey as a fourth argument when there is one.
     */
    private void connect() {
        // Passes 1 to the library's auto wake-up setting before connecting.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user",
                    mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin",
                        mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin",
                        mDeviceInfo.getDevicePasswd());
            }
        }
        LogUtil.e("GunBallNewActivity","requestVideoOnConnect:" + requestVideoOnConnect);
        // With requestVideoOnConnect, the three-argument TK_start form (0, true) is used for both
        // channels; otherwise the channel-only form.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }
    }

    /**
     * Cancels the pending 10 s retry.
     */
    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }
    /**
     * Reacts to MQTT device status, only while this page is on top and only for devices with an
     * authKey.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent response) {
        if(AppUtil.isTopActivity(this)){
            if(TextUtils.isEmpty(authKey)){
                return;
            }
        }else{
            return;
        }
        if(response != null && response.getStatus() == 0){
            LogUtil.i("GunBallNewActivity","fromId = " + response.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Every device's online flag is stored in mMap before the filter to this device.
            mMap.put(response.getFrom_id(),response.getDevice_status() == 1);
            if(!response.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = response.getDevice_status();
            LogUtil.i("GunBallNewActivity","订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            // Status 1 restarts play when video is not live and not loading. When the sleep UI is
            // up, defaultPlay is false, so the wake path runs.
            if(status == 1){
                if(!mStatusManager.getLivingStatus()&&mPlayerLoadingView.getVisibility() != View.VISIBLE){
                    livePlayClick(!binding.getIsSleep());
                }
            }else if(status == 0){
                // Status 0 means sleep only after the 25 s check has passed; before that it is
                // ignored.
                if(isTomeout){
                    setSleep();
                }
            }else{
                // Any other status is treated as offline.
                setOffline();
                setOfflineUI();
            }
        }
    }

    /**
     * Disconnects and reconnects after 500 ms on mLocalHandler, at most twice in a row; see
     * retryCount for what resets it.
     */
    private void reconnect() {
        LogUtil.i("GunBallNewActivity", "进行重连 retryCount = " + retryCount);
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500);
        }
    }
    /**
     * Devices with the play-stop feature get the unattended dialog 15 minutes after each
     * successful decode. The pending one is removed first, so the count starts over.
     */
    private void delayUnattendedDialog() {
        if(DeviceConfig.supportPlayStop(mDeviceInfo)){
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            if(mLocalHandler != null && runnable != null){
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable,15*60*1000);
            }
        }
    }

    /**
     * Stops everything and shows the play button: spinner gone, live off, sound, recording and
     * talk stopped, renderers detached, session closed, and the sleep UI and preset helper
     * cleared.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        if(mPresetFunction != null){
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Closes the session and shows the wake button in place of the play and offline views.
     */
    private void setSleep() {
        LogUtil.i("GunBallNewActivity", "设备休眠");
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(false);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if(mPresetFunction != null){
            mPresetFunction.onDestroy();
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(true);
        setOfflineTime();
    }

    /**
     * Shows the MQTT offline time; the stored value is parsed as a long and formatted. A value
     * that does not parse is caught and leaves the text unchanged, and an empty one shows string
     * 176.
     */
    private void setOfflineTime(){
        if(!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())){
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                if(mOfflineTimeTv != null){
                    mOfflineTimeTv.setText(getString(R.string.language_code_178)+": "+offlineTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            if(mOfflineTimeTv != null){
                mOfflineTimeTv.setText(getString(R.string.language_code_176));
            }
        }
    }

    /**
     * Loads the last saved ball and gun snapshots as placeholders at ComponentManager's size; a
     * missing image falls back to a default background.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {
                        LogUtil.i("GunBallNewActivity", "mPlayerBgBitmap = " + headBitmap);
                        if (headBitmap != null) {
                            binding.ivPlayerThumb.setImageBitmap(headBitmap);
                        } else {
                            binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {
                        LogUtil.i("GunBallNewActivity", "mGunPlayerBgBitmap = " + headBitmap);
                        if (headBitmap != null) {
                            binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                        } else {
                            binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
    }

    private void initEvent() {
        binding.llCapture.setOnClickListener(v -> capture());
        // The two monitors report readiness separately. Each sets its own flag and calls
        // showSoftMonitorView with its view index (0 or 1), not with the callback's avChannel.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean rendererInit) {
                super.monitorIsReady(avChannel, rendererInit);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean rendererInit) {
                super.monitorIsReady(avChannel, rendererInit);
                softMonitorPrepare2 = true;
                // Recorded so that cancelFullScreen knows the gun view has shown a picture.
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        // Returning true consumes the gesture after the monitor has handled it.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });

        // The controller hides while the linkage picture is touched and comes back on release.
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean bottom) {
                mLinkageViewIsBottom = bottom;
            }
        });

        // true for the ball view and false for the gun view; softMonitorClick uses this to pick
        // the motor on two-motor devices.
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));

        // The empty listener keeps taps on the controller bar from reaching the video.
        binding.linVideoController.setOnClickListener(v -> {});
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());
        binding.ivSound.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        setVoiceIntercom();
        binding.tvQuality.setOnClickListener(v -> {
            // In the grid, the quality options come from the current cell's device.
            if (binding.getFourSelected()) {
                selectQuality(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            } else {
                selectQuality(mDeviceInfo);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });

        if (mOfflineHelpTipTv != null) {
            mOfflineHelpTipTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(GunBallCameraPlayerNewActivity.this));
        }

        initSpeakVolume();
        initFakePTZ();

        // Ignored without live video and in grid mode. Position 1 swaps the window layout; any
        // other position swaps the two streams and, on two-motor devices, the driven motor along
        // with them.
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {
            if (!binding.getLiveEnable()) {
                return;
            }
            if (binding.getFourSelected()) {
                return;
            }
            if (position == 1) {
                switchWindows();
                return;
            }
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            switchVideoStream();
            if (binding.getMultipleMotorsType() == 2) {
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        binding.setMultipleMotorsDoubleType(2);
                        break;
                    case 2:
                        binding.setMultipleMotorsDoubleType(1);
                        break;
                }
            }
        });

        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0",
                    getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance()
                    .checkValueAddPage(bundle, GunBallCameraPlayerNewActivity.this, null);
        });

        // Seek bar values 0–100 map to 1X–10X. For example, 0 gives 1X, 45 gives 5X and 99 gives
        // 10X; 100 is special-cased because 100 / 10 + 1 would give 11. Both bars are kept in
        // step, and the label hides 3 s after the last move via message 4628.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity","onSeeking,progress = " + seekParams.progress);
                zoom = seekParams.progress == 100 ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                String zoomStr = zoom + "X";
                binding.zoomTv.setText(zoomStr);
                binding.zoomMultipleTv.setText(zoomStr);
                binding.zoomIconTvLand.setText(zoomStr);
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler != null){
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                }
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity","zoom = " + zoom);
                // Only the value at release is sent to the device.
                mP2PCommander.setZoomThree(zoom);
            }
        });

        // Landscape copy of the zoom bar, with the same mapping.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = seekParams.progress == 100 ? 10 : (seekParams.progress / 10 + 1);
                binding.zoomTv.setVisibility(View.VISIBLE);
                String zoomStr = zoom + "X";
                binding.zoomTv.setText(zoomStr);
                binding.zoomMultipleTv.setText(zoomStr);
                binding.zoomIconTvLand.setText(zoomStr);
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler != null){
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                }
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(v->{
            // Shows the zoom bar when it is hidden and hides it when it is visible.
            binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE));
        });
        binding.zoomIconLayoutLand.setOnClickListener(v->{
            binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE));
        });

        // Closing the zoom guide re-enables live status, which the first decode turned off while
        // the guide was showing.
        binding.zoomKnowTv.setOnClickListener(v-> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
        });
        // Wake button: livePlayClick(false) skips the spinner and only restarts the 25 s
        // countdown, while the progress bar animates from 1 through wakeRunnable.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // 唤醒设备
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(1);
            if(mP2PHandler != null){
                mP2PHandler.postDelayed(wakeRunnable,0);
            }
        });
        // A preset focal point 1–10 becomes seek progress (f − 1) × 100 / 9. For example, f = 4
        // gives 33, that is 4X, and f = 10 gives 100, that is 10X. The device gets the zoom only
        // when the preset popup reports finish.
        if(binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint,boolean finish) {
                    LogUtil.d("helloTAG", "聚焦->"+focalPoint);
                    int progress = (focalPoint-1)*10*10/9;
                    int zoom = 1;
                    LogUtil.i("helloTAG",  "onSeeking,progress = " + progress);
                    zoom = progress == 100 ? 10 : (progress / 10 + 1);
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    String zoomStr = zoom + "X";
                    binding.zoomTv.setText(zoomStr);
                    binding.zoomMultipleTv.setText(zoomStr);
                    binding.zoomIconTvLand.setText(zoomStr);
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    if(mP2PHandler != null){
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628,3000L);
                    }
                    if(finish){
                        mP2PCommander.setZoomThree(zoom);
                    }

                }
            });
        }
    }

    /**
     * For supporting devices in portrait, shows the linkage view and sends each tap scaled to 1920
     * by 1080. Example: with screen width 1080 and playerHeight 607, a tap at (540, 300) becomes
     * (960, 533).
     */
    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();

            final int softWidth = QMUIDisplayHelper.getScreenWidth(this);
            binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                @Override
                public void onTouchUp(int x, int y) {
                    LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + x + ",centerY =" + y);
                    //需要先把X轴和Y轴的点位按1920x1080重新计算
                    pointX = x * 1920 / softWidth;
                    pointY = y * 1080 / playerHeight;

                    LogUtil.e("GunBallNewActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);

                    mP2PCommander.setLinkageReq(pointX, pointY, 0);
                }
            });
        }
    }


    /**
     * 视频流切换
     */
    private void switchVideoStream() {
        // Each call swaps which channel each view shows and restarts both streams. The next
        // channel-0 ready callback skips decode handling because isChangeWindow is set.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        ToastUtil.showLong(getString(R.string.language_code_2830));
        stopShow();
        // ballFullScreen true means softMonitor shows channel 0; this branch flips that.
        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            binding.softMonitor.TK_attachCamera(mCamera, 1);
            binding.softMonitor2.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(1, true, isRunSoft, false);
            mCamera.TK_startShow(0, true, isRunSoft, false);
        } else {
            binding.setBallFullScreen(true);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }
        if (binding.getMultipleMotorsType() == 2){
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }


    /**显示移动球机的控制界面*/
    private void showBallPtzControl() {
        // Own devices with wheel control, and shared devices with control permission, toggle the
        // pan-tilt panel; all others toggle the media controller.
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else if (sharedDeviceCanCloudControl){
            if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            }
        } else {
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }
    }

    /**
     * 初始化语音对讲界面（手持，全屏）
     */
    private void initIntercomUI() {
        // Picks icon and label from two flags, talking or idle and push-to-talk or full-duplex;
        // both the portrait and the new-layout icons are updated.
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " + isTalkSimplex);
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
     * 初始化音量
     *
     */
    private void initSpeakVolume() {
        // Portrait volume bars. A level is sent only on release, together with the other bar's
        // last value, and is refused when video is not live.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = indicatorSeekBar.getProgress();
                    mP2PCommander.setVolume(indicatorSeekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, indicatorSeekBar.getProgress());
                    binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }

            }
        });
    }


    private void getDeviceVolume(byte[] data) {
        // Needs at least five bytes: byte 0 sets aiVolume and the radio bars, and byte 4 sets
        // aoVolume and the speaker bars.
        if (data.length > 4) {
            LogUtil.i("GunBallNewActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            aiVolume = data[0];
            binding.sbRadio.setProgress(data[0]);
            binding.tvRadioValue.setText(((int) data[0] + "%"));
            binding.cameraOptionView.updateRadio((int) data[0], ((int) data[0] + "%"));
            aoVolume = data[4];
            binding.sbSpeaker.setProgress(data[4]);
            binding.tvSpeakerValue.setText((int) data[4] + "%");
            binding.cameraOptionView.updateSpeaker((int) data[4], (int) data[4] + "%");
        }
    }


    private void setDeviceVolume(byte[] data) {
        // A nonzero first byte redraws both bars and labels from aiVolume and aoVolume.
        if (data.length > 0) {
            if (data[0] != 0) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");
                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }
    }

    /**
     * 获取运营商信号
     * @param data
     */
    private void getOperatorsSignals(byte[] data) {
        // Byte 0 picks the operator label for values 1 to 4; other values leave the text as it is.
        // Byte 1 picks the signal icon.
        binding.setIs4gSignal(true);
        if (data[0] == 1) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2629));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2629));
        } else if (data[0] == 2) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2627));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2627));
        } else if (data[0] == 3) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2628));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2628));
        } else if (data[0] == 4) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_3156));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_3156));
        }
        Drawable drawable = null;
        byte signal_csq = data[1];
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        // The signal value falls into buckets of six: 0, 1–6, 7–12, 13–18, 19–24 and above 24. For
        // example, 15 shows signal_30.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq  <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq  <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq  <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq  <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // The 60 s re-poll is posted only while video is live.
        if(binding.getLiveEnable()){
            if(mP2PHandler != null){ //60s请求一次
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    /**
     * 假云台操作
     */
    private void initFakePTZ() {
        // 上下左右的监听
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);
        // Portrait wheel: direction callbacks start the repeat loop with codes 501–504, and
        // release sends the release command for the current motor layout.
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()){
                    return;
                }
                LogUtil.e("GunBallNewActivity", "upTurn");
                stopAddOrSubtract();
                //按电机类型选择云台命令
                switch (binding.getMultipleMotorsType()) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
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
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

        });

        // Landscape wheel with the same mapping, except that release is sent without checking the
        // live status.
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upTurn() {
                stopAddOrSubtract();
                //按电机类型选择云台命令
                switch (binding.getMultipleMotorsType()) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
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
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

        });

        // Toggles the pan-tilt panel and the icon's selected state together.
        binding.ivPtz.setOnClickListener(view -> {
            if (binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(false);
                binding.setPtzSelected(false);
            } else {
                binding.ivPtz.setSelected(true);
                binding.setPtzSelected(true);
            }
        });
    }

    /**
     * 设置增减按钮逻辑
     */
    private void updateAddOrSubtract(final int direction) {
        // Repeats a direction code to mP2PHandler from a background executor, first at once and
        // then every 300 ms while held. For example, a one-second hold sends four messages (at 0,
        // 300, 600 and 900 ms). Nothing starts when video is not live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Ends any earlier loop, so only one direction repeats.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //创建一个按指定间隔定期执行的ScheduledExecutorService
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                // The executor thread only sends the message; P2PHandler builds and sends the
                // camera command on the thread that created it.
                mP2PHandler.sendMessage(msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * 取消增减倍数逻辑
     */
    private void stopAddOrSubtract() {
        // shutdownNow stops the loop, and removing pending 501–504 messages drops moves that were
        // queued but not yet handled, so no move follows a release.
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
     * 假云台控制
     * @param op 503或504，其他值不处理
     */
    public void setFakePTZControl(int op) {
        // Codes 503 and 504 become 1 and 2 for the monitor's setFakePTZControl.
        if (op == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (op == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题点击事件
     *
     * @param view
     */
    public void titleClick(View view) {
        // Toggles the device switcher popup.
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 显示标题弹窗
     */
    private void showTitlePopWindow() {
        // Builds a fresh popup each time. Choosing the current device only closes it; choosing
        // another makes it mDeviceInfo and loads it through updateDeviceInfo.
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this,switchNewDeviceInfo);
        myAdapter = new MyAdapter(this,switchNewDeviceInfo,itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                binding.setShowSwitchDeviceWin(false);
                //拿到popwindow选择的设备的uid
                String UID = switchNewDeviceInfo.get(pos).getUId();
                LogUtil.e("GunBallNewActivity","uid--pos:" + UID);
                if (!mDevUID.equals(UID)){
                    mDevUID = UID;
                    //记录当前选中的设备
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    itemCheckPos = pos;
                    //====更新数据=======
                    updateDeviceInfo();
                    //隐藏流量池提示
                    outOfTrafficView.setVisibility(View.GONE);
                    //隐藏云台控制界面（球机）
                    hideMediaController();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
                setTitleDrawable(true);
            }
        });
        // Sized against the title bar and dropped below it.
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
        binding.setShowSwitchDeviceWin(true);
    }

    /**
     * 关闭标题弹窗
     */
    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }

    /**
     * Switches the page to the newly chosen device. onPause tears down the old stream and sets
     * mIsInit to false, so the final onResume goes through livePlayClick for the new camera.
     */
    private void updateDeviceInfo() {
        // 0 drops any motor selection left from the previous device.
        setMultipleMotorsDoubleType(0);
        getPresetHeight();

        binding.tvTitle.setText(mDeviceInfo.getNickName());

        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String deviceUid = mDeviceInfo.getUId();
        // Looks up the new device's camera by UID, ignoring case; if none matches, mCamera keeps
        // the old camera.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (deviceUid.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        initChangeStatus();
        initData();
        onResume();
    }

    /**
     * 设置标题右侧的drawable
     */
    private void setTitleDrawable(boolean up) {
        // false (popup open) shows camera_up and true shows camera_down at the end of the title.
        Drawable drawable;
        if (!up) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Tap on a video view. It first closes the landscape quality popup; then, with video live,
     * two-motor devices pick the motor from the tapped view, and otherwise the controller is
     * toggled.
     */
    private void softMonitorClick(boolean double2Select) {
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Tapping the gun view selects motor 2 and stops there; tapping the ball view selects
        // motor 1 and continues.
        if (binding.getMultipleMotorsType() == 2) {
            if (!double2Select) {
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }
        //预置位点弹窗
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        // In portrait, a tap on the ball view while the controller is showing leaves it showing.
        if (!binding.getFullScreen() && double2Select) {
            if (binding.getShowMediaController()) {
                return;
            }
        }
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * Keeps the field, the binding and the preset helper in agreement on the active motor.
     */
    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        //存在俩云台的聚光等  设置当前所在的是哪个球
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    /**
     * Called when a monitor is ready. Index 0 sends 128 and, unless a stream swap caused it, 101
     * (the handler's decode-success path) plus a ball snapshot after 1 s; index 1 sends 129 and a
     * gun snapshot after 1 s.
     */
    private void showSoftMonitorView(int monitorType) {
        LogUtil.i("GunBallNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // A page that is not on top ignores readiness.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // The grid renders on its own, so only a cell opened full screen is handled here; that
        // case marks the page live once the ball view is ready.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        if (binding.getFourCameraFullScreen()) {
            if (softMonitorPrepare) {
                runOnUiThread(() -> {
                    mStatusManager.setupLivingStatus(true);
                    mUERefresher.showPlayerContent();
                    removeLivingCountDown();
                });
                return;
            }
        }
        LogUtil.i("GunBallNewActivity", "monitorType = " + monitorType);
        if (monitorType == 0) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * In grid mode, active sound, recording or talk is stopped first and the exit waits 600 ms;
     * otherwise it exits at once.
     */
    private void cancelFullScreenPre() {
        if (binding.getFourSelected()) {
            if (binding.getIsOpenSound() || mRecording || mSpeaking) {
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::cancelFullScreen, 600);
                }
            } else {
                cancelFullScreen();
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Leaves full screen. The streams are restarted when the ball view was not the main view, when
     * leaving the grid, or when the gun view never rendered.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        statusBarUtil.setTextColor(true, this);
        isChangeWindow = false;
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait lets the screen rotate back. The fixed portrait lock comes 400 ms later,
        // and only if no configuration change has cleared clickCancelFullScreen in the meantime.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // In grid mode the grid is closed, and the page returns to its own device and listener
        // before the streams restart.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                findDeviceAndCameraById();
                mDevUID = mDeviceInfo.getUId();
                LogUtil.i("GunBallNewActivity", "重新注册监听");
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            //重新加载摄像头界面
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            // Both channels restart 1.5 s after the stop.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                }, 1500);
            }
        }
        // Electronic zoom is reset to 1 on both views.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        // Hints that setFullScreen hid come back if they were still pending.
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
        // After any swap, both labels show the same string 2245.
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.language_code_2245);
            binding.ball2NameTv.setText(R.string.language_code_2245);
        }
        // The grid may have set the binding's motor type to 0; this restores the device's own.
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    private void hideQualityPopupWindow() {
        //质量弹窗关闭
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    // degree: 90 for reverse landscape, 270 for landscape
    private void setFullScreen(int degree) {
        // Enters landscape full screen unless push-to-talk is held. It closes the presets and the
        // title popup, resets zoom, and hides the overexposure hints and the preset point.
        LogUtil.i("GunBallNewActivity", "设置全屏");
        if(isSpeakC9E){
            return;
        }
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (degree == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degree == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    /**
     * Saves fresh snapshots, then opens settings 100 ms later with request 0x02; onActivityResult
     * finishes this page if that request returns RESULT_CANCELED.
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
            startActivityForResult(intent, 0x02);
        }, 100);
    }

    /**
     * 支持分享账号，有对应权限的功能，可见可用
     */
    private void setShareAccountUI() {
        // Sets menu and control visibility from ownership and permissions. Own and local devices
        // follow the device capabilities; shared devices also need the matching permission.
        binding.linMessage.setVisibility(View.VISIBLE);
        binding.linCloudPlayback.setVisibility(View.VISIBLE);
        binding.linCardPlayback.setVisibility(View.VISIBLE);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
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
            // Cloud playback is hidden when it is unsupported or when CSDisplay is "NOT_SUPPORT".
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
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
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            //子账号不能使用预置位点和巡航设置
            binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
        }
        //菜单项都不可见时隐藏菜单栏
        if (binding.linMessage.getVisibility() == View.GONE
                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each talk button has both a touch and a click listener. On push-to-talk devices the touch
     * listener consumes every event, so the click never fires; on other devices it returns false
     * and the click toggles talk.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercomNew.setOnClickListener(v -> voiceIntercom(true));
    }

    /**
     * Starts with all three permissions off, then grants each one whose code is in a shared
     * device's list; voice also requires talk support.
     */
    protected void initSharePermission() {
        this.sharedDeviceCanPlaybackVideo = false;
        this.sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                List<String> permissionList = mDeviceInfo.getSharePermission();
                if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    this.sharedDeviceCanPlaybackVideo = true;
                }
                if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    this.sharedDeviceCanVoiceIntercom = true;
                }
                if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    this.sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first, and closes the page only when not in full screen.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 接受到了抓图指令
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Without an SD card that SDCardUtil reports as valid, nothing is saved.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    /**
     * 功能 : 开启美颜滤镜 (特定机型不开启)
     */
    private void startAVFilter() {
        // Some device kinds skip the filter. The others get
        // "eq=contrast=1.2:brightness=0:saturation=1.2" on both channels, as built by the string
        // concatenation.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "特定机型不开启滤镜");
            return;
        }
        mCamera.TK_startAVFilter(0,"eq=contrast="+1.2+":brightness="+0+":saturation="+1.2, true);
        mCamera.TK_startAVFilter(1,"eq=contrast="+1.2+":brightness="+0+":saturation="+1.2, true);
    }

    /**
     * Lays out for the new orientation. Landscape fills the screen with the ball view and floats
     * the gun view as a draggable third-size window; portrait restores the stacked views and
     * measures the wheel again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        // A pending portrait lock from cancelFullScreen is dropped once any configuration change
        // arrives.
        clickCancelFullScreen = false;
        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewActivity", "当前是横屏");
            //切换前后端引导还在 hide
            if (guideView1 != null) {
                guideView1.hide();
                guideView2.hide();
                guideView3.hide();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams ball2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // Example with mWidth 1080 and mHeight 2340: the window is 780 × 360 px, placed 1560
            // px from the left and 40 px from the top.
            ball2Params.width = ComponentManager.mHeight / 3;
            ball2Params.height = ComponentManager.mWidth / 3;
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ball2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ball2Params.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            // If the second motor was active, the streams are swapped so that the ball view is
            // main. A quick repeat rejected by interruptOverClick returns here and skips the rest
            // of the landscape setup.
            if (binding.getMultipleMotorsDoubleType() == 2) {
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams ball1NameTvLayoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                ball1NameTvLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
                binding.ball1NameTv.setLayoutParams(ball1NameTvLayoutParams);
            }
            // Resets the landscape wheel's touch state through actionUp.
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewActivity", "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            // Portrait always comes back with the controller visible.
            if (!binding.getShowMediaController()) {
                showMediaController();
            }
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams ball2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            ball2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ball2Params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ball2Params.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            // The bottom area changes size, so the wheel is measured again.
            measureClBottom();
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams ball1NameTvLayoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                ball1NameTvLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
                binding.ball1NameTv.setLayoutParams(ball1NameTvLayoutParams);
            }
            binding.steeringWheelView.actionUp();
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    /**
     * Only one talk dialog is shown at a time.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Saves a snapshot of what is on screen. In the grid, fourAvChannel picks the ball (0) or the
     * gun; in landscape without the small window only the main view is saved; otherwise both are
     * saved, counted as one while the ball placeholder is still visible and as two otherwise.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), 0);
            return;
        }
        // Request code 100 makes onRequestPermissionsResult call capture again after a grant.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100) && SDCardUtil.isSDCardValid()) {
            if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
                if (fourAvChannel == 0) {
                    sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                    setSnapshotSum(1);
                }
            } else {
                String ballSnapshotPath = SnapshotHelper.getSnapshotPath();
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    if (binding.getBallFullScreen()) {
                        sendSnapshotCommand(ballSnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    sendSnapshotCommand(ballSnapshotPath, true, false);
                    sendSnapshotGunCommand(gunSnapshotPath, true, false);
                    if (binding.ivPlayerThumb.getVisibility() == View.VISIBLE || binding.ivPlayerThumb.getVisibility() == View.VISIBLE) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(2);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewActivity", "---requestCode = " + requestCode);
        // Retries the action that asked for the permission: 100 capture, 101 recording, 102
        // presets.
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles recording. Starting needs storage permission and a PlayerUtil.getAvailableSize above
     * 300; sound is opened first if it was off.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            if (mRecording)
                initRecord(true);
            else if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2679).toString());
            }
        }
    }

    /**
     * Handles three cases: from a grid cell's full view back to the grid, from normal play into
     * the grid, and from the grid back to normal play on the page's own device.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());

            NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(bean);
        } else {
            // An active recording ends before the single view is left.
            if (mRecording) {
                initRecord(false);
            }
            if (!binding.getFourSelected()) {
                binding.setFourSelected(true);
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                if (mP2PHandler != null) {
                    // Every pending message and Runnable on mP2PHandler is dropped, including the
                    // live timeouts and the polling.
                    mP2PHandler.removeCallbacksAndMessages(null);
                }
                getFourListData();
                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;

                binding.setFourSelected(false);
                fourAdapter.disConnect(true);
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                // Restores mDeviceInfo and mCamera from the global lists; both channels then
                // restart after 500 ms.
                findDeviceAndCameraById();

                mDevUID = mDeviceInfo.getUId();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

                binding.setBallFullScreen(true);

                binding.tvTitle.setText(mDeviceInfo.getNickName());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());

                fourPtzUI(mDeviceInfo);
                setupLoadingWidget();

                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                mP2PHandler.postDelayed(() -> {
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                }, 500);
            }
        }
    }

    /**
     * Fills the four cells: 0 and 1 hold this device's two channels, while 2 and 3 start empty
     * and, after 1 s, take cameras from the saved grid list.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                List<String> list = FourPictureHelper.getFourCameraList();
                if (!list.isEmpty()) {
                    LogUtil.i("GunBallNewActivity", "四画面有保存集合：" + list);
                    int currentPos = 2;
                    String preUid = "";
                    // Walks the saved list, skipping this device. A camera listed n times needs n
                    // free cells unless it continues the previous entry, and consecutive repeats
                    // get channel 1. Example: with own device A and list [C, B, B], C fills cell
                    // 2; B then needs 2 cells but only 1 is left, so both B entries are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        String uid = list.get(i);
                        if (uid.equals(mDevUID)) {
                            continue;
                        }
                        P2PCamera camera = FourPictureHelper.getP2pCamera(uid);
                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
                        if (camera != null && deviceInfo != null) {
                            int sameNum = FourPictureHelper.getSameUidNum(list, uid);
                            if ((4 - currentPos < sameNum) && !preUid.equals(uid)) {
                                LogUtil.e("GunBallNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                continue;
                            }
                            FourCameraBean fourCameraBean;
                            if (uid.equals(preUid)) {
                                fourCameraBean = new FourCameraBean(1, camera, deviceInfo);
                            } else {
                                fourCameraBean = new FourCameraBean(0, camera, deviceInfo);
                            }
                            mCameraList.set(currentPos, fourCameraBean);
                            fourAdapter.updateData(fourCameraBean, currentPos);
                            currentPos += 1;
                            // preUid is updated only when a cell is filled, and the loop stops
                            // once cell 3 is taken.
                            if (currentPos < 4) {
                                preUid = uid;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    public void volumeClick(View view) {
        // Toggles the volume panel, only while video is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void overexposureKnow(View view) {
        // Fades the hint out over 500 ms; clearing the flag keeps cancelFullScreen from showing it
        // again.
        binding.linOverexposure.animate().alpha(0.f).setDuration(500).setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0.f).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    /**
     * 画中画切换
     */
    private void switchWindows() {
        // Toggles between the small-window and the stacked layout.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    /**
     * 显示小窗动画
     */
    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    /**
     * 隐藏小窗动画
     */
    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Checks in this order: an own device for which showRedPkg holds opens the value-added detail,
     * "NOT_SUPPORT" shows a toast, "EXPIRED" asks to renew, an opened plan lists the cloud videos,
     * and anything else goes to purchase.
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) return;
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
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

    /**
     * True when getIsClaimVas is "true" and CSDisplay.vasNotOpened holds for the display value.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // At most one renew dialog is shown at a time.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.language_code_1745),
                getString(R.string.language_code_259), getString(R.string.language_code_139), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        // Needs a device with a non-empty CSDisplay. "OLD_CS" types open the card page with
        // page_type "2"; the others set CsBuyGuide to "OPEN" and go through Router.
        if ((mDeviceInfo == null) || (TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))) {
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
            Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
        }
    }

    public void cardClick(View view) {
        // Request 6 sets isCardBackShow on return, so live video restarts with a delay.
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(intent, 6);
    }

    /**
     * Opens the preset popup in portrait while video is live. The pan-tilt controls stay visible
     * and zoom responses pause until the popup closes, and the close callback undoes both.
     */
    public void presetClick(View view) {
        if (binding.getFullScreen()) {
            return;
        }
        // Request 102 retries this call after the permission is granted.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 102)) {
            if (mOfflineViewStub.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
                return;
            }
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
                binding.rlBallPtzControl.setVisibility(View.GONE);
                if (binding.getSupportZoom()) {
                    binding.setZoomResponse(true);
                }
                binding.setShowPresetPoint(false);
                if (binding.getMultipleMotorsType() == 2) {
                    showMediaController();
                }
            });

            if (binding.getSupportZoom()) {
                binding.setZoomResponse(false);
            }
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowPresetPoint(true);
            binding.setShowMediaController(false);
        }
    }

    public void cruiseSetClick(View view) {
        // Uses the helper's latest preset lists when it has them, and otherwise the lists from the
        // preset subscriber; request 5 returns the updated device.
        if (mOfflineViewStub.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            case 2:
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the preset lists from a successful reply, clearing both first. Snapshots are looked
     * up under the device UID and coordinate id, and on two-motor devices mot_index 1 fills the
     * second list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewActivity", "获取预置位");
        if (null == event) return;
        if (event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
            LogUtil.d("helloTAG", "获取预置位, 数量：" + ptz_coordinate.size());
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                //区分两组数据
                if (binding.getMultipleMotorsType() == 2) {
                    if (event.getMot_index() == 1) {
                        multiplePresetPositionListSecond.add(bean);
                    } else {
                        presetPositionList.add(bean);
                    }
                } else {
                    presetPositionList.add(bean);
                }
            }
        }
    }

    /**
     * Shows a waiting dialog and arms recordTimeOut, then records. In the grid, a two-lens device
     * records only the selected channel and any other device records the ball; outside the grid
     * both record, and recordResultDeal(2) waits for two results.
     */
    private void startRecord(boolean isLandscape) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
                LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(isLandscape, (recordBallSuccess) -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else {
                    recordGun(isLandscape, (recordBallSuccess) -> {
                        this.recordGunSuccess = recordBallSuccess;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机");
                recordBall(isLandscape, (recordBallSuccess) -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            recordBall(isLandscape, (recordBallSuccess) -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(isLandscape, (recordBallSuccess) -> {
                this.recordGunSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
        }
    }

    /**
     * Stops listening when sound is on and stops recording when it is active; the argument becomes
     * the toast choice of stopRecording.
     */
    protected void initRecord(boolean isLandscape) {
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(isLandscape);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * Stops the recordings along the same branches as startRecord and shows a toast by result:
     * when all three results are false it shows 2690, otherwise stopRecordShowToast runs or 269 is
     * shown. The timer thread is stopped and joined before the UI flag clears.
     */
    private void stopRecording(boolean showToast) {
        if (mP2PHandler == null) {
            return;
        }
        // Drops a pending start message, so the timer cannot start after the stop.
        mLocalHandler.removeMessages(512);
        try {
            if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                stopRecordBall();
                stopRecordGun();
            } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else {
                    stopRecordGun();
                }
            } else {
                stopRecordBall();
            }
            LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result
                    + " ,recordGun2Result = " + recordGun2Result);
            if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                ToastUtil.showToast(getText(R.string.language_code_2690).toString());
            } else if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_269).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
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
     * Toggles sound from the device; recording and talk pass false so they can open sound without
     * a toast.
     */
    protected void changeSoundVolume(boolean showToast) {
        if (binding.getIsOpenSound()) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            startListening(mCamera, 0, true);
        }
    }

    /**
     * Starts audio from the device on the given channel and arms the 5 s check that stops
     * listening if sound never opens.
     */
    public void startListening(P2PCamera camera, int mIndex, boolean isListening) {
        LogUtil.i("GunBallNewActivity", "开始监听, avChannel = " + mIndex + ", isListening = " + isListening);

        camera.TK_startSoundToPhone(mIndex, isListening);
        //监听启动超时检测
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * Stops audio on the UI thread and clears the sound flag 1 s later.
     */
    protected void stopListening(int mIndex) {
        LogUtil.i("GunBallNewActivity", "停止监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(mIndex);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
            }
        });
    }

    /**
     * Toggles full-duplex talk. The whistling warning shows only until its stored flag is cleared
     * and not on a call-opened page; without audio permission, a call-opened page falls back to
     * the normal intercom UI.
     */
    public void voiceIntercom(boolean showToast) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopSpeaking();
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && showToast
                        && !mSpeaking) {
                    showWhistlingNoiseDialog();
                    return;
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                        getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.language_code_2432));
                    }
                    startSpeaking();
                } else if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), 0);
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Only full-duplex devices start here; push-to-talk devices start from the touch listener.
        if (!isTalkSimplex) {
            mSpeaking = true;
            LogUtil.i("GunBallNewActivity", "开始对讲");
            mCamera.TK_startSoundToDevice(0);
        }
    }

    /**
     * Ends talk and, for a call-opened page, restores the device's real talk mode and its UI.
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
     * In grid mode nothing is stopped. Otherwise all activity stops, the listener and timeouts are
     * removed and both channels stop; mIsInit false makes the next onResume reconnect.
     */
    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewActivity", "---onPause");
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        //停止所有事件
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeTryConnect();
        removeLivingCountDown();

        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
        // tearDown() also runs from onDestroy, so a finishing activity reaches it twice.
        if (isFinishing()) {
            tearDown();
        }
    }

    /**
     * Used when a new intent brings a device: it leaves full screen and reloads through
     * updateDeviceInfo.
     */
    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        cancelFullScreenPre();
        updateDeviceInfo();
    }

    /**
     * A device from the new intent replaces the current one, along with its call and local-mode
     * flags; with no device at all the page closes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("GunBallNewActivity", "onNewIntent");
        if (intent != null) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mDeviceInfo = newDeviceInfo;
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }
        if (null == mDeviceInfo) {
            GunBallCameraPlayerNewActivity.this.finish();
        }
    }

    /**
     * In grid mode it only reloads the grid, and only when full screen and flagged as
     * disconnected. Otherwise every resume after the first re-registers the listener, shows
     * placeholders and either presses the wake button or restarts play; the sleep check is armed
     * again on every resume.
     */
    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i("GunBallNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            //播放初始的画面占位图
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                LogUtil.e("GunBallNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                // A resume while the screen was off marks play as started, so the screen-on
                // handler does not restart it again.
                if (isScrenOff) {
                    isLivePlay = true;
                }
                livePlayClick(true);
            }
        }
        mIsInit = false;
        startLiveTimeOut();

        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    /**
     * Reloads every non-empty cell at its own position.
     */
    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean fourCameraBean = mCameraList.get(i);
            if (fourCameraBean != null) {
                fourAdapter.updateData(fourCameraBean, i);
            }
        }
    }

    /**
     * Only full-duplex devices reflect the state here; the push-to-talk UI follows the touch
     * listener.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }


    /**
     * Stores false first, so the dialog appears only once.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }



    //set reslove
    void selectQuality(NewDeviceInfo newDeviceBeanById) {
        // The landscape popup is created once and gets its auto option refreshed on every show;
        // the portrait one sets it only at creation. Both open on curQuality.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {

                selectQualityPopup1 = new Cam720LandSelectQualityPopup(this);
                selectQualityPopup1.setOnItemClickListener((view1, postion, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
            }

            if (DeviceConfig.supportClarityAuto(newDeviceBeanById)) {
                selectQualityPopup1.isAuto(true);
            } else {
                selectQualityPopup1.isAuto(false);
            }
            selectQualityPopup1.showAndSelect(curQuality, binding.llQuality);
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new Cam720SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view12, postion, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(newDeviceBeanById)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);

        }

    }


    /**
     * Only 1, 2, 3 and 6 send a request; any other value still changes mTmpDefinition but sends
     * nothing.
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

        if (quality == 6) {
            setPreviewDefinition(6);
        }


    }

    /**
     * Stops the streams, sends the definition request for channel 0 and restarts 500 ms later. A
     * grid cell that is not full screen shows a toast and restarts through startShow directly; the
     * normal path shows the spinner and restarts through changeQualityRunnable, which is removed
     * first so that only one restart is pending.
     */
    public void setPreviewDefinition(int mTmpDefinition) {
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2541));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) mTmpDefinition);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_stopShow(1);
            binding.softMonitor2.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) mTmpDefinition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }


    /**
     * First flow query, sent now, followed by queryFlowPkgRunnable every 10 minutes. It needs a
     * UID and an ICCID, and carriers outside both branches are never queried.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times = times + 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }

        }

    }




    /**
     * Refreshes mDeviceInfo from the main list and mCamera from the P2P list, both matched by UID
     * ignoring case; missing entries keep the previous objects.
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(newDeviceBean.getUId())) {
                mDeviceInfo = newDeviceBean;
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
     * Reads the device and the flags from the launching intent; without a device the page
     * finishes.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = getIntent().getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        if (null == mDeviceInfo) {
            GunBallCameraPlayerNewActivity.this.finish();
        }

    }

    /**
     * 25 s countdown to timeoutRunnable; callers remove it first, so only one is pending.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }


    /**
     * Arms a one-off check 25 s later that sets isTomeout and puts the page to sleep if the MQTT
     * status is already 0. It is skipped without an authKey and in grid mode. Nothing keeps a
     * reference to it, so only clearing the whole handler removes it.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    /**
     * Live timeout: resets the retries, stops and closes both channels, then goes offline.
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
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Keeps the status manager, the binding and the option panel on the same live state.
     */
    private void setLiveStatus(boolean show) {
        mStatusManager.setupLivingStatus(show);
        binding.setLiveEnable(show);
        binding.cameraOptionView.setLiveStatus(show, mDeviceInfo);
    }

    /**
     * Turns the spinner on, hides the play button and the offline overlay, and restarts the 25 s
     * countdown.
     */
    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        showDeviceOffline(false);
    }

    /**
     * Runs on the UI thread; the grid has its own idle UI, so nothing changes there.
     */
    private void setupIdleUI(boolean showPlay) {
        runOnUiThread(() -> {
            if (binding.getFourSelected()) {
                return;
            }
            mPlayerLoadingView.setVisibility(View.GONE);
            showDeviceOffline(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlay) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }


    /**
     * A negative result marks talk as failed. Otherwise full-duplex talk also starts listening, so
     * both directions run.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {

            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                //对讲成功后启动监听
                startListening(mCamera, 0, true);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        binding.getFourSelected();
    }

    /**
     * Defers closing while recording: it stops the recording, waits one second, clears the flag
     * and calls finish again.
     */
    @Override
    public void finish() {
        LogUtil.e("GunBallNewActivity", "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * Filters out events while off top, during rapid repeats, while live and in the first 3 s; the
     * rest are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        if ((System.currentTimeMillis() - loadTime) < 3000) {
            return;
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewActivity", "connected = " + connected);
        if (!connected) {
            LogUtil.i("GunBallNewActivity", "network = " + NetWorkUtil.getNetWorkInfo(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Base teardown first, then tearDown, which returns at once if onPause already ran it.
        super.onDestroy();
        tearDown();
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void initAudioFormat() {
        // Acts only when the stored format differs from the device's channel-0 input codec.
        // An unset or negative codec id is never applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int format = audioFormat;
            LogUtil.i("GunBallNewActivity", "initAudioFormat() --- audioFormat = " + format);

            if (format > 0) {
                mCamera.TK_setAudioInputCodecId(0, format);
            }
        }
    }

    /**
     * Releases resources once: it stops the repeat loop and the echo canceller, detaches both
     * renderers, clears both handlers and destroys the preset helper. While the app is in the
     * foreground it also finishes the page.
     */
    private void tearDown() {
        if (isDestroyed){
            return;
        }

        LogUtil.e("GunBallNewActivity", "destroy()---");

        isDestroyed = true;

        stopAddOrSubtract();

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }

        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // A null handler makes every later null-checked post a no-op.
            mP2PHandler = null;
        }

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }

        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Each PTZ arrow (first and second lens) maps to its direction command
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_top:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(502, motionEvent);
                break;
            case R.id.img_ptz_bottom_second:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_top_second:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_left_second:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right_second:
                action(502, motionEvent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL do anything; ACTION_MOVE is ignored, and a
     * cancelled gesture stops like a release.
     */
    public void action(int cmd, MotionEvent action) {
        if (action.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (action.getAction() == MotionEvent.ACTION_UP || action.getAction() == MotionEvent.ACTION_CANCEL) {
            // Released: stop the motor movement
            stopAddOrSubtract();
            // The release command uses the command type of the motor layout; other motor types
            // send nothing.
            int multipleMotorsType = binding.getMultipleMotorsType();

            if (multipleMotorsType == 0 || multipleMotorsType == 1) {
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }else if (multipleMotorsType == 2){
                mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }
        }
    }

    /**
     * Error "E_000_003" sends the user to login; other errors are ignored.
     */
    @Override
    public void queryAliCardFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            if ("E_000_003".equals(error)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Remaining usage "0" on network type "2" stops playback, shows the traffic overlay and ends
     * polling. When the overlay is up and usage is no longer "0", the overlay hides, play restarts
     * and polling begins again.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);

            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            return;
        }

        if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
//            连接
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            if ("E_000_003".equals(error)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Prefers the latest new intent, so calibration follows the current device.
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * Once both views have reported ready, the flags reset, the countdown stops and the controller
     * shows; one view alone is not enough.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();

            showMediaController();
        }
    }

    /**
     * Channel 0 connecting starts the ball view; any other index starts the gun view.
     */
    private void handleConnected(int deviceIndex) {
        LogUtil.i("GunBallNewActivity", "通道连接，handleConnected, avChannel = " + deviceIndex);
        boolean bFirst = deviceIndex == 0;
        startShow(bFirst);
    }

    private void startShow() {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);

        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean bFirst) {
        if (bFirst) {
            mCamera.TK_startShow(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    /**
     * Clears both ready flags, so readiness must be reported again after the restart.
     */
    private void stopShow() {

        softMonitorPrepare = false;
        softMonitorPrepare2 = false;

        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    /**
     * Reply layout used here: bytes 0–15 hold the model name and byte 48 the recording state, and
     * state 1 goes on to newSDCard. A reply too short for either read throws inside its try and is
     * only logged.
     */
    private void handleSDCardCallback(byte[] data) {

        try {
            byte[] deviceModel = new byte[16];
            System.arraycopy(data, 0, deviceModel, 0, deviceModel.length);
            LogUtil.i("GunBallNewActivity", "设备信息：设备型号：" + MainUtil.getString(deviceModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte sdRecStatus = data[48];
            if (sdRecStatus != 0) {
                if (sdRecStatus == 1) {
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads bytes 49–51 but uses only the filesystem byte; value 3 on an own device offers to open
     * the SD card page.
     */
    private void newSDCard(byte[] data) {
        try {
            byte sdFilesystem = data[49];
            byte sdFormatStatus = data[50];
            byte sdNickName = data[51];
            if (sdFilesystem == 3) {
                if (mDeviceInfo.selfDevice()){
                    NormalDialog dialog = NormalDialog.getInstance();
                    dialog.showFunctionDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_2714), getString(R.string.language_code_483), getString(R.string.language_code_139), true);
                    dialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(this, NewSDCardActivity.class);
                        startActivity(intent);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codec id from the little-endian int at offset 4, applied at once.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);

        initAudioFormat();
    }

    /**
     * Needs at least four bytes for the little-endian result at offset 0.
     */
    private void handleVideoDefinition(byte[] data) {
        if (data != null && data.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
        }
    }

    private void handlerPreview(int result) {
        // 0 means the device accepted the requested definition
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Maps 3, 1, 2 and 6 to their labels; other values leave the text unchanged.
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
     * Device updates over EventBus replace mDeviceInfo only when the device id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo localDevice) {
        if (!mDeviceInfo.getDeviceid().equals(localDevice.getDeviceid())) {
            return;
        }

        this.mDeviceInfo = localDevice;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean mirror) {
        binding.softMonitor.setFlip(mirror);
    }

    /**
     * Results by request code: 2 (settings) finishes on cancel or reloads the device on OK; 5
     * reloads on OK; 4 queries the data plan again when the traffic overlay is up; 6 marks the
     * return from card playback and stops listening.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ," + "resultCode = " + resultCode);

        if (requestCode == 2) {
            // RESULT_CANCELED from request 2 closes this page.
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
            LogUtil.i("GunBallNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {

                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {

                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {

                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {

            LogUtil.i("GunBallNewActivity", "从卡回放页面回来");

            isCardBackShow = true;
            // Marks video off, so the next resume's livePlayClick restarts it.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo mDeviceInfo =(NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mDeviceInfo != null) {
                    this.mDeviceInfo = mDeviceInfo;
                }
            }
            stopListening(0);
        }
    }

    /**
     * Applies an updated device to the global list, UID, flip, talk mode, titles and preset
     * helper, plus both cruise settings on two-motor devices.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo localDevice) {
        if (localDevice == null) {
            return;
        }
        mDeviceInfo = localDevice;
        MainPageHelper.updateNewDeviceInfo(localDevice);
        mDevUID = mDeviceInfo.getUId();

        // A local-mode device on the Belvirex platform is asked for its flip state. Others use the
        // stored flip value, forced off where image flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        mPresetFunction.setDeviceInfo(localDevice);

        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
    }

    /**
     * Sends the chosen wiper action on channel 0 and arms a 10 s no-reply toast, which message
     * 805306422 cancels.
     */
    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mCamera.TK_sendIOCtrlToChannel(0, 805306421, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
                mLocalHandler.postDelayed(wipersTimeout,10000);
            }
        });
    }

    /**
     * Sizes the controller bar and the quality and full-screen buttons in dp.
     */
    private void changeFullscreenIconSize(int linVideoContent2Height, int qualityAndFullscreenDp) {
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, linVideoContent2Height);

        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);

        binding.llQuality.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);
        binding.llQuality.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, qualityAndFullscreenDp);

    }

    /**
     * Screen events: screen off drops the session, and screen on reconnects after 100 ms unless
     * the app is in the foreground or play has already restarted. A network event while in the
     * foreground only sets a flag for the next livePlayClick; otherwise a connected network drops
     * the session and resumes 100 ms later with a reinitialised socket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);

        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (binding.getFourSelected()) {
            return;
        }

        LogUtil.i("GunBallNewActivity","手机是否息屏，"+" = "+"event.isScrenOff:"+event.isScrenOff+"  event.isScrenStatus:"+event.isScrenStatus);
        if (event.isScrenStatus) {
            if (event.isScrenOff) {  //息屏情况下，直接断开连接
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("GunBallNewActivity", "监听--息屏断开");
                }
            } else {
                if (BelvirexApplication.appInForeground) {
                    return;
                }
                LogUtil.e("GunBallNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                if (!isLivePlay) {
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        this.onResume();
                    }, 100);
                }
            }
            return;
        }

        if (BelvirexApplication.appInForeground) {
            BelvirexApplication.isNetChangeAppInForeground = true;
            return;
        }

        if (event.isConnected) {
            if (mCamera != null) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(() -> {
                    ComponentManager.isHasBeenSocketInit = true;
                    IOTCAPIs.IOTC_ReInitSocket(0);
                    LogUtil.e("dbg", " 1111111111 000000 netChange");
                    this.onResume();
                }, 100);
            }
        }
    }

    /**
     * Fades the matching hint in over 1 s and records that it is shown.
     */
    private void crossFade(int type) {
        // 2: ball lens, 4: gun lens, 6: both
        if (type == 2 || type == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure
                    .animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }

        if (type == 4 || type == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun
                    .animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * Shows the controller. In full screen, or with the linkage picture at the bottom, message
     * 4627 hides it again after 5 s, and each call restarts that delay.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    /**
     * Hides the controller and cancels the pending auto-hide. In full screen it lets the small
     * window be dragged, and it hides the linkage view when that is not in use.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    /**
     * The linkage view stays visible while it is touched or parked at the bottom.
     */
    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i("GunBallNewActivity", "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * The first confirmation that sound opened cancels the 5 s check and sets the sound flag.
     */
    private void audioVolumeCallback(Boolean isPlayerHistoryAudio) {
        if (isPlayerHistoryAudio && !binding.getIsOpenSound()) {
            LogUtil.e("GunBallNewActivity", "监听成功打开了");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse aliCardInfoResponse) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Handler holding the activity weakly and running on the thread that created it, the main
     * thread in onCreate. Camera callbacks and the page's own codes arrive here and are routed by
     * what; messages that arrive after the activity is collected are dropped.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallCameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            final GunBallCameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // The talk result defaults to -1, which handleSpeakingCallback treats as failure.
            int listenRet = bundle.getInt("ret", -1);
            // The sound-opened flag travels under the "listenRet" key.
            Boolean isForeClaimLogin = bundle.getBoolean("listenRet", false);
            // Two-motor devices use command type 805306423, all others 69633.
            int ioCtrlType = activity.binding.getMultipleMotorsType() == 2 ? 805306423 : 69633;
            // 1 only on two-motor devices with the second motor selected; it is passed into each
            // direction command.
            int isCustomWork = activity.binding.getMultipleMotorsType() == 2 && activity.binding.getMultipleMotorsDoubleType() != 1 && activity.binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;
            switch (msg.what) {
                case 96: {
                    activityWeakReference.get().audioVolumeCallback(isForeClaimLogin);
                }
                break;
                case 97: {
                    activity.handleSpeakingCallback(listenRet);
                }
                break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                // Device disconnect shows the offline state.
                case -10001: {
                    LogUtil.e("GunBallNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                }
                break;
                case -92: {
                    activity.reconnect();
                }
                break;
                //连接失败
                case -90:
                    // A page opened right after binding retries; the grid ignores the failure;
                    // otherwise the page goes offline.
                    LogUtil.e("GunBallNewActivity", "设备离线 :data = " + msg.what);
                    if (activity.isBindDevice) {
                        activity.reconnect();
                    } else {
                        if (activity.binding.getFourSelected()) {
                            LogUtil.e("GunBallNewActivity", "四画面不处理离线");
                            return;
                        }
                        activity.setOffline();
                        activity.removeLivingCountDown();
                        activity.setOfflineUI();
                    }
                    break;
                // Decode success: resets the retries, requests device state, marks the page live
                // and arms the unattended dialog. A call-opened page then opens sound and talk
                // after 1 s.
                case 101: {
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    activity.retryCount = 0;
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    if (activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    activity.showLinkageView();
                    activity.startAVFilter();
                    if (DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getZoomThree();
                        // The zoom guide shows once; while it is up, live status stays off until
                        // zoomKnowTv closes it.
                        if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
                            activity.binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            activity.setLiveStatus(false);
                        }
                    }
                    activity.mP2PCommander.getSDCardState();
                    // The battery is requested over MQTT only when the battery row is shown and
                    // not during local monitoring.
                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey)) {
                        if (!activity.isLocalMonitor) {
                            activity.getMqttPower();
                        }
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
                    break;
                }
                case 120: {
                    activity.receiveSnapshotCommand();
                }
                break;
                case 811: {
                    LogUtil.i("GunBallNewActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                }
                break;
                case 32797: {
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                }
                break;
                case 66073:
                    // Stores the session id, a little-endian int, in a global.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333: {
                    LogUtil.i("GunBallNewActivity", "回放回调");
                }
                break;
                case 66337: {
                    LogUtil.i("GunBallNewActivity", "设置清晰度回调：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                }
                break;
                case 66339: {
                    // Byte 4 holds the current definition, which becomes curQuality directly.
                    activity.updateQualityUi(activity.curQuality = data[4]);
                }
                break;
                case 66353: {
                    LogUtil.i("GunBallNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                }
                break;
                case 66419: {
                    LogUtil.i("GunBallNewActivity", "获取翻转回调:" + data.length);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        // Only local-mode devices take the flip from byte 4, where any nonzero
                        // value counts as flipped.
                        int isFlip = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(isFlip);
                        activity.setHardSoftMonitorFlip((DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || isFlip == 0) ? false : true);
                    }
                }
                break;
                case 805306378: {
                    LogUtil.i("GunBallNewActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                }
                break;
                case 805306380: {
                    activity.getDeviceVolume(data);
                }
                break;
                case 805306382: {
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // Inverse of the seek mapping: focal 4 gives progress 33, and focal 1 gives 0.
                    int progress = (data[0] - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                }
                break;
                case 805306384: {
                    LogUtil.i("GunBallNewActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                }
                break;
                case 805306422:
                    ToastUtil.showToast(activity.getString(R.string.language_code_3152));
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 805306425: {
                    LogUtil.e("GunBallNewActivity", "获取卡运营商和信号强度回调");
                    activity.getOperatorsSignals(data);
                }
                break;
                case 1:
                    LogUtil.i("GunBallNewActivity", "P2P连接中...");
                    break;
                //连接成功
                case 2:
                    activity.handleConnected(avChannel);
                    break;
                //连接断开
                case 3:
                    LogUtil.e("GunBallNewActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    LogUtil.e("GunBallNewActivity", "超时 :data = " + msg.what);
                    // falls through: a timeout is handled like state 4
                case 4:
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    // Nothing happens in grid mode; with an authKey and an open session it
                    // retries, otherwise it goes offline.
                    boolean isP2PConnected = activity.mCamera.TK_isSessionConnected();
                    if (!TextUtils.isEmpty(activity.authKey) && isP2PConnected) {
                        activity.reconnect();
                    } else {
                        activity.setOffline();
                    }
                    break;
                // Channel 0 has rendered: its placeholder is handled and the both-ready check
                // runs.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    if (activity.mBallReplayLL != null) {
                        activity.mBallReplayLL.setVisibility(View.GONE);
                    }
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    if (activity.mGunReplayLL != null) {
                        activity.mGunReplayLL.setVisibility(View.GONE);
                    }
                    break;
                case 130:
                    // The bit rate is averaged for channel 0 only and shown when BitRateCounter
                    // returns text.
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String bitRateStr = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateStr)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRateStr + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRateStr + "KB/S");
                        }
                    }
                    break;
                // PTZ direction pad; directions are swapped when the image is flipped
                case 501: {
                    // Example: left normally sends direction 6, but when the device supports flip
                    // and flip is on it sends 3, the value right uses. Cases 503 and 504 swap 2
                    // and 1 in the same way.
                    LogUtil.d("helloTAG", "云台方向盘---左");
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 502: {
                    LogUtil.i("GunBallNewActivity", "方向盘---右");
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 503: {
                    LogUtil.i("GunBallNewActivity", "方向盘---上");
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 504: {
                    LogUtil.i("GunBallNewActivity", "方向盘---下");
                    byte[] ptzCmd = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isCustomWork)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isCustomWork);
                    activity.mCamera.TK_sendIOCtrlToChannel(0, ioCtrlType, ptzCmd);
                }
                break;
                case 262291: {
                    // Values 2, 4 or 6 pick which hint fades in; other values show none.
                    int exposure_value = data[0];
                    LogUtil.i("GunBallNewActivity", "过曝提示回调:  exposure_value:" + exposure_value);
                    activity.crossFade(exposure_value);
                }
                break;
                case 262292: {
                    byte sleepStatus = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + sleepStatus);
                    // Sleep status 0 moves the page into the sleep state.
                    if (sleepStatus == 0) {
                        activity.setSleep();
                    }
                }
                break;
            }
        }
    }
}
