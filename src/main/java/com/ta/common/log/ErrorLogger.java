package com.ta.common.log;

import android.util.Log;

/**
 * Logs a failure of the device-id code.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
