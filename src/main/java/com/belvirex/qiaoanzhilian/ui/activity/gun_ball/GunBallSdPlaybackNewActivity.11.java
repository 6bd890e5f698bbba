package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{

    private ActivityGunBallSdPlaybackNewBinding binding;
    private boolean isLocalMonitor;
    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;
    private ArrayList<RingTypeBean> ringTypeList;
    private GridLayoutManager mGridLayoutManager;
    private P2PCommander mP2PCommander;
    private String gmtTimeZone;
    private String mDate;
    private String searchDate;
    private int isDayLightTime;
    private int mEnentType;
    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private long startEventLiseTime;//事件列表播放的开始时间
    private long endEventLiseTime;//事件列表播放的结束时间
    private Handler mP2PHandler;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public long gun2time;
    private boolean isEventListMode;
    private Runnable endEventListPlay;//事件列表播放处理回调
    private int mEventCheckPos;
    private int timeCount;
    private boolean isSetgun2time;

    private void getEventList() {
        // 默认无数据
        binding.setHasData(false);
        // Event list mode needs the global switch plus device support for both the time cursor and
        // event end times. Otherwise the switch button is hidden and only the time axis is used.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            // 事件列表
            binding.setIsEventListMode(true);
            // 展示切换列表模式
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.language_code_2687);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            // 时间轴
            binding.setIsEventListMode(false);
            // 隐藏切换列表模式
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.language_code_2688);
            setModeSwitchDrawable(false);
        }
        // The adapter, the layout manager and all listeners below are created anew on every call.
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sitesAdapter.getItemViewType(position);
                //返回item所占的列数，未知类型返回-1
                switch (viewType) {
                    // Type 0 rows span all 4 columns. Type 1 items take one column each, so four
                    // items fit in a row.
                    case 0:
                        //viewType为0的item占满整行
                        return mGridLayoutManager.getSpanCount();
                    case 1:
                        //viewType为1的item占1列
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        // 刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after 4000 ms, whenever the queries below reply.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // The all-events entry is not requested itself. Only the individual types
                        // are queried, and EventLlistFiltering builds the merged list locally.
                        if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        } else {
                            mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });
        // 加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging. Load-more only shows a message and closes the footer.
                ToastUtil.showToast(getResources().getString(R.string.language_code_3));
                binding.refreshLayout.finishLoadMore();
            }
        });
        // 列表的选项监听
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent eventContent) {
                if (!NetworkUtil.isAvailable()){
                    ToastUtil.showToast(getString(R.string.language_code_2680));
                    return;
                }
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon+" ,isChannelCon2 = "+isChannelCon2);
                // Playback needs the session and both channels 0 and 1. If any of them is down,
                // everything is disconnected and a reconnect is started instead.
                if (isSessionCon && isChannelCon && isChannelCon2){
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                    // startTime and endTime are seconds from the start of searchDate, and
                    // getZeroTimestamp returns milliseconds, hence the /1000. For example, a day
                    // start of 1,000,000,000,000 ms with startTime 3600 gives 1,000,003,600.
                    long seconds = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                    // 设置事件列表的开始时间和结束时间
                    startEventLiseTime = seconds;
                    endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                    startPlayback(seconds);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    // 拖动条进度重置
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                    binding.setReplayIsShow(false);
                    timeCount = 0;
                    // mEventCheckPos still holds the previous selection here. The first pick (-1)
                    // waits 2000 ms and later picks wait 1100 ms, so it must be read before it is
                    // overwritten below.
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        isSetgun2time = true;
                        mP2PHandler.postDelayed(endEventListPlay,mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    mEventCheckPos = position;
                    binding.setEventListItemClick(true);
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                }else {//断开所有连接，重连
                    mCamera.TK_disconnect();
                    livePlayClick(false, true);
                }
            }

            @Override
            public void onIsSelect() {
            }
        });
        // 模式切换
        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {
                // 切换展示模式
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.language_code_2688);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.language_code_2687);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
                startEventTimePlay();
                // The seek bar comes back only if an event was chosen earlier.
                binding.setShowEventListSeekbar(mEventCheckPos != -1 ? true : false);
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("GunBallBackNewActivity","onStopTrackingTouch:"+seekBar.getProgress());
                // Progress is a seconds offset. It is added to the absolute start for playback and
                // to the offset from midnight for the label.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                // 拖动条进度重置
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                // The periodic callback carries on counting from the dragged position instead of
                // from 0.
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        // Replay restarts the chosen event from its start and resets the counter and the seek bar
        // to 0.
        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            // 拖动条进度重置
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    /**
     * Removing before posting keeps at most one callback pending, and the 0 delay runs it at once.
     * Outside event list mode this does nothing.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            // 播放
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Pausing only drops the pending callback. In time axis mode nothing is removed.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            // 暂停
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    /**
     * Rebuilds the list data for mEnentType. The four detection lists are read without null
     * checks, so they must be set before this runs.
     */
    private void EventLlistFiltering() {
        if (binding.getIsEventListMode()) {
            // 列表筛选处理
            if(mEnentType==GetEventType.allEventsCode){//所有事件
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // The merged list keeps the order motion, sound, human, vehicle. Nothing here
                // sorts it by time.
                for(int i=0;i<mMobileDetectionList.size();i++){
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for(int i=0;i<mSoundDetectionList.size();i++){
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for(int i=0;i<mHumanFormDetectionList.size();i++){
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for(int i=0;i<mVehicleDetectionList.size();i++){
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            }else{
                // Codes 6, 8, 1 and 2 each select one list. Any other code leaves the shown data
                // unchanged, because clearData is not called.
                if (mEnentType == 6) {
                    // 移动侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mMobileDetectionList);
                } else if (mEnentType == 8) {
                    // 声音侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mSoundDetectionList);
                } else if (mEnentType == 1) {
                    // 人型侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mHumanFormDetectionList);
                } else if (mEnentType == 2) {
                    // 车辆侦测
                    eventListMode.clearData();
                    eventListMode.setEventListData(mVehicleDetectionList);
                }
            }
        }
    }



}
