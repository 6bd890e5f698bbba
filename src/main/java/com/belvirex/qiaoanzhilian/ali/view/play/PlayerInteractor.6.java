package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Links player, flow-card, cloud-video and local-play callbacks to the widgets in
 * PlayerUserInterface, using mAdapter's current play type to decide which UI to update.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener
        , PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private Activity mActivity;

    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;

    private PlayerUserInterface mInterface;

    private boolean isPLaying = false;

    private TimeRuleUtil timeRuleUtil;
    private List<TimeRuleView.TimePart> timePartlist;
    private LoadingDialog loadingDialog;

    /**
     * Latest stream timestamp from onLiveTimeStamp, in seconds; 0 means none has arrived yet.
     */
    public long gun2time = 0;

    private LivePlayCloudVideoView mCloudVideoView;

    private int mItemClickedTimes = 0;

    boolean isPlayBackEnd = false;
    private TokenErrorCallback mTokenErrorCallback;

    public void updateSearchDateUI(String value) {
        mInterface.selectedDateTv.setText(value);
    }

    public void handlePrivacy(boolean entryIn) {
        // Without device info the screen cannot be shown, so the activity closes.
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
            return;
        }
        // Own devices never show the privacy cover. Other devices follow the reported cover state.
        if (mEntity.mDeviceInfo.selfDevice()) {
            mInterface.privacyHideView.setVisibility(View.GONE);
        } else {
            privavyHide(mEntity.mDeviceInfo.getPtzCoverState(), entryIn);
        }
    }

    public void privavyHide(String ptz_cover_state, boolean entryIn) {
        // A null or empty state leaves both the privacy UI and the control state unchanged.
        if (!TextUtils.isEmpty(ptz_cover_state)) {
            // Only "1" counts as covered. In that case the loading view, play button and
            // background are hidden and platform control is turned off.
            if ("1".equals(ptz_cover_state)) {
                mEntity.isPrivavyHide = true;
                showPrivacyHidUI();
                openPlatformControl(false);
            } else {
                mEntity.isPrivavyHide = false;
                updateMonitorPlatformControl(entryIn);
            }
        }

    }

    public void updateMonitorPlatformControl(boolean entryIn) {
        if (mEntity.mDeviceInfo.selfDevice()) {
            // Platform control is off only when the model is known and the device lacks cloud
            // platform support. A null model keeps it on.
            if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
        } else {
            updatePlatformControl(entryIn);
        }
    }

    public void updatePlatformControl(boolean entryIn) {
        // This applies the same rule as the own-device branch of updateMonitorPlatformControl.
        if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
            openPlatformControl(false);
        } else {
            openPlatformControl(true);
        }
    }

    public void showPrivacyHidUI() {
        mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.privacyHideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerInteractor", "lvPlayerState:" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                // When mCurrentPlayType is 2, the end of the live stream must not reset the UI
                // that belongs to that play type.
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                // If a live recording is running when the stream ends, aliLiveVideo is called with
                // it.
                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo(mActivity);
                }
                break;
            default:
        }
    }


    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerInteractor", "playback LVPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                timeRuleUtil.pauseOrStart(false);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                // onPlayBackEnd sets isPlayBackEnd first, so an ENDED state after it skips the
                // idle UI, the recording call and the pause-UI change. STATE_READY clears the flag
                // again.
                if (!isPlayBackEnd) {
                    // This is the opposite of the live case: the idle UI is restored only when
                    // mCurrentPlayType is 2.
                    if (mAdapter.mCurrentPlayType == 2) {
                        mInterface.playerBg.setVisibility(View.VISIBLE);
                        setupIdleUI();
                    }
                    // If a playback recording is running when playback ends, aliVodVideoRecord is
                    // called with it.
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    playBackPauseUIHide();
                }
                break;
            default:
        }
    }


    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // A gun2time of 0 means no timestamp has arrived yet, so the cursor is not
                    // moved.
                    if (gun2time > 0) {
                        if (mAdapter.mCurrentPlayType == 2) {
                            // Dividing the day's zero timestamp by 1000 puts it in the same unit
                            // as gun2time, so the difference is seconds into the searched day.
                            long datetime = CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime) / 1000;
                            long currentTime = gun2time - datetime;
                            // Only offsets strictly inside the searched day move the cursor. For
                            // example, midnight plus 3600 gives 3600 and "01:00:00", while 0 or
                            // 86400 and beyond leave the ruler and the time text unchanged.
                            if (currentTime >= 24 * 60 * 60 || currentTime <= 0)
                                return;

                            String format = TimeUtil.formatTimeHHmmss(currentTime);
                            mInterface.tvScanTime.setText(format);
                            mInterface.timeRuleViewPort.setCurrentTime(currentTime);
                            mInterface.timeRuleViewLand.setCurrentTime(currentTime);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                // The total time is set before progress polling starts, so the progress has a
                // duration to compare against.
                mInterface.txCloudTotalTime.setText(com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(mAdapter.getCloudPlayDuration()));
                startGetProgress();
                cloudPlayReadyUI();
                break;
            case STATE_ENDED:
                // Each end event lowers the count. The restart control replaces the cloud controls
                // only once the count reaches zero or below.
                mItemClickedTimes--;
                if (mItemClickedTimes <= 0) {
                    mInterface.playCloudRestart.setVisibility(View.VISIBLE);
                    mInterface.rlCloudControl.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    public void cloudPlayReadyUI() {
        setupPlayingUI();
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.playCloudRestart.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the live view's layout space while the cloud view is
        // shown.
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {
        // 横屏
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
            if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                hideZoomUI();
            }
        } else { // 竖屏
            if (mAdapter.isLive()) { // 实时视频
                if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                    hideZoomUI();
                } else {
                    showZoomUI();
                }
            }
        }
    }


    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartlist) {
        // The dialog shown here stays up until queryAlarmRedListEnd dismisses it.
        loadingDialog.show();
        this.timePartlist = timePartlist;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last part's end time is treated as the latest recording, so the list is
                // taken to be in time order. An empty list puts the cursor at 0 and shows the
                // no-video notice.
                if (timePartlist.size() > 0) {
                    mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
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
        });
    }


    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.timeRuleViewPort.setTimePartRedList(list);
                mInterface.timeRuleViewLand.setTimePartRedList(list);
            }
        });
    }


    @Override
    public void onCloudSingleTapClick() {
        if (mInterface.rlCloudControl.getVisibility() == View.VISIBLE) {
            mInterface.rlCloudControl.setVisibility(View.GONE);
        } else {
            mInterface.rlCloudControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLivePlay() {
        setupLoadingWidget();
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
    public void onBitRate(int bitRateKbps) {
        // Integer division truncates the value. For example, 8192 gives "1KB/S", and anything
        // below 8192 shows "0KB/S".
        mInterface.txBitRate.setText(bitRateKbps / 1024 / 8 + "KB/S");
    }


    @Override
    public void on4gDataRunsOut() {
        //4G剩余流量为0
        if (mInterface.outOfTrafficView != null) {
            setupPlayingUI();
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayBackEnd() {
        isPlayBackEnd = true;
        // After playback ends, mCurrentPlayType becomes 1, the value startLiveError checks for.
        mAdapter.mCurrentPlayType = 1;
        playBackPauseUIHide();
        updateBtnUI();
    }

    @Override
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            // The isPLaying guard means only the first frame schedules stopRemoveRunnable. The
            // removal before posting keeps a single pending copy, due 900000 ms (15 minutes)
            // later.
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
    }

    @Override
    public void updateMainBg() {// 广播
        LogUtil.i("PlayerInteractor", "发送广播，更新背景图片");
        // Receivers registered for the "changeMainBitmap" action reload the main background.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        // A null list puts playback into the paused state and shows the play icon in both
        // orientations.
        if (timePartlist == null) {
            mEntity.isPlaybackPause = true;
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        }
    }

    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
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
                mInterface.playerBg.setVisibility(View.VISIBLE);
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
                // localReadyRunnable runs 2000 ms later. aliLocalPlayError removes it if playback
                // fails first.
                mLocalHandler.postDelayed(localReadyRunnable, 2000);
                mInterface.seebar_zoom.setProgress(0);
                mInterface.tx_zoom.setText("X1");
            }
        });
    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mInterface.playerBg.setVisibility(View.VISIBLE);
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
        // 横屏
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
            if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                hideZoomUI();
            }
        } else { // 竖屏
            if (mAdapter.isLive()) { // 实时视频
                if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                    hideZoomUI();
                } else {
                    showZoomUI();
                }
            }
        }
    }


    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartlist) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This works like queryRecordListEnd but leaves the no-video notice untouched.
                if (timePartlist.size() > 0) {
                    mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                } else {
                    mInterface.timeRuleViewPort.setCurrentTime(0);
                    mInterface.timeRuleViewLand.setCurrentTime(0);
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
                }
            }
        });
    }


    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                    mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
                    mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
                } else {
                    // Devices without red marking get an empty list, which clears any earlier red
                    // parts.
                    mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                    mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void aliPlayBackReady() {
        // This uses the same delay as local live, 2000 ms before localReadyRunnable runs.
        mLocalHandler.postDelayed(localReadyRunnable, 2000);
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse != null && mEntity.mDeviceInfo != null) {
            if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
                // Only the first flow card is read.
                String rest_of_flow = queryAliCardInfoResponse.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();

                // Both values are compared as exact strings, so "0" or "0.00" do not count as
                // exhausted. Both players stop and the flow polling runnable is cancelled.
                if ("0.0".equals(rest_of_flow) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                    mAdapter.stopLivePlay();
                    mAdapter.stopVodPlay();
                    setupPlayingUI();
                    if (mInterface.outOfTrafficView != null) {
                        mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    // This recovers only when the out-of-traffic view is showing and the flow is
                    // no longer "0.0". Playback restarts and queryFlowPkg polls again.
                    if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)) {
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
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        // Only this error code is reported as a token error; any other code is ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            mTokenErrorCallback.onTokenError();
        }
    }

    @Override
    public void onGetDataSuccess(CloudThumbnailListRsp cloudImageListData) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response keeps the previous mListData but is still passed to
                // updateCloudData.
                if (cloudImageListData != null) {
                    mEntity.mListData = cloudImageListData.getImage_info();
                }
                mCloudVideoView.updateCloudData(cloudImageListData);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onGetDataFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
        // The toast goes through showMsgOnUi, so it is not placed inside the UI-thread runnable
        // above.
        ToastUtil.showMsgOnUi(mActivity, mActivity.getResources().getString(R.string.language_code_2102));
    }

    @Override
    public void onGetDataFailedResult(String result) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(result);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCameraPlayerViewTokenError() {
        mTokenErrorCallback.onTokenError();
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i("PlayerInteractor", "hwq showPlayerDefaultBg");
        // The snapshot is loaded at the ComponentManager size. A null bitmap falls back to the
        // default background drawable.
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mEntity.mPlayerBgBitmap = bitmap;
                if (mInterface.playerBg != null) {
                    if (mEntity.mPlayerBgBitmap != null) {
                        mInterface.playerBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        mInterface.playerBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });
    }

}
