/*
 * Tracks where playback sits within a list of alarm-recording time segments and decides when to
 * jump to the next segment. onSeekChange, and onEventChange which forwards to it, scans for the
 * first segment in list order whose end lies after a given time. It stores that segment's end, the
 * following segment's start, and whether the match is the last entry. onTimeChange, fed as
 * playback advances, asks playNextNew whether the current segment has ended. It then reports
 * either a jump target or the end of video through the callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;

import java.util.List;

public class PlayNextVideoHelper implements DefaultLifecycleObserver {
    public static final String TAG = "PlayNextVideoHelper";
    private final OnNextPlayCallBack mOnNextPlayCallBack;
    private long currentEndTime; // 要播放的视频时间段的结束时间
    private long nextStartTime; // 要播放的下一段视频时间的开始时间
    /**
     * Set by onSeekChange when the matched segment is the final list entry, or when no entry ends
     * after the seek time.
     */
    private boolean lastEvent = false;
    /**
     * Last gun2Time seen. onTimeChange ignores a call when this has moved by less than 1.
     */
    private long mPreGun2Time;
    /**
     * currentTime at the last reported jump. couldSeek needs the time to differ from it by more
     * than 5 before reporting again.
     */
    private long mPreTime;

    public PlayNextVideoHelper(OnNextPlayCallBack onNextPlayCallBack) {
        mOnNextPlayCallBack = onNextPlayCallBack;
    }

    public void onTimeChange(List<AlarmRecordTimeBean> alarmRecordTimeBeans, long gun2Time, long currentTime) {
        // The stored gun2Time is updated on both paths; only the stalled path returns early.
        if (gunTimeNotGo(gun2Time)) {
            mPreGun2Time = gun2Time;
            return;
        } else {
            mPreGun2Time = gun2Time;
        }

        long nextTime = playNextNew(alarmRecordTimeBeans, currentTime);
        Log.d(TAG, "currentTime:" + currentTime + ", nextTime :" + nextTime);
        // playNextNew returns 0 while inside a segment and -1 after the last one. Example:
        // currentEndTime=100, nextStartTime=150, currentTime=101, mPreTime=0. The result is 150,
        // which is greater than 101, and |101-0| > 5, so onPlayBack(150) fires.
        if (nextTime > 0 && nextTime > currentTime && couldSeek(currentTime, nextTime)) {
            mPreTime = currentTime;
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onPlayBack(nextTime);
            }
        } else if(nextTime <= -1){
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onTimeNoVideo();
            }
        }
    }

    private boolean gunTimeNotGo(long gun2Time) {
        return Math.abs(gun2Time - mPreGun2Time) < 1;
    }

    private boolean couldSeek(long currentTime, long nextTime) {
        return Math.abs(currentTime - mPreTime) > 5 && nextTime != currentTime;
    }

    public void onSeekChange(List<AlarmRecordTimeBean> alarmRecordTimeBeans, long newSeekTime) {
        lastEvent = false;
        int index = 0;
        for (AlarmRecordTimeBean alarmRecordTimeBean : alarmRecordTimeBeans) {
            int nextIndex = index + 1;
            // The index is clamped so the last entry's "next" is itself. That identity is what
            // sets lastEvent. An empty list skips the loop and leaves all stored state unchanged.
            AlarmRecordTimeBean nextBean = alarmRecordTimeBeans.get(nextIndex >= alarmRecordTimeBeans.size() ? alarmRecordTimeBeans.size() - 1 : nextIndex);
            if (alarmRecordTimeBean == nextBean) {
                lastEvent = true;
            }
            if (newSeekTime < alarmRecordTimeBean.endTime) {
                currentEndTime = alarmRecordTimeBean.endTime;
                nextStartTime = nextBean.startTime;
                break;
            }
            index = nextIndex;
        }
    }

    public void onEventChange(List<AlarmRecordTimeBean> alarmRecordTimeBeans, long newSeekTime) {
        onSeekChange(alarmRecordTimeBeans, newSeekTime);
    }

    public long playNextNew(List<AlarmRecordTimeBean> alarmRecordTimeBeans, long currentTime) {
        // Still before the current segment's end, so there is nothing to jump to yet.
        if (currentTime < currentEndTime) {
            return 0;
        }

        if (lastEvent) {
            return -1;
        }

        long nextTime;
        nextTime = nextStartTime;
        // Re-scans from the next start so the stored end, next start and lastEvent now describe
        // the following segment.
        onSeekChange(alarmRecordTimeBeans, nextTime);
        return nextTime;

    }

    public interface OnNextPlayCallBack {
        void onPlayBack(long time);

        void onTimeNoVideo();
    }
}
