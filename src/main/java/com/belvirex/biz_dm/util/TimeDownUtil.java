package com.belvirex.biz_dm.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One shared countdown (verification-code resend, waiting for a device to come online) and the date picker
 * of the playback screens. Starting a countdown cancels the one running.
 */
public class TimeDownUtil {

    public interface TimeListenerCallBack {
        /** @param time the seconds left */
        void onTimeTick(long time);

        void onTimeFinish();
    }

    public interface SelectDateCallback {
        /** @param selectTime yyyy-MM-dd, timeNoZero yyyy-M-d */
        void onDateSuccess(String selectTime, String timeNoZero, Calendar calendar);
    }

    private static final TimeDownUtil INSTANCE = new TimeDownUtil();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;

    public static TimeDownUtil getInstance() {
        return INSTANCE;
    }

    /** Counts totalSeconds down in steps of intervalSeconds: a tick with the seconds left after each step, then the finish. */
    public void onTimeStart(int totalSeconds, int intervalSeconds, TimeListenerCallBack callBack) {
        onTimeDestroy();
        final long step = Math.max(intervalSeconds, 1);
        mTick = new Runnable() {
            long left = totalSeconds;

            @Override
            public void run() {
                left -= step;
                if (left > 0) {
                    callBack.onTimeTick(left);
                    mHandler.postDelayed(this, step * 1000);
                } else {
                    mTick = null;
                    callBack.onTimeFinish();
                }
            }
        };
        mHandler.postDelayed(mTick, step * 1000);
    }

    public void onTimeDestroy() {
        if (mTick != null) {
            mHandler.removeCallbacks(mTick);
            mTick = null;
        }
    }

    public void selectDateClick(Activity activity, SelectDateCallback callback) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day, 0, 0, 0);
            String selectTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
            callback.onDateSuccess(selectTime, year + "-" + (month + 1) + "-" + day, calendar);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
