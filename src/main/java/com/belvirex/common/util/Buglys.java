package com.belvirex.common.util;

import android.util.Log;

import com.belvirex.basic.log.LogUtil;

/**
 * Operation trail and caught errors kept for crash analysis; written to the log (no crash
 * reporting service is linked).
 */
public class Buglys {
    private static final String TAG = "Buglys";

    /** @param level "info" or "Error" */
    public static void LogInString(String level, String operation, String detail) {
        if ("Error".equalsIgnoreCase(level)) {
            LogUtil.e(TAG, operation + ": " + detail);
        } else {
            LogUtil.i(TAG, operation + ": " + detail);
        }
    }

    public static void LogInThrowable(String level, String operation, Throwable throwable) {
        LogInString(level, operation, Log.getStackTraceString(throwable));
    }

    public static void info(String operation, String detail) {
        LogInString("info", operation, detail);
    }
}
