/*
 * Dialog with a text plus cancel and confirm buttons, built on TipDialog. Cancel has no action of
 * its own; confirm calls the listener if one has been set. The wrapper methods only forward to
 * setContentText, show and dismiss.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * A text with cancel and confirm; only confirm is reported.
 */
public class CommonConfirmDialog extends TipDialog {

    private OkClickListener okClickListener;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
        // Cancel gets no action, so only confirm reaches the caller.
        setCancelButton(null, null);
        setOkButton(null, () -> {
            // A confirm tap before setOkClickListener is called reports nothing.
            if (okClickListener != null) {
                okClickListener.okClick();
            }
        });
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface OkClickListener {
        void okClick();
    }
}
