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

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{

    public static WipersDialog wipersDialog;

    private int aiVolume;
    private int aoVolume;
    public int audioFormat;

    private String authKey;

    private ActivityGunBallCameraPlayerNewBinding binding;

    ConfirmOrCancelDialog cloudStorageDialog;

    private int fourAvChannel;
    int fourSinglePos;

    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;

    private String gunBallRecordPath;

    private boolean hasSwitchedWindow;

    private boolean isChangeWindow;

    private int itemCheckPos;

    long lastUpTime;

    private ViewStub mBallOverExposureViewStub;

    private LinearLayout mBallReplayLL;

    private ViewStub mBallTimeoutReplayViewStub;

    private String mDevUID;

    private ViewStub mGunOverExposureViewStub;

    private LinearLayout mGunReplayLL;

    private ViewStub mGunTimeoutReplayViewStub;

    private AppCompatTextView mOfflineHelpTipTv;
    private LinearLayoutCompat mOfflineLL;
    private AppCompatTextView mOfflineTimeTv;
    private ViewStub mOfflineViewStub;

    private P2PCommander mP2PCommander;

    private Handler mP2PHandler;

    private PlayLoadingView mPlayerLoadingView;

    PresetFunction mPresetFunction;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private StatusManager mStatusManager;

    private int mSystemUiVisibilityPortrait;

    private ThreadTimer mThreadShowRecordTime;

    private UERefresher mUERefresher;

    int mWipersType;

    private MyAdapter myAdapter;

    private Intent newIntent;

    private OutOfTrafficView outOfTrafficView;

    int pointX;
    int pointY;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private String recordPath;

    private ScheduledExecutorService scheduledExecutor;

    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;

    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;

    boolean showOverexposure;
    boolean showOverexposureGun;

    FourCameraBean singleFourCameraBean;

    SpeakDialog speakDialog;

    private SpinnerPopWindow spinnerPopWindow;

    private SteerWheelPop steerWheelPop;

    private final String TAG = "GunBallNewActivity";

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    private int curQuality = 3;

    private boolean isBindDevice = false;

    private boolean mSpeaking = false;

    private boolean isLocalMonitor = false;

    private int mTmpDefinition = 1;

    protected boolean mRecording = false;

    private boolean isOnTouchCall = true;

    private Boolean isTalkSimplex = false;

    private int playerHeight = 220;

    private boolean mIsInit = true;

    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    private int presetHeight = 1000;

    private boolean isCardBackShow = false;

    private boolean isTomeout = false;

    //4G信息
    String capacity = "";

    int multipleMotorsType = 0;

    int multipleMotorsDoubleType = 1;

    private Boolean mIsFirstLoad = false;

    private boolean lowerPowerDialog = false;

    private int ivMoreHeight = 0;

    boolean requestVideoOnConnect = false;

    /**
     * 10秒后仍未出图时断开并重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can still fire after the activity is gone, so it returns before
            // touching the binding or the camera.
            if (isDestroyed()) {
                return;
            }
            // A picture is treated as missing only while live is not enabled and the loading view
            // is still showing. If either has changed, the connection is left alone.
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                // This is cleared before reconnecting, so the new connection starts from a reset
                // flag.
                requestVideoOnConnect = false;
                // The reconnect is posted 200 ms after the disconnect rather than run inline.
                mP2PHandler.postDelayed(() -> connect(), 200L);
            }
        }
    };

    //存储细节状态的hashMap
    Map<String,Boolean> mMap = new HashMap<>();

    int status = -1;

    private int retryCount = 0;

    /**
     * 停止直播并弹出无人值守提示，确认后重新开始直播
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Talk, recording and display are all stopped, and both monitors are detached, before
            // the prompt appears. The dialog is shown even when there is no camera.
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
                    // Confirming the dialog restarts live playback through the normal click path.
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
        }
    };

    private boolean mLinkageViewIsOnTouch = false;

    private boolean mLinkageViewIsBottom = false;

    private final StatusBarUtil statusBarUtil = new StatusBarUtil();

    Random random = new Random();

    int progress = 1;

    /**
     * 唤醒进度条，每500毫秒随机前进，最多到99
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0 to 5. Starting from 1, the bar needs at least 20 ticks to reach 99,
            // which is about 10 s at 500 ms per tick.
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    // Rescheduling stops once the handler is null. The progress value is not reset
                    // here.
                    mP2PHandler.postDelayed(wakeRunnable, 500L);
                }
            } else {
                // The bar stays at 99 and is never driven to 100 by this runnable.
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs once per post. It only queries operator and signal for 4G devices and does
            // not reschedule itself.
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };

    private boolean isPullDown = false;

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showGunTimeoutReplay();
        }
    };

    private boolean clickCancelFullScreen = false;

    boolean isSpeakC9E = false;

    /**
     * 按住对讲，松开结束对讲
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored unless the device uses simplex talk. In that case the event is
            // not consumed.
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last completed release is rejected and consumed.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419),
                        getString(R.string.language_code_2412))) {
                    // In simplex mode, playback to the phone is paused while talking and restored
                    // on release.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(0);
                    }
                    // This marks that talking actually started. ACTION_UP only undoes the session,
                    // and only updates lastUpTime, when this is true.
                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mCamera.TK_startSoundToDevice(0);

                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if((null != speakDialog && speakDialog.isShowing())){

                    speakDialog.dismiss();

                }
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
            // Returning true keeps the listener receiving the matching ACTION_UP.
            return true;
        }
    };

    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    /**
     * 音频开启超时，未开启声音时主动停止监听
     */
    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        // Listening is stopped only if sound was never opened. If sound is on, the timeout does
        // nothing.
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    /**
     * 恢復直播執行的Runnable
     */
    private final Runnable changeQualityRunnable = () -> startShow();

    int times = 0;

    /**
     * 每10分钟查询一次4G流量信息
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if(mDeviceInfo != null){
                if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())){
                        // The counter grows only when a query is actually sent, and that count is
                        // passed to the presenter.
                        times ++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    }
                    if(mP2PHandler != null){
                        // The period is 10 × 60 × 1000 = 600000 ms. It reposts even when the query
                        // conditions failed, so polling continues.
                        mP2PHandler.postDelayed(this,10 * 60 *1000);
                    }
                }else {
                    // Carriers other than CT on the non-CU path are never rescheduled, so polling
                    // ends there. A null device info also ends the loop.
                    if("CT".equals(mDeviceInfo.getNetworkCarrier())){
                        // The CT path compares left usage with "0.0", while the CU path compares
                        // it with "0".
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

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接" );
            setTimeout();
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Message 512 starts recording and message 518 refreshes the shown duration. Other
            // what values are ignored.
            if (what != 512) {
                // 刷新录像时长
                if (what == 518) {
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    // For the Arabic locale the digits of the time string are converted before
                    // display.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                }
            } else {
                // 开始录像，启动计时线程
                if (mThreadShowRecordTime != null) {
                    // Any earlier timer is stopped first, so only one timer thread posts duration
                    // updates at a time.
                    mThreadShowRecordTime.stopThread();
                }
                mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                mThreadShowRecordTime.start();
                // When sound is off, the volume is adjusted before the recording state is set.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                mRecording = true;
                binding.setRecording(true);
            }
        }
    };

    private boolean isDestroyed = false;

    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.language_code_3160));
        }
    };

    public boolean isScrenOff = false;

    public boolean isLivePlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);

        loadTime = System.currentTimeMillis();

        // The stubs are looked up before the init steps that may inflate them.
        mGunTimeoutReplayViewStub = findViewById(R.id.view_gun_timeout_stub);
        mBallTimeoutReplayViewStub = findViewById(R.id.view_ball_timeout_stub);
        mOfflineViewStub = findViewById(R.id.view_device_offline_stub);

        // The handler must exist before initCamera, which binds the IOTC listener to mP2PHandler.
        initHandler();
        initView();
        initData();
        initEvent();
        // The camera is initialised last because it starts live playback, and that relies on the
        // views, data and events set up above.
        initCamera();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The calibrate helper follows the activity lifecycle as an observer.
        getLifecycle().addObserver(mPtzCalibrateHelper);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus)return;
        // The flag flips only on the first focus gain. Later focus changes leave it true.
        if(!mIsFirstLoad){
            LogUtil.d("xsh", " hasFocus==> "+hasFocus);
            mIsFirstLoad = true;
        }
    }

    /**
     * 初始化摄像机各个操作
     */
    private void initCamera() {

        // The default background is shown before the null check, so it is set even when the
        // activity finishes.
        showPlayerDefaultBg();

        if (mCamera == null) {
            // Without a camera there is nothing to play, so the screen closes.
            finish();
            return;
        }

        mCamera.TK_startAcousticEchoCanceler();
        // 移除一切cmd
        mCamera.TK_removeAllCmd();
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
        // The live timeout is armed only after playback has been requested.
        startLiveTimeOut();

    }
}
