/*
 * Dialog with a text and a single confirm button, built on TipDialog. The listener gets both the
 * confirm tap and a back key press, and after a back press the default key handling still runs.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * A text and one confirm button; reports the confirm click and the back key.
 */
public class ConfirmDialog extends TipDialog {

    private OnClickListener listener;

    public ConfirmDialog(Activity activity) {
        super(activity);
        // The listener is read at tap time, so it can be set after construction.
        setOkButton(null, () -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void setOnClickLister(OnClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported only when a listener exists. The call to super still runs afterwards,
        // so the default back handling follows the report.
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onKeyBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnClickListener {
        void onClick();

        void onKeyBack();
    }
}
