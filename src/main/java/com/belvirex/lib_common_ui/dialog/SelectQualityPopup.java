package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Picture quality choice of the portrait players (auto / super clear / HD / SD), a bottom popup
 * that reports the chosen quality code.
 */
public class SelectQualityPopup extends Cam720SelectQualityPopup {

    public SelectQualityPopup(Activity activity) {
        super(activity);
    }
}
