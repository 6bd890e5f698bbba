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

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final String TAG = "GunBallNewFourActivity";
    public int audioFormat;
    //拍照权限
    private final int capturePermissionInt = 100;
    //录像权限
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    boolean isSpeakC9E;

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private Intent newIntent;
    private String mDevUID;
    private String authKey;
    String capacity;
    ConfirmOrCancelDialog cloudStorageDialog;
    private UERefresher mUERefresher;
    private int fourAvChannel;
    int fourSinglePos;
    private boolean isChangeWindow;
    private int itemCheckPos;
    private boolean navBarVisible;
    private StatusManager mStatusManager;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    FourCameraBean singleFourCameraBean;
    private PlayLoadingView mPlayerLoadingView;
    private int curQuality = 3;
    private boolean isBindDevice = false;
    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;
    private int mTmpDefinition = 1;
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = false;
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private int aoVolume;
    private int aiVolume;
    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private int presetHeight = 1000;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private ScheduledExecutorService scheduledExecutor;
    private ThreadTimer mThreadShowRecordTime;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private int mSystemUiVisibilityPortrait;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private OutOfTrafficView outOfTrafficView;
    private int usableScreenHeight = 0;
    private boolean isCardBackShow = false;
    private boolean isTomeout = false;
    int pointX, pointY;
    private boolean zoomClick = false;
    private int mGunVisibility = View.GONE;
    private boolean lowerPowerDialog = false;
    private SteerWheelPop steerWheelPop;
    PresetFunction mPresetFunction;
    /**
     * 连接后仍未出图时，重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Activity's isDestroyed(), not the isDestroyed field below. It stops a late post from
            // touching the camera after the activity is gone.
            if (isDestroyed()){
                return;
            }
            //如果仍然没有监控画面
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");

                // Drop the current session first; a reconnect on top of a session that never
                // produced video would keep the same stalled state.
                mCamera.TK_disconnect();
                // If the session still reports connected right after the disconnect, wait 2 s
                // before reconnecting. With no mP2PHandler this path does not reconnect at all.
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
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;

    Map<String, Boolean> mMap = new HashMap<>();
    SpeakDialog speakDialog;
    int status = -1;
    private int retryCount = 0;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) return;
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // Hide the zoom label 4 s after the view returns to 1.0; any other scale cancels
                // the pending hide so the label stays visible. Messages 124 and 125 do the same
                // for the other two views.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4 * 1000);
                }
            }
        }


    };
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
     * One decimal place: a scale of 2.46 shows as "X2.5" and 1.0 as "X1.0", which is the string
     * compared above.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    Random random = new Random();
    int progress = 1;
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 5 every 500 ms, about 2.5 per tick, so the bar reaches 99 after roughly 20
            // s. The bar is held at 99 and is never set to 100 here; progress is not reset by this
            // runnable.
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
    private boolean isPullDown = false;
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Show the play button only if the thumbnail is still visible, meaning the second view
            // has not started by the time this runs.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;
    long lastUpTime;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to other handlers when the talk mode is not
            // simplex.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Ignore a new press within 1300 ms of the last completed talk, so rapid taps
                // cannot start and stop device audio back to back.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    // In simplex mode phone playback is stopped while talking and restarted on
                    // release, so only one direction is active at a time.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(0);
                    }

                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();

                    //开启对讲
                    mCamera.TK_startSoundToDevice(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that really started a talk is finished here, so an up or cancel
                // after a refused press stops nothing and leaves lastUpTime unchanged.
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
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private Runnable mAudioStartOvertime = () -> {
        LogUtil.e(TAG, "音频开启超时,主动停止监听");
        // Stop listening only if sound was never turned on; a late success leaves audio playing.
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };
    private final Runnable changeQualityRunnable = this::startShow;
    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts only the requests actually sent and goes to the presenter
                        // with each one.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // The query repeats every 10 minutes (600000 ms) even when the conditions
                    // above skip the request. The chain ends only when mDeviceInfo is null or
                    // neither carrier branch matches.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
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
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Start the record timer only once; a repeated 512 while a timer exists is
                // ignored.
                case 512:
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // If live sound is off, the volume is also set off while recording.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    // For the ar_EG language the time text goes through changeArNum before it is
                    // shown.
                    if (CommonUtil.getLanguge().equals("ar_EG")) {
                        binding.tvRecordTime.setText(CommonUtil.changeArNum(showStr));
                    } else {
                        binding.tvRecordTime.setText(showStr);
                    }
                    break;
                // 123, 124 and 125 clear and hide the zoom labels of the three views, posted 4 s
                // after each returns to 1.0.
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
    private boolean isDestroyed = false;
}
