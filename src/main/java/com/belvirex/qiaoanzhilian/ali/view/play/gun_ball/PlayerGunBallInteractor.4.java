package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallPlayBackTypeListAdapter;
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

public class PlayerGunBallInteractor extends BaseInteractor
        implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack,
        UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack{


    private ThreadTimer mThreadShowRecordTime;
    private View view_all_select;
    private PlayerAdapter mAdapter;
    private PlayerGunBallUserInterface mInterface;
    private Activity mActivity;
    private PlayerEntity mEntity;
    public String videoPath = "";
    public String gunBallVideoPath = "";

    PopupWindow popupWindow;
    PopupWindowAdapter adapter;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    int pwWith ;
    int pwHeigh;

    private List<String> itemSelectList = new ArrayList<>();
    private boolean isViewAllSelect = true;

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Leaving the waiting dialog stops the recording runnable from posting again.
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    public void recordBtnClickable(boolean isVisible){
        // This does nothing when the record button is absent from the current layout.
        if(mInterface.recordVerticalIvNew != null) {
            mInterface.recordVerticalIvNew.setEnabled(isVisible);
        }
    }


    /**
     * 清除录像时间显示并停止录像计时线程
     */
    public void stopVideoUI() {
        // The text is cleared on the UI thread because this method can run off it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.recordVerticalIvNew.setText("");
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join blocks until the timer thread ends. This must not be called from that
                // thread, or it would wait on itself.
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 点击回放录像的方法
     *
     * @param activity
     */
    public void aliVodVideoRecord(Activity activity) {
        if (!hasWriteExternalStoragePermission(activity)) {
            return;
        }
        //检测权限 开启录像
        if (!mEntity.mIsPlaybackRecording) {
            // 录像前置条件
            // 1 足够的权限
            // 2 足够的存储空间
            // 3 已经在播放，没有卡顿
            if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                // The value 300 is compared in whatever unit getAvailableSize returns; at or below
                // it nothing is recorded.
                if (PlayerUtil.getAvailableSize() <= 300) {
                    ToastUtil.showShort(R.string.language_code_2679);
                } else {
                    // Sound is switched on only if it was off, so recording never turns it off by
                    // toggling.
                    if (!mEntity.mVolumeOn) {
                        //如果没有开声音  開啓聲音
                        soundVolumeClick();
                    }

                    // Both streams are recorded at once: this file holds the main stream, and
                    // gunBallVideoPath holds the ball stream.
                    videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                    OtherUtil.createNewFile(videoPath);
                    try {
                        LVPlayerCode lvPlayerCode = mAdapter.startVodRecordingContent(videoPath);
                        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // Dismissing the waiting dialog also cancels recordRunnable, so its
                            // dismiss listener must be attached before the dialog is shown.
                            NormalDialog.getInstance().setDismissListener(dismissListener);
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2431), true);
                            mEntity.mIsPlaybackRecording = true;
                                mLocalHandler.postDelayed(recordRunnable, 0L);
                        } else {
                            ToastUtil.showShort(R.string.ipc_main_record_fail);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }



                    // The second file name adds 2 ms to a fresh timestamp, so it can never equal
                    // videoPath even when both are built within the same millisecond. Otherwise
                    // the ball stream would write over the gun stream's file.
                    Long RecordTime = System.currentTimeMillis() +2 ;
                    gunBallVideoPath = PathConfig.PATH_RECORD + RecordTime + ".mp4";
                    OtherUtil.createNewFile(gunBallVideoPath);
                    try {
                        LVPlayerCode lvPlayerCode = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // The flag is set if either stream starts, so one later tap stops both
                            // recordings.
                            mEntity.mIsPlaybackRecording = true;
                        } else {
                            ToastUtil.showShort(R.string.ipc_main_record_fail);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            //停止录制
            mLocalHandler.removeCallbacks(recordRunnable);
            //停止录像方法
            LVPlayerCode lvPlayerCode = mAdapter.stopVodRecordingContent();

            if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                // This undoes the sound toggle made when recording started, but only when the main
                // stream stops successfully.
                if (mEntity.mVolumeOn) {
                    soundVolumeClick();
                }
                File file = new File(videoPath);
                // The saved mp4 is passed on only if the file really exists. The path was created
                // before recording, so a failed start can leave a file behind.
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
            }

            lvPlayerCode = mAdapter.stopVodBallRecordingContent();
            if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                File file = new File(gunBallVideoPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
                // The success toast depends only on the ball stream stopping.
                ToastUtil.showShort(R.string.language_code_269);
            }


            // The flag is cleared even when a stop call fails, so the next tap tries to start
            // again.
            mEntity.mIsPlaybackRecording = false;
            //停止录制UI
            stopVideoUI();
        }
    }



    public void handleInterComClick() {
        // Repeated taps are filtered out before the intercom state is toggled.
        if (CommonUiHelper.interruptOverClick()) {
            //对讲方法
            if (!mEntity.mIsInterComing) {
                // The button is disabled in both branches and is not enabled again here.
                enableInterComBtn(false);
                mAdapter.interCommStart();
                // Starting the intercom always unmutes live audio, and stopping it always mutes
                // it.
                mAdapter.setLiveMute(false);
                mEntity.mVolumeOn = true;
                updateVolumeUI();
            } else {
                enableInterComBtn(false);
                mAdapter.interCommStop();
                mAdapter.setLiveMute(true);
                mEntity.mVolumeOn = false;
                updateVolumeUI();
            }
        }
    }

    boolean lastLiveVolum = true;
    private void closeLiveVolume() {
        // This field holds the earlier mute flag (true means muted), not a volume level.
        // openLiveVolume restores it.
        lastLiveVolum = mAdapter.getLiveIsMute();
        mAdapter.setLiveMute(true);
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(lastLiveVolum);
        mEntity.mVolumeOn = true;
        updateVolumeUI();
    }


    public void enableInterComBtn(boolean isEnabled) {
        mInterface.intercomPortIvNew.setEnabled(isEnabled);
        mInterface.intercomLandIv.setEnabled(isEnabled);
    }




    public void  initInterComV2(){
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    public void updateInterComUI(boolean isInterComing) {
        mInterface.intercomPortIvNew.setBackgroundResource(isInterComing ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomLandIv.setBackgroundResource(isInterComing ? R.drawable.intercoming_land_img : R.drawable.unintercoming_land_img);
        // Simplex and full-duplex talk use different idle labels; the active label is the same for
        // both.
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalkNew.setText(isInterComing ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalkNew.setText(isInterComing ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
        }
    }


    /**
     * 显示回放暂停控件，并重置为播放状态
     */
    public void playBackPauseUIShow() {
        mEntity.isPlaybackPause = false;
        mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.rlPlayback.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackLand.setVisibility(View.VISIBLE);
    }

    /**
     * 点击回放暂停继续的方法
     */
    public void playBackPauseContinue() {
        // Pause and resume are blocked once the 4G data allowance is used up.
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo) ){
            return;
        }

        //检测回放是否正常播放中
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
        if(mEntity.isPlaybackPause){
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        }else{
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    /**
     * 回放快进
     */
    public void playBackFast(View view) {
        //回放加载中不允许快进
        if (mInterface.mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        //检测回放是否正常播放中
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            // With more than two supported speeds a picker is shown; otherwise the button toggles
            // between 1x and 4x.
            if (DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo).size() > 2) {
                //支持多种倍速时弹框选择
                showPlaybackMultiplePopupWindow(view);
            } else {
                if (!mEntity.isPlayBackFast) {
                    mAdapter.setPlaybackSpeed(4.0F);
                    mEntity.isPlayBackFast = true;
                } else {
                    mAdapter.setPlaybackSpeed(1.0F);
                    mEntity.isPlayBackFast = false;
                }

                //更新回放快速播放UI
                setPlayBackFastUIStatus();
            }
        }
    }

    String selectMultiple = "1X";
    /**
     * 初始化弹窗
     */
    private void initPopWindow() {
        final List<String> datas = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
        View inflate = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple, null);
        inflate.setBackgroundColor(mActivity.getResources().getColor(R.color.C_3E_3E_3E));
        pwWith = CommonUtil.dp2px(mActivity, 60);
        // The popup height is 35dp per entry. For example, three speeds give 105dp, converted to
        // pixels.
        pwHeigh = CommonUtil.dp2px(mActivity, 35) * datas.size();
        popupWindow = new PopupWindow(mActivity.findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(inflate);
        PopupWindowListView list = inflate.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(mActivity, datas, selectMultiple);
        list.setAdapter(adapter);
        popupWindow.setFocusable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Positions past the end of the list are ignored.
                if (position < datas.size()) {
                    selectMultiple = datas.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    mInterface.tx_playback_multiple.setText(selectMultiple);
                    // Only these four labels change the speed. Any other label still updates the
                    // text and the fast-forward icon state, but leaves the speed unchanged.
                    switch (selectMultiple) {
                        case "1X":
                            mEntity.isPlayBackFast = false;
                            mAdapter.setPlaybackSpeed(1.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            break;
                        case "2X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(2.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(4.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "16X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(16.0F);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                    }


                    //更新回放快速播放UI
                    setPlayBackFastUIStatus();
                }
            }
        });
    }


    private void showPlaybackMultiplePopupWindow(View view) {
        // The popup is built once, so its size follows the speed list at that moment.
        if (popupWindow == null) {
            initPopWindow();
        }

        if (adapter != null) {
            // The highlighted item is synced to the current choice, because playBackPauseUIHide
            // may have reset it while the popup was hidden.
            if (!adapter.getSelectText().equals(selectMultiple)) {
                adapter.setSelectText(selectMultiple);
                adapter.notifyDataSetChanged();
            }
        }

            //弹窗水平居中于按钮，显示在按钮上方
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // This centres the popup over the button. For example, a 100px button and a 180px
            // popup give offsetx = -40. The y value puts the popup's bottom edge at the button's
            // top.
            int offsetx = (view.getWidth() / 2) - (pwWith / 2);
            popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP,location[0]+offsetx
                    , location[1] - pwHeigh);
    }

    private void hidePlaybackMultiplePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置回放 播放快慢状态
     */
    public void setPlayBackFastUIStatus() {
        if (mEntity.isPlayBackFast) {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    /**
     * 点击回放的快速UI展示
     */
    public void playBackFastUIShow() {
        //设置快慢显示ui
        setPlayBackFastUIStatus();
        mInterface.rlPlaybackFast.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackFastLand.setVisibility(View.VISIBLE);
    }

    /**
     * 点击回放的UI隐藏展示
     */
    public void playBackPauseUIHide() {
        mInterface.rlPlayback.setVisibility(View.GONE);
        mInterface.rlPlaybackLand.setVisibility(View.GONE);
        mInterface.rlPlaybackFast.setVisibility(View.GONE);
        mInterface.rlPlaybackFastLand.setVisibility(View.GONE);

        //重置回放
        selectMultiple = "1X";
        mInterface.tx_playback_multiple.setText(selectMultiple);
        mInterface.tx_playback_multiple.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //隐藏弹窗
        hidePlaybackMultiplePopupWindow();
    }

    /**
     * 回放的日期请求
     *
     * @param calendar   日期
     * @param clickDate  点击回放的日期
     */
    public void changeDay(Calendar calendar, int clickDate) {
        //获取时区
        String tzStr = SharePreferenceManager.getInstance().getTimeZone();
        //获取Is Dls
        int isDls = SharePreferenceManager.getInstance().getIsDls();
        //重新获取点击的时间
        calendar.set(Calendar.DATE, clickDate);
        // This changes the caller's Calendar to the clicked day of its current month.
        final String dateStr = DateUtil.getDateStr(calendar, "-", "-", "");
        // start is midnight of the chosen day, using the stored time zone and DST flag.
        final long start = CommonUtil.getZeroTimestamp(dateStr, tzStr, isDls);
        mInterface.selectedDateTv.setText(dateStr);
        mEntity.searchDate = dateStr;
        //是否是双目镜头
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
            mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
            mInterface.timeRuleViewPort.clearTimeGreenPartLists();
            mInterface.timeRuleViewLand.clearTimeGreenPartLists();

            //枪机 球机 重置
            mInterface.timeRuleViewPort.setIsAllVideo(true);
            mInterface.timeRuleViewLand.setIsAllVideo(true);
            // Entries are set to "0" on the old list before it is swapped for the adapter's list
            // below.
            if (itemSelectList != null && itemSelectList.size() >0 ){
                for (int i =0; i< itemSelectList.size(); i++) {
                    itemSelectList.set(i, "0");
                }
            }
            // The "all videos" mark is shown again only if it was hidden.
            if (!isViewAllSelect) {
                view_all_select.setVisibility(View.VISIBLE);//选中全部视频
                isViewAllSelect = true;
            }

            //使用弹框列表重置选中数据
            itemSelectList  = gunBallPlayBackTypeListAdapter.getItemSelectList();
            gunBallPlayBackTypeListAdapter.notifyDataSetChanged();

            //枪机的录像列表 和告警列表
            mAdapter.queryDetRecordAlarmList(start, 64);
            //安全帽录像列表
            mAdapter.queryDetRecordAlarmList(start, 256);
        } else {
            // Single-lens devices clear their red marks first. They are filled again only when the
            // device supports red video marks.
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(start);
            }
        }
    }

    public void setupPlayingUI() {
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    public void liveReadyUI() {
        setupPlayingUI();
        mInterface.img_ball_bg.setVisibility(View.GONE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        mInterface.aliLiveBallTextureview.setVisibility(View.VISIBLE);
        mInterface.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        mInterface.cardBallPlayerTextureView.setVisibility(View.INVISIBLE);
        mInterface.config_cardplayer_ball.setVisibility(View.INVISIBLE);

        // The volume flag is taken from the player's real mute state, so the icon matches the
        // audio.
        if (!mAdapter.getLiveIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
    }

}
