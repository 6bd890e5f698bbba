package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    // 时间轴的日期
    private String searchDate;
    private TimeRuleUtil timeRuleUtil;
    // EventLlistFiltering 事件定位
    private int mEventCheckPos ;
    private boolean isLocalMonitor;
    private boolean isExit;
    private int mEnentType;
    private int isDayLightTime;
    // 0: 无回放, 1: 播放, 2: 暂停, 3: 停止
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    public List<PlaybackBean> mPlaybackBeanList;
    private boolean isClickPause;
    private final Runnable pauseRunnable;

    private String gmtTimeZone;
    private LoadingDialog loadingDialog;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private Handler mP2PHandler;
    private StatusManager mStatusManager;
    private EventListRecycleAdapter sitesAdapter;
    protected WeakReferenceHandler mLocalHandler;


    /**
     * 统一处理回放 command callback时间
     */
    private void handlePlaybackCallback(byte[] data) {
        // The first two little-endian ints of every callback are the command code (offset 0) and
        // the AV channel (offset 4), so the packet must be at least 8 bytes.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 16:
                LogUtil.i("GunBallBackNewActivity", "回放播放");
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {

                    showPlayUI(false);
                } else {
                    startShow(false);
                }
                if (mP2PHandler != null) {
                    // The time rule resumes 2 s after playback starts, not at once.
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);

                }
                playbackStart(avChannel);
                break;
            case 1:
                LogUtil.i("GunBallBackNewActivity", "回放停止");
                // While exiting, a stop report closes the screen after 200 ms and skips the switch
                // back to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case 7:
                LogUtil.e("GunBallBackNewActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case 0:
                LogUtil.i("GunBallBackNewActivity", "回放暂停");
                LogUtil.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                // A pause report is handled only when isClickPause was set beforehand, by a user
                // pause or by case 8. Any other pause report is ignored.
                if (!isClickPause) {
                    return;
                }
                // Cleared here so each requested pause is handled once.
                isClickPause = false;
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case 511:
                playbackEndToLiving();
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.language_code_2686));
                break;
            case 20:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.language_code_1872));
                break;
            case 8:
                LogUtil.e("GunBallBackNewActivity", "当天录像已播完");
                // Only a playing (1) or stopped (3) session is paused. isClickPause is set first
                // so the pause report that follows is not dropped by case 0.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    isClickPause = true;
                    sendPlaybackCommand(0);
                }

                binding.tvNoVideoTime.setText(R.string.language_code_3157);
                binding.setNoVideoTime(true);

                break;
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                binding.setIsPlayBackFast(true);
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                binding.setIsPlayBackFast(true);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                binding.setIsPlayBackFast(true);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                binding.setIsPlayBackFast(false);
                break;
            default:
        }
    }

    /**
     * time is the speed factor: 1 clears the fast-play flag, and 2, 4 or 16 set it.
     */
    private void setMultiplySuccess(int time) {
        binding.tvMultiple.setText("x" + time);
        binding.tvMultipleLand.setText("x" + time);
        binding.setIsPlayBackFast(time != 1);
    }

    /**
     * 回放开始
     */
    private void playbackStart(int avChannel) {
        // Only a start from the stopped state (3) opens a recording channel. A start from paused
        // (2) only flips the state through setPlayPauseUI.
        if (mPlaybackState == 3) {
            // Channels outside 0..31 are logged and ignored.
            if (avChannel >= 0 && avChannel <= 31) {
                handleRecordPlay(avChannel);
            } else {
                LogUtil.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBallBackNewActivity", "dev 回放暂停,切换UI");
        }
    }

    /**
     * 回放停止
     */
    private void playbackStop() {
        LogUtil.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        mPlaybackState = 0;
        //UI
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);

        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        //LiveMonitor
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
        setToday();

    }


    /**
     * 视频操作
     */
    private void setPlayPauseUI() {
        // Toggles only between playing (1) and paused (2). Other states, or a null camera, leave
        // the state unchanged.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void handleRecordPlay(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "handleRecordPlay");
        // The state becomes playing before the channel check, so it is 1 on both paths.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            // 如果设备直播和回放通道是同一个
            LogUtil.i("GunBallBackNewActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBallBackNewActivity", "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                // 本地模式
                mCamera.TK_start(1);
            } else {
                //云source
                mCamera.TK_start(1);
            }
        }
    }


    /**
     * 停止播放...
     */
    private void playbackEnd() {
        LogUtil.i("GunBallBackNewActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }


    /**
     * 切换到直播
     */
    private void playbackEndToLiving() {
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

    /**
     * 处理设备返回的录像事件列表数据
     */
    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Packets of 16 bytes or fewer, or null, are treated as empty. The timeline is then
        // redrawn from the segments already collected, or cleared.
        if (data != null && data.length > 16) {
            LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间数据");
            // Parsing runs on the P2P handler, which must be non-null here.
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        } else {
            LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> partList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(partList);
                binding.timeRuleViewLand.setTimePartList(partList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.language_code_1152);
                    setNoTimeVideo(true);
                }
            }
        }
    }


    /**
     * 处理设备返回的录像时间数据
     *
     * @param mHourData 事件日志文件数据
     */
    private void searchPlayBackVideo(byte[] mHourData) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                // Midnight of searchDate in the device time zone, in seconds, is the base for
                // segment times.
                long timeStamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                // The existing list is passed in so segments from several packets add up.
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, mHourData, timeStamp);

                // The list is sorted and the UI refreshed only when byte 9 of a packet is 1. Other
                // packets only add segments.
                if (mHourData[9] == 1) {
                    LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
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

    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBallBackNewActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();

        // 相邻片段间隔不超过5秒时合并
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                continue;
            }
            long diffTime = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
            // Example: the previous segment ends at 100 and the next starts at 103. The gap of 3
            // is at most 5, so the previous end becomes 103. Gaps of 0, negative or over 5 are
            // kept as they are.
            if (diffTime > 0 && diffTime <= 5) {
                mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + diffTime;
            }
        }
        long endTime = 0;
        if (size > 0) {
            // The scan position moves to the end of the last segment. It stays where it was when
            // the list is empty.
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }


        List<NewTimeRuleView.TimePart> partList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(partList);
        binding.timeRuleViewLand.setTimePartList(partList);
        long currentTimeValue = (int) endTime;
        String currentTime = TimeUtil.formatTimeHHmmss(currentTimeValue);
        if (endTime > 0) {
            binding.tvScanTime.setText(currentTime);
            binding.tvScanTimeLand.setText(currentTime);
            binding.timeRuleViewPort.setCurrentTime(currentTimeValue);
            binding.timeRuleViewLand.setCurrentTime(currentTimeValue);
        }
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
        // -1 means no event is checked, so the list highlight is left alone.
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }

    }

    /**
     * 筛选图标  没选中跳过去
     */
    private void selectedCurrentEventAndPlay() {
        // "All events" restores the timeline and the filter icon. Any other type filters by that
        // type and clears the drawn segments.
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
        EventLlistFiltering();

        // The no-event notice is shown only during playback, and only when getEndTime() returns 0.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0L);
        }
    }
}
