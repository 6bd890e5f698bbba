package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Title, text and two buttons (left / right); the back key is reported too. See
 * {@link NewConfirmOrCancelDialog}, whose behaviour it has.
 */
public class ConfirmOrCancelDialog extends NewConfirmOrCancelDialog {

    public ConfirmOrCancelDialog(Activity activity, String title) {
        super(activity, title);
    }

    public ConfirmOrCancelDialog(Activity activity, String title, String content, String btnLeft, String btnRight) {
        super(activity, title, content, btnLeft, btnRight);
    }
}
