package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.text.TextUtils;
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
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen for recordings on the device's storage. Event packets from the device fill one
 * list per event type. Those lists are drawn as coloured segments on both the portrait and
 * landscape time rules, and seeking moves playback within the list for the selected filter.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private Handler mP2PHandler;
    private long addTime;
    EventListMode eventListMode;
    private String gmtTimeZone;
    private LoadingDialog loadingDialog;
    private PlayLoadingView mPlayerLoadingView;
    private String searchDate;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    private int mEnentType;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private int isDayLightTime;
    private long startTimeMillis;
    public List<AlarmRecordTimeBean> mAllEventList;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isEventListMode;
    Runnable getEventListDatdRunnable;

    /**
     * Every path that resumes playback removes this from mP2PHandler, so a pause scheduled earlier
     * cannot fire after playback has restarted.
     */
    private final Runnable pauseRunnable;

    private PlayNextVideoHelper mPlayNextVideoHelper;

    /**
     * Handles one event packet from the device. The lists are built up over several packets, and
     * each list is drawn only once byte 11 of a packet reads 1. Bytes 9, 11 and 16 are read, so
     * any packet shorter than 20 bytes is treated as having no events.
     */
    private synchronized void handleDetectEvents(final byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A screenType of -1 means no filter has been chosen yet. The filter falls back to all
        // events and the last ring type entry. If ringTypeList is empty, screenType becomes -1
        // again.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        LogUtil.i("GunBallBackNewActivity", "data = " + new Gson().toJson(data));

        // A missing or short packet clears every colour from the rulers and empties the event list
        // view. It returns before selectedCurrentEventAndPlay, so playback is left alone.
        if (data == null || data.length < 20) {
            LogUtil.e("GunBallBackNewActivity", "\u65e0\u4fa6\u6d4b\u6216\u58f0\u97f3\u6570\u636e,\u6e05\u9664\u6389\u65f6\u95f4\u6570\u636e");
            clearTimeRuleColor();

            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }

        try {
            // The lists are changed only inside this posted runnable, so they stay on
            // mP2PHandler's thread. If the handler is null, the packet is dropped, but
            // selectedCurrentEventAndPlay below still runs.
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(searchDate)) {
                            // getZeroTimestamp gives milliseconds, and dividing by 1000 gives the
                            // start of searchDate in seconds in the device's zone. Event offsets
                            // are measured from this value.
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                            // end flag of this packet
                            byte endFlag = data[9];
                            // event type
                            byte type = data[16];
                            // end flag of the whole event list
                            byte allEndFlag = data[11];

                            LogUtil.i("GunBallBackNewActivity", "\u4e8b\u4ef6\u7c7b\u578b = " + type);

                            // These type codes match the switch in getCurrentSelectedEventList: 6
                            // mobile, 8 sound, 1 human form, 2 vehicle. Packets with any other
                            // type are ignored.
                            if (type == 6) {
                                mMobileDetectionList = PlayerUtil
                                        .getDetectEventsList(mMobileDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u7ea2\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mMobileDetectionList.size());
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                    // The rulers are redrawn only when the active filter is this
                                    // type or all events. A list of another type is still stored,
                                    // so it can be shown later.
                                    if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        LogUtil.e("GunBallBackNewActivity", "\u603b\u957f\u5ea6:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                    }
                                    // Each type that finishes pushes the event list rebuild back
                                    // to 2 s from now. For example, if the mobile list completes
                                    // and the sound list completes 500 ms later, the rebuild runs
                                    // once, 2 s after the sound list.
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 8) {
                                mSoundDetectionList = PlayerUtil
                                        .getDetectEventsList(mSoundDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u7eff\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" +
                                                mSoundDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(
                                                mSoundDetectionList);
                                        LogUtil.e("GunBallBackNewActivity",
                                                "\u603b\u957f\u5ea6:" + mSoundDetectionList.size() + " timePartRedList = " + timePartGreenList.size());
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 1) {
                                mHumanFormDetectionList = PlayerUtil
                                        .getDetectEventsList(mHumanFormDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u6a59\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mHumanFormDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil
                                                .getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                                    }
                                }
                            } else if (type == 2) {
                                mVehicleDetectionList = PlayerUtil
                                        .getDetectEventsList(mVehicleDetectionList, data, zeroTimestamp, searchDate, addTime,
                                                DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBallBackNewActivity",
                                        "\u6df1\u7ea2\u8272->: endFlag=" + endFlag + "    allEndFlag\uff1a" + allEndFlag + ",\u603b\u957f\u5ea6:" + mVehicleDetectionList.size());

                                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil
                                                .getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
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

        selectedCurrentEventAndPlay();
    }

    /**
     * true hides the player and shows the "no video" text; it also stops audio and the live
     * countdown. false cancels any pending pause and marks playback as live again.
     */
    private void setNoTimeVideo(boolean isNoTimeVideo) {
        if (isNoTimeVideo) {
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;

    /**
     * Returns the list for mEnentType. Code 0 and any unknown code fall back to mAllEventList,
     * which may be null.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        LogUtil.d("GunBallBackNewActivity", "eventType:" + mEnentType);
        List<AlarmRecordTimeBean> currentList;
        switch (mEnentType) {
            case 1:
                currentList = mHumanFormDetectionList;
                break;
            case 2:
                currentList = mVehicleDetectionList;
                break;
            case 6:
                currentList = mMobileDetectionList;
                break;
            case 8:
                currentList = mSoundDetectionList;
                break;
            case 0:
            default:
                currentList = mAllEventList;
                break;
        }

        return currentList;
    }

    /**
     * time is an offset in seconds from the start of searchDate, and 0 or less means there is
     * nothing to play. For example, an offset of 3600 starts playback one hour after midnight in
     * the device's zone.
     */
    private void playback(long time) {
        if (time > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(time);
            // The absolute start is in seconds, not milliseconds, and this is the value later
            // stored in startTimeMillis.
            startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    private void seekTime(long time) {
        // With all events selected, the seek uses the full recording list, not an event list, and
        // mPlayNextVideoHelper is not updated.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, time));
            return;
        }

        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            // The helper is told about the seek before the seek runs, so that auto-advance carries
            // on from the new position.
            mPlayNextVideoHelper.onSeekChange(list, time);
        }

        long moveTime = TimeRuleUtil.seekOrNext(list, time);
        playback(moveTime);
    }



    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    /**
     * mPlaybackState 0 marks the first playback since the state was reset. That path sends command
     * 16, moves to state 3, and stops the live stream unless the event list is showing in
     * portrait. Later seeks send command 6 and set state 1.
     */
    private void startPlayback(long time, boolean isSeek) {
        LogUtil.i("GunBallBackNewActivity", "\u5f00\u59cb\u8fdb\u884c\u56de\u653e \uff0ctime = " + time + " , mPlaybackState = " + mPlaybackState);
        // Set before sendPlaybackCommand, which packs this value into the request.
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;

        binding.setIsPlaybackState(true);

        if (isSeek) {
            setupLoadingWidget();
        }

        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(0);
                stopShow();
            }
        } else {
            LogUtil.i("GunBallBackNewActivity", "\u56de\u653e\u975e\u7b2c\u4e00\u6b21\u62d6\u52a8\u4f7f\u7528");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);

            // Runs on the looper of the calling thread, 1 s later, to give the device time to
            // switch streams.
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            // When the sound flag is off, then after 1 s any pending pause is cancelled. Listening
            // restarts unless the "no video" state was set in the meantime.
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }

                        if (!binding.getNoVideoTime()) {
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void sendPlaybackCommand(int state) {
        if (mCamera != null) {
            // Devices that share one channel for live and playback take a different ioctl code.
            // The payload is the same for both.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the time from the ruler now on screen to the hidden one, so a change of orientation
     * shows the same position.
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }
}
