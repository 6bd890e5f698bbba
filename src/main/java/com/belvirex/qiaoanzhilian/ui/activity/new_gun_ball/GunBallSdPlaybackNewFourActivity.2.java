package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 枪球回放
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private Handler mP2PHandler;
    //当前播放器状态，0 实时
    private int mPlaybackState;
    protected WeakReferenceHandler mLocalHandler;

    private P2PCommander mP2PCommander;
    private PlayLoadingView mPlayerLoadingView;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private int mSystemUiVisibilityPortrait;

    private String mDevUID;

    private long addTime;
    private boolean lowerPowerDialog;
    private UERefresher mUERefresher;
    private String authKey;
    private boolean isLocalMonitor;
    private PlayerStatus.VideoType mVideoType;
    private StatusManager mStatusManager;
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    private String mDate;
    private LoadingDialog loadingDialog;//加载提示框
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    private boolean navBarVisible;
    private int playerHeight;
    public long gun2time;
    private boolean isTomeout;
    private int presetHeight;
    private int usableScreenHeight;
    int times;
    Runnable queryFlowPkgRunnable;

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera the page cannot play anything, so it closes before any listener is
        // registered.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft();
        mCamera.TK_registerFrameInfoListener((frameType, frameData) -> {
            if (mP2PHandler != null) {
                if (frameType == 1) {
                    // Each timestamp copies only 4 bytes into a zeroed 8-byte array and is read
                    // little-endian, so it comes out as an unsigned 32-bit value from 0 to
                    // 4294967295. For example, bytes 10 00 00 00 give 16. The frame data must hold
                    // at least 16 bytes.
                    byte[] eFrameGunTimeByte = new byte[8];
                    System.arraycopy(frameData, 8, eFrameGunTimeByte, 0, 4);
                    byte[] eFrameGunTimeByte2 = new byte[8];
                    System.arraycopy(frameData, 12, eFrameGunTimeByte2, 0, 4);
                    long eFrameGunTime = ByteBuffer.wrap(eFrameGunTimeByte).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long eFrameGunTime2 = ByteBuffer.wrap(eFrameGunTimeByte2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // A zero first timestamp means the second one, at offset 12, is used instead.
                    if (eFrameGunTime != 0) {
                        gun2time = eFrameGunTime;
                    } else {
                        gun2time = eFrameGunTime2;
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

    private void initData() {
        loadTime = System.currentTimeMillis();
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor) {
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // authKey is set only for S6 devices that are not in local monitor mode. The
                    // device password must have at least 8 characters, or substring throws.
                    authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setShowLinOffLine(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus = 0;
            // Any charging status that is not a Double is treated as 0, meaning not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBackNewFourActivity", "capacity = " + capacityStr);
            if (!TextUtils.isEmpty(capacityStr)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // capacityStr is known non-empty here, so the fallback of 100 is never used. A
                // non-numeric value throws NumberFormatException.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacityStr) ? Integer.parseInt(capacityStr) : 100);
                if (MqttManager.getMqttService() != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            times = 0;
            queryFlowPkg();

            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)){
                addTime = 6;
            }else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    private void setPowerUI(double chargingStatus, int power) {
        int resource = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(resource);
        // A battery level from 3 to 14 warns once. Below 3 it warns only when no P2P session is
        // open. The lowerPowerDialog flag limits this to one dialog per activity, and charging
        // suppresses both warnings.
        if (power >= 3 && power < 15) {
            if (!lowerPowerDialog && chargingStatus != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
                lowerPowerDialog = true;
            }
        }
        if (mCamera != null) {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            if (power < 3) {
                if (!lowerPowerDialog && chargingStatus != 1 && !isSessionCon) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                    lowerPowerDialog = true;
                }
            }
        }
        // While charging, the charging icon replaces the level icon.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resource);
        }
        binding.tvCapacity.setText(power + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent response) {
        if (response != null && response.getStatus() == 0) {
            // Power events from other devices are ignored. mDeviceInfo must be non-null here.
            if (!response.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            Log.i("GunBackNewFourActivity", "chargingStatus = " + response.getChargingStatus() + " capacity = " + response.getCapacity());
            setPowerUI(response.getChargingStatus(), response.getCapacity());
        }
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        // The empty listener makes the view clickable, so taps on it do not reach the views
        // beneath.
        binding.tvNoVideoTime.setOnClickListener(v -> {
        });
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> {
            // In full screen, back only leaves full screen. Otherwise the queued flow package
            // query is removed so it does not run after finish.
            if (binding.getFullScreen()) {
                cancelFullScreen();
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
                finish();
            }
        });

        // 屏幕兼容，16:9
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(GunBallSdPlaybackNewFourActivity.this) * (9 / 16f));
        // This is posted so it runs after layout, when bottomLayout has a height.
        // usableScreenHeight is the screen height minus the visible nav bar and minus
        // bottomLayout.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(GunBallSdPlaybackNewFourActivity.this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
            usableScreenHeight = presetHeight + playerHeight;
            usableScreenHeight -= binding.bottomLayout.getHeight();
        });
        setPlayMenuUI();
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        // This container holds two gun views stacked, each playerHeight tall.
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;


        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParams);
        // The empty listener keeps taps on the loading view from falling through to the play
        // button layer.
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();

        binding.playBtnLayout.setOnClickListener(v -> {
                    // A tap with no network shows a toast and does not start play.
                    if (!NetworkUtil.isAvailable()) {
                        ToastUtil.showToast(getString(R.string.language_code_2680));
                        return;
                    }
                    livePlayClick(false, true);
                }
        );

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        parseIntent();
        findDeviceAndCameraById();
        // findDeviceAndCameraById must leave mDeviceInfo non-null before this line.
        outOfTrafficView = new OutOfTrafficView(this,mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    private void setPlayMenuUI() {
        // This is queued after the height post above on the same view, so usableScreenHeight is
        // already set when it runs.
        binding.titleInclude.post(() -> {
            Log.i("GunBackNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            // On small screens the controller is pinned 166 dp above the bottom. Otherwise it is
            // placed from the top so it overlaps the last 48 dp of the player stack, or 53 dp when
            // the nav bar is visible.
            if (isSmallScreen()) {
                Log.i("GunBackNewFourActivity", "页面需要滑动");
                RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                binding.linVideoController.setLayoutParams(dataLayoutParams);
            } else {
                Log.i("GunBackNewFourActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                dataLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int navHeight;
                if (navBarVisible) {
                    navHeight = 48 + 5;
                } else {
                    navHeight = 48;
                }
                dataLayoutParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, navHeight), 0, 0);
                binding.linVideoController.setLayoutParams(dataLayoutParams);
            }
            // The scroll container takes over touches only on small screens.
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        });
    }

    private void livePlayClick(boolean isInit, boolean isShowPlayBtn) {
        // When 4G data has run out, the traffic view is shown and play is not attempted at all.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // With no network a toast is shown, but the connect attempt still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {//0 无网络
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        setLiveStatus(false);
        binding.setShowLinOffLine(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean ischannelCon = mCamera.TK_isChannelConnected(0);
        boolean ischannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean ischannelCon3 = mCamera.TK_isChannelConnected(2);
        // When the play button is not shown, the living countdown is restarted rather than
        // stacked, and the play button layer is hidden.
        if (isShowPlayBtn) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        Log.e("GunBackNewFourActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + ischannelCon + " ,isChannelCon2 = " + ischannelCon2 + ", isInit = " + isInit);
        // Live play resumes only when the session and all three channels (0, 1 and 2) are up and
        // no disconnect was flagged. Any one missing sends control to the reconnect path.
        if (isSessionCon && ischannelCon && ischannelCon2 && ischannelCon3 && !ComponentManager.disconnect) {
            Log.i("GunBackNewFourActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On first start the steps are spaced out: message 517 and getP2pData run at
                    // 1000 ms, then startShow runs at 2000 ms. Later calls show the video at once.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);
                    mLocalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startShow(true);
                        }
                    }, 2000);
                }else {
                    startShow(true);
                }
            } else {
                // Outside live mode, only playback state 2 resends command 20. Other states do
                // nothing here.
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                }
            }
        } else {
            // Clearing the flag here means a flagged disconnect forces exactly one reconnect.
            ComponentManager.disconnect = false;
            initLivingState();
            // An open session with broken channels is torn down first, and the reconnect runs 3000
            // ms later. If mP2PHandler is null, no reconnect happens.
            if (isSessionCon) {
                mCamera.TK_stopShow();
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
            // Local monitor connects with the "user" account. Remote connects use "admin", adding
            // authKey when one is set.
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                // 信令连接
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // 拉流
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    int status;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events arriving while another activity is on top are dropped.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Without an authKey, MQTT device status is ignored, so only devices that set one above
        // react to sleep and wake here.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            Log.i("GunBackNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            status = event.getDevice_status();
            Log.i("GunBackNewFourActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            // Status 1 restarts play unless video is already live or loading is shown. Status 0
            // means sleep, but only after a timeout. Any other value is treated as offline.
            if (status == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    // The play button is shown again only when the page is not in the sleep state.
                    livePlayClick(false, !binding.getIsSleep());
                }
            } else if (status == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
            }
        }
    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        // All three monitors are detached before the camera is disconnected.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    /**
     * offIine
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }

    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                // A value that is not a number is caught, and the offline time text is left as it
                // was.
                String offlineTimeStr = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + offlineTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    /**
     * 当前设备休眠中
     */
    private void setSleep() {
        // Sleep handling is skipped while in playback state.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
    }

}
