package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView , QueryAliCardInfoView {

    String TAG="GunBallSdPlaybackNewThree";
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayerStatus.VideoType mVideoType;
    private String mDate;//查看的日期
    private String searchDate; // 查找的日期 
    private String gmtTimeZone; // 设备时区
    private int isDayLightTime; // 夏令时标志
    private int mEnentType;
    private boolean isLocalMonitor;
    private ArrayList<RingTypeBean> ringTypeList;
    private long mCurrentTime;

    public List<PlaybackBean> mPlaybackBeanList;  // 录像数据列表
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public long gun2time;


    private EventListRecycleAdapter sitesAdapter; // 事件列表适配器
    EventListMode eventListMode; //事件列表模式
    private GridLayoutManager mGridLayoutManager;
    private long startEventLiseTime; // 视频开始时间
    private long endEventLiseTime; // 视频结束时间
    private boolean isEventListMode;// 当前是否为事件列表模式false表示 时间轴模式，true表示事件模式

    private long mEndTime;
    private long mDuration;
    private int timeCount;  // 表示进度条显示
    private Runnable endEventListPlay; // 播放 事件列表
    EventListInfo.VideoContent mVideoContent;

    private void seekTime(long seekTime) {
        if (mEnentType == GetEventType.allEventsCode) {
            // All events seek across the whole recording list, while a single type seeks only
            // inside its own event list.
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, seekTime));
        } else {
            // 事件视频回放处理
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                // The helper is told about the seek before playback starts, so its notion of the
                // next video matches the new position.
                mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, seekTime);
            }
            playback(TimeRuleUtil.seekOrNext(currentSelectedEventList, seekTime));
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
            // For a single event type, the time rules drop their drawn parts after filtering.
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // 没有结束时间表示没有事件录像
            setNoEventVideo(getEndTime() == 0L);
        }
    }

    private void updateTimeRuleView(long time) {
        String format = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(format);
        binding.tvScanTimeLand.setText(format);

        // Portrait and landscape rules are kept in step so rotating shows the same position.
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }


    private void getEventList() {

        binding.setHasData(false);
        // Event-list mode is offered only when the device supports both the time cursor and event
        // end times. Otherwise the switch stays hidden and the time axis is used.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) { //判断是否支持时间列表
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

        // The grid has four columns: view type 0 spans the whole row and view type 1 takes one
        // cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // 标题占满一行，条目占一格
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                }
                return -1;
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation ends after 4 s whatever the outcome of the requests below.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // The all-events entry is skipped because that list is built from the
                        // per-type lists, which are requested one by one here.
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                            mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                // Load-more does no paging. It shows a message and closes at once.
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, long currentTime, long endTime, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }

                mCurrentTime = currentTime;
                mEndTime = endTime;
                // The duration becomes the SeekBar maximum through an int cast, so progress runs
                // in the same unit as the offsets. An item with endTime before currentTime gives a
                // negative duration.
                mDuration = mEndTime - mCurrentTime;
                Log.e(TAG, "点击事件：" + currentTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                // The day-start timestamp is divided by 1000 before the item's offset is added, so
                // currentTime and endTime are offsets in that reduced unit. For example, a day
                // start of 86,400,000 becomes 86,400, and an offset of 3,600 gives 90,000. This
                // uses searchDate, while the refresh listener uses mDate.
                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTime;
                startEventLiseTime = startTime;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;

                startPlayback(startTime);

                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(currentTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                binding.ivReplay.setVisibility(View.GONE);
                mVideoContent=videoContent;

                timeCount = 0;
                // Removing the pending runnable first keeps a single endEventListPlay scheduled. A
                // click waits 1000 ms before it runs, while seek and replay post it immediately.
                if (mP2PHandler != null && endEventListPlay != null) {
                    //开启下一次播放
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    mP2PHandler.postDelayed(endEventListPlay, 1000);
                }
            }

            @Override
            public void onIsSelect() {

            }
        });

        binding.tvModeSwitch.setOnClickListener(view -> {

            if (binding.getIsEventListMode()) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
            }
            // The controller is hidden in both directions, so it only reappears after an item is
            // picked.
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
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());


                // Progress is added straight to the absolute start, so it must stay in the same
                // unit as startEventLiseTime.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.ivReplay.setVisibility(View.GONE);
                sitesAdapter.setPosition(mVideoContent,false);
                
                // gun2time is reset on every seek and replay.
                gun2time = 0;
                // The counter restarts from the dragged position instead of 0, so the next
                // scheduled run continues from where the user released the bar.
                timeCount = seekBar.getProgress();
                Log.e(TAG,"拖动--timeCount:"+timeCount);
                if (mP2PHandler != null && endEventListPlay != null) {
                    //开启下一次播放
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    mP2PHandler.postDelayed(endEventListPlay, 0);
                }


            }
        });

        binding.ivReplay.setOnClickListener(v -> {

            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.ivReplay.setVisibility(View.GONE);
            sitesAdapter.setPosition(mVideoContent,false);
            gun2time = 0;

            timeCount = 0;
            // Replay always restarts at the item start with progress back at 0.
            binding.sbTime.setProgress(timeCount);
            if (mP2PHandler != null && endEventListPlay != null) {
                //开启下一次播放
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }


        });
    }

    /**
     * 事件列表过滤
     */
    private void EventLlistFiltering() {
        // Nothing happens in time-axis mode.
        if (binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // The combined list is rebuilt in a fixed order: mobile, sound, human form, then
                // vehicle. Nothing is sorted or deduplicated here.
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            } else {
                // Codes 6, 8, 1 and 2 map to the mobile, sound, human form and vehicle lists. Any
                // other code leaves the adapter's current data untouched.
                if (mEnentType == 6) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mMobileDetectionList);
                } else if (mEnentType == 8) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mSoundDetectionList);
                } else if (mEnentType == 1) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mHumanFormDetectionList);
                } else if (mEnentType == 2) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mVehicleDetectionList);
                }
            }

        }
    }

}
