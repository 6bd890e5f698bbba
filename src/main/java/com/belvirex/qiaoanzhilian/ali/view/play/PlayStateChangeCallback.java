/*
 * Callbacks a platform player wrapper makes on its screen, grouped by player: live, Ball live,
 * playback, Ball playback and cloud each report their own LVPlayerState. Every time-list result
 * comes in two forms, one for TimeRuleView and one for NewTimeRuleView, so a screen implements the
 * pair for the ruler it shows.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import java.util.List;

/**
 * What a platform player wrapper tells its screen: player states of each lens, first frames, bit
 * rate, taps, and the record / alarm time lists of the SD-card day.
 */
public interface PlayStateChangeCallback {
    void onLivePlayStateChange(LVPlayerState state);

    void onBallLivePlayStateChange(LVPlayerState state);

    void onPlaybackStateChange(LVPlayerState state);

    void onBallPlaybackStateChange(LVPlayerState state);

    void onCloudPLayStateChange(LVPlayerState state);

    void onLivePlayFirstFrame();

    void onPlayBackFirstFrame();

    void onPlayBackEnd();

    void onLiveTimeStamp(long timeStamp);

    void onBitRate(int bitRate);

    void onLiveOrPlayBackSingleTapClick();

    void onCloudSingleTapClick();

    void startLivePlay();

    void startLiveError();

    void updateMainBg();

    void on4gDataRunsOut();

    /**
     * Each method ending in End delivers a finished query, and its New twin carries the list as
     * NewTimeRuleView parts.
     */
    void queryRecordListEnd(List<TimeRuleView.TimePart> list);

    void queryRecordListEndNew(List<NewTimeRuleView.TimePart> list);

    void queryAlarmRedListEnd(List<TimeRuleView.TimePart> list);

    void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list);

    void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> list);

    void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> list);

    void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> list);

    void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> list);
}
