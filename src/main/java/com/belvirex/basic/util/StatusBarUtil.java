package com.belvirex.basic.util;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

import androidx.core.content.ContextCompat;

import com.belvirex.basic.arch.BaseActivity;

/**
 * Status bar colour and icon colour of a screen.
 */
public class StatusBarUtil {

    /** @param colorRes a colour resource id */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** White status bar icons and text. */
    public static void setStatusBarTextColorWrite(Activity activity) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    public static void setTransparent(Activity activity) {
        BaseActivity.setTransparentStatusBar(activity);
    }

    /** Whether the screen has rounded (curved) corners that cover the edges of the picture. */
    public static boolean isQuScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        RoundedCorner corner = display.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
        return corner != null && corner.getRadius() > 0;
    }

    /** @param dark true for dark icons and text (light bar), false for white ones */
    public void setTextColor(boolean dark, Activity activity) {
        if (dark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }
}
