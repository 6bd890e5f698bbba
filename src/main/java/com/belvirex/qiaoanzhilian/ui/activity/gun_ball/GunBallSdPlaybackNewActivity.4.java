package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;

/**
 * Gun-ball playback screen: softMonitor and softMonitor2 each show one channel of the same camera.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;
    private P2PCommander mP2PCommander;
    private TimeRuleUtil timeRuleUtil;

    private String mDate;
    private String searchDate;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private Handler mP2PHandler;
    private boolean isLocalMonitor;
    private DatePickerBottomPopup datePickerBottomPopup;
    private LoadingDialog loadingDialog;
    private String gmtTimeZone;
    private int isDayLightTime;
    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private long startEventLiseTime;
    private int mEnentType;
    private int mEventCheckPos;
    private ArrayList<RingTypeBean> ringTypeList;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private boolean isChangeWindow; //当前云台是否切换窗口
    private EventListRecycleAdapter sitesAdapter;
    private OutOfTrafficView outOfTrafficView;
    private int screenType;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;

    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public long gun2time;
    EventListMode eventListMode;
    private boolean isClickPause;
    int progress;
    Runnable wakeRunnable;
    private final Runnable pauseRunnable;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private int timeCount;

    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sessionIndex, boolean secondStream) {
                super.monitorIsReady(sessionIndex, secondStream);
                // The first monitor only sets softMonitorPrepare. gunIsLoadSuccess is set solely
                // by the second monitor.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int sessionIndex, boolean secondStream) {
                super.monitorIsReady(sessionIndex, secondStream);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        // Returning true consumes every touch after forwarding it to the monitor's own handler, so
        // parent views never receive it.
        binding.softMonitor.setOnTouchListener((view, event) -> {
            binding.softMonitor.onTouch(view, event);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((view, event) -> {
            binding.softMonitor2.onTouch(view, event);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);

        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);

        binding.linVideoController.setOnClickListener(view -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreen());

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));

        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(GunBallSdPlaybackNewActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });


        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));
        // Position 1 switches windows. Any other position swaps which channel each monitor shows.
        // Both streams are stopped first, then re-attached and restarted.
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {

            //当前设备不支持实时模式，什么都不做,直接返回
            if (!binding.getLiveEnable()) {
                return;
            }

            //当前如果处于无网唤醒界面，直接点击第一个窗口
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            if (position == 1) {
                switchWindows();
            } else {
                final boolean soundOpen = false;
                if (!CommonUiHelper.interruptOverClick(soundOpen)) {
                    return;
                }

                // Swapping is refused while playback is paused.
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                    return;
                }

                isChangeWindow = true;
                ToastUtil.showLong(getString(R.string.language_code_2541));
                stopShow();
                // With ballFullScreen true, softMonitor shows channel 0 and softMonitor2 shows
                // channel 1. With false, the mapping is reversed. Both channels are restarted in
                // either case; the second argument is true only while live.
                if (binding.getBallFullScreen()) {
                    binding.setBallFullScreen(false);
                    binding.softMonitor.TK_attachCamera(mCamera, 1);
                    binding.softMonitor2.TK_attachCamera(mCamera, 0);
                    if (mVideoType == PlayerStatus.VideoType.LIVING) {
                        mCamera.TK_startShow(1, true, isRunSoft, false);
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(1, false, isRunSoft, false);
                        mCamera.TK_startShow(0, false, isRunSoft, false);
                    }

                } else {
                    binding.setBallFullScreen(true);
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    binding.softMonitor2.TK_attachCamera(mCamera, 1);
                    if (mVideoType == PlayerStatus.VideoType.LIVING) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                        mCamera.TK_startShow(1, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(0, false, isRunSoft, false);
                        mCamera.TK_startShow(1, false, isRunSoft, false);
                    }

                }
            }
        });

        // outOfTrafficView must already exist when initEvent runs.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallSdPlaybackNewActivity.this, null);
        });

        // Assumes mDate is "yyyy-MM-dd". substring(5) drops the year and the dashes become
        // slashes, giving "MM/dd". Next-day starts disabled, so the initial date is expected to be
        // today.
        String dateSource = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(dateSource);
        binding.nextDayIv.setEnabled(false);
        // The popup is created on the first tap only. Later taps toggle its visibility.
        binding.datePickerLayout.setOnClickListener(view -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view12, postion, info) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    searchDate = info.getDate();
                    String dateSource1 = mDate.substring(5).replaceAll("-", "/");
                    // Next-day stays enabled unless the picked date is today. Previous-day is
                    // always enabled.
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(info.getDate()));
                    binding.preDayIv.setEnabled(true);
                    binding.setMDate(dateSource1);
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    // In event-list mode the old day's events are cleared before the new request,
                    // so stale rows are not shown.
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(GunBallSdPlaybackNewActivity.this.getResources().getString(R.string.language_code_2405), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }
                    // Midnight of the chosen day is computed in the device time zone with the
                    // daylight-saving flag. All recordings are fetched once, then detections per
                    // event type. The all-events entry is skipped because getVideoEventList
                    // already covers it.
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);

                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });
        binding.preDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.nextDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.layoutScreen.setOnClickListener(v -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                // A new popup is built on each tap. screenType restores the highlighted row.
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();

                    // Selecting the type already in use closes the popup without reloading.
                    if (mEnentType == bean.getId()) {
                        return;
                    }

                    loadingDialog.show();
                    LogUtil.i("GunBallBackNewActivity", "getId = "+ bean.getId());
                    if (bean.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {

                        // Only ids 6, 8, 1 and 2 change mEnentType. Any other id keeps the
                        // previous value, while setFilterData still receives the new id.
                        if (bean.getId() == 6) {
                            mEnentType = 6;
                        } else if (bean.getId() == 8) {
                            mEnentType = 8;
                        } else if (bean.getId() == 1) {
                            mEnentType = 1;
                        } else if (bean.getId() == 2) {
                            mEnentType = 2;
                        }
                        TimeAxisFiltering();

                        //筛选出来不同的事件列表
                        setFilterData(bean.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();

                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    // A zero end time means the chosen event type has no recordings on this day.
                    setNoEventVideo(getEndTime() == 0 ? true : false);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });


        setScalePanelListener();

        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                return;
            }

            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        // Starts waking the device. The progress begins at 1 and wakeRunnable runs at once, but
        // only if mP2PHandler exists.
        binding.wakeDeviceBtn.setOnClickListener(view -> {
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }

        });
    }

    /**
     * true stops audio, freezes the time rule and pauses playback if it is running. false cancels
     * any pending pause, re-enables live and, in playback mode, resumes from the next playable
     * time.
     */
    private void setNoEventVideo(boolean isNoVideo) {
        if (isNoVideo) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // State 1 is playing and state 2 is paused, matching the branches in
            // playerOrPauseClick. The click toggles playing into paused.
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                startListening(mCamera, 0, false);
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * Plays from the time-rule position, or jumps to the next recorded span. Positions are seconds
     * from the start of searchDate. The zero timestamp is in milliseconds, so it is divided by
     * 1000 before the offset is added. For example, 86,400,000 ms plus 3,600 s gives 90,000 s.
     */
    private void playCurrentEventSelectedNext() {
        long time = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            //相等说明播放完毕了，这里就不再加入补缺
            if (time >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(mCamera, 0, false);
                }

            }
        } else {
            List<AlarmRecordTimeBean> mEventBeanList = getCurrentSelectedEventList();

            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(mEventBeanList, time);
            }
            boolean canPlay = false;
            // Time at or after the end of the last filtered event means nothing is left to play.
            // This also assumes a non-empty filtered list.
            if (time >= mEventBeanList.get(mEventBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                // Moves time to the first event that contains it or lies after it. With spans
                // [100,200] and [300,400]: time 150 plays in place, and time 250 or exactly 200
                // jumps to 300.
                int index = 0;
                for (AlarmRecordTimeBean bean : mEventBeanList) {
                    if (bean != null) {
                        if (time < bean.startTime) {

                            time = bean.startTime;
                            canPlay = true;
                            break;

                        } else if (time < bean.endTime) {

                            canPlay = true;
                            break;

                        } else {
                            int nextIndex = index + 1;

                            // Clamps to the last element so the lookahead cannot run past the
                            // list. The last bean then compares against itself and never matches.
                            if (nextIndex >= mEventBeanList.size()) {
                                nextIndex = mEventBeanList.size() - 1;
                            }

                            AlarmRecordTimeBean nextBean = mEventBeanList.get(nextIndex);
                            if (time > bean.endTime && time < nextBean.startTime) {
                                time = nextBean.startTime;
                                canPlay = true;
                                break;
                            }
                        }
                    }
                    index++;
                }

                if (canPlay) {
                    updateTimeRuleView(time);
                    startPlayback((long) (CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000) + time);
                }
            }
        }
    }

    /**
     * Returns the end of the last recording for the current filter, or 0 when the list is null or
     * empty, or its last entry is null. Callers treat 0 as "no video".
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean bean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (bean != null) {
                    return bean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> mEventBeanList = getCurrentSelectedEventList();
            if (mEventBeanList != null && !mEventBeanList.isEmpty()) {
                AlarmRecordTimeBean bean = mEventBeanList.get(mEventBeanList.size() - 1);
                if (bean != null) {
                    return bean.getEndTime();
                }
            }
        }
        return 0;
    }



    /**
     * If the replay overlay is showing, playback restarts from startEventLiseTime and the progress
     * bar and counters are reset. Otherwise the click toggles between state 1 and state 2. Any
     * other state does nothing.
     */
    public void playerOrPauseClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {

                // Recording is stopped before the pause command is sent.
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                isClickPause = true;
                sendPlaybackCommand(0);

                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }


            } else if (mPlaybackState == 2) {

                sendPlaybackCommand(20);

                //继续播放
                startEventTimePlay();

                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }
        }
    }


    /**
     * Portrait and landscape rules share one listener, so dragging either moves playback the same
     * way.
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Keeps the date popup, the date label and the day arrows in step with mDate, then reloads the
     * day. Next-day is disabled only for today.
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            // Updates the popup selection even when it is hidden, so reopening it shows mDate.
            datePickerBottomPopup.setSelectDay(mDate);
        }

        String dateSource = mDate.substring(5).replaceAll("-", "/");
        boolean isToday = DateUtil.isToday(mDate);

        if (isToday) {
            binding.setMDate(dateSource);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.setMDate(dateSource);
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {

            ToastUtil.showToast(GunBallSdPlaybackNewActivity.this.getResources().getString(R.string.language_code_2405), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        // Same reload sequence as the date picker: all recordings first, then one detection query
        // per event type other than all events.
        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(zeroTimestamp, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, zeroTimestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }
}
