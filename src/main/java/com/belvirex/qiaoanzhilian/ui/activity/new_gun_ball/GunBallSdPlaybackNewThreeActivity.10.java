package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private P2PCommander mP2PCommander;
    private String mDevUID;
    private StatusManager mStatusManager;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private int curMultiply;
    private String searchDate;
    private String gmtTimeZone;
    private String mDate;
    private long startTimeMillis;
    public List<PlaybackBean> mPlaybackBeanList;

    public List<AlarmRecordTimeBean> mMobileDetectionList, mSoundDetectionList, mHumanFormDetectionList, mVehicleDetectionList, mAllEventList;
    private int mEnentType;
    private TimeRuleUtil timeRuleUtil;

    private Timer timer;
    private Handler mP2PHandler;
    private int isDayLightTime;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    public long gun2time;
    protected WeakReferenceHandler mLocalHandler;
    public Runnable gun2TimeRunnable;

    private boolean isFirst;//为 true 时，只有设备时间与时间轴相差 5 秒以内才更新时间轴
    private final Runnable pauseRunnable;

    private void enterPlayback(long time) {
        if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
            int itemSize = mPlaybackBeanList.size();
            for (int i = 0; i < itemSize; i++) {
                PlaybackBean item = mPlaybackBeanList.get(i);
                if (item != null) {
                    if (time >= item.startTime && time < item.endTime) {//有数据
                        setNoTimeVideo(false);

                        // item.startTime and endTime are second offsets within the searched day.
                        // The day's zero timestamp is in milliseconds, so dividing by 1000 gives
                        // absolute seconds. For example, 1700000000000 ms becomes 1700000000 s,
                        // and adding 3600 gives 1700003600.
                        long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;

                        startPlayback(startTime);
                        resetScalePanelOffset();

                        break;
                    }
                    // On the last item nextNo is clamped to i, so the gap test below compares
                    // against the same item instead of reading past the end.
                    int nextNo = i + 1;
                    int size = mPlaybackBeanList.size();
                    if (nextNo == size) {
                        nextNo = i;
                    }
                    PlaybackBean nextPlaybackItem = mPlaybackBeanList.get(nextNo);
                    // A time equal to item.endTime matches neither this test nor the in-range test
                    // above. The gap branch does not break, so the loop keeps checking later
                    // items.
                    if (time > item.endTime && time < nextPlaybackItem.startTime) {//如果time在当前和下一个视频start之间，则滚动到下一个视频start位置
                        Log.e(TAG, "无数据提示111：");
                        setNoTimeVideo(false);
                        binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlaybackItem.startTime));
                        binding.timeRuleViewPort.setCurrentTime((int) nextPlaybackItem.startTime);
                        binding.timeRuleViewLand.setCurrentTime((int) nextPlaybackItem.startTime);

                        long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + nextPlaybackItem.startTime;
                        startPlayback(startTime);
                    }
                }
            }
        }
    }

    /**
     * The value passed in is absolute seconds, not milliseconds. It is stored first because
     * sendPlaybackCommand packs startTimeMillis into the request.
     */
    private void startPlayback(long time) {
        Log.e(TAG, "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        setupLoadingWidget();
        // State 0 takes the stop path: audio, the device stream (command 16) and rendering are all
        // shut down, and the state becomes 3. Any other state restarts rendering on channels 0 and
        // 1 and requests playback (command 6).
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            stopListening(0);
            sendPlaybackCommand(16);
            stopShow();
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mCamera.TK_stopShow();
            mCamera.TK_startShowWithYUV(0, false, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, false, isRunSoft, false);
            sendPlaybackCommand(6);

            // The play UI appears one second later, and only if live is still enabled by then.
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI();
                }
            }, 1000);

            // Audio is started one second later, only when sound was not already open and no "no
            // video" flag was set in the meantime.
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        Log.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        if (!binding.getNoVideoTime()) {
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Does nothing when there is no camera. Devices that share the live channel for playback use a
     * different IO control type than the others.
     */
    private void sendPlaybackCommand(int commandType) {
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(commandType, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(commandType, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the visible ruler's position onto the hidden one, so portrait and landscape stay in
     * step.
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
        // Request 2 with result code 0 (RESULT_CANCELED) closes this screen. RESULT_OK with data
        // applies the returned device info.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            Log.i(TAG, "H5 back");
            // The traffic query is repeated only if the out-of-traffic view is still showing after
            // the web page returns.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null &&
                                !TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        // For carrier "CT" the query sends only the UID, but it still requires a
                        // non-empty ICCID.
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result is ignored, and the current device info is kept.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo info) {
        if (info == null) {
            return;
        }
        this.mDeviceInfo = info;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // 判断设备是否支持翻转
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) { // 局域网模式且为 Belvirex 平台时向设备查询翻转状态
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * Each popup is built once, with the speed list read at that time, and reused on later calls.
     * Portrait and landscape each have their own popup.
     */
    void selectMultiply() {
        List<Integer> list = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);

        if (!binding.getFullScreen()) {

            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, list);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiply);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiply);
                });
            }

            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }


    }

    /**
     * Choosing the current speed again does nothing. Audio is stopped for any speed other than 1.
     * Speeds other than 1, 4 and 16 send no command but are still recorded in curMultiply.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        Log.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(0);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    /**
     * The type codes match those in getCurrentSelectedEventList. An unknown code leaves the filter
     * icon unchanged.
     */
    private void setFilterData(int mPlayBackEnentType) {
        switch (mPlayBackEnentType) {
            // 人形事件
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            // 车辆事件
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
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

    /**
     * Ticks every second after a one-second delay, on the Timer's background thread. That is why
     * UI work is posted to mLocalHandler or runOnUiThread.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null) {
                                binding.tvGun2Time.setText("");
                            }
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * timeRuleUtil is always created because setNoEventVideo uses it. mPlayNextVideoHelper stays
     * null when the device has no time cursor.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);
                long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;
                startPlayback(startTime);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    // gun2time is the device's absolute time in seconds. Subtracting the day's
                    // zero point gives an offset on the ruler, and only offsets inside (0, 86400)
                    // are applied.
                    long date = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                    long time = gun2time - date;
                    if (time < 24 * 3600 && time > 0) {
                        if (isFirst) {
                            int currentTime = binding.timeRuleViewPort.getCurrentTime();
                            // While isFirst is set, a device time is accepted only if it is within
                            // 5 s of the ruler. For example, ruler 3600 and device 3603 is
                            // applied, but device 3500 is ignored. This stops an older device time
                            // from pulling the ruler back after a seek.
                            if (Math.abs(currentTime - time) < 5) {
                                updateTimeRuleView(time);
                                isFirst = false;
                            }
                        } else {
                            updateTimeRuleView(time);
                            // With all events selected, the ruler still follows the device, but
                            // there is no jump to the next event clip.
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                        }
                    }
                }
            }
        });
    }

    /**
     * true pauses the ruler and audio and taps pause only if playback is running (state 1). false
     * cancels a pending pause, resumes the ruler and, in playback, looks for the next playable
     * clip.
     */
    private void setNoEventVideo(boolean noVideo) {
        if (noVideo) {
            setLiveStatus(false);
            stopListening(0);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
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
                //从当前时间继续寻找可播放的视频
                playCurrentEventSelectedNext();
            }
        }
    }

    //移动或人形侦测或啼哭侦测回放结束后，从回放末尾继续拖动，去寻找当前类型最近的视频进行播放
    private void playCurrentEventSelectedNext() {
        // Expects the selected list to be non-empty, since its last element is read to detect the
        // end.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        //是全部事件
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(mCamera, 0, false);
            }
            return;
        }

        //移动或人形侦测或啼哭侦测回放
        List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();

        if (mPlayNextVideoHelper != null)
            mPlayNextVideoHelper.onEventChange(list, currentTime);


        if (currentTime >= list.get(list.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }

        boolean canPlay = false;

        int listLength = list.size();
        int index = 0;
        // Finds the first clip at or after currentTime. A time before a clip starts jumps to that
        // clip's start, and a time inside a clip plays from that time.
        for (AlarmRecordTimeBean item : list) {
            if (item != null) {
                if (currentTime < item.startTime) {
                    currentTime = item.startTime;
                    canPlay = true;
                    break;
                } else if (currentTime < item.endTime) {
                    canPlay = true;
                    break;
                }
                int nextNo = index + 1;
                if (nextNo >= listLength) {
                    nextNo = listLength - 1;
                }
                AlarmRecordTimeBean nextItem = list.get(nextNo);
                if (currentTime > item.endTime && currentTime < nextItem.startTime) {
                    currentTime = nextItem.startTime;
                    canPlay = true;
                    break;
                }
            }
            index++;
        }

        // When nothing is found, the ruler and player are left as they are.
        if (canPlay) {
            updateTimeRuleView(currentTime);
            long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTime;
            startPlayback(startTime);
        }
    }

    /**
     * Returns the end offset of the last clip in the current selection, or 0 when there is no
     * data.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {//是全部事件
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean item = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (item != null) return item.endTime;
            }
        } else {//移动或人形侦测或啼哭侦测回放
            List<AlarmRecordTimeBean> list = getCurrentSelectedEventList();
            if (list != null && !list.isEmpty()) {
                AlarmRecordTimeBean item = list.get(list.size() - 1);
                if (item != null) return item.getEndTime();
            }
        }
        return 0;
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> list;
        // Any type without a dedicated list, including all events, falls back to mAllEventList.
        switch (mEnentType) {
            case 6:
                list = mMobileDetectionList;
                break;
            case 1:
                list = mHumanFormDetectionList;
                break;
            case 2:
                list = mVehicleDetectionList;
                break;
            case 8:
                list = mSoundDetectionList;
                break;
            default:
                list = mAllEventList;
                break;
        }
        return list;
    }

    private void playback(long time) {
        // A time of 0 or less is treated as "no video" and only resynchronises the rulers.
        if (time > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(time);
            long beginTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + time;
            startPlayback(beginTime);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }

    }
}
