package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Player for the gun-ball device. It links live, playback, flow-card queries and activity results
 * to the shared PlayerAdapter and PlayerEntity.
 */
public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener,
        PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack{

    private Activity mActivity;

    private TimeRuleUtil timeRuleUtil;
    boolean isSetRcordPlayTime = true;
    /*回放状态下的声音是否打开*/
    boolean isPlayBackAudio = false;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;
    private PlayerGunBallUserInterface mInterface;

    private QueryFlowPkgPresenter mPresenter;//流量包
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * 共享设备是否可以进行云台控制
     * 默认不可以
     */
    protected boolean sharedDeviceCanCloudControl;

    public boolean isFullScreen = false;


    protected StatusManager mStatusManager;

    //隐藏缩放UI
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };


    public void ailiUpdateLandscapeSize() {
        // The cast requires the monitor layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = mEntity.mScreenHeight;
        LogUtil.e("PlayerGunBallInteractor", "params.width:" + params.width + "    params.height:" + params.height);
        mInterface.liveMonitorLayout.setLayoutParams(params);
    }

    public void initRecord() {
        mInterface.recordVerticalIvNew.setText("");
    }

    /**
     * 设置回放、声音、码流及截图等按钮是否可用
     *
     * @param isEnable true 可用，false 不可用
     */
    private void noVideoTime(boolean isEnable) {
        mInterface.rlPlaybackFast.setEnabled(isEnable);
        mInterface.rlPlaybackFastLand.setEnabled(isEnable);
        mInterface.rlPlayback.setEnabled(isEnable);
        mInterface.rlPlaybackLand.setEnabled(isEnable);
        mInterface.ivLandscapeAudio.setEnabled(isEnable);
        mInterface.ivPortStream.setEnabled(isEnable);
        //竖屏下 截图
        mInterface.iv_screenshot.setEnabled(isEnable);
        mInterface.ivLandscapeShotscreen.setEnabled(isEnable);
    }

    private void setDefinitionSwitchVisible(boolean defVisibleFlg) {
        // The portrait and landscape definition switches share one visibility.
        mInterface.flPlayPortraitDefinition.setVisibility(defVisibleFlg ? View.VISIBLE : View.GONE);
        mInterface.flPlayLandStream.setVisibility(defVisibleFlg ? View.VISIBLE : View.GONE);
    }

    /**
     * Playback entry point. It sets the shared static play type to 2, which onStart and onResume
     * check to pause playback. If the VOD player is neither READY nor BUFFERING, a new time query
     * is started. Otherwise the running stream is resumed and seeked.
     */
    private void queryAndPlayVideo(long startTimeStamp) {
        PlayerAdapter.mCurrentPlayType = 2;
        setupLoadingWidget();
        if (mAdapter.getVodPlayState().getValue() != LVPlayerState.STATE_READY.getValue()
                && mAdapter.getVodPlayState().getValue() != LVPlayerState.STATE_BUFFERING.getValue()) {
            mEntity.isPlayBackFast = false;
            LogUtil.d("PlayerGunBallInteractor", "mVodPlayer.stop");
            mAdapter.queryAndPlayVideoByTime(startTimeStamp);
            isSetRcordPlayTime = false;
            isPlayBackAudio = true;
            LogUtil.d("PlayerGunBallInteractor", "queryAndPlayVideoByTime begin");
        } else {
            mAdapter.vodResume();
            // seekTo receives the stamp scaled by 1000, so startTimeStamp is taken in the query's
            // unit. For example, 1,700,000,000 becomes 1,700,000,000,000, and the log divides it
            // back for HH:mm:ss.
            startTimeStamp *= 1000;
            mAdapter.seekTo(startTimeStamp);
            LogUtil.d("PlayerGunBallInteractor", "Seek To..." + startTimeStamp + "," + TimeUtil.formatTimeHHmmss(startTimeStamp / 1000));
        }
    }

    public void showVideoControlBar() {
        // Dragging of both windows is disabled while the bar is shown. Hiding restores it only in
        // full screen.
        mInterface.config_live_ball.setEnableDrag(false);
        mInterface.config_cardplayer_ball.setEnableDrag(false);
        if (mInterface.flPlayLandControl != null) {
            // The slide animation runs only when visibility actually changes, so repeated calls
            // don't replay it.
            if (mInterface.flPlayLandControl.getVisibility() != View.VISIBLE) {
                TranslateAnimation bottomAnimation = new TranslateAnimation(0f, 0f, MainUtil.dip2px(mActivity, 90), 0f);
                bottomAnimation.setDuration(200);
                mInterface.flPlayLandControl.startAnimation(bottomAnimation);
                mInterface.flPlayLandControl.setVisibility(View.VISIBLE);
            }
        }
        // The top title slides only in landscape. In portrait it is just made visible.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation topAnimation = new TranslateAnimation(0f, 0f, -MainUtil.dip2px(mActivity, 45), 0f);
            topAnimation.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(topAnimation);
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        }
        // Removing before sending leaves only one pending 513. Each show therefore restarts the
        // 10-second delay, and hideVideoControlBar cancels it.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }


    public void hideVideoControlBar() {
        mInterface.config_live_ball.setEnableDrag(isFullScreen);
        mInterface.config_cardplayer_ball.setEnableDrag(isFullScreen);
        if (mInterface.flPlayLandControl != null) {
            if (mInterface.flPlayLandControl.getVisibility() != View.GONE) {
                TranslateAnimation bottomAnimation = new TranslateAnimation(0f, 0f, 0f, MainUtil.dip2px(mActivity, 90));
                bottomAnimation.setDuration(200);
                mInterface.flPlayLandControl.startAnimation(bottomAnimation);
                mInterface.flPlayLandControl.setVisibility(View.GONE);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation topAnimation = new TranslateAnimation(0f, 0f, 0f, -MainUtil.dip2px(mActivity, 45));
            topAnimation.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(topAnimation);
                mInterface.titleLandscapeRl.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }
    /**
     * ---------------------------- 播放控制 ----------------------------
     */

    /**
     * 播放直播
     */
    public void livePlayClick() {
        //4G流量用尽时显示流量不足提示
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // A live stream already running is left alone.
        if (mStatusManager.getLivingStatus()) return;
        if (mEntity.mDeviceInfo == null) mActivity.finish();// 设备对象为空
        handlePrivacy(sharedDeviceCanCloudControl);
        //一进来直播，就获取隐私模式的状态
        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)){
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();
        playBackPauseUIHide();
        setupLoadingWidget();

        mInterface.img_ball_bg.setVisibility(View.VISIBLE);
        mInterface.img_gun_bg.setVisibility(View.VISIBLE);
    }



    protected void restartLivePlay() {
        LogUtil.e("hwq RESTART_LIVE_PLAY");
        updateMonitorPlatformControl(sharedDeviceCanCloudControl);
    }


    private void setFakePTZControl(int command) {
        // Only 503 and 504 map to fake PTZ modes 1 and 2. Other commands do nothing.
        if (command == 503) {
            if (mInterface != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(1);
            }
        } else if (command == 504) {
            if (mInterface.aliLiveTextureview != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(2);
            }
        }
    }

    public void resetPlayerBg() {
        setupIdleUI();
        if (null != mEntity && null != mEntity.mPlayerBg) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    private void guardCtrlDialog() {
        // The guide shows only while this flag is still at its default of true. It is cleared
        // after the first display.
        boolean millTime = (Boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (millTime) {
            // Posting defers the work until after layout, so the measured width and height are
            // filled in.
            mInterface.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    //这个时候展示控制引导页
                    int width = mInterface.liveMonitorLayout.getMeasuredWidth();
                    int height = mInterface.liveMonitorLayout.getMeasuredHeight();
                    GuideDialog guideDialog = new GuideDialog(mActivity, width, height, mEntity.mDeviceInfo.selfDevice(), true);
                    guideDialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }



    /**
     * ---------------------------- 事件监听 ----------------------------
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK. A cancel closes the
        // player page.
        if (requestCode == 2) {
            if (resultCode == 0) {
                mActivity.finish();
            } else if (resultCode == -1) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDeviceInfo = deviceInfo;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }
                    //更新对讲
                    updateInitInterComV2();
                    mEntity.mDevUID = data.getStringExtra("dev_uid");
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");//用户编辑的设备的时区timezone
                    List<TimeZoneClass> timeZone = OtherUtil.getDateEn();
                    // The returned time zone may be an offset string. It is mapped to its zone
                    // name by matching getTime() case-insensitively. If nothing matches, the raw
                    // string is kept and compared as is.
                    if (!TextUtils.isEmpty(deviceTimeZone) && timeZone != null) {
                        for (int i = 0; i < timeZone.size(); i++) {
                            TimeZoneClass zoneClass = timeZone.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(zoneClass.getTime())){
                                deviceTimeZone = zoneClass.getName();
                                break;
                            }
                        }
                        boolean zoneChanged = !deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone);
                        //返回的时区和当前的时区不同
                        if (zoneChanged){
                            mEntity.deviceTimeZone = deviceTimeZone;
                            //获取GMT时间
                            mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                            mEntity.isDayLightTime = 0;
                            mEntity.mPlaybackBeanList.clear();
                            mEntity.mAlarmRecordBeanList.clear();
                            mInterface.timeRuleViewPort.clearTimePartLists();
                        }
                        //重新回放时间轴
                        if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK && zoneChanged){
                            mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                            mEntity.mPlaybackPanelOpened = true;
                        }
                    }
                }
                // This runs for every RESULT_OK, even when no data came back.
                setupIntercom();

                /**
                 * 启动另一页面完毕后，回来设置流量包
                 * 在免流量中，且设备以及查询过流量包，再次进来要查询流量包和联通卡流量信息
                 */
                if (mInterface.outOfTrafficView != null
                        && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE
                        && mEntity.mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {//特殊的联通卡，需要查询流量包
                        if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {//电信卡，需要查询阿里卡流量包
                        if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 514) {
            // The toast appears only if overlay permission is still missing after the settings
            // screen returns.
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtil.showToast(mActivity.getString(R.string.authorization_fail_please_setting_phone));
            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (data != null) {
                Long stamp = data.getLongExtra("TIMEINMILLIS", 0);
                // A stamp of 0 means the extra was absent. An equal stamp means no change. Both
                // leave the calendar untouched.
                if (stamp == 0 || stamp == mEntity.mCalendar.getTimeInMillis()) return;
                mEntity.mCalendar.setTimeInMillis(stamp);
            }
        } else if (requestCode == 3) {
            // The device is re-picked from the main page list by UID, ignoring case. If no entry
            // matches, the current device info is kept.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if (mEntity.mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mEntity.mDeviceInfo = deviceInfo;
                    break;
                }
            }
            setPrivacyMaskStatusUI();
            return;
        } else if (requestCode == 4) {
            /**
             * 启动另一页面完毕后，回来设置流量包
             * 在免流量中，且设备以及查询过流量包，再次进来要查询流量包和联通卡流量信息
             */
            if (mInterface.outOfTrafficView != null
                    && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE
                    && mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {//特殊的联通卡，需要查询流量包
                    if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {//电信卡，需要查询阿里卡流量包
                    if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                    // The updated device is also written back to the main page cache, so the list
                    // and the player agree.
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        }else if(requestCode == 6){
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                }
            }
            mEntity.isPlaybackPause = false;
            mEntity.isPlayBackFast = false;
            // Returning here restores the live play type and brings every control background back
            // to full opacity (alpha 255).
            PlayerAdapter.mCurrentPlayType = 1;
            //恢复之前的UI
            mInterface.recordVerticalIvNew.getBackground().setAlpha(255);
            mInterface.btPlayPortraitDefinition.getBackground().setAlpha(255);
            mInterface.ivPortStream.getBackground().setAlpha(255);
            mInterface.iv_screenshot.getBackground().setAlpha(255);
            mInterface.tv_playback_type.getBackground().setAlpha(255);
            mInterface.fullscreenIv.getBackground().setAlpha(255);
        }
    }

    private void updateInitInterComV2() {
        initInterComV2();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("PlayerGunBallInteractor", "onStart()");

        stopVideoUI();
        // Returning to the page never auto-resumes playback. It is paused and shows the paused UI
        // until the user resumes.
        if (PlayerAdapter.mCurrentPlayType == 2) {
            mEntity.isPlaybackPause = true;
            mAdapter.vodPause();
            updatePlayBackPauseUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same pause as in onStart, so resuming from a covered state also stays paused.
        if (PlayerAdapter.mCurrentPlayType == 2) {
            mEntity.isPlaybackPause = true;
            mAdapter.vodPause();
            updatePlayBackPauseUI();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("PlayerGunBallInteractor", "onPause--interactor");
        //直播或回放正在录像时，终止录像状态
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            mEntity.mIsLiveRecording = false;
            mEntity.mIsPlaybackRecording = false;
            ToastUtil.showShort(R.string.language_code_269);
        }
        exitLivePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        LogUtil.e("PlayerGunBallInteractor", "onDestroy");
        // Pending runnables are removed so they can't run against a destroyed page.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        // mCurrentPlayType is static and outlives this instance, so it is reset to the live value
        // of 1.
        PlayerAdapter.mCurrentPlayType = 1;
    }


    /**
     * 按调整量改变媒体音量，并显示音量进度
     */
    public void setAudio(int direction) {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // 系统当前音量
        int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int amax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        value += direction;
        mInterface.mCircleProgress.setText(mActivity.getString(R.string.language_code_2016));
        // The progress is scaled by 6.67 and truncated. For example, volume 7 gives 46 and volume
        // 15 gives 100. Anything above 100 is capped.
        int progress = (int) (value * 6.67f);
        if (progress > 100) {
            mInterface.mCircleProgress.setProgress(100);
        } else {
            mInterface.mCircleProgress.setProgress(progress);
        }
        // The indicator and the message are sent before the range check. An out-of-range step
        // still shows the progress but leaves the system volume unchanged.
        mNetworkHandler.sendEmptyMessage(33);
        if (mInterface.voice_view != null) {
            mInterface.voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
        }
        // No clamping happens here. A step past 0 or past the stream maximum is dropped instead of
        // being set to the limit.
        if (value < 0 || value > amax) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value,
                AudioManager.FLAG_PLAY_SOUND);

    }

}
