package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.TipDialog;

/**
 * Shown when live view stopped because nobody watched for a while; OK starts it again.
 */
public class UnattendedDialog extends TipDialog {

    private ButtonOkListener buttonOkListener;

    public UnattendedDialog(Activity activity) {
        super(activity);
        setContentText(activity.getString(R.string.tip_unattended));
        setCancelButton(null, null);
        setOkButton(null, () -> {
            if (buttonOkListener != null) {
                buttonOkListener.onClick();
            }
        });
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
