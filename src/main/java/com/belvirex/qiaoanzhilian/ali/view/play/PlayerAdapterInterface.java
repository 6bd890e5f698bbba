/*
 * Declares the calls a player screen makes on its player wrapper; no method body appears here.
 * Live, SD-card (vod) and cloud playback each have their own set-up, play or seek, stop, state,
 * mute and connect-type methods. Talk, presets, PTZ, recording and the time rulers are shared
 * across all three. Snapshot and recording calls return the SDK's LVPlayerCode. Preset calls
 * return nothing, and their outcomes have matching methods on the PresetPositionCallBack given to
 * an init method.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;

import java.util.Calendar;
import java.util.List;

/**
 * What a platform player wrapper (AliPlayerWrapper, AliPlayerWrapperNew) offers its screen: live,
 * SD-card and cloud playback of each lens, talk, snapshots, recording, presets and PTZ.
 */
public interface PlayerAdapterInterface {
    void setSdCardStatus(boolean mIsSdPlayback);

    void aliLocalClaritySetSuccess();

    void fullScreen();

    void setCurrentPlayType(int playType);

    void setCurrentEventType(int currentEventType);

    int getCurrentEventType();

    long playBackTime(long currentPlayTime);

    long getSelectedEventListEnd();

    long getNextPlayTime(long nextPlayTime);

    void setSwitchIpc(boolean status);

    /**
     * Local-mode counterpart of initLivePlayer: the picture goes to an IjkVideoViewAp instead of
     * texture views, and playback events go to an AliLocalPlayCallBack. PlayerEntity.mLocalMode
     * holds the device info's local-mode flag.
     */
    void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack);

    void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tvScanTime);

    void jumpToMsgList();

    void setWhiteLightSwitch(String iotId, int value);

    void setDeviceInfo(NewDeviceInfo deviceInfo);

    /**
     * Takes the main surface plus two more for the other lenses of a multi-lens device. The two
     * booleans mark a channel switch and a start in SD-card playback.
     */
    void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView aliZoomableTextureView, PlayStateChangeCallback PlayStateChangeCallback, PresetPositionCallBack presetPositionCallBack, boolean isSwitchingChannel, AliZoomableTextureView aliLiveBallTextureView, AliZoomableTextureView aliLiveBall2TextureView, boolean isSdPlayback);

    void startLivePlay();

    void stopLivePlay();

    /**
     * Like initLivePlayer, takes one surface per lens, here for SD-card playback.
     */
    void initVodPlayer(Context context, AliZoomableTextureView aliPlayerTextureView, AliZoomableTextureView aliPlayerballTextureView, AliZoomableTextureView aliPlayerball2TextureView);

    void interCommStart();

    void interCommStop();

    /**
     * The snapshot methods return the SDK's LVPlayerCode; the caller chooses the path the picture
     * is written to.
     */
    LVPlayerCode snapshot(String picturePath);

    LVPlayerCode snapshot2(String picturePath);

    LVPlayerCode snapShotToFile(String filePath);

    LVPlayerCode snapShotToFile2(String filePath);

    LVPlayerState getLivePlayState();

    LVPlayerState getVodPlayState();

    boolean getLiveIsMute();

    void setLiveMute(boolean isMute);

    boolean getVodIsMute();

    void setVodMute(boolean isMute);

    void seekTo(long time);

    void stopVodPlay();

    void queryAndPlayVideoByTime(long playTime);

    void ptzActionControl(int cmd, int speed);

    int getLiveBitRate();

    Calendar initCalendar();

    void queryPlayBackList(long historyPlayBackTime);

    void queryDetRecordAlarmList(long dayZeroTime, int alarmType);

    long getCurrentPosition();

    LVStreamConnectType getLiveStreamConnectType();

    LVStreamConnectType getVodStreamConnectType();

    boolean isSelectTimeValid(long position);

    void vodPause();

    void vodResume();

    void setPlaybackSpeed(float playbackSpeed);

    void changeDefinition(int definition);

    /**
     * Cloud playback is a separate player fed a URL through startCloudPlay, with its own position,
     * duration, state and volume methods.
     */
    void initCloudPLayer(AliZoomableTextureView aliZoomableTextureView);

    void startCloudPlay(String url);

    void cloudPlayseekTo(long time);

    void stopCloudPlay();

    long getCloudPlayDuration();

    LVPlayerState getCloudPlayState();

    boolean getCloudVolume();

    void setCloudVolume(boolean isMute);

    void cloudSeekTo(long time);

    long getCloudCurrentPosition();

    /**
     * Both time-ruler set-ups, this one and initTimeRuleViewNew, take the portrait ruler, the
     * landscape ruler and a TextView; they differ only in the ruler class.
     */
    void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tv_scan_time);

    void initInterComV2(ILVLiveIntercomListener listener);

    void release();

    /**
     * Each start takes an output path and returns an LVPlayerCode. The Live, LiveBall, Vod and
     * VodBall start/stop pairs cover both pictures of live and SD-card playback.
     */
    LVPlayerCode startLiveRecordingContent(String str);

    LVPlayerCode stopLiveRecordingContent();

    LVPlayerCode startLiveBallRecordingContent(String str);

    LVPlayerCode stopLiveBallRecordingContent();

    LVPlayerCode startVodRecordingContent(String str);

    LVPlayerCode stopVodRecordingContent();

    LVPlayerCode startVodBallRecordingContent(String str);

    LVPlayerCode stopVodBallRecordingContent();

    long getCurrentRecordingContentDuration();

    int getVodBitRate();

    /**
     * Preset calls address the device by iotId and return nothing; PresetPositionCallBack has a
     * method named for each of their outcomes.
     */
    void getPresetPosition(String iotId);

    void addPresetPosition(String iotId, String name);

    /**
     * Takes a list of coordinate ids, so several presets can be removed in one call.
     */
    void deletePresetPosition(String iotId, List<DeletePresetPositionParam.CoordinateIdBean> coordinate_id);

    void modifyPresetPositon(String iotId, int coordinateID, String name);

    void seePresetPosition(String iotId, int coordinateID);

    void onStop();

    boolean isLive();

    boolean isPlayBack();

    void queryAlarmTimeList(long dayZeroTime);
}
