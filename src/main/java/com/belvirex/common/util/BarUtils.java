/*
 * Reads system bar state from the platform: the status bar height, and whether an activity's
 * navigation bar shows.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * System bar sizes and visibility.
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the platform has no such resource, so the height then falls
        // back to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the navigation bar is shown on this screen. */
    public static boolean isNavBarVisible(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View navigationBar = decor.findViewById(android.R.id.navigationBarBackground);
        boolean shown = navigationBar != null && navigationBar.getVisibility() == View.VISIBLE;
        // A visible navigation bar background view is not enough on its own; the hide-navigation
        // flag on the decor view must also be clear.
        return shown && (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
