package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Picture quality choice of the players in full screen, shown at the side of the given view; it
 * reports the chosen quality code.
 */
public class SelectQualityPopup1 extends Cam720LandSelectQualityPopup {

    public SelectQualityPopup1(Activity activity) {
        super(activity);
    }
}
