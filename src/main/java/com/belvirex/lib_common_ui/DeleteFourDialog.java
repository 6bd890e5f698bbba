package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.TipDialog;

/**
 * Asks before taking a camera off the four-picture view; OK is reported.
 */
public class DeleteFourDialog extends TipDialog {

    private ButtonOkListener buttonOkListener;

    public DeleteFourDialog(Activity activity) {
        super(activity);
        setContentText(activity.getString(R.string.tip_delete_four));
        setCancelButton(null, null);
        setOkButton(null, () -> {
            if (buttonOkListener != null) {
                buttonOkListener.onClick();
            }
        });
    }

    public boolean dialogIsShow() {
        return isShowing();
    }

    public void showUnattendedDialog(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    public interface ButtonOkListener {
        void onClick();
    }
}
