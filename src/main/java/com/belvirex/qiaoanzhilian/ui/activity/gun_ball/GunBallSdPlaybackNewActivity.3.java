package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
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
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen for a device with two video streams on P2P channels 0 and 1. It also reacts to
 * MQTT power and status events and to flow card queries.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener ,QueryFlowPkgView, QueryAliCardInfoView {

    private LoadingDialog loadingDialog;
    private P2PCommander mP2PCommander;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected WeakReferenceHandler mLocalHandler;
    private boolean lowerPowerDialog;
    int status;
    private OutOfTrafficView outOfTrafficView;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private String mDevUID;
    private int playerHeight;
    private long addTime;
    public long gun2time;
    private boolean isTomeout;
    private int retryCount;
    int times;


    private boolean isLocalMonitor;
    private String mDate;
    private int mSystemUiVisibilityPortrait;

    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private String authKey;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        // 初始化进度条时间
        initTime();
        getEventTypeList();

        initTimeRuleUtil();
        getEventList();
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera the screen closes, and the return keeps the code below from using a
        // null mCamera.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        // 回声消除（在connect前调用）
        mCamera.TK_startAcousticEchoCanceler();
        // 开启P2P前，清除命令缓存
        mCamera.TK_removeAllCmd();
        //开启P2P前，将所有回调函数注册上
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft();
        // 开启P2P前，将所有回调函数注册上
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int i, byte[] frame) {
                if (mP2PHandler == null) {
                    return;
                }
                if (i == 1) {
                    // Each field is 4 bytes copied into the low end of a zeroed 8-byte buffer, so
                    // the little-endian getLong reads it as an unsigned 32-bit value. For example,
                    // FF FF FF FF gives 4294967295, not -1. frame must hold at least 16 bytes or
                    // arraycopy throws.
                    byte[] gunfps2 = new byte[8];
                    System.arraycopy(frame, 8, gunfps2, 0, 4);
                    byte[] gunfps1 = new byte[8];
                    System.arraycopy(frame, 12, gunfps1, 0, 4);
                    long temp2 = ByteBuffer.wrap(gunfps2).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long temp1 = ByteBuffer.wrap(gunfps1).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // The value at offset 8 wins, and the one at offset 12 is used only when the
                    // first is zero. gun2time is written on the frame callback thread.
                    if (temp2 != 0) {
                        gun2time = temp2;
                    } else {
                        gun2time = temp1;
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
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // && binds tighter than ||, so an A6K device gets an authKey even in local monitor
            // mode, while S6 needs !isLocalMonitor. substring(0, 8) throws unless the password has
            // at least 8 characters.
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double chargingStatus;
            // The charging status may come as any object. Only a Double is read, and anything else
            // counts as 0, meaning not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            } else {
                chargingStatus = 0;
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallBackNewActivity","capacity = "+capacity);
            if(!TextUtils.isEmpty(capacity)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity must parse as an int, or parseInt throws NumberFormatException.
                setPowerUI(chargingStatus,!TextUtils.isEmpty(capacity)?Integer.parseInt(capacity):100);
                if (MqttManager.getMqttService() != null) {
                    // This asks the device for fresh power data, which arrives in
                    // onResponse(DevicePowerResponseEvent).
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            }else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            times=0;
            queryFlowPkg();
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
                // The per-model value is chosen here, once per data load.
                addTime = 6;
            }else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        int resId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(resId);
        binding.ivCapacityLand.setBackgroundResource(resId);
        // A reading of 3 to 14 percent warns while not charging. Below 3 it warns only when no P2P
        // session is connected. lowerPowerDialog limits this to one dialog per activity instance.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_1746));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean mSessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !mSessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.language_code_2283));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(resId);
            binding.ivCapacityLand.setImageResource(resId);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent e) {
        if (e != null) {
            int status = e.getStatus();
            if (status == 0) {
                // Power reports from other devices are dropped.
                if (!e.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                LogUtil.i("GunBallBackNewActivity", "chargingStatus = " + e.getChargingStatus() + " capacity = " + e.getCapacity());
                setPowerUI(e.getChargingStatus(), e.getCapacity());
            }
        }
    }

    private void initView() {
        binding.tvNoVideoTime.setOnClickListener(view -> {
        });
        this.mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> finish());
        // 计算画面高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        // The camera layout holds both streams stacked, so it is twice one player's height.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        //初始化loading...
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();


        parseIntent();
        findDeviceAndCameraById();

        outOfTrafficView = new OutOfTrafficView(this,mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter=new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter=new QueryAliCardInfoPresenterImpl(this);

    }
    public void playBtnLayoutClick(View view) {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(false, true);
    }
    /**
     * initliving delays the live start on first entry. isloading chooses between the loading
     * widget and the living countdown.
     */
    private void livePlayClick(boolean initliving, boolean isloading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // A missing network only shows a toast, and the connection attempt still goes ahead.
        if(NetWorkUtil.getNetWorkInfo(this)==0){
            ToastUtil.showToast(getString(R.string.language_code_456));
        }

        setLiveStatus(false);
        gunIsLoadSuccess=false;
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if (isloading) {
            setupLoadingWidget();
        }else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon  + ",isChannelCon = " + isChannelCon+" ,isChannelCon2 = "+isChannelCon2+", isInit = " + initliving);
        // Live or playback resumes only when the session and both channels 0 and 1 are up and no
        // disconnect is pending. Otherwise the state is reset to LIVING and the connection is
        // rebuilt.
        if (isSessionCon && isChannelCon &&isChannelCon2&& !ComponentManager.disconnect) {
            LogUtil.i("GunBallBackNewActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (initliving) {
                    // The first step (message 517 plus getP2pData) runs at 1 s and startShow at 2
                    // s. This keeps that order on a fresh start.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);
                    mLocalHandler.postDelayed(() -> startShow(true), 2000);
                }else {
                    startShow(true);
                }
            } else {
                binding.setIsPlaybackState(true);
                // Only playback state 2 sends a command. In event-list mode it just marks the
                // stream as living and hides the loading view.
                if(mPlaybackState == 2){
                    if(!binding.getIsEventListMode()){
                        sendPlaybackCommand(20);
                        startEventTimePlay();
                    }else {
                        setLiveStatus(true);
                        removeLivingCountDown();
                        mPlayerLoadingView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ComponentManager.disconnect=false;
            initLivingState();
            if (isSessionCon) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                // Setting retryCount to 2 makes a later reconnect() go straight to setOffline
                // instead of retrying.
                retryCount = 2;
                if (mP2PHandler != null) {
                    // The torn-down session gets 3 seconds before connect() runs again. No
                    // reconnect is scheduled if mP2PHandler is null.
                    mP2PHandler.postDelayed(this::connect, 3 * 1000);
                }
            }else {
                connect();
            }
        }
    }
    private void connect() {
        LogUtil.d("GunBallBackNewActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            // Local monitor connects as "user" and never uses authKey. Remote connects as "admin",
            // passing authKey only when it is non-empty.
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // Both channels are started because livePlayClick checks channel 0 and channel 1 before
        // showing video.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent e) {
        if(!AppUtil.isTopActivity(this)){
            return;
        }
        if(TextUtils.isEmpty(authKey)){
            return;
        }
        if (e != null) {
            int status = e.getStatus();
            if (status == 0) {
                LogUtil.i("GunBallBackNewActivity", "fromId = " + e.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                if (!e.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                this.status = e.getDevice_status();
                LogUtil.i("GunBallBackNewActivity", "订阅回调：mqtt " + this.status + "   isTomeout:" + isTomeout);
            } else {
                return;
            }
            // Status 1 restarts play only if nothing is living and no loading view is showing.
            // Status 0 puts the device to sleep only after a timeout. Any other value is treated
            // as offline.
            switch (this.status) {
                case 1:
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false, !binding.getIsSleep());
                    }
                    break;
                case 0:
                    if(isTomeout){
                        setSleep();
                    }
                    break;
                default:
                    setOffline();
                    setOfflineUI();
                    break;
            }
        }
    }


    private void reconnect() {
        // This allows at most two retries, 500 ms apart, before giving up and going offline.
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }
    /**
     * The soft monitors are detached from the camera before disconnecting.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    private void setOfflineTime() {
        // A time that fails to parse leaves the label unchanged. An empty value shows the fallback
        // text.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178)+": " + time);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    private void setSleep() {
        // A device in playback state is never put to sleep by this path.
        if(binding.getIsPlaybackState()){
            return;
        }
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

    protected void showPlayerDefaultBg() {//动态显示默认背景图。
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        // Each stream gets its own thumbnail, and a missing bitmap falls back to the default
        // background.
        MyBitmapUtil.getItemBg(path, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBallBackNewActivity", "mPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBallBackNewActivity", "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }
}
