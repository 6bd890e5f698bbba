package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;

/**
 * dp to pixels with the screen density the screen set (setDensity), for the slide-to-delete rows.
 */
public class DPIUtil {

    private static float density = 1f;

    public static void setDensity(float density) {
        DPIUtil.density = density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
