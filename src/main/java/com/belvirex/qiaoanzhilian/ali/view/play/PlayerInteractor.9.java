package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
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
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the device player page, covering live and playback switching, layout sizing per
 * orientation, control bar timing, activity results and lifecycle cleanup.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView
        , ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack
        , QueryAliCardInfoView, PresetPositionCallBack {

    //标记是否设置录像开始时间，进入界面第一次播放回看会首先调用seek，此时seek的回调并非是seek操作的回调
    boolean isSetRcordPlayTime = true;

    //首次查询录像后置为true
    boolean isPlayBackAudio = false;

    protected StatusManager mStatusManager;
    private QueryFlowPkgPresenter mPresenter;
    private Activity mActivity;
    private PlayerUserInterface mInterface;
    private PlayerDataRepo mRepo;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;
    protected boolean sharedDeviceCanCloudControl;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private TimeRuleUtil timeRuleUtil;

    // 隐藏缩放控件
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    public void ailiUpdatePortraitSize() {
        //竖屏时，高度按宽度的4:3或16:9计算
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int x = size.x;
        int y = size.y;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (DeviceConfig.is4Bi3PlayRatio(mEntity.mDeviceInfo)) {
            // Height follows the screen width, e.g. 1080 px wide gives 810 for 4:3 or 607 for 16:9
            // (607.5 truncated).
            params.height = (int) (x * 3.0f / 4.0f);
            // Weight 0 makes the LinearLayout use the fixed height instead of sharing leftover
            // space.
            params.weight = 0.0f;
        } else {
            params.height = (int) (x * 9.0f / 16.0f);
            params.weight = 0.0f;
        }
        mInterface.liveMonitorLayout.setLayoutParams(params);
        // 竖屏下码率显示控制
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            mInterface.txBitRate.setVisibility(View.VISIBLE);
        } else {
            mInterface.txBitRate.setVisibility(View.GONE);
        }
    }

    public void ailiUpdateLandscapeSize() {
        // Landscape uses the stored screen height, not the current display size read in portrait.
        int height = mEntity.mScreenHeight;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;

        LogUtil.e("PlayerInteractor", "params.width:" + params.width + "    params.height:" + params.height);
        mInterface.liveMonitorLayout.setLayoutParams(params);

    }

    /**
     * 无论啥情况，把录像按钮恢复为最初状态
     */
    public void initRecord() {
        // Ends clickable in every case. The disable/enable pair brackets the text reset.
        recordBtnClickable(false);
        mInterface.recordVerticalIv.setText("");
        mInterface.recordVerticalIvNew.setText("");
        mInterface.ivVideoLive.setText("");
        recordBtnClickable(true);
    }

    /**
     * 设置各操作按钮是否可点击
     *
     * @param bool 是否可点击
     */
    private void noVideoTime(boolean bool) {
        mInterface.rlPlaybackFast.setEnabled(bool);
        mInterface.rlPlaybackFastLand.setEnabled(bool);
        mInterface.rlPlayback.setEnabled(bool);
        mInterface.rlPlaybackLand.setEnabled(bool);
        mInterface.ivLandscapeAudio.setEnabled(bool);
        mInterface.ivPortStream.setEnabled(bool);
        mInterface.iv_screenshot.setEnabled(bool);
        mInterface.ivLandscapeShotscreen.setEnabled(bool);
        mInterface.ivVideoLive.setEnabled(bool);
        mInterface.ivVideoPicture.setEnabled(bool);
    }

    /**
     * 控制旧码率收放
     */
    private void setDefinitionSwitchVisible(boolean visible) {
        mInterface.flPlayPortraitDefinition.setVisibility(visible ? View.VISIBLE : View.GONE);
        mInterface.flPlayLandStream.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 查询录像并播放
     */
    private void queryAndPlayVideo(long time) {

        // Static value shared across instances; it is set to 2 here when playback starts and reset
        // to 1 only in onDestroy.
        PlayerAdapter.mCurrentPlayType = 2;

        setupLoadingWidget();
        //非第一次播放，且正常播放状态
        if (!isSetRcordPlayTime && (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_BUFFERING.getValue())) {
            mAdapter.vodResume();
            // The time is in seconds and the adapter seeks in milliseconds, e.g. 3600 becomes
            // 3600000. The log divides back by 1000 to print HH:mm:ss.
            long seekTo = time * 1000;
            mAdapter.seekTo(seekTo);
            LogUtil.d("PlayerInteractor", "Seek To..." + seekTo + "," + TimeUtil.formatTimeHHmmss(seekTo / 1000));
        } else {
            mEntity.isPlayBackFast = false;
            mAdapter.stopVodPlay();
            LogUtil.d("PlayerInteractor", "mVodPlayer.stop");
            mAdapter.queryAndPlayVideoByTime(time);
            // Cleared only after a full query, so every later call with a ready player takes the
            // seek path.
            isSetRcordPlayTime = false;
            isPlayBackAudio = true;
            LogUtil.d("PlayerInteractor", "queryAndPlayVideoByTime begin");
        }
    }

    public void showVideoControlBar() {
        if (mInterface.flPlayLandControl != null && mInterface.flPlayLandControl.getVisibility() != View.VISIBLE) {
            // Slides up from 90dp below its final position. hideVideoControlBar uses the mirrored
            // offset.
            TranslateAnimation animationLand = new TranslateAnimation(0, 0, MainUtil.dip2px(mActivity, 90), 0); //平移动画
            animationLand.setDuration(200);
            mInterface.flPlayLandControl.startAnimation(animationLand);
            mInterface.flPlayLandControl.setVisibility(View.VISIBLE);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏显示标题ui
            TranslateAnimation animationTitleLand = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            animationTitleLand.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(animationTitleLand);
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        } else if (mInterface.titleLandscapeRl != null) {
            mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
        }
        //设置10秒后ui消失
        if (null != mLocalHandler) {
            // Remove before re-sending so only one auto-hide (message 513) is pending. Each call
            // restarts the 10000 ms window.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    public void hideVideoControlBar() {
        if (mInterface.flPlayLandControl != null && mInterface.flPlayLandControl.getVisibility() != View.GONE) {
            TranslateAnimation animationLand = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 90)); //平移动画
            animationLand.setDuration(200);
            mInterface.flPlayLandControl.startAnimation(animationLand);
            mInterface.flPlayLandControl.setVisibility(View.GONE);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏隐藏标题ui
            TranslateAnimation animationTitleLand = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            animationTitleLand.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(animationTitleLand);
                mInterface.titleLandscapeRl.setVisibility(View.GONE);
            }
        }
        if (null != mLocalHandler) {
            // Drops the pending auto-hide so it cannot fire again after a manual hide.
            mLocalHandler.removeMessages(513);
        }
    }


    // 播放直播
    public void livePlayClick() {
        // 查看数据情况
        boolean is4GDataRunsOut = DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo);
        // No data left shows the out-of-traffic view and stops before any live setup.
        if (is4GDataRunsOut) {
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // A running live session is left untouched, so repeated clicks do not restart it.
        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }

        handlePrivacy(sharedDeviceCanCloudControl);

        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();

        playBackPauseUIHide();

        //开始加载控件
        setupLoadingWidget();

        mInterface.playerBg.setVisibility(View.VISIBLE);
    }

    protected void restartLivePlay() {
        LogUtil.e("dev RESTART_LIVE_PLAY");
        updateMonitorPlatformControl(sharedDeviceCanCloudControl);
    }

    private void setFakePTZControl(int type) {
        // 503 maps to mode 1 and 504 to mode 2. Any other type is ignored.
        if (type == 503) {
            if (mInterface != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(1);
            }
        } else if (type == 504) {
            if (mInterface.aliLiveTextureview != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(2);
            }
        }
    }

    protected void handleGetPlaybackListMsg() {
        // Message 517 is dropped first so a queued duplicate does not run this again.
        mLocalHandler.removeMessages(517);
        if (mEntity.dateFormat == null) {
            mEntity.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }

        try {
            if (mEntity.mShowItemSDCard) {
                // Current time is shifted from the phone's zone to the device's GMT zone with its
                // daylight flag, so the shown date is the device-local date. Example: near
                // midnight the two dates can differ by a day.
                Date deviceLocalDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                        TimeZone.getDefault(), TimeZone.getTimeZone(mEntity.gmtTimeZone), mEntity.isDayLightTime);
                String currentDate = MainUtil.getLocalDate(deviceLocalDate.getTime());
                mInterface.selectedDateTv.setText(currentDate);
                mEntity.searchDate = currentDate;

                //获取当前零时时间戳
                long time = CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                mEntity.mCalendar.setTime(deviceLocalDate);
                LogUtil.e("PlayerInteractor", "currentDate=" + currentDate + "time=" + time + "isDayLightTime=" + mEntity.isDayLightTime);
            }
        } catch (Exception e) {
            // On any failure the selected date and search date keep their previous values.
            e.printStackTrace();
        }

    }

    //播放背景恢复显示
    public void resetPlayerBg() {
        setupIdleUI();
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首次进入直播页时显示操作引导
     */
    private void guardCtrlDialog() {
        // Missing key reads as true, so the guide shows on first entry. It is written false only
        // after the dialog is shown.
        Boolean show = (Boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (show) {
            // Posted so the layout has been measured; the dialog is sized from the live view's
            // measured width and height.
            mInterface.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = mInterface.liveMonitorLayout.getMeasuredWidth();
                    int height = mInterface.liveMonitorLayout.getMeasuredHeight();
                    GuideDialog dialog = new GuideDialog(mActivity, width, height, mEntity.mDeviceInfo.selfDevice(), true);
                    dialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }


    // 接收从APP管理界面发过来的修改结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int count;
        // Results come back from several screens; requestCode selects which one returned.
        if (requestCode == 2) {
            // APP界面管理
            if (resultCode == 0) {
                mActivity.finish();
            } else if (resultCode == -1) {
                NewDeviceInfo info = null;
                if (data != null) {
                    info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    if (info != null) {
                        mEntity.mDeviceInfo = info;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }

                    updateInitInterComV2();

                    mEntity.mDevUID = data.getStringExtra("dev_uid");
                    String timeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(timeZone) && timeZoneList != null) {
                        // The returned value is matched case-insensitively against each entry's
                        // time and replaced by its name. With no match the raw string is kept.
                        for (int i = 0; i < timeZoneList.size(); i++) {
                            TimeZoneClass time = timeZoneList.get(i);
                            if (timeZone.equalsIgnoreCase(time.getTime())) {
                                timeZone = time.getName();
                                break;
                            }
                        }

                        boolean timeZoneChanged = !timeZone.equalsIgnoreCase(mEntity.deviceTimeZone);
                        if (timeZoneChanged) {
                            mEntity.deviceTimeZone = timeZone;
                            mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                            // A new zone resets the daylight flag. Cached playback and alarm lists
                            // and the time rule were laid out in the old zone's offsets, so they
                            // are cleared.
                            mEntity.isDayLightTime = 0;
                            //时区发生改变，清除本地存储的数据
                            mEntity.mPlaybackBeanList.clear();
                            mEntity.mAlarmRecordBeanList.clear();
                            mInterface.timeRuleViewPort.clearTimePartLists();
                        }
                        if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            //录像回看页时区发生改变，跳转到直播页
                            if (timeZoneChanged) {
                                mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                                mEntity.mPlaybackPanelOpened = true;
                                updateBtnUI();
                            }
                        }
                    }
                }
                // Runs on every RESULT_OK, even when data is null.
                setupIntercom();

                // The flow package is re-queried only while the out-of-traffic view is showing.
                // The CU path needs both UID and ICCID.
                if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && mEntity.mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                        // ICCID must be present, though only the UID is sent.
                        if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 514) {
            // Overlay permission is checked again after the settings screen returns; a refusal
            // only shows a toast.
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtil.showToast(mActivity.getString(R.string.authorization_fail_please_setting_phone));
            }
        } else if (requestCode == 1210) {
            // 云监测时间选择返回结果
            if (resultCode == 1211) {
                if (data != null) {
                    // 0 is the default when the extra is absent, so 0 is treated as no selection.
                    Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                    if (timeInMillis != 0) {
                        // A search runs only when the chosen time differs from the current
                        // calendar time.
                        if (timeInMillis != mEntity.mCalendar.getTimeInMillis()) {
                            mEntity.mCalendar.setTimeInMillis(timeInMillis);
                            // 搜索录像回看列表
                            searchCloud();
                        }
                    }
                }
            }
        } else if (requestCode == 3) {
            //从设备列表中刷新当前设备信息
            for (count = 0; count < MainPageHelper.getDeviceListData().size(); count++) {
                NewDeviceInfo info = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(count);
                if (mEntity.mDevUID.equalsIgnoreCase(info.getUId())) {
                    mEntity.mDeviceInfo = info;
                    break;
                }
            }
            setPrivacyMaskStatusUI();
            // Returns early; later branches never run for this code.
            return;
        } else if (requestCode == 4) {
            if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 5) {
            if (data == null) {
                return;
            }

            NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (info != null) {
                mEntity.mDeviceInfo = info;
                // Updates the shared device list as well as this page, so both hold the returned
                // info.
                MainPageHelper.updateNewDeviceInfo(info);
            }
        }
    }


    private void updateInitInterComV2() {
        initInterComV2();
    }


    private void searchCloud() {
        // The callback only logs the date and its zero timestamp.
        mRepo.getCloudData(new GetCloudDataCallback() {
            @Override
            public void getSDCardData(String currentDate) {
                LogUtil.e("PlayerInteractor", "currentDate=" + currentDate + "time=" + CommonUtil.getZeroTimestamp(currentDate, mEntity.gmtTimeZone, mEntity.isDayLightTime));

            }
        });
    }

    public void getStreamConnectionType() {
        // Runs once after 2000 ms. onDestroy removes it if it is still pending.
        mLocalHandler.postDelayed(mStreamConnectTypeRunnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();

        //视频录制中时，停止录制
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            // Stops an active live or playback recording when the page leaves the foreground.
            aliVideo();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtil.e("PlayerInteractor", "onStop");
        if (mEntity.mIsPlaybackRecording) {
            // Playback recording is stopped before live play is exited, so content is finalized
            // while the player still exists.
            mAdapter.stopVodRecordingContent();
        }
        removeStopPLayRunnable();
        exitLivePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();

        LogUtil.e("PlayerInteractor", "PlayerInteractor");

        if (mLocalHandler != null) {
            //删除自己维护的handle
            mLocalHandler.removeCallbacks(mStreamConnectTypeRunnable);
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }

        // Unregistering here pairs with registration for the page's lifetime. Missing it keeps
        // this instance reachable from EventBus.
        EventBus.getDefault().unregister(this);

        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        // Restores the value overwritten with 2 during playback queries.
        PlayerAdapter.mCurrentPlayType = 1;

    }

    //音量键调节
    public void setAudio(int action) {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        int currentVolum = am.getStreamVolume(AudioManager.STREAM_MUSIC); //取得当前音量
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // action is a signed step added to the current volume.
        currentVolum = currentVolum + action;
        mInterface.mCircleProgress.setText(mActivity.getString(R.string.language_code_2016));
        // 6.67 scales a 0–15 range to about 0–100, e.g. volume 9 gives 60. Only the upper end is
        // clamped for display.
        int progress = (int) (currentVolum * 6.67f);
        if (progress > 100) {
            mInterface.mCircleProgress.setProgress(100);
        } else {
            mInterface.mCircleProgress.setProgress(progress);
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (mInterface.voice_view != null) {
            mInterface.voice_view.setBackgroundResource(R.drawable.audio_on);
        }
        // The system volume is written only when the new value is within 0..maxVolume. Steps past
        // either end change the ring but not the volume.
        if (currentVolum >= 0 && currentVolum <= maxVolume) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolum, AudioManager.FLAG_PLAY_SOUND); //播放音效
        }
    }


    /**
     * Receives the date string used for a cloud/SD card data lookup.
     */
    public interface GetCloudDataCallback {
        void getSDCardData(String currentDate);
    }


}
