package com.tutk.utils;

import android.util.Log;

/**
 * Log output of the P2P layer, tagged by the caller.
 */
public class LogUtils {
    public static boolean enabled = true;

    public static void I(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void W(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void E(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    /**
     * The first size bytes as space-separated hex, e.g. {1, -1} gives "01 ff".
     */
    public static String getHex(byte[] data, int size) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int n = Math.min(size, data.length);
        for (int i = 0; i < n; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }
}
