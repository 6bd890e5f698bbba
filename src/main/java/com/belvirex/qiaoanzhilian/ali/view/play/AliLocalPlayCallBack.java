/*
 * Callbacks AliLocalPlayerWrapper makes on its screen: start and ready of live and card playback,
 * a stream error, a tap on the video, and the day's clip and alarm lists for the time ruler.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import java.util.List;

/**
 * What the player of a camera watched over its hotspot (local mode) tells its screen.
 */
public interface AliLocalPlayCallBack {
    void aliStartLocalLivePlay();

    void aliLocalLiveReady();

    void aliLocalPlayError();

    void aliStartPlayBack();

    void aliPlayBackReady();

    void onAliLocalSingleTapClick();

    /**
     * Parts hold seconds from the day's start: a clip beginning at day start + 3600 gives
     * startTime 3600.
     */
    void aliQueryRecordListEnd(List<TimeRuleView.TimePart> list);

    void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> list);

    void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> list);

    void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list);
}
