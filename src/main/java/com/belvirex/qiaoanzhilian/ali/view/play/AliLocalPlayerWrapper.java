package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player of a platform camera watched over its hotspot (local mode): the camera's live stream
 * plays in the screen's IjkVideoViewAp, opened with the password AliLocalModeSettingsCtrl checked.
 * The stream is a live playlist: when it runs out it is opened again. The clips of the camera's SD
 * card play in the same view, and the presets are the camera's own (AliLocalModeSettingsCtrl).
 */
public class AliLocalPlayerWrapper extends AliPlayerWrapper {
    private static final String TAG = "AliLocalPlayerWrapper";
    private IjkVideoViewAp mLocalView;
    private AliLocalPlayCallBack mLocalCallback;
    /** The day of the card shown (epoch seconds of its start) and its clips, in seconds from it. */
    private long mDayStart;
    private List<TimeRuleView.TimePart> mRecords = new ArrayList<>();
    private boolean mPlayback;

    private final IMediaPlayer.OnPreparedListener onPrepared = mp -> mLocalCallback.aliLocalLiveReady();
    private final IMediaPlayer.OnCompletionListener onCompletion = mp -> openStream();
    private final IMediaPlayer.OnErrorListener onError = (mp, what, extra) -> {
        LogUtil.e(TAG, "local stream error " + what);
        mLocalCallback.aliLocalPlayError();
        return true;
    };

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack) {
        mLocalView = ijkVideoViewAp;
        mLocalCallback = aliLocalPlayCallBack;
        mPresetPositionCallBack = presetPositionCallBack;
        mLocalView.setOnClickListener(v -> mLocalCallback.onAliLocalSingleTapClick());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void openStream() {
        mLocalView.setVideoPath(AliLocalModeSettingsCtrl.getInstance().liveStreamUrl(), onPrepared, onCompletion, onError);
    }

    @Override
    public void startLivePlay() {
        mPlayback = false;
        mLocalCallback.aliStartLocalLivePlay();
        openStream();
    }

    @Override
    public void stopLivePlay() {
        mLocalView.stopPlayback();
    }

    /** The camera now streams in the clarity just set: the stream is opened again. */
    @Override
    public void aliLocalClaritySetSuccess() {
        startLivePlay();
    }

    /** Sets the clarity on the camera; its answer (66484) makes the screen open the stream again. */
    @Override
    public void changeDefinition(int definition) {
        AliLocalModeSettingsCtrl.getInstance().setClarity(definition);
    }

    @Override
    public boolean getLiveIsMute() {
        return mLocalView.isMute();
    }

    @Override
    public void setLiveMute(boolean isMute) {
        mLocalView.setMute(isMute);
    }

    /** The platform's VOD player is not used in local mode: the card's clips play in the local view. */
    @Override
    public LVPlayerState getVodPlayState() {
        return LVPlayerState.STATE_IDLE;
    }

    @Override
    public boolean getVodIsMute() {
        return true;
    }

    @Override
    public void setVodMute(boolean isMute) {
    }

    @Override
    public void onResume() {
        if (!mLocalView.isPlaying()) {
            startLivePlay();
        }
    }

    @Override
    public void onPause() {
    }

    /** Local live has nothing to pause when the screen stops. */
    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        mLocalView.stopPlayback();
        EventBus.getDefault().unregister(this);
    }

    /** Asks the camera for the day's clips on its card and shows them on the ruler. */
    @Override
    public void queryPlayBackList(long historyPlayBackTime) {
        mDayStart = historyPlayBackTime / 1000L;
        queryRecords(mDayStart, false);
    }

    /** Marks the day's alarm recordings of the card red on the ruler. */
    @Override
    public void queryAlarmTimeList(long dayZeroTime) {
        queryRecords(dayZeroTime / 1000L, true);
    }

    private void queryRecords(long day, boolean alarms) {
        AliLocalModeSettingsCtrl.getInstance().getRecordList(day, day + 24 * 60 * 60, records -> {
            List<TimeRuleView.TimePart> parts = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                JSONObject record = records.getJSONObject(i);
                if (!alarms || record.getIntValue("Type") == 1) {
                    TimeRuleView.TimePart part = new TimeRuleView.TimePart();
                    part.startTime = (int) (record.getLongValue("BeginTime") - day);
                    part.endTime = (int) (record.getLongValue("EndTime") - day);
                    parts.add(part);
                }
            }
            mLocalView.post(() -> {
                if (alarms) {
                    mLocalCallback.aliQueryAlarmRedListEnd(parts);
                } else {
                    mRecords = parts;
                    mLocalCallback.aliQueryRecordListEnd(parts);
                }
            });
        });
    }

    @Override
    public boolean isSelectTimeValid(long position) {
        for (TimeRuleView.TimePart part : mRecords) {
            if (position >= part.getStartTime() && position < part.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    /** Plays the card's clip from playTime (seconds from the day's start); at its end live comes back. */
    @Override
    public void queryAndPlayVideoByTime(long playTime) {
        mPlayback = true;
        mLocalCallback.aliStartPlayBack();
        mLocalView.setVideoPath(AliLocalModeSettingsCtrl.getInstance().recordStreamUrl(mDayStart + playTime),
                mp -> mLocalCallback.aliPlayBackReady(), mp -> startLivePlay(), onError);
    }

    @Override
    public boolean isLive() {
        return !mPlayback;
    }

    @Override
    public boolean isPlayBack() {
        return mPlayback;
    }

    @Override
    public void vodPause() {
        mLocalView.pause();
    }

    @Override
    public void vodResume() {
        mLocalView.resume();
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        mLocalView.setSpeed(playbackSpeed);
    }

    @Override
    public void stopVodPlay() {
        if (mPlayback) {
            mLocalView.stopPlayback();
        }
    }

    @Override
    public void getPresetPosition(String iotId) {
        AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
    }

    @Override
    public void addPresetPosition(String iotId, String name) {
        AliLocalModeSettingsCtrl.getInstance().addPresetPosition(name);
    }

    @Override
    public void deletePresetPosition(String iotId, List<DeletePresetPositionParam.CoordinateIdBean> coordinate_id) {
        AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(coordinate_id);
    }

    @Override
    public void modifyPresetPositon(String iotId, int coordinateID, String name) {
        AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(coordinateID, name);
    }

    @Override
    public void seePresetPosition(String iotId, int coordinateID) {
        AliLocalModeSettingsCtrl.getInstance().seePresetPosition(coordinateID);
    }

    /** The camera's answers to the preset calls, handed to the screen. */
    @Subscribe
    public void onResponse(GetPresetPositionResponseEvent event) {
        mPresetPositionCallBack.getPresetSuccess(event.getPtz_coordinate());
    }

    @Subscribe
    public void onResponse(AddPresetPositionResponseEvent event) {
        if (event.getStatus() == 0) {
            mPresetPositionCallBack.addPresetSuccess(event.getCoordinateID(), event.getName());
        } else {
            mPresetPositionCallBack.addPresetFail(event.getStatus());
        }
    }

    @Subscribe
    public void onResponse(DeletePresetPositionResponseEvent event) {
        if (event.getStatus() == 0) {
            mPresetPositionCallBack.deletePresetSuccess(event.getPtz_coordinate());
        } else {
            mPresetPositionCallBack.deletePresetFail();
        }
    }

    @Subscribe
    public void onResponse(ModifyPresetPositonNameResponseEvent event) {
        if (event.getStatus() == 0) {
            mPresetPositionCallBack.modifyPresetSuccess(event.getCoordinateID(), event.getName());
        } else {
            mPresetPositionCallBack.modifyPresetFail();
        }
    }
}
