package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Player for a three-view camera (softMonitor, softMonitor2, softMonitor3), with per-view zoom
 * labels, push-to-talk, a recording timer, reconnect on a stalled stream and periodic data-card
 * queries.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private ThreadTimer mThreadShowRecordTime;
    private Handler mP2PHandler;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    SpeakDialog speakDialog;

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    private PlayLoadingView mPlayerLoadingView;
    private boolean isBindDevice = false;

    private boolean mSpeaking = false;

    private boolean isLocalMonitor = false; //是否是局域网
    private int mTmpDefinition = 1;
    private int curQuality = 3;

    private boolean isDestroyed = false;

    protected boolean mRecording = false;
    private long recordingTime = 30000000L;
    private boolean isOnTouchCall = true;

    private Boolean isTalkSimplex = false;
    private int playerHeight = 220;
    private boolean mIsInit = true;

    private boolean isRunSoft = false;

    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    private int presetHeight = 1000;

    private StatusManager mStatusManager;
    private boolean isCardBackShow = false;

    private boolean showCameraIsGun = false;


    private int isShowFullScreen = 0; //是否是全屏状态

    private boolean isFenestruleStatus = true;

    private boolean lowerPowerDialog = false;

    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    int times = 0;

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

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            // decimalFormat keeps one fraction digit, so 1.0f shows as "1.0" and 2.46f as "2.5".
            // The label is only scheduled to hide when the zoom returns to exactly "1.0"; any
            // other value keeps it visible.
            String s = decimalFormat.format(v);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                // Cancels the pending hide first, so zooming again within the 4000 ms keeps the
                // label up.
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0"))
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
            }
        }
    };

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

    private final Runnable changeQualityRunnable = GunBallCameraPlayerNewThreeActivity.this::startShow;

    private boolean isPullDown = false;
    private boolean clickCancelFullScreen = false;

    boolean isSpeakC9E = false;


    long lastUpTime;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false outside simplex talk lets the touch fall through to other handling.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Ignores a new press within 1300 ms of the last release, so that talk start and
                // stop cannot overlap on the device.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.language_code_2412),
                        getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    // In simplex talk the phone's speaker is stopped while speaking and restarted
                    // on release, so the device audio is not played back during speech.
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
                // Only a press that actually started talking is undone here; a rejected press
                // leaves isSpeakC9E false, so a release does nothing.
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

    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        // Stops listening only if sound was still not turned on when the timeout fired.
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private int isDayLightTime = 0;

    int status = -1;

    /**
     * 512 starts the recording timer and UI, and 518 carries each timer tick's text in "showStr".
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    // The old timer is stopped first so that two timers never post tick messages
                    // to the same handler.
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
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    final String showStr = bundle.getString("showStr");
                    // The Arabic locale gets its digits converted before display.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
                // 123, 124 and 125 hide tvRate1, tvRate2 and tvRate3, matching the delays posted
                // by the three scale listeners.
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

    private int retryCount = 0; //重连次数

    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) return;
            Log.i(TAG, "isSessionConnected = " + mCamera.TK_isSessionConnected());
            // Reconnects only while no picture is live and the loading view is still showing.
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                // If the session still reports connected right after disconnect, connect again
                // after 2000 ms rather than at once.
                if (mCamera.TK_isSessionConnected()) {
                    mP2PHandler.postDelayed(() -> connect(), 2000);
                } else {
                    connect();
                }
            }
        }
    };

    /**
     * Reposts itself every 600000 ms (10 minutes), but only while one of the two carrier branches
     * matches; otherwise polling stops.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts the queries sent and is passed to each one.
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

    private boolean isTomeout = false;
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * The pattern ".0" forces no integer digit, so 0.5 formats as ".5", and it rounds half-even,
     * so 1.25 gives "1.2".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * When the unattended period ends, the stream is stopped and all three monitors are detached;
     * the dialog's OK button restarts live play.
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

    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds a random 0 to 5 every 500 ms, so from 1 it takes about 39 ticks (roughly 20 s)
            // to reach 99. The bar is capped at 99 and the runnable stops reposting there, so it
            // never shows 100.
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
    Random random = new Random();
    int progress = 1;

    public long gun2time = 0;

    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time is in seconds, and the string round trip yields the same long as gun2time *
            // 1000; for example, 1 becomes 1000 ms, formatted with sdf in the device's default
            // time zone.
            String format = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            binding.tvGun2Time.setText(format);
        }
    };
}
