/*
 * Schedules the activity's finish on the main looper and pushes it back on every onActivity call;
 * onPause and shutdown cancel it, onResume restarts the full countdown, and the constructor starts
 * the first one.
 */
package com.raldatro.lib_qrcode.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanning screen after INACTIVITY_DELAY_MS without a code read while it is shown. */
public class InactivityTimer {
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish;

    public InactivityTimer(Activity activity) {
        this.mActivity = activity;
        this.mFinish = new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        };
        onActivity();
    }

    /** Something happened: the countdown starts again. */
    public void onActivity() {
        // Removing first keeps at most one finish pending, so repeated calls only postpone it.
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        mHandler.removeCallbacks(mFinish);
    }

    public void shutdown() {
        mHandler.removeCallbacks(mFinish);
    }
}
