package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <h1>s3卡回放(电池机型)</h1>
 * <h1>低电量机型</h1>
 * */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    Runnable runnable;
    public boolean isLocalMonitor;
    public String mDevUID;
    public int mSelectedChannel;
    public Handler mP2PHandler;
    public long gun2time;
    protected PlayLoadingView mPlayerLoadingView;//全局动画
    protected UERefresher mUERefresher;
    protected StatusManager mStatusManager;//订阅管理
    protected WeakReferenceHandler mLocalHandler;

    private boolean lowerPowerDialog;
    private int declineLevel;
    private int jooanipcQuality ;
    private boolean hasDropAndRetry;
    private ActivityS3CardPlaybackBinding binding;
    private int playerHeight;//根据屏幕宽度按 16:9 计算出的高度

    private String mDate;//消息管理当月
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    private PlayerStatus.VideoType mVideoType;
    private boolean isFullScreen;
    private Calendar mCalendar;
    private int mPlaybackState;
    private long addTime;
    private String deviceTimeZone;
    private String gmtTimeZone;
    private String authKey;
    private int l2DeviceOnline;
    /*加载弹窗*/
    private LoadingDialog loadingDialog;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initData sets mDeviceInfo and mCamera. initHandler must run before
        // initCamera, because the IOTC listener takes mP2PHandler and livePlayClick posts to
        // mLocalHandler.
        super.onCreate(savedInstanceState);
        isRunSoft=P2pPlayHelper.isRunSoft();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_2405));
        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        getEventTypeList();
        initUIState();
        initEvent();
        initHandler();
        initCamera();
        initTime();
        initTimeRuleUtil();
        getEventList();
        cloudState();
        AccountManager.removeVideoTypePlayback(mDevUID);
    }



    private void initCamera() {
        // finish() only schedules closing, so the remaining onCreate steps still run after this
        // return.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();//开始声音回声消除
        mCamera.TK_removeAllCmd();//清除所有命令
        initAudioFormat();//初始化音频格式
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        // Only B1E devices get the frame-drop decode listener.
        if (DeviceConfig.isB1E(mDeviceInfo)) {
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {//帧信息，取出帧时间
            @Override
            public void frameDataInfo(int sid, byte[] data) {
                if (mP2PHandler != null) {
                    // Each 4-byte field is widened into an 8-byte little-endian buffer whose high
                    // half stays zero, so it reads as an unsigned 32-bit value. For example, bytes
                    // 10 00 00 00 give 16. data must hold at least 16 bytes.
                    byte[] byteLongs1 = new byte[8];
                    System.arraycopy(data, 8, byteLongs1, 0, 4);
                    byte[] byteLongs2 = new byte[8];
                    System.arraycopy(data, 12, byteLongs2, 0, 4);
                    long l = ByteBuffer.wrap(byteLongs1).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long i = ByteBuffer.wrap(byteLongs2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // The field at offset 8 wins; the one at offset 12 is used only when it is
                    // zero.
                    if (l != 0) {
                        S3CardPlaybackActivity.this.gun2time = l;
                    } else {
                        S3CardPlaybackActivity.this.gun2time = i;
                    }


                }

            }
        });


        livePlayClick(true, true);
    }


    /**
     * 初始化交互能使用基础信息
     **/
    private void initUIState() {
        if (mDeviceInfo != null) {
            // 设备是否支持暂停
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }
            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                // With more than one speed the multiple-speed selector is shown; otherwise the
                // single fast-play toggle is shown.
                if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.fastPlayImgLand.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.fastPlayImgLand.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                // INVISIBLE keeps the selector's space in the layout, unlike the GONE fast-play
                // views.
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.fastPlayImgLand.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }

        }
    }

    private void initData() {
        parseIntent();
        findDeviceAndCameraById();
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            if (!isLocalMonitor && MainPageHelper.isTutkLowPower(mDeviceInfo)) {
                // The password must be at least 8 characters. authKey picks the four-argument
                // connect and gates the MQTT status callback.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            double chargingStatus;
            // Any non-Double value counts as 0, which is treated as not charging; 1 means charging
            // in setPowerUI.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0;
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacityNumber;
            if (!TextUtils.isEmpty(capacity)) {
                // A non-numeric capacity throws NumberFormatException. An empty one defaults to
                // 100, so no low-power dialog appears.
                capacityNumber = Integer.parseInt(capacity);
            } else {
                capacityNumber = 100;
            }
            // The battery UI is shown only when both capacity and authKey are present, or for A7B
            // battery models.
            if (!TextUtils.isEmpty(capacity)&&!TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityNumber);
            } else if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityNumber);

            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    Glide.with(S3CardPlaybackActivity.this).load(path).into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });
        }

        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
            addTime = 6;
        } else {
            addTime = 3 * 30;
        }
        if (MqttManager.getMqttService() != null) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }

        // Only quality 2 enables hasDropAndRetry and reads decline-level, which defaults to 100.
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        if(jooanipcQuality==2){
            hasDropAndRetry =true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    private void setPowerUI(double chargingStatus, int capacityNumber) {
        int powerIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            powerIcon = MainPageHelper.getA7BPowerTopIcon(capacityNumber);
        } else {
            powerIcon = MainPageHelper.getPowerTopIcon(capacityNumber);
        }
        binding.ivCapacity.setBackgroundResource(powerIcon);
        binding.ivCapacityLand.setBackgroundResource(powerIcon);
        // Capacity 3 to 14 shows the first warning. Below 3 a different warning appears, and only
        // while no session is connected. Charging suppresses both, and lowerPowerDialog limits
        // this activity to one dialog.
        if (capacityNumber >= 3 && capacityNumber < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            if (capacityNumber < 3 && !lowerPowerDialog && chargingStatus != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerIcon);
            binding.ivCapacityLand.setImageResource(powerIcon);
        }

        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacityNumber + "%");
            binding.tvCapacityLand.setText(capacityNumber + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null) {
            // Events with a non-zero status or from another device are ignored.
            if (event.getStatus() != 0) return;
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            LogUtil.i("S3CardPlaybackActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    private boolean getDeviceOnline() {
        // Online is encoded as 0.
        return l2DeviceOnline == 0;
    }

    private void initWindow() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON//屏幕长亮
                    |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON//点亮屏幕
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        binding.tvNoVideoTime.setOnClickListener(click -> {
        });
        binding.returnBack.setOnClickListener(click -> {
            finish();
        });
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(view -> {
        });

        binding.timeRuleViewPort.setScaling(true);
        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
            } else {
                livePlayClick(false, true);
            }
        });
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .build();
        // 0.5625 is 9/16. A 1080-pixel-wide screen gives 607 after the cast truncates 607.5.
        playerHeight = (int) (0.5625f * QMUIDisplayHelper.getScreenWidth(S3CardPlaybackActivity.this));

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        setScalePanelListener();
    }

    private void setFullScreen() {
        // 270 requests landscape and 90 reverse landscape. Any other degree leaves orientation
        // unchanged but still enters full screen.
        setFullScreen(270);
    }

    private void setFullScreen(int degree) {
        isFullScreen = true;
        if (degree == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degree == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Zoom is reset to 1.0 on entering full screen.
        binding.softMonitor.setElectronicZoom(1.0f);
        setFullScreen(S3CardPlaybackActivity.this);
        binding.setShowMediaController(true);
    }


    @Override
    protected void screenChange(boolean screen, int orientation) {
        LogUtil.i("S3CardPlaybackActivity", "横竖屏变化：" + screen);
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (screen) {
                // Leaving full screen reuses the close button's click handler instead of
                // duplicating its code.
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Orientation changes are allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            // The device's own time zone is preferred; the phone's is the fallback. An exception
            // leaves mCalendar null.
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


    /**
     * 直播点击加载动画
     *
     * @param isInit
     * @param state
     */
    private void livePlayClick(boolean isInit, boolean state) {
        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i("S3CardPlaybackActivity", "isSessionConnected = " + isSessionConnected + " isChannelConnected = " + isChannelConnected);
        // state true shows the loading widget. false restarts the live countdown and hides the
        // play button.
        if (state) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        // A reconnect happens when the session or channel is down, the disconnect flag is set, or
        // the privacy cover is on. The flag is cleared so it forces one reconnect only.
        if (!isSessionConnected || !isChannelConnected || ComponentManager.disconnect || isOpenHidePrivacy()) {
            ComponentManager.disconnect = false;
            initLivingState();
            // An open session is stopped and disconnected first, and connect runs 3000 ms later.
            // With no session, connect runs at once.
            if (isSessionConnected) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }

        } else {
            LogUtil.i("S3CardPlaybackActivity", "mVideoType = " + mVideoType + ",isInit = " + isInit);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On first load, message 517 is sent at 1 s and the stream starts at 2 s, so
                    // 517 is always handled before startShow.
                    mLocalHandler.postDelayed(()->{
                                mLocalHandler.sendEmptyMessage(517);
                            },
                            1000);
                    mLocalHandler.postDelayed(this::startShow, 2000);
                } else {
                    startShow();
                }

            } else {
                LogUtil.e("S3CardPlaybackActivity", "mPlaybackState=" + mPlaybackState);
                binding.setIsPlaybackState(true);
                // This return also skips rescheduling the play-stop timer below.
                if (binding.getIsEventListMode()) {
                    return;
                }
                // Only playback state 2 sends command 20 and clears the loading view.
                if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                    mPlayerLoadingView.setVisibility(View.GONE);
                    removeLivingCountDown();
                }

            }
        }
    // removeCallbacks before postDelayed keeps a single pending stop. 15*60*1000 is 900000 ms, or
    // 15 minutes, counted from the latest play click.
    if(DeviceConfig.supportPlayStop(mDeviceInfo)){
        if(mLocalHandler!=null){
            mLocalHandler.removeCallbacks(runnable);
            mLocalHandler.postDelayed(runnable,15*60*1000);
        }
    }
    }

    private boolean isOpenHidePrivacy() {
        // getPtzCoverState must be non-null; "1" counts as the privacy cover being on.
        return mDeviceInfo.getPtzCoverState().equals("1");
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * 连接设备
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local monitoring connects as "user". Remote connections use "admin" and add authKey only
        // when it was derived in initData.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // TK_start is called after the connect call.
        mCamera.TK_start(0);
    }

    /***
     * 播放视频
     */
    private void startShow() {
        // isRunSoft is read once in onCreate and decides the decode mode for every start.
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    /*订阅回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Status events count only while this activity is on top and authKey is set.
        if (!isTopActivity(S3CardPlaybackActivity.this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null) {
            if (event.getStatus() != 0) return;
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            int deviceStatus = event.getDevice_status();
            LogUtil.i("S3CardPlaybackActivity", "订阅回调：mqtt " + deviceStatus);
            if (deviceStatus == 1) {
                // Playback restarts only when not already living and no loading view is showing,
                // so repeated status-1 events do not restart twice.
                if (!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                }
            } else if (deviceStatus == 0) {
                // A sleep report is ignored during playback, so an active playback is never torn
                // down here.
                if (binding.getIsPlaybackState()) return;
                mCamera.TK_disconnect();
                mPlayerLoadingView.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.GONE);
                setLiveStatus(false);
                removeLivingCountDown();
                initRecord(false);
                binding.setIsSleep(true);
                binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
                binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
                binding.wakeProgressBar.setVisibility(View.GONE);
            } else {
                // 设备离线
                setOffline();
                setOfflineUI();
            }
        }

    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        initRecord(false);
        // The view is detached before the camera disconnects.
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

}
