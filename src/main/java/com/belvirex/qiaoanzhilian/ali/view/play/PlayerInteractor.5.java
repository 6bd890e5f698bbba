package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Ties the playback, recording, intercom and speed controls to the flags in mEntity and the player
 * calls in mAdapter. Most methods assume the views in mInterface exist.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private PlayerUserInterface mInterface;//ui实例
    private PlayerEntity mEntity;//data实例
    private Activity mActivity;
    private PlayerAdapter mAdapter;

    private ThreadTimer mThreadShowRecordTime;

    private LoadingDialog loadingDialog;

    String videoPath = "";

    public void aliLiveVideo(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsLiveRecording) {
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    long avalidStorageSize = PlayerUtil.getAvailableSize();
                    if (avalidStorageSize > 300) {
                        // Sound is switched on for the recording. On stop it is switched off
                        // whenever it is on, whatever it was before the start.
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        // The file name is the current time in milliseconds. The file is created
                        // before the player starts writing to it.
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mEntity.mIsLiveRecording = true;
                                // Record buttons are turned off once recording starts.
                                recordBtnClickable(false);
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {//正常
                    LogUtil.e("ddd", "录屏已停止");
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    // videoPath is shared by live and playback recording. Stop finds the file
                    // through whatever the last start wrote here.
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);
                }
                // The flag is cleared and the timer stopped even when the player reports a failed
                // stop, so the UI never stays in the recording state.
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    public void recordBtnClickable(boolean enable) {
        // Each view is optional here, so missing ones are skipped.
        if (mInterface.recordVerticalIv != null) {
            mInterface.recordVerticalIv.setEnabled(enable);
        }
        if (mInterface.recordVerticalIvNew != null) {
            mInterface.recordVerticalIvNew.setEnabled(enable);
        }
        if (mInterface.ivVideoLive != null) {
            mInterface.ivVideoLive.setEnabled(enable);
        }
    }
    /**
     * Only the latest timer thread is referenced, so stop the running one with stopTimer or
     * stopVideoUI before calling this again.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void stopVideoUI() {
        LogUtil.e("PlayerInteractor", "stopVideoUI111");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("PlayerInteractor", "stopVideoUI222");
                // These three views are used without null checks, unlike recordBtnClickable, so
                // they must exist whenever this runs.
                mInterface.recordVerticalIv.setText("");
                mInterface.recordVerticalIvNew.setText("");
                mInterface.ivVideoLive.setText("");
            }
        });

        if (mThreadShowRecordTime != null) {
            try {
                LogUtil.e("PlayerInteractor", "stopVideoUI3333");
                // Once join returns, the timer thread has ended and can post nothing more. The
                // caller blocks until then.
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTimer() {
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void aliVodVideoRecord(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsPlaybackRecording) {
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    long avalidStorageSize = PlayerUtil.getAvailableSize();
                    if (avalidStorageSize > 300) {
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mAdapter.startVodRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                // Dismissing the waiting dialog cancels recordRunnable, and
                                // stopping also removes it first. This keeps it from running after
                                // the recording ends.
                                NormalDialog.getInstance().setDismissListener(dismissListener);
                                NormalDialog.getInstance().showWaitingDialog(mActivity,
                                        mActivity.getString(R.string.language_code_2431), true);
                                mEntity.mIsPlaybackRecording = true;
                                // A zero delay still queues the runnable on the handler instead of
                                // running it inline.
                                mLocalHandler.postDelayed(recordRunnable, 0);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // The callback is removed before the player stop, so it cannot fire during or
                // after the stop.
                mLocalHandler.removeCallbacks(recordRunnable);
                if (mAdapter.stopVodRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);
                }
                mEntity.mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    boolean lastLiveVolum = true;


    public void aliVideo(Activity activity) {
        // 1 is live, 2 is playback. Any other value does nothing.
        if (PlayerAdapter.mCurrentPlayType == 1) {   // 直播录像
            aliLiveVideo(activity);
        } else if (PlayerAdapter.mCurrentPlayType == 2) { // 回放录像
            aliVodVideoRecord(activity);
        }
    }


    public void handleInterComClick() {
        if (CommonUiHelper.interruptOverClick()) {//非快速点击
            // mIsInterComing is read here but not changed. Both branches disable the button until
            // something re-enables it.
            if (!mEntity.mIsInterComing) {    //未对讲，开始对讲
                enableInterComBtn(false);
                /*接受信令的方式*/
                mAdapter.interCommStart();
                /*接受声音的方式*/
                mAdapter.setLiveMute(false);

                mEntity.mVolumeOn = true;
                updateVolumeUI();
            } else {//已经对讲，关闭对讲
                enableInterComBtn(false);
                /*接受信令的方式*/
                mAdapter.interCommStop();
                /*接受声音的方式*/
                mAdapter.setLiveMute(true);


                mEntity.mVolumeOn = false;
                updateVolumeUI();
            }
        }
    }

    private void closeLiveVolume() {
        // Stores whether live audio was muted before this call (true means muted), not whether
        // sound was on.
        lastLiveVolum = mAdapter.getLiveIsMute();
        mAdapter.setLiveMute(true);
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(false);
        mEntity.mVolumeOn = true;
        updateVolumeUI();
    }

    public void enableInterComBtn(boolean enable) {
        // All three intercom views must be non-null.
        mInterface.intercomPortIv.setEnabled(enable);
        mInterface.intercomPortIvNew.setEnabled(enable);
        mInterface.intercomLandIv.setEnabled(enable);
    }

    public void initInterComV2() {
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    public void updateInterComUI(boolean isRecording) {
        mInterface.intercomPortIv.setBackgroundResource(isRecording ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomPortIvNew.setBackgroundResource(isRecording ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomLandIv.setBackgroundResource(isRecording ? R.drawable.intercoming_land_img : R.drawable.unintercoming_land_img);
        // Simplex devices use a different idle label. The talking label is the same for both.
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalk.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
            mInterface.tvPortTalkNew.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalk.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
            mInterface.tvPortTalkNew.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
        }
    }

    public void playBackPauseUIShow() {
        // Each time the controls are shown, playback is treated as running and the pause icon is
        // shown.
        mEntity.isPlaybackPause = false;
        mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.rlPlayback.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackLand.setVisibility(View.VISIBLE);
    }

    public void playBackPauseContinue() {
        // Does nothing when the 4G data has run out.
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) return;
        // In local mode pause and resume work in any player state. Otherwise they work only when
        // VOD is READY.
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            if (!mEntity.isPlaybackPause) {
                mAdapter.vodPause();
                mEntity.isPlaybackPause = true;
            } else {
                mAdapter.vodResume();
                mEntity.isPlaybackPause = false;
            }
            updatePlayBackPauseUI();
        }
    }

    public void updatePlayBackPauseUI() {
        if (mEntity.isPlaybackPause) {
            // While paused the button shows the play icon, and while playing the pause icon.
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        } else {
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    /**
     * 点击快进按钮，支持多倍速时展示popupwindow
     */
    public void playBackFast(View view) {
        // Taps are ignored while the loading view is visible.
        if (mInterface.mPlayerLoadingView.getVisibility() == View.VISIBLE)//加载中状态
            return;
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
            // Two entries or fewer means a plain toggle between 1x and 4x. For example,
            // ["1X","4X"] never opens the popup.
            if (playbackMultipleList.size() > 2) {//多倍速快进播放
                showPlaybackMultiplePopupWindow(view);
            } else {
                if (!mEntity.isPlayBackFast) {
                    mAdapter.setPlaybackSpeed(4f);
                    mEntity.isPlayBackFast = true;
                } else {
                    mAdapter.setPlaybackSpeed(1f);
                    mEntity.isPlayBackFast = false;
                }
                setPlayBackFastUIStatus();
            }
        }
    }

    /**
     * Pixel sizes stay 0 until initPopWindow runs.
     */
    int pwWith, pwHeigh;
    PopupWindow popupWindow;
    /**
     * Must match one of the labels in the device's speed list, or no row is highlighted.
     */
    String selectMultiple = "1X";
    PopupWindowAdapter adapter;

    /**
     * 创建popupwindow
     */
    private void initPopWindow() {
        List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
        View contentView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple, null);
        contentView.setBackgroundColor(mActivity.getResources().getColor(R.color.C_3E_3E_3E));
        // 设置PopupWindow的View
        pwWith = CommonUtil.dp2px(mActivity, 60f);
        // Height is 35dp per entry, so four speeds give 140dp. The list is read only here, and the
        // popup is built once, so a later change to the device's speed list is not picked up.
        pwHeigh = CommonUtil.dp2px(mActivity, 35f) * playbackMultipleList.size();
        popupWindow = new PopupWindow(mActivity.findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(contentView);

        PopupWindowListView listView = (PopupWindowListView) contentView.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(mActivity, playbackMultipleList, selectMultiple);
        listView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Guards against a click position outside the list captured at creation.
                if (position < playbackMultipleList.size()) {
                    selectMultiple = playbackMultipleList.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    mInterface.tx_playback_multiple.setText(selectMultiple);
                    // Labels other than these four still update the text and selection, but leave
                    // the speed and isPlayBackFast unchanged.
                    switch (selectMultiple) {
                        case "2X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(2f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(4f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "16X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(16f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "1X":
                            mEntity.isPlayBackFast = false;
                            mAdapter.setPlaybackSpeed(1f);
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            break;
                    }
                    setPlayBackFastUIStatus();
                }
            }
        });
    }

    /**
     * 展示多倍速popupwindow
     */
    private void showPlaybackMultiplePopupWindow(View view) {
        if (popupWindow == null) {
            initPopWindow();
        }
        // playBackPauseUIHide resets selectMultiple to "1X" after the adapter was built, so the
        // highlighted row is synced again before each show.
        if (adapter != null && !adapter.getSelectText().equals(selectMultiple)) {
            adapter.setSelectText(selectMultiple);
            adapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centers the popup on the anchor and puts its bottom edge at the anchor's top. Example:
        // anchor left 300 px, width 80 px, pwWith 120 px gives start_x = 300 + 40 − 60 = 280.
        int start_x = (location[0] + view.getWidth() / 2) - pwWith / 2;
        popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, start_x, location[1] - pwHeigh);
    }

    /**
     * 隐藏多倍速popupwindow
     */
    private void hidePlaybackMultiplePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setPlayBackFastUIStatus() {
        if (mEntity.isPlayBackFast) {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    public void playBackFastUIShow() {
        setPlayBackFastUIStatus();
        mInterface.rlPlaybackFast.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackFastLand.setVisibility(View.VISIBLE);
    }

    public void playBackPauseUIHide() {
        mInterface.rlPlayback.setVisibility(View.GONE);
        mInterface.rlPlaybackLand.setVisibility(View.GONE);
        mInterface.rlPlaybackFast.setVisibility(View.GONE);
        mInterface.rlPlaybackFastLand.setVisibility(View.GONE);
        // Only the shown selection returns to 1X. The player speed and isPlayBackFast are left
        // unchanged.
        selectMultiple = "1X";
        mInterface.tx_playback_multiple.setText(selectMultiple);
        mInterface.tx_playback_multiple.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hidePlaybackMultiplePopupWindow();
    }

    public void changeDay(Calendar calendar, int day) {
        String timeZone = SharePreferenceManager.getInstance().getTimeZone();
        int dls = SharePreferenceManager.getInstance().getIsDls();
        // This changes the caller's Calendar. The date must be set before it is formatted below.
        calendar.set(Calendar.DATE, day);
        // 获取格式化日期(用作显示)
        String nowDate = DateUtil.getDateStr(calendar, "-", "-", "");
        // 切换天数的零点时间戳
        long s = CommonUtil.getZeroTimestamp(nowDate, timeZone, dls);
        //回放部分
        mInterface.selectedDateTv.setText(nowDate);
        mEntity.searchDate = nowDate;
        // loadingDialog must already exist.
        loadingDialog.show();
        mAdapter.queryPlayBackList(s);
        // Old red marks are cleared at once so the previous day's alarms do not show while new
        // results load.
        mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
        mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {//支持报警列表
            // Alarm times are queried only for devices that mark alarm videos in red.
            mAdapter.queryAlarmTimeList(s);
        }
    }

    public void setupPlayingUI() {
        if (mInterface.mPlayerLoadingView != null)
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
    }

    public void liveReadyUI() {
        setupPlayingUI();
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the other texture view in the layout, unlike GONE.
        mInterface.cardPlayerTextureView.setVisibility(View.INVISIBLE);

        // mVolumeOn mirrors the player's real mute state before the icon is drawn.
        if (!mAdapter.getLiveIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
    }

    public void playbackReadyUI() {
        // Volume state is synced from the VOD player first, so the auto-audio check below sees the
        // real state.
        if (!mAdapter.getVodIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
        setupPlayingUI();

        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {//回放支持暂停、继续
            playBackPauseUIShow();
        }
        if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {//回放支持加速
            playBackFastUIShow();
        }
        //回放默认开启音频
        if (isPlayBackAudio && !mEntity.mVolumeOn) {
            LogUtil.e("PlayerInteractor", "回放默认打开音频");
            soundVolumeClick();
            isPlayBackAudio = false;
        }
        if (mActivity instanceof AliCameraPlayerActivity) {
            ((AliCameraPlayerActivity) mActivity).showPtzCalibrateDialog();
        }
    }

    /**
     * Set to true to turn on sound once when playback becomes ready.
     */
    boolean isPlayBackAudio = false;

    /**
     * 根据清晰度状态更新清晰度按钮文字
     */
    public void getVideoQualitySwitch(int state) {
        // Unknown states fall back to the same label as 0.
        switch (state) {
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



}
