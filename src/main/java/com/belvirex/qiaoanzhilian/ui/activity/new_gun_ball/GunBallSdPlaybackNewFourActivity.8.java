package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen for a device's stored recordings. A time ruler is shown in both portrait and
 * landscape, and each can be filtered to one detection event type.
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private GridLayoutManager mGridLayoutManager;
    private EventListRecycleAdapter sitesAdapter;//事件列表适配器
    EventListMode eventListMode;

    private String mDate;//历史录像当前选取的日期
    private String mDevUID;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    private int mPlaybackState;
    private int curMultiply;//当前倍速

    private OutOfTrafficView outOfTrafficView;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private String gmtTimeZone;
    private String searchDate;
    private long startTimeMillis;
    private int isDayLightTime;

    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;


    private TimeRuleUtil timeRuleUtil;

    private boolean isEventListMode;
    /**
     * Playback position reported by the device, in epoch seconds. It is compared against the day's
     * zero timestamp divided by 1000; 0 or less means nothing has been reported yet.
     */
    public long gun2time;
    /**
     * While true, the ruler follows gun2time only once the reported time is within 5 seconds of
     * the ruler's current position.
     */
    private boolean isFirst;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private boolean isLocalMonitor;
    private Handler mP2PHandler;
    private final Runnable pauseRunnable;
    private ArrayList<RingTypeBean> ringTypeList;
    private P2PCommander mP2PCommander;

    private int mEnentType;

    private ActivityGunBallSdPlaybackNewFourBinding binding;
    private PlayerStatus.VideoType mVideoType;//当前视频情况

    /**
     * Does nothing without a camera. The IO control type depends on whether live view and playback
     * share one channel. startTimeMillis is packed as the start position for every command.
     */
    private void sendPlaybackCommand(final int cmd) {
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));

            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the visible ruler's time onto the hidden one, so switching orientation shows the same
     * position.
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the request with code 2 closes this screen as well.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) {
            // Returning from the web page, traffic is only queried again while the out-of-traffic
            // view is visible. Both UID and ICCID must be present on either carrier path.
            Log.i("GunBackNewFourActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo == null) {
                    return;
                }
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//不同的流量包查询数据接口
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result is ignored. The UID and titles are refreshed from the new info.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) {
            return;
        }
        this.mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // For local Belvirex devices the flip state is read from the device. Otherwise it comes from
        // flipMirror, and is forced off when the device does not support image flip.
        if (this.mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(this.mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
    }

    void selectMultiply() {
        List<Integer> supportFastPlaybackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            // Each popup is built once and reused, so the multiple list is read from mDeviceInfo
            // only at first show.
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(GunBallSdPlaybackNewFourActivity.this, supportFastPlaybackMultipleList);
                selectMultiplyPopup.setOnItemClickListener((view, position, msg) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(msg);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(GunBallSdPlaybackNewFourActivity.this, supportFastPlaybackMultipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, msg) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(msg);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Only 1, 4 and 16 send a command. Any other value is stored in curMultiply without one.
        if (multiply == curMultiply) return;
        Log.e("GunBackNewFourActivity", "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        }
        if (multiply == 4) {
            sendPlaybackCommand(22);
        }
        if (multiply == 16) {
            sendPlaybackCommand(23);
        }
        curMultiply = multiply;
    }

    private void setFilterData(int eventType) {
        switch (eventType) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            // Types 5 and 8 share one icon. Unknown types leave the current icon and border as
            // they are.
            case 5:
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            default:
                break;
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(GunBallSdPlaybackNewFourActivity.this);
        // Without time cursor support, neither the next-video helper nor the ruler listener is set
        // up, so mPlayNextVideoHelper stays null.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long seekTime) {
                    updateTimeRuleView(seekTime);
                    // seekTime is seconds from the start of the searched day. For example, a zero
                    // timestamp of 86,400,000 ms plus 3,600 gives 90,000 s.
                    long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + seekTime;
                    startPlayback(startTimeMillisGun);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // The ruler only advances while playback is in state 1 and the device has
                    // reported a position.
                    if (gun2time <= 0 || mVideoType != PlayerStatus.VideoType.PLAYBACK || mPlaybackState != 1) {
                        return;
                    }
                    long ts = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long time = gun2time - ts;
                    // Offsets outside one day (0 to 86,400 s, both ends excluded) are dropped.
                    if (time >= 24 * 60 * 60 || time <= 0) {
                        return;
                    }
                    if (isFirst) {
                        long l = binding.timeRuleViewPort.getCurrentTime();
                        if (Math.abs(l - time) < 5) {
                            updateTimeRuleView(time);
                            isFirst = false;
                        }
                    } else {
                        updateTimeRuleView(time);
                        // In all-events mode there is no per-event list to step through, so only
                        // the ruler is moved.
                        if (mEnentType == GetEventType.allEventsCode) {
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                    }
                }
            });
        }
    }

    private void seekTime(long duration) {
        if (mEnentType == GetEventType.allEventsCode) {
            // All-events mode seeks within the recorded segments. Filtered modes seek within the
            // selected event list.
            long seekOrNextGlobal = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, duration);
            playback(seekOrNextGlobal);
        } else {
            List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
            if (null != mPlayNextVideoHelper) {
                mPlayNextVideoHelper.onSeekChange(list, duration);
            }
            long seekOrNext = TimeRuleUtil.seekOrNext(list, duration);
            playback(seekOrNext);
        }
    }

    private void playback(long seekOrNext) {
        // An offset of 0 or less means there is nothing to play. The rulers are then re-synced
        // with each other instead.
        if (seekOrNext > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(seekOrNext);
            long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + seekOrNext;
            startPlayback(startTimeMillisGun);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    private void setNoEventVideo(boolean b) {
        // Entering the no-video state pauses the ruler and listening. The pause button is clicked
        // only when state is 1, so the normal pause path runs once.
        if (b) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            // Leaving the no-video state cancels any pending pause before the ruler restarts.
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
     * The list in use must be non-empty: its last element is read without a check. Past the last
     * end time, the screen switches to the no-video state.
     */
    private void playCurrentEventSelectedNext() {
        long seekTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isPlay = false;
        if (mEnentType == GetEventType.allEventsCode) {
            if (seekTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                // State 2 is paused here, so clicking the button resumes playback.
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(mCamera, 0, false);
                }
            }
            return;
        }

        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
        if (seekTime >= list.get(list.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }
        if (null != mPlayNextVideoHelper) {
            mPlayNextVideoHelper.onEventChange(list, seekTime);
        }
        long startTime = 0;
        // Null entries are skipped. Before an event, playback jumps to its start. Inside an event,
        // it plays from seekTime. In a gap, it jumps to the next event's start.
        for (int i = 0; i < list.size(); i++) {
            AlarmRecordTimeBean cur = list.get(i);
            if (cur != null) {
                if (seekTime < cur.startTime) {
                    isPlay = true;
                    startTime = cur.startTime;
                    break;
                }
                if (seekTime < cur.endTime) {
                    isPlay = true;
                    startTime = seekTime;
                    break;
                }
                // For the last entry, j points back at itself, so the gap test cannot match there.
                // The earlier end-time check guarantees one of the first two cases matches
                // instead.
                int j = (i + 1) >= list.size() ? (list.size() - 1) : (i + 1);
                AlarmRecordTimeBean next = list.get(j);
                // A seekTime exactly equal to cur.endTime matches nothing here. The next iteration
                // then picks it up as "before the next event's start".
                if (seekTime > cur.endTime && seekTime < next.startTime) {
                    startTime = next.startTime;
                    isPlay = true;
                    break;
                }
            }
        }
        if (isPlay) {
            updateTimeRuleView(startTime);
            long startTimeMillisGun = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
            startPlayback(startTimeMillisGun);
        }
    }

    /**
     * Returns the end of the last recording or event, in seconds from midnight. Returns 0 when the
     * list is null or empty, or its last entry is null.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    return playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> events = getCurrentSelectedEventList();
            if (events != null && !events.isEmpty()) {
                AlarmRecordTimeBean lastEvent = events.get(events.size() - 1);
                if (lastEvent != null) {
                    return lastEvent.getEndTime();
                }
            }
        }
        return 0;
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> events;
        // 1 maps to human form, 8 to sound and 6 to motion. Every other type, including 5, uses
        // mAllEventList.
        switch (mEnentType) {
            case 1:
                events = mHumanFormDetectionList;
                break;
            case 8:
                events = mSoundDetectionList;
                break;
            case 6:
                events = mMobileDetectionList;
                break;
            default:
                events = mAllEventList;
                break;
        }
        return events;
    }

    /**
     * Keeps both time labels and both rulers on the same position.
     */
    private void updateTimeRuleView(long seekTime) {
        String currentTime = TimeUtil.formatTimeHHmmss(seekTime);
        binding.tvScanTime.setText(currentTime);
        binding.tvScanTimeLand.setText(currentTime);
        binding.timeRuleViewPort.setCurrentTime(seekTime);
        binding.timeRuleViewLand.setCurrentTime(seekTime);
    }

    private void getEventList() {
        isEventListMode = false;
        binding.setIsEventListMode(false);
        binding.tvModeSwitch.setVisibility(View.GONE);
        binding.tvModeSwitch.setText(R.string.language_code_2688);
        setModeSwitchDrawable(false);
        sitesAdapter = new EventListRecycleAdapter(GunBallSdPlaybackNewFourActivity.this);
        eventListMode = new EventListMode(sitesAdapter);
        // Four columns: view type 0 spans the full row, and type 1 takes one cell.
        mGridLayoutManager = new GridLayoutManager(GunBallSdPlaybackNewFourActivity.this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 4-second delay, whether or not the
                // queries have answered.
                refreshLayout.finishRefresh(4000);
                // This zero timestamp stays in milliseconds. It is not divided by 1000 as in the
                // playback paths.
                long alarmZeroTs = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(alarmZeroTs, 0, 0, searchDate, isLocalMonitor);
                // Query each detection event type's video list separately
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // The all-events entry is skipped, since getVideoEventList above already
                        // covers it.
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                            mP2PCommander.getDetectEventsVideoList(0,
                                    alarmZeroTs, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        };
        OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // There is no paging: load-more always shows the no-more-data toast and closes at
                // once.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        };
        binding.refreshLayout.setOnRefreshListener(mOnRefreshListener);
        binding.refreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
    }

}
