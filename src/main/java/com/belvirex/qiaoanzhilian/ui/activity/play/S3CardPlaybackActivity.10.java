package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen for recordings on the device's SD card, offering a time ruler mode and an event
 * list mode, and driven by P2P callbacks through CameraListener2.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private ActivityS3CardPlaybackBinding binding;

    /***********************************************SD卡播放相关***********************************************/
    private int mEnentType;//类型


    private boolean mIsSDCardReady;//SD卡
    private boolean mIsSDCardNotDetected;

    public boolean isLocalMonitor;

    private String mDate;

    private GridLayoutManager mGridLayoutManager;

    private long mDuration;
    private String searchDate;
    private String gmtTimeZone;
    private long mCurrentTime;
    private long mEndTime;


    //当前选择的通道
    public int mSelectedChannel;
    private P2PCommander mP2PCommander;
    private TimeRuleUtil timeRuleUtil;


    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;
    private long startEventLiseTime;
    private long endEventLiseTime;


    private PlayNextVideoHelper mPlayNextVideoHelper;

    private ArrayList<RingTypeBean> ringTypeList;

    private int isDayLightTime;

    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;

    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;


    /**
     * Reads the SD card state from a little-endian int at byte offset 40. A value of 0 means not
     * detected, -1 means present but not ready, and any other value means ready. Any exception is
     * swallowed and both flags keep their previous values.
     */
    private void oldSDCard(byte[] data) {
        try {
            int ret1 = P2PPacket.byteArrayToInt_Little(data, 40);
            int ret2 = P2PPacket.byteArrayToInt_Little(data, 44);
            if (ret1 == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else {
                if (ret1 == -1) {
                    mIsSDCardReady = false;
                    mIsSDCardNotDetected = false;
                } else {
                    mIsSDCardReady = true;
                    mIsSDCardNotDetected = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the SD card state from the signed byte at offset 49. Values 0, 3 and any unlisted
     * value count as ready, 4 as not detected, and 1 and 2 as not ready but detected. A packet
     * shorter than 50 bytes throws, which is caught here and leaves both flags unchanged.
     */
    private void newSDCard(byte[] data) {
        try {
            int source = data[49];
            int fail = data[50];
            int num1 = data[51];
            if(source == 0) {//正常状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if(source == 4) {//SD卡没有检测到
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if(source == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if(source == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if(source == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the end time of the last entry in whichever list the current event type uses.
     * Returns 0 when that list is null or empty, or its last entry is null.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (null == mPlaybackBeanList || mPlaybackBeanList.isEmpty())
                return 0;
            PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
            if (null != playbackBean) {
                return playbackBean.endTime;
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (null == currentSelectedEventList || currentSelectedEventList.isEmpty())
                return 0;
            AlarmRecordTimeBean mEndEventBeen = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
            if (null != mEndEventBeen) {
                return mEndEventBeen.getEndTime();
            }
        }
        return 0;
    }

    /**
     * Maps the event type code to its detection list. Any code not listed here falls back to
     * mAllEventList, so the result is null if that list was never set.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> alarmRecordTimeBeans = mAllEventList;
        switch (mEnentType) {
            case 14:
                alarmRecordTimeBeans = mPetDetectionList;
                break;
            case 1:
                alarmRecordTimeBeans = mHumanFormDetectionList;
                break;
            case 6:
                alarmRecordTimeBeans = mMobileDetectionList;
                break;
            case 8:
                alarmRecordTimeBeans = mSoundDetectionList;
                break;
            case 4:
                alarmRecordTimeBeans = mCryDetectionList;
                break;
        }
        return alarmRecordTimeBeans;
    }

    /**
     * Delivered on the main thread, so the view changes below are allowed here. A total of 0 or
     * less only marks the card as not ready and never sets mIsSDCardNotDetected, but the no-card
     * panel is shown either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (event.getSdcard_total() > 0) {//存在SD卡
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            binding.linNoCard.setVisibility(View.GONE);
        }
    }


    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        // timeRuleUtil is always created, but mPlayNextVideoHelper and the ruler schedule exist
        // only for devices with a time cursor. The schedule callback is therefore the only place
        // that may use the helper.
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) return;

        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long checkedTime) {
                updateTimeRuleView(checkedTime);
                // checkedTime is seconds since the start of the day, while startPlayback takes
                // absolute seconds. For example, a zero timestamp of 1,700,000,000,000 ms gives
                // 1,700,000,000 s, and adding 3600 gives 1,700,003,600.
                long currentTimeSec = checkedTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                startPlayback(currentTimeSec, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });

        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // gun2time is the absolute playback position in seconds, and 0 means no position
                // yet. Syncing only happens while playback is in state 1.
                if(gun2time > 0
                    && mVideoType == PlayerStatus.VideoType.PLAYBACK
                    && mPlaybackState == 1){
                    long startSecond = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long currentSecond = gun2time - startSecond;

                    // Converts to seconds into the day. Only offsets strictly between 0 and 86400
                    // move the ruler.
                    if (currentSecond < 86400L && currentSecond > 0) {
                        // isFirst stays true until the ruler and playback come within 5 seconds of
                        // each other, so until then the ruler is never moved here.
                        if(isFirst){
                            // 首次播放时，只有时间轴与当前进度相差不到5秒才同步
                            long sub = binding.timeRuleViewPort.getCurrentTime() - currentSecond;
                            if(Math.abs(sub) < 5 ){
                                updateTimeRuleView(currentSecond);
                                isFirst = false;
                            }
                        }else{
                            updateTimeRuleView(currentSecond);
                            // In all-events mode playback is not advanced automatically. Other
                            // modes let the helper jump to the next event of the selected type.
                            if(mEnentType == GetEventType.allEventsCode){
                                return;
                            }else{
                                mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, currentSecond);
                            }
                        }

                    }
                }
             }
        });
    }

    //更新时间轴和固定线
    private void updateTimeRuleView(long timeStamp) {
        String formatTimeHHmmss = TimeUtil.formatTimeHHmmss(timeStamp);
        binding.tvScanTime.setText(formatTimeHHmmss);
        binding.timeRuleViewPort.setCurrentTime(timeStamp);
        binding.timeRuleViewLand.setCurrentTime(timeStamp);
    }


    public long gun2time;
    private int timeCount;

    private boolean isFirst;// 一开始播放的标志
    private boolean isEventListMode;// 是否事件列表模式
    private int mEventCheckPos; // 选中位置
    private void getEventList() {
        binding.setHasData(false);

        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.language_code_2687);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.language_code_2688);
            setModeSwitchDrawable(false);
        }


        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has 4 columns. Item type 0 spans the whole row and type 1 takes one
                // cell, so four type 1 items fit in each row.
                switch (sitesAdapter.getItemViewType(position)) {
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

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 4 seconds whether or not the requests below have
                // answered.
                refreshLayout.finishRefresh(4000);
                long zeroTimeStamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(zeroTimeStamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
                if(ringTypeList != null && ringTypeList.size() > 0) {
                    // Requests the day's list for each ring type separately, skipping the
                    // all-events entry.
                    for(int i = 0;i < ringTypeList.size();i++) {
                        if(ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        } else {
                            mP2PCommander.getDetectEventsVideoList(mSelectedChannel, zeroTimeStamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging, so load-more only shows a message and closes.
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                binding.refreshLayout.finishLoadMore();

            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onIsSelect() {
            }

            @Override
            public void onItemClick(View view, int pos, long startTime, long endTime, EventListInfo.VideoContent mEventListBean) {
                // The network is checked first so that no state changes when the click is
                // rejected.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }
                LogUtil.e("S3CardPlaybackActivity", "mVideoType--aa:" + mVideoType);
                mCurrentTime = startTime;
                mEndTime = endTime;
                // startTime and endTime are seconds since the start of the day. Their difference
                // is the event length and becomes the seek bar maximum.
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("S3CardPlaybackActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration
                );

                // Converts to absolute seconds, the same way as the time ruler callback.
                long realStartTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                startEventLiseTime = realStartTime;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                startPlayback(realStartTime);

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));

                binding.ivReplay.setVisibility(View.GONE);

                timeCount = 0;
                LogUtil.i("S3CardPlaybackActivity", "mEventCheckPos = " + mEventCheckPos);

                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // The delay is chosen from the previously selected position before
                    // mEventCheckPos is overwritten: 2000 ms when nothing was selected (-1),
                    // otherwise 1100 ms. Moving the assignment below above this call would change
                    // the delay.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }
                mEventCheckPos = pos;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }
        });

        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering(); // 事件模式切换
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering(); // 事件模式切换
            }
            // The event controller bar is hidden in both directions of the mode switch.
            binding.linController.setVisibility(View.GONE);
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("S3CardPlaybackActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // The progress is a seconds offset inside the event, so the absolute start is the
                // event start plus the progress.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

                binding.ivReplay.setVisibility(View.GONE);

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);

                // Clearing gun2time stops the ruler sync until playback reports a new position, so
                // a stale position is not shown.
                gun2time = 0;
                // timeCount continues counting from the dragged offset rather than from 0.
                timeCount = seekBar.getProgress();
                LogUtil.e("S3CardPlaybackActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });
        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

            binding.ivReplay.setVisibility(View.GONE);

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);

            // Replay restarts from offset 0 of the same event with the same reset as a seek.
            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    /**
     * Runs only in event list mode. Removing the callback before posting keeps a single pending
     * endEventListPlay.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    private boolean isSetgun2time; // 是否已经设置gun2time

    public Handler mP2PHandler;

    private Runnable endEventListPlay;

}
