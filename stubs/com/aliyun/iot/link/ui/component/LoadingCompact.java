/* Stand-in for the Aliyun link UI component library (not served): its loading overlay. */
package com.aliyun.iot.link.ui.component;

import android.app.Activity;

public class LoadingCompact {
    /** Hides the loading overlay of the activity; this app never shows one, so there is none to hide. */
    public static void dismissLoading(Activity activity) {
    }
}
