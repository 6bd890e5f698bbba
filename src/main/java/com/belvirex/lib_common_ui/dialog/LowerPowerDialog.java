package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Warning (e.g. the battery is low) with one button that closes it.
 */
public class LowerPowerDialog extends TipDialog {

    public LowerPowerDialog(Activity activity, String msg) {
        super(activity);
        setContentText(msg);
    }
}
