package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Title, text and a single "got it" button that closes it.
 */
public class ConfirmKnowDialog extends TipDialog {

    public ConfirmKnowDialog(Activity activity, String title, String content) {
        super(activity);
        setTitleText(title);
        setContentText(content);
    }
}
