package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.constant.EventReportUtils;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView,
        View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView,
        AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private Activity mActivity;

    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    private PlayerGunBallUserInterface mInterface;
    /**
     * This static field is shared by all instances. It selects whether showLandPortUI toggles the
     * SD-card record panel or the live play panel.
     */
    public static boolean isShowSdPlayback = false;
    protected StatusManager mStatusManager;
    public TextureView mTextureView;
    public AudioManager audioManager;
    SpeakDialog speakDialog;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;

    boolean isStartSpeak = false;
    long lastUpTime;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing while the 4G data allowance is used up.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };
    private boolean isNoTimeVideo = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_port_iv_new://按住说话竖屏
            case R.id.intercom_land_iv://按住说话横屏
                // Only half-duplex (press-and-hold) devices are handled here; returning false
                // leaves the event unconsumed so the click listener on the same view, which calls
                // interComClick, handles other devices.
                if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //两次点击时间必须大于1s
                    long nowTime = System.currentTimeMillis();
                    // A new press within 1000 ms of the last release that ended a talk is refused.
                    // For example, a release at t=5000 blocks presses up to t=6000. lastUpTime is
                    // only set when a talk actually started.
                    if (nowTime - lastUpTime <= 1000) {
                        ToastUtil.showShort(R.string.language_code_2682);
                        return true;
                    }

                    if (PlayerAdapter.mCurrentPlayType == 2) {
                        ToastUtil.showShort(R.string.language_code_446);
                        return true;
                    }
                    // The flag stays true when the audio permission is missing; it is cleared only
                    // after the permission check passes.
                    mEntity.mCheckingPermission = true;
                    if (hasAudioPermission(mActivity)) {
                        showSpeakDialog();
                        mEntity.mCheckingPermission = false;
                        if (audioManager != null) {
                            // The current music-stream volume is saved and then muted while
                            // talking. ACTION_UP restores it from mEntity.currentVolume.
                            mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        }
                        isStartSpeak = true;
                        // interCommStart is not called again while an intercom session is already
                        // running.
                        if (!mEntity.mIsInterComing) {
                            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomLandIv.setBackgroundResource(R.drawable.intercoming_land_img);
                            mAdapter.interCommStart();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (speakDialog != null && speakDialog.isShowing())
                        speakDialog.dismiss();
                    if (audioManager != null)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
                    if (isStartSpeak) {
                        isStartSpeak = false;
                        lastUpTime = System.currentTimeMillis();
                        mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mInterface.intercomLandIv.setBackgroundResource(R.drawable.unintercoming_land_img);
                        mAdapter.interCommStop();
                    }
                    break;
                }
                break;
        }
        // Every other event on these views is consumed, so they never see a click for half-duplex
        // devices.
        return true;
    }

    /**
     * 设置对讲图标并添加监听
     */
    private void setIntercomListener() {
        // The talk controls are hidden in local mode and for devices without talk support.
        if (mEntity.mDeviceInfo.isLocalMode() || DeviceConfig.notSupportTalk(mEntity.mDeviceInfo)) {
            mInterface.llPortSpeakNew.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        } else {
            mInterface.llPortSpeakNew.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }
        // The label text differs between half-duplex and other devices.
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_428));
        }
        // Both listeners are set on each button. onTouch handles half-duplex talk, and the click
        // listener only runs when onTouch returns false.
        mInterface.intercomPortIvNew.setOnTouchListener(this);
        mInterface.intercomLandIv.setOnTouchListener(this);
        mInterface.intercomPortIvNew.setOnClickListener(onClickListener);
        mInterface.intercomLandIv.setOnClickListener(onClickListener);
    }

    private void showSpeakDialog() {
        // A new dialog is created only when none is showing, so repeated presses never stack
        // dialogs.
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(mActivity);
            speakDialog.show();
        }
    }

    private void startGetProgress() {
        // Any pending progress run is removed first, so at most one cloudProRunnable is queued.
        mLocalHandler.removeCallbacks(cloudProRunnable);
        mLocalHandler.postDelayed(cloudProRunnable, 0);
    }

    public void setupIntercom() {
        if (mEntity.mDeviceInfo != null) {
            mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
            mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
            setPrivacyMaskStatusUI();
            setIntercomListener();
        }
    }

    public void setPrivacyMaskStatusUI() {
        // Modes 1, 2 and 3 pick the open, close and timing icons. Any other value leaves the
        // current icon unchanged.
        switch (mEntity.mDeviceInfo.getPtzHideMode()) {
            case 1:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }
        // Visibility of the privacy control is only changed for the user's own devices.
        if (mEntity.mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
                mInterface.fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                mInterface.fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When bIsShow is true the portrait layout is shown; when it is false the landscape layout is
     * shown.
     */
    public void showLandPortUI(boolean bIsShow) {
        mInterface.titlePortraitRl.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
        mInterface.titleLandscapeRl.setVisibility(bIsShow ? View.GONE : View.VISIBLE);//横屏
        mInterface.flPlayLandControl.setVisibility(bIsShow ? View.GONE : View.VISIBLE);//横屏
        mInterface.btnConnectionStatus.setVisibility(bIsShow ? View.GONE : View.VISIBLE);
        if (!isShowSdPlayback) {
            mInterface.rl_camera_play.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
        } else {
            mInterface.rl_sd_card_record.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
            mInterface.timeRuleViewLand.setVisibility(bIsShow ? View.GONE : View.VISIBLE);

        }

        // Both small windows are made visible in either orientation. Only their size and margins
        // differ.
        mInterface.rl_AliLiveBall.setVisibility(View.VISIBLE);
        mInterface.rl_CardBall.setVisibility(View.VISIBLE);

        if (!bIsShow) {

            mInterface.rl_ball_ptz_control.setVisibility(View.GONE);

            mInterface.view_line.setVisibility(View.GONE);
            mInterface.view_line_hor.setVisibility(View.VISIBLE);

            if (PlayerAdapter.mCurrentPlayType == 1) {
                mInterface.img_fenestrule_hide1.setVisibility(View.VISIBLE);
            } else {
                mInterface.img_card_fenestrule_hide1.setVisibility(View.VISIBLE);
            }
            mInterface.img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            RelativeLayout.LayoutParams aliLiveBallParams = (RelativeLayout.LayoutParams) mInterface.rl_AliLiveBall.getLayoutParams();
            // In landscape the small windows take one third of each screen side, and the left
            // margin pushes them into the right-hand third. For example, with mHeight 2340 and
            // mWidth 1080: 780x360, left margin 1560, bottom margin 270. Integer division runs
            // first, so the left margin is (mHeight/3)*2.
            aliLiveBallParams.width = ComponentManager.mHeight / 3;
            aliLiveBallParams.height = ComponentManager.mWidth / 3;
            // The PFTM20 model gets an extra 10 px top margin.
            if (EventReportUtils.getModel().equals("PFTM20")){
                aliLiveBallParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }else {
                aliLiveBallParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

            RelativeLayout.LayoutParams cardBallplayerParams = (RelativeLayout.LayoutParams) mInterface.rl_CardBall.getLayoutParams();
            cardBallplayerParams.width = ComponentManager.mHeight / 3;
            cardBallplayerParams.height = ComponentManager.mWidth / 3;
            if (EventReportUtils.getModel().equals("PFTM20")){
                cardBallplayerParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }else {
                cardBallplayerParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {

            mInterface.view_line.setVisibility(View.VISIBLE);
            mInterface.view_line_hor.setVisibility(View.GONE);

            mInterface.img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            mInterface.img_card_fenestrule_hide1.setVisibility(View.INVISIBLE);

            mInterface.img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
            RelativeLayout.LayoutParams aliLiveBallParams = (RelativeLayout.LayoutParams) mInterface.rl_AliLiveBall.getLayoutParams();
            aliLiveBallParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            aliLiveBallParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            aliLiveBallParams.setMargins(0, 0, 0, 0);
            RelativeLayout.LayoutParams cardBallplayerParams = (RelativeLayout.LayoutParams) mInterface.rl_CardBall.getLayoutParams();
            cardBallplayerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBallplayerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBallplayerParams.setMargins(0, 0, 0, 0);
        }


        if (bIsShow) {
            hidePtzLandControl();
            // Play type 3 keeps the small settings row hidden in portrait.
            if (PlayerAdapter.mCurrentPlayType == 3) {
                mInterface.llSmallSetShow.setVisibility(View.GONE);
            } else {
                mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
                if (mAdapter.isPlayBack()) {
                    mEntity.mPlaybackPanelOpened = false;
                }
            }
        } else {
            mInterface.llSmallSetShow.setVisibility(View.GONE);
            hideZoomUI();
            // In landscape the PTZ button appears only for live playback on devices that support
            // wheel PTZ control.
            if (mAdapter.isLive()) {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showPtzBtn();
                } else {
                    hidePtzBtn();
                }
            } else {
                hidePtzBtn();
            }
        }
    }

    public void updateSharedDeviceState() {
        // ll_port_speak is looked up from the activity each time rather than through mInterface.
        final RelativeLayout llPortSpeak = (RelativeLayout) mActivity.findViewById(R.id.ll_port_speak);

        if (sharedDeviceCanVoiceIntercom) {
            //可使用对讲
            llPortSpeak.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        } else {
            llPortSpeak.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        }
        // Shared devices get PTZ control only when sharedDeviceCanCloudControl is set.
        updatePlatformControl(sharedDeviceCanCloudControl);
    }

    public void startLivingCountDown() {
        // The flag makes this idempotent: only one 25000 ms (25 s) timeout is ever pending.
        if (mEntity.mLivingCountingDown) {
            return;
        }
        mLocalHandler.postDelayed(timeoutRunnable, 25000L);
        mEntity.mLivingCountingDown = true;
    }

    public void setupLoadingWidget() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    public void networkConnected() {
        // Live playback restarts only on a change into this network type. The three connection
        // flags are kept mutually exclusive.
        if (!mEntity.isNetWorkConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = true;
            mEntity.isWifiConnect = false;
        }
    }

    public void wifiConnected() {
        if (!mEntity.isWifiConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = true;
        }
    }

    public void mobileConnected() {
        if (!mEntity.isMobileConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = true;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = false;
        }
    }

    public void removeLivingCountDown() {
        if (!mEntity.mLivingCountingDown) {
            return;
        }
        if (mLocalHandler != null && timeoutRunnable != null) {
            mLocalHandler.removeCallbacks(timeoutRunnable);
        }
        // The flag is cleared even when the handler or runnable is null, so a later
        // startLivingCountDown can post again.
        mEntity.mLivingCountingDown = false;
    }

    private void handleMobileConnected() {
        // No prompt appears while live playback is already running.
        if (mStatusManager.getLivingStatus()) {
            // 正在直播
            return;
        }
        NormalDialog.getInstance().promptDialog(mActivity, mActivity.getString(R.string.current_mobile_network_continue_watch), mActivity.getString(R.string.language_code_1767));
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                clickLive(new ClickLiveCallback() {
                    @Override
                    public void startCountDown() {
                        startLivingCountDown();
                    }
                });
                // After the user confirms, live playback starts. The continue-on-mobile toast is
                // skipped when the 4G data is used up.
                if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_456));
                }
            }
        });
    }

    public void setupIdleUI() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        }
        // When isNoTimeVideo is set, the play button stays hidden in the idle state.
        if (!isNoTimeVideo) {
            mInterface.playBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 横竖屏切换时按当前屏幕尺寸更新播放布局
     */
    public void ailiSwitchLandAndPort() {
        //判断当前屏幕尺寸
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        mEntity.mScreenWidth = screenSize.x;
        mEntity.mScreenHeight = screenSize.y;
        mTextureView = mInterface.aliLiveTextureview;

        LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort() mScreenWidth = " + mEntity.mScreenWidth + "mScreenHeight=" + mEntity.mScreenHeight);
        if (mTextureView == null)//空异常保护
            return;

        // A square screen (height equal to width) is treated as portrait.
        if (mEntity.mScreenHeight >= mEntity.mScreenWidth) {//竖屏或正方形宽*高
            mInterface.txBitRate.getLayoutParams().width = 180;
            mInterface.txBitRate.getLayoutParams().height = 80;
            setMarginAliLiveTextureview(-110, -110);
            mEntity.mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;

            // The measured height is 0 before the first layout pass. That value is ignored so the
            // last known mMonitorHeight is kept.
            if (mInterface.liveMonitorLayout != null && mInterface.liveMonitorLayout.getMeasuredHeight() != 0) {
                mEntity.mMonitorHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            }
            LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort() mMonitorHeight = " + mEntity.mMonitorHeight);
            LogUtil.e("PlayerGunBallInteractor", "hwq, mMonitorPortInitHeight = " + mEntity.mMonitorPortInitHeight);

            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            //竖屏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterface.aliLiveTextureview.switchPort();
                    mInterface.aliLiveBallTextureview.switchPort();
                    mInterface.cardPlayerTextureView.switchPort();
                    mInterface.cardBallPlayerTextureView.switchPort();
                }
            }, 200);

            ailiUpdatePortraitSize();//更新布局
        } else {
            LogUtil.e("PlayerGunBallInteractor", "hwq, switchLandAndPort()h mMonitorHeight = " + mInterface.liveMonitorLayout.getMeasuredHeight());
            mInterface.txBitRate.getLayoutParams().width = 250;
            mInterface.txBitRate.getLayoutParams().height = 90;
            // The monitor height is captured before ailiUpdateLandscapeSize changes the layout.
            mEntity.mMonitorPortInitHeight = mInterface.liveMonitorLayout.getMeasuredHeight();

            ailiUpdateLandscapeSize();
            //横屏
            if (mTextureView.getLayoutParams().width > mEntity.mScreenWidth) {
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            setMarginAliLiveTextureview(-140, -140);
        }
    }

    private void setMarginAliLiveTextureview(int top, int bottom) {
        // Only fake-PTZ devices get these margins. Negative top and bottom margins make both live
        // views extend past their parent: 110 px in portrait, 140 px in landscape.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, top, 0, bottom);//分别代表左上右下
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mInterface.aliLiveBallTextureview.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.setMargins(0, top, 0, bottom);//分别代表左上右下
        }
    }

    private void updateTextureParams(int screenWidth, int screenHeight) {
        // The texture view and the recorded video size both follow the full screen size passed in.
        mTextureView.getLayoutParams().width = screenWidth;
        mTextureView.getLayoutParams().height = screenHeight;
        mEntity.mVideoWidth = screenWidth;
        mEntity.mVideoHeight = screenHeight;

        LogUtil.e("PlayerGunBallInteractor", "mEntity.mVideoWidth:" + mEntity.mVideoWidth);
        LogUtil.e("PlayerGunBallInteractor", " mEntity.mVideoHeight:" + mEntity.mVideoHeight);
    }

    /**
     * 根据屏幕大小适配播放控件竖屏宽高比例
     */
    public void ailiUpdatePortraitSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height 0 with weight 1.5 lets the LinearLayout give the monitor its share of the
            // leftover space, set by weight.
            params.height = 0;
            params.weight = 1.5F;
            mInterface.liveMonitorLayout.setLayoutParams(params);

        // The bit-rate label shows only when CommonManager allows it for this package.
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            //显示码流
            mInterface.txBitRate.setVisibility(View.VISIBLE);
        } else {
            mInterface.txBitRate.setVisibility(View.GONE);
        }
    }

    public interface ClickLiveCallback {
        void startCountDown();
    }

}
