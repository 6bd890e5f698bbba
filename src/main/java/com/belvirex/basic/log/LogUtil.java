/*
 * Static wrappers over android.util.Log. Info, debug and warning output is dropped while sDebug is
 * false, but errors are always written. String.valueOf logs a null message as the text "null".
 */
package com.belvirex.basic.log;

import android.util.Log;

/**
 * App-wide logging over android.util.Log. Messages without a tag go under DEFAULT_TAG.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "Belvirex";
    /**
     * Public and mutable, so app code can switch off non-error logging at runtime; the e methods
     * ignore this flag.
     */
    public static boolean sDebug = true;

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (sDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
