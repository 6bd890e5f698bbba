package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Live view for a three-lens gun-ball camera. It shows a main picture and two gun pictures, each
 * in both a live view and a card-playback view. It also handles the flow-card, preset and
 * PTZ-calibration screens.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    private Activity mActivity;
    private Intent newIntent;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public PrivacyHideView privacyHideView;
    public AudioManager audioManager;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    protected StatusManager mStatusManager;
    private PlayerEntity mEntity;
    private PlayerAdapterNew mAdapter;
    private Boolean isTalkSimplex;
    private int currentVolume;
    private int playerHeight;
    private int presetHeight;

    public static boolean isShowSdPlayback = false;
    List<NewDeviceInfo> switchNewDeviceInfo;
    private int itemCount;
    private PtzCalibrateHelper mPtzCalibrateHelper;

    boolean isSwitchingChannel;
    public int isShowFullScreen = 0;
    private boolean showCameraIsGun;

    public boolean clickCancelFullScreen;

    ChannelManager.IMobileMsgListener iMobileMsgListener;

    private boolean isFenestruleStatus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initPlayers: initLivePlayer uses mAdapter and outOfTrafficView,
        // and both are created in initData.
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        binding = (ActivityGunBallCameraPlayerAliNewThreeBinding) DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new_three);
        LogUtil.e(TAG, "onCreate");
        mActivity = this;
        initData();
        showPlayerDefaultBg();
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The helper is tied to this activity's lifecycle, so it gets the same start, stop and
        // destroy callbacks.
        getLifecycle().addObserver(mPtzCalibrateHelper);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only kept in newIntent. getIntent() still returns the launch intent, so mEntity keeps
        // the device it was built from.
        this.newIntent = intent;
    }

    public void initData() {
        mEntity = new PlayerEntity(getIntent());
        mAdapter = new PlayerAdapterNew(1, mEntity.mLocalMode, true, true);

        mPlayerLoadingView = new PlayLoadingView(this, mEntity.mCamera);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);

        //播放器上方隐私保护控件
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        /**
         * 4g设备流量耗尽显示
         */
        outOfTrafficView = new OutOfTrafficView(this, mEntity.mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        //购买流量卡
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewThreeActivity.this, null);
            }
        });

        mStatusManager = new StatusManager();
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v ->  returnBackClick() );

        // The player is 16:9. For example, a 1080 px wide screen gives 1080 × 0.5625 = 607.5,
        // which is cut to 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Posted so it runs after layout. Before that, titleInclude.getHeight() is still 0.
        binding.titleInclude.post(() -> {
            if (BarUtils.isNavBarVisible(this)) {
                // Preset area = screen height − player − title bar − status bar − navigation bar
                // (subtracted only when shown). For example, 2340 − 607 − 150 − 80 − 130 = 1373.
                presetHeight = ScreenUtils.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = ScreenUtils.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });


        setTitleDrawable(true);

        mStatusManager = new StatusManager();

        binding.playBtnLayout.setOnClickListener((v) -> {
            // Live play only starts when a network is available. Otherwise only a toast is shown.
            if (NetworkUtil.isAvailable()){
                mAdapter.startLivePlay();
            }else{
                ToastUtil.showToast(getString(R.string.language_code_2680));
            }
        });

        binding.setIsSelfDevice(mEntity.mDeviceInfo.selfDevice());
        binding.setIsLocal(mEntity.mDeviceInfo.isLocalMode());
        isTalkSimplex = DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo);

        updateInterComUI();

        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());

        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mEntity.mPreviewDefinition);


        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo));

        // Static, so it outlives this activity. It is cleared here and again in onResume so a new
        // screen never opens in SD-playback mode.
        isShowSdPlayback = false;

        if (mEntity.mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // currentVolume keeps the music level from before muting, for restoring later.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // In local mode the music stream is muted when the screen opens.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }

        if (switchNewDeviceInfo == null) {
            switchNewDeviceInfo = new ArrayList<>();
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            // Only three-lens devices whose solution is "ALILV" (case ignored) can be switched to.
            // A null solution is skipped before equalsIgnoreCase is called.
            if (MainPageHelper.getDeviceListData().get(i).getSolution() != null && DeviceConfig.ThreeCamera(MainPageHelper.getDeviceListData().get(i)) && MainPageHelper.getDeviceListData().get(i).getSolution().equalsIgnoreCase("ALILV")) {
                switchNewDeviceInfo.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        if (switchNewDeviceInfo != null) {
            for(int i = 0; i < switchNewDeviceInfo.size(); i++){
                // itemCount becomes the last index whose UID this device's UID ends with. It stays
                // 0 when nothing matches.
                if(mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())){
                    itemCount = i;
                }
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));

        setShareAccountUI();

        //弹窗
        new PlayDialogHelper(mEntity.mDeviceInfo,this).PopUpFrame(mEntity.isBindDevice);
    }

    private void setTitleDrawable(boolean collapse) {
        Drawable drawable;
        if (!collapse) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setShareAccountUI() {
        // A shared device that is not being monitored locally hides presets and cruise. Messages
        // and cloud playback are hidden only when that permission is missing.
        if (!mEntity.isLocalMonitor && !mEntity.mDeviceInfo.selfDevice()) {
            //分享显示消息   自己设备可看云存储
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
                if (!mEntity.mDeviceInfo.hasAlarmPushMsgPermission()) {
                    binding.linMessage.setVisibility(View.GONE);
                }

                if (!mEntity.mDeviceInfo.hasCloudStoragePermission()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                }
                binding.linPreset.setVisibility(View.GONE);
                binding.linCruiseSet.setVisibility(View.GONE);

            } else {
                //自己设备可以开启预置位
                binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
                binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
                if (!DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo)) {
                    binding.linPreset.setVisibility(View.GONE);
                } else {
                    binding.linPreset.setVisibility(View.VISIBLE);
                }

                if(!DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo)){
                    binding.linCruiseSet.setVisibility(View.GONE);
                }else{
                    binding.linCruiseSet.setVisibility(View.VISIBLE);
                }

                // In local monitoring, messages and cloud playback are always hidden. The title
                // loses its arrow and cannot be tapped.
                if (mEntity.isLocalMonitor) {
                    binding.linMessage.setVisibility(View.GONE);
                    binding.linCloudPlayback.setVisibility(View.GONE);

                    binding.tvTitle.setCompoundDrawables(null, null, null, null);
                    binding.tvTitle.setEnabled(false);
                }
                if(mEntity.mDeviceInfo.getHasNew()){
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                }else{
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }

            }

            if (!mEntity.mDeviceInfo.isDeviceOnline()) {
                binding.txOffline.setVisibility(View.VISIBLE);
            } else {
                binding.txOffline.setVisibility(View.GONE);
            }
            if(PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())){
                binding.txPackageName.setVisibility(View.VISIBLE);
            }else{
                binding.txPackageName.setVisibility(View.GONE);
            }

            // linCardPlayback is not changed in this method, so its current state counts here. The
            // menu row becomes INVISIBLE, not GONE, so it keeps its space.
            if (binding.linMessage.getVisibility() == View.GONE
                    && binding.linCloudPlayback.getVisibility() == View.GONE
                    && binding.linCardPlayback.getVisibility() == View.GONE
                    && binding.linPreset.getVisibility() == View.GONE
                    && binding.linCruiseSet.getVisibility() == View.GONE) {
                binding.linLiveMenu.setVisibility(View.INVISIBLE);
            } else {
                binding.linLiveMenu.setVisibility(View.VISIBLE);
            }
    }

    public void initPlayers() {
        /* 播放器初始化 */
        initLivePlayer();
        /* 播放卡片 */
        initVodPlayer();
        //UI初始化
        initView();

        //注册通道消息监听
        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        guardCtrlDialog();


        //查询流量卡套餐
        queryFlowPkg();

        syncPhoneTime();

        querySdCard(true);

        getPresetposition();

        setGun2Time();

    }

    private void initLivePlayer() {
        LogUtil.e(TAG,  "mAdapter:" + mAdapter);
        // The last argument tells the adapter whether SD playback is showing.
        if (!isShowSdPlayback) {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview,false);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview,true);
        }
        initInterComV2();

        // Live play starts only when the 4G data allowance is not used up. Otherwise the
        // out-of-traffic overlay covers the player.
        if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            mAdapter.startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }



    private void initVodPlayer() {
        // Card playback is only set up for non-local entities.
        if (!mEntity.mLocalMode) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(), binding.cardPlayerTextureView,binding.cardGun1PlayerTextureView,binding.cardGun2PlayerTextureView);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mEntity.mDeviceInfo != null) {

            // Same traffic check as initLivePlayer, so returning to the screen restarts live play
            // only when data remains.
            if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                mAdapter.startLivePlay();

            } else {
                // 4G设备流量耗尽
                outOfTrafficView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");

        // An offline device gets its player background reset every time the screen resumes.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        isShowSdPlayback = false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reset on every orientation change.
        clickCancelFullScreen = false;
        Configuration cfg = getResources().getConfiguration();
        LogUtil.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // In landscape the monitor fills the whole display height.
            binding.liveMonitorLayout.getLayoutParams().height = point.y;

        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            // Portrait restores the small-window state and clears the gun-camera flag.
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }

    }

    @Override
    protected void screenChange(boolean full, int shiqu) {
        LogUtil.i(TAG, "横竖屏变化：" + full);
        // full is true while in full screen, so the same call switches between the two states.
        if (full){
            exitFullScreen();
        } else {
            fullScreen(shiqu);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is only allowed while the live view is enabled.
        return binding.getLiveEnable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回键处理
        LogUtil.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves landscape, then leaves in-page full-screen playback. Only a third
            // press closes the screen.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            }
            if (isShowFullScreen > 0) { // 全屏播放中
               returnBackUi();
                return true;
            }
            // Order on leaving: light off, volume restored, live play stopped, then finish.
            closeLightSwith();
            restoreVolume();
            exitLivePlay();
            if (mEntity != null && mEntity.mDeviceInfo != null) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    // In local mode the shared device list is emptied when the screen closes.
                    MainPageHelper.getDeviceListData().clear();
                }

            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            // Every handled request code restarts live play. Some codes then continue the action
            // that asked for the permission.
            case 65538:
                mAdapter.startLivePlay();
                break;
            case 100:
                mAdapter.startLivePlay();
                // After restarting, the screenshot is taken again.
                aliLiveScreenshot();
                break;

            case 101:
                mAdapter.startLivePlay();
                break;

            case 102:
                mAdapter.startLivePlay();
                // After restarting, the preset screen is opened again.
                presetClick(null);
                break;
            default:
                break;
        }
    }


}
