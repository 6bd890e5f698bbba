package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";
    private LoadingDialog loadingDialog;

    private int mPlaybackState;
    private String gmtTimeZone;
    private int isDayLightTime;
    private PlayLoadingView mPlayerLoadingView;
    private Handler mP2PHandler;
    private PlayerStatus.VideoType mVideoType;
    private boolean isLocalMonitor;
    private String mDate;//回放查询日期
    private String searchDate;
    private StatusManager mStatusManager;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;//移动侦测事件列表
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    EventListMode eventListMode;
    private boolean isEventListMode;

    private int mEnentType;

    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private long addTime;

    Runnable getEventListDatdRunnable;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;


    /**
     * 回放key
     */
    private void setPlayPauseUI() {
        // Without a camera the state is not toggled.
        if (null == mCamera) {
            return;
        }
        // Toggles between 1 and 2; any other state value is left as it is.
        if (mPlaybackState == 2) {
            mPlaybackState = 1;
        } else if (mPlaybackState == 1) {
            mPlaybackState = 2;
        }
    }

    private void handleRecordPlay(int channel) {
        Log.i(TAG, "handleRecordPlay");
        mPlaybackState = 1;
        // When live and playback share a channel, no extra start is sent; otherwise channel 1 is
        // started.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i(TAG, "直播和回放同一个通道");

            mPlaybackState = 1;

        } else {
            Log.e(TAG, "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }

    private void playbackEnd() {
        Log.i(TAG, "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {

        // The type must be LIVING before setupLoadingWidget and startShow run, so both act in live
        // mode.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            // Channel 0 is started when returning to live.
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
        startShow();
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Data of 16 bytes or less carries no segments; the timeline is rebuilt from whatever was
        // already accumulated, or shows "no video".
        if (data != null && data.length > 16) {
            Log.i(TAG, "获取到录像事件时间数据");
            // Parsing runs on mP2PHandler's thread, not the caller's.
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });

        } else {
            Log.i(TAG, "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                binding.tvNoVideoTime.setText(R.string.language_code_1152);//无录像
                setNoTimeVideo(true);
            }
        }
    }

    /**
     * 解析SD卡录像数据
     */
    private void searchPlayBackVideo(byte[] data) {
        // A parse failure is only printed; mPlaybackBeanList keeps what was merged before it.
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                // Start of searchDate in the device's zone and daylight setting, converted from
                // milliseconds to seconds, the unit the segment times use.
                long currentTimeSeconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                // The existing list is passed in, so segments from several response packets are
                // merged into one list instead of replacing it.
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, currentTimeSeconds);
                // Byte 9 equal to 1 marks the last packet of the answer. Earlier packets only
                // accumulate into mPlaybackBeanList; sorting and the UI refresh happen once, here.
                if (data[9] == 1) {
                    Log.i(TAG, "mPlaybackBeanList " + "总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.language_code_2685));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新回放UI
     */
    private void updatePlaybackVideoUI() {
        Log.i(TAG, "更新回放UI");
        int length = mPlaybackBeanList.size();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                // Example: the previous segment ends at 100 s and the next starts at 103 s, so the
                // gap is 3 and the previous end becomes 103. The timeline then shows one
                // continuous run. A gap of 6 or more stays a hole, and overlaps (gap 0 or less)
                // are left untouched.
                long gap = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (gap > 0 && gap <= 5) {
                    //5秒以内补上去,做连续查询
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + gap;
                }
            }
        }
        // Stays 0 for an empty list, in which case the time labels and cursor are not moved.
        long endTimeSecond = 0;
        if (length > 0) {
            endTimeSecond = mPlaybackBeanList.get(length - 1).endTime;
        }

        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);


        long endTimeTruncated = (int) endTimeSecond;
        String timeHhmmss = TimeUtil.formatTimeHHmmss(endTimeTruncated);
        // The cursor is placed at the end of the last (latest after sorting) segment.
        if (endTimeSecond > 0) {
            binding.tvScanTime.setText(timeHhmmss);
            binding.tvScanTimeLand.setText(timeHhmmss);
            //更新时间轴
            binding.timeRuleViewPort.setCurrentTime(endTimeTruncated);
            binding.timeRuleViewLand.setCurrentTime(endTimeTruncated);
        }
        // Playback starts automatically only in playback mode outside the event list. The time is
        // mDate plus the HH:mm:ss of the last segment end, turned from milliseconds into seconds.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !binding.getIsEventListMode()) {
            long time = TimeUtil.stringToTimestamp(mDate + " " + timeHhmmss);
            Log.i(TAG,"time = "+time);
            startPlayback(time / 1000);
        }
    }

    /*事件列表*/
    private synchronized void handleDetectEvents(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Every new answer resets the filter to all events and selects the last ring type. An
        // empty ringTypeList gives -1 here.
        mEnentType = GetEventType.allEventsCode;
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        Log.i(TAG, "data = " + new Gson().toJson(data));
        // The header bytes read below (9, 11 and 16) all lie within this 20-byte minimum. Shorter
        // or null data is treated as "no events".
        if (data != null && data.length >= 20) {
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchDate)) {
                                long currentTimeSeconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                byte endFlag = data[9];
                                // Byte 16 picks the target list: 6 mobile, 8 sound, 1 human form,
                                // 2 vehicle. Any other type is ignored.
                                byte eventType = data[16];
                                // Byte 11 equal to 1 marks the final packet for this type; only
                                // then are the timeline colours redrawn.
                                byte allEnd = data[11];
                                Log.i(TAG, "事件类型 = " + eventType);
                                if (eventType == 6) {//红色报警
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i(TAG, "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mMobileDetectionList.size());
                                    if (allEnd == 1) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        Log.e(TAG, "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                                        //清除之前的，执行最后一次
                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }


                                    }
                                } else if (eventType == 8) {//绿色报警
                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));

                                    Log.i(TAG, "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEnd == 1) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 1) {//橙色报警
                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));

                                    Log.i(TAG, "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mHumanFormDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEnd == 1) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                        }
                                    }
                                } else if (eventType == 2) {//深红报警
                                    mVehicleDetectionList = PlayerUtil.getDetectEventsList(mVehicleDetectionList,
                                            data,
                                            currentTimeSeconds,
                                            searchDate,
                                            addTime,
                                            DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    LogUtil.i(TAG, "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEnd + ",总长度:" + mVehicleDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                    if (allEnd == 1) {
                                        if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartDeepRedist = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                            binding.timeRuleViewPort.setTimePartDeepRedList(timePartDeepRedist);
                                            binding.timeRuleViewLand.setTimePartDeepRedList(timePartDeepRedist);
                                        }

                                        if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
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

            // This is called right after posting, without waiting for the posted parsing to
            // finish.
            selectedCurrentEventAndPlay();
        } else {
            Log.e(TAG, "无侦测或声音数据,清除掉时间数据");
            // No usable event data: all colours are cleared and, in event-list mode, the shown
            // list is emptied.
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // mAllEventList may still be null here, in which case null is handed to the list
                // view.
                eventListMode.setEventListData(mAllEventList);
            }
        }
    }

    /*清除播放器显示等.*/
    private void setNoTimeVideo(boolean noTimeVideo) {
        if (noTimeVideo) {
            binding.setNoVideoTime(true);
            // Keeps the "no video" label above the player views.
            binding.tvNoVideoTime.bringToFront();
            setLiveStatus(false);
            // Stops listening on channel 0 and drops the live countdown; passing false only
            // restores the flag and live status.
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }

    }

}
