package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";
    private String authKey;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private Handler mP2PHandler;// 用于处理各种p2p回调消息（例如：音视频连接回调等）
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private P2PCommander mP2PCommander;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private boolean isLocalMonitor;
    private int mSystemUiVisibilityPortrait;
    private OutOfTrafficView outOfTrafficView;//流量耗尽弹窗
    private LoadingDialog loadingDialog;
    private String mDate;
    protected WeakReferenceHandler mLocalHandler;
    private UERefresher mUERefresher;
    private int playerHeight;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int mPlaybackState;//回放的播放状态
    private PlayerStatus.VideoType mVideoType;
    private boolean showCameraIsGun;
    private long addTime;
    private int isShowFullScreen;
    public long gun2time;
    private boolean isTomeout;
    private boolean lowerPowerDialog;
    int status;
    private String mDevUID;
    private int retryCount;
    DecimalFormat decimalFormat;
    int times;
    Runnable queryFlowPkgRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);

        // Order matters: the handler must exist before initCamera registers listeners on it, and
        // initView runs parseIntent and findDeviceAndCameraById, which set the mDeviceInfo and
        // mCamera that initData and initCamera read.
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

    private void initCamera() {
        showPlayerDefaultBg();
        // Everything after this depends on mCamera, so a missing camera closes the activity.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        isRunSoft = P2pPlayHelper.isRunSoft();
        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // 从帧信息中取出时间戳（小端序），开始时间为0时使用结束时间
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int i, byte[] bytes) {
                // Frames that arrive while mP2PHandler is null are dropped.
                if (mP2PHandler == null) {
                    return;
                }
                // Only frame info of type 1 carries the start and end times; other types leave
                // gun2time unchanged.
                if (i == 1) {
                    // Only 4 bytes are copied into an 8-byte buffer, so with little-endian order
                    // the upper 4 bytes stay zero and getLong yields the field as an unsigned
                    // 32-bit value. For example, bytes 10 00 00 00 give 16, and FF FF FF FF gives
                    // 4294967295 instead of -1.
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
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void setPowerUI(double chargingStatus, int chargingDegree) {
        int musicId = MainPageHelper.getPowerTopIcon(chargingDegree);
        binding.ivCapacity.setBackgroundResource(musicId);
        binding.ivCapacityLand.setBackgroundResource(musicId);
        // The dialog shows at most once per activity instance. It appears from 3 to 14 percent
        // when not charging; below 3 percent it appears only when no P2P session is connected.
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
        // A chargingStatus of 1 means charging. The charging icon then replaces the level icon,
        // but the percentage is still shown.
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
        if (event != null && event.getStatus() == 0) {
            // Power events from other devices are ignored.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    private void initData() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat.setDecimalFormatSymbols(symbols);
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor) {
                //S6的authKey为设备密码前8位
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // Requires a password of at least 8 characters; a shorter one makes substring
                    // throw StringIndexOutOfBoundsException.
                    authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus = 0;
            // The charging status is used only when it is a Double; any other type keeps 0, which
            // counts as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i(TAG, "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity is non-empty here and must be an integer string, or parseInt throws
                // NumberFormatException.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                // The power request is sent only while the MQTT service exists; otherwise the
                // stored capacity is all that is shown.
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
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                addTime = 6;
            } else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    private void initView() {
        binding.tvNoVideoTime.setOnClickListener(v -> {

        });
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> {
            // In full screen, Back restores the split layout. Otherwise it cancels the pending
            // flow-package query before finishing, so the query does not run after the activity
            // closes.
            if (isShowFullScreen > 0) {
                returnBackUi();
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
                finish();
            }
        });
        // 0.5625 is 9/16, so each pane is 16:9. For example, a 1080 px width gives (int) 607.5 =
        // 607.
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
        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            livePlayClick(false, true);
        });
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2).build();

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
        // Recording state is reset only when leaving a full-screen mode.
        if (isShowFullScreen != 0) {
            initRecord(false);
        }
        binding.setFullScreen(false);
        binding.setBallFullScreen(false);
        binding.setSmallWindowsStatus(true);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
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
        // The second pane is 0.83 of the first. With playerHeight 607 this gives 607 + (int)
        // 503.81 = 1110.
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

    private void livePlayClick(boolean isInit, boolean showLoading) {
        // With 4G data used up, only the out-of-traffic view is shown and no connection is
        // attempted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // With no network, a toast is shown but the connection attempt still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        setLiveStatus(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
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
        // Play only proceeds when the session and both channels 0 and 1 are up and the global
        // disconnect flag is clear. Anything else resets to live mode with playback state 0 and
        // reconnects.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            Log.i(TAG, "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On first entry, the 517 message and the data fetch run at 1 s and startShow
                    // runs at 2 s, so the show always follows the data request.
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
                // While the event list is shown, a reconnect does not switch the view back to the
                // play UI.
                if (binding.getIsEventListMode()) {
                    return;
                }
                showPlayUI();
            }
        } else {
            ComponentManager.disconnect = false;
            mPlaybackState = 0;
            mVideoType = PlayerStatus.VideoType.LIVING;
            // A live session is torn down first, and the reconnect waits 3 s so it does not run
            // against a half-closed session. If mP2PHandler is null, no reconnect is scheduled.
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

    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            // Local monitoring connects as "user" without an auth key. Remote connects as "admin"
            // and passes authKey only when it is non-empty.
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // Both channels are started to match the channel 0 and 1 checks in livePlayClick.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Only the top activity reacts. authKey is set only for non-local S6 devices, so all other
        // devices ignore MQTT status here.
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
                // Play is requested only when not already living. If the loading view is already
                // visible, no second loading widget is created. Otherwise loading is shown unless
                // the sleep screen is up.
                if (!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        livePlayClick(false, false);
                    } else {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                // A sleep report only switches to the sleep UI after isTomeout is set.
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    private static final int MAX_TRY = 2;

    private void reconnect() {
        // Once retryCount reaches MAX_TRY, further calls do nothing. Each retry disconnects first
        // and connects again after 500 ms.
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

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        // All three monitors are detached before the session is closed.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    private void setSleep() {
        // Sleep is not applied while playback is shown, so playback is not interrupted.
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

}
