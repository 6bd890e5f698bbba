package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import java.util.ArrayList;
import java.util.List;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback ,QueryFlowPkgView
        ,ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private Activity mActivity;
    private PlayerGunBallUserInterface mInterface;
    private PlayerEntity mEntity;

    private LivePlayCloudVideoView mCloudVideoView;
    private PlayerAdapter mAdapter;
    private TokenErrorCallback mTokenErrorCallback;
    private TimeRuleUtil timeRuleUtil;
    private List<TimeRuleView.TimePart> timePartlist;
    private boolean isPLaying = false;
    /**
     * Static, so this flag is shared by every instance of the interactor, not per screen.
     */
    public static boolean isShowSdPlayback = false;
    public long gun2time = 0;
    boolean isPlayBackEnd = false;
    boolean isPlayBackAudio = false;
    //region 播放状态回调实现

    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerGunBallInteractor", "playerState:" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                // Type 2 is the mode whose end onPlaybackStateChange handles, so a late live end
                // does not reset the UI while that mode is active.
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                // If a live recording is running when the stream ends, aliLiveVideo is invoked so
                // the recording is dealt with together with the stream.
                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo(mActivity);
                }
                break;
        }
    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                mInterface.img_gun_bg.setVisibility(View.GONE);
                break;
            case STATE_ENDED:
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                break;
        }
    }

    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerGunBallInteractor", "playback lvPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                // Re-arm end handling for this playback session, or its STATE_ENDED would be
                // ignored.
                isPlayBackEnd = false;
                timeRuleUtil.pauseOrStart(false);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                // onPlayBackEnd sets isPlayBackEnd first, so a later STATE_ENDED skips the idle,
                // recording and pause-bar handling. STATE_READY clears the flag again.
                if (!isPlayBackEnd) {
                    // Unlike the live callback, this resets to idle only while type 2 is the
                    // current mode.
                    if (mAdapter.mCurrentPlayType == 2) {
                        setupIdleUI();
                    }
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    playBackPauseUIHide();
                }
                break;
        }
    }

    public void playbackReadyUI() {
        if (!mAdapter.getVodIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the live textures' layout space while the card textures
        // show.
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.INVISIBLE);
        if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
            playBackPauseUIShow();
        }
        if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
            playBackFastUIShow();
        }
        // Audio requested before playback was ready is applied once by toggling sound, then the
        // request is cleared.
        if (isPlayBackAudio && !mEntity.mVolumeOn) {
            soundVolumeClick();
            isPlayBackAudio = false;
        }

        // Only the gun-ball activity host shows the calibration dialog. Other hosts skip it.
        if (mActivity instanceof AliGunBallCameraPlayerActivity) {
            ((AliGunBallCameraPlayerActivity)mActivity).showPtzCalibrateDialog();
        }
    }

    /**
     * 切换清晰度时适配按钮标题
     */
    public void getVideoQualitySwitch(int level) {
        // Level 0 and any unknown level share one label. Portrait and landscape buttons are always
        // set together.
        switch (level) {  //切换清晰度切换
            case 0:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
            case 1:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_423);
                mInterface.btPlayLandStream.setText(R.string.language_code_423);
                break;
            case 2:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_422);
                mInterface.btPlayLandStream.setText(R.string.language_code_422);
                break;
            default:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
        }
    }

    /**
     * 设置隐私模式界面
     */
    public void handlePrivacy(boolean isLandscape) {
        // A null device finishes the activity. The platform-control methods below dereference
        // mDeviceInfo directly, so they must only be reached with a device present.
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        } else if (mEntity.mDeviceInfo.selfDevice()) {
            mInterface.privacyHideView.setVisibility(View.GONE);
        } else {
            privavyHide(mEntity.mDeviceInfo.getPtzCoverState(), isLandscape);
        }
    }

    public void privavyHide(String ptzCoverState, boolean isLandscape) {
        // A null or empty cover state leaves isPrivavyHide and the UI untouched. "1" shows the
        // privacy cover and disables platform control, and any other value clears the flag.
        if (!TextUtils.isEmpty(ptzCoverState)) {
            if ("1".equals(ptzCoverState)) {
                mEntity.isPrivavyHide = true;
                showPrivacyHidUI();
                openPlatformControl(false);
            } else {
                mEntity.isPrivavyHide = false;
                updateMonitorPlatformControl(isLandscape);
            }
        }
    }

    public void updateMonitorPlatformControl(boolean isLandscape) {
        if (mEntity.mDeviceInfo.selfDevice()) {
            // A null device model always enables platform control.
            if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
        } else {
            updatePlatformControl(isLandscape);
        }
    }
    /**
     * 设置平台控制
     */
    public void updatePlatformControl(boolean isLandscape) {
        //判断是否云台设备？是否支持平台控制？
        if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
            openPlatformControl(false);
        } else {
            openPlatformControl(true);
        }
    }

    public void showPrivacyHidUI(){
        mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.privacyHideView.setVisibility(View.VISIBLE);
    }


    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);

        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // gun2time holds the latest live timestamp from onLiveTimeStamp and stays 0
                    // until one arrives, so the ruler is not moved before then. The day start
                    // comes in milliseconds and is divided by 1000, so the offset is in seconds.
                    // For example, a day start of 1,000,000 s and a stamp of 1,003,600 s give
                    // 3600, one hour into the chosen day.
                    if (gun2time > 0) {
                        if (mAdapter.mCurrentPlayType == 2) {

                            long startTime = CommonUtil.getZeroTimestamp(mEntity.searchDate,mEntity.gmtTimeZone, mEntity.isDayLightTime) / 1000;

                            long currentTime = gun2time - startTime;

                            LogUtil.i("currentTime:" + currentTime + "  "+ mEntity.searchDate);
                            // Only offsets strictly inside the selected day (0 < t < 86400) move
                            // the cursor. A stamp from another day, or exactly midnight, leaves
                            // the ruler and label unchanged.
                            if (currentTime < 24 * 60 * 60 && currentTime > 0) {
                                String scanTime = TimeUtil.formatTimeHHmmss(currentTime);
                                mInterface.tvScanTime.setText(scanTime);
                                mInterface.timeRuleViewPort.setCurrentTime(currentTime);
                                mInterface.timeRuleViewLand.setCurrentTime(currentTime);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                mInterface.cardBallPlayerTextureView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void updateMainBg() {
        LogUtil.i("PlayerGunBallInteractor", "发送广播，更新背景图片");
        // Receivers match on the action string "changeMainBitmap", so it must stay identical on
        // both sides.
        Intent mIntent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(mIntent);
    }

    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
            {
                // The first ready event dismisses the waiting dialog and starts progress polling
                // before the view switch.
                NormalDialog.getInstance().dismissWaitingDialog();
                //定时获取播放时间
                startGetProgress();
                cloudPlayReadyUI();
            }
            break;
        }
    }

    public void cloudPlayReadyUI() {
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.img_gun_bg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.cardBallPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else{
            //region 显示隐藏指令
            if (!isShowSdPlayback) {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showBallPtzControl();
                }
            }
            //endregion
        }
    }

    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
        this.timePartlist = timePartList;
        // The cursor and time label start at the end time of the last element. An empty list sets
        // them to 0 and shows the no-video label.
        if (timePartList.size() > 0) {
            mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
            mInterface.tv_no_video_time.setVisibility(View.GONE);
            noVideoTime(true);
        } else {
            mInterface.timeRuleViewPort.setCurrentTime(0);
            mInterface.timeRuleViewLand.setCurrentTime(0);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
            mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
            noVideoTime(false);
        }
    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Posted through runOnUiThread so the ruler views are touched on the main thread, whatever
        // thread delivers the result.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
                mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
            }
        });
    }

    //endregion


    //region 其他回调实现
    @Override
    public void startLivePlay() {
        setupLoadingWidget();
        //实时视频设置分辨率图标可见
        setDefinitionSwitchVisible(true);

        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            showPtzBtn();
        } else {
            hidePtzBtn();
        }

        supportZoomUI();
    }

    @Override
    public void startLiveError() {
        if (mAdapter.mCurrentPlayType == 1) {
            setupIdleUI();
        }
    }

    @Override
    public void onBitRate(int roll) {
        // Integer division: 819,200 gives 100 "KB/S", and anything below 8192 shows 0.
        mInterface.txBitRate.setText(roll / 1024 / 8 + "KB/S");
    }

    @Override
    public void on4gDataRunsOut() {
        if (mInterface.outOfTrafficView != null) {
            setupPlayingUI();
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    //endregion

    @Override
    public void onPlayBackEnd() {
        isPlayBackEnd=true;
        playBackPauseUIHide();
    }

    @Override
    public void onPlayBackFirstFrame() {
        // The 15-minute (900,000 ms) stop timer is armed once per isPLaying. removeCallbacks first
        // ensures only one is pending.
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        // A pending touch call is served on the first frame: unmute, start intercom, then clear
        // the flag so it runs once.
        if (mEntity.isOnTouchCall){
            mAdapter.setLiveMute(false);
            mEntity.mVolumeOn= true;
            updateVolumeUI();
            mAdapter.interCommStart();
            mEntity.isOnTouchCall=false;
        }
    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        mInterface.timeRuleViewPort.setTimePartGunRedList(timePartList);
        mInterface.timeRuleViewLand.setTimePartGunRedList(timePartList);
    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {
        mInterface.timeRuleViewPort.setTimePartGreenList(timePartList);
        mInterface.timeRuleViewLand.setTimePartGreenList(timePartList);
    }

    @Override
    public void aliStartLocalLivePlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showPtzBtn();
                } else {
                    hidePtzBtn();
                }
                playBackPauseUIHide();
                setupLoadingWidget();
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
                //本地视频设置分辨率图标可见
                setDefinitionSwitchVisible(true);

                supportZoomUI();
            }
        });
    }

    @Override
    public void aliLocalLiveReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEntity.isPlayBackFast = false;
                // The ready handling runs 2000 ms later. aliLocalPlayError removes this runnable
                // so a failed start never runs it.
                mLocalHandler.postDelayed(localReadyRunnable, 2000);
            }
        });

    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void aliLocalPlayError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
                if (mLocalHandler != null) {
                    mLocalHandler.removeCallbacks(localReadyRunnable);
                }
            }
        });
    }

    @Override
    public void onAliLocalSingleTapClick() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        }
    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
        if (timePartList.size() > 0) {
            mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
        } else {
            mInterface.timeRuleViewPort.setCurrentTime(0);
            mInterface.timeRuleViewLand.setCurrentTime(0);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
        }
    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        // Devices without red marking get empty lists, clearing any marks left from before.
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
            mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
        } else {
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        }
    }

    @Override
    public void aliPlayBackReady() {
        mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        // Returns without effect on a null response, missing device info, or an empty flow card
        // list. Only the first card is read.
        if (queryAliCardInfoResponse != null && mEntity.mDeviceInfo!=null && queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
            String rest_of_flow = queryAliCardInfoResponse.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            // Both checks are exact string matches. Only rest_of_flow "0.0" on network type "2"
            // stops playback, so values such as "0" or "0.00" do not.
            if ("0.0".equals(rest_of_flow) && "2".equals(mEntity.mDeviceInfo.getNetworkType())){
                mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                //流量用完，停止播放
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                setupPlayingUI();
                if (mInterface.outOfTrafficView!=null)mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                // The periodic flow query is stopped here and restarted by queryFlowPkg only after
                // flow returns.
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }else{
                // Recovery runs only while the out-of-traffic view is visible. It hides the view,
                // restarts playback and resumes flow queries.
                if (mInterface.outOfTrafficView!=null && mInterface.outOfTrafficView.getVisibility()==View.VISIBLE && !"0.0".equals(rest_of_flow)){
                    try {
                        mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                        mInterface.outOfTrafficView.setVisibility(View.GONE);
                        startPlayClick();
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String error) {
        // Only error "E_000_003" is reported as a token error. Other failures are ignored.
        if (!TextUtils.isEmpty(error) && "E_000_003".equals(error)) {
            mTokenErrorCallback.onTokenError();
        }
    }

    //查询到云录列表变更
    @Override
    public void onGetDataSuccess(final CloudThumbnailListRsp cloudImageListData) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result keeps the previous mListData, but updateCloudData is still called
                // with null.
                if (cloudImageListData!=null)mEntity.mListData = cloudImageListData.getImage_info();
                mCloudVideoView.updateCloudData(cloudImageListData);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

}
