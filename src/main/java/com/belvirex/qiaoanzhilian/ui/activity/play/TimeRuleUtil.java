package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;

import java.util.List;

/**
 * Ticks once a second on the main thread while playback runs, so the screen can move its time
 * ruler; and finds where a seek on the ruler lands in the day's recordings.
 */
public class TimeRuleUtil {
    private static final long TICK_MS = 1000L;

    public interface TimeRuleListener {
        void onTimeRuleScheduleListener();
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeRuleListener listener;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener == null || paused || activity.isFinishing()) {
                return;
            }
            listener.onTimeRuleScheduleListener();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public TimeRuleUtil(Activity activity) {
        this.activity = activity;
    }

    public void start(TimeRuleListener listener) {
        this.listener = listener;
        paused = false;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /** true pauses the ticks, false resumes them. */
    public void pauseOrStart(boolean pause) {
        paused = pause;
        handler.removeCallbacks(tick);
        if (!pause && listener != null) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        listener = null;
    }

    /**
     * The second of the day to play for a seek to time: time itself inside an event, else the
     * start of the next event; 0 when no event follows.
     */
    public static long seekOrNext(List<AlarmRecordTimeBean> events, long time) {
        long next = 0;
        if (events == null) {
            return 0;
        }
        for (AlarmRecordTimeBean event : events) {
            if (time >= event.startTime && time < event.endTime) {
                return time;
            }
            if (event.startTime > time && (next == 0 || event.startTime < next)) {
                next = event.startTime;
            }
        }
        return next;
    }

    /** Same as seekOrNext, over the day's recordings. */
    public static long seekOrNextGlobal(List<PlaybackBean> recordings, long time) {
        long next = 0;
        if (recordings == null) {
            return 0;
        }
        for (PlaybackBean recording : recordings) {
            if (time >= recording.startTime && time < recording.endTime) {
                return time;
            }
            if (recording.startTime > time && (next == 0 || recording.startTime < next)) {
                next = recording.startTime;
            }
        }
        return next;
    }
}
