/*
 * Dialog that asks a question with no title and offers cancel on the left and confirm on the
 * right. Each button reports to its own listener method when a listener is set.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * A question without title, with cancel (left) and confirm (right); reports the button pressed.
 */
public class ConfirmOrCancelNoTitleDialog extends TipDialog {

    private onClickListener listener;

    public ConfirmOrCancelNoTitleDialog(Activity activity, String content) {
        super(activity);
        setContentText(content);
        // Left (cancel) maps to onLeftBtnClick and right (ok) maps to onRightBtnClick; with no
        // listener a tap reports nothing.
        setCancelButton(null, () -> {
            if (listener != null) {
                listener.onLeftBtnClick();
            }
        });
        setOkButton(null, () -> {
            if (listener != null) {
                listener.onRightBtnClick();
            }
        });
    }

    /**
     * Can be called after construction because both button actions read the field at tap time.
     */
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
