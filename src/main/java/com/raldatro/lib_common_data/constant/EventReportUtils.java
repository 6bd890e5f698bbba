package com.raldatro.lib_common_data.constant;

import android.os.Build;

/**
 * The phone's model and brand, as events and layout exceptions name them.
 */
public class EventReportUtils {

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}
