/*
 * Static helpers that read pixel sizes from display metrics, either from a Context or from the
 * system. System bar heights are looked up by name among the platform's own "android" dimen
 * resources.
 */
package com.belvirex.basic.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversions.
 */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 3 dp gives
        // 8.25 + 0.5 = 8.75, so 8 px, and 5 dp gives 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to px with the system's density (no context needed). */
    public static int dpToPx(int dp) {
        // Uses the system-wide Resources, so it works without any Context; the rounding is the
        // same as in dp2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /** Height of the navigation bar, 0 when the device has none. */
    public static int getNavMenuHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimen, and the method then
        // reports 0 px.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
