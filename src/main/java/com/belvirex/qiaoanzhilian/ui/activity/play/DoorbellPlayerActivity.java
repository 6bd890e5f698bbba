package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SelectSounderPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is also passed as the callback to P2pPlayHelper.snapshotCommand, which is how
 * snapshot results reach onSnapshotComplete.
 */
public class DoorbellPlayerActivity extends BelvirexBaseActivity implements CameraListener2 {
    private final String TAG = "DoorbellPlayerActivity";
    /**
     * Passed as the decoding flag to every TK_startShow call in this class; nothing here assigns
     * it after its initializer.
     */
    private static boolean isRunSoft = false;
    // 清晰度
    private int curQuality = 3;
    /**
     * Besides giving access to views, the binding holds the screen's UI state (isOpenSound,
     * intercom, liveEnable, isSleep, recording, fullScreen, showMediaController). Methods read it
     * back through the getters, so these flags have no matching fields in the activity.
     */
    private ActivityDoorbellPlayerBinding binding;
    private QuickReplyPopup quickReplyPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectSounderPopup selectSounderPopup;
    /**
     * Index last chosen in the sounder popup (0, 1 or 2), so the popup reopens with that item
     * selected.
     */
    private int curSounder = 0;
    /**
     * Index of this device in MainPageHelper's device list, set during lookup and sent with the
     * "changeMainBitmap" broadcast so the list can refresh the right thumbnail.
     */
    private int mPosition;
    /**
     * Starts as the serialized copy from the intent. It is then replaced by the list entry with
     * the same UID, and later by onNotifyDevice or the settings result.
     */
    private NewDeviceInfo mDeviceInfo = null;
    /**
     * Shared P2PCamera from P2PManager.mP2PCameraList, matched by UID. When no match is found,
     * initCamera finishes the activity.
     */
    private P2PCamera mCamera = null;
    private String tmpOldPassword = "";
    /**
     * Device UID used for lookups, for connecting and for the snapshot paths; settings can replace
     * it through its result.
     */
    private String mDevUID;
    /**
     * AV channel used for show, sound and recording calls; it is reset to 0 whenever a camera is
     * matched.
     */
    private int mSelectedChannel = 0;
    /**
     * True while full-duplex talk is running. It is set by startSpeaking and by the device's talk
     * result (case 97); stopSpeaking does nothing while it is false.
     */
    private boolean mSpeaking = false;
    private boolean mP2PConnecting = false;

    /**
     * Passed to the settings screen, and treated like ownership in setShareAccountUI.
     */
    private boolean isLocalMonitor = false;
    private boolean isVideo = false;

    /**
     * Definition requested but not yet confirmed; it becomes curQuality only when the device's
     * reply carries result 0.
     */
    private int mTmpDefinition = 1; // default
    /**
     * Raised before asking the device to stream audio to the phone. audioVolumeCallback turns the
     * sound flag on only if this is still true, so a stopListening in between cancels a late
     * success.
     */
    private boolean mVolumeOn = false;

    private String mCloudUrl;

    /**
     * First eight characters of the device password, or fewer if the password is shorter; passed
     * to TK_connect together with the full password.
     */
    private String authKey;

    private boolean mCheckingPermission = false;
    /**
     * Path of the mp4 being recorded; stopRecording checks it to delete a failed file or to hand a
     * finished one to the album helper.
     */
    private String recordPath;

    /**
     * Kept so tearDown can unregister exactly the instance that initCamera registered.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    // 录像
    protected boolean mRecording = false;
    /**
     * Passed as the last argument of both recording start calls.
     */
    private long recordingTime = 30000000L;
    /**
     * Read from the intent. While true, the first live picture turns on phone sound and intercom
     * one second later. onPause and updateSpeakingUI clear it.
     */
    private boolean isOnTouchCall = true;//是否是从onTouch进来的
    /**
     * From DeviceConfig. When true the intercom button works as press-and-hold through
     * voiceIntercomTouchListener; when false taps toggle talk, and startSpeaking only acts in that
     * case.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Captured in initView before any full-screen change, so rotating back to portrait can restore
     * the original system UI flags.
     */
    private int mSystemUiVisibilityPortrait ;
    private boolean isFullScreen = false;

    /**
     * Overwritten in initView with 9/16 of the screen width; a 1080-pixel width gives 1080 *
     * 0.5625 = 607.5, truncated to 607.
     */
    private int playerHeight = 220;//默认

    /**
     * Stays true until the first onPause. onResume reconnects only when it is false, so the resume
     * right after onCreate does not start a second connect on top of initCamera's.
     */
    private boolean mIsInit = true;

    /**
     * Its visibility doubles as the "connecting" flag: setDeviceStatusUI, the MQTT status handler
     * and the timeout case check it before deciding what to show or whether to reconnect.
     */
    private PlayLoadingView mPlayerLoadingView;
    /**
     * 1：静默模式；2：离线模式；0：正常模式
     */
    private int l2DeviceOnline = 2;

    /**
     * Timer thread that posts REFRESH_UPDATE_TIME to mLocalHandler. It is created when recording
     * starts, then stopped and joined in stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Built with the loading spinner, thumbnail and offline views; showPlayerContent is called
     * when the first picture is decoded.
     */
    private UERefresher mUERefresher;
    /**
     * Holds the living flag set through setLiveStatus; capture, talk, the video tap and MQTT
     * auto-play all check it.
     */
    private StatusManager mStatusManager;

    /**
     * Makes the low-battery dialog appear at most once while this activity instance lives,
     * whichever of the two thresholds triggers it.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Returns 0 because onCreate sets the layout itself through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Order matters: initData finds mDeviceInfo and mCamera, initHandler creates mP2PHandler, and
     * initCamera runs last because it hands that handler to the P2P listener and may connect at
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_player);

        // Paired with setIsLowPower(false) in tearDown().
        BelvirexApplication.setIsLowPower(true);

        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        initEvent();
        initHandler();
        initCamera();
    }

    /**
     * 获取设备模式
     *
     * @return 0：正常模式,1:静默模式，2：离线模式
     */
    private int getDeviceStatus() {
        if (mDeviceInfo == null || mDeviceInfo.getBelvirexInfo() == null || mDeviceInfo.getBelvirexInfo().getProperties() == null) {
            return 0;
        }

        String power_save_mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
        if (!TextUtils.isEmpty(power_save_mode)) {
            if (power_save_mode.equals("1")) {
                return 1;
            } else if (power_save_mode.equals("2")) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * The camera is prepared before any connect: echo cancelling on, queued commands cleared,
     * audio codec checked.
     */
    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }
        mCamera.TK_startAcousticEchoCanceler(); // 开启回音消除
        mCamera.TK_removeAllCmd();
        // 认证key 前八位
        authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
        // A password "abcdefghij" gives "abcdefgh"; "abc" stays "abc"; a null password becomes "".
        authKey = authKey.substring(0, Math.min(8, authKey.length()));
        // audioFormat is still 0 here, so nothing is changed until handleAudioOutputStream
        // supplies a positive value.
        initAudioFormat();
        // 注册P2P监听器
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayTry();
    }

    /**
     * Normal mode plays right away. Power-saving modes first ask MainPageHelper whether the device
     * is reachable; the answer comes back through a callback and is moved to the UI thread. Status
     * 2 stops recording and talk and shows the unavailable panel; any other status starts
     * playback.
     */
    private void livePlayTry() {
        if (getDeviceStatus() == 0) {
            livePlayClick(true);
        } else {
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> {
                runOnUiThread(() -> {
                    l2DeviceOnline = status;
                    if (status == 2) {
                        stopAllEvent();
                        setDeviceStatusUI();
                    } else {
                        livePlayClick(true);
                    }
                });
            });
        }
    }

    /**
     * parseIntent must run first because the UID it extracts drives findDeviceAndCameraById.
     */
    private void initData() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        parseIntent();
        findDeviceAndCameraById();

        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            //设备名称
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // chargingStatus is used only when the property is a Double; any other type counts as
            // not charging. An empty capacity counts as 100 percent, and a non-numeric string
            // makes Integer.parseInt throw.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacity = 100;
            if (!TextUtils.isEmpty(capacityStr)) {
                capacity = Integer.parseInt(capacityStr);
            }
            setPowerUI(chargingStatus, capacity);

            // Loads the device's head image into the thumbnail once its path resolves; the bitmap
            // callback is not used.
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    Glide.with(DoorbellPlayerActivity.this)
                            .load(path)
                            .into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

            initIntercomUI();
        }

    }

    /**
     * Picks the intercom icons for press-and-hold or duplex devices; updateIntercomText then sets
     * the label from the intercom flag.
     */
    private void initIntercomUI() {
        if (isTalkSimplex) {
            binding.ivVoiceIntercom.setImageResource(R.drawable.ic_seletor_voice_intercom);
            binding.ivVoiceIntercom1.setImageResource(R.drawable.ic_selector_voice_intercom_white);
            binding.tvVoiceIntercom.setText(R.string.language_code_429);
        } else {
            binding.ivVoiceIntercom.setImageResource(R.drawable.ic_seletor_voice_phone);
            binding.ivVoiceIntercom1.setImageResource(R.drawable.ic_seletor_voice_phone_white);
            binding.tvVoiceIntercom.setText(R.string.language_code_430);
        }
        updateIntercomText();
    }

    /**
     * Two booleans choose one of four labels: intercom active or not, crossed with simplex or
     * duplex.
     */
    private void updateIntercomText() {
        if (binding.getIntercom()) {
            LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.tvVoiceIntercom.setText(R.string.language_code_429);
            } else {
                binding.tvVoiceIntercom.setText(R.string.language_code_430);
            }
        } else {
            if (isTalkSimplex) {
                binding.tvVoiceIntercom.setText(R.string.language_code_428);
            } else {
                binding.tvVoiceIntercom.setText(R.string.language_code_431);
            }
        }
    }


    /**
     * Asks the device for its battery level over MQTT only when the MQTT service exists; the reply
     * arrives as DevicePowerResponseEvent in onResponse.
     */
    private void getMqttPower() {
        if (MqttManager.getMqttService() != null) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }
    }

    /**
     * Example: capacity 10 while not charging shows the first low-battery dialog. Capacity 2 shows
     * the second only while no P2P session is connected. Capacity 50 shows none. Once either
     * dialog has shown, lowerPowerDialog blocks both. A chargingStatus of 1 replaces the level
     * icon with the charging one.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int drawable = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(drawable);
        binding.ivCapacityLand.setBackgroundResource(drawable);

        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !isSessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(drawable);
            binding.ivCapacityLand.setImageResource(drawable);
        }

        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            int capacity = event.getCapacity();
            LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), capacity);
        }
    }

    /**
     * 判断设备是否在线(在线，能正常连接P2P，播放直播)
     *
     * @return 在线：true，离线：false
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * In normal mode the unavailable panel is hidden. In power-saving modes it appears only while
     * the device is unreachable and no connect is in progress, and its text depends on the mode.
     * The work-mode label is updated in every case.
     */
    private void setDeviceStatusUI() {
        int deviceStatus = getDeviceStatus();
        if (deviceStatus == 0) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtil.i(TAG, "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (!getDeviceOnline() && !(mPlayerLoadingView.getVisibility() == View.VISIBLE)) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);
                if (deviceStatus == 1) {//静默
                    binding.offLineHintTv.setText(getString(R.string.language_code_1511));
                } else if (deviceStatus == 2) {//离线
                    binding.offLineHintTv.setText(getString(R.string.language_code_1501));
                }
            } else {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            }
        }

        runOnUiThread(() -> {
            if (deviceStatus == 1) {//静默
                binding.workModelTv3.setText(getResources().getString(R.string.language_code_1332));
            } else if (deviceStatus == 2) {//离线
                binding.workModelTv3.setText(getResources().getString(R.string.language_code_1333));
            } else {
                binding.workModelTv3.setText(getResources().getString(R.string.language_code_1499));
            }
        });
    }

    /**
     * Keeps the display awake during live view and lets the activity turn the screen on when
     * shown; failures are only logged.
     */
    private void initWindow() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is added hidden. Its empty click listener makes it clickable, so taps on
     * the spinner do not fall through to the views underneath.
     */
    private void initView() {
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener((v) -> finish());

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(view -> {
        });

        binding.playBtnLayout.setOnClickListener((view -> {
            livePlayClick(true);
        }));

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
    }

    /**
     * Resets the MQTT-online flag and live state, then either shows the spinner (which also
     * restarts the 25-second timeout) or, for the wake button, restarts only the timeout. If the
     * session and channel are both up and ComponentManager.disconnect is clear, the stream
     * restarts in place. Otherwise the session is dropped and rebuilt; when a session was up, the
     * reconnect waits 3 seconds so disconnect and connect are not issued back to back.
     */
    private void livePlayClick(boolean isShowLoading) {
        mqttIsOnline = false;
        setLiveStatus(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        // Session连接的时候，设置平台多久没有交换发送数据包，就发送一个空数据包给对端
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        if (isShowLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        boolean isSessionConnect = mCamera.TK_isSessionConnected();
        boolean isChannelConnect = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i(TAG, "isSessionConnected = " + isSessionConnect + " isChannelConnected = " + isChannelConnect);
        if (isSessionConnect && isChannelConnect && !ComponentManager.disconnect) {
            mCamera.commandGetVideoModeReq(mSelectedChannel);
            mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
        } else {
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            if (isSessionConnect) {
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }
        }
    }

    /**
     * Enables auto wake-up, connects with the UID, the fixed "admin" account, the full password
     * and authKey, then starts channel 0. Results arrive in P2PHandler as cases 1, 2, 3, 5, 6 and
     * -90.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
        mCamera.TK_start(0);
    }

    /**
     * True only after an MQTT status of 1 since the last livePlayClick; the connect-timeout case
     * skips its reconnect while it is set.
     */
    boolean mqttIsOnline = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!isTopActivity(this)) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            int statusMqtt = event.getDevice_status();
            LogUtil.i(TAG, "订阅回调：mqtt " + (statusMqtt == 1 ? "在线" : "休眠") + "  l2DeviceOnline = " + l2DeviceOnline);
            mqttIsOnline = statusMqtt == 1;

            // mqtt 0：休眠；1：在线；其他：离线
            if (statusMqtt == 0) {
                l2DeviceOnline = 1;
            } else if (statusMqtt == 1) {
                l2DeviceOnline = 0;
            } else {
                l2DeviceOnline = 2;
            }

            if (statusMqtt == 1) {//在线
                if (!mStatusManager.getLivingStatus() && !(mPlayerLoadingView.getVisibility() == View.VISIBLE)) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (statusMqtt == 0) {//休眠
                if (getDeviceStatus() == 0) {
                    mCamera.TK_disconnect();
                    mPlayerLoadingView.setVisibility(View.GONE);
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.linOffLine.setVisibility(View.GONE);
                    setLiveStatus(false);
                    stopAllEvent();
                    binding.setIsSleep(true);
                    binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
                    binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
                    binding.wakeProgressBar.setVisibility(View.GONE);
                } else {
                    setOffline();
                }
            } else {//离线
                setOffline();
                setOfflineUI();
            }

        }
    }

    /**
     * Drops the session and returns to the idle layout with the play button. Recording and talk
     * are stopped, the power-mode panel is refreshed and the sleep UI is cleared.
     */
    private void setOffline() {
        mCamera.TK_disconnect();
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        setDeviceStatusUI();
        hideSleepStateUI();
    }

    /**
     * Shows only the offline panel, hiding both the play button and the unavailable panel, and
     * fills in the last offline time.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * The MQTT offline time is parsed as a long and formatted by TimeUtil. If parsing fails, the
     * exception is logged and the label keeps its previous text; an empty value shows a generic
     * label.
     */
    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    /**
     * Shows the last saved main snapshot for this UID at ComponentManager's size, falling back to
     * a default background when no bitmap comes back.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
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

    /**
     * Last background bitmap loaded by showPlayerDefaultBg.
     */
    private Bitmap mPlayerBgBitmap;

    // 处理事件
    private void initEvent() {
        initSharePermission();
        binding.linCapture.setOnClickListener((v) -> capture());
        binding.ivCapture1.setOnClickListener((v) -> capture());

        binding.softMonitor.setFourPicture(true);
        // One second after the monitor is ready, the handler marks the stream live, saves a new
        // main snapshot and marks the device online. tearDown's removeCallbacksAndMessages drops
        // this pending runnable if the screen closes first.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {

            @Override
            public void monitorIsReady(int avChannel, boolean isSoftDecoding) {
                super.monitorIsReady(avChannel, isSoftDecoding);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕");
                if (DoorbellPlayerActivity.this.mP2PHandler != null) {
                    DoorbellPlayerActivity.this.mP2PHandler.postDelayed(() -> {
                        DoorbellPlayerActivity.this.mP2PHandler.sendEmptyMessage(REFRESH_SHOW_SUCCESS);
                        receiveSnapshotCommand();
                        l2DeviceOnline = 0;
                        setDeviceStatusUI();
                    }, 1000);

                }
            }
        });

        // Every touch goes to the monitor's own onTouch and is then consumed.
        binding.softMonitor.setOnTouchListener((view, event) -> {
            binding.softMonitor.onTouch(view, event);
            return true;
        });
        // A tap first closes an open full-screen quality popup. While not live it does nothing;
        // otherwise it toggles the controls.
        binding.softMonitor.OnSingleClickListener(() -> {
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
        });
        // The empty listener makes the controller bar clickable, so taps on it do not reach the
        // video behind it.
        binding.linVideoController.setOnClickListener(view -> {

        });


        // 关闭全屏
        binding.ivCloseFullScreen.setOnClickListener(view -> {
            cancelFullScreen();
        });


        binding.linCloudPlayBack.setOnClickListener((v) -> {
            Intent i = new Intent(DoorbellPlayerActivity.this, DoorbellCloudPlayBackActivity.class);
            i.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(i);
        });

        // 声音
        binding.linSound.setOnClickListener(v -> {
            // Each of these handlers returns early when CommonUiHelper.interruptOverClick()
            // reports false.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        // 声音
        binding.ivSound1.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        setVoiceIntercom();

        // 快捷回复
        binding.linQuickReply.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            sendQuickReply();
        });


        // 清晰度
        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        // 清晰度
        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        // 播放器底部声音选择器
        binding.linSounder.setOnClickListener(view -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectSounder();
        });

        // 设备设置 -- 先截取主图再进入设置界面
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (mDeviceInfo == null) {
                return;
            }

            receiveSnapshotCommand();
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(DoorbellPlayerActivity.this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);
        });
        // 设备分享
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        // 全屏幕旋转
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                cancelFullScreen();
            }
        });

        // 省电模式管理
        binding.linWorkModel.setOnClickListener(view -> {
            Intent intent = new Intent(this, L2ElectricManagerActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        // 离线说明
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this);
        });
        // 唤醒设备
        binding.wakeDeviceBtn.setOnClickListener(view -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });

        // Opens the purchase page with vasList from the latest onResume query, which is still null
        // until that reply arrives.
        binding.include30DaysCombo.llUpdate30DaysCombo.setOnClickListener(v -> {
            VasProvisionModelImpl.getInstance().handleBuyPage(vasList, this, mDeviceInfo, false, false, 1);
        });
    }

    /**
     * 设置分享状态UI
     */
    private void setShareAccountUI() {
        // 如果是分享设备
        binding.setIsShareHasVoicePermissions(true);
        binding.linVoiceIntercom.setVisibility(View.VISIBLE);
        binding.linCloudPlayBack.setVisibility(View.VISIBLE);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both views get the same touch and click listeners. The touch listener returns false for
     * duplex devices, so the click toggles talk; for simplex devices it consumes the touch and the
     * click never fires.
     */
    private void setVoiceIntercom() {
        LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
        // 语音对讲
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(view -> {
            voiceIntercom(true);
        });
        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            voiceIntercom(true);
        });
    }

    /**
     * 获取当前账号是否具有设备分享权限（播放回放、语音对讲、云台操作）
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    /**
     * All three flags default to false and are set only for shared devices whose permission list
     * grants them.
     */
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Owners skip the permission list entirely. Voice permission is granted only if the model also
     * supports talk.
     */
    protected void initSharePermission() {
        if (mDeviceInfo == null) {
            return;
        }
        if ((!mDeviceInfo.selfDevice())) {
            if ((mDeviceInfo.getSharePermission() != null)) {
                List<String> infos = mDeviceInfo.getSharePermission();
                if (infos.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (infos.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                    if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                        sharedDeviceCanVoiceIntercom = true;
                    }
                }
                if (infos.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        if (isFullScreen) {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        } else {
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        }
    }


    /**
     * Saves to the device's main snapshot path with isUpdateAlbum false, so onSnapshotComplete
     * takes the branch that broadcasts a thumbnail refresh. Without valid storage only a toast is
     * shown.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");

        String path;
        if (SDCardUtil.isSDCardValid()) {
            path = PathConfig.getMainSnapshotPath(mDevUID);
            sendSnapshotCommand(path, false);
        } else {
            LogUtil.i(TAG, "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.language_code_2681));
        }
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息

        hideQualityPopupWindow();
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }

        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            // 竖屏,关闭放大
            binding.softMonitor.setElectronicZoom(1f);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }

        hideSpeakDialog();

        LogUtil.i(TAG, "binding.linLiveContent = " + binding.linLiveContent.getWidth());
        LogUtil.i(TAG, "mHeight = " + ComponentManager.mWidth);
    }

    /**
     * Acts only while the dialog is showing: it resets the intercom label and stops duplex talk,
     * which does nothing if none is running.
     */
    private void hideSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
            binding.setIntercom(false);
            updateIntercomText();
            stopSpeaking();
        }
    }

    SpeakDialog speakDialog;

    /**
     * A new dialog is created for each press unless one is already showing.
     */
    private void showSpeakDialog() {
        if ((speakDialog == null) || (!speakDialog.isShowing())) {
            speakDialog = new SpeakDialog(DoorbellPlayerActivity.this);
            speakDialog.show();
        }

    }

    /**
     * Checks run in order: storage permission, live state, then storage validity. The result lands
     * in onSnapshotComplete with isUpdate true, which saves to the album and shows a popup.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }

        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
        }
    }


    /**
     * Snapshots are always taken from channel 0, with this activity as both context and result
     * callback.
     */
    public void sendSnapshotCommand(String path, final boolean isUpdateAlbum) {
        P2pPlayHelper.snapshotCommand(mCamera, 0, path, this, isUpdateAlbum, this, false);
    }

    /**
     * Tells the device list to reload the thumbnail at mPosition for this UID.
     */
    public void handleSnapShowSuccess() {
        LogUtil.i(TAG, "yj, handleSnapShowSuccess()");
        if (mDeviceInfo == null)
            return;
        Intent intent = new Intent("changeMainBitmap");
        intent.putExtra("position", mPosition);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }


    /**
     * Toggles recording. Starting needs PlayerUtil.getAvailableSize() above 300 and turns phone
     * sound on first if it is off; stopping goes through initRecord with the saved-video popup.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            return;
        }

        if (mRecording) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {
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
     * mRecording is set before the background start so a quick second tap takes the stop path. The
     * record button stays disabled until the timer reports 1500 or more, or until start fails. The
     * start runs on a single-thread pool and reports back through mLocalHandler; the toast shows
     * at once, before the result is known.
     */
    private void startRecord(final boolean sync) {
        binding.tvRecord.setText(getString(R.string.language_code_1760));
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = 0;
        }

        // 禁用录制按钮
        recordBtnClickable(false);
        mRecording = true;
        final String videoPath = PathConfig.PATH_RECORD + String.valueOf(System.currentTimeMillis()) + ".mp4";
        this.recordPath = videoPath;
        OtherUtil.createNewFile(videoPath);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera == null)
                    return;
                boolean startRet = false;
                if (sync) {
                    startRet = mCamera.TK_startRecordingForChannel(videoPath, true, mSelectedChannel, recordingTime);
                } else {
                    try {
                        // 开始录制（不含音频）
                        startRet = mCamera.TK_startRecordingWithoutAudio(videoPath, true, mSelectedChannel, recordingTime);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (startRet) {
                    if (mLocalHandler != null) {
                        mLocalHandler.sendEmptyMessage(REFRESH_START_RECORD);
                    }
                } else {
                    // 设置录制按钮可用
                    if (mLocalHandler != null) {
                        mLocalHandler.sendEmptyMessage(MSG_RECORD_START_FAILED);
                    }
                }

            }
        });
        ToastUtil.showToast(R.string.language_code_2431, Toast.LENGTH_SHORT);
    }

    @Override
    protected void screenChange(boolean isLandScape, int direction) {
        if (isLandScape) {
            cancelFullScreen();
        } else
            setFullScreen(direction);
    }

    @Override
    protected boolean isCanScreenChanged() {
        return !(isSpeakC9E || !binding.getLiveEnable());
    }

    /**
     * Resetting zoom to 1 keeps a landscape zoom from carrying over into the portrait view.
     */
    private void cancelFullScreen() {
        isFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.softMonitor.setElectronicZoom(1f);
        cancelFullScreen(this);
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 90 selects reverse landscape and 270 normal landscape; any other value sets the full-screen
     * flag and layout without forcing an orientation.
     */
    private void setFullScreen(int direction) {
        isFullScreen = true;
        if (direction == 90)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        else if (direction == 270)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding.softMonitor.setElectronicZoom(1f);
        setFullScreen(this);
    }

    // 关闭录像
    protected void initRecord(boolean startPopWindow) {
        if (binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }
        if (mRecording) {
            // 停止录制
            stopRecording(startPopWindow);
        }
    }

    /**
     * Used wherever the stream ends: stops sound, recording and duplex talk together.
     */
    private void stopAllEvent() {
        // 关闭录像
        initRecord(false);

        stopSpeaking();
    }

    /**
     * Returns early once tearDown has run. A failed stop deletes the partial file and shows an
     * error; a successful stop hands the file to SnapshotHelper. The timer thread is joined on the
     * calling thread before the recording flags and label reset.
     */
    private void stopRecording(boolean startPopWindow) {
        LogUtil.i(TAG, "showPopupToast = " + startPopWindow);
        // Does nothing once tearDown() has cleared mP2PHandler.
        if (mP2PHandler == null) {
            return;
        }

        boolean stopResult = false;
        try {
            stopResult = mCamera.TK_stopRecording(mSelectedChannel);
            LogUtil.i(TAG, "stopRecording = " + stopResult);
            File mFile = new File(this.recordPath);
            if (!stopResult) {
                if (mFile.exists()) {
                    LogUtil.i(TAG, "录屏失败，删除文件");
                    ToastUtil.showToast(getText(R.string.language_code_2842).toString());
                    mFile.delete();

                }

            } else {
                if (mFile.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(this, mFile);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (stopResult) {
            if (startPopWindow) {
                stopRecordShowToast();
            } else {
                // 显示消息
                ToastUtil.showToast(getText(R.string.language_code_269).toString());
            }
        }

        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.language_code_427));
    }

    /**
     * 切换音频开关
     */
    protected void changeSoundVolume(boolean isToast) {
        if (binding.getIsOpenSound()) {
            if (isToast) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopListening(mSelectedChannel);
        } else {
            if (isToast) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            mVolumeOn = true;
            openSoundVolume(mCamera, mSelectedChannel, true);
        }
    }

    /**
     * Schedules mAudioStartOvertime 5 seconds out; audioVolumeCallback removes it on success.
     */
    public void openSoundVolume(P2PCamera camera, int channel, boolean isListening) {
        LogUtil.i(TAG, "开始监听, avChannel = " + channel + ", isListening = " + isListening);
        camera.TK_startSoundToPhone(channel, isListening);
        Handler handler = this.mP2PHandler;
        if (handler != null) {
            handler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * Stops audio to the phone and clears both sound flags on the UI thread.
     */
    protected void stopListening(final int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCamera.TK_stopSoundToPhone(channel);
                binding.setIsOpenSound(false);
                mVolumeOn = false;
            }
        });
    }

    /**
     * Tap path for talk. On the first non-automatic tap, the whistling warning is shown once and
     * talk does not start. When permission is missing on the automatic call path, that path is
     * switched off and the simplex setting is reloaded.
     */
    public void voiceIntercom(boolean isShow) {
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }

        if (mSpeaking) {
            if (isShow) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            stopSpeaking();
        } else {
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isShow) {
                showWhistlingNoiseDialog();
                return;
            }
            mCheckingPermission = true;
            if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                if (isShow) {
                    ToastUtil.showToast(getString(R.string.language_code_2432));
                }
                startSpeaking();
            } else if (isOnTouchCall) {//说话权限为false 设置为单边
                isOnTouchCall = false;
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = REQUEST_RECORD_AUDIO_SPEAK)
    private void startSpeaking() {
        mCheckingPermission = false;
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }

    /**
     * Stops upstream audio and resets the custom audio parameters before refreshing the label.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCamera.TK_setAudioCustom(0, false, false); //设置上行自定义参数
            updateSpeakingUI(mSpeaking);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this))
            return;
        if (event.isConnected) {
            onResume();
        } else {
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
        }
    }

    // 生命周期

    @Override
    protected void onPause() {
        Log.v(TAG, "---onPause");
        isOnTouchCall = false;
        if (mCamera != null) {
            stopSpeaking();
            stopAllEvent();
        }
        mIsInit = false;
        binding.softMonitor.TK_deattachCamera();
        if (mCamera != null) {
            mCamera.TK_stopShow(mSelectedChannel);
        }

        hideSleepStateUI();
        super.onPause();
        // A finishing screen releases the camera listener now rather than waiting for onDestroy;
        // tearDown() runs only once.
        if (isFinishing()) {
            tearDown();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayTry();
        }

        VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false, false, new IVasProvisionModel.OnVasProvisionDelayListener() {
            @Override
            public void onVasInfo(VasProvisionRspToVasList vasInfo) {
                setVasList(vasInfo);
            }
        });
    }


    private VasProvisionRspToVasList vasList;

    /**
     * Only the first cs_prov_info entry counts. Example: package id "1013" hides the banner and
     * "1012" shows it. An unparseable id stays 0 and also shows it, and missing info hides it.
     */
    private void setVasList(VasProvisionRspToVasList list) {
        this.vasList = list;

        CsProvInfoBean csProvInfoBean = null;
        if (list != null && list.getBody_info() != null && list.getBody_info().getCs_prov_info() != null
                && !list.getBody_info().getCs_prov_info().isEmpty()) {
            csProvInfoBean = list.getBody_info().getCs_prov_info().get(0);
        }
        if (csProvInfoBean != null && csProvInfoBean.getVas_pkg_id() != null) {
            float vasPK7InfoLevel = 0;
            try {
                vasPK7InfoLevel = Float.parseFloat(csProvInfoBean.getVas_pkg_id());
            } catch (Exception e) {

            }
            if (vasPK7InfoLevel != 1013) {
                binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.VISIBLE);
                return;
            }
        }
        binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
    }

    /**
     * Only duplex devices update the intercom label here. On the automatic call path, the simplex
     * setting is reloaded once and the path is switched off.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null)
                    return;
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    updateIntercomText();
                }

                // onTouch调用是不知道授权情况，所以回到界面后再设置一次
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }

            }
        });

    }

    /**
     * The preference is cleared before showing, so the dialog appears only once for the app's
     * stored preferences.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    //quick reply
    void sendQuickReply() {
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((v, position, progress) -> {
                quickReplyPopup.dismiss();
                DeviceListUtil.getInstance().dispatch(CommandFactory.sendQuickReplyState(progress));
            });
        }

        quickReplyPopup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(QuickReplyEvent event) {
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_1757));
        } else {
            ToastUtil.showShort(R.string.str_send_fail);
        }
    }

    // select quality
    void selectQuality() {
        if (isFullScreen) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((v, position, progress) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(progress);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    //支持
                    selectQualityPopup1.isAuto(true);
                } else {
                    //不支持
                    selectQualityPopup1.isAuto(false);
                }
            }

            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((v, position, progress) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(progress);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    //支持
                    selectQualityPopup.isAuto(true);
                } else {
                    //不支持
                    selectQualityPopup.isAuto(false);
                }
            }

            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    // select sounder
    void selectSounder() {
        if (selectSounderPopup == null) {
            selectSounderPopup = new SelectSounderPopup(this);
            selectSounderPopup.setOnItemClickListener(((v, position, progress) -> {
                selectSounderPopup.dismiss();
                selectSounder(progress);

            }));
        }

        selectSounderPopup.showAndSelect(curSounder);
    }

    /**
     * Values outside 0 to 2 change curSounder but leave the label unchanged.
     */
    private void selectSounder(int progress) {
        curSounder = progress;
        if (progress == 0) {
            binding.tvSounder.setText(getString(R.string.language_code_1743));
        }
        if (progress == 1) {
            binding.tvSounder.setText(getString(R.string.language_code_1741));
        }
        if (progress == 2) {
            binding.tvSounder.setText(getString(R.string.language_code_1742));
        }
    }

    /**
     * Only 1, 2, 3 and 6 send a request. Example: picking 2 while curQuality is 3 sends 2; picking
     * 3 again returns at once; any other value only updates mTmpDefinition.
     */
    private void setCameraQuality(int definition) {
        if (definition == curQuality)
            return;

        mTmpDefinition = definition;
        if (definition == 3) {
            setPreviewDefinition(3);
        }
        if (definition == 1) {
            setPreviewDefinition(1);
        }
        if (definition == 2) {
            setPreviewDefinition(2);
        }
        if (definition == 6) {
            setPreviewDefinition(6);
        }
    }

    /**
     * The stream stops and the monitor detaches before the new stream setting is sent, and
     * changeQualityRunnable restarts both after 500 ms. Removing the pending runnable first means
     * quick repeated choices lead to a single restart.
     */
    public void setPreviewDefinition(int definition) {
        if (mCamera != null) {
            setupLoadingWidget();

            mCamera.TK_stopShow(mSelectedChannel);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        mP2PHandler.removeCallbacks(changeQualityRunnable);
        mP2PHandler.postDelayed(changeQualityRunnable, 500);
    }

    /**
     * 通过id找到对应的NewDeviceInfo，并且找到对应的P2PCamera
     */
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo mNewdeviceBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(mNewdeviceBean.getUId())) {
                this.mDeviceInfo = mNewdeviceBean;
                this.mPosition = i;
                // 保存原密码
                this.tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                this.mCamera = camera;
                mSelectedChannel = 0;
                LogUtil.e("leleTest",mCamera.TK_isSessionConnected()+"--"+mCamera.TK_isChannelConnected(0));
                break;
            }
        }

    }

    /**
     * Also publishes the MQTT address and UID in CameraStatus. finish() only schedules closing:
     * onCreate continues, and without a UID no camera is found, so initCamera returns early.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            this.mCloudUrl = intent.getStringExtra("url");
            this.isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        }
        if (mDeviceInfo != null) {
            this.mDevUID = mDeviceInfo.getUId();
            //获取mqtt地址
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        }
        if (mDeviceInfo == null) {
            finish();
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * 倒计时 25 秒连接不上 则不再连接
     */
    final int TIME_DELAY_2 = 1000 * 25;

    /**
     * Callers remove the pending timeout before starting it, so only one countdown is ever queued.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, TIME_DELAY_2);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 隐藏休眠唤醒的UI
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        mP2PHandler.removeCallbacks(wakeRunnable);
    }

    /**
     * 停止播放并且断开连接
     */
    private void stopPlayAndDisconnect() {
        if (mCamera != null) {
            LogUtil.e(TAG, "stopPlayAndDisconnect()");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
            stopPlay();
        }
    }


    /**
     * 停止播放
     */
    private void stopPlay() {
        LogUtil.e(TAG, "stopPlay()");
        resetPlayerBg();
        // Also clears mP2PConnecting after the reset is posted.
        mP2PConnecting = false;
    }

    /**
     * 重置播放界面
     */
    private void resetPlayerBg() {
        // Bundles the full idle reset: sleep UI, live flag, play button, sound, recording, talk,
        // power-mode panel and thumbnail.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSleepStateUI();
                setLiveStatus(false);
                setupIdleUI(true);
                stopAllEvent();
                setDeviceStatusUI();
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 设置直播状态
     *
     * @param enable 是否支持直播
     */
    private void setLiveStatus(boolean enable) {
        // While live the work-mode row wraps its content (-2 is LayoutParams.WRAP_CONTENT);
        // otherwise it is fixed at 64 dp.
        mStatusManager.setupLivingStatus(enable);

        binding.setLiveEnable(enable);
        if (enable) {
            binding.linWorkModel.getLayoutParams().height = -2;

        } else {
            binding.linWorkModel.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, 64);
        }
    }

    /**
     * 显示直播界面loading
     */
    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }

        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);

    }

    /**
     * 设置空闲状态，停止转圈，显示播放图标。
     */
    private void setupIdleUI(boolean showBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);

            if (showBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });

    }

    protected void recordBtnClickable(boolean b) {
        binding.linRecord.setEnabled(b);
    }

    /**
     * Each show restarts the 5-second auto-hide, so the controls stay up for 5 seconds after the
     * latest tap.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(HIDE_MEDIA_CONTROL);
        mP2PHandler.sendEmptyMessageDelayed(HIDE_MEDIA_CONTROL, 5000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(HIDE_MEDIA_CONTROL);
    }

    /**
     * A negative ret means the device refused talk; zero or above means it started.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i(TAG, "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        if (ret < 0) {
            LogUtil.i(TAG, "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            LogUtil.i(TAG, "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
        }
    }

    @Override
    public void finish() {
        LogUtil.e("DoorbellPlayerActivity", "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false);
            mP2PHandler.postDelayed(() -> {
                mRecording = false;
                finish();
            }, 1000);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tearDown();
    }

    /**
     * Guard for tearDown. stopRecordShowToast calls Activity.isDestroyed(), not this field.
     */
    private boolean isDestroyed = false;

    /**
     * The echo canceller stops and the listener is unregistered before both handlers are cleared.
     * mP2PHandler then becomes null, and stopRecording, startLivingCountDown and the monitor-ready
     * callback check for that.
     */
    private void tearDown() {
        if (isDestroyed) {
            return;
        }
        LogUtil.e(TAG, "destroy()---");
        isDestroyed = true;

        BelvirexApplication.setIsLowPower(false);
        if (mCamera != null) {
            // 关闭回音消除
            mCamera.TK_stopAcousticEchoCanceler();

            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }

        binding.softMonitor.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    // EventBus accept
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                // 返回设备列表并刷新
                Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                intent.putExtra("OnRefresh", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mDevUID = data.getStringExtra("dev_uid");
                onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
            }
        }
    }

    /**
     * A null device leaves everything unchanged. Otherwise the shared list entry, flip, talk mode
     * and both titles are refreshed, and the camera is matched again by the possibly new UID.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String devUid) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }
        initIntercomUI();
    }

    /**
     * Compares the class name of the top activity in the most recent task against this activity's
     * simple name.
     */
    private boolean isTopActivity(Activity activity) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).topActivity.getClassName().contains(activity.getClass().getSimpleName());
    }

    /**
     * 512, 518 and 519 go to mLocalHandler for recording; 101, 120 and 4627 share P2PHandler with
     * the IDs posted by the P2P listener.
     */
    private final static int MSG_RECORD_START_FAILED = 519;
    private final static int REFRESH_START_RECORD = 512;
    protected final static int REFRESH_UPDATE_TIME = 518;
    private final static int REFRESH_SHOW_SUCCESS = 101;
    private final static int HIDE_MEDIA_CONTROL = 4627;

    /**
     * 请求开启对讲权限
     */
    private static final int REQUEST_RECORD_AUDIO_SPEAK = 2;

    /**
     * 处理监听回调
     */
    private Runnable mAudioStartOvertime = () -> {
        if (!binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }
    };

    /**
     * Restarts the stream and reattaches the monitor after a quality change.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };


    @Override
    public void onSnapshotComplete(String snapPath, boolean isUpdate, File mFile, boolean isFromDevice, boolean isPreview, boolean isRetry) {
        LogUtil.i(TAG, "截图完成，snapshotPath = " + snapPath + " isUpdateAlbum = " + isUpdate);
        if (isUpdate) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, mFile, this);
            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
        } else {
            handleSnapShowSuccess();
        }
    }

    /**
     * 超时倒计时
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };


    /**
     * Handles the recording messages. REFRESH_UPDATE_TIME carries "recordTime" and "showStr"; for
     * the ar_EG language the digits are converted before display, and the record button is enabled
     * once recordTime reaches 1500.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_START_RECORD:
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case REFRESH_UPDATE_TIME:
                    // 处理时间和文字显示
                    Bundle mBundle = msg.getData();
                    long mRecodingTime = mBundle.getLong("recordTime");
                    String mString = mBundle.getString("showStr");
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(mString));
                    } else {
                        binding.tvRecordTime.setText(mString);
                    }

                    if (mRecodingTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case MSG_RECORD_START_FAILED:
                    recordBtnClickable(true);
                    break;
            }
        }
    };

    /**
     * True from a permitted ACTION_DOWN until its ACTION_UP; it also blocks rotation in
     * isCanScreenChanged.
     */
    boolean isSpeakC9E = false;
    /**
     * A press within 1300 ms of the last release is refused. On press, phone sound is paused while
     * talking and the talk dialog shows; on release, sound resumes if it was on and upstream audio
     * stops. Returning true consumes every event for simplex devices.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 仅单工对讲设备使用按住说话
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - lastUpTime) <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }
                mCheckingPermission = true;
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    mCheckingPermission = false;
                    //开启对讲时，关闭声音
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(mSelectedChannel);
                    }
                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);
                    updateIntercomText();
                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                    mCamera.TK_setAudioCustom(0, false, false); //设置上行自定义参数
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                hideSpeakDialog();
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    //开启监听
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_startSoundToPhone(mSelectedChannel, true);
                    }
                    binding.setIntercom(false);
                    updateIntercomText();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                }
            }
            return true;
        }
    };

    /**
     * Starts at 0, so the first press always passes the 1300 ms check.
     */
    long lastUpTime;

    /**
     * 监听开启结果回调
     */
    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e(TAG, "startListenRet = " + startListenRet + " mVolumeOn = " + mVolumeOn);
        if (startListenRet && mVolumeOn) {
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    /**
     * Cancels the pending audio timeout on mP2PHandler.
     */
    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            LogUtil.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * Needs at least 4 bytes; the little-endian int at offset 0 is the result code of the quality
     * change.
     */
    private void handleVideoDefinition(byte[] data) {
        if (data != null && data.length > 3) {
            int definition = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(definition);
        }
    }


    /**
     * Result 0 commits mTmpDefinition as the current quality; any other result keeps the old
     * quality and shows a failure toast.
     */
    private void handlerPreview(int result) {
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.language_code_2684));
        }
    }

    /**
     * Values other than 1, 2, 3 and 6 leave both labels unchanged; 6 updates only the portrait
     * label.
     */
    private void updateQualityUi(int quality) {
        binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.language_code_422));
            binding.tvQualityHorizontal.setText(getString(R.string.language_code_422));
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.language_code_423));
            binding.tvQualityHorizontal.setText(getString(R.string.language_code_423));
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.language_code_425));
            binding.tvQualityHorizontal.setText(getString(R.string.language_code_425));
        }
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.language_code_2359));
        }
    }

    /**
     * Mirrors the picture in the monitor view.
     */
    private void setHardSoftMonitorFlip(boolean homeMirror) {
        binding.softMonitor.setFlip(homeMirror);
    }

    /**
     * Must run before initCamera, which passes mP2PHandler to the P2P listener.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Main-thread handler for P2P events and delayed work; null after tearDown.
     */
    private Handler mP2PHandler;

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive.
     * Every message may carry avChannel, data, ret (default -1) and listenRet (default false) in
     * its bundle.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<DoorbellPlayerActivity> activityWeakReference;

        public P2PHandler(DoorbellPlayerActivity doorbellPlayerActivity) {
            this.activityWeakReference = new WeakReference<>(doorbellPlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null)
                return;
            DoorbellPlayerActivity doorbellPlayerActivity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            Boolean startListenRet = bundle.getBoolean("listenRet", false);

            switch (msg.what) {
                case 1: // P2P连接中
                    LogUtil.e(doorbellPlayerActivity.TAG, "yj, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                case 2: // P2P已连接
                    LogUtil.i(doorbellPlayerActivity.TAG, "P2P连接上了->  isSessionConnected = " + doorbellPlayerActivity.mCamera.TK_isSessionConnected() + " isChannelConnected = " + doorbellPlayerActivity.mCamera.TK_isChannelConnected(doorbellPlayerActivity.mSelectedChannel));
                    // The stream starts only when the event is for the selected channel and both
                    // session and channel are up; with only the session up, channel 0 is started
                    // again.
                    if (doorbellPlayerActivity.mCamera.TK_isSessionConnected() && avChannel == doorbellPlayerActivity.mSelectedChannel && doorbellPlayerActivity.mCamera.TK_isChannelConnected(doorbellPlayerActivity.mSelectedChannel)) {
                        LogUtil.i(doorbellPlayerActivity.TAG, "发送出图指令");
                        postDelayed(() -> {
                            doorbellPlayerActivity.mCamera.TK_startShow(doorbellPlayerActivity.mSelectedChannel, true, isRunSoft, false);
                            doorbellPlayerActivity.binding.softMonitor.TK_attachCamera(doorbellPlayerActivity.mCamera, doorbellPlayerActivity.mSelectedChannel);
                        }, 0);

                    } else if (doorbellPlayerActivity.mCamera.TK_isSessionConnected()) {
                        doorbellPlayerActivity.mCamera.TK_start(0);
                    }
                    break;
                case 3: // P2P连接断开
                    LogUtil.e(doorbellPlayerActivity.TAG, "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 5: // 密码错误
                    LogUtil.e(doorbellPlayerActivity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6: // 连接超时
                    LogUtil.e(doorbellPlayerActivity.TAG, "超时 :data = " + msg.what);
                    // Shared devices go offline on a connect timeout. A reconnect happens only
                    // while the spinner is still visible and MQTT has not reported the device
                    // online.
                    if (!doorbellPlayerActivity.mDeviceInfo.selfDevice()) {
                        doorbellPlayerActivity.setOffline();
                    }

                    if (doorbellPlayerActivity.mPlayerLoadingView.getVisibility() == View.VISIBLE && !doorbellPlayerActivity.mqttIsOnline) {
                        LogUtil.e(doorbellPlayerActivity.TAG, "超时 :重新连接 ");
                        doorbellPlayerActivity.connect();
                    }
                    break;
                case 96: // 监听开启结果
                    doorbellPlayerActivity.audioVolumeCallback(startListenRet);
                    break;
                case 97: // 对讲开启结果
                    doorbellPlayerActivity.handleSpeakingCallback(ret);
                    break;
                case -90: // 设备离线
                    doorbellPlayerActivity.l2DeviceOnline = 2;
                    doorbellPlayerActivity.setOffline();
                    doorbellPlayerActivity.removeLivingCountDown();
                    doorbellPlayerActivity.setOfflineUI();
                    LogUtil.e(doorbellPlayerActivity.TAG, "设备离线 :data = " + msg.what);
                    break;
                case REFRESH_SHOW_SUCCESS:
                    if (doorbellPlayerActivity.mDeviceInfo == null)
                        return;
                    // The first decoded picture requests video mode, audio format and QVGA for
                    // channel 0, cancels the timeout and wake progress, and marks the stream live.
                    // On the automatic call path, duplex talk and phone sound start 1 second
                    // later.
                    doorbellPlayerActivity.initAudioFormat();
                    doorbellPlayerActivity.mCamera.commandGetVideoModeReq(0);
                    doorbellPlayerActivity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    doorbellPlayerActivity.mCamera.commandGetQVGAWithChannel(0);
                    doorbellPlayerActivity.removeLivingCountDown();
                    doorbellPlayerActivity.mUERefresher.showPlayerContent();

                    doorbellPlayerActivity.mP2PHandler.removeCallbacks(doorbellPlayerActivity.wakeRunnable);
                    doorbellPlayerActivity.setLiveStatus(true);
                    doorbellPlayerActivity.hideSleepStateUI();
                    LogUtil.e(doorbellPlayerActivity.TAG, "解码成功回调");
                    if (doorbellPlayerActivity.mP2PHandler != null) {
                        doorbellPlayerActivity.mP2PHandler.postDelayed(() -> {
                            if (doorbellPlayerActivity.isOnTouchCall) {
                                doorbellPlayerActivity.isTalkSimplex = false;
                                doorbellPlayerActivity.mVolumeOn = false;
                                doorbellPlayerActivity.changeSoundVolume(false);
                                doorbellPlayerActivity.voiceIntercom(false);
                            }

                        },1000);
                    }

                    doorbellPlayerActivity.showMediaController();
                    // 获取设备电量
                    doorbellPlayerActivity.getMqttPower();
                    break;
                case REFRESH_REQUEST_SNAPSHOT_RESP:
                    doorbellPlayerActivity.receiveSnapshotCommand();
                    break;
                case 502: // 画面翻转
                    if (!DeviceConfig.notSupportImageFlip(doorbellPlayerActivity.mDeviceInfo) && doorbellPlayerActivity.mDeviceInfo.getFlipMirror() != 0) {
                        doorbellPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        doorbellPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 811: // 音频输出格式
                    doorbellPlayerActivity.handleAudioOutputStream(data);
                    break;
                case HIDE_MEDIA_CONTROL:
                    doorbellPlayerActivity.hideMediaController();
                    break;
                case 66073: // 会话id
                    // The little-endian int at offset 0 becomes the global session id.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e(doorbellPlayerActivity.TAG, "回放回调");
                    break;
                case 66337: // 设置清晰度结果
                    Log.v(doorbellPlayerActivity.TAG, "设置回调清晰度：" + doorbellPlayerActivity.mTmpDefinition);
                    doorbellPlayerActivity.handleVideoDefinition(data);
                    break;
                case 66339: // 当前清晰度
                    // Byte 4 of the reply is stored as the current quality and shown.
                    doorbellPlayerActivity.updateQualityUi(doorbellPlayerActivity.curQuality = data[4]);
                    break;
                default:
                    break;
            }
        }

    }


    // =====涉及到 SoftSurfaceView start=====

    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    /**
     * Only a positive format that differs from the camera's current input codec is applied.
     */
    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            int mAudioFormat = audioFormat;
            if (mAudioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, mAudioFormat);
            }
        }
    }

    /**
     * Audio format reported by the device; 0 until the first report.
     */
    public int audioFormat;

    // =====涉及到 SoftSurfaceView end=====

    private static final int REFRESH_REQUEST_SNAPSHOT_RESP = 120;

    /**
     * Cosmetic wake progress: each 500 ms step adds 0 to 5. Example: starting at 1 with rolls 3
     * and 5 gives 4 then 9. Once the value reaches 99 or more, the bar holds at 99 until the first
     * picture clears the sleep UI.
     */
    int progress = 1;
    Random random = new Random();
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int value = random.nextInt(6);
            progress += value;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * The popup is created once. Its action opens the local video list and its back callback acts
     * like a back press. A popup already showing is left as is; otherwise it shows and closes
     * itself after 3 seconds unless the activity is destroyed.
     */
    private void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(this, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    startActivity(new Intent(DoorbellPlayerActivity.this, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    onBackPressedSupport();
                }

            });
        }

        if (toastLikeWindow.isShowing()) {
            return;
        }
        toastLikeWindow.setIconAndText(R.mipmap.icon_save_video_left_drawable, R.string.language_code_3168);
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed())
                toastLikeWindow.dismiss();
        }, 3000);
    }

    ToastLikeWindow toastLikeWindow;
}
