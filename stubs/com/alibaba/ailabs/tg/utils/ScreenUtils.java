/* Stand-in for the Alibaba ailabs utils (not served): screen size. */
package com.alibaba.ailabs.tg.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
