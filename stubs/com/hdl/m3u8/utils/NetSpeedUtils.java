/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): shows byte counts.
 */
package com.hdl.m3u8.utils;

import java.util.Locale;

public class NetSpeedUtils {
    private static final NetSpeedUtils INSTANCE = new NetSpeedUtils();

    public static NetSpeedUtils getInstance() {
        return INSTANCE;
    }

    public String displayFileSize(long size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        if (size >= 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return size + "B";
    }
}
