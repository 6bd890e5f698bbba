package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Talk-back sound choice of the doorbell player: the doorbell answers with its own voice (0) or a
 * changed voice (1, 2); reports the chosen value.
 */
public class SelectSounderPopup extends OptionListPopup {

    public SelectSounderPopup(Activity activity) {
        super(activity, Arrays.asList(activity.getString(R.string.sounder_0), activity.getString(R.string.sounder_1),
                activity.getString(R.string.sounder_2)), Arrays.asList(0, 1, 2));
    }
}
