package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.IOTCAPIs;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener , QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    
    private int aiVolume;
    private int aoVolume;
    private String mDevUID;
    private String authKey;
    
    private boolean isLocalMonitor;
    private StatusManager mStatusManager;
    private int fourAvChannel ;
    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private PlayLoadingView mPlayerLoadingView;
    private boolean navBarVisible;
    private OutOfTrafficView outOfTrafficView;
    private Boolean isTalkSimplex;
    private SteerWheelPop steerWheelPop;
    private boolean isTomeout;
    Runnable tryConnectRunnable;
    boolean isSpeakC9E;

    /**
     * 是否显示按钮的引导
     */
    private void isShowGuide() {
        // The flag is cleared before the guide shows, so it appears only on the first visit. Later
        // visits go straight to getZoomThree().
        boolean showGuide = SharedPrefsManager.getBoolean("showFourGuide", true);
        if (showGuide) {
            SharedPrefsManager.putBoolean("showFourGuide",false);
            if (isSmallScreen()) {
                // 是小屏手机
                binding.guideLayout1.setVisibility(View.VISIBLE);
            } else {
                showGuideLayout2();
            }
        }else{
            getZoomThree();
        }
    }

    /**
     * 播放触发按钮点击
     */
    public void playBtnLayoutClick(View view) {

        // Without a network only a toast is shown; playback is not touched.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_2680));
            return;
        }

        // Running events and the current stream stop before the reconnect with loading shown.
        stopAllEvent();
        stopShow();
        livePlayClick( true);
    }

    
    private int presetHeight;
    private int playerHeight;
    private int usableScreenHeight;//可用屏幕高度

    /**
     * 初始化播放布局
     */
    private void initPlayView() {
        // Player height is 16:9 of screen width, e.g. 1080 px wide gives 1080 * 0.5625 = 607.5,
        // truncated to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Posted so bottomFunctionLayout has been measured before its height is read.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight() + "model:" + EventReportUtils.getModel());

            if (navBarVisible) {
                // 有虚拟按键
                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                LogUtil.e("GunBallNewFourActivity","EventReportUtils.getModel():"+EventReportUtils.getModel());
                // These models lose a fixed 65 px when no nav bar is visible.
                if(EventReportUtils.getModel().equals("V1924A") || EventReportUtils.getModel().equals("16th")){
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                }else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            // 预置点页面可使用的屏幕高度
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });

        setPlayMenuUI();
        // Containers hold three stacked players (linLiveContent plus the double-height
        // linLiveContent2), so they are 3 * playerHeight. These run before the posted block below.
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
            // A maxScroll of zero or less means the buttons fit without scrolling, so the bottom
            // guide is skipped.
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll);
            if (maxScroll <= 0) {
                getZoomThree();
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                // While the guide is shown the bar is 68 dp high with 14 dp side margins;
                // dismissing sets 88 dp and zero margins.
                layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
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
        if(DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // 命令获取变焦
            mP2PCommander.getZoomThree();
            // 引导显示显示
            if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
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
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollX = binding.horizontalScrollView.getScrollX();
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            if (maxScroll > 0) {
                // The float cast avoids integer division truncating to 0. E.g. scrollX 100,
                // maxScroll 400, track 200 minus indicator 50 gives 0.25 * 150 = 37.
                int indicatorPosition = (int) (((float) scrollX / maxScroll) * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                binding.indicator.setX(indicatorPosition);
            } else {
                // With nothing to scroll the indicator sits at the right end; the posted check
                // below hides the indicator row in that case.
                binding.indicator.setX((binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            }
        });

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
        if (FourPictureHelper.isShowPtz(mDeviceInfo)) {
            // In four-picture mode the PTZ control appears only for channel 0; single view shows
            // it whenever the device supports PTZ.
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
                // Ignored when not live. Continuous adjustment is stopped before the PTZ command
                // goes to channel 0.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("GunBallNewFourActivity","upTurn");
                stopAddOrSubtract();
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
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + vertical);
        if (vertical) {
            //竖屏
            cancelFullScreenPre();
        } else {
            setFullScreen(rotation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is blocked while isSpeakC9E is set; otherwise it follows liveEnable.
        if(isSpeakC9E) {
            return false;
        }
        return binding.getLiveEnable();
    }

    /**
     * 按钮选择
     */
    private void initNewOption(){

        binding.ivMore.setOnClickListener(v -> binding.setMoreEnable(!binding.getMoreEnable()));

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
                // setVolume always sends both values, keeping the other slider's last stored
                // level. When not live the new value is neither sent nor stored.
                if(mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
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
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        // An index outside mCameraList throws here. A null or offline bean returns after the
        // full-screen flag is already set.
        FourCameraBean bean = mCameraList.get(index);
        if(bean==null||bean.isOffline){
            return;
        }
        stopAllEvent();
        fourAvChannel = bean.avChannel;
        fourAdapter.disconnectByUid(bean.p2PCamera.getUID());
        bean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // With no handler this returns after the grid connection is already dropped and the
        // listener registered.
        if (mP2PHandler == null) {
            return;
        }
        // The 500 ms delay comes after the grid releases this UID, before the view switches to it.
        // mCamera and mDevUID change only inside this callback.
        mP2PHandler.postDelayed(() -> {
            binding.fourRecycler.setVisibility(View.GONE);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            mCamera = bean.p2PCamera;
            mDevUID = bean.p2PCamera.getUID();
            mCamera.commandGetQVGAWithChannel(0);
            mCamera.commandGetAudioOutFormatWithChannel(0);

            mCamera.TK_startAcousticEchoCanceler();
            NewDeviceInfo deviceInfoById = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            isTalkSimplex = DeviceConfig.isTalkSimplex(deviceInfoById);
            // Side channels 1 and 2 also need main channel 0 started, so it is started before the
            // selected channel.
            if(bean.avChannel == 1 || bean.avChannel == 2){
                mCamera.TK_startShow(0, true, isRunSoft, false); // 播放主通道
            }
            mCamera.TK_startShow(bean.avChannel, true, isRunSoft, false); // 播放当前选择的通道

            binding.softMonitor.TK_attachCamera(mCamera, bean.avChannel);
            binding.linLiveContent2.setVisibility(View.GONE);
            binding.tvTitle1.setText(bean.p2PCamera.getName());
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
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // No network only shows a toast; the reconnect still goes ahead.
        if(NetWorkUtil.getNetWorkInfo(this) == 0){
            ToastUtil.showToast(getString(R.string.language_code_456));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);

        // The 30 s session timeout is set globally through IOTCAPIs before any connect or reuse
        // below.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);

        boolean connected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(0);
        boolean channelConnected2 = mCamera.TK_isChannelConnected(1);
        boolean channelConnected3 = mCamera.TK_isChannelConnected(2);


        //显示loading
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewFourActivity", "isSessionCon = " + connected + ",isChannelCon = " + channelConnected + " ,isChannelCon2 = " + channelConnected2);

        // Reuse the session only when it and all three channels started in connect() are up and no
        // global disconnect is pending; any other mix is torn down and reconnected.
        if (connected && channelConnected && channelConnected2 && channelConnected3 && !ComponentManager.disconnect) {
            //已连接时直接播放
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 300);
                // Posted 10 s after startShow; removeTryConnect() cancels it.
                mP2PHandler.postDelayed(tryConnectRunnable,10*1000);
            }
        } else {
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            // Reset retries for the new connection attempt.
            retryCount = 2;
            // If a session was up, the reconnect waits 1000 ms after TK_disconnect; with no
            // session it reconnects at once.
            if(connected){
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect,1000);
                }
            }else{
                connect();
            }
        }
    }

    private void connect(){
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            // Remote sessions pass authKey only when it is non-empty; local monitoring uses the
            // "user" account without it.
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // Channels 0, 1 and 2 are the same three whose connection livePlayClick checks before
        // reusing a session.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
    }

    private int retryCount;
    private void removeTryConnect(){
        if(mP2PHandler!=null && tryConnectRunnable!=null){
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    Map<String, Boolean> mMap;
    int status;
    /**
     * 设备状态订阅变化回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events are ignored unless this activity is on top and an authKey exists.
        if (!AppUtil.isTopActivity(this)) return;
        //authKey为空时不处理状态回调
        if (TextUtils.isEmpty(authKey)) return;
        //设备状态回调
        if(event != null &&event.getStatus()==0){
            LogUtil.i("GunBallNewFourActivity","fromId = "+event.getFrom_id()+" deviceId = "+mDeviceInfo.getDeviceid());
            // Online state is stored for every sender before the filter below, so mMap also tracks
            // other devices. mMap must be non-null here.
            mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
            if(!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            LogUtil.i("GunBallNewFourActivity","订阅回调："+"mqtt "+status+"   isTomeout:"+isTomeout);
            // Status 1 reconnects only if not live and no loading view is showing. Loading is
            // shown unless the sleep layout is active.
            if (status == 1) {
                if(!mStatusManager.getLivingStatus()) {
                    if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(!binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                // Status 0 switches to sleep only after isTomeout is set. Any value other than 0
                // or 1 means offline.
                if (isTomeout){
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

}
