/*
 * Runs a two-way video call with a networked camera. The device's stream plays in a soft monitor
 * view while the phone's own camera previews into a SurfaceView, and its NV21 frames go into a
 * bounded queue that LLAHardEncode reads once the call is up. onCreate sets things up in a fixed
 * order: window flags, the P2PHandler, views, the device and P2P camera looked up from the intent,
 * share permissions, and then the connection. The SDK listener, the monitor-ready callback and the
 * pan/tilt repeater all post to that handler, which starts the show, the encoder and the
 * call-start command, and ends the activity on timeouts or hang-ups. onPause tears playback, audio
 * and listeners down, and onResume rebuilds them after the first pause.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话 Activity
 */
public class NewVideoCallPlayActivity extends BelvirexBaseActivity implements Camera.PreviewCallback {

    private final String TAG = "VideoCallPlayActivity";

    private ActivityVideoCallPlayBinding binding;

    /**
     * Made visible by setupLoadingWidget each time livePlayClick starts a new attempt to go live.
     */
    protected PlayLoadingView mPlayerLoadingView;

    /**
     * Starts as the "DEVICE_INFO" intent extra. findDeviceAndCameraById then replaces it with the
     * main page list entry that has the same UID, compared case-insensitively. finishActivity
     * returns it in the result intent.
     */
    public NewDeviceInfo mDeviceInfo = null;

    public String mDevUID; // 设备 id

    /**
     * The P2P camera from P2PManager.mP2PCameraList whose UID matches mDevUID. If none matches,
     * initCamera finishes the activity.
     */
    public P2PCamera mCamera = null;

    /**
     * Set to 0 in findDeviceAndCameraById and never changed. Several calls below pass a literal 0
     * instead, so those values must stay the same.
     */
    public int mSelectedChannel = 0;

    /**
     * Main-thread handler. It receives the SDK callbacks forwarded by SimpleIRegisterIOTCListener,
     * the monitor-ready message 101 and the repeated pan/tilt messages 501-504, and it also runs
     * every delayed runnable here. onPause clears all of its pending work, and onDestroy sets it
     * to null.
     */
    public Handler mP2PHandler;

    protected StatusManager mStatusManager;

    /**
     * Passed as the third argument of TK_startShow in startShow. Nothing in this class changes it.
     */
    public boolean isRunSoft = true;

    /**
     * The 220 default is replaced in initView by 9/16 of the screen width. For example, a 1080 px
     * wide screen gives (int) 607.5 = 607.
     */
    private int playerHeight = 220;

    /**
     * True until the first onPause. onResume only reconnects when it is false, so the onResume
     * that follows onCreate does not call livePlayClick a second time after initCamera.
     */
    private boolean mIsInit = true; // 是否初始化 (和原来做恢复使用)

    /**
     * Audio codec id reported by the device in message 811. It stays 0 until that reply arrives,
     * so the initAudioFormat call in initCamera changes nothing on a first start.
     */
    public int audioFormat;

    /**
     * Created in initCamera only after the online check passes, so it stays null when that method
     * returns early. The button handlers and onPause check it for null; the handler cases 101 and
     * 851 use it directly.
     */
    private P2PCommander mP2PCommander;

    /**
     * Registered in initCamera and again in onResume after a pause, and unregistered in onPause,
     * so callbacks stop while the activity is in the background.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    // 是否本地监控 区分，不能本地监控时使用原来的逻辑。 true： 是
    public boolean isLocalMonitor = false;

    /**
     * Set to true as soon as startSpeaking runs. Message 97 then either confirms it and updates
     * the microphone UI, or resets it when the result is negative.
     */
    public boolean mSpeaking = false;

    // 是否是触屏说话 true:触屏说话，false说话按钮
    private boolean isOnTouchCall = false;

    /**
     * Together with mHeight, this is given to both the camera preview size in startcamera and the
     * LLAHardEncode constructor, so changing one size means changing both.
     */
    private int mWidth = 320;

    private int mHeight = 240;
    private SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * The open phone camera, or null when it is off or failed to open. Every place that closes it
     * does the same four steps in order: stop the preview, clear the callback, release, then set
     * it to null.
     */
    private Camera camera;
    private Camera.Parameters parameters;
    private int yuvqueuesize = 10;
    /**
     * The producer side is onPreviewFrame through putYUVData. The consumer is the encoder thread
     * started in handler case 101, which receives this same queue instance.
     */
    public ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<>(yuvqueuesize);
    private LLAHardEncode avcCodec;
    /**
     * Toggled between 0 and 1 by the switch button. The same id is passed to Camera.open and to
     * avcCodec.setmCameraId so the encoder matches the open camera.
     */
    int mCameraId = 1;
    /**
     * Little-endian int taken from bytes 12-15 of message 851. Only 0 lets the call continue.
     * Because it starts at 0, hang-up and onPause send the stop command even before any 851 has
     * arrived.
     */
    int videoCallStatus;
    /**
     * Optional intent extra. getVideoCallInfo is only sent when this is non-empty and key_no is
     * not -1, which is the default used when the extra is absent.
     */
    private String message_id;
    private int key_no;
    /**
     * Set by finishActivity after it stops the encoder itself, so surfaceDestroyed does not stop
     * it a second time. onResume clears it.
     */
    private boolean isStopThread;
    /**
     * Set by finishActivity after its own TK_stopShow, so the onPause that follows skips a second
     * stop. onResume clears it.
     */
    private boolean isTkStopShow;

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return 0;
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
     * Adds flags so an incoming call can appear over the lock screen, dismiss the keyguard, turn
     * the screen on and keep it on. Any exception is only printed, so onCreate goes on.
     */
    private void initWindow(){
        try {
            Window window=getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. The handler must exist before initData registers the monitor
        // listener that posts 101. Views must exist before the device lookup. initSharePermission
        // and initCamera both need mDeviceInfo and mCamera, which initData resolves.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_play);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initWindow();
        initHandler();
        initView();
        initData();
        initSharePermission();
        initCamera();
        SupportAvcCodec();
    }

    /**
     * Built during onCreate on the main thread, so it runs on the main looper. Every callback it
     * handles may therefore touch views.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void initView() {
        // mCamera is passed here before initData has looked up the P2P camera.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mStatusManager = new StatusManager();

        binding.setIsShowPtz(false);

        // 本地摄像头预览
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        // The phone camera opens in mSurfaceHolderCallback.surfaceCreated, not here, because
        // setPreviewDisplay needs a surface that already exists.
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(mSurfaceHolderCallback);
        // The encoder object is created once per activity. Camera switches only change its camera
        // id through setmCameraId.
        avcCodec = new LLAHardEncode(mWidth, mHeight);

        // Sets the player area to a 16:9 height based on the current screen width.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * (9f / 16f));
        binding.linSoft.getLayoutParams().height = playerHeight;

        // 监听声音
        binding.linSound.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            // true makes changeSoundVolume show a toast. The automatic call in handler case 101
            // passes false instead.
            changeSoundVolume(true);
        });
        // 语音对讲
        binding.linVoiceIntercom.setOnClickListener(v -> {
            // Toggles intercom. It does nothing unless StatusManager reports the stream as live.
            voiceIntercom(true);
        });
        // 摄像头开关
        binding.linCamera.setOnClickListener(v -> {
            // getIsCamera() true means the phone camera is currently on. Turning it off releases
            // the camera and sends setAppCamera(0) to the device. Turning it on reopens the
            // current mCameraId and sends setAppCamera(1).
            if (binding.getIsCamera()) {
                if (camera != null) {
                    camera.stopPreview();//停掉原来摄像头的预览
                    camera.setPreviewCallback(null);//通过传入null来移除原有的摄像头回调
                    camera.release();//释放资源
                    camera = null;//取消原来摄像头
                }
                if (mP2PCommander != null) {
                    mP2PCommander.setAppCamera(0);
                }
                binding.setIsCamera(false);
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                    binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                } else {
                    binding.surfaceviewText.setText(getResources().getString(R.string.language_code_2301));
                }
                binding.tvCameraStates.setText(R.string.language_code_2301);
                binding.linSwitchCamera.setVisibility(View.INVISIBLE);
            } else {
                avcCodec.setmCameraId(mCameraId);
                // getBackCamera returns null if Camera.open fails, and startcamera then does
                // nothing, but the binding is still marked as on.
                camera = getBackCamera(mCameraId);
                startcamera(camera);
                if (mP2PCommander != null) {
                    mP2PCommander.setAppCamera(1);
                }
                binding.setIsCamera(true);
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                    binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                } else {
                    binding.surfaceviewText.setText(getResources().getString(R.string.language_code_2301));
                }
                binding.tvCameraStates.setText(R.string.language_code_2298);
                binding.linSwitchCamera.setVisibility(View.VISIBLE);
            }

        });

        //前后摄像头切换
        binding.linSwitchCamera.setOnClickListener(v -> {
            // The old camera is released before Camera.open is called on the other id; Android's
            // Camera.open fails while a camera is still held by an open instance.
            if (camera != null) {
                camera.stopPreview();//停掉原来摄像头的预览
                camera.setPreviewCallback(null);//通过传入null来移除原有的摄像头回调
                camera.release();//释放资源
                camera = null;//取消原来摄像头
            }

            // Example: mCameraId 1 becomes 0, and a second press sets it back to 1.
            if (mCameraId == 0) {
                mCameraId = 1;
            } else {
                mCameraId = 0;
            }
            avcCodec.setmCameraId(mCameraId);
            camera = getBackCamera(mCameraId);
            startcamera(camera);
        });
        // 打开/关闭
        binding.linPtzControl.setOnClickListener(v -> {
            // Only toggles the pan/tilt panel's visibility; no command is sent.
            if (binding.getIsShowPtz()) {
                binding.setIsShowPtz(false);
            } else {
                binding.setIsShowPtz(true);
            }
        });
        // 关闭ptz
        binding.imgClosePtz.setOnClickListener(v -> {
            binding.setIsShowPtz(false);
        });
        //挂断视频通话
        binding.linHangUp.setOnClickListener(v -> {
            // Sends the stop command only when the call was accepted (videoCallStatus 0).
            // finishActivity runs 800 ms later on the handler and is skipped if onDestroy has
            // already set mP2PHandler to null.
            if (mP2PCommander != null && videoCallStatus == 0) {
                mP2PCommander.setVideoCallStop();
            }
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> finishActivity(), 800);
            }
        });

        //云台控制（上下左右转）
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            // Each held direction starts a repeater that posts 501-504 to the handler every 300
            // ms. The handler turns those messages into pan/tilt commands, taking image flip into
            // account.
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
                //手指离开云台
                LogUtil.e(TAG, "upTurn");
                // The repeater is cancelled before the final command, so no queued move message
                // can arrive after it.
                stopAddOrSubtract();
                // 69633: 云台控制指令
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }

            @Override
            public void MTurn() {

            }
        });
    }


    private void initData() {
        // After parseIntent, mDevUID is set only if the intent held a device.
        // findDeviceAndCameraById then swaps in the live list entry and the P2P camera.
        parseIntent();
        findDeviceAndCameraById();
        if (mDeviceInfo == null) {
            return;
        }
        // The monitor reports it is ready only after frames start, which happens after startShow.
        // Posting 101 then moves the handler into call setup.
        binding.videoCallSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕channel:");
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    private void parseIntent() {
        // If DEVICE_INFO is missing, finish() is called, but onCreate still runs the remaining
        // init steps. Each of those steps returns early when mDeviceInfo or mCamera is null.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            // The "gotoAp" extra selects local monitoring. That changes the login user in connect
            // and turns off the authKey path in initCamera.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            message_id = intent.getStringExtra("message_id");
            key_no = intent.getIntExtra("key_no", -1);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            // These are static CameraStatus fields. UID is set again right before each privacy
            // mask dispatch in this class.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        if (mDeviceInfo == null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        // Ignores the event unless this activity is on top of the task. That check stops a
        // background instance from reconnecting or finishing.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event.isConnected) {
            // Calls onResume directly. Once mIsInit is false, that re-registers the listener and
            // reruns livePlayClick to reconnect.
            onResume();
        } else {
            LogUtil.e(TAG, "数据流量是否打开：" + WifiUtil.isMobileEnabled(this));
            // When Wi-Fi is lost and mobile data is off, playback stops, the session disconnects
            // and the activity closes. When mobile data is on, the call continues and only a toast
            // is shown.
            if (!WifiUtil.isMobileEnabled(this)) {
                setLiveStatus(false);
                onPause();
                stopPlayAndDisconnect();
                ToastUtil.showToast(getResources().getString(R.string.language_code_2716));
                finish();
            }else{
                ToastUtil.showToast(getResources().getString(R.string.language_code_2354));
            }
        }
    }

    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        // The first entry whose UID matches wins. With no match, the intent's copy of the device
        // is kept.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfoTmp = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfoTmp.getUId())) {
                mDeviceInfo = deviceInfoTmp;
                break;
            }
        }

        // The loop variable hides the phone camera field of the same name; only mCamera is
        // assigned here.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                LogUtil.e(TAG, mCamera.TK_isSessionConnected() + "--" + mCamera.TK_isChannelConnected(0));
                break;
            }
        }
    }

    // 共享设备才要控制
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Only shared devices are checked. For a device owned by the user, the pan/tilt button keeps
     * whatever visibility the layout gives it. A shared device shows it only with the 203
     * cloud-control permission.
     */
    protected void initSharePermission() {
        if (mDeviceInfo == null) {
            return;
        }
        if (!mDeviceInfo.selfDevice()) { // 共享设备才要控制
            if (mDeviceInfo.getSharePermission() != null) {
                if (mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) { // 有云台控制权限
                    sharedDeviceCanCloudControl = true;
                }
            }
            if (sharedDeviceCanCloudControl) {
                binding.linPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.linPtzControl.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initCamera() {
        // Without a P2P camera nothing below can run, so the activity closes at once.
        if (mCamera == null) {
            finish();
            return;
        }

        // If the device is offline, not in local mode and not an S3, this returns without a
        // commander, listener or connection, so the screen never goes live.
        if (mDeviceInfo != null && !mDeviceInfo.isDeviceOnline() && !mDeviceInfo.isLocalMode() && !DeviceConfig.isS3(mDeviceInfo)) {
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        // The echo canceller starts here and onPause stops it. onResume starts it again together
        // with the listener.
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo)) {
            // A device password shorter than 8 characters is used whole. Only S6
            // outside local monitoring, and A6K, connect with this key.
            authKey = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
            // Example: a 10-character password keeps its first 8 characters. A null password gives
            // an empty key, and connect then uses the two-argument login.
            authKey = authKey.substring(0, Math.min(8, authKey.length()));
        } else {
            authKey = "";
        }

        LogUtil.e(TAG, "authKey set:" + !TextUtils.isEmpty(authKey));

        initAudioFormat();

        // The listener forwards SDK callbacks into mP2PHandler. This class receives them only as
        // handler messages.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        // 注册设备回调监听
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick();
    }

    private void livePlayClick() {
        // A stored cover state of "1" stops the live start: the privacy dialog opens instead, and
        // a successful privacy set later calls this method again. Otherwise it queries the mask
        // state, resets the live flag, starts the 25 s timeout and chooses between reconnecting
        // and reusing the session.
        LogUtil.i(TAG, "ptzCoverState = " + mDeviceInfo.getPtzCoverState());
        if (mDeviceInfo.getPtzCoverState().equals("1")) {
            showPrivacyHideUI();
            return;
        }
        // 查询隐私遮蔽状态
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        setLiveStatus(false);
        //把SDK读取network的超时修改为30s。
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        setupLoadingWidget();
        mCamera.commandGetVideoModeReq(mSelectedChannel);
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i(TAG, "isSessionConnected = " + isSessionConnected + " isChannelConnected = " + isChannelConnected);
        // A value of 2 forces a full reconnect even when the session is up. finishActivity changes
        // 2 to 3 when leaving.
        int videoTypePlayback = AccountManager.getVideoTypePlayback(mDeviceInfo.getUId());
        LogUtil.e(TAG, "getVideoTypePlayback:" + videoTypePlayback);
        if (videoTypePlayback == 2) {
            ComponentManager.disconnect = false;
            if (isSessionConnected) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(() -> connect(), 3000);
            } else {
                connect();
            }
        } else {
            // Reuse path: an open session and channel, with no forced disconnect, only need
            // startShow. The 5 s fallback marks the screen live if monitor-ready (101) has not
            // done so by then.
            if (isSessionConnected && isChannelConnected && !ComponentManager.disconnect) { //如果可以直接播放
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                mP2PHandler.postDelayed(() -> startShow(), 300);
                mP2PHandler.postDelayed(() -> {
                    if (!binding.getLiveEnable()) {
                        removeLivingCountDown();
                        setLiveStatus(true);
                    }
                }, 5000);
            } else {
                ComponentManager.disconnect = false;
                // A stale session is closed first, and connect runs 3 s later. A session that was
                // never open connects at once.
                if (isSessionConnected) { // 如果设备已经连接 需要重连
                    mCamera.TK_disconnect();
                    mP2PHandler.postDelayed(() -> connect(), 3000);
                } else {
                    connect();
                }
            }
        }

    }

    private void startShow() {
        // Starts the stream on the channel, then attaches the monitor view. The monitor's ready
        // callback then posts 101.
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.videoCallSoftMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    /**
     * Computed in initCamera. It is non-empty only for S6 outside local monitoring and for A6K,
     * and connect uses the four-argument login only when it is non-empty.
     */
    private String authKey;

    private void connect() {
        // Called on both the first connect and every reconnect. Connection progress then arrives
        // as handler messages 1-8 and -90.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // 开始去连接设备
        if (isLocalMonitor) {
            // Local monitoring logs in as "user". The other paths log in as "admin", with the
            // 8-character auth key when one was computed.
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else if (!TextUtils.isEmpty(authKey)) {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(0);
    }

    /**
     * Kept so showPrivacyHideUI does not open a second dialog while one is showing, and so a
     * successful privacy set can dismiss it.
     */
    CallPrivacyMaskingDialog callPrivacyMaskingDialog;

    /**
     * Time of the last privacy set response that was handled, used for the 1 s duplicate filter.
     */
    long lastLoadTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        // Responses that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        LogUtil.e(TAG, "PrivacyMaskGetResponseEvent:" + event.getStatus());
        int result = event.getStatus();
        if (result == 0) { // 获取成功
            int ptz_hide = event.getValue(); // 获取云台隐藏状态
            // Stores the value as a string so that the "1" check in livePlayClick and
            // surfaceCreated sees the new state. Non-zero statuses leave everything unchanged.
            mDeviceInfo.setPtzCovreStatus(String.valueOf(ptz_hide));
            if (ptz_hide == 1) { // ptz 已经隐藏
                showPrivacyHideUI();
            }
        }

    }

    /**
     * The isShowing check keeps repeated triggers, such as livePlayClick and the get response,
     * from stacking dialogs. Besides the dialog, this releases the phone camera and marks it off,
     * because the cover blocks the call view.
     */
    private void showPrivacyHideUI() {
        if (callPrivacyMaskingDialog != null && callPrivacyMaskingDialog.isShowing()) {
            return;
        }
        // The second argument is 1 for a shared device and 0 for one owned by the user.
        callPrivacyMaskingDialog = DialogHelper.showCallPrivacyMaskingDialog(this, !mDeviceInfo.selfDevice() ? 1 : 0, new CallPrivacyMaskingDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // Cancel leaves the call and opens the normal player for the same device.
                Intent intent = new Intent(NewVideoCallPlayActivity.this, CameraPlayerNewActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSure() {
                NormalDialog.getInstance().showWaitingDialog(NewVideoCallPlayActivity.this, "", true);
                // The set request with value 1 and an empty ScheduleBean is sent only for devices
                // where isPlatformBelvirex() is true. The set response is what dismisses the
                // waiting dialog.
                if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    ScheduleBean bean = new ScheduleBean();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskSet(1, bean));
                }

            }
        });
        if (camera != null) {
            camera.stopPreview();//停掉原来摄像头的预览
            camera.setPreviewCallback(null);//通过传入null来移除原有的摄像头回调
            camera.release();//释放资源
            camera = null;//取消原来摄像头
        }
        binding.setIsCamera(false);
        binding.surfaceviewText.setText(getResources().getString(R.string.language_code_2845));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        LogUtil.i(TAG, "设置隐私遮蔽回调");
        // Example: with responses at t=0 ms and t=600 ms, the second is ignored; one at t=1200 ms
        // is handled. lastLoadTime starts at 0, so the first response always passes.
        if (System.currentTimeMillis() - lastLoadTime <= 1000) {// 1秒内的重复回调不处理
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        NormalDialog.getInstance().dismissWaitingDialog();
        int result = event.getStatus();
        if (result == 0) { // 设置成功
            // On success the device is marked uncovered, the dialog closes, the phone camera
            // reopens, and livePlayClick runs again, now passing the cover check.
            mDeviceInfo.setPtzHideMode(event.getPtz_hide_mode());
            mDeviceInfo.setPtzHideSchedule(event.getPtz_hide_schedule());
            mDeviceInfo.setPtzCovreStatus("0");
            ToastUtil.showShort(R.string.language_code_568);
            callPrivacyMaskingDialog.dismiss();

            avcCodec.setmCameraId(mCameraId);
            camera = getBackCamera(mCameraId);
            startcamera(camera);
            binding.setIsCamera(true);
            livePlayClick();
        } else if (result == -1) { // 设置失败
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    private boolean SupportAvcCodec() {
        // Walks the codec list from last to first and returns true at the first codec that lists
        // the H.264 MIME type (video/avc). It returns false only after every codec has been
        // checked.
        for (int j = MediaCodecList.getCodecCount() - 1; j >= 0; j--) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(j);
            String[] types = codecInfo.getSupportedTypes();
            for (int i = 0; i < types.length; i++) {
                if (types[i].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    return true;
                }
            }

        }

        return false;

    }


    /**
     * Ties the phone camera's lifetime to the preview surface. The camera opens when the surface
     * appears, unless the device is covered, and is released when the surface goes away.
     */
    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.e(TAG, "SurfaceView创建时打开相机");
            if (mDeviceInfo.getPtzCoverState().equals("1")) {
                return;
            }
            camera = getBackCamera(mCameraId);
            startcamera(camera);
            binding.setIsCamera(true);
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
            } else {
                binding.surfaceviewText.setText(getResources().getString(R.string.language_code_2301));
            }
            binding.linSwitchCamera.setVisibility(View.VISIBLE);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.e(TAG, "SurfaceView销毁时的处理");
            // The encoder is stopped only if a camera was open, and only when finishActivity has
            // not already stopped it.
            if (camera != null) {
                camera.stopPreview();//停掉原来摄像头的预览
                camera.setPreviewCallback(null);//通过传入null来移除原有的摄像头回调
                camera.release();//释放资源
                camera = null;//取消原来摄像头
                if (!isStopThread) {
                    avcCodec.StopThread();
                }
            }
        }
    };

    private void startcamera(Camera camera) {
        if (camera != null) {
            try {
                // Registering this activity routes every preview frame to onPreviewFrame and from
                // there into YUVQueue.
                camera.setPreviewCallback(this);
                //设置预览照片的显示方向
                camera.setDisplayOrientation(90);
                if (parameters == null) {
                    parameters = camera.getParameters();
                }
                // Parameters are read fresh from the camera each time, because a different camera
                // id can be opened between calls.
                parameters = camera.getParameters();
                // NV21 at mWidth x mHeight is the frame format and size the encoder was built for.
                // Each frame is 320*240*3/2 = 115200 bytes at the default size.
                parameters.setPreviewFormat(ImageFormat.NV21);
                //设置预览尺寸
                parameters.setPreviewSize(mWidth, mHeight);
                camera.setParameters(parameters);
                // Throws IOException if the holder's surface is unusable. The exception is printed
                // and the preview is not started.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 获取指定方向的摄像头
     */
    private Camera getBackCamera(int mCameraId) {
        // Returns null instead of throwing when the id is not present or the camera is busy.
        // Callers pass that null on to startcamera, which ignores it.
        Camera c = null;
        try {
            c = Camera.open(mCameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arrive on the main looper, because Camera.open is called from the main thread
        // here.
        putYUVData(data, data.length);
    }

    // 向缓冲区中添加视频帧，队列满时丢弃最旧的一帧
    public void putYUVData(byte[] buffer, int length) {
        // Example: with 10 frames queued, the eleventh removes the oldest first, so the queue
        // holds 10 again.
        if (YUVQueue.size() >= 10) {
            YUVQueue.poll();
        }
        YUVQueue.add(buffer);
    }

    protected void changeSoundVolume(boolean showToast) {
        // getIsOpenSound() is set to true only by audioVolumeCallback, so opening the sound takes
        // effect only after the device confirms with message 96.
        if (binding.getIsOpenSound()) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2433));
            }
            LogUtil.e(TAG, "声音关闭4444");
            stopListening(mSelectedChannel);
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.language_code_2432));
            }
            openSoundVolume(mCamera, mSelectedChannel, true);
        }
    }

    public void openSoundVolume(P2PCamera mCamera, final int avChannel, boolean startListenValue) {
        LogUtil.i(TAG, "开始监听, avChannel = " + avChannel + ", isListening = " + startListenValue);
        // 开始音频
        AVAPIs.avClientCleanAudioBuf(avChannel);
        mCamera.TK_startSoundToPhone(avChannel, startListenValue);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    /**
     * If the sound is still not marked open 5 s after openSoundVolume, listening is stopped and
     * the speaker UI is reset.
     */
    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "声音关闭555");
        if (!binding.getIsOpenSound()) {
            stopListening(mSelectedChannel);
        }
    };

    protected void stopListening(final int avChannel) {
        // Posted to the UI thread because it is also reached from timer and handler paths, and it
        // updates binding views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "声音关闭111");
                mCamera.TK_stopSoundToPhone(avChannel);
                binding.setIsOpenSound(false);
                binding.tvSpeakerStates.setText(R.string.language_code_2297);
            }
        });
    }

    /**
     * 语音对讲
     */
    public void voiceIntercom(boolean showToast) {
        LogUtil.e(TAG, "开启语音对讲：" + mStatusManager.getLivingStatus());
        // Does nothing until setLiveStatus(true), which happens in handler case 101 or in the 5 s
        // fallback.
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.language_code_2433));
                }
                stopSpeaking();
            } else {
                // 申请录音权限
                if (hasRecordAudioPermission(
                        getString(R.string.language_code_2412),
                        getString(R.string.language_code_2419),
                        getString(R.string.language_code_2412))) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.language_code_2432));
                    }
                    startSpeaking();
                }

            }
        }
    }

    /**
     * Only sets the flag and starts sending. The microphone UI changes when message 97 reports the
     * result.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        mSpeaking = true;
        mCamera.TK_startSoundToDevice(0);
    }

    protected void stopSpeaking() {
        // The guard means repeated calls, such as stopSpeaking from onPause after the user already
        // stopped, send the stop command only once.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.language_code_2295);
        }
    }

    private void showWhistlingNoiseDialog() {
        // 弹出鸣笛防噪音弹框窗
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);

        // The preference is set to false before the dialog is shown.
        new WhistlingNoiseDialog(this).show();
    }

    //判断当前activity 是不是在栈顶
    private boolean isTopActivity(Activity activity) {
        // Compares the top task's top activity by substring. For example, a top class name ending
        // in "NewVideoCallPlayActivity" matches this class's simple name.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().contains(activity.getClass().getSimpleName());
    }

    private void handleAudioOutputStream(byte[] audioData) {
        // Reads a little-endian int from bytes 4-7. For example, bytes 04 01 00 00 give 0x0104 =
        // 260, which initAudioFormat then applies.
        audioFormat = P2PPacket.byteArrayToInt_Little(audioData, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // A reported audioFormat that differs from the camera's input codec id is applied. Unset
        // or negative formats are never applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            // Example: a reported id equal to the current input codec does nothing; 0, left over
            // from before message 811, is also skipped by the > 0 check.
            int audioInputFormat = audioFormat;
            if (audioInputFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioInputFormat);
            }
        }
    }

    private void removeAudioOvertime() {
        // Cancels the pending 5 s audio timeout so that a confirmed listen is not stopped
        // afterwards.
        if (mAudioStartOvertime != null) {
            LogUtil.i(TAG, "==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e(TAG, "startListenRet = " + startListenRet);
        // A false result is ignored here, and the 5 s timeout then resets the speaker UI. A true
        // result for sound that is already open changes nothing.
        if (startListenRet) {
            if (binding.getIsOpenSound()) {

            } else {
                removeAudioOvertime();
                binding.setIsOpenSound(true);
                binding.tvSpeakerStates.setText(R.string.language_code_2296);
            }

        }

    }

    private void handleSpeakingCallback(int ret) {
        LogUtil.e(TAG, "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        // A negative ret, including the -1 default when the bundle has no "ret", counts as
        // failure.
        if (ret < 0) {
            LogUtil.e(TAG, "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.language_code_2295);
        } else {
            LogUtil.e(TAG, "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            binding.setIntercom(true);
            binding.tvMicrophoneStates.setText(R.string.language_code_2294);
        }
    }

    private void setHardSoftMonitorFlip(boolean isFilp) {
        // Called from handler case 66419 with the flip state. That state also decides whether
        // pan/tilt directions are swapped.
        binding.videoCallSoftMonitor.setFlip(isFilp);
    }

    /**
     * One single-thread executor per held direction. updateAddOrSubtract always shuts the previous
     * one down before creating the next.
     */
    private ScheduledExecutorService scheduledExecutor;

    private void updateAddOrSubtract(final int direction) {
        stopAddOrSubtract();
        // Example: holding a direction for 1 s posts messages at about 0, 300, 600 and 900 ms,
        // which is four move commands, because the first run has no delay.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                final Message msg = new Message();
                msg.what = direction;
                // Sent from the executor thread into the main-thread handler, where the direction
                // case builds the actual command.
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
            }
        }, 0L, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow stops further runs, and removing 501-504 drops moves that are already
            // queued, so nothing moves after the finger lifts.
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
     * Moves the picture in the monitor view instead of the device. 503 maps to 1 and 504 to 2, and
     * any other direction is ignored.
     */
    public void setFakePTZControl(int direction) {
        // 虚拟云台的操作。
        if (direction == 503) {
            if (binding.videoCallSoftMonitor != null) {
                binding.videoCallSoftMonitor.setFakePTZControl(1);
            }
        } else if (direction == 504) {
            if (binding.videoCallSoftMonitor != null) {
                binding.videoCallSoftMonitor.setFakePTZControl(2);
            }
        }
    }

    private void setLiveStatus(boolean enable) {
        // Keeps StatusManager, which voiceIntercom reads, in step with the binding's live flag.
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null)
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        // Removing before posting restarts the 25 s window instead of stacking two timeouts.
        removeLivingCountDown();
        startLivingCountDown();
    }


    // 定时更新直播倒计时任务参数
    private static final long MILLIS_LIVING_COUNT_DOWN_FOR_DELAY = 1000L * 25L;
    /**
     * Runs 25 s after setupLoadingWidget unless case 101 or the 5 s reuse fallback removes it
     * first. It then stops the show and disconnects, but leaves the activity open.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, MILLIS_LIVING_COUNT_DOWN_FOR_DELAY);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void stopPlayAndDisconnect() {

        if (mCamera != null) {
            LogUtil.e(TAG, "TK_stopShow5555");
            // Stops the stream, then channel 0, then the whole session, in that order.
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
        }
    }

    @Override
    protected void onPause() {
        // Audio is stopped first, then the stream (unless finishActivity already stopped it), then
        // the monitor is detached. Next the call stop is sent if accepted, the echo canceller and
        // listener are removed, and all handler work is cleared.
        LogUtil.e(TAG, "---onPause");
        super.onPause();

        // 如果正在说话，结束说话
        if (mCamera != null) {
            stopSpeaking();
            stopListening(mSelectedChannel);
        }
        // Marks that the next onResume must reconnect, because everything below is torn down.
        mIsInit = false;
        if (!isTkStopShow) {
            LogUtil.e(TAG, "onPause--TK_stopShow");
            mCamera.TK_stopShow(mSelectedChannel);
        }
        binding.videoCallSoftMonitor.TK_deattachCamera();
        // 关闭视频通信
        if (mP2PCommander != null && videoCallStatus == 0) {
            mP2PCommander.setVideoCallStop();
        }
        // 移除监听设备的回调。
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }

        if (mP2PHandler != null) {
            // Clears the live timeout, the audio timeout, the delayed finish and connect
            // runnables, and queued SDK messages in one call.
            mP2PHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the stopped state ends the call instead of resuming it.
        finish();
    }


    @Override
    protected void onResume() {
        LogUtil.e(TAG, "onResume");
        // Resets the two stop flags so that the next onPause or surfaceDestroyed performs its own
        // stops again.
        isTkStopShow = false;
        isStopThread = false;
        // On the first resume after onCreate, initCamera has already started everything. After a
        // pause, the listener and echo canceller are registered again and livePlayClick
        // reconnects.
        if (!mIsInit) {
            if (mCamera != null && mSimpleIRegisterIOTCListener != null) {
                mCamera.TK_startAcousticEchoCanceler();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            }
            livePlayClick();
        }
        super.onResume();
    }

    @Override
    public void onBackPressedSupport() {
        LogUtil.e(TAG, "按系统返回键");
        // Stops the stream and encoder and sets the result before the base class handles the back
        // press.
        finishActivity();
        super.onBackPressedSupport();
    }

    private void finishActivity() {
        LogUtil.e(TAG, "finishActivity--TK_stopShow");
        // Setting this before TK_stopShow stops the onPause that follows from stopping the show a
        // second time.
        isTkStopShow = true;
        mCamera.TK_stopShow(mSelectedChannel); // 停止监控
        isStopThread = true;
        avcCodec.StopThread();
        // A forced reconnect mode of 2 becomes 3 on exit. livePlayClick treats any value other
        // than 2 as allowed to reuse an open session.
        if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 2) {
            AccountManager.setVideoTypePlayback(mDeviceInfo.getUId(), 3);
        }
        Intent intent = getIntent();
        // Returns the possibly updated device, including flip and privacy fields, to the caller
        // under the same key used to receive it.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        if (mP2PHandler != null) {
            // Setting the field to null makes the delayed hang-up finish and the null-checked
            // timer helpers skip their work.
            mP2PHandler = null;
        }
    }

    /**
     * Turns SDK and local events into UI actions on the main thread. The bundle carries
     * "avChannel", "data", "ret" (default -1) and, for 96, "listenRet".
     */
    private class P2PHandler extends Handler {
        private final WeakReference<NewVideoCallPlayActivity> activityWeakReference;

        public P2PHandler(NewVideoCallPlayActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the handler drop messages once the activity has been
            // collected.
            if (activityWeakReference.get() == null) return;
            NewVideoCallPlayActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            // Messages that arrive while another activity is on top are dropped.
            if (!isTopActivity(NewVideoCallPlayActivity.this)) {
                return;
            }
            switch (msg.what) {
                // 监听声音回调
                case 96: {
                    // Only true is acted on; see audioVolumeCallback.
                    Boolean listenRet = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                }
                break;
                // 开启对讲回调
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;
                case 1: // yj, 设备正在连接
                    LogUtil.e(TAG, "yj, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                case 4:
                case 8:
                case -90: // 设备离线
                    // States 4, 8 and -90 all end the call with the same toast.
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    ToastUtil.showToast("连接超时，请稍后再试");
                    finish();
                    break;
                case 3: // yj, 设备断开连接
                    LogUtil.e(TAG, "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 2: // yj, 设备已经连接
                    LogUtil.i(TAG, "P2P连接上了->  isSessionConnected = " + mCamera.TK_isSessionConnected() + " isChannelConnected = " + mCamera.TK_isChannelConnected(mSelectedChannel));
                    // A new connection only starts the stream; the monitor's ready callback then
                    // posts 101, which finishes call setup.
                    startShow();
                    break;
                case 5: // yj, 密码错误
                    LogUtil.e(TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    ToastUtil.showToast("连接超时，请稍后再试");
                    finish();
                    break;
                case 101: {
                    // Queries video mode, audio format, QVGA and flip, stops the 25 s timeout and
                    // marks the screen live. Then it turns on intercom and sound after 1 s, starts
                    // the encoder if the call is accepted, and sends the call-start command.
                    if (mDeviceInfo == null) return;
                    initAudioFormat();
                    mCamera.commandGetVideoModeReq(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.commandGetQVGAWithChannel(0);
                    mP2PCommander.getFlip();
                    removeLivingCountDown();
                    setLiveStatus(true);
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    LogUtil.e(TAG, "解码成功回调");
                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    // 声音
                    postDelayed(() -> {
                        // Both are toggles with no toast. Starting from intercom off and sound
                        // closed, they turn both on.
                        voiceIntercom(false);
                        changeSoundVolume(false);
                    }, 1000);
                    LogUtil.e(TAG, "videoCallStatus:" + videoCallStatus);
                    // 启动本地视频编码
                    if (videoCallStatus == 0) {
                        // videoCallStatus is still 0 if message 851 has not arrived yet, so the
                        // encoder starts on the first 101. The queue is sent on the camera's send
                        // index.
                        LogUtil.e(TAG, "mCamera.getAvSendAvIndex():" + mCamera.getAvSendAvIndex());
                        avcCodec.StartEncoderThread(YUVQueue, mCamera.getAvSendAvIndex());
                    }
                    LogUtil.i(TAG, "发送视频通话p2p指令111");
                    mP2PCommander.setVideoCallStart(0, 2, 15, 200000, 240, 0, 1);
                }
                break;

                // 获取音频输出格式
                case 811:
                    // data must hold at least 8 bytes, since bytes 4-7 are read.
                    activity.handleAudioOutputStream(data);
                    break;

                // 云台左转，画面翻转时方向对调
                case 501:
                    // When flip is supported and the device reports flip on, the left and right
                    // commands swap so that the picture moves the way the user pressed.
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                // 云台右转
                case 502:
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                // 云台上转
                case 503:
                    // Fake pan/tilt takes priority over the device command. Up and down also swap
                    // when the picture is flipped.
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(503);
                    } else if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                // 云台下转
                case 504:
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(504);
                    } else if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;

                // 获取翻转信息
                case 66419: {
                    // Handled only in local mode. data[4] holds the flip flag, but models listed
                    // as opposite treat 0x00 as flipped. Example: data[4] = 0x00 gives 1 on those
                    // models and 0 on others.
                    LogUtil.i(TAG, "获取翻转回调:" + data.length);

                    if (mDeviceInfo.isLocalMode()) {
                        // deviceModel is null until message 66353 has arrived.
                        if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                            int isFlip = 0; //是否翻转
                            if (data[4] == (byte) 0x00) {
                                isFlip = 1;
                            }
                            mDeviceInfo.setFlipMirror(isFlip);
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip != 0);
                        } else {
                            int isFlip = 0; //是否翻转
                            if (data[4] == (byte) 0x00) {
                                isFlip = 0;
                            } else {
                                isFlip = 1;
                            }
                            mDeviceInfo.setFlipMirror(isFlip);
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip != 0);
                        }
                    }
                }
                break;
                case 66353: {
                    // 设备型号
                    // 0-15 为机型
                    try {
                        // The first 16 bytes hold the model. A shorter array throws inside the
                        // try, so the error is printed and deviceModel stays unchanged.
                        byte[] deviceModelBuff = new byte[16];
                        System.arraycopy(data, 0, deviceModelBuff, 0, deviceModelBuff.length);
                        deviceModel = MainUtil.getString(deviceModelBuff);
                        LogUtil.i("设备信息：设备型号：" + deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 805306445: {
                    LogUtil.e(TAG, "视频通话时APP关闭摄像头提醒");
                    break;
                }
                case 855:
                    LogUtil.d(TAG, "接通成功后,告诉是那个账号接通的回调");
                    break;
                case 852:
                    LogUtil.e(TAG, "设备主动挂断通话");
                    // The device hung up: a toast is shown, and finishActivity stops the stream
                    // and returns the result.
                    ToastUtil.showToast(activity.getResources().getString(R.string.language_code_2717));
                    finishActivity();
                    break;
                case 853:
                    LogUtil.e(TAG, "视频通话挂断");

                    // Only finish() is called here, so the result and encoder stop in
                    // finishActivity are skipped; onPause and surfaceDestroyed still do their
                    // teardown.
                    finish();
                    break;
                case 851:
                    // Example: bytes 12-15 = 00 00 00 00 give 0, so the call goes on and
                    // getVideoCallInfo is sent; 01 00 00 00 gives 1, so a toast is shown and the
                    // activity closes.
                    byte[] result = new byte[4];
                    System.arraycopy(data, 12, result, 0, 4);
                    videoCallStatus = ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    LogUtil.e(TAG, "视频通话回调  videoCallStatus:" + videoCallStatus);
                    if (videoCallStatus == 0) {
                        LogUtil.e(TAG, "message_id:" + message_id + "   key_no:" + key_no);
                        if (!TextUtils.isEmpty(message_id) && key_no != -1) {
                            mP2PCommander.getVideoCallInfo(AccountManager.getUserId(), key_no, message_id);
                        }
                    } else {
                        ToastUtil.showToast(activity.getResources().getString(R.string.language_code_2293));
                        finishActivity();
                    }
                    break;
                case 66331:
                case 66333: {
                    LogUtil.e(TAG, "回放回调");
                    break;
                }
                case 66073:
                    // Stores the little-endian int at offset 0 in the static
                    // CameraStatus.SESSION_ID.
                    int sessionIdTKS3TK = P2PPacket.byteArrayToInt_Little(data, 0);
                    CameraStatus.SESSION_ID = sessionIdTKS3TK;
                    break;
            }
        }
    }

    /**
     * Filled in by message 66353 and read by the flip case 66419 to choose how flip bytes are
     * read.
     */
    private String deviceModel;
}
