package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Help for an offline device: the ways to get it back (each text one paragraph).
 */
public class OfflineHelpDialog extends TipDialog {

    public OfflineHelpDialog(Activity activity, String getHelp, String upgrade) {
        super(activity);
        setContentText(getHelp + "\n\n" + upgrade);
    }
}
