package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.List;
import java.util.Map;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private int aiVolume;
    private int aoVolume;
    private PlayerGunBallUserInterface mInterface;
    private Activity mActivity;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;

    private long mSelectTimeValue;
    private List<TimeRuleView.TimePart> timePartlist;
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private boolean isNoTimeVideo = false;
    private long mNewTimeValue = 0;
    /**
     * onTimeChanged only updates the time label while the ruler is dragged. All seeking happens in
     * onTimeChangeEnd when the drag ends.
     */
    public TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long pm) {
            mNewTimeValue = pm;
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(pm));
        }

        @Override
        public void onTimeChangeEnd(long pm) {
            LogUtil.e("PlayerGunBallInteractor", "onTimeChangeEnd:" + pm);

            mSelectTimeValue = pm;

            // mSelectTimeValue is already stored above, but nothing is played once the 4G data has
            // run out.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
                return;

            if (mAdapter.isSelectTimeValid(pm)) {
                // The no-video hint is cleared only if it is showing, so noVideoTime(true) runs
                // once per switch back to valid video.
                if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    noVideoTime(true);
                    isNoTimeVideo = false;
                }

                // In local mode the adapter finds and plays the recording itself. Otherwise live
                // play is stopped before the recording is queried. In both cases the definition
                // switch, PTZ buttons and zoom controls are hidden during playback.
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(pm);
                    setDefinitionSwitchVisible(false);
                    if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
                        playBackPauseUIShow();
                    }
                    if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
                        playBackFastUIShow();
                    }
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);

                } else {
                    mAdapter.stopLivePlay();
                    setDefinitionSwitchVisible(false);
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);
                    queryAndPlayVideo(pm);
                }
            } else {
                // With no SD card detected and none ready there are no recordings, so the drop is
                // ignored and nothing is shown.
                if (mIsSDCardNotDetected && !mIsSDCardReady) {
                    return;
                }

                // Look for a recorded part to jump to; 0 means nothing to play
                long upTime;
                // An empty or null part list always gives upTime 0, so the no-video state is
                // shown.
                if (timePartlist != null && timePartlist.size() > 0) {
                    if (timePartlist.get(0).startTime < pm) {
                        upTime = 0;
                        for (int i = 0; i < timePartlist.size(); i++) {
                            TimeRuleView.TimePart twentFour = timePartlist.get(i);
                            if (twentFour.startTime > pm && pm < twentFour.endTime) {
                                upTime = pm;
                                break;
                            }
                            if (i + 1 < timePartlist.size()) {
                                TimeRuleView.TimePart next = timePartlist.get(i + 1);
                                // When pm falls in the gap between this part's end and the next
                                // part's start, playback jumps to the next part's start. With
                                // parts 100–200 and 300–400 and pm = 250, upTime becomes 300. If
                                // pm is after the last part's end, no gap matches and upTime stays
                                // 0.
                                if (pm > twentFour.endTime && pm < next.startTime) {
                                    upTime = next.startTime;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A drop before the first recorded part jumps to that part's start. With a
                        // first part starting at 100 and pm = 50, upTime becomes 100.
                        upTime = timePartlist.get(0).startTime;
                    }
                } else {
                    upTime = 0;
                }

                pm = upTime;
                LogUtil.e("PlayerGunBallInteractor", "upTime:" + pm);
                // Any upTime above 0 is a real part start, so the rulers and label are moved to it
                // before playback starts.
                if (pm > 0) {
                    setDefinitionSwitchVisible(false);
                    mInterface.tv_no_video_time.setVisibility(View.GONE);

                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(pm));
                    // Both the portrait and landscape rulers are set so that switching orientation
                    // shows the same position. The value is passed as int.
                    mInterface.timeRuleViewPort.setCurrentTime((int) pm);
                    mInterface.timeRuleViewLand.setCurrentTime((int) pm);
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(pm);
                } else {
                    // No part to play: show the no-video hint, stop any playback recording, and
                    // halt both live and recorded playback.
                    mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    noVideoTime(false);
                    isNoTimeVideo = true;
                    updateVolumeUI();

                    mAdapter.stopLivePlay();
                    // vodPause is called only when playback is not already paused.
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                }
            }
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
    boolean isSetRcordPlayTime = true;
    boolean isPlayBackAudio = false;
    private boolean FIRST_PTZ_CONTROL_TOP = false;

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 516:
                    guardCtrlDialog();
                    break;
                case 514:
                    // Pending 514 messages are removed, so repeated posts collapse into one run.
                    mLocalHandler.removeMessages(514);
                    CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                    break;
                case 512:
                    createTimer();
                    break;
                case 513:
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 518:
                    // Recording progress
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String show_str = bundle.getString("showStr");
                    mInterface.recordVerticalIvNew.setText(show_str);
                    // The record button becomes clickable again only once recordTime reaches 1500.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 503:
                    // PTZ up, reversed when the image is flipped
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        // With fake PTZ, the first up press only shifts the texture view margins
                        // by -110 and sets the flag. Later up presses go to setFakePTZControl. The
                        // down press has no first-press step.
                        if (!FIRST_PTZ_CONTROL_TOP) {
                            setMarginAliLiveTextureview(-110, -110);
                            FIRST_PTZ_CONTROL_TOP = true;
                        } else {
                            setFakePTZControl(503);
                        }
                    } else if (mEntity.mDeviceInfo.isLocalMode()) {
                        // When the device supports image flip and getFlipMirror is nonzero, the
                        // image is upside down, so up is sent as down. The same swap applies to
                        // every direction below.
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        LogUtil.e("PlayerGunBallInteractor", "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            // Cloud PTZ commands are sent with a step of 5 in every direction.
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                    }
                    break;
                case 504:
                    // PTZ down, reversed when the image is flipped
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        setFakePTZControl(504);
                    } else if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                    }
                    break;
                case 501:
                    // PTZ left, reversed when the image is flipped
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                case 502:
                    // PTZ right, reversed when the image is flipped
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        LogUtil.e("PlayerGunBallInteractor", "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getFlipMirror() != 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    boolean isQueryRecordList = false;

    private int DeviceTimeZoneChangeCount = 0;

    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String message) {//命令消息
            LogUtil.e("PlayerGunBallInteractor", "阿里--topic=" + topic + "msg=" + message);
            // Properties and events are handled on the UI thread because they update views,
            // dialogs and the entity.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if ("/thing/properties".equals(topic)) {
                        JSONObject objects = JSON.parseObject(message);
                        JSONObject irjsonObject = (JSONObject) objects.get("items");
                        if (irjsonObject != null) {
                            JSONObject streamVideoQualityObj = (JSONObject) irjsonObject.get("StreamVideoQuality");
                            if (streamVideoQualityObj != null) {
                                //视频清晰度
                                mEntity.mPreviewDefinition = (Integer) streamVideoQualityObj.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) streamVideoQualityObj.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }

                            if (irjsonObject.containsKey("LightAttr")) {
                                JSONObject lightAttrObject = (JSONObject) irjsonObject.get("LightAttr");
                                if (lightAttrObject != null) {
                                    // Any LightAttr report ends the waiting dialog, whatever the
                                    // light state.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject lightvalueObject = (JSONObject) lightAttrObject.get("value");
                                    int whightLightOn = (Integer) lightvalueObject.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whightLightOn);
                                }
                            }
                            if (irjsonObject.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData ipcMessageData = JSON.parseObject(message, IPCMessageData.class);
                                // The volume value is itself a JSON string, so it is parsed a
                                // second time to read ao_volume and ai_volume.
                                String value = ipcMessageData.getItems().getCameraSpeakerPickupVolume().getValue();
                                Map map = JSON.parseObject(value);
                                int ao_volume = (Integer) map.get("ao_volume");
                                int ai_volume = (Integer) map.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);

                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(ipcMessageData.getItems().getCameraSpeakerPickupVolume().getValue());
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // A malformed event message is caught and logged here instead of escaping
                        // the UI thread runnable.
                        try {
                            JSONObject jsonObjectTime = JSON.parseObject(message);
                            String value = jsonObjectTime.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(value)) {
                                LogUtil.e("PlayerGunBallInteractor", "修改夏令时区--DeviceTimeZoneChange");
                                // Only the first DeviceTimeZoneChange seen by this listener posts
                                // what = 2. Later ones are only logged.
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessageDelayed(message, 0);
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
