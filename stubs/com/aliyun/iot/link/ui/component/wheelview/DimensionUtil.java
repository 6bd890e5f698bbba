/* Stand-in for the Aliyun link UI component library (not served): dp to px. */
package com.aliyun.iot.link.ui.component.wheelview;

import android.content.res.Resources;

public class DimensionUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
