package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Handler;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.ArrayList;
import java.util.List;

/**
 * Card playback screen. It keeps one detection list per event type and paints them onto the
 * portrait and landscape time rules, which are always updated together.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private ActivityS3CardPlaybackBinding binding;

    private PlayerStatus.VideoType mVideoType;
    public Handler mP2PHandler;
    private int screenType;
    private ArrayList<RingTypeBean> ringTypeList;
    private int mEnentType;
    private String gmtTimeZone;
    private long addTime;
    private String searchDate;
    private int isDayLightTime;
    EventListMode eventListMode;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    private LoadingDialog loadingDialog;
    private boolean isEventListMode;
    Runnable getEventListDatdRunnable;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /**
     * Joins neighbouring recordings whose gap is 1 to 5 seconds by moving the earlier end time up
     * to the next start. For example, end 100 and next start 104 gives a gap of 4, so the earlier
     * end becomes 104. Gaps of 0 or less, or over 5, are left alone.
     */
    private void updatePlaybackVideoUI() {
        //把紧挨着的视频录像拼在一起
        int videoCount = mPlaybackBeanList.size();
        for (int i = 0; i < videoCount; i++) {
            if (i != 0) {
                long startTimeDiff = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (startTimeDiff > 0 && startTimeDiff <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + startTimeDiff;
                }
            }
        }

        // The scan position goes to the end of the last recording. With no recordings, or an end
        // time of 0 or less, the cursor and label are not moved.
        long scanTime = 0;
        if (videoCount > 0) {
            scanTime = mPlaybackBeanList.get(videoCount - 1).endTime;
        }

        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);

        if (scanTime > 0) {
            long currentTime = (int) scanTime;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(currentTime));
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }

    }

    /**
     * TimeAxisFiltering always runs first. For a single event type, the recording parts are
     * cleared from both time rules so that only that type's colour shows.
     */
    private void selectedCurrentEventAndPlay() {
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        EventLlistFiltering();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            //播放
            setNoEventVideo(getEndTime() == 0);
        }

    }

    /**
     * Handles one detection packet. Packets that are null or shorter than 20 bytes count as "no
     * data" and wipe every event colour and the event list. Offsets 9, 11 and 16 hold the end
     * flag, the all-end flag and the event type.
     */
    private synchronized void handleDetectEvents(byte[] data) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // A screenType of -1 marks the first packet since the filter was reset. It switches the
        // filter to all events and selects the last ring type entry.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        if (data != null && data.length >= 20) {

            // This catch covers only the post call. An exception thrown later inside run() is not
            // caught here.
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (!TextUtils.isEmpty(searchDate)) {
                                // This is the start of the search day in seconds, taking the zone
                                // and daylight-saving flag into account. Event times are offset
                                // from it.
                                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000; //从0点开始追加时间
                                byte endFlag = data[9];
                                byte eventType = data[16];
                                byte allEndFlag = data[11];

                                //1.拼接事件列表数据
                                if (eventType == 8) {//异常声音侦测
                                    // The current list is passed in and the result is stored back,
                                    // so events pile up across packets until clearTimeRuleColor
                                    // empties the list.
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mSoundDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    // Colours are painted only on the last packet (all-end flag
                                    // 1), and only if the active filter is this type or all
                                    // events. Sound events are painted green.
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                            // A null result leaves the colours from the previous
                                            // pass on the time rules.
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartGreenList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartGreenList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            // Remove-then-postDelayed restarts the 2000 ms wait
                                            // each time a type finishes. When several types finish
                                            // close together, the list is built once, 2 s after
                                            // the last one.
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 6) {//移动侦测
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mMobileDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    if (allEndFlag == 0x01) {
                                        // Unlike the other types, motion events are sorted only
                                        // once, on the last packet, so the list is unsorted in
                                        // between.
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        LogUtil.e("S3CardPlaybackActivity","总长度:" + mMobileDetectionList.size());
                                        if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                            //最后再更新色块
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                            if (recordBeanList != null) {
                                                // Motion events are painted gun red, human form
                                                // orange, pet purple and cry pink.
                                                binding.timeRuleViewPort.setTimePartGunRedList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartGunRedList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 1) {//人形侦测
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.e("mHumanFormDetectionList list: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartOrangeList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartOrangeList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 14) {//宠物侦测
                                    mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartPurpleList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartPurpleList(recordBeanList);
                                            }
                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 4) {//哭声侦测
                                    mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList, data, startTime, searchDate, addTime,DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                                    if (allEndFlag == 0x01) {
                                        //最后再更新色块
                                        if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> recordBeanList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                            if (recordBeanList != null) {
                                                binding.timeRuleViewPort.setTimePartPinkList(recordBeanList);
                                                binding.timeRuleViewLand.setTimePartPinkList(recordBeanList);
                                            }

                                        }
                                        if (isEventListMode && (mP2PHandler != null && getEventListDatdRunnable != null)) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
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
            // The parse above is only queued on mP2PHandler, so this may run before this packet's
            // events are in the lists. It also runs when mP2PHandler is null and nothing was
            // parsed.
            selectedCurrentEventAndPlay();
        }else {
            // No usable detection data, so all timeline colours are cleared and the view is told
            // there is nothing to show.
            LogUtil.e("S3CardPlaybackActivity","无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    // The list is emptied in place and the same instance is handed back to the
                    // event list view.
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }

        }
    }

    //清掉所有时间轴的颜色
    private void clearTimeRuleColor() {
        // All five lists must be non-null here. Each list is emptied together with its colour on
        // both time rules, so lists and colours stay matched.
        mMobileDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        mSoundDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        mHumanFormDetectionList.clear();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
        mPetDetectionList.clear();
        binding.timeRuleViewPort.clearTimePurplePartLists();
        binding.timeRuleViewLand.clearTimePurplePartLists();
        mCryDetectionList.clear();
        binding.timeRuleViewPort.clearTimePinkPartLists();
        binding.timeRuleViewLand.clearTimePinkPartLists();
    }

    /**
     * Both time rules share one listener, so dragging either one goes through the same handling.
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }
}
