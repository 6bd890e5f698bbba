/*
 * Gives the one- and two-lens play screens a single object to call. The constructor picks the
 * wrapper once, initWrapper hands that same wrapper to BasePlatformAdapter, and each other method
 * passes its arguments to the wrapper and returns its answer unchanged. What a call does therefore
 * depends on the wrapper: with localMode, AliLocalPlayerWrapper plays live and SD-card clips in
 * one IjkVideoViewAp and talks to the camera through AliLocalModeSettingsCtrl; otherwise
 * AliPlayerWrapper is used. mCurrentPlayType is static, so every adapter and screen reads and
 * writes one shared value.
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

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;

/**
 * The platform adapter of the one- and two-lens players: hands every call to the AliPlayerWrapper
 * of the device and keeps what the screen plays now.
 */
public class PlayerAdapter extends BasePlatformAdapter {
    /** What the screen plays now: 1 live, 2 SD-card playback, 3 cloud. */
    public static int mCurrentPlayType = 1;

    /**
     * Chosen once in the constructor and final, so switching between local and platform play needs
     * a new adapter.
     */
    private final AliPlayerWrapper mWrapper;

    /**
     * @param platformType 1 for the IoT platform
     * @param localMode    watched over the camera's hotspot
     * @param binocular    the device has two lenses (or is an NVR)
     * @param threeEye     the device has three lenses
     */
    public PlayerAdapter(int platformType, boolean localMode, boolean binocular, boolean threeEye) {
        // localMode true gives AliLocalPlayerWrapper, false the platform's AliPlayerWrapper.
        mWrapper = localMode ? new AliLocalPlayerWrapper() : new AliPlayerWrapper();
    }

    @Override
    protected BaseWrapper initWrapper() {
        // Returns the same instance on every call, so the base class and this adapter act on one
        // wrapper and share its state.
        return mWrapper;
    }

    public void setSdCardStatus(boolean mIsSdPlayback) {
        mWrapper.setSdCardStatus(mIsSdPlayback);
    }

    /**
     * In local mode this reopens the live stream, which is how a clarity set by changeDefinition
     * takes effect.
     */
    public void aliLocalClaritySetSuccess() {
        mWrapper.aliLocalClaritySetSuccess();
    }

    public void fullScreen() {
        mWrapper.fullScreen();
    }

    public void setCurrentPlayType(int playType) {
        mWrapper.setCurrentPlayType(playType);
    }

    public void setCurrentEventType(int currentEventType) {
        mWrapper.setCurrentEventType(currentEventType);
    }

    public int getCurrentEventType() {
        return mWrapper.getCurrentEventType();
    }

    public long playBackTime(long currentPlayTime) {
        return mWrapper.playBackTime(currentPlayTime);
    }

    public long getSelectedEventListEnd() {
        return mWrapper.getSelectedEventListEnd();
    }

    public long getNextPlayTime(long nextPlayTime) {
        return mWrapper.getNextPlayTime(nextPlayTime);
    }

    public void setSwitchIpc(boolean status) {
        mWrapper.setSwitchIpc(status);
    }

    /**
     * In local mode this must come before any play call: it stores the view and callbacks the
     * other calls use, and it registers the wrapper on EventBus for the camera's preset answers.
     */
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack) {
        mWrapper.initLocalLivePlayer(deviceInfo, activity, ijkVideoViewAp, aliLocalPlayCallBack, presetPositionCallBack);
    }

    public void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tvScanTime) {
        mWrapper.initTimeRuleViewNew(timeRuleViewPort, timeRuleViewLand, tvScanTime);
    }

    public void jumpToMsgList() {
        mWrapper.jumpToMsgList();
    }

    public void setWhiteLightSwitch(String iotId, int value) {
        mWrapper.setWhiteLightSwitch(iotId, value);
    }

    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        mWrapper.setDeviceInfo(deviceInfo);
    }

    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView aliZoomableTextureView, PlayStateChangeCallback PlayStateChangeCallback, PresetPositionCallBack presetPositionCallBack, boolean isSwitchingChannel, AliZoomableTextureView aliLiveBallTextureView, AliZoomableTextureView aliLiveBall2TextureView, boolean isSdPlayback) {
        mWrapper.initLivePlayer(deviceInfo, aliZoomableTextureView, PlayStateChangeCallback, presetPositionCallBack, isSwitchingChannel, aliLiveBallTextureView, aliLiveBall2TextureView, isSdPlayback);
    }

    /**
     * Local mode marks live, tells the screen aliStartLocalLivePlay and opens the stream; when the
     * stream ends, it is opened again.
     */
    public void startLivePlay() {
        mWrapper.startLivePlay();
    }

    public void stopLivePlay() {
        mWrapper.stopLivePlay();
    }

    public void initVodPlayer(Context context, AliZoomableTextureView aliPlayerTextureView, AliZoomableTextureView aliPlayerballTextureView, AliZoomableTextureView aliPlayerball2TextureView) {
        mWrapper.initVodPlayer(context, aliPlayerTextureView, aliPlayerballTextureView, aliPlayerball2TextureView);
    }

    public void interCommStart() {
        mWrapper.interCommStart();
    }

    public void interCommStop() {
        mWrapper.interCommStop();
    }

    public LVPlayerCode snapshot(String picturePath) {
        return mWrapper.snapshot(picturePath);
    }

    public LVPlayerCode snapshot2(String picturePath) {
        return mWrapper.snapshot2(picturePath);
    }

    public LVPlayerCode snapShotToFile(String filePath) {
        return mWrapper.snapShotToFile(filePath);
    }

    public LVPlayerCode snapShotToFile2(String filePath) {
        return mWrapper.snapShotToFile2(filePath);
    }

    public LVPlayerState getLivePlayState() {
        return mWrapper.getLivePlayState();
    }

    /**
     * Local mode always answers STATE_IDLE, since card clips play in the local view and not in the
     * VOD player.
     */
    public LVPlayerState getVodPlayState() {
        return mWrapper.getVodPlayState();
    }

    public boolean getLiveIsMute() {
        return mWrapper.getLiveIsMute();
    }

    public void setLiveMute(boolean isMute) {
        mWrapper.setLiveMute(isMute);
    }

    /**
     * Local mode answers true here, and setVodMute does nothing.
     */
    public boolean getVodIsMute() {
        return mWrapper.getVodIsMute();
    }

    public void setVodMute(boolean isMute) {
        mWrapper.setVodMute(isMute);
    }

    public void seekTo(long time) {
        mWrapper.seekTo(time);
    }

    /**
     * Local mode stops the view only during playback, so live keeps playing.
     */
    public void stopVodPlay() {
        mWrapper.stopVodPlay();
    }

    /**
     * Local mode: playTime is in seconds from the day start stored by queryPlayBackList; with
     * 3600, the clip at day start + 3600 plays, and at its end live comes back.
     */
    public void queryAndPlayVideoByTime(long playTime) {
        mWrapper.queryAndPlayVideoByTime(playTime);
    }

    public void ptzActionControl(int cmd, int speed) {
        mWrapper.ptzActionControl(cmd, speed);
    }

    public int getLiveBitRate() {
        return mWrapper.getLiveBitRate();
    }

    public Calendar initCalendar() {
        return mWrapper.initCalendar();
    }

    /**
     * Local mode: historyPlayBackTime in milliseconds is divided by 1000 into the day start in
     * seconds, kept for queryAndPlayVideoByTime; the clip list that comes back replaces the one
     * isSelectTimeValid checks.
     */
    public void queryPlayBackList(long historyPlayBackTime) {
        mWrapper.queryPlayBackList(historyPlayBackTime);
    }

    public void queryDetRecordAlarmList(long dayZeroTime, int alarmType) {
        mWrapper.queryDetRecordAlarmList(dayZeroTime, alarmType);
    }

    public long getCurrentPosition() {
        return mWrapper.getCurrentPosition();
    }

    public LVStreamConnectType getLiveStreamConnectType() {
        return mWrapper.getLiveStreamConnectType();
    }

    public LVStreamConnectType getVodStreamConnectType() {
        return mWrapper.getVodStreamConnectType();
    }

    /**
     * Local mode: true when position lies in a clip's half-open span [start, end); with a clip
     * from 3600 to 7200, 3600 is valid and 7200 is not, and before any list arrives every position
     * is invalid.
     */
    public boolean isSelectTimeValid(long position) {
        return mWrapper.isSelectTimeValid(position);
    }

    /**
     * Local mode pauses and resumes the IjkVideoViewAp, the one view that shows both live and card
     * clips.
     */
    public void vodPause() {
        mWrapper.vodPause();
    }

    public void vodResume() {
        mWrapper.vodResume();
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        mWrapper.setPlaybackSpeed(playbackSpeed);
    }

    /**
     * Local mode only sends the clarity to the camera; the stream is reopened through
     * aliLocalClaritySetSuccess once the camera has answered.
     */
    public void changeDefinition(int definition) {
        mWrapper.changeDefinition(definition);
    }

    public void initCloudPLayer(AliZoomableTextureView aliZoomableTextureView) {
        mWrapper.initCloudPLayer(aliZoomableTextureView);
    }

    public void startCloudPlay(String url) {
        mWrapper.startCloudPlay(url);
    }

    public void cloudPlayseekTo(long time) {
        mWrapper.cloudPlayseekTo(time);
    }

    public void stopCloudPlay() {
        mWrapper.stopCloudPlay();
    }

    public long getCloudPlayDuration() {
        return mWrapper.getCloudPlayDuration();
    }

    public LVPlayerState getCloudPlayState() {
        return mWrapper.getCloudPlayState();
    }

    public boolean getCloudVolume() {
        return mWrapper.getCloudVolume();
    }

    public void setCloudVolume(boolean isMute) {
        mWrapper.setCloudVolume(isMute);
    }

    public void cloudSeekTo(long time) {
        mWrapper.cloudSeekTo(time);
    }

    public long getCloudCurrentPosition() {
        return mWrapper.getCloudCurrentPosition();
    }

    public void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tv_scan_time) {
        mWrapper.initTimeRuleView(timeRuleViewPort, timeRuleViewLand, tv_scan_time);
    }

    public void initInterComV2(ILVLiveIntercomListener listener) {
        mWrapper.initInterComV2(listener);
    }

    /**
     * Local mode stops the view and unregisters the wrapper from EventBus, after which preset
     * answers no longer reach the screen.
     */
    public void release() {
        mWrapper.release();
    }

    public LVPlayerCode startLiveRecordingContent(String str) {
        return mWrapper.startLiveRecordingContent(str);
    }

    public LVPlayerCode stopLiveRecordingContent() {
        return mWrapper.stopLiveRecordingContent();
    }

    public LVPlayerCode startLiveBallRecordingContent(String str) {
        return mWrapper.startLiveBallRecordingContent(str);
    }

    public LVPlayerCode stopLiveBallRecordingContent() {
        return mWrapper.stopLiveBallRecordingContent();
    }

    public LVPlayerCode startVodRecordingContent(String str) {
        return mWrapper.startVodRecordingContent(str);
    }

    public LVPlayerCode stopVodRecordingContent() {
        return mWrapper.stopVodRecordingContent();
    }

    public LVPlayerCode startVodBallRecordingContent(String str) {
        return mWrapper.startVodBallRecordingContent(str);
    }

    public LVPlayerCode stopVodBallRecordingContent() {
        return mWrapper.stopVodBallRecordingContent();
    }

    public long getCurrentRecordingContentDuration() {
        return mWrapper.getCurrentRecordingContentDuration();
    }

    public int getVodBitRate() {
        return mWrapper.getVodBitRate();
    }

    /**
     * Local mode sends each preset call to the camera through AliLocalModeSettingsCtrl; the
     * answers come back as EventBus events and reach the PresetPositionCallBack, with status 0
     * counted as success for add, delete and rename.
     */
    public void getPresetPosition(String iotId) {
        mWrapper.getPresetPosition(iotId);
    }

    public void addPresetPosition(String iotId, String name) {
        mWrapper.addPresetPosition(iotId, name);
    }

    public void deletePresetPosition(String iotId, List<DeletePresetPositionParam.CoordinateIdBean> coordinate_id) {
        mWrapper.deletePresetPosition(iotId, coordinate_id);
    }

    public void modifyPresetPositon(String iotId, int coordinateID, String name) {
        mWrapper.modifyPresetPositon(iotId, coordinateID, name);
    }

    public void seePresetPosition(String iotId, int coordinateID) {
        mWrapper.seePresetPosition(iotId, coordinateID);
    }

    /**
     * Local mode does nothing here, so the live stream is left open when the screen stops.
     */
    public void onStop() {
        mWrapper.onStop();
    }

    /**
     * Local mode derives isLive as the negation of isPlayBack, which startLivePlay clears and
     * queryAndPlayVideoByTime sets.
     */
    public boolean isLive() {
        return mWrapper.isLive();
    }

    public boolean isPlayBack() {
        return mWrapper.isPlayBack();
    }

    /**
     * Local mode keeps only records with Type 1 and sends them to aliQueryAlarmRedListEnd; unlike
     * queryPlayBackList, it leaves the day start and the list isSelectTimeValid checks untouched.
     */
    public void queryAlarmTimeList(long dayZeroTime) {
        mWrapper.queryAlarmTimeList(dayZeroTime);
    }
}
