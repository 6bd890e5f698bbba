package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows SD-card playback with a time ruler. Recorded segments and per-type detection events arrive
 * as byte packets and are drawn in port and land ruler views, which are always updated together.
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * startPlayback sets 3 when starting from 0 and 1 on any later call. 0 is the only state that
     * sends the opening command.
     */
    private int mPlaybackState = 0;
    // 回看数据
    public List<PlaybackBean> mPlaybackBeanList;
    // 手机侦测
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    // 叫声
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    // 人形
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    // 选中的拆分后的数据
    public List<AlarmRecordTimeBean> mAllEventList;
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    private boolean isEventListMode;
    EventListMode eventListMode;
    Runnable getEventListDatdRunnable;
    private PlayLoadingView mPlayerLoadingView;
    private String gmtTimeZone;
    private int isDayLightTime;
    private String mDate;
    private Handler mP2PHandler;
    private int mEnentType;
    private long upTime;
    private long addTime;
    private String searchDate;
    private long startTimeMillis;
    private StatusManager mStatusManager;
     private LoadingDialog loadingDialog;
    private PlayerStatus.VideoType mVideoType;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private boolean isLocalMonitor;

    private void playbackEndToLiving() {
        // 回到直播
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        // Packets of 16 bytes or fewer are treated as "no new segments". The ruler is then redrawn
        // from the segments already held, or cleared if none are held. If mP2PHandler is null, a
        // longer packet is dropped.
        if (data != null && data.length > 16) {
            Log.i("GunBackNewFourActivity", "获取到录像事件时间数据");
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchPlayBackVideo(data);
                    }
                });
            }
        } else {
            // 清除时间轴
            Log.i("GunBackNewFourActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
            }
        }
    }

    /**
     * Runs on mP2PHandler. Each packet is merged into the list already held, so the list grows
     * across packets. It is sorted and redrawn only when byte 9 equals 1. Any exception, such as a
     * packet shorter than 10 bytes, is caught and logged, and the list stays as it was.
     */
    private void searchPlayBackVideo(byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                long date = timestamp / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, date);
                if (data[9] == 1) {
                    Log.i("GunBackNewFourActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {
                        // 按开始时间排序
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        Log.i("GunBackNewFourActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long startTime = mPlaybackBeanList.get(i).startTime;// 后一个
                long endTime = mPlaybackBeanList.get(i - 1).endTime;
                // Gaps of 1 to 5 seconds between neighbouring segments are closed by moving the
                // earlier segment's end forward. For example, if one segment ends at 100 and the
                // next starts at 103, the earlier end becomes 103. This relies on the list already
                // being sorted by start time. Overlaps and gaps longer than 5 seconds are left
                // alone.
                long lastEndTimeValue = startTime - endTime;
                if (lastEndTimeValue > 0 && lastEndTimeValue <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + lastEndTimeValue;
                }
            }
        }
        // 滑动到最后一段录像时间
        long endTime = 0L;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        // An empty list leaves endTime at 0. The text is still built for the playback step below,
        // but the ruler and labels are not moved.
        String timeText = TimeUtil.formatTimeHHmmss((int) endTime);
        if (endTime > 0) {
            binding.tvScanTime.setText(timeText);
            binding.tvScanTimeLand.setText(timeText);
            binding.timeRuleViewPort.setCurrentTime((int) endTime);
            binding.timeRuleViewLand.setCurrentTime((int) endTime);
        }
        // 播放
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !binding.getIsEventListMode()) {
            String currentTime = mDate + " " + timeText;
            // Seconds since midnight become a wall-clock string on mDate, which is then parsed
            // back. Dividing by 1000 gives the seconds value that startPlayback receives.
            long time = TimeUtil.stringToTimestamp(currentTime);
            Log.i("GunBackNewFourActivity", "time = " + time);
            startPlayback(time / 1000);
        }
    }

    private void selectedCurrentEventAndPlay() {
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        // 处理事件列表的时间
        EventLlistFiltering();
        // 当前处于什么状态？需要是回看状态才作以下处理
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            boolean haveData = getEndTime() == 0L;
            setNoEventVideo(haveData);
        }
    }

    /**
     * This is synchronized because packets for several event types can arrive back to back. Every
     * call resets the filter to all events and resets the screen selection to the last ring type
     * before any new data is applied.
     */
    private synchronized void handleDetectEvents(byte[] data) {
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        mEnentType = GetEventType.allEventsCode;
        // ringTypeList must be non-empty here, otherwise the index would be -1.
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        setNoTimeVideo(false);
        Log.i("GunBackNewFourActivity", "data = " + new Gson().toJson(data));
        // Event packets shorter than 20 bytes are treated as "no events": the coloured ruler marks
        // are cleared and, in list mode, the event list is emptied. Longer packets are guaranteed
        // to contain byte 16, which is read as the event type.
        if (data == null || data.length < 20) {
            // 清除时间轴
            Log.e("GunBackNewFourActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null)
                    mAllEventList.clear();
                eventListMode.setEventListData(mAllEventList);
            }
        } else {
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchDate)) {
                                long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                                long date = timestamp / 1000;
                                byte endFlag = data[9];
                                byte eventType = data[16];
                                byte allEndFlag = data[11];
                                Log.i("GunBackNewFourActivity", "事件类型 = " + eventType);
                                if (eventType == 6) { //红色
                                    // Passing the old list in lets each packet add to what earlier
                                    // packets delivered. The red marks are drawn only once byte 11
                                    // equals 1.
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    if (allEndFlag == 1) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        Log.e("GunBackNewFourActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                // This is a debounce. Each finished event type
                                                // removes the pending refresh and schedules it
                                                // again, so the event list is rebuilt once, 2000 ms
                                                // after the last type finishes.
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 8) {  //绿色
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                    // Unlike the red list, this list is sorted after every packet,
                                    // not only on the last one.
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEndFlag == 1) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 1) {//橙色
                                    //需要保存上一次的数据，用于新数据的拼接
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, date, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBackNewFourActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEndFlag == 1) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 把选中的事件跳到第一个，开始播放
            selectedCurrentEventAndPlay();
        }
    }

    /**
     * true stops listening, hides the loader and cancels the live countdown. false only restores
     * the flag and the live status.
     */
    private void setNoTimeVideo(boolean isNoTime) {
        if (isNoTime) {
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    private void enterPlayback(long option) {
        // 扫描完成动作
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            for (int i = 0; i < mPlaybackBeanList.size(); i++) {
                PlaybackBean bean = mPlaybackBeanList.get(i);
                if (bean != null) {
                    // option is in seconds from midnight, and each segment is half-open. A time
                    // equal to endTime does not match the segment and falls through to the gap
                    // handling.
                    if (option >= bean.startTime && option < bean.endTime) {
                        setNoTimeVideo(false);
                        upTime = option;
                        long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                        long date = timestamp / 1000;
                        // The zero timestamp is in milliseconds, so it is divided by 1000 to match
                        // option's seconds before the two are added.
                        startPlayback(date + option);
                        // 更新scaleView偏移量
                        resetScalePanelOffset();
                        return;
                    } else {
                        int size = mPlaybackBeanList.size();
                        // 选择的时间没有录像，跳到下一段录像
                        int index = i;
                        int nextIndex = i + 1;
                        // At the last segment, the "next" segment is clamped to the same one so
                        // the lookup below stays inside the list.
                        if (nextIndex == size) {
                            index = i;
                            nextIndex = i;
                        }
                        PlaybackBean beanIndex = mPlaybackBeanList.get(index);
                        PlaybackBean beanNextIndex = mPlaybackBeanList.get(nextIndex);
                        // This jumps to the next segment's start when the chosen time falls in the
                        // gap after segment i, or before the first segment.
                        if (option > beanIndex.endTime && option < beanNextIndex.startTime || option < mPlaybackBeanList.get(0).startTime) {
                            Log.e("GunBackNewFourActivity", "无数据提示111：");
                            upTime = beanNextIndex.startTime;
                            String timeText = TimeUtil.formatTimeHHmmss(beanNextIndex.startTime);
                            binding.tvScanTime.setText(timeText);
                            binding.timeRuleViewPort.setCurrentTime((int) beanNextIndex.startTime);
                            binding.timeRuleViewLand.setCurrentTime((int) beanNextIndex.startTime);
                            long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);//当天零点时间戳
                            long date = timestamp / 1000;
                            startPlayback(date + beanNextIndex.startTime);
                        }
                    }
                }
            }
        }
    }

    private void startPlayback(long startTimeMillis) {
        Log.i("GunBackNewFourActivity", "开始进行回放 ，time = " + startTimeMillis + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = startTimeMillis;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        // Only the idle state (0) sends command 16, switches to state 3 and stops the live view.
        // Any other state sends command 6, switches to state 1 and clears the paused flag.
        if (mPlaybackState == 0) {
            setupLoadingWidget();
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            stopShow();
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI();
                }
            }, 1000);
            // Audio starts only if sound is not already open. The no-video flag is checked again
            // when the 1000 ms delay ends, because it may have changed in the meantime.
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        Log.i("GunBackNewFourActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (!binding.getNoVideoTime()) {
                            // 有视频时间，才去播放音频
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

}
