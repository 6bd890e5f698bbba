package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;

/**
 * Connects the player screen's views to PlayerAdapter and keeps the shared UI state in
 * PlayerEntity. It handles intercom, privacy mask, orientation, network changes and the live time
 * limit.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener,
        PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private PlayerUserInterface mInterface;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;
    private Activity mActivity;
    private LivePlayCloudVideoView mCloudVideoView;
    protected StatusManager mStatusManager;
    public TextureView mTextureView;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;

    private boolean mShowItemSDCard = true;
    public AudioManager audioManager;
    SpeakDialog speakDialog;
    boolean isStartSpeak = false;
    private boolean isNoTimeVideo = false;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Intercom clicks do nothing once the device's 4G data has run out.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };

    private void setIntercomListener() {
        // In local mode, or where talk is not supported, all intercom entry points are hidden
        // together.
        if (mEntity.mDeviceInfo.isLocalMode() || DeviceConfig.notSupportTalk(mEntity.mDeviceInfo)) {
            mInterface.llPortSpeak.setVisibility(View.GONE);
            mInterface.llPortSpeakNew.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        } else {
            mInterface.llPortSpeak.setVisibility(View.VISIBLE);
            mInterface.llPortSpeakNew.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }

        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalk.setText(mActivity.getText(R.string.language_code_1969));
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalk.setText(mActivity.getText(R.string.language_code_428));
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_428));
        }

        // Each intercom view gets both the touch and the click listener, so press-and-release and
        // taps are both handled.
        mInterface.intercomPortIv.setOnTouchListener(this);
        mInterface.intercomPortIvNew.setOnTouchListener(this);
        mInterface.intercomLandIv.setOnTouchListener(this);

        mInterface.intercomPortIv.setOnClickListener(onClickListener);
        mInterface.intercomPortIvNew.setOnClickListener(onClickListener);
        mInterface.intercomLandIv.setOnClickListener(onClickListener);
    }

    private void showSpeakDialog() {
        // A second tap while the dialog is showing does not stack another one.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(mActivity);
        speakDialog.show();
    }

    public void hideSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
        if (audioManager != null)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
        // Stopping is done only once per session, and lastUpTime records when the user released.
        if (isStartSpeak) {
            isStartSpeak = false;
            lastUpTime = System.currentTimeMillis();
            mInterface.intercomPortIv.setBackgroundResource(R.drawable.unintercoming_port_img);
            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.unintercoming_port_img);
            mInterface.intercomLandIv.setBackgroundResource(R.drawable.unintercoming_land_img);
            mAdapter.interCommStop();
        }
    }

    long lastUpTime;

    private void startGetProgress(){
        // Removing the callback first keeps only one progress runnable queued. A delay of 0 runs
        // it on the next loop pass.
        mLocalHandler.removeCallbacks(cloudProRunnable);
        mLocalHandler.postDelayed(cloudProRunnable, 0);
    }

    private void initCloudSeekBarListener(){
        mInterface.sbCloudProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                if (mAdapter.getCloudPlayDuration() > 0) {
                    // Progress is a percentage from 0 to 100 of the clip duration. For example, 25
                    // of a 200000 ms clip shows 50000 ms. The time label is left unchanged until a
                    // duration above 0 is known.
                    long currentTime = (long) (((float) progress / 100f) * (float) mAdapter.getCloudPlayDuration());
                    mInterface.txCloudCurrentTime.setText(com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(currentTime));
                    LogUtil.e("PlayerInteractor", "onProgressChanged progress=" + progress + "-->currentTime=" + currentTime + "-->" + com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(currentTime));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Multiplying before dividing by 100 keeps precision; with an int progress,
                // dividing first would give 0 for every value below 100. For example, progress 50
                // of a 120000 ms clip seeks to 60000 ms. The seek is only sent while the cloud
                // player is STATE_READY; in any other state the drag is dropped, and the thumb
                // stays where the user left it.
                long positionInMs = seekBar.getProgress() * mAdapter.getCloudPlayDuration() / 100;
                if (mAdapter.getCloudPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    mAdapter.cloudSeekTo(positionInMs);
                    LogUtil.e("PlayerInteractor", "onStopTrackingTouch positionInMs=" + positionInMs);
                }
            }
        });
    }


    /**
     * 设置标题、监听等
     */
    public void setupIntercom() {
        // The title and intercom setup are skipped when there is no device info. The other methods
        // here read mDeviceInfo without a null check.
        if (mEntity.mDeviceInfo != null) {
            mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
            mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
            setPrivacyMaskStatusUI();
            setIntercomListener();
        }
    }

    /**
     * 设置隐私口罩状态UI
     */
    public void setPrivacyMaskStatusUI() {
        // Values other than 1, 2 and 3 leave both icons as they were.
        switch (mEntity.mDeviceInfo.getPtzHideMode()) {
            case 1:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_open);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_close);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }

        // Visibility is only adjusted for the user's own device; for other devices it stays
        // unchanged.
        if (mEntity.mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
                mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
                mInterface.fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlPrivavyMask.setVisibility(View.GONE);
                mInterface.fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 资源权限检查
     *
     * @param permission  资源名
     * @param mRequestCode code
     */
    public boolean checkPermission(String permission, int mRequestCode) {
        // Returns false after starting the request, and the caller has to act again once it is
        // granted. The request code is kept in mEntity.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, permission)) {
            mEntity.mRequestCode = mRequestCode;
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, mRequestCode);
            return false;
        }else{
            return true;
        }
    }

    /**
     * 控制界面的显示和隐藏
     * @param isPortrait
     */
    public void showLandPortUI(boolean isPortrait) {
        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            // For wheel-PTZ devices in playback, neither panel is touched.
            if (!mAdapter.isPlayBack()){
                mInterface.rlPtzControl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                mInterface.bottomPortraitLl.setVisibility(View.GONE);
            }
        } else {
            mInterface.llDefaultLiveButton.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        }
        mInterface.titlePortraitRl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mInterface.rlCameraPlayerCheckHistory.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mInterface.titleLandscapeRl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.flPlayLandControl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.btnConnectionStatus.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.timeRuleViewLand.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        if (isPortrait) {
            hidePtzLandControl();

            // Play type 3 hides the small settings row and does not refresh the playback buttons.
            if (PlayerAdapter.mCurrentPlayType == 3) {
                mInterface.llSmallSetShow.setVisibility(View.GONE);
            } else {
                mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
                if (mAdapter.isPlayBack()){
                    // Clearing the flag makes updateBtnUI take its playback branch. That re-shows
                    // the playback controls in portrait and leaves the flag true again.
                    mEntity.mPlaybackPanelOpened = false;
                    updateBtnUI();
                }
            }

            // This must come after the earlier rlPtzControl update, because the cloud monitor
            // hides PTZ control even where it was just shown.
            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlPtzControl.setVisibility(View.GONE);
            }
        } else {
            mInterface.llSmallSetShow.setVisibility(View.GONE);
            hideZoomUI();
            // The landscape PTZ button appears only during live play on wheel-PTZ devices.
            if (mAdapter.isLive()){
                if(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)){
                    showPtzBtn();
                }else{
                    hidePtzBtn();
                }
            }else{
                hidePtzBtn();
            }
        }
    }

    /**
     * 分享设备状态更新UI
     */
    public void updateSharedDeviceState(){
        RelativeLayout relVoice = (RelativeLayout) mActivity.findViewById(R.id.ll_port_speak);
        if(sharedDeviceCanVoiceIntercom){//可以对讲
            relVoice.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }else{//禁止对讲
            relVoice.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        }
        updateVideoPlaybackUI();
        updatePlatformControl(sharedDeviceCanCloudControl);
    }

    /**
     * 处理分享设备回放界面ui显示
     */
    public void updateVideoPlaybackUI() {
        if(sharedDeviceCanPlaybackVideo){//可以回放
            mInterface.rlCameraPlayerCheckHistory.setVisibility(View.VISIBLE);
            mInterface.timeRuleViewLand.setVisibility(View.VISIBLE);
        }else{//禁止回放
            mInterface.rlCameraPlayerCheckHistory.setVisibility(View.GONE);
            mInterface.timeRuleViewLand.setVisibility(View.GONE);
        }
    }

    /**
     * 一次直播时长限制
     * */
    public void startLivingCountDown() {
        // The flag stops repeated calls from queuing more than one 25000 ms (1000 * 25) timeout.
        // removeLivingCountDown is the only place that clears it.
        if (!mEntity.mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 1000 * 25);
            mEntity.mLivingCountingDown = true;
        }
    }

    /**
     * 加载播放中UI
     * */
    public void setupLoadingWidget() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    /**
     * 切换到其他网络时重新开始直播
     * */
    public void networkConnected() {
        // The three network flags are kept mutually exclusive. Live restarts only when the
        // connection type actually changes, so repeated notices for the same network do not
        // restart it.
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

    /**
     * 切换到wifi网络时重新开始直播
     * */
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

    /**
     * 切换到手机网络时重新开始直播
     * */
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

    /**
     * 关闭倒计时( 一次直播时长限制 )
     * */
    public void removeLivingCountDown() {
        // The flag tracks whether a timeout is pending. When it is false there is nothing to
        // remove.
        if (!mEntity.mLivingCountingDown) return;
        if (mLocalHandler != null && timeoutRunnable != null)
            mLocalHandler.removeCallbacks(timeoutRunnable);
        mEntity.mLivingCountingDown = false;
    }

    /**
     * 处理用户手机网络情况.需要提醒用户当前处于流量情况下继续观看
     * */
    private void handleMobileConnected() {
       // No prompt is shown while already living, so switching to mobile data does not interrupt a
       // running stream.
       if (mStatusManager.getLivingStatus()) return;

        NormalDialog.getInstance().promptDialog(mActivity, mActivity.getString(R.string.current_mobile_network_continue_watch)
                , mActivity.getString(R.string.language_code_1767));
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                clickLive(new ClickLiveCallback() {
                    @Override
                    public void startCountDown() {
                        startLivingCountDown();
                    }
                });
                if(!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_456));
                }
            }
        });
    }

    public void updateBtnUI() {
        if (mEntity.mPlaybackPanelOpened) {
            mEntity.isPlayBackFast = false;//切换状态，取消快进状态
            // If the no-video-time notice is showing, it is cleared and play restarts, so
            // switching panels never leaves it stuck.
            if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                isNoTimeVideo =false;
                mInterface.tv_no_video_time.setVisibility(View.GONE);
                startPlayClick();
            }
            mInterface.constraintLayout_zoom.setVisibility(View.GONE);
            mInterface.ivChangePlayModel.setBackgroundResource(R.drawable.icon_camera_live_bottom);
            mInterface.tvCameraPlayerCheckHistory.setText(R.string.view_historical_video);//查看历史视频
            mInterface.llShowStorageCloudFile.setVisibility(View.GONE);
            if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                mInterface.bottomPortraitLl.setVisibility(View.GONE);
                mInterface.rlPtzControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.llDefaultLiveButton.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.supportZoom(mEntity.mDeviceInfo)) {
                mInterface.zoomRuleView.setVisibility(View.VISIBLE);
                mInterface.tx_zoom_set.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.ivChangePlayModel.setBackgroundResource(R.drawable.icon_camera_live_top);
            if (!DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                mInterface.llDefaultLiveButton.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportZoom(mEntity.mDeviceInfo)) {
                mInterface.zoomRuleView.setVisibility(View.VISIBLE);
            }
            mInterface.tvCameraPlayerCheckHistory.setText(R.string.language_code_435);
            mInterface.llShowStorageCloudFile.setVisibility(View.VISIBLE);
            mInterface.zoomRuleView.setVisibility(View.GONE);
            mInterface.tx_zoom_set.setVisibility(View.GONE);
            mInterface.constraintLayout_zoom.setVisibility(View.GONE);
            mInterface.timeRuleViewPort.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setVisibility(View.VISIBLE);

            if (mShowItemSDCard) {
                showItemSDCard();
            } else {
                mCloudVideoView.setNewDeviceInfo(mEntity.mDeviceInfo);
                aliCloudClick();
            }
        }
        // The branch above reads the flag before it is flipped. True means the playback panel is
        // open, so this call switches back to live and clears it; false opens playback and sets
        // it.
        mEntity.mPlaybackPanelOpened = !mEntity.mPlaybackPanelOpened;
    }

    /**
     * 加载idle UI
     * */
    public void setupIdleUI() {
        if (mInterface.mPlayerLoadingView != null)
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        // While isNoTimeVideo is set, the play button stays hidden behind the notice.
        if (!isNoTimeVideo) {
            mInterface.playBtn.setVisibility(View.VISIBLE);
        }
        removeStopPLayRunnable();// 移除停止播放 runnable
    }

    //切换横屏和竖屏
    public void ailiSwitchLandAndPort() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // 屏幕宽度（像素）
        mEntity.mScreenWidth = outPoint.x;
        // 屏幕高度（像素）
        mEntity.mScreenHeight = outPoint.y;
        mTextureView = mInterface.aliLiveTextureview;
        LogUtil.e("PlayerInteractor","hwq, switchLandAndPort() mScreenWidth = "+mEntity.mScreenWidth+"mScreenHeight="+ mEntity.mScreenHeight);
        if (mTextureView == null) return;
        // 适配在横竖切换时进行视频的切换
        if (mEntity.mScreenHeight >= mEntity.mScreenWidth) {
            if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                isNoTimeVideo =false;
                mInterface.tv_no_video_time.setVisibility(View.GONE);
                startPlayClick();
            }
            // Fixed pixel sizes for the bit-rate label, 180x80 in portrait and 250x90 in
            // landscape.
            mInterface.txBitRate.getLayoutParams().width = 180;
            mInterface.txBitRate.getLayoutParams().height = 80;
            setMarginAliLiveTextureview(-110,-110);
            mEntity.mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
            // Before the first layout pass the measured height is 0. In that case the last known
            // monitor height is kept rather than overwritten.
            if (mInterface.liveMonitorLayout != null && mInterface.liveMonitorLayout.getMeasuredHeight() != 0)
                mEntity.mMonitorHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            LogUtil.e("PlayerInteractor","hwq, switchLandAndPort() mMonitorHeight = "+mEntity.mMonitorHeight);
            LogUtil.e("PlayerInteractor","hwq, mMonitorPortInitHeight = "+ mEntity.mMonitorPortInitHeight);
            updateTextureParams(mEntity.mScreenWidth,mEntity.mScreenHeight);
            // The views switch to portrait 200 ms later rather than together with the size changes
            // above. The Handler binds to the calling thread's looper, so this must run on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterface.aliLiveTextureview.switchPort();
                    mInterface.cardPlayerTextureView.switchPort();
                    mInterface.aliLocalLiveView.switchPort();
                }
            },200);
            ailiUpdatePortraitSize();
            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlCameraPlayerCheckHistory.setVisibility(View.VISIBLE);
                if(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)){
                    mInterface.rlPtzControl.setVisibility(View.VISIBLE);
                } else {
                    mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LogUtil.e("PlayerInteractor","hwq, switchLandAndPort()h mMonitorHeight = "+ mInterface.liveMonitorLayout.getMeasuredHeight());
            mInterface.txBitRate.getLayoutParams().width = 250;
            mInterface.txBitRate.getLayoutParams().height = 90;
            // The portrait monitor height is captured here, before the landscape resize below
            // changes the layout.
            mEntity.mMonitorPortInitHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            ailiUpdateLandscapeSize();
            // This reads the width set by ailiUpdateLandscapeSize before updateTextureParams
            // overwrites it with the screen width, so these two steps must stay in this order.
            if (mTextureView.getLayoutParams().width > mEntity.mScreenWidth) {//列格式
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {// 行格式
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            setMarginAliLiveTextureview(-140,-140);
            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlCameraPlayerCheckHistory.setVisibility(View.GONE);
                if(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)){
                    mInterface.rlPtzControl.setVisibility(View.GONE);
                } else {
                    mInterface.bottomPortraitLl.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setMarginAliLiveTextureview(int top,int bottom){
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams paramsOrigin = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            // -1 is MATCH_PARENT. The negative margins, such as -110 px in portrait and -140 px in
            // landscape, let the view extend past the parent's top and bottom. This applies only
            // to devices with fake PTZ control.
            paramsOrigin.width = -1;
            paramsOrigin.height = -1;
            paramsOrigin.setMargins(0,top,0,bottom);
        }
    }

    private void updateTextureParams(int x, int y) {
        // The layout params are changed in place. The new size takes effect on the next layout
        // pass, and mVideoWidth and mVideoHeight mirror it.
        mTextureView.getLayoutParams().width = x;
        mTextureView.getLayoutParams().height = y;
        mEntity.mVideoWidth = x;
        mEntity.mVideoHeight = y;
        LogUtil.e("PlayerInteractor", "mEntity.mVideoWidth:" + mEntity.mVideoWidth);
        LogUtil.e("PlayerInteractor", " mEntity.mVideoHeight:" + mEntity.mVideoHeight);
    }

    /**
     * Lets clickLive callers start the live time limit once play begins.
     */
    public interface ClickLiveCallback {
        void startCountDown();
    }
}
