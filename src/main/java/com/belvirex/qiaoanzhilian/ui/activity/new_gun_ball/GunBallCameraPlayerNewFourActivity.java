/*
 * Plays live video from a multi-lens camera and runs its controls. The code treats channel 0 as
 * the ball view and channels 1 and 2 as the two gun views, and lays them out stacked, one over
 * two, side by side in landscape, one window enlarged, or as a four-window grid fed by a
 * FourAdapter. Connection goes through livePlayClick() and connect(). Every P2P callback arrives
 * as a Message on the inner P2PHandler, whose what codes drive startShow(), reconnect(), the sleep
 * and offline states, and UI updates. The fields mCamera, mDevUID and mDeviceInfo are shared, and
 * a device switch, grid selection, event or activity result can replace them, so later commands
 * act on whichever camera was set last. Timed work (retry, 30 s live timeout, 25 s sleep check,
 * PTZ repeat, controller auto-hide, data-card polling) is posted on mP2PHandler or mLocalHandler
 * and cleared in onPause, fourClick and tearDown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.util.Log;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.IOTCAPIs;
import com.warkiz.widget.IndicatorSeekBar;
import android.graphics.Bitmap;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import android.content.res.Configuration;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.lang.ref.WeakReference;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final String TAG = "GunBallNewFourActivity";
    /**
     * Codec id taken from the 811 reply, read as a little-endian int at byte offset 4.
     * initAudioFormat writes it to channel 0 input when it differs from the camera's current codec
     * and is above 0. It stays 0 until that reply arrives.
     */
    public int audioFormat;
    //拍照权限
    private final int capturePermissionInt = 100;
    //录像权限
    private final int videoPermissionInt = 101;
    /**
     * Request codes 100, 101 and 102 match the literal cases in onRequestPermissionsResult, which
     * reruns capture, recording or the preset panel after the system permission dialog returns.
     * capture() passes 100 and presetClick passes 102 as literals.
     */
    private final int presetPermissionInt = 102;
    /**
     * True only while a push-to-talk press is in progress in voiceIntercomTouchListener. While it
     * is set, isCanScreenChanged returns false and setFullScreen returns at once, so a rotation
     * cannot start during a talk press.
     */
    boolean isSpeakC9E;

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    /**
     * Last intent delivered through onNewIntent. showPtzCalibrateDialog prefers it over
     * getIntent(), so a relaunch of this running page passes its newer extras to the calibration
     * helper.
     */
    private Intent newIntent;
    private String mDevUID;
    /**
     * Optional fourth login argument for connect(). It is empty for local monitoring and for
     * non-S6 devices. While it is empty, StatusManagerEvent callbacks and the 25 s sleep check are
     * skipped.
     */
    private String authKey;
    String capacity;
    ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * Switches between the loading circle, the three snapshot placeholders and the offline view.
     * showPlayerContent(n) is called from messages 128, 129 and 131 as each window gets video.
     */
    private UERefresher mUERefresher;
    /**
     * Channel of the window picked in the grid or double-tapped into grid full screen. capture()
     * and startRecord() read it to choose the ball stream (0), the first gun stream (1) or the
     * second gun stream.
     */
    private int fourAvChannel;
    /**
     * Index of the grid window last single-tapped. A tap on another index stops recording and talk
     * first and always shows the controller. A repeat tap on the same index toggles the
     * controller.
     */
    int fourSinglePos;
    /**
     * Set when the landscape windows are rotated. The next ready callback of softMonitor clears it
     * instead of sending message 101, so a rotation does not rerun the post-decode setup or take a
     * new snapshot.
     */
    private boolean isChangeWindow;
    /**
     * Index of the current device in switchNewDeviceInfo. MyAdapter receives it to mark the
     * checked row in the title dropdown.
     */
    private int itemCheckPos = 0;
    private boolean navBarVisible;
    /**
     * Holds the living flag that gates PTZ, volume, talk, capture and preset actions.
     * setLiveStatus keeps it equal to the binding's liveEnable, but showSoftMonitorView sets it
     * alone in grid full screen.
     */
    private StatusManager mStatusManager;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Grid window chosen by the last single tap. Its camera, UID and channel are copied into
     * mCamera, mDevUID and fourAvChannel.
     */
    FourCameraBean singleFourCameraBean;
    private PlayLoadingView mPlayerLoadingView;
    /**
     * Quality shown as selected in the quality popups. updateQualityUi maps 3, 1, 2 and 6 to FHD,
     * HD, SD and Auto. The 66339 reply sets it, and a confirmed change (66337 with result 0) also
     * sets it.
     */
    private int curQuality = 3;
    private boolean isBindDevice = false;
    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;
    /**
     * Quality requested but not yet confirmed. handlerPreview copies it into curQuality only when
     * the device answers with result 0.
     */
    private int mTmpDefinition = 1;
    /**
     * Read from the launching intent. When true, the page starts listening and talking 1 s after
     * the first decoded frame, and clears the flag after the first stop or refused permission so
     * the auto-start happens once. onPause also clears it.
     */
    private boolean isOnTouchCall = true;
    /**
     * True for devices that talk one way at a time. Talking then goes through the press-and-hold
     * touch listener, and startSpeaking, the click path, does nothing.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Height of one 16:9 video window, recomputed in initPlayView as screen width × 0.5625. For
     * example, 1080 px wide gives 607 px, and the stacked layout is three of these, 1821 px.
     */
    private int playerHeight = 220;
    /**
     * Lets the first onResume after onCreate skip the reconnect, because initCamera has already
     * started one. Both onResume and onPause set it false, so every later resume reconnects.
     */
    private boolean mIsInit = true;
    private int aoVolume;
    private int aiVolume;
    /**
     * Devices offered in the title dropdown, taken from
     * P2pPlayHelper.getSwitchNewDeviceInfoByFour(). itemCheckPos indexes into it.
     */
    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    /**
     * Height handed to the preset popup, computed after layout in initPlayView. It also feeds
     * usableScreenHeight.
     */
    private int presetHeight = 1000;
    /**
     * Built in initData around the mCamera of that moment and rebuilt after a device switch.
     * Volume, zoom, flip, linkage, time-sync and SD-card queries all go through it. Picking a grid
     * window replaces mCamera without rebuilding it.
     */
    private P2PCommander mP2PCommander;
    /**
     * Created in initHandler. tearDown clears its queue and sets it to null, and the null checks
     * around posts then skip further work.
     */
    private Handler mP2PHandler;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Repeats one PTZ direction every 300 ms while a control is held. A new press replaces it, and
     * stopAddOrSubtract shuts it down.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Record timer thread, started on message 512 and stopped and joined in stopRecording. While
     * it is non-null, a repeated 512 is ignored.
     */
    private ThreadTimer mThreadShowRecordTime;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private int mSystemUiVisibilityPortrait;
    /**
     * SelectQualityPopup serves portrait and SelectQualityPopup1 serves landscape. Each is created
     * on first use and then reused.
     */
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    /**
     * Overlay shown when the device's data plan is used up. Tapping it opens the value-added
     * purchase page, and querySuccess hides it again when usage returns.
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * Filled only after the title view is laid out, in initPlayView's post. Until then it is 0,
     * and isSmallScreen() reports true.
     */
    private int usableScreenHeight = 0;
    private boolean isCardBackShow = false;
    /**
     * Set 25 s after startLiveTimeOut. Once it is set, a device status of 0 in StatusManagerEvent
     * puts the page into sleep mode. onPause clears it.
     */
    private boolean isTomeout = false;
    /**
     * Last linkage point, scaled to a 1920×1080 frame before it goes to the device.
     */
    int pointX;
    int pointY;
    /**
     * Set once the user toggles the zoom panel. After that, zoom replies (805306382) no longer
     * force the panel visible.
     */
    private boolean zoomClick = false;
    /**
     * Visibility of the preset button saved when a gun window is enlarged, then restored when that
     * window shrinks back.
     */
    private int mGunVisibility = View.GONE;
    /**
     * Guards both low-battery dialogs. After either one shows, neither shows again for this
     * activity instance.
     */
    private boolean lowerPowerDialog = false;
    private SteerWheelPop steerWheelPop;
    /**
     * Created in initData. setOffline, setSleep and tearDown call its onDestroy. presetClick,
     * cruiseSetClick and the focal listener in initEvent drive it.
     */
    PresetFunction mPresetFunction;
    /**
     * 连接后仍未出图时，重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()){
                return;
            }
            //如果仍然没有监控画面
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");

                // The reconnect waits 2 s when the session still reports connected right after the
                // disconnect call. Otherwise it connects at once.
                mCamera.TK_disconnect();
                if (mCamera.TK_isSessionConnected()){
                    if (mP2PHandler != null){
                        mP2PHandler.postDelayed(() -> connect(),2000);
                    }
                }else {
                    connect();
                }
            }
        }
    };
    /**
     * Share permissions for devices owned by another account, recomputed in initSharePermission.
     * setShareAccountUI combines them with the device's capabilities.
     */
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;

    /**
     * Last online flag for every device id seen in StatusManagerEvent (true when device_status is
     * 1). It records other devices too, not only the current one.
     */
    Map<String, Boolean> mMap = new HashMap<>();
    /**
     * Shown while a simplex talk press is held and dismissed on release or cancel.
     */
    SpeakDialog speakDialog;
    /**
     * Last status for the current device. 1 restarts live view, 0 leads to sleep once the 25 s
     * flag is set, and any other value goes offline. It is -1 until the first event.
     */
    int status = -1;
    /**
     * reconnect() acts only while this is below 2. livePlayClick sets it to 2, so a fresh connect
     * gets no automatic retry. Message 101 and setTimeout reset it to 0, which allows two retries
     * after video has played.
     */
    private int retryCount = 0;
    /**
     * One listener instance, registered on whichever camera is current and unregistered in onPause
     * and fourClick. Callbacks from the cameras it is registered on all land in mP2PHandler.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * Linkage overlay state. While the overlay is touched, the controller stays hidden. While it
     * is touched or sits at the bottom, hideLinkageView leaves it shown.
     */
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    /**
     * Shows the electronic zoom of softMonitor as, for example, "X2.5". At exactly 1.0 it
     * schedules message 123 to hide the label after 4 s. Any other scale cancels that pending
     * hide, so the label stays while zoomed.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) return;
            binding.tvRate1.setVisibility(View.VISIBLE);
            // decimalFormat has US symbols set in initEvent, so 1f formats as "1.0" in every
            // locale and the equality check below works.
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // The 4 s hide is armed only when the view is back to 1.0; removeMessages above
                // has already dropped any earlier one.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4 * 1000);
                }
            }
        }


    };
    /**
     * Same behaviour for softMonitor2, using label tvRate2 and hide message 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) return;
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4 * 1000);
                }
            }
        }
    };
    /**
     * Same behaviour for softMonitor3, using label tvRate3 and hide message 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) return;
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4 * 1000);
                }
            }
        }
    };
    /**
     * Pattern ".0" keeps one decimal place. With zero minimum integer digits, a value below 1
     * would print without a leading zero, for example ".5".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    Random random = new Random();
    /**
     * Fake wake-up progress shared with wakeRunnable. The wake button resets it to 1.
     */
    int progress = 1;
    /**
     * Advances the wake progress bar by a random 0–5 every 500 ms, for example 1 → 4 → 9. It
     * reposts until the total reaches 99 and then holds there. hideSleepStateUI removes it when
     * video arrives or the page goes offline.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) returns 0 to 5, so a step can be zero and the bar can pause for a tick.
            int nextInt = random.nextInt(6);
            progress += nextInt;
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
     * True while the title dropdown is open. titleClick reads it to decide between opening and
     * closing the dropdown.
     */
    private boolean isPullDown = false;
    /**
     * Posted 10 s after the ball view becomes ready while the gun view is not. If the gun
     * placeholder still shows, it reveals the gun play button. Messages 129 and 131 cancel it when
     * gun video arrives.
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
     * Set by cancelFullScreen and cleared by onConfigurationChanged. The delayed task in
     * cancelFullScreen locks the screen to fixed portrait only if the flag is still set 400 ms
     * later.
     */
    private boolean clickCancelFullScreen = false;
    /**
     * Time of the last simplex talk release. It is used to reject presses that come too soon after
     * it.
     */
    long lastUpTime;
    /**
     * Press-and-hold talk for simplex devices. On other devices it returns false, so the same
     * view's click listener runs voiceIntercom(true). On simplex devices it consumes every event,
     * so that click never fires.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the click listener set in setVoiceIntercom.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Rejects a new press within 1300 ms of the last release. For example, a release
                // at t = 10 000 ms and a press at 11 000 ms shows a toast and is ignored.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }

                // Talk needs a live stream; without one, the press only shows a toast.
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }

                // Talk starts only when hasRecordAudioPermission returns true. Otherwise
                // isSpeakC9E stays false, and the matching release does nothing.
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    // Phone-side listening is paused for the length of the press and resumed on
                    // release, and only when sound was on.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(0);
                    }

                    // Set before the dialog and UI change. The release branch checks this flag,
                    // and rotation stays locked while it is set.
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();

                    //开启对讲
                    mCamera.TK_startSoundToDevice(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The dialog is dismissed on every release or cancel, even after a rejected press.
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that really started talking is undone, so a release after a
                // rejected press leaves the camera alone.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_startSoundToPhone(0, true);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;

                    //停止对讲
                    mCamera.TK_stopSoundToDevice(0);
                }
            }
            return true;
        }
    };
    /**
     * Rebuilt on each preset reply. cruiseSetClick prefers the list held by mPresetFunction when
     * that list is non-null.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Posted 5 s after startListening. If the audio-open callback (message 96) has not yet turned
     * sound on, listening is stopped. audioVolumeCallback removes it on success.
     */
    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };
    /**
     * Kept as a field so setPreviewDefinition can remove an earlier pending restart before posting
     * a new one. Quick repeated changes therefore restart the stream once, 500 ms after the last
     * one.
     */
    private final Runnable changeQualityRunnable = this::startShow;
    /**
     * Query counter passed to the flow-package presenter. initData resets it to 0 for each device,
     * and each query adds one.
     */
    int times = 0;
    /**
     * Polls the data card every 10 minutes. The isCUQueryFlowPkg path queries only while network
     * type is "2" and remaining usage is not "0". The "CT" carrier path queries while remaining
     * usage is not "0.0". Either branch reposts itself even when it skips the query.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // A device matching neither branch is not reposted, so polling ends for it.
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // The repost is unconditional within this branch, so polling stops only when
                    // querySuccess removes the runnable or the handler is cleared.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // This branch compares remaining usage with "0.0", unlike the "0" used in the
                    // branch above.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };
    /**
     * Posted for 30 s by startLivingCountDown. If no frame has cancelled it by then, setTimeout
     * stops all three channels and shows the idle UI.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    /**
     * Handles UI-only messages: 512 starts the record timer, 518 carries its tick text, and
     * 123–125 hide the three zoom labels. tearDown clears it.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    // A second 512 while the timer runs is ignored, so one recording has one
                    // ThreadTimer.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Audio listening is turned on if it was off, before the recording state is
                    // shown.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    // For the ar_EG language code, the timer text goes through
                    // CommonUtil.changeArNum before display.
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
    /**
     * Makes tearDown run its release steps once. Both onPause, when finishing, and onDestroy call
     * it.
     */
    private boolean isDestroyed = false;

    /**
     * Order matters. initHandler creates mP2PHandler before anything posts to it. initView parses
     * the intent and resolves mDeviceInfo and mCamera, which initData and initCamera read.
     * initCamera then registers the listener and starts the first connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();
        // The calibration helper is added as a lifecycle observer. showPtzCalibrateDialog, called
        // on each decode message, hands it the current intent.
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
    }

    /**
     * 初始化view
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);//保持屏幕唤醒
        // Captured before any full-screen change. The portrait branch of onConfigurationChanged
        // restores it.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(view -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        initPlayView();
        binding.zoomSeekBar.setIndicatorStayAlways(true);//保持显示滑块
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);//保持显示滑块
        // An empty click listener makes the loading overlay consume taps, so the views beneath it
        // do not react while loading.
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        // The three thumbnails are the per-channel placeholders that showPlayerContent(0/1/2)
        // hides as each channel's video arrives.
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)//转圈
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)//截屏
                .setOffLineView(binding.linOffLine)//离线
                .build();
        // parseIntent sets mDeviceInfo from the intent. findDeviceAndCameraById then replaces it
        // with the entry of the same UID from the main device list and picks the matching
        // P2PCamera.
        parseIntent();
        findDeviceAndCameraById();
        // PlayDialogHelper decides from mDeviceInfo and isBindDevice which prompts to show on
        // entry.
        PlayDialogHelper mPlayDialogHelper = new PlayDialogHelper(mDeviceInfo, GunBallCameraPlayerNewFourActivity.this);
        mPlayDialogHelper.PopUpFrame(isBindDevice);
        // The overlay takes selfDevice() to pick its variant. It starts hidden and livePlayClick
        // or querySuccess shows it.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        // The grid adapter reads mCameraList, which getFourListData fills with four slots; the
        // fourth may stay null.
        initFourAdapter(binding.fourRecycler);
        // Single tap on a grid window. After an optional delay it rebinds mCamera, mDevUID and
        // fourAvChannel to that window's camera and queries its stream and audio format. It then
        // moves the selection highlight and shows or toggles the controller.
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i(TAG, "单击：" + position);
                // Switching to another window stops recording and talking first, so they do not
                // carry over to the new camera.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // The rebind waits 1000 ms when sound, recording or talking was active, and
                    // otherwise runs on the next loop pass. fourSinglePos is updated inside, after
                    // the check above.
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        // The shared listener is registered on the new camera, so its callbacks
                        // reach mP2PHandler. It stays registered on the previous camera too.
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        //支持的码流
                        mCamera.commandGetQVGAWithChannel(0);
                        //获取音频输出格式
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        // The device entry looked up by mCamera.mUID, not the grid bean's info,
                        // decides PTZ visibility in fourPtzUI.
                        mCamera.TK_startAcousticEchoCanceler();
                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (deviceInfo == null) {
                            return;
                        }
                        fourPtzUI(deviceInfo);
                    }, binding.getIsOpenSound() || binding.getRecording() || mSpeaking ? 1000 : 0);
                }
                // Clears every selected window with the partial payload "updateSelect", then marks
                // the tapped one. The empty fourth slot is skipped.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    if (bean.viewSelect) {
                        bean.viewSelect = false;
                        LogUtil.i(TAG, "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // A tap on a new window always shows the controller. A tap on the same window
                // toggles it.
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
                LogUtil.i(TAG, "双击：" + position);
                doubleFullScreen(position);
            }

            // Long press removes a saved extra device. Windows 0–2 hold the current device's three
            // channels and only show a toast, so only the fourth window can be removed.
            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {
                LogUtil.i(TAG, "长按：" + position);
                if (position == 0 || position == 1 || position == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2226));
                    return;
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean == null) {
                    return;
                }
                // Returns while the delete dialog is already showing, so a second long press does
                // not replace its listener.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // On confirm, the window is dropped by UID, that UID's isFourselect flag is
                // cleared in allDeviceInfoList, the right-side picker is refreshed, and the UID is
                // removed from the saved grid list.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean12 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(bean12.p2PCamera.getUID());
                    for (NewDeviceInfo info : allDeviceInfoList) {
                        if (info.getUId().equals(bean.p2PCamera.getUID())) {
                            info.setIsFourselect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
        // initPtz and initNewOption come after the adapter setup. They only attach listeners and
        // do not depend on the connection.
        initPtz();
        initNewOption();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Every step inside needs mDeviceInfo. The dropdown list and itemCheckPos below are set
        // even without it.
        if (mDeviceInfo != null) {
            // The commander wraps the camera current at this call. updateDeviceInfo calls initData
            // again, so a device switch gets a new one.
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            //判断是不是s6，如果是s6加上密码
            if (isLocalMonitor || !DeviceConfig.isS6(mDeviceInfo)) {
                // An empty key makes connect() use the three-argument TK_connect. It also makes
                // the status subscriber and startLiveTimeOut return early.
                authKey = "";
            } else {
                // S6 devices in remote mode use the first 8 characters of the device password as
                // the key. A shorter password is used whole, and a missing one as empty.
                authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                authKey = authKey.substring(0, Math.min(8, authKey.length()));
            }
            // These binding flags drive layout visibility, so they are refreshed for each device,
            // including after a dropdown switch.
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            // Decides whether talk uses the press-and-hold path or the click path, and which icon
            // set initIntercomUI shows.
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            Double chargingStatus;
            // Any charging value that is not a Double counts as 0.0, which setPowerUI treats as
            // not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0.0;
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i(TAG, "capacity = " + capacity);
            // The battery row shows only when the device reports a capacity. Integer.parseInt
            // expects whole-number text such as "85".
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            //获取预置位
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            times = 0;
            // Starts the first flow-package or card query and schedules queryFlowPkgRunnable for
            // 10 minutes later.
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
            // Portrait sizes: a 48 dp controller bar with 32 dp icons. onConfigurationChanged
            // switches to 80 dp and 39 dp in landscape.
            changeFullscreenIconSize(48, 32);
        }
        // The device lists are refreshed here, so a call from updateDeviceInfo sees the current
        // set.
        switchNewDeviceInfo = P2pPlayHelper.getSwitchNewDeviceInfoByFour();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        LogUtil.i(TAG, "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
        // An entry matches when the current UID ends with that entry's UID. With several matches,
        // the last index wins.
        for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
            //获取当前设备在列表位置
            if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                itemCheckPos = i;
            }
        }
    }

    /**
     * Ends the page when no camera was found for the UID. Otherwise it shows cached snapshots and
     * starts the first connection with loading UI and the 25 s sleep check.
     */
    private void initCamera() {
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        // Echo cancellation starts before any talk can begin. TK_removeAllCmd runs before this
        // page sends its own commands.
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        // The software-decode flag from P2pPlayHelper is passed to TK_startShow in grid full
        // screen and in landscape window rotation.
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();
        // The listener is built around mP2PHandler, whose handleMessage reads avChannel, data, ret
        // and listenRet from each message's bundle.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
        // Arms the 25 s sleep check. It returns early while authKey is empty or the grid is
        // active.
        startLiveTimeOut();
    }

    /**
     * 设置播放器菜单view的布局
     */
    private void setPlayMenuUI() {
        // Posted on titleInclude after initPlayView's own post on the same view. Because posts run
        // in order, usableScreenHeight is already computed when this runs.
        binding.titleInclude.post(() -> {
            LogUtil.i(TAG, "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            //页面是否需要滑动
            if (isSmallScreen()) {
                LogUtil.i(TAG, "页面需要滑动");
                // Pages that must scroll pin the controller to the bottom, 88 dp above the edge.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
                binding.linVideoController.setLayoutParams(param);
            } else {
                LogUtil.i(TAG, "页面不需要滑动");
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int dp;
                // With a navigation bar, the offset grows from 48 to 53 dp, except for one listed
                // device model.
                if (navBarVisible && !EventReportUtils.getModel().equals("PGAM10")) {
                    dp = 53;
                } else {
                    dp = 48;
                }
                // The controller sits just inside the bottom of the three stacked players. For
                // example, playerHeight 607 gives a top margin of 1821 px minus dp2px(48).
                param.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp), 0, 0);
                binding.linVideoController.setLayoutParams(param);

            }
        });
    }

    /**
     * Resets the volume panel and hides the three overexposure banners before updateDeviceInfo
     * loads another device.
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
    }

    /**
     * 判断当前View高度是否大于可用屏幕高度
     *
     * @return true--height大于，false--height小于
     */
    private boolean isSmallScreen() {
        // The stacked layout needs three player heights. For example, usable 1700 px against 3 ×
        // 607 = 1821 px returns true, and the page scrolls.
        return usableScreenHeight < (playerHeight) * 3;
    }

    /**
     * Sets the battery icon and shows at most one warning. From 3 up to 14 % while not charging,
     * message 1746 shows. Below 3 % while the P2P session is down, message 2283 shows. Charging is
     * status 1.0, which swaps in the charging icon.
     */
    private void setPowerUI(double status, int capacity) {
        int res = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(res);
        // Example: capacity 10 with status 0.0 shows the first dialog and sets lowerPowerDialog. A
        // later reading of 2 % then shows nothing.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && status != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionStatus = mCamera.TK_isSessionConnected();
            // The below-3 % dialog also needs the session to be disconnected. While video is
            // connected, it stays silent.
            if (capacity < 3 && !lowerPowerDialog && status != 1.0 && !sessionStatus) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        // The charging image replaces the level image set above, while the background keeps the
        // level icon.
        if (status == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(res);
        }
        binding.tvCapacity.setText(capacity + "%");
    }

    /**
     * 设备电量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Power events come over the event bus. Only successful ones (status 0) from this device's
        // id update the UI.
        if (event == null) {
            return;
        }
        if (event.getStatus() == 0) {
            // Events for other devices are dropped, because the bus delivers every device's power
            // reports.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * 是否显示按钮的引导
     */
    private void isShowGuide() {
        // The preference "showFourGuide" is cleared on the first decoded frame, so the guides show
        // once per install. Returning users go straight to the zoom query.
        boolean showGuide = SharedPrefsManager.getBoolean("showFourGuide", true);
        if (showGuide) {
            SharedPrefsManager.putBoolean("showFourGuide",false);
            // Small screens show guide 1 first. Its button calls guideKnowClick, which then shows
            // guide 2.
            if (isSmallScreen()) {
                // 是小屏手机
                binding.guideLayout1.setVisibility(View.VISIBLE);
            } else {
                showGuideLayout2();
            }
        }else{
            // Every path of this method ends in getZoomThree, either here or after guide 2 is
            // dismissed or skipped.
            getZoomThree();
        }
    }

    /**
     * 播放触发按钮点击
     */
    public void playBtnLayoutClick(View view) {

        // Without a network, the tap only shows a toast, and the running state is left as it is.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }

        // Recording and talking are stopped and all channels detached before a fresh start with
        // loading UI.
        stopAllEvent();
        stopShow();
        livePlayClick( true);
    }
//可用屏幕高度

    /**
     * 初始化播放布局
     */
    private void initPlayView() {
        // 0.5625 is 9/16, so each window is 16:9 at full screen width.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // The navigation-bar check and layout heights are known only after layout, so they are
        // computed in a post.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight() + "model:" + EventReportUtils.getModel());

            // With a navigation bar, its height is subtracted except on two listed models. Without
            // one, two other listed models lose 65 px.
            if (navBarVisible) {
                // 有虚拟按键
                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460")) {
                    // presetHeight is the screen height left below one player, minus the
                    // navigation bar where it counts.
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                LogUtil.e("GunBallNewFourActivity","EventReportUtils.getModel():"+EventReportUtils.getModel());
                if(EventReportUtils.getModel().equals("V1924A") || EventReportUtils.getModel().equals("16th")){
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                }else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            // 预置点页面可使用的屏幕高度
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });

        // Runs before the layout sizes below are set. Its own post still runs after layout,
        // because posts queue behind the one above.
        setPlayMenuUI();
        // Stacked mode: the camera area and the overlays that cover it are three windows tall, the
        // ball window is one tall, and the two gun windows together are two tall.
        binding.cameraLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = 2 * playerHeight;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
        mPlayerLoadingView.getLayoutParams().height = 3 * playerHeight;
        binding.playBtnLayout.getLayoutParams().height = 3 * playerHeight;
        binding.zoomGuideLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linOffLine.getLayoutParams().height = 3 * playerHeight;
        binding.sleepLayout.getLayoutParams().height = 3 * playerHeight;
    }

    /**
     * 显示引导页
     */
    private void showGuideLayout2() {
        // 显示引导页2
        binding.horizontalScrollView.post(() -> {
            // maxScroll is the width of the bottom bar's content beyond the visible width. When it
            // is 0 or less, the bar does not scroll and the guide is skipped.
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll);
            // Without a scrollable bar there is nothing to point at, so the page goes straight to
            // the zoom query.
            if (maxScroll <= 0) {
                getZoomThree();
            } else {
                // While the guide shows, the bar is shrunk to 68 dp with side margins and a
                // rounded white background, so it stands out under the Curtain highlight.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
                // Curtain highlights bottom_function_layout. The "know" button dismisses it,
                // restores the bar to 88 dp with a white background, and then queries zoom.
                new Curtain(this)
                        .with(findViewById(R.id.bottom_function_layout))
                        .setTopView(R.layout.guide_four_bottom_layout)
                        .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                            guide.dismissGuide();
                            binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                            layoutParams.height = QMUIDisplayHelper.dp2px(this, 88);
                            layoutParams1.setMargins(0, 0, 0, 0);
                            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                            getZoomThree();
                        }).show();
            }
        });
    }

    private void getZoomThree(){
        // Only zoom-capable devices get the zoom query. Its answer arrives as message 805306382.
        if(DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // 命令获取变焦
            mP2PCommander.getZoomThree();
            // 引导显示显示
            if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
                // The zoom guide shows once, on preference "zoom_guide". It marks live as off and
                // hides the controller until zoomKnowTv restores both.
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                SharedPrefsManager.putBoolean("zoom_guide", true);
                setLiveStatus(false);
                hideMediaController();
            }
        }
    }

    /**
     * 滚动指示器跟随横向滚动位置
     */
    private void initScrollView(){
        // Moves the indicator in step with the scroll. For example, scrollX 100 of maxScroll 400
        // with a 60 px track and a 20 px indicator gives x = 0.25 × 40 = 10.
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollX = binding.horizontalScrollView.getScrollX();
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            if (maxScroll > 0) {
                // The float division keeps fractions. Integer division would leave the indicator
                // at 0 until the end of the scroll.
                int indicatorPosition = (int) (((float) scrollX / maxScroll) * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                binding.indicator.setX(indicatorPosition);
            } else {
                // With no scroll range, the indicator sits at the right end of its track.
                binding.indicator.setX((binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            }
        });

        // After layout, the indicator track is hidden when the bar has nothing to scroll.
        binding.horizontalScrollView.post(()->{
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll = " + maxScroll);
            if (maxScroll <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
        });
    }

    
    /**
     * 四画面云台UI显示
     */
    private void fourPtzUI(NewDeviceInfo mDeviceInfo){
        // The PTZ controls show only for devices FourPictureHelper allows. In the grid they show
        // only when the ball channel (0) is selected, and outside the grid they always show.
        if (FourPictureHelper.isShowPtz(mDeviceInfo)) {
            // Grid mode limits PTZ to channel 0, so gun windows hide the wheel.
            if(binding.getFourSelected()){//选中四画面
                if (fourAvChannel == 0) {
                    LogUtil.i("GunBallNewFourActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                }else{
                    LogUtil.i("GunBallNewFourActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                }
            }else{
                LogUtil.i("GunBallNewFourActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
            }
        }else{
            LogUtil.i("GunBallNewFourActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    /**
     * 初始化云台事件
     */
    private void initPtz() {
        // Directions from the popup wheel enter the same 300 ms repeat as the other wheels.
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {

            @Override
            public void onWheelTouchListener(int direction) {
                updateAddOrSubtract(direction);
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void upTurn() {
                // Releases are ignored while not live, and so is the release command.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("GunBallNewFourActivity","upTurn");
                stopAddOrSubtract();
                // Stops the repeat and sends the same release command as action(), on channel 0.
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }
        });
    }

    /**
     * 横竖屏切换
     *
     * @param vertical 是否竖屏
     * @param rotation 横屏方向
     */
    @Override
    protected void screenChange(boolean vertical, int rotation) {
        // The base class reports sensor rotation. vertical leaves full screen, and otherwise the
        // rotation (90 or 270) picks the landscape side.
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + vertical);
        // Leaving full screen goes through cancelFullScreenPre, so grid audio and recording are
        // stopped first.
        if (vertical) {
            //竖屏
            cancelFullScreenPre();
        } else {
            setFullScreen(rotation);
        }
    }

    /**
     * Rotation is blocked during a simplex talk press and whenever live view is not running.
     */
    @Override
    protected boolean isCanScreenChanged() {
        if(isSpeakC9E) {
            return false;
        }
        return binding.getLiveEnable();
    }

    /**
     * 按钮选择
     */
    private void initNewOption(){

        // The more button toggles the moreEnable binding flag, which shows or hides the extra
        // options.
        binding.ivMore.setOnClickListener(v -> binding.setMoreEnable(!binding.getMoreEnable()));

        // The option view forwards preset and cruise taps to the same handlers as the bottom
        // buttons. Its sliders set volume the same way as initSpeakVolume.
        binding.cameraOptionView.setOnCameraOptionListener(new CameraOptionView.CameraOptionListener() {
            @Override
            public void onPrivacyMaskClick() {
            }

            @Override
            public void onPresetPointClick() {
                presetClick(null);
            }

            @Override
            public void onCruiseSetClick() {
                cruiseSetClick(null);
            }

            @Override
            public void onSpeakerStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                Log.i("GunBallNewFourActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                Log.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                // Volume is set only while live. Otherwise a fixed toast shows and the slider is
                // left where the user put it.
                if(mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
                    // setVolume always carries both levels, so the stored microphone level
                    // aiVolume is sent along with the new speaker level.
                    mP2PCommander.setVolume(aiVolume, aoVolume);
                    binding.cameraOptionView.updateSpeaker(indicatorSeekBar.getProgress(), indicatorSeekBar.getProgress() + "%");
                }else {
                    ToastUtil.showToast("设备不在线！");
                }
            }

            @Override
            public void onRadioStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                Log.i("GunBallNewFourActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                Log.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                // Mirror of the speaker branch: the new microphone level is sent with the stored
                // speaker level aoVolume.
                if(mStatusManager.getLivingStatus()) {
                aiVolume = indicatorSeekBar.getProgress();
                mP2PCommander.setVolume(indicatorSeekBar.getProgress(),aoVolume);
                binding.cameraOptionView.updateRadio(indicatorSeekBar.getProgress(), indicatorSeekBar.getProgress() + "%");
                }else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    /**
     * 双击四画面，切全屏替换播放画面，在恢复
     */
    private void doubleFullScreen(int index) {
        // The full-screen flag is set before the empty or offline check below.
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean bean = mCameraList.get(index);
        // An empty or offline grid window does nothing past closing the right-side popup.
        if(bean==null||bean.isOffline){
            return;
        }
        // Recording and talking on the previous camera stop before the switch.
        stopAllEvent();
        fourAvChannel = bean.avChannel;
        // The window's tile stream is disconnected so this view can take over the camera, and the
        // shared listener is registered on it.
        fourAdapter.disconnectByUid(bean.p2PCamera.getUID());
        bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (mP2PHandler == null) {
            return;
        }
        // After 500 ms, the grid is hidden and mCamera, mDevUID and isTalkSimplex are switched to
        // the window's camera. The chosen channel starts on softMonitor.
        mP2PHandler.postDelayed(() -> {
            binding.fourRecycler.setVisibility(View.GONE);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            mCamera = bean.p2PCamera;
            mDevUID = bean.p2PCamera.getUID();
            mCamera.commandGetQVGAWithChannel(0);
            mCamera.commandGetAudioOutFormatWithChannel(0);

            mCamera.TK_startAcousticEchoCanceler();
            NewDeviceInfo deviceInfoById = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            // isTalkSimplex follows the chosen window's device, so its talk mode applies here.
            isTalkSimplex = DeviceConfig.isTalkSimplex(deviceInfoById);
            // Gun channels (1 or 2) also start channel 0 before their own channel. The ball
            // channel starts once.
            if(bean.avChannel == 1 || bean.avChannel == 2){
                mCamera.TK_startShow(0, true, isRunSoft, false); // 播放主通道
            }
            mCamera.TK_startShow(bean.avChannel, true, isRunSoft, false); // 播放当前选择的通道

            // Only softMonitor is attached here. softMonitor2 and softMonitor3 stay detached in
            // grid full screen.
            binding.softMonitor.TK_attachCamera(mCamera, bean.avChannel);
            binding.linLiveContent2.setVisibility(View.GONE);
            binding.tvTitle1.setText(bean.p2PCamera.getName());
            // Channel labels show only for devices DeviceConfig.FourCamera accepts.
            if(DeviceConfig.FourCamera(bean.newDeviceInfo)){
                if(bean.avChannel == 0) {
                    binding.ballNameTv.setText(getResources().getString(R.string.language_code_2245));
                }else if(bean.avChannel == 1){
                    binding.ballNameTv.setText(getResources().getString(R.string.language_code_2246));
                }else{
                    binding.ballNameTv.setText(getResources().getString(R.string.language_code_2247));
                }
                binding.ballNameTv.setVisibility(View.VISIBLE);
            }else {
                binding.ballNameTv.setVisibility(View.GONE);
                LogUtil.e("GunBallNewFourActivity", "球机文案隐藏");
            }
            
            fourPtzUI(deviceInfoById);

            // 更新选中的画面
            for (int i = 0; i < mCameraList.size(); i++) {
                FourCameraBean item = mCameraList.get(i);
                if (item != null && item.viewSelect) {
                    item.viewSelect = false;
                    fourAdapter.notifyItemChanged(i, "updateSelect");
                }
            }
            bean.viewSelect = true;
            fourAdapter.notifyItemChanged(index, "updateSelect");
        },500);
    }

    /**
     * 播放器点击，断流重连
     */
    private void livePlayClick(boolean showLoading) {
        //流量已用尽时显示流量用尽界面
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            // A used-up data plan shows the overlay and starts nothing. querySuccess restarts live
            // view when usage returns.
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // With no network, a toast shows, but the connect attempt below still runs.
        if(NetWorkUtil.getNetWorkInfo(this) == 0){
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        // Live is marked off until message 101 arrives, which gates PTZ, volume and capture
        // meanwhile.
        setLiveStatus(false);
        // Cleared so that cancelFullScreen restarts the stream until the gun monitors report ready
        // again.
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);

        // The session-alive timeout is set before any connect on this path.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);

        // The fast path needs the session and all three channels connected.
        boolean connected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(0);
        boolean channelConnected2 = mCamera.TK_isChannelConnected(1);
        boolean channelConnected3 = mCamera.TK_isChannelConnected(2);


        //显示loading
        if (showLoading) {
            // Either branch restarts the 30 s timeoutRunnable. With showLoading false, no loading
            // circle shows, as after waking a sleeping device.
            setupLoadingWidget();
        } else {
            // The countdown is removed before it is restarted, so at most one is pending.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewFourActivity", "isSessionCon = " + connected + ",isChannelCon = " + channelConnected + " ,isChannelCon2 = " + channelConnected2);

        // The fast path also requires the global ComponentManager.disconnect flag to be false. It
        // reuses the session, starts the streams after 300 ms, and arms tryConnectRunnable for 10
        // s.
        if (connected && channelConnected && channelConnected2 && channelConnected3 && !ComponentManager.disconnect) {
            //已连接时直接播放
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 300);
                mP2PHandler.postDelayed(tryConnectRunnable,10*1000);
            }
        } else {
            // The slow path clears the global flag and disconnects. It connects 1 s later when the
            // session was up, or at once when it was not.
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            // Set to 2 so the disconnect callbacks that follow do not trigger reconnect(). Message
            // 101 resets it.
            retryCount = 2;
            // A session that was connected gets 1 s after the disconnect before the new connect.
            if(connected){
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect,1000);
                }
            }else{
                connect();
            }
        }
    }

    /**
     * Wake-up setup runs before each connect. Local monitoring logs in as "user", and remote
     * access logs in as "admin", adding authKey when it is set. All three channels are then
     * started.
     */
    private void connect(){
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local monitoring never uses authKey, because initData sets it empty in that mode.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            // Only S6 devices in remote mode have a key, so only they use the four-argument call.
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // All three channels are started. Message 2 for channel 0 triggers startShow for all of
        // them.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
    }
    /**
     * Cancels the pending 10 s reconnect check. It is called on message 101 and in onPause.
     */
    private void removeTryConnect(){
        if(mP2PHandler!=null && tryConnectRunnable!=null){
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }
    /**
     * 设备状态订阅变化回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Status events are handled only while this page is on top.
        if (!AppUtil.isTopActivity(this)) return;
        //authKey为空时不处理状态回调
        if (TextUtils.isEmpty(authKey)) return;
        //设备状态回调
        if(event != null &&event.getStatus()==0){
            LogUtil.i("GunBallNewFourActivity","fromId = "+event.getFrom_id()+" deviceId = "+mDeviceInfo.getDeviceid());
            // The map records every device's status before the filter below, so it holds other
            // devices too.
            mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
            // Only the current device's status changes the UI.
            if(!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            LogUtil.i("GunBallNewFourActivity","订阅回调："+"mqtt "+status+"   isTomeout:"+isTomeout);
            // Status 1 restarts live view when not already living and no load is in progress. A
            // sleeping page restarts without the loading circle.
            if (status == 1) {
                // Skips the restart while already living, so repeated status 1 events do not
                // disturb playback.
                if(!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        // The loading-circle check keeps a second status 1 during an ongoing
                        // connect from starting another one.
                        livePlayClick(!binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                // Status 0 puts the page to sleep only after the 25 s flag is set. Earlier zeros
                // are ignored, and the delayed check in startLiveTimeOut handles them.
                if (isTomeout){
                    setSleep();
                }
            } else {
                // Any status other than 0 or 1 stops everything and shows the offline view with
                // the last offline time.
                setOffline();
                setOfflineUI();
            }
        }
    }

    /**
     * Retries while retryCount is below 2, reconnecting 500 ms after a disconnect. For example,
     * after message 101 sets it to 0, two failures retry and a third is ignored until the next
     * decoded frame or setTimeout.
     */
    private void reconnect(){
        LogUtil.i("GunBallNewFourActivity","进行重连 retryCount = "+retryCount);
        // Messages 4 and 6 call this outside the grid.
        if(retryCount<2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            },500);
        }
    }


    /**
     * Ends live view: idle UI with a play button, recording and talking stopped, all monitors
     * detached, the session dropped, sleep UI cleared and the preset helper released. It is called
     * from many paths, so it must be safe to call repeatedly.
     */
    private void setOffline() {
        LogUtil.i("GunBallNewFourActivity","setOffline()");
        // setupIdleUI returns early in grid mode, so the play button is not shown over the grid.
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        // Disconnects whatever camera mCamera refers to at the time of the call.
        mCamera.TK_disconnect();
        hideSleepStateUI();
        // The preset helper is released. initData creates a new one if the device is reloaded.
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Sleep mode: the session is dropped, countdowns removed and events stopped, and the wake
     * button shows. Waking goes through livePlayClick(false).
     */
    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity","设备休眠");
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        // The isSleep flag makes the next status 1 restart without the loading circle.
        // hideSleepStateUI clears it.
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Offline view: the play button is hidden, the offline panel shows, and the last offline time
     * is written.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }
    /**
     * Shows the device's last offline time, formatted by TimeUtil. An empty value shows the
     * fallback text 176.
     */
    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                // The stored value must parse as a long. A parse failure is only logged and leaves
                // the previous text in place.
                String formatTime = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + formatTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }

    }

    /**
     * Shows the three placeholders and fills them with the last saved snapshot of each channel at
     * ComponentManager's stored size. A missing file falls back to a fixed drawable.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);

        // Width and height are the sizes stored in ComponentManager, and the bitmaps are loaded at
        // that size.
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        // getItemBg hands the result back through getHeadBitmap. A null bitmap means no snapshot
        // exists and the default background is used.
        MyBitmapUtil.getItemBg( mainSnapshotParentPath, width, height,new MyBitmapUtil.HeadPathListener() {
            @Override public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if(bitmap!=null){
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        // The two gun channels have their own snapshot paths, separate from the ball path above.
        String thumbFileName2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);

        MyBitmapUtil.getItemBg(thumbFileName2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if(bitmap!=null){
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }

            }
        });

        String thumbFileName3 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        MyBitmapUtil.getItemBg(thumbFileName3, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if(bitmap!=null){
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                }else{
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }

            }
        });
    }


    /**
     * 初始化播放器相关事件
     */
    private void initEvent() {
        // Each monitor's ready callback sets its prepare flag and calls showSoftMonitorView with
        // its index (0, 1, 2). The gun monitors also set gunIsLoadSuccess.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare2 = true;
                // A ready gun monitor lets cancelFullScreen skip the stream restart.
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });
        // Touches go straight to the monitor's own handler for pan and pinch zoom, and are
        // consumed so parent views do not scroll.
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

        // Touching the linkage overlay hides the controller, and releasing it shows the controller
        // again. The overlay's bottom position is stored for the auto-hide rules.
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean onTouch) {
                mLinkageViewIsOnTouch = onTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }

            }

            @Override
            public void linkagePicIsOnBottom(boolean onBottom) {
                mLinkageViewIsBottom = onBottom;
            }
        });

        // Scrolling of the camera area is blocked in full screen.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen()) {
                //当全屏时屏蔽滑动
                return true;
            }

            return false;
        });

        // Single taps on any monitor toggle the controller through softMonitorClick.
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick(false));

        // Double taps enlarge or restore a window, and only in one-over-two mode, as checked in
        // cameraDoubleClick.
        binding.softMonitor.OnDoubleClickListener(() -> cameraDoubleClick(0));
        binding.softMonitor2.OnDoubleClickListener(() -> cameraDoubleClick(1));
        binding.softMonitor3.OnDoubleClickListener(() -> cameraDoubleClick(2));
        // An empty listener makes taps on the controller bar stay there instead of reaching the
        // video below.
        binding.linVideoController.setOnClickListener(v -> {
            //Do nothing
        });

        //取消全屏。
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());

        // Attaches the talk touch and click listeners to the four talk controls.
        setVoiceIntercom();
        // 设备设置按钮
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());

        // 设备分享
        binding.tvDeviceShare.setOnClickListener(v -> {
            // Opens sharing with request code 22, for which onActivityResult has no branch.
            Intent intent = new Intent(GunBallCameraPlayerNewFourActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        // The offline help link opens a dialog.
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this));

        //音量。
        initSpeakVolume();
        initFakePTZ();

        // Tap on a landscape window, by index i. Index 1 toggles the gun windows. Any other index
        // rotates which channel fills which window, after a debounce, and restarts all three
        // streams.
        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Ignored while not live or while the grid is active.
            if(!binding.getLiveEnable()|| binding.getFourSelected()){
                return;
            }
            // With a window enlarged, a tap only toggles the controller.
            if(binding.getIsShowFullScreen()!=0) {
                softMonitorClick(false);
                return;
            }

            // A tap while the gun play button shows acts as a tap on that button.
            if(binding.playBtnLayoutGun.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.performClick();
                return;
            }
            LogUtil.i("GunBallNewFourActivity","i= "+i);
            // The gun windows toggle through switchWindows.
            if (i == 1) {
                switchWindows();
            } else {
                // interruptOverClick(false) acts as a debounce. Rapid taps that it rejects leave
                // the layout as it is.
                if (CommonUiHelper.interruptOverClick(false)) {
                    isChangeWindow = true;
                    ToastUtil.showLong(getResources().getString(R.string.language_code_2830));
                    // Streams are stopped before the window change, then each monitor is
                    // reattached to the channel held in windowChannel.
                    stopShow();
                    changeWindowType(i);
                    binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
                    binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
                    binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);
                    // All three channels restart with the software-decode flag after the reattach.
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mCamera.TK_startShow(2, true, isRunSoft, false);

                    if(mP2PHandler!= null) {
                        // Names are refreshed 1.5 s later, and only if still in full screen, so a
                        // return to portrait meanwhile keeps the portrait names.
                        mP2PHandler.postDelayed(() -> {
                            //延迟刷新名字。
                            if (binding.getFullScreen()) {
                                binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                                binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                                binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                            }

                        }, 1500);
                    }
                    int channel = windowChannel[0];

                    // ballFullScreen is true only when the ball channel takes the large window.
                    binding.setBallFullScreen(windowChannel[0] == 0);

                }
            }
        });

        // The out-of-data overlay opens the value-added purchase flow for the device's flow-card
        // type.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                    getString(R.string.language_code_550), "0",
                    getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        // Maps slider progress to zoom factor: 100 gives 10, and any other value gives progress/10
        // + 1. For example, 0 → 1, 45 → 5 and 99 → 10. The value goes to the device only on
        // release.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;//放大倍数
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity","onSeeking,progress = "+seekParams.progress);
                // 100/10 + 1 would be 11, so 100 is special-cased to keep the top at 10×.
                if(seekParams.progress == 100){
                    zoom = 10;
                }else{
                    zoom = seekParams.progress/10+1;

                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom+"X");
                binding.zoomMultipleTv.setText(zoom+"X");
                binding.zoomIconTvLand.setText(zoom+"X");

                binding.setZoomNum(zoom);
                // Both sliders move together, so portrait and landscape stay in step.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler!=null) {
                    // Message 4628 hides zoomTv 3 s after the last change. Removing the previous
                    // one first makes the timer restart on each move.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = "+ zoom);
                // The chosen zoom goes to the device once, when the finger lifts.
                mP2PCommander.setZoomThree(zoom);
            }
        });
        // Landscape slider, with the same mapping and side effects as the portrait one.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;//放大倍数
            @Override
            public void onSeeking(SeekParams seekParams) {
                if(seekParams.progress == 100){
                    zoom = 10;
                }else{
                    zoom = seekParams.progress/10+1;

                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom+"X");
                binding.zoomMultipleTv.setText(zoom+"X");
                binding.zoomIconTvLand.setText(zoom+"X");

                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if(mP2PHandler!=null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = "+ zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });


        // Marks that the user controls the zoom panel, so later zoom replies do not force it open.
        binding.zoomMultipleLayout.setOnClickListener(v -> {
            zoomClick = true;
            // Toggles the zoom panel based on whether it is visible now.
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });


        binding.zoomIconLayoutLand.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);

        });

        // Dismissing the zoom guide restores live status and the controller, which getZoomThree
        // had turned off.
        binding.zoomKnowTv.setOnClickListener(v->{
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
        });


        //唤醒 设备休眠的控件点击事件
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Waking reconnects without the loading circle. The fake progress bar runs from 1
            // meanwhile.
            livePlayClick(false);
            // Progress restarts from 1 for each wake attempt.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            if(mP2PHandler != null) {
                // The progress runnable starts at once and reposts itself every 500 ms.
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });

        // With zoom support, moving to a preset position updates the zoom UI to that preset's
        // focal point.
        if(binding.getSupportZoom()){
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean setDev) {
                    // Converts a focal point from 1 to 10 into slider progress as (f−1) × 100/9.
                    // For example, 4 gives 33 and then zoom 4, and 10 gives 100 and zoom 10.
                    int progress = (focalPoint-1)*10*10/9;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + progress);
                    int zoom = 10;
                    if (progress == 100) {
                        zoom = 10;
                    } else {
                        zoom = progress / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoom + "X");
                    binding.zoomMultipleTv.setText(zoom + "X");
                    binding.zoomIconTvLand.setText(zoom + "X");

                    // zoomNum receives the focal point itself, while the label shows the value
                    // worked out from the slider progress.
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }

                    // The zoom is sent to the device only when the preset panel asks for it.
                    if(setDev){
                        mP2PCommander.setZoomThree(zoom);
                    }
                }
            });
        }


        // The maximum electronic zoom is 5×, or 10× for the Cowelf package.
        int maxRate = 5;
        if(CommonManager.isCowelf(getPackageName())){
            maxRate = 10;
        }
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        // US symbols keep a dot as decimal separator, which the "1.0" checks in the scale
        // listeners rely on.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat.setDecimalFormatSymbols(symbols);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

    }

        // 非猫眼包名直接返回true；猫眼包名下需设备支持缩放且有缩放响应
        private boolean shieldRate(){
            // When this returns false, the scale listeners leave the zoom labels untouched.
            return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName()) || (binding.getSupportZoom() && binding.getZoomResponse());
        }

        /**
         * Hides the three zoom labels, for example after electronic zoom is reset to 1.0.
         */
        private void initRateUI(){
            binding.tvRate1.setVisibility(View.GONE);
            binding.tvRate2.setVisibility(View.GONE);
            binding.tvRate3.setVisibility(View.GONE);
        }

        private void showLinkageView() {
            // Only devices with intelligent linkage, and only outside full screen, get the
            // overlay.
            if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
                return;
            }

            if (binding.getFullScreen()){
                return;
            }

            binding.linkageView.showView();

            // Screen width in pixels. It is the X scale base for converting the touch point.
            final int softWidth = QMUIDisplayHelper.getScreenWidth(this);

            //联动view触摸抬起回调，把触摸点换算成1920x1080坐标发给设备
            binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                @Override
                public void onTouchUp(int centerX, int centerY) {
                    LogUtil.i("GunBallNewFourActivity","onTouchUp, centerX:" + centerX + ",centerY =" + centerY
                            + ",linkageView = "+ binding.linkageView.getHeight());

                    // Splits the overlay into two gun areas and converts the point to a 1920×1080
                    // frame. One-over-two mode splits left and right, and stacked mode splits top
                    // and bottom. The half to the right or below is gun 2 and is shifted back by
                    // half.
                    int width = binding.linkageView.getWidth();
                    int halfWidth = width / 2;
                    int halfScreenHeight = binding.linkageView.getHeight() / 2;

                    // Starts at gun 1 and becomes 2 only when the point falls in the second half.
                    int gunIndex = 1;
                    // Stacked mode splits by height. One-over-two mode, below, splits by width.
                    if (!binding.getIsOneAndTwoMode()){
                        if (centerY > halfScreenHeight){
                            centerY = centerY - halfScreenHeight;
                            gunIndex = 2;
                        }
                    }else {
                        if (centerX > halfWidth){
                            centerX = centerX - halfWidth;
                            gunIndex = 2;
                        }
                    }

                    // Example: one-over-two, width 1080, height 540, touch (800, 200). X becomes
                    // 800 − 540 = 260 for gun 2, then pointX = 260 × 1920 / 1080 = 462 and pointY
                    // = 200 × 1080 / 270 = 800.
                    pointX = centerX * 1920 / softWidth;
                    pointY = centerY * 1080 / halfScreenHeight;

                    LogUtil.i("GunBallNewFourActivity","pointX:"+pointX + "   pointY:"+pointY + "   curQuality:"+curQuality);
                    mP2PCommander.setLinkageReq(pointX, pointY,gunIndex);
                }
            });
        }

        /**
         * 双击相机
         * @param index 0:球机，1:枪1，2:枪2
         */
        private void cameraDoubleClick(int index) {
            // The debounce runs first, so a rejected tap does nothing.
            if (!CommonUiHelper.interruptOverClick()){
                return;
            }

            if (!binding.getLiveEnable()){
                return;
            }

            if (binding.getFullScreen()){
                return;
            }

            // Only one-over-two mode supports enlarging a window.
            if (!binding.getIsOneAndTwoMode()){
                return;
            }

            // Index 0 toggles the ball window, and 1 and 2 toggle the gun windows.
            if (index == 0){
                doubleBallUI();
            }else if (index ==1){
                doubleGun1UI();
            }else if (index == 2){
                doubleGun2UI();
            }

        }

        /**
         * 一半双球转成全屏的球
         */
        private void doubleBallUI(){
            // Toggles state 1. Restoring returns the area to 1.5 player heights, for example 607 +
            // 303 = 910 px, and shows the guns again. Enlarging shrinks the area to one player
            // height with the guns hidden.
            if (binding.getIsShowFullScreen() == 1){
                binding.setIsShowFullScreen(0);
                ViewGroup.LayoutParams videoParams = binding.cameraLayout.getLayoutParams();
                // Integer division: an odd playerHeight loses half a pixel.
                videoParams.height = playerHeight + (playerHeight / 2);
                ViewGroup.LayoutParams finalParams = binding.cameraTotalLayout.getLayoutParams();
                finalParams.height = playerHeight + (playerHeight / 2);
                binding.setGunIsHide(false);

                ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                zoomParams.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(zoomParams);

                ViewGroup.LayoutParams params = mPlayerLoadingView.getLayoutParams();
                params.height = playerHeight + (playerHeight / 2);
                ViewGroup.LayoutParams mBtnParams = binding.playBtnLayout.getLayoutParams();
                mBtnParams.height = playerHeight + (playerHeight / 2);
            }else {
                // Enlarging hides the controller and the title dropdown so they do not cover the
                // ball window.
                binding.setIsShowFullScreen(1);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
                binding.setGunIsHide(true);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                // The zoom panel's bottom margin is 50 dp while it is visible and 12 dp otherwise.
                if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    zoomParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                    binding.zoomLayoutPort.setLayoutParams(zoomParams);
                }else {
                    ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    zoomParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                    binding.zoomLayoutPort.setLayoutParams(zoomParams);
                }

                hideMediaController();

                closeTitlePopWindow();

            }
        }

        /**
         * 一半双球转成全屏的枪1
         */
        private void doubleGun1UI(){
            // Toggles state 2. Restoring rebuilds one-over-two mode and gives back the preset
            // button's saved visibility. Enlarging gives gun 1 the full width and one player
            // height, and hides the ball and gun 2.
            if (binding.getIsShowFullScreen() == 2){
                binding.setIsShowFullScreen(0);
                setOneAndTwoModeUI();
                // mGunVisibility holds the value saved when the window was enlarged.
                binding.cameraOptionView.getPresetPoint().setVisibility(mGunVisibility);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun1NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
                binding.gun1NameTv.setLayoutParams(lp1);
            }else {
                // Enlarging sets the container, the configurable row and gun 1 to one player
                // height at ComponentManager.mWidth wide.
                binding.setIsShowFullScreen(2);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;

                binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
                binding.linLiveContent2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
                // Gun 1 takes the stored full width, not MATCH_PARENT. In landscape,
                // onConfigurationChanged switches it to MATCH_PARENT.
                binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
                binding.linLiveContent.setVisibility(View.GONE);
                binding.linLiveContent2Gun2.setVisibility(View.GONE);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                hideMediaController();
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun1NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
                binding.gun1NameTv.setLayoutParams(lp1);

                closeTitlePopWindow();

                // The preset button's visibility is saved before it is hidden, and restored on
                // shrink.
                mGunVisibility = binding.cameraOptionView.getPresetPoint().getVisibility();
                binding.cameraOptionView.getPresetPoint().setVisibility(View.GONE);
            }
        }

        /**
         * 一半双球转成全屏的枪2
         */
        private void doubleGun2UI(){
            // Same as doubleGun1UI but for gun 2 with state 3, moving gun2NameTv down 40 dp while
            // enlarged.
            if (binding.getIsShowFullScreen() == 3){
                binding.setIsShowFullScreen(0);
                setOneAndTwoModeUI();
                binding.cameraOptionView.getPresetPoint().setVisibility(mGunVisibility);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun2NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
                binding.gun2NameTv.setLayoutParams(lp1);
            }else {
                binding.setIsShowFullScreen(3);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;

                binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
                binding.linLiveContent2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;

                binding.linLiveContent.setVisibility(View.GONE);
                binding.linLiveContent2Gun1.setVisibility(View.GONE);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                hideMediaController();
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun2NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
                binding.gun2NameTv.setLayoutParams(lp1);

                closeTitlePopWindow();

                mGunVisibility = binding.cameraOptionView.getPresetPoint().getVisibility();
                binding.cameraOptionView.getPresetPoint().setVisibility(View.GONE);
            }
        }

        /**
         * 初始化对讲UI
         */
        private void initIntercomUI() {
            // The small icon depends on talk mode. The main icons and texts below depend on both
            // talk mode and whether talk is active.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }

            // The binding's intercom flag selects the "talking" images and texts.
            if (binding.getIntercom()) {
                LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
                if (isTalkSimplex) {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercoming);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                    binding.tvVoiceIntercom.setText(R.string.language_code_429);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_429);
                } else {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phoneing);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                    binding.tvVoiceIntercom.setText(R.string.language_code_430);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_430);
                }
            } else {
                if (isTalkSimplex) {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercom);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                    binding.tvVoiceIntercom.setText(R.string.language_code_428);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_428);
                } else {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phone);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                    binding.tvVoiceIntercom.setText(R.string.language_code_431);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_431);
                }
            }
        }

        /**
         * 初始化音量seekBar
         */
        private void initSpeakVolume() {
            // Microphone slider. Volume goes to the device on release as the pair (aiVolume,
            // aoVolume), so the unchanged level is sent along.
            binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                    LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                    // Changes while not live only show a toast.
                    if (mStatusManager.getLivingStatus()){
                        aiVolume = seekBar.getProgress();
                        // The slider value becomes aiVolume and is sent together with the stored
                        // speaker level.
                        mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                        binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                    }else {
                        ToastUtil.showToast("设备不在线！");
                    }
                }
            });

            // Speaker slider, the mirror of the microphone slider, sending the stored aiVolume
            // with the new level.
            binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                    LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                    if (mStatusManager.getLivingStatus()){
                        aoVolume = seekBar.getProgress();
                        mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                        binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                    }else {
                        ToastUtil.showToast("设备不在线！");
                    }
                }
            });
        }

        /**
         * 获取设备音量
         *
         * @param data 音量数据
         */
        private void getDeviceVolume(byte[] data) {

            // Reads the microphone level from byte 0 and the speaker level from byte 4. Replies of
            // 4 bytes or fewer are ignored.
            if (data.length > 4) {
                LogUtil.i("GunBallNewFourActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
                // The same values fill the bottom sliders and the option view, so both show the
                // device's levels.
                binding.sbRadio.setProgress(data[0]);
                binding.tvRadioValue.setText(data[0] + "%");
                binding.cameraOptionView.updateRadio(data[0],data[0] + "%");
                aiVolume = data[0];
                binding.sbSpeaker.setProgress(data[4]);
                binding.tvSpeakerValue.setText(data[4] + "%");
                binding.cameraOptionView.updateSpeaker(data[4],data[4] + "%");
                aoVolume = data[4];
            }
        }

        /**
         * 恢复设备音量
         *
         * @param data 音量数据
         */
        private void setDeviceVolume(byte[] data) {
            // A nonzero first byte refreshes the sliders from the stored levels. An empty reply or
            // a zero first byte leaves them.
            if (data.length > 0 && data[0] != 0x00) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");
                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }

        /**
         * 假ptz控制
         */
        private void initFakePTZ() {
            // The four arrow images use this activity's onTouch, which maps them to 503, 501, 502
            // and 504.
            binding.imgPtzTop.setOnTouchListener(this);
            binding.imgPtzLeft.setOnTouchListener(this);
            binding.imgPtzRight.setOnTouchListener(this);
            binding.imgPtzBottom.setOnTouchListener(this);

            // The three wheels (portrait, second portrait, landscape) map up, down, left and right
            // to 503, 504, 501 and 502.
            binding.steeringWheelView.setWheelTouch(new WheelTouch() {
                @Override
                public void upperTurn() {
                    // Each direction starts the 300 ms repeat, which P2PHandler turns into PTZ
                    // commands.
                    updateAddOrSubtract(503);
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
                public void upTurn() {
                    // The portrait release is ignored while not live. The landscape wheel below
                    // has no such check.
                    if (!mStatusManager.getLivingStatus()){return;}
                    LogUtil.e("GunBallNewFourActivity", "upTurn");
                    stopAddOrSubtract();
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

                }
            });
            // The second portrait wheel repeats the same mapping.
            binding.steeringWheelView2.setWheelTouch(new WheelTouch() {
                @Override
                public void upperTurn() {
                    updateAddOrSubtract(503);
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
                public void upTurn() {
                    if (!mStatusManager.getLivingStatus()){return;}
                    LogUtil.e("GunBallNewFourActivity", "upTurn");
                    stopAddOrSubtract();
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

                }
            });

            // Landscape wheel. Its release stops the repeat and sends the release command without
            // the live check.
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
                public void leftTurn() {
                    updateAddOrSubtract(501);
                }

                @Override
                public void rightTurn() {
                    updateAddOrSubtract(502);
                }

                @Override
                public void upTurn() {
                    // Stops the repeat before sending the release, so no direction message follows
                    // it.
                    stopAddOrSubtract();
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

                }
            });

            // The PTZ icon toggles the wheel's visibility.
            binding.ivPtz.setOnClickListener(v -> binding.setPtzSelected(!binding.getPtzSelected()));
        }

        /**
         * 每300毫秒向P2P Handler发送一次方向命令
         *
         * @param direction 方向命令
         */
        private void updateAddOrSubtract(final int direction) {
            // Commands are ignored while not live.
            if (!mStatusManager.getLivingStatus()){return;}

            // The previous repeat is stopped first, so one direction runs at a time.
            stopAddOrSubtract();
            // A new single-thread executor for each press, discarded in stopAddOrSubtract. The
            // first message goes out at once, then one every 300 ms.
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = direction;
                    // The task runs on the executor thread and only hands the message to
                    // mP2PHandler. The camera command is sent from handleMessage.
                    if (mP2PHandler != null) {
                        mP2PHandler.sendMessage(msg);
                    }
                }
            }, 0, 300, TimeUnit.MILLISECONDS);
        }

    /**
     * Shuts the repeat executor down and removes any queued direction messages (501–504), so none
     * is sent after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        // Messages already queued by the executor would otherwise still fire after the stop
        // command.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * @param cmd 输入设备的控制指令
     */
    public void setFakePTZControl(int cmd) {
        // Only up (503) and down (504) map to monitor codes 1 and 2. Left and right are ignored.
        if (cmd == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (cmd == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题
     */
    public void titleClick(View view) {
        // Local monitoring has no device switching, so the title does nothing.
        if (isLocalMonitor) {       //本地设备
            return;
        }
        // The first tap opens the dropdown, and the second closes it.
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setVisibility(View.GONE);
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 标题下拉--显示
     */
    private void showTitlePopWindow() {
        // Opens the device dropdown. Picking another UID switches the page to that device. Any
        // pick closes the dropdown and returns from one-over-two to list mode.
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        if (binding.getIsSelfDevice()) {
            binding.ivDeviceSetting.setVisibility(View.GONE);
        }
        // A new popup and adapter are built each time from switchNewDeviceInfo, marking
        // itemCheckPos.
        spinnerPopWindow = new SpinnerPopWindow(GunBallCameraPlayerNewFourActivity.this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo, itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        // The pick updates mDevUID, mDeviceInfo and itemCheckPos before the reload, so
        // updateDeviceInfo reads the new device.
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                isPullDown = false;
                String uidNew = switchNewDeviceInfo.get(position).getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uidNew);
                // A pick of the current UID does not reload.
                if (!mDevUID.equals(uidNew)) {
                    mDevUID = uidNew;
                    mDeviceInfo = switchNewDeviceInfo.get(position);
                    itemCheckPos = position;
                    binding.setShowTitlePopWindow(false);
                    // An enlarged window is restored through its toggle, so the layout is normal
                    // before the reload.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3) {
                        doubleGun2UI();
                    }
                    // clickPreset is cleared because the preset panel belongs to the previous
                    // device.
                    binding.setClickPreset(false);
                    // Reloads everything for the new device: stop, offline, camera lookup,
                    // initData, resume.
                    updateDeviceInfo();
                }
                // The dropdown closes on every pick, including a pick of the current device.
                closeTitlePopWindow();
                setTitleDrawable(true, false);
                // One-over-two mode is dropped after any pick, and list mode shows with the
                // controller.
                if (binding.getIsOneAndTwoMode()) {
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    binding.linkageView.changeCheckIvPos(false);
                    showMediaController();
                }
            }
        });
        // The popup height is set from the title bar before it drops down under it.
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    /**
     * Closes the dropdown and restores the white title style. The settings icon uses the "update
     * available" variant when the device has a new version.
     */
    private void closeTitlePopWindow() {
        if (binding.getIsSelfDevice()) {
            binding.ivDeviceSetting.setVisibility(View.VISIBLE);
        }
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        binding.returnBack.setVisibility(View.VISIBLE);
        // getHasNew picks the update badge on the settings icon.
        if (mDeviceInfo.getHasNew()) {           //有新版本
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Switches the page to the device now in mDeviceInfo by calling onPause, setOffline, initData
     * and onResume directly. onPause sets mIsInit false, so onResume takes the reconnect path.
     */
    private void updateDeviceInfo() {
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = this.mDevUID;
        // Outside the grid, onPause stops the old streams, unregisters the listener and removes
        // pending checks.
        onPause();
        // Disconnects the old camera while mCamera still refers to it.
        setOffline();
        String uid = mDeviceInfo.getUId();
        // Picks the P2PCamera with the new UID, ignoring case. With no match, mCamera keeps the
        // previous device's camera.
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
        // Volume and overexposure UI are reset before initData rebuilds state for the new device.
        initChangeStatus();
        initData();
        // Re-registers the listener on the new camera and calls livePlayClick(true).
        onResume();
    }

    /**
     * Picks the title arrow drawable. Bounds must be set, because setCompoundDrawables draws with
     * the bounds given and does not measure.
     */
    private void setTitleDrawable(boolean isBall, boolean isPullDown) {
        Drawable drawable;
        if (isBall) {
            if (isPullDown) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isPullDown) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }

        // Bounds come from the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 隐藏-显示 录制-关闭 云台 -快照
     *
     * @param response true
     */
    private void softMonitorClick(boolean response) {
        // Single tap on a video window toggles the controller, with these guards in order.
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        // An open landscape quality popup takes the tap, and the controller is left as it is.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        // Taps do nothing while not live or while the preset panel is open.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // The preset panel covers the controller, so taps are ignored while it is open.
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        // A touched linkage overlay counts as a shown controller, so the tap hides.
        if (binding.getShowMediaController() || mLinkageViewIsOnTouch) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Called when a monitor reports it is ready. In grid full screen, the ready ball monitor alone
     * marks the page living. Otherwise, messages 128, 129 or 131 hide the placeholders, and each
     * channel's snapshot is taken 1 s later.
     */
    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity","准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " +softMonitorPrepare3);
        // Ready callbacks that arrive while another page is on top are dropped.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // In grid mode, outside grid full screen, the adapter's tiles show video, and this does
        // nothing.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        // Grid full screen uses softMonitor only, so it does not wait for the gun monitors.
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
            return;
        }
        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    // If gun video is not ready when the ball starts, gunTimeOutRunnable shows the
                    // gun play button after 10 s unless 129 or 131 cancels it.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    // Message 128 hides the ball placeholder and counts toward the three-ready
                    // check.
                    mP2PHandler.sendEmptyMessage(128);
                    // A window rotation clears the flag and skips message 101 and the snapshot, so
                    // those run only for a real start.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        // Message 101 is sent from here, so the post-decode setup in P2PHandler
                        // runs when the ball monitor first reports ready.
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    // Message 129 hides the gun 1 placeholder, and the gun 1 snapshot follows 1 s
                    // later.
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1(mDevUID), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2(mDevUID), 1000);
                }
                break;
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏前处理
     */
    private void cancelFullScreenPre() {
        // In the grid, while sound, recording or talking is active, they are stopped and the exit
        // waits 600 ms. Otherwise it exits at once.
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Leaves landscape: it requests sensor portrait, resets names and electronic zoom, and
     * restarts the stream when needed. 400 ms later it locks to fixed portrait unless a
     * configuration change has cleared clickCancelFullScreen.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        // onConfigurationChanged clears this flag. The fixed portrait lock then applies only if no
        // configuration change arrives within 400 ms.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait first lets the device rotate into portrait. The delayed lock below then
        // holds it there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.ballNameTv.setVisibility(View.VISIBLE);

        // The stream restarts unless the ball held the large window outside the grid and gun video
        // had loaded. A restart also leaves the grid when it was active.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            // Leaving landscape from the grid also leaves the grid.
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            stopShow();
            livePlayClick(true);
        }
        // Electronic zoom resets to 1.0, and the zoom labels hide.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        initRateUI();
        if (mP2PHandler != null) {
            // The delayed lock runs only if the flag survived the configuration change.
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * 隐藏清晰度弹出框
     */
    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    /**
     * Leaves the grid and returns to the current device. It looks up the device and camera again
     * and registers the listener on it.
     */
    private void exitFourCamera() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        binding.setFourSelected(false);
        // The adapter's tile streams are disconnected before the normal view takes the camera.
        fourAdapter.disConnectIsThree();
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        // mDeviceInfo and mCamera are set again from the stored UID, undoing any grid window
        // selection.
        findDeviceAndCameraById();
        mDevUID = mDeviceInfo.getUId();
        // The listener is registered on the restored camera. Grid windows keep their own
        // registrations.
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (binding.getFullScreen()) {
            fourPtzUI(mDeviceInfo);
        }
    }


    //设置全屏
    private void setFullScreen(int rotation) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        // No full screen during a simplex talk press.
        if (isSpeakC9E) {
            return;
        }
        // The preset panel and title dropdown close before the layout changes.
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        binding.setFullScreen(true);

        // Rotation 90 maps to reverse landscape and 270 to normal landscape. Any other value
        // leaves the requested orientation as it is.
        if ( rotation == 90){      //90-270逻辑相反
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Electronic zoom resets on each monitor, and the window order resets to ball, gun 1, gun
        // 2.
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        // With zoom support, zoom responses are enabled again, which lets the zoom labels show in
        // the Mao Yan package.
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        // Window order starts as the identity mapping: window n shows channel n.
        windowChannel=new int[]{0,1,2};
    }

    /**
     * 摄像头设置
     */
    private void startSettingActivity() {
        // Snapshots of all three channels are taken first. The settings page opens 100 ms later.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewDeviceSettingActivity.class);
                // Request code 2. On RESULT_CANCELED, onActivityResult finishes this page, and
                // RESULT_OK reloads the returned device info.
                startActivityForResult(intent, 2);
            }, 100);
        }
    }

    /**
     * 设置分享
     */
    private void setShareAccountUI() {
        // Own devices and local monitoring get every feature the device supports. Shared devices
        // are limited by their share permissions and get no presets or cruise. The menu row hides
        // when no feature remains.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            if (binding.getSupportPreset()) {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.VISIBLE);
            } else {
                binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            }
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            if (binding.getSupportCruiseSet()) {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.VISIBLE);
            } else {
                binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
            }
            // Cloud playback is offered unless the cloud-storage display is "NOT_SUPPORT",
            // compared without regard to case.
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);

            // Local monitoring drops message and cloud entry points and the dropdown arrow.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            //非本地设备 && 不属于自己
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            // Shared devices show PTZ only with the cloud-control permission and a device that
            // supports wheel PTZ.
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission());
            // Shared devices never get presets or cruise, whatever their permissions.
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
            binding.cameraOptionView.getPresetPoint().setVisibility(View.INVISIBLE);
            binding.cameraOptionView.getCruiseSet().setVisibility(View.INVISIBLE);
        }
        // The menu row hides when all five entry points are off.
        if (!binding.getSupportMessage() && !binding.getSupportCloudBack()
                && !binding.getSupportCardBack() && !binding.getSupportPreset() &&
                !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each talk control gets both listeners. On simplex devices the touch listener consumes the
     * gesture. On others it returns false and the click listener toggles talk.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercomNew.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercomNew.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(v -> voiceIntercom(true));
    }


    /**
     * Flags start false. For a shared device with a permission list, playback, voice (only if the
     * device can talk) and cloud control turn on from that list.
     */
    protected void initSharePermission() {
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanCloudControl = false;
        // Own devices, and shared devices without a list, keep all three flags false.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<String> permission = mDeviceInfo.getSharePermission();
            if (permission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                // Voice permission is granted only when the device itself supports talk.
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (permission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // The UI is refreshed at once with the new flags.
        setShareAccountUI();
    }

    /**
     * Back goes in this order: leave full screen, close the preset panel, restore an enlarged
     * window, then leave the page.
     */
    @Override
    public void onBackPressedSupport() {
        // In full screen, back goes through cancelFullScreenPre, so grid audio and recording stop
        // first.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            //如果点击了预置位
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPerset();
                }
                binding.setClickPreset(false);
                return;
            }
            // The enlarged state is undone through the same toggles used for double taps.
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Takes main snapshots of the ball and both guns. Without valid storage, only a toast shows.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewFourActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        // Snapshots need valid external storage.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID,false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    /**
     * The snapshot for gun 1 goes to its own main-snapshot path. The false flags are passed
     * unchanged to sendSnapshotGunCommand.
     */
    private void snapshotMainGun1(String mDevUID) {
        String mainSnapshotGunPath = PathConfig.getGunMainSnapshotPath(mDevUID);
        sendSnapshotGunCommand(mainSnapshotGunPath, false, false);
    }

    /**
     * The gun 2 counterpart, using the second gun path.
     */
    private void snapshotMainGun2(String mDevUID) {
        String mainSnapshotGun2Path = PathConfig.getGunMainSnapshotPath2(mDevUID);
        sendSnapshotGunCommand2(mainSnapshotGun2Path, false, false);
    }

    private void startAVFilter() {
        //启动音视频滤波
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity", "特定机型不开启滤镜");
        }
    }


    /**
     * Rebuilds layout for the new orientation. Landscape uses ComponentManager.mWidth as the
     * height of the video area and places windows by enlarged state. Portrait restores list or
     * one-over-two layout and re-enlarges a window after 100 ms.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        // Clearing this cancels the delayed fixed-portrait lock scheduled by cancelFullScreen.
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            // Landscape hides the navigation bar. Portrait restores the flags saved in initView.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);

            // The camera area, loading view and play button take the stored width as their height.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linLiveController1Params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            linLiveController1Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveController1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLiveController1Params.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(linLiveController1Params);
            // Dragging windows is allowed only when none is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
            // States 1, 2 and 3 size their window to the stored width. State 0 uses setLandGun's
            // ball-plus-two-gun layout.
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2) {
                // Gun 1 fills the screen. ballFullScreen is turned off, because the large window
                // shows a gun.
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // The ball fills the screen with the PTZ wheel shown.
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                //此时是四画面
                setLandGun();
            }

            //窗口全屏的时候隐藏清晰度弹窗
            changeFullscreenIconSize(80, 39);
            if (selectQualityPopup != null) {
                selectQualityPopup.dismiss();
            }
            // The landscape wheel is released, so a press held across rotation does not keep
            // turning.
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
            // Portrait restores the saved system UI flags and clears all full-screen layout flags.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);

            // The layout before rotation (one-over-two or list) is rebuilt.
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }
            setPlayMenuUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPaddingRelative(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPaddingRelative(0, 0, 0, 0);
            // Portrait windows cannot be dragged.
            binding.linLiveContent2Configurable.setEnableDrag(false);
            // An enlarged state is reset to 0 and then toggled after 100 ms, so the toggle takes
            // its enlarge branch and rebuilds the enlarged window in portrait.
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        // Resetting first makes doubleBallUI enlarge rather than restore.
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);

                }
            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);
                }
            }

            // The portrait wheels are released, like the landscape wheel above.
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            changeFullscreenIconSize(48, 32);
            if (selectQualityPopup1 != null) {
                selectQualityPopup1.dismiss();
            }
        }
    }

    /**
     * Landscape layout: the ball fills the screen, and both gun windows sit side by side in a
     * strip at the end. Example: mWidth 1080 gives strip height 360 and width 16 × 360 × 2/9 =
     * 1280, so each gun is 640×360. With mHeight 2400, the start margin is 1120.
     */
    private void setLandGun() {

        //父容器宽度match_parent，高度为屏幕宽度
        RelativeLayout.LayoutParams liveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        // The BELOW rule from portrait is removed, so the ball area can start at the top.
        liveContent2ConfigurableParams.removeRule(RelativeLayout.BELOW);
        liveContent2ConfigurableParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2ConfigurableParams.height = ComponentManager.mWidth;

        binding.linLiveContent2Configurable.setLayoutParams(liveContent2ConfigurableParams);

        //两个枪机画面并排放在末端，高度为屏幕宽度的三分之一
        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // The strip is a third of the stored width tall.
        int p6Height = ComponentManager.mWidth / 3;
        // Two 16:9 windows side by side: 16/9 of the height, times two.
        liveContent2Params.width = 16 * p6Height * 2 / 9;
        liveContent2Params.height = p6Height;
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        liveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // In right-to-left layouts the margin goes on the end side, so the strip stays at the
        // screen's right edge.
        if (AppUtil.isRtlLayout()) {
            liveContent2Params.setMargins(0, 0, (ComponentManager.mHeight - liveContent2Params.width), 0);

        } else {
            liveContent2Params.setMargins((ComponentManager.mHeight - liveContent2Params.width), 0, 0, 0);

        }

        RelativeLayout.LayoutParams liveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun takes half the strip width at the full strip height.
        liveContent2Params1.width = liveContent2Params.width / 2;
        liveContent2Params1.height = liveContent2Params.height;
        liveContent2Params1.addRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(liveContent2Params1);
        RelativeLayout.LayoutParams liveContent2Params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveContent2Params2.width = liveContent2Params.width / 2;
        liveContent2Params2.height = liveContent2Params.height;
        liveContent2Params2.removeRule(RelativeLayout.BELOW);
        liveContent2Params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        binding.linLiveContent2Gun2.setLayoutParams(liveContent2Params2);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        // The 2 px padding shows the white border drawable around each gun window.
        binding.linLiveContent2Gun1.setPaddingRelative(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPaddingRelative(2, 2, 2, 2);

        // Windows can be dragged only in this landscape layout.
        binding.linLiveContent2Configurable.setEnableDrag(true);

    }

    /**
     * Hides guide 1 and goes on to guide 2.
     */
    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
        showGuideLayout2();
    }

    /**
     * A new dialog is built for each press. An already visible one is left alone.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();


    }

    /**
     * Takes a photo of what is on screen. The grid picks by fourAvChannel, an enlarged window
     * picks its own channel, landscape with guns hidden picks windowChannel[0], and otherwise all
     * three channels are captured. setSnapshotSum records 1 or 3.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }
        // Storage permission uses request code 100, so a grant reruns this method through
        // onRequestPermissionsResult.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            // Returns without a message when storage is not valid.
            if (!SDCardUtil.isSDCardValid()) {
                return;
            }
        } else {
            return;
        }

        // The grid and grid full screen capture only the channel in fourAvChannel.
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                String mainSnapshotPath = SnapshotHelper.getSnapshotPath();
                sendSnapshotCommand(mainSnapshotPath, true, false);
                setSnapshotSum(1);
            } else if (fourAvChannel == 1) {
                String mainSnapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                setSnapshotSum(1);
            } else {
                String mainSnapshotGun2Path = SnapshotHelper.getGun2SnapshotPath();
                sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                setSnapshotSum(1);
            }
            return;
        }
        //枪1+球+枪2截图
        String mainSnapshotPath = SnapshotHelper.getSnapshotPath();
        String mainSnapshotGunPath = SnapshotHelper.getGunSnapshotPath();
        String mainSnapshotGun2Path = SnapshotHelper.getGun2SnapshotPath();
        // An enlarged window (state 1, 2 or 3) captures that channel only.
        if (binding.getIsShowFullScreen() == 1) {
            sendSnapshotCommand(mainSnapshotPath, true, false);
            setSnapshotSum(1);
        } else if (binding.getIsShowFullScreen() == 2) {
            sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
            setSnapshotSum(1);
        } else if (binding.getIsShowFullScreen() == 3) {
            sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
            setSnapshotSum(1);
        } else {
            // With the guns hidden in landscape, only the large window is captured, by its channel
            // in windowChannel[0].
            if (binding.getFullScreen() && binding.getGunIsHide()) {
                LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    sendSnapshotCommand(mainSnapshotPath, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                    setSnapshotSum(1);
                }
            } else {
                // All three channels are captured, and the count of 3 is recorded.
                sendSnapshotCommand(mainSnapshotPath, true, false);
                sendSnapshotGunCommand(mainSnapshotGunPath, true, false);
                sendSnapshotGunCommand2(mainSnapshotGun2Path, true, false);
                setSnapshotSum(3);
            }
        }
    }

    /**
     * Reruns the action tied to the request code after the permission dialog. The action checks
     * the permission again itself, so a denial leads back to the check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
        // The codes match the literals passed by capture() (100) and presetClick (102).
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
     * Toggles recording. It stops when already recording, and starts when the available size
     * reported by PlayerUtil exceeds 300. Otherwise a low-space toast shows.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Permission is requested with code 0, which onRequestPermissionsResult does not handle.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            // A second tap stops recording with the normal toast.
            if (binding.getRecording()) {
                initRecord(true);
                return;
            }
            // Audio listening turns on before recording if it was off.
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
                return;
            }
            ToastUtil.showToast(getText(R.string.language_code_2696).toString());
        }
    }

    public void captureClick(View view) {
        capture();
    }

    /**
     * Switches between list mode and one-over-two mode, moves the linkage check icon, and shows
     * the controller.
     */
    public void changeUIClick(View view) {
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
        }

    }

    /**
     * Stacked list layout: the ball window on top, the two gun windows below it one after another,
     * and the whole area three players tall. The controller auto-hide (4627) is cancelled.
     */
    private void setListModeUI() {
        binding.setVolumeSelected(false);
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);

        binding.setGunIsHide(false);
        // The overlays covering the camera area match its three-player height.
        binding.cameraLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = 3 * playerHeight;
        mPlayerLoadingView.getLayoutParams().height = 3 * playerHeight;
        binding.sleepLayout.getLayoutParams().height = 3 * playerHeight;
        binding.linOffLine.getLayoutParams().height = 3 * playerHeight;

        //球机在上，两个枪机依次排在下方
        RelativeLayout.LayoutParams liveContent2ConfigurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        // The gun container sits below the ball window, two players tall.
        liveContent2ConfigurableParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2ConfigurableParams.height = 2 * playerHeight;
        liveContent2ConfigurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(liveContent2ConfigurableParams);


        RelativeLayout.LayoutParams liveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        liveContent2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params.height = 2 * playerHeight;
        liveContent2Params.setMargins(0, 0, 0, 0);


        RelativeLayout.LayoutParams liveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        liveContent2Params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params1.height = playerHeight;
        liveContent2Params1.removeRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(liveContent2Params1);
        RelativeLayout.LayoutParams liveContent2Params2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        liveContent2Params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        liveContent2Params2.height = playerHeight;
        liveContent2Params2.removeRule(RelativeLayout.ALIGN_PARENT_END);
        liveContent2Params2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(liveContent2Params2);

        // The linkage overlay background matches the two gun windows' height.
        binding.linkageView.updateBgHeight(2 * playerHeight);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        params.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // List mode keeps the controller visible, so a pending auto-hide is dropped.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * One-over-two layout: the ball window is one player tall, and the two guns sit side by side
     * below at half height. For example, playerHeight 607 gives 303 px guns and a 910 px area. The
     * controller auto-hides after 5 s, and electronic zoom resets.
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);

        binding.setGunIsHide(false);

        int linLiveContentHeight = playerHeight;
        // The total is 1.5 players: ball plus half-height guns.
        int heights2Gun1 = playerHeight + (playerHeight / 2);
        binding.cameraLayout.getLayoutParams().height = heights2Gun1;//设置摄像头总布局的高度
        binding.linLiveContent.getLayoutParams().height = linLiveContentHeight;//设置球机布局的高度
        binding.playBtnLayout.getLayoutParams().height = heights2Gun1;//设置播放按钮布局的高度
        mPlayerLoadingView.getLayoutParams().height = heights2Gun1;//设置加载页布局的高度
        binding.sleepLayout.getLayoutParams().height = heights2Gun1;//设置休眠布局的高度
        binding.linOffLine.getLayoutParams().height = heights2Gun1;//设备离线

        //设置枪机的高度
        int heightGun1 = playerHeight / 2;
        // The gun row is placed below the ball window at half player height.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = heightGun1;
        params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(params);

        //设置枪机总布局
        RelativeLayout.LayoutParams linLiveContent2Params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        linLiveContent2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContent2Params.height = heightGun1;
        linLiveContent2Params.setMargins(0, 0, 0, 0);

        //设置枪机布局
        RelativeLayout.LayoutParams params2 =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun takes half the stored width.
        params2.width = ComponentManager.mWidth / 2;
        params2.height = heightGun1;
        params2.addRule(RelativeLayout.ALIGN_PARENT_START);
        binding.linLiveContent2Gun1.setLayoutParams(params2);

        //设置枪机二的布局
        RelativeLayout.LayoutParams gun2Params =
                (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = ComponentManager.mWidth / 2;
        gun2Params.height = heightGun1;
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_END);//居右显示
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);

        //更新联动布局
        binding.linkageView.updateBgHeight(heightGun1);

        binding.cameraTotalLayout.getLayoutParams().height = heights2Gun1;
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        params1.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        // Message 4627 hides the controller after 5 s. Any earlier one is replaced.
        if (mP2PHandler != null){
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        // Electronic zoom resets to 1.0 on each monitor, and the zoom labels hide.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        initRateUI();
    }

    //四画面
    public void fourClick(View view) {
        // mDevUID is reset to the current device before any branch, since a grid selection may
        // have changed it.
        mDevUID = mDeviceInfo.getUId();
        // From grid full screen, this returns to the grid tiles: it stops the view's streams,
        // unregisters the listener, and refreshes the tile for that camera.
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
            binding.ballNameTv.setText(getResources().getString(R.string.language_code_2245));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            return;
        }
        // Recording stops before the grid is entered or left.
        if (binding.getRecording()) {
            initRecord(false);
        }
        // Entering the grid stops the streams, unregisters the listener, clears every pending
        // handler task, and fills the four windows.
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // Clearing every callback and message also stops the retry check, live timeout,
                // sleep check and data-card polling.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            getFourListData();
            hideMediaController();
            // An enlarged window is restored through its toggle before the grid shows.
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
            // The ball container is set to the stored width as height while in the grid.
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
        } else {
            // Leaving the grid restores the device, shows loading, and restarts the streams after
            // 500 ms.
            exitFourCamera();
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // startShow runs 500 ms after stopShow.
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    //获取四画面的数据
    private void getFourListData() {
        // Builds the grid. Windows 0–2 are the current device's three channels. After 1 s, window
        // 3 is filled from the saved list with the first other device that has a camera and device
        // info and is saved at most once. The empty string gives a channel-1 window.
        binding.zoomTv.setVisibility(View.GONE);
        binding.fourRecycler.setVisibility(View.VISIBLE);
        // Both lists are cleared first, so repeated entry does not stack windows.
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // The fourth argument true marks the three own-channel windows.
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(2, mCamera, mDeviceInfo, true));
        // The fourth slot starts empty (null), and the adapter shows an "add" tile there.
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            //延时后把已保存的其他设备填入第四个窗口
            mP2PHandler.postDelayed(() -> {
                // The saved list holds UID strings, read as raw List and cast per entry.
                List fourCameraList = FourPictureHelper.getFourCameraList();
                if (fourCameraList.isEmpty()) {
                    return;
                }
                LogUtil.i(TAG, "四画面有保存集合：" + fourCameraList);
                for (int i = 0; i < fourCameraList.size(); i++) {
                    String uid = (String) fourCameraList.get(i);
                    // The current device is skipped, since it already fills windows 0–2.
                    if (uid.equals(mDevUID)) {
                        continue;
                    }
                    P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(uid);
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
                    // Entries without a live camera or device info are skipped.
                    if (p2pCamera == null || deviceInfo == null) {
                        continue;
                    }
                    // sameUidNum counts how often this UID appears in the saved list. An entry
                    // saved more than once is skipped, and a log line records it.
                    int sameUidNum = FourPictureHelper.getSameUidNum(fourCameraList, uid);
                    // Example: a UID saved once passes and fills window 3, and the loop stops. An
                    // empty UID passes regardless of count.
                    if (1 >= sameUidNum || "".equals(uid)) {
                        FourCameraBean bean;
                        if (uid.equals("")) {
                            bean = new FourCameraBean(1, p2pCamera, deviceInfo);
                        } else {
                            bean = new FourCameraBean(0, p2pCamera, deviceInfo);
                        }
                        // Only window 3 is ever filled here, so at most one extra device shows.
                        mCameraList.set(3, bean);
                        fourAdapter.updateData(bean, 3);
                        return;
                    }
                    LogUtil.e(TAG, "剩余窗口小于该设备显示通道，sameNum = " + sameUidNum);
                }
            }, 1000);
        }
    }

    //音量
    public void volumeClick(View view) {
        // The PTZ panel closes whenever the volume button is tapped.
        binding.setPtzShow2(false);
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    //全屏
    public void fullScreenClick(View view) {
        // Entering uses 270, which maps to normal landscape.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    //云台控制
    public void bottomPtzClick(View view) {
        // Toggles the bottom PTZ panel and closes the volume panel.
        binding.setPtzShow2(!binding.getPtzShow2());
        binding.setVolumeSelected(false);
    }

    //球机的过曝
    public void overexposureKnow(View v) {
        // The banner fades out over 500 ms, and its flag clears so new overexposure reports can
        // show again.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    //枪机的过曝
    public void overexposureKnowGun(View v) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    //枪机2的过曝
    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    //一拖二的隐藏显示切换
    public void switchWindowsClick(View view) {
        // Toggles gun visibility through switchWindows.
        switchWindows();
    }

    private void switchWindows() {
        LogUtil.i(TAG, "getSmallWindows = " + binding.getGunIsHide());
        // Flips gunIsHide, which shows or hides the gun windows.
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    //消息
    public void messageClick(View view) {
        // Opens the alarm message list for this device.
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    //云服务
    public void cloudClick(View view) {
        // Cloud entry points in order: a claimable red packet on an own device, not supported,
        // expired, opened (list page), otherwise the purchase flow.
        if (mDeviceInfo == null) {
            return;
        }

        // The red-packet offer needs an own device whose isClaimVas is "true" and whose cloud
        // service is not yet opened.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            // Any waiting dialog is dismissed before the cloud video list opens.
            NormalDialog.getInstance().dismissWaitingDialog();
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            toBuyCloudActivity();
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        // True only when isClaimVas is "true", ignoring case, and the display state counts as not
        // opened.
        return "true".equalsIgnoreCase(deviceBean.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }


    //显示过期提醒框
    private void showExpiredCloudStorageDialog(NewDeviceInfo mDeviceInfo) {
        // A dialog already showing is not stacked.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing())
            return;
        // The left button only closes. The right button opens the provisioning detail with its
        // second flag false.
        cloudStorageDialog = new ConfirmOrCancelDialog(GunBallCameraPlayerNewFourActivity.this, getString(R.string.language_code_1745), getString(R.string.language_code_259), getString(R.string.language_code_2563), getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The dialog closes before the provisioning page opens.
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, false,null,false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        // No device, or an empty cloud-storage display, means no purchase page.
        if (mDeviceInfo == null)
            return;
        // An empty display string stops the purchase flow here.
        if (TextUtils.isEmpty(mDeviceInfo.getCSDisplay())){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The "OLD_CS" type opens CloudCardActivity with page_type "2". Other types mark the buy
        // guide "OPEN" and use the router.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent mIntent = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        } else {
            // The buy guide is set on the shared device object before routing.
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, 0, false);
        }
    }

    public void cardClick(View view) {
        // SD playback opens with request code 6. On return, onActivityResult marks live off and
        // stops listening.
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp",isLocalMonitor);
        startActivityForResult(intent, 6);
    }

    //预置位
    public void presetClick(View view) {
        // Presets are not offered in full screen.
        if (binding.getFullScreen()){
            return;
        }
        // Storage permission uses code 102, so a grant reruns this method.
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2829),getString(R.string.language_code_2416),getString(R.string.language_code_2411), 102)) {
            return;
        }
        //设备处于离线状态
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }
        // The panel opens only while live and not offline.
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        // The dismiss callback clears clickPreset and allows zoom responses again.
        mPresetFunction.showPresetPopupWindow(presetHeight,binding.getZoomNum(),()->{
            binding.setClickPreset(false);
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(true);
            }
        });
        // While the panel is open, zoom responses are suppressed, which hides the zoom labels in
        // the Mao Yan package.
        if (binding.getSupportZoom()){
            binding.setZoomResponse(false);
        }
        // clickPreset makes back close the panel first.
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    //巡航设置
    public void cruiseSetClick(View view) {
        // No cruise setup while the offline panel shows.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_3166));
            return;
        }

        // Uses the preset helper's list when it has one, and this class's last preset reply
        // otherwise.
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent response) {
        // Any preset reply rebuilds the list. The reply carries no device id, so it is not
        // filtered by device.
        LogUtil.i(TAG, "获取预置位");
        // Failed replies (status other than 0) leave the previous list.
        if (response == null || response.getStatus() != 0) {return;}
        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = response.getPtz_coordinate();
        // The list is cleared, so it holds only the latest reply's positions.
        presetPositionList.clear();
        for (int i = 0; i < ptz_coordinate.size(); i++) {
            // Each preset's snapshot path is built from the device UID and the preset's coordinate
            // id.
            String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),
                    String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
            PresetPositionBean bean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(),ptz_coordinate.get(i).getName(), presetSnapshotPath);
            presetPositionList.add(bean);
        }
    }

    //开始录屏
    private void startRecord(boolean autoConnect) {
        // A waiting dialog shows, and recordTimeOut arms a timeout on mLocalHandler.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2431), true);
        //录屏超时
        recordTimeOut(mLocalHandler);
        // Outside the grid, an enlarged window records only its channel. Otherwise all three
        // record, and recordResultDeal(3) waits for three results.
        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {//非四画面
            if (binding.getIsShowFullScreen() == 1) {//球机的录屏
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2) {//枪机的录屏
                recordGun(autoConnect, (isSuccess) -> {
                    recordGunSuccess = isSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3) {//枪机二的录屏
                recordGun2(autoConnect, (isSuccess) -> {
                    recordGun2Success = isSuccess;
                    recordResult();
                });
            } else {//三个画面一起录屏
                // Each stream's callback stores its own success flag. stopRecording later stops
                // only the streams that succeeded.
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResultDeal(3);
                });
                recordGun(autoConnect, (isSuccess) -> {
                    recordGunSuccess = isSuccess;
                    recordResultDeal(3);
                });
                recordGun2(autoConnect, (isSuccess) -> {
                    recordGun2Success = isSuccess;
                    recordResultDeal(3);
                });
            }
        } else {//四画面
            // In the grid, devices that BinocularLensType accepts record the chosen channel.
            // Others always record the ball channel.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {

                LogUtil.e(TAG, "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {//只录屏球机的
                    recordBall(autoConnect, (isSuccess) -> {
                        recordBallSuccess = isSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {//只录屏枪机的
                    recordGun(autoConnect, (isSuccess) -> {
                        recordGunSuccess = isSuccess;
                        recordResult();
                    });
                } else {//只录屏枪机二的
                    recordGun2(autoConnect, (isSuccess) -> {
                        recordGun2Success = isSuccess;
                        recordResult();
                    });
                }
            } else {
                // Other devices record the ball stream, whichever window is chosen.
                LogUtil.e(TAG, "四画面开始录屏，球机");
                recordBall(autoConnect, (isSuccess) -> {
                    recordBallSuccess = isSuccess;
                    recordResult();
                });

            }
        }

    }

    //初始化录屏控件
    protected void initRecord(boolean isStartToRecord) {
        // Stops audio listening and any running recording. isStartToRecord selects the toast
        // shown.
        if (binding.getIsOpenSound()){
            stopListening(0);
        }
        // Only stops when recording. A call while idle only turns listening off.
        if (binding.getRecording()) {
            stopRecording(isStartToRecord);
        }
    }

    private void stopAllEvent() {
        // Stops recording and talking together before switching cameras, windows or states.
        initRecord(false);
        stopSpeaking();
    }
    /**
     * 0x200 is 512, the mLocalHandler message that starts the record timer. stopRecording removes
     * it if still queued.
     */
    protected static final int MSG_RECORD_SHOW = 0x200;

    private void stopRecording(boolean showToast) {
        // After tearDown the handler is null, and recording is not stopped here.
        if (mP2PHandler == null) return;
        // A queued start-timer message is dropped so the timer does not start after the stop.
        mLocalHandler.removeMessages(MSG_RECORD_SHOW);
        try {
            // Only streams whose start succeeded are stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }

            if (recordGunSuccess) {
                stopRecordGun();
            }

            if (recordGun2Success) {
                stopRecordGun2();
            }

            // showToast true uses the normal stop toast. False shows message 2187.
            if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.language_code_2187).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag clears before the timer thread is joined, and again after, so the UI shows not
        // recording either way.
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                // The timer thread is stopped and joined, and the field is cleared, so the next
                // 512 can start a new timer.
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        binding.setRecording(false);
    }

    protected void changeSoundVolume(boolean enable) {
        // Toggles audio listening on channel 0. enable chooses whether a toast tells the user.
        if (binding.getIsOpenSound()) {
            if (enable) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(0);
        } else {
            if (enable) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            // Listening starts with the 5 s overtime check armed.
            startListening(mCamera, 0, true);
        }
    }

    public void startListening(P2PCamera camera, int channel, boolean bPlayback) {
        LogUtil.i(TAG, "开始监听, avChannel = " + channel + ", isListening = " + bPlayback);
        // Starts phone-side sound on the given channel. Its result comes back as message 96.
        camera.TK_startSoundToPhone(channel, bPlayback);
        // Without a confirmation in 5 s, mAudioStartOvertime stops listening again.
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * Cancels the 5 s audio overtime once message 96 confirms sound is on.
     */
    private void removeAudioOvertime() {
        if (mP2PHandler != null && mAudioStartOvertime != null) {
            LogUtil.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    protected void stopListening(int channel) {
        LogUtil.i(TAG, "停止监听");
        // The stop runs on the UI thread. The isOpenSound flag clears 1 s later, so the sound icon
        // updates after the stop.
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(channel);
            if (mP2PHandler != null) {
                // The flag is not cleared when the handler is null, as after tearDown.
                mP2PHandler.postDelayed(() -> {
                    binding.setIsOpenSound(false);
                }, 1000);
            }
        });
    }

    public void qualityClick(View view) {
        selectQuality();
    }

    public void soundClick(View view) {
        // A debounce guards against rapid toggles.
        if (CommonUiHelper.interruptOverClick()) {
            changeSoundVolume(true);
        }
    }

    public void voiceIntercom(boolean isSpeakingBySelf) {
        LogUtil.i(TAG, "语音通话");
        // Toggles click-to-talk while live. When not live, a fixed toast shows.
        if (mStatusManager.getLivingStatus()) {
            // A second call while talking stops it.
            if (mSpeaking) {
                if (isSpeakingBySelf) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopSpeaking();
            } else {
                // A tapped (self-initiated) start first shows the whistling-noise dialog once,
                // unless the call came from auto-start. The dialog only shows, and a second tap is
                // needed to talk.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isSpeakingBySelf) {
                    showWhistlingNoiseDialog();
                } else {
                    // Talk starts only when record-audio permission is present.
                    if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                        if (isSpeakingBySelf) {
                            ToastUtil.showToast(getString(R.string.language_code_2432));
                        }
                        startSpeaking();
                    } else {
                        // A refused permission during auto-start clears isOnTouchCall and restores
                        // the device's real talk mode.
                        if(isOnTouchCall){
                            isOnTouchCall = false;
                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }
                    }
                }
            }
        } else {
            // The toast reuses message 2432 when not live.
            ToastUtil.showToast(getResources().getString(R.string.language_code_2432), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 开启说话
     */
    @PermissionUtil.PermissionHelper(requestCode = 2, permissionResult = true)
    private void startSpeaking() {
        // Simplex devices use the press-and-hold listener, so this does nothing for them. Success
        // or failure arrives as message 97.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }

    /**
     * 关闭说话
     */
    protected void stopSpeaking() {
        // Only acts when talking. It stops sound to the device and updates the UI.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            // After auto-talk ends, the device's real talk mode is restored, because message 101
            // had forced isTalkSimplex false.
            if(isOnTouchCall){
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i(TAG, "---onPause");
        isOnTouchCall = false;
        // In the grid, the adapter's tiles are left running while the page is hidden.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        // Stops recording and talking, unregisters the listener, stops and detaches all three
        // channels, and cancels the retry and countdown checks.
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        // The next onResume takes the reconnect path.
        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();

        // The pending 10 s reconnect and 30 s timeout are removed. The 25 s sleep check is not
        // removable individually.
        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();
        // isTomeout clears so a stale flag cannot trigger sleep after resuming.
        isTomeout = false;
        super.onPause();
        // onDestroy also calls tearDown(), so when finishing it can run twice.
        if (isFinishing()) {
            tearDown();
        }
    }

    @Override
    protected void onResume() {
        // In the grid, resuming from grid full screen with the global disconnect flag set rebuilds
        // every tile.
        if (binding.getFourSelected()) {
            // Tiles are reloaded only in grid full screen after a global disconnect.
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i(TAG, "---onResume, mIsInit = " + mIsInit);
        // Every resume after the first re-registers the listener, shows cached snapshots and
        // reconnects.
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        // Set false after the first pass, so later resumes reconnect.
        mIsInit = false;
        // Each resume re-arms the 25 s sleep check.
        startLiveTimeOut();

        // Full screen resets the window order to the identity and refreshes the names.
        if(binding.getFullScreen()){
            windowChannel = new int[]{0, 1,2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));

            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
    }

    private void reloadFourCamera(){
        // Reloads every non-empty grid tile through the adapter.
        for(int i=0;i<mCameraList.size();i++){
            FourCameraBean cameraBean = mCameraList.get(i);
            if(cameraBean != null) {
                fourAdapter.updateData(cameraBean,i);
            }
        }
    }

    /**
     * 更新对讲ui
     */
    private void updateSpeakingUI(final boolean isSpeaking) {
        // Runs on the UI thread, since message 97 and stopSpeaking may call it from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                // Simplex devices keep their press-based icons, and only click-to-talk updates
                // here.
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        // The preference is written before showing, so the dialog appears once per install.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void selectQuality() {
        // Landscape uses SelectQualityPopup1 over the decor view. Portrait uses
        // SelectQualityPopup.
        if (binding.getFullScreen()) {
            // Created once. Its listener and auto option are fixed at creation and not refreshed
            // after a device switch.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((v, position, definition) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(definition);
                });
                // The Auto entry shows only when the device supports automatic clarity.
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            // The current quality is preselected.
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((v, position, definition) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(definition);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    private void setCameraQuality(int quality) {
        // Selecting the current quality does nothing.
        if (quality == curQuality) return;
        // Stored as pending until the device confirms with message 66337. Only 1, 2, 3 and 6 lead
        // to a request.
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

    public void setPreviewDefinition(int definition) {
        // A grid window outside grid full screen stops all streams, sends the stream request on
        // channel 0, and restarts after 500 ms.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.language_code_2830));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            // The definition is sent as one byte on channel 0.
            mCamera.commandSetStreamReq(0, (byte) definition);
            // No restart while the handler is null.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
            return;
        }
        // Normal mode shows loading and stops and detaches all three channels before the request.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stopShow(2);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        // The earlier pending restart is removed first, so the stream restarts once, 500 ms after
        // the last change.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * 查询套餐
     */
    private void queryFlowPkg() {
        // The first data-card query runs right away. Polling then continues every 600 000 ms (10
        // min) through queryFlowPkgRunnable.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                // The first repeat is posted without a null check on mP2PHandler.
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        } else {
            // Other devices are queried only when the carrier is "CT".
            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        }
    }

    private void findDeviceAndCameraById() {
        // The UID always comes from the current mDeviceInfo. An empty UID leaves both lookups
        // undone.
        mDevUID = mDeviceInfo.getUId();
        // With an empty UID, mCamera keeps its earlier value.
        if (TextUtils.isEmpty(mDevUID)) return;

        // Prefers the main device list's entry with the same UID, ignoring case, over the copy
        // passed in.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo device = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(device.getUId())) {
                mDeviceInfo = device;
                break;
            }
        }

        // Picks the global P2PCamera with this UID. Without a match, mCamera is unchanged.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    private void parseIntent() {
        // Reads the device, the binding flag, auto-talk and local-mode flag from the launching
        // intent.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            // Auto-talk is opt-in and defaults to false.
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            // The local-mode flag comes from the "gotoAp" extra.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // Without a device the page finishes. onCreate still returns through its remaining steps
        // after this.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        // Posts the 30 s live timeout. Callers remove it first, so only one is pending.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 30000);
        }
    }

    private void removeLivingCountDown() {
        // Removes the 30 s live timeout once video arrives or the page stops.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void startLiveTimeOut() {
        // No sleep check without an authKey, as for non-S6 or local devices.
        if (TextUtils.isEmpty(authKey)) return;
        // No sleep check in the grid.
        if (binding.getFourSelected()) return;
        if (mP2PHandler != null) {
            // After 25 s the timeout flag is set. If the device's last status was 0, the page
            // sleeps now. Later zero statuses put it to sleep when they arrive.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e(TAG, "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    private void setTimeout() {
        // Clears the retry count, stops and ends all three channels, and shows the offline or idle
        // UI.
        retryCount = 0;

        // Each channel is stopped for display and then for data.
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        mCamera.TK_stopShow(2);
        mCamera.TK_stop(2);
        // Sleep UI clears before the offline UI shows.
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        // Leaves sleep mode and stops the fake wake progress.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 设置直播状态
     *
     * @param liveEnable 直播是否可用，true：已开始直播，false：已暂停
     */
    private void setLiveStatus(boolean liveEnable) {
        // The status manager, the binding and the option view stay in agreement on whether live
        // view runs.
        mStatusManager.setupLivingStatus(liveEnable);
        binding.setLiveEnable(liveEnable);
        binding.cameraOptionView.setLiveStatus(liveEnable, mDeviceInfo);
    }

    /**
     * 显示加载中ui，隐藏播放键和离线提示
     */
    protected void setupLoadingWidget() {
        // Shows the loading circle and restarts the 30 s live timeout.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // Removing first keeps at most one timeout pending.
        removeLivingCountDown();
        startLivingCountDown();
        // 隐藏按钮
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean isIdle) {
        // Runs on the UI thread, since offline handling can come from handler paths.
        runOnUiThread(() -> {
            // In the grid, nothing changes.
            if (binding.getFourSelected()) {
                return;
            }

            mPlayerLoadingView.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            // isIdle shows the play-button label. setOffline passes true.
            if (isIdle) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 处理对讲回调
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i(TAG, "对讲回调 ret = " + ret);
        // A negative result means talk did not start, and talk UI is turned off.
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // 开启对讲成功
            if (!isTalkSimplex) {
                // Only click-to-talk devices are marked as talking here.
                mSpeaking = true;
            }
            // The talk UI turns on whatever the talk mode. updateSpeakingUI itself skips simplex
            // devices.
            updateSpeakingUI(true);
            // Click-to-talk also starts listening, so both directions play.
            if (!isTalkSimplex) {
                startListening(mCamera, 0, true);
            }
        }
    }

    /**
     * 网络变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        // Network changes are handled only on top and outside the grid.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        // In the grid, network events are ignored.
        if (binding.getFourSelected()) {
            return;
        }

        // Reconnects through onResume when the network returns. A loss runs onPause and shows
        // offline.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Reconnect requests are ignored off top, inside the debounce, while live, or within 3 s
        // of onCreate.
        if (!AppUtil.isTopActivity(this)) return;
        // The debounce guards against bursts of events.
        if (!CommonUiHelper.interruptOverClick(false)) return;
        // A running live view is left alone.
        if (binding.getLiveEnable()) return;
        // Ignored for 3 s after onCreate, measured from loadTime.
        if (System.currentTimeMillis() - loadTime < 3000) return;
        boolean connected = event.getStatus();
        LogUtil.e(TAG, "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i(TAG, "network = " + network);
            // NetWorkUtil codes 0 and 1 both count as having a network here.
            boolean hasNetwork = (network == 0) || (network == 1);
            if (hasNetwork) {
                // The session is dropped, and onResume reconnects after 1 s.
                mCamera.TK_disconnect();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(GunBallCameraPlayerNewFourActivity.this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // While recording, the recording is stopped first, and finish is called again 1 s later
        // with the flag cleared. With no handler, the page stays open.
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                // Retried after the flag clears, so the second call takes the plain finish path.
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Release work runs after the base onDestroy. tearDown skips it when onPause already ran
        // it.
        super.onDestroy();
        tearDown();
    }

    @Override
    protected boolean enableButter() {
        // Returns false for the base class's enableButter option.
        return false;
    }

    protected void initHandler() {
        // The handler holds the activity weakly, so queued callbacks do not keep a finished page
        // alive.
        mP2PHandler = new P2PHandler(this);
    }

    private void tearDown() {
        // Runs once, whether first reached from onPause or onDestroy.
        if (isDestroyed) {
            return;
        }
        LogUtil.e("GunBallNewFourActivity", "destroy()---");
        isDestroyed = true;
        // The PTZ repeat stops before the camera shuts down.
        stopAddOrSubtract();
        // Echo cancellation stops, all three channels end, and the session drops.
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_stop(0);
            mCamera.TK_stop(1);
            mCamera.TK_stop(2);
            mCamera.TK_disconnect();
        }
        // Both handlers are cleared so no queued work runs after teardown.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        // mP2PHandler is set to null, and later guarded posts become no-ops.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        // The preset helper is released last.
        mPresetFunction.onDestroy();

        // While the app is in the foreground, finish is called to close the page as well.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The four arrow images map to 503, 501, 502 and 504, the same codes the wheels use.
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
        }
        // Returns true for every view, so the arrow images receive all touch events.
        return true;
    }


    /**
     * Only down, up and cancel are acted on, and moves fall through. The command on up or cancel
     * is sent on channel 0 after the local repeat stops.
     */
    public void action(int direction, MotionEvent event) {
        // A down starts the 300 ms repeat, which updateAddOrSubtract skips when not live.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            updateAddOrSubtract(direction);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
            mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }

    @Override
    public void queryAliCardFail(String code) {
        // The error code "E_000_003" sends the user to log in. Other failures are ignored.
        if (!TextUtils.isEmpty(code) && ("E_000_003").equals(code))
            tokenErrorToLogin();
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        // Remaining usage "0" with network type "2" stops playback, shows the out-of-data overlay
        // and stops polling.
        if (responese != null && mDeviceInfo != null) {
            // Both conditions must hold, so "0" on another network type changes nothing.
            if ((("0").equals(responese.getLeft_usage())) && ("2").equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                // onPause and setOffline stop the stream and disconnect.
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                // Polling stops while out of data. The recovery branch restarts it.
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else if (outOfTrafficView != null) {
                // Once the overlay shows and usage is no longer "0", playback and polling restart.
                if (outOfTrafficView.getVisibility() == View.VISIBLE && !("0").equals(responese.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    // queryFlowPkg runs a query now and schedules the next 10-minute poll.
                    queryFlowPkg();
                }
            }
        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code) && ("E_000_003").equals(code))
            tokenErrorToLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stored. The page's current intent is not replaced, and it is read by
        // showPtzCalibrateDialog.
        newIntent = intent;
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // Prefers the newest intent delivered through onNewIntent.
            Intent intent = newIntent != null ? newIntent : this.getIntent();
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Waits for all three monitors. Each of 128, 129 and 131 calls this, and only the last
        // completes it, clearing the flags, the live timeout, and showing the controller.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
            showMediaController();
        }
    }

    private void handleConnected(int userParam) {
        LogUtil.i("GunBallNewFourActivity", "handleConnected, avChannel = " + userParam);
        // Only channel 0 triggers startShow, which starts all three channels.
        if (userParam == 0) {
            startShow();
        }
    }

    private void startShow() {
        // Starts YUV output on all three channels, then attaches each monitor to its channel.
        mCamera.TK_startShowWithYUV(0, true, false, false);
        mCamera.TK_startShowWithYUV(1, true, false, false);
        mCamera.TK_startShowWithYUV(2, true, false, false);

        // Monitors attach after the streams start.
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    private void startShow(boolean isOnlyFirst) {

        // true starts channel 0 only, and false starts channels 1 and 2.
        if (isOnlyFirst) {
            mCamera.TK_startShowWithYUV(0, true, false, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);

        } else {
            mCamera.TK_startShowWithYUV(1, true, false, false);
            mCamera.TK_startShowWithYUV(2, true, false, false);

            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            binding.softMonitor3.TK_attachCamera(mCamera, 2);
        }
    }


    private void stopShow() {
        // The ready flags are reset, so singleMonitorAnalysisSuccess needs fresh ready callbacks
        // for all three.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        // The no-argument TK_stopShow is used here, followed by detaching each monitor.
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Device updates for other device ids are ignored.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid()))
            return;
        mDeviceInfo = deviceInfo;
        // The same refresh as after the settings page: flip, talk mode, titles and preset device
        // info.
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }


    private void handleSDCardCallback(byte[] data) {
        try {
            // The first 16 bytes hold the model string, which is only logged. A short array is
            // logged and skipped.
            byte[] deviceModel = new byte[16];
            System.arraycopy(data, 0, deviceModel, 0, 16);
            LogUtil.i("GunBallNewFourActivity", "设备信息：设备型号：" + MainUtil.getString(deviceModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Byte 48 with value 1 leads to reading the new-card state.
            byte cardCapacity = data[48];
            // Value 0 skips the check, and any value besides 1 does nothing.
            if (cardCapacity != 0) {
                //是否有新卡
                if (cardCapacity == 1) {
                    //有新卡就取出状态
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {

        try {
            // Bytes 49–51 are read, and only byte 49 decides the prompt.
            byte sdCardStatus = data[49];//格式化状态
            byte changeCardCount = data[50];//换卡计数
            byte resetCardCount = data[51];// 重置计数

            // A status of 3 on an own device prompts to open the SD card page.
            if (sdCardStatus == 3 && mDeviceInfo.selfDevice()) {
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(this, getString(R.string.language_code_1745), getString(R.string.language_code_2714), getString(R.string.language_code_483), getString(R.string.language_code_139), true);
                // Confirming opens the SD card page with a settings entity built from this device.
                normalDialog.setOnButtonOkListener(() -> {

                    DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);

                    Intent intent = new Intent();
                    intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewSDCardActivity.class);
                    startActivity(intent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void crossFade(int z) {//1:球机 2：枪机1 3：枪机2
        // Byte value bits: bit 1 is the ball, bit 2 is gun 1, bit 3 is gun 2. For example, 6
        // (binary 110) shows the ball and gun 1 banners.
        if (decimalConversion(z, 1)) {//球机
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            // The banner starts transparent and fades in over 1 s.
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (decimalConversion(z, 2)) {//枪机1
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (decimalConversion(z, 3)) {//枪机2
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    // 判断 decimal 的第 x 位是否为 1
    public boolean decimalConversion(int decimal, int x) {
        // Tests bit x with mask 2^x, so x = 1 tests value 2. For example, decimal 6 with x = 2
        // gives (6 & 4) == 4, true.
        int y = (int) Math.pow(2, x);
        return ((decimal & y) == y);
    }

    public void showMediaController() {
        // Shows the controller. It auto-hides after 5 s only in one-over-two mode, in full screen,
        // or when the linkage overlay sits at the bottom.
        binding.setShowMediaController(true);
        // List mode keeps the controller shown with no auto-hide.
        if ((binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom)) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        // In full screen, dragging is off while the controller shows and on again when it hides.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        // Hides the controller, cancels its auto-hide and hides the linkage overlay where allowed.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        // Dragging returns in full screen once the controller hides.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        // The linkage overlay hides with the controller unless touched or at the bottom.
        hideLinkageView();
    }

    private void hideLinkageView() {
        // Devices without linkage, or an overlay being touched or at the bottom, keep it as it is.
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || mLinkageViewIsOnTouch || mLinkageViewIsBottom) {
            return;
        }
        binding.linkageView.hideView();
    }

    private void handleAudioOutputStream(byte[] data) {
        // The codec id is a little-endian int at byte offset 4 of the reply.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // The write is skipped when the camera's channel-0 input codec already matches.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int type = audioFormat;
            LogUtil.i("GunBallNewFourActivity", "initAudioFormat() --- audioFormat = " + type);
            // An unset or negative codec id is never applied.
            if (type > 0)
                mCamera.TK_setAudioInputCodecId(0, type);
        }
    }

    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed for the little-endian result int.
        if (data != null && data.length > 3) {
            int res = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(res);
        }
    }

    private void handlerPreview(int result) {
        // Result 0 confirms the pending quality. Any other result shows a failure toast and keeps
        // curQuality.
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else
            ToastUtil.showToast(getString(R.string.language_code_2684));
    }

    private void updateQualityUi(int quality) {
        // Codes 3, 1, 2 and 6 set FHD, HD, SD and Auto on both labels. Other codes leave the
        // labels.
        if (quality == 3) {
            binding.tvQuality.setText("FHD");
            binding.tvQuality2.setText("FHD");
        }
        if (quality == 1) {
            binding.tvQuality.setText("HD");
            binding.tvQuality2.setText("HD");
        }
        if (quality == 2) {
            binding.tvQuality.setText("SD");
            binding.tvQuality2.setText("SD");
        }
        if (quality == 6) {
            binding.tvQuality.setText("Auto");
            binding.tvQuality2.setText("Auto");
        }
    }

    private void audioVolumeCallback(Boolean isOpen) {
        // Only the first confirmation while sound is off counts. It cancels the 5 s overtime and
        // marks sound on.
        if (isOpen && !binding.getIsOpenSound()) {
            LogUtil.e("GunBallNewFourActivity", "监听成功打开了");

            removeAudioOvertime();//去掉打开声音失败的监听
            binding.setIsOpenSound(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Request 2 is the settings page: cancel finishes this page, and OK reloads the returned
        // device.
        if (requestCode == 2) {
            // RESULT_CANCELED from settings closes this page.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            // Request 5, used by the cruise screen, reloads the returned device on OK.
            if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            //流量不足返回到该页面时，调查询接口传入ICCID字段
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                // Request 4: after the purchase page, if the out-of-data overlay shows, the card
                // is queried again by carrier path.
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            // Request 6, back from SD playback: live is marked off and listening stops. The
            // returned device replaces the current one.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) mDeviceInfo = deviceInfo;
            }
            // Listening stops after playback, whatever the result.
            stopListening(0);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        // Applies returned device info. The parameter shadows the field, so this.mDeviceInfo is
        // the field.
        if (mDeviceInfo == null)
            return;

        this.mDeviceInfo = mDeviceInfo;
        // The main device list is updated as well, so other pages see the change.
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = this.mDeviceInfo.getUId();
        // Local-mode devices on this platform ask the device for flip (reply 66419). Others apply
        // the stored flip setting directly.
        if (this.mDeviceInfo.isLocalMode() && this.mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            // Flip applies only when the device supports flipping and flipMirror is nonzero.
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(this.mDeviceInfo) && this.mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(this.mDeviceInfo);

        initIntercomUI();

        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
        // The preset helper gets the new device info.
        mPresetFunction.setDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        // Flip is applied to the ball monitor only.
        binding.softMonitor.setFlip(flip);
    }

    private void changeFullscreenIconSize(int initApplicationTime, int sp) {
        // The first argument is the controller bar height in dp, and the second is the square size
        // of the full-screen and quality icons.
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, initApplicationTime);
        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, sp);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, sp);
        binding.llHd.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, sp);
        binding.llHd.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, sp);
    }

    /**
     * Static handler that holds the activity weakly, so queued P2P messages do not keep a closed
     * page alive. Each message's bundle carries avChannel, data, ret and listenRet.
     */
    private static class P2PHandler extends Handler {

        /**
         * Cleared once the activity is collected, and later messages then return at once.
         */
        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        private P2PHandler(GunBallCameraPlayerNewFourActivity gunBallCameraPlayerNewFourActivity) {
            activityWeakReference = new WeakReference<>(gunBallCameraPlayerNewFourActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages for a collected activity are dropped.
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewFourActivity activity = activityWeakReference.get();
            boolean isFlipMirror;
            Bundle bundle = msg.getData();
            // Missing keys give avChannel 0, null data, ret −1 and listenRet false.
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // −1 is the default when a message has no "ret".
            int rel = bundle.getInt("ret", -1);
            Boolean connectResult = bundle.getBoolean("listenRet", false);
            // Codes 1–6 and −90 are connection states. 101, 128–131 and 4627/4628 are posted by
            // this class. The large codes are device replies.
            switch (msg.what) {
                case 3:
                    LogUtil.e("GunBallNewFourActivity", "P2P连接断开了");
                    break;
                case 6:
                    LogUtil.e("GunBallNewFourActivity", "超时 :data = " + msg.what);
                    // fall through
                case 4:
                    // In the grid, messages 4 and 6 are ignored and not retried.
                    if (activity.binding.getFourSelected()){
                        return;
                    }
                    activity.reconnect();
                    break;
                // −90 stops live view, cancels the live timeout and shows the offline view, except
                // in the grid.
                case -90:
                    LogUtil.e("GunBallNewFourActivity", "设备离线 :data = " + msg.what);
                    if (activity.binding.getFourSelected()){
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 5:
                    LogUtil.e("GunBallNewFourActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 1:
                    LogUtil.i("GunBallNewFourActivity", "P2P连接中...");
                    break;
                // Connected: channel 0 starts all streams, and local-mode devices also sync the
                // phone time.
                case 2:
                {
                    // handleConnected acts only for channel 0.
                    activity.handleConnected(avChannel);
                    // Time sync runs only in local mode, on channel 0.
                    if (avChannel == 0 && activity.mDeviceInfo.isLocalMode()) {
                        // 同步时间
                        activity.mP2PCommander.syncPhoneTime();
                    }
                }
                break;
                // Post-decode setup, sent by showSoftMonitorView when the ball monitor is ready.
                // It queries audio, quality, volume, flip, overexposure and SD state, and marks
                // the page live.
                case 101:// 解码成功回调
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // A successful frame restores two reconnect attempts.
                    activity.retryCount = 0;
                    // The known audio format is applied before the format is queried again.
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    // Both the live timeout and the 10 s reconnect check are cancelled once video
                    // shows.
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    if (activity.mP2PHandler != null){
                        // Auto-talk runs 1 s after the first frame. isTalkSimplex is forced false
                        // so voiceIntercom takes the click-to-talk path with listening on.
                        activity.mP2PHandler.postDelayed(()->{
                            // Runs only when the intent asked for auto-talk. stopSpeaking restores
                            // the real mode later.
                            if (activity.isOnTouchCall){
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        },1000);
                    }
                    activity.startAVFilter();
                    // Guides and the zoom query follow each decoded frame. The guides show on the
                    // first one only.
                    activity.isShowGuide();
                    activity.mP2PCommander.getSDCardState();
                    // The calibration helper gets the intent on every decoded frame.
                    activity.showPtzCalibrateDialog();
                    break;
                // 4627 is the controller auto-hide scheduled by showMediaController and
                // setOneAndTwoModeUI.
                case 4627:
                    activity.hideMediaController();
                    break;
                // 4628 hides the zoom label 3 s after the last zoom change.
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                // Stores the session id from the first 4 bytes, little-endian, in CameraStatus.
                case 66073:
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 32797://设置智能联动回调
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;
                // Byte 0 of value 0 puts the page to sleep. Other values are only logged.
                case 262292:
                    byte state = data[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + state);
                    // Only 0 triggers sleep.
                    if (state == 0){
                        activity.setSleep();
                    }
                    break;
                // Overexposure report. Byte 0 holds per-window bits that crossFade reads.
                case 262291:
                    byte exposure_value = data[0];
                    LogUtil.i("GunBallNewFourActivity", "过曝提示回调:  exposure_value:" + exposure_value);
                    // While any banner is still shown, new reports are ignored.
                    if (activity.binding.getBallOverexposure() || activity.binding.getGun1Overexposure() || activity.binding.getGun2Overexposure()) {
                        return;
                    }
                    // crossFade shows a banner for each bit set.
                    activity.crossFade(exposure_value);
                    break;
                // Left. With a flipped image, the command swaps with the one used for right.
                case 501://左
                    LogUtil.i("GunBallNewFourActivity", "方向盘---左");
                    // Devices without flip support always send the unflipped command.
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        // flipMirror 0 keeps the direction as it is. Nonzero swaps it.
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        }
                    }
                    break;
                // Right: the mirror of left, swapping with left's command when flipped.
                case 502://右
                    LogUtil.i("GunBallNewFourActivity", "方向盘---右");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                        }
                    }
                    break;
                // Up: swaps with down's command when the image is flipped.
                case 503://上
                    LogUtil.i("GunBallNewFourActivity", "方向盘---上");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        }
                    }
                    break;
                // Down: swaps with up's command when flipped.
                case 504://下
                    LogUtil.i("GunBallNewFourActivity", "方向盘---下");
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        if (activity.mDeviceInfo.getFlipMirror() == 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        }
                    }
                    break;
                // Audio-open result. A true listenRet marks sound on.
                case 96:
                    activity.audioVolumeCallback(connectResult);
                    break;
                // Talk result from ret. Negative means failure.
                case 97:
                    activity.handleSpeakingCallback(rel);
                    break;
                // Quality-change result, confirming or rejecting mTmpDefinition.
                case 66337:
                    LogUtil.i("GunBallNewFourActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.handleVideoDefinition(data);
                    break;
                // Current quality reply. Byte 4 is the quality code, for example 2 shows SD.
                case 66339:
                    // The byte becomes curQuality without going through the pending value.
                    int definition = data[4];
                    activity.curQuality = definition;
                    activity.updateQualityUi(definition);
                    break;
                // Flip reply: byte 4 nonzero means flipped. It is applied only in local mode.
                case 66419:
                {
                    LogUtil.i("GunBallNewFourActivity", "获取翻转回调:" + data.length);
                    // Remote devices keep the stored flip setting and ignore this reply.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        isFlipMirror = data[4] == 0 ? false : true;
                        activity.mDeviceInfo.setFlipMirror(isFlipMirror ? 1 : 0);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && isFlipMirror);
                    }
                }
                break;
                // Volume reply: byte 0 is the microphone and byte 4 the speaker.
                case 805306380:
                    activity.getDeviceVolume(data);
                    break;
                // Set-volume reply. A nonzero first byte refreshes the sliders from stored values.
                case 805306378:
                    LogUtil.i("GunBallNewFourActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                // Audio output format reply, handled in handleAudioOutputStream.
                case 811: //  获取音频输出流 = 0x32b
                    LogUtil.i("GunBallNewFourActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                    break;
                // Zoom reply: byte 0 is zoom 1–10, and the slider is set to (z−1) × 100/9. For
                // example, 3 → 22 and 10 → 100.
                case 805306382:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // Integer math: (3 − 1) × 10 × 10 / 9 = 22.
                    int p = data[0] - 1;
                    int progress = p * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + activity.binding.getIsShowZoom());
                    // The panel opens on each reply until the user toggles it themselves.
                    if (!activity.zoomClick) {
                        activity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                // Set-zoom reply, logged only.
                case 805306384:
                    LogUtil.i("GunBallNewFourActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    break;
                // SD card reply, handled in handleSDCardCallback.
                case 66353:
                    LogUtil.i("GunBallNewFourActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                // Ball video ready: its placeholder hides and it counts toward the three-ready
                // check.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                // Gun 1 ready: the placeholder and gun play button hide, and the gun timeout is
                // cancelled.
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // Cancels the 10 s gun timeout armed when the ball came up first.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                // Gun 2 ready, handled the same way as gun 1.
                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                // Bit-rate report, shown only for channel 0.
                case 130://码流通知回调
                    // Other channels' rates are ignored.
                    if (avChannel == 0){
                        long bitRate = bundle.getLong("bitRate");
                        // The counter averages the samples. Text shows only when averaging returns
                        // a non-empty value, with the suffix "KB/S".
                        String calculate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(calculate)){
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(calculate+"KB/S");
                            activity.binding.txBitRateLand.setText(calculate+"KB/S");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
