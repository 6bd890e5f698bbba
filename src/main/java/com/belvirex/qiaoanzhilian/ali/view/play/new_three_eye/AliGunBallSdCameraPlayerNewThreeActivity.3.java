package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;

import java.io.File;
import java.util.Calendar;

/**
 * Player screen for a device with a main view and two gun views (aliLiveTextureview plus the
 * gun1/gun2 texture views), with live view and SD card playback. It receives play-state,
 * local-play and preset-position callbacks.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {
    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    private PlayerEntity mEntity; //传递过来的参数
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private PlayerAdapterNew mAdapter;
    protected WeakReferenceHandler mLocalHandler;
    Runnable gunSnaoshortRunnable;
    private Activity mActivity;
    private LoadingDialog loadingDialog;
    private String mDate;
    public PlayLoadingView mPlayerLoadingView;
    public PrivacyHideView privacyHideView;
    public OutOfTrafficView outOfTrafficView;
    private long mSelectTimeValue;
    /**
     * Static, so every instance shares it. onCreate sets it to true before initPlayers runs, and
     * initLivePlayer reads it there.
     */
    public static boolean isShowSdPlayback = false;
    protected StatusManager mStatusManager;
    /**
     * Music-stream volume saved in local mode before the stream is muted. soundVolumeClick and
     * openSound set the stream back to it. It stays 0 if it was never saved, for example when not
     * in local mode or when audioManager is null.
     */
    private int currentVolume;
    /**
     * 静音控制
     */
    public AudioManager audioManager;
    /**
     * 内置摄像头显示的类型
     */
    public int isShowFullScreen = 0;


    /**
     * 点击全屏播放的时候，判断是否横竖屏切换
     */
    public boolean clickCancelFullScreen = false;
    /**
     * 双目跟切换类型的状态机
     */
    private boolean showCameraIsGun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
        Log.e(TAG, "onCreate");
        isShowSdPlayback = true;
        mActivity = this;
        // initData has to run first, because initPlayers uses mEntity and mAdapter, and initData
        // creates both.
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        // ADJUST_NOTHING keeps the layout from resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void initPlayers() {
        initLivePlayer();
        initVodPlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        guardCtrlDialog();
        syncPhoneTime();
        querySdCard(true);
        setGun2Time();
        initTime();
        getEventTypeList();
    }

    public void initData() {
        mEntity = new PlayerEntity(getIntent());
        mAdapter = new PlayerAdapterNew(1, mEntity.mLocalMode, true, true);
        mPlayerLoadingView = new PlayLoadingView(this, mEntity.mCamera);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);

        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        outOfTrafficView = new OutOfTrafficView(this, mEntity.mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle value = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(value, AliGunBallSdCameraPlayerNewThreeActivity.this, null);
            }
        });
        mStatusManager = new StatusManager();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(AliGunBallSdCameraPlayerNewThreeActivity.this);
        // 普通监控界面
        binding.returnBack.setOnClickListener(view -> returnBackClick());

        // 初始状态机
        mStatusManager = new StatusManager();

        binding.playBtnLayout.setOnClickListener(v -> {
            // Live play will not start without a network. A toast is shown instead.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            mAdapter.startLivePlay();
        });

        binding.setIsSelfDevice(mEntity.mDeviceInfo.selfDevice());
        binding.setIsLocal(mEntity.mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName()); //设置标题
        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName()); //设置标题
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        if (mEntity.mDeviceInfo.isLocalMode()) {
            // Local mode mutes STREAM_MUSIC after recording the current level in currentVolume, so
            // the level can be set back later.
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
        setShareAccountUI();
    }

    /**
     * 设置分享账户界面UI逻辑
     */
    private void setShareAccountUI() {
        // Talk and PTZ flags are set the same way for owned and shared devices. Only owned or
        // local-monitor devices get a settings icon chosen by getHasNew().
        if (mEntity.isLocalMonitor || mEntity.mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
            if (mEntity.mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
        }

        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            binding.txOffline.setVisibility(View.VISIBLE);
        } else {
            binding.txOffline.setVisibility(View.GONE);
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo));
    }

    /**
     * 直播播放器初始化
     */
    private void initLivePlayer() {
        Log.e(TAG, "mAdapter:" + mAdapter);
        // Both branches make the same call and differ only in the last flag. When this runs from
        // onCreate, isShowSdPlayback is already true, so the true branch is taken.
        if (!isShowSdPlayback) {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview, false);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview, true);
        }
    }

    /**
     * 云录播放初始化
     */
    private void initVodPlayer() {
        // VOD players are only built when not in local mode. In local mode, recorded video goes
        // through queryAndPlayVideoByTime instead.
        if (!mEntity.mLocalMode) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(), binding.cardPlayerTextureView, binding.cardGun1PlayerTextureView, binding.cardGun2PlayerTextureView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        // The landscape and portrait time rulers are separate views. The current time is copied
        // across so the playback position stays the same after rotation.
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.timeRuleViewLand.setLandscape(true);
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);

        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());

            showLandPortUI(true);
            // Returning to portrait resets the PTZ flag and the gun/ball state.
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean isLandscape, int rotation) {
        LogUtil.i(TAG, "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            exitFullScreen();
        } else {
            fullScreen(rotation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while the liveEnable binding flag is true.
        return binding.getLiveEnable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 2 is Configuration.ORIENTATION_LANDSCAPE. Back works in stages, and each stage
            // consumes the key: first leave landscape, then leave a non-default camera view
            // (isShowFullScreen > 0). Only after both does teardown and finish happen.
            if (getResources().getConfiguration().orientation == 2) {
                //横屏，切换为竖屏
                exitFullScreen();
                return true;
            }
            if (isShowFullScreen > 0) {
                returnBackUi();
                return true;
            }
            closeLightSwith();   //关闭手电筒
            restoreVolume();
            exitLivePlay();
            if (mEntity != null && mEntity.mDeviceInfo != null) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    // In local mode the cached device list is cleared on exit.
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode); //writeStoragePermissionCode=100
        // 100 is the request code aliLiveScreenshot passes when asking for storage permission.
        // This branch resumes the current playback and then tries the screenshot again. 101
        // resumes playback only. Neither branch checks grantResults.
        if (requestCode == 100) {
            // 1 is live play and 2 is SD card playback, as the comments in soundVolumeClick mark
            // them.
            int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
            PlayerAdapterNew mAdapter = this.mAdapter;
            if (currentPlayType == 1) {
                mAdapter.startLivePlay();
            } else if (mEntity.mDeviceInfo.isLocalMode()) {
                mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
            } else {
                mAdapter.stopLivePlay();
                queryAndPlayVideo(mSelectTimeValue);
            }
            aliLiveScreenshot();
        } else if (requestCode == 101) {
            int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
            PlayerAdapterNew mAdapter = this.mAdapter;
            if (currentPlayType == 1) {
                mAdapter.startLivePlay();
            } else {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                } else {
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(mSelectTimeValue);
                }
            }
        }
    }

    public void soundVolumeClick() {
        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
        } else {
            // The click is ignored whenever interruptOverClick() returns false.
            if (CommonUiHelper.interruptOverClick()) {
                int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
                PlayerAdapterNew mAdapter = this.mAdapter;
                // Nothing happens, and the sound flag is left as it is, unless the player for the
                // current play type is in STATE_READY.
                if (currentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //实时播放
                    if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                        // Each branch acts on the flag's value before the toggle: sound on means
                        // mute. updateVolumeUI then flips the flag.
                        if (binding.getIsOpenSound()) {
                            mAdapter.setLiveMute(true);
                        } else {
                            mAdapter.setLiveMute(false);
                        }
                        updateVolumeUI();
                    } else {
                        if (binding.getIsOpenSound()) {
                            mAdapter.setLiveMute(true);
                        } else {
                            // On a simplex-talk device with intercom active, turning sound on
                            // stops the intercom first.
                            if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                                mAdapter.interCommStop();
                            }
                            mAdapter.setLiveMute(false);
                        }
                        updateVolumeUI();
                    }
                } else if (currentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //sd录像回放
                    if (binding.getIsOpenSound()) {
                        mAdapter.setVodMute(true);
                    } else {
                        mAdapter.setVodMute(false);
                    }
                    updateVolumeUI();
                }
            }
        }
    }


    /**
     * 打开关闭声音
     */
    private void openSound(boolean isOpen) {
        // Unlike soundVolumeClick, this sets an explicit state instead of toggling. In remote mode
        // the flag only changes if the matching player is ready.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, isOpen ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(isOpen);
            }
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                mAdapter.setLiveMute(!isOpen);
                if (!isOpen && DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                    mAdapter.interCommStop();
                }
                binding.setIsOpenSound(isOpen);
            } else if (PlayerAdapterNew.mCurrentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                mAdapter.setVodMute(!isOpen);
                binding.setIsOpenSound(isOpen);
            }
        }
    }

    /**
     * Only flips the isOpenSound binding flag. The caller is responsible for changing the actual
     * audio first.
     */
    public void updateVolumeUI() {
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    public void aliLiveScreenshot() {
        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        // Screenshots are refused with a toast while playback is paused.
        if (!mEntity.isPlaybackPause) {
            aliLiveScreenshot(mActivity);
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }

    public void aliLiveScreenshot(final Activity activity) {
        // Needs a valid SD card and an accepted click. Local mode is skipped entirely, and at
        // least one of the live or VOD players must be ready.
        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
            if (!mEntity.mLocalMode && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() ||
                    mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
                String readExternalPermissionTip1 = getString(R.string.language_code_2411);
                String readExternalPermissionTip2 = getString(R.string.language_code_2416);
                String readExternalPermissionTip3 = getString(R.string.language_code_2411);
                // Request code 100 routes the permission result back to
                // onRequestPermissionsResult, which calls this method again.
                if (hasWriteExternalStoragePermission(readExternalPermissionTip1, readExternalPermissionTip2, readExternalPermissionTip3, 100)) {
                    // isShowFullScreen 0 snaps the main view and then schedules the gun snapshot
                    // 300 ms later. 1 snaps the main view only. Any other value schedules only the
                    // gun snapshot.
                    if (isShowFullScreen == 0) {
                        String snapshotPath = SnapshotHelper.getSnapshotPath();
                        File file = new File(snapshotPath);
                        if (mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // Post-processing is chosen in this order: 5-megapixel support, then
                            // 3-megapixel support, then the default handler. It only runs when
                            // snapshot returns LV_PLAYER_SUCCESS.
                            if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                            } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                            } else {
                                SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                            }
                        }
                        mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                    } else if (isShowFullScreen == 1) {
                        String snapshotPath = SnapshotHelper.getSnapshotPath();
                        File file = new File(snapshotPath);
                        if (mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                            } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                            } else {
                                SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                            }
                        }
                    } else {
                        mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                    }
                    PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                }
            }
        }
    }

    public void aliVideo() {

        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (!mEntity.isPlaybackPause) {
            // Play type 1 records live video and 2 records SD playback. Any other type does
            // nothing.
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                aliLiveVideo();
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                aliVodVideoRecord();
            }
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }

    boolean isSwitchingChannel;

    ChannelManager.IMobileMsgListener iMobileMsgListener;


    /**
     * 是否是PTZ机制
     */
    private boolean isFenestruleStatus;
}
