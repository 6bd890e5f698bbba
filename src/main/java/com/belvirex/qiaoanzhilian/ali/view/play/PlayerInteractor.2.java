package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.List;
import java.util.Map;

/**
 * Coordinates the live, cloud and local playback screen. It handles time-ruler drags, PTZ button
 * messages, the playback cursor timer and device property and event pushes.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView,
        View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    //判断切换时间轴是否有回放录像
    private boolean isNoTimeVideo = false;
    /**
     * Set when a drag lands on a valid time and cleared when no video is found. It gates the
     * per-second cursor sync in mStreamConnectTypeRunnable.
     */
    private boolean isTimeChangedListener = false;
    public TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long newTimeValue) {
            mNewTimeValue = newTimeValue;
            LogUtil.e("PlayerInteractor", "newTimeValue:" + newTimeValue);
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
        }

        @Override
        public void onTimeChangeEnd(long newTimeValue) {
            // With 4G data used up, drag ends are ignored entirely, and intercom is left running.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            if (mAdapter.isSelectTimeValid(newTimeValue)) {
                // Leaving the no-video state restores the controls hidden by noVideoTime(false).
                if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    noVideoTime(true);
                    isNoTimeVideo = false;
                }
                isTimeChangedListener = true;
                //播放本地录像
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(newTimeValue);
                    setDefinitionSwitchVisible(false);
                    if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
                        //播放本地录像显示暂停
                        playBackPauseUIShow();
                    }
                    if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
                        //播放本地录像显示快进
                        playBackFastUIShow();
                    }

                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);

                } else {
                    if (mEntity.misShowCloudPlayMonitor) {
                        //隐藏掉播放云的UI，显示出回放的快进暂停UI
                        hidePlayCloudVideoShowPlayBackUI();
                    }
                    // Cloud and live playback are stopped before the new recording query starts.
                    mAdapter.stopCloudPlay();
                    mAdapter.stopLivePlay();
                    setDefinitionSwitchVisible(false);
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);
                    queryAndPlayVideo(newTimeValue);
                }

            } else {
                long upTime = 0;
                //和timePartlist 比较，若在范围内就播放
                if (timePartlist != null && timePartlist.size() > 0) {
                    // Snap a time with no recording to the next segment, assuming timePartlist is
                    // sorted by startTime. For parts [100-200] and [300-400]: 50 gives 100, 250
                    // gives 300, and 450 gives 0 (no video). A time equal to the first start also
                    // takes the else branch and plays from that start.
                    if (timePartlist.get(0).startTime < newTimeValue) {
                        for (int i = 0; i < timePartlist.size(); i++) {
                            TimeRuleView.TimePart partTmp = timePartlist.get(i);
                            if (partTmp.startTime > newTimeValue && newTimeValue < partTmp.endTime) {
                                upTime = newTimeValue;
                                break;
                            }
                            // Stop on the last part so get(i + 1) stays in range. Times after the
                            // last segment leave upTime at 0.
                            if (i + 1 == timePartlist.size()) {
                                break;
                            }
                            TimeRuleView.TimePart part = timePartlist.get(i);
                            TimeRuleView.TimePart part1 = timePartlist.get(i + 1);
                            // A gap between part i and part i+1 jumps forward to the start of part
                            // i+1, never back to the end of part i.
                            if (newTimeValue > part.endTime && newTimeValue < part1.startTime) {
                                upTime = part1.startTime;
                                break;
                            }
                        }
                    } else {
                        upTime = timePartlist.get(0).startTime;
                    }
                }
                LogUtil.e("PlayerInteractor", "upTime:" + upTime);
                // Zero means no later segment was found, so the no-video state below is shown
                // instead of playback.
                if (upTime > 0) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    // The time ruler takes an int, so upTime is narrowed here.
                    mInterface.timeRuleViewPort.setCurrentTime((int) upTime);
                    mInterface.timeRuleViewLand.setCurrentTime((int) upTime);

                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(upTime);

                } else {
                    // No recording at or after this time. Any playback recording is handled, the
                    // cursor sync is disabled and live playback is stopped.
                    mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
                    if (mEntity.mIsPlaybackRecording) {
                        // 正在录像
                        aliVodVideoRecord(mActivity);
                    }

                    noVideoTime(false);
                    isNoTimeVideo = true;
                    isTimeChangedListener = false;
                    updateVolumeUI();

                    mAdapter.stopLivePlay();
                    // Pause only when playback is not already paused.
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                }
            }
            // Runs after every drag end that passed the 4G check, whether or not a recording was
            // found.
            stopVoiceIntercom();
        }

        @Override
        public void beforeDayClick() {
            reduceOneDay();
        }

        @Override
        public void afterDayClick() {
            addOneDay();
        }
    };
    private Activity mActivity;
    private PlayerUserInterface mInterface;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;
    private List<TimeRuleView.TimePart> timePartlist;

    /**
     * Last time reported while dragging. The cursor runnable auto-switches only when this is above
     * 10.
     */
    private long mNewTimeValue = 0;
    boolean isSetRcordPlayTime = true;
    boolean isPlayBackAudio = false;
    private int aiVolume;
    private int aoVolume;

    /**
     * Records whether the first up press has already shifted the picture for fake PTZ.
     */
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {

                case 0x1f5:
                    //云台左：方向
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        // When the device supports image flip and flipMirror is nonzero, left and
                        // right are swapped so the pan follows the flipped picture. Cloud commands
                        // use speed 5.
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                case 0x1f6:
                    //云台右：方向
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        LogUtil.e("PlayerInteractor", "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                case 0x1f7:
                    //上下左右都在操作UI的控制方式
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        // 第一次向上操作时先调整画面位置
                        if (!FIRST_PTZ_CONTROL_TOP) {
                            setMarginAliLiveTextureview(-110, -110);
                            FIRST_PTZ_CONTROL_TOP = true;
                        } else {
                            setFakePTZControl(message.what);
                        }
                    } else {
                        //云台上：方向
                        if (mEntity.mDeviceInfo.isLocalMode()) {
                            // Up and down are swapped under the same flip rule as left and right.
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            } else {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }
                        } else {
                            LogUtil.e("PlayerInteractor", "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            } else {
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }
                        }
                    }
                    break;
                case 0x1f8:
                    //上下左右都在操作UI的控制方式
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        setFakePTZControl(message.what);
                    } else {
                        //云台下：方向
                        if (mEntity.mDeviceInfo.isLocalMode()) {
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            } else {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }
                        } else {
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            } else {
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }
                        }
                    }
                    break;
                case 0x200:
                    createTimer();
                    break;
                case 0x201:
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 0x202:
                    // Drop any other queued 0x202 messages so several requests run the
                    // zero-timestamp step once.
                    mLocalHandler.removeMessages(0x202);
                    CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                    break;
                case 0x204:
                    guardCtrlDialog();
                    break;
                case 0x205:
                    handleGetPlaybackListMsg();
                    break;
                case 0x206:
                    //更新录像状态
                    Bundle bundle = message.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    LogUtil.e("PlayerInteractor", "0x206:" + showStr);
                    mInterface.recordVerticalIv.setText(showStr);
                    mInterface.recordVerticalIvNew.setText(showStr);
                    mInterface.ivVideoLive.setText(showStr);

                    // The record button is made clickable again only once recordTime reaches 1500.
                    // Lower values leave it as it was.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                default:
                    break;

            }
        }
    };
    private Runnable mStreamConnectTypeRunnable = new Runnable() {
        @Override
        public void run() {
            // Cursor sync runs only while VOD is ready, the device supports a playback cursor and
            // a valid drag has set isTimeChangedListener.
            if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                    && DeviceConfig.supportPlayblackCursor(mEntity.mDeviceInfo)) {
                if (isTimeChangedListener) {
                    LogUtil.e("PlayerInteractor", "selectData:" + mInterface.selectedDateTv.getText().toString());
                    // Position is divided down to seconds of the day. For example, 3723500 becomes
                    // 3723, shown as 01:02:03.
                    long currtime = mAdapter.getCurrentPosition() / 1000;
                    LogUtil.e("PlayerInteractor", "currtime:" + currtime);
                    // 86400 seconds is 24:00. Reaching it switches view through
                    // historyAndLiveClick, but only if a drag time above 10 was recorded.
                    if (currtime >= 24 * 60 * 60) {//判断时间超过24：00才会执行后面自动点击
                        if (mNewTimeValue > 10) {
                            historyAndLiveClick();
                        }
                    } else if (currtime <= 24 * 60 * 60) {
                        mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss((int) currtime));
                        mInterface.timeRuleViewPort.setCurrentTime((int) currtime);
                    }
                }
            }
            // The runnable reschedules itself every second whatever the player state, so it keeps
            // running until its callbacks are removed from mLocalHandler.
            mLocalHandler.postDelayed(this, 1000);
        }
    };
    boolean isQueryRecordList = false;
    String fileName = "";
    private int DeviceTimeZoneChangeCount = 0;
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.e("PlayerInteractor", "阿里--topic=" + topic + "msg=" + msg);
            // View and entity updates are posted to the main thread, because views may only be
            // touched there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Messages without items are ignored. Each property is handled only when
                        // its key is present, so one message can update several.
                        JSONObject items = (JSONObject) JSON.parseObject(msg).get("items");
                        if (items != null) {
                            JSONObject videoQuality = (JSONObject) items.get("StreamVideoQuality");
                            if (videoQuality != null) {
                                // The value must be an Integer. It is kept in the entity, in the
                                // device info and in SharePreferenceManager so all three agree.
                                mEntity.mPreviewDefinition = (Integer) videoQuality.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) videoQuality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }
                            if (items.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) items.get("LightAttr");
                                if (lightAttr != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    // The light value is an object whose WhiteLightOn field must
                                    // be an Integer.
                                    int whiteLightOn = (Integer) ((JSONObject) lightAttr.get("value")).get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                    updateWhiteLightSwitchUI();
                                }
                            }
                            if (items.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData data = JSON.parseObject(msg, IPCMessageData.class);
                                // The volume value is a JSON string holding ao_volume (speaker)
                                // and ai_volume (microphone). Both must be integers or the casts
                                // below fail.
                                Map map = JSON.parseObject(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                int aoValue = (Integer) map.get("ao_volume");
                                int aiValue = (Integer) map.get("ai_volume");
                                LogUtil.i(aoValue + "   " + aiValue);
                                aiVolume = aiValue;
                                aoVolume = aoValue;
                                mInterface.sb_radio.setProgress(aiVolume);
                                mInterface.tv_radio_value.setText(aiVolume + "%");
                                mInterface.sb_speaker.setProgress(aoVolume);
                                mInterface.tv_speaker_value.setText(aoVolume + "%");
                                if (data != null) {
                                    LogUtil.e("PlayerInteractor", "设置扬声器和麦克风音量大小:"
                                            + data.getItems().getCameraSpeakerPickupVolume().getValue());
                                    mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume()
                                            .setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject event = JSON.parseObject(msg);
                            String identifier = event.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(identifier)) {
                                LogUtil.e("PlayerInteractor", "修改夏令时区--DeviceTimeZoneChange");
                                // 只处理第一次时区变更事件
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessageDelayed(message, 0L);
                                }
                            } else if ("5GNetworkTypeChange".equals(identifier)) {
                                // The event value is itself a JSON string and is parsed a second
                                // time.
                                JSONObject value = JSON.parseObject(event.getString("value"));
                                if (value != null) {
                                    String networkType = value.getString("NetworkType");
                                    mEntity.mDeviceInfo.setNetworkType(networkType);
                                    updateNetWorkType();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };
    private int times = 0;
}
