/*
 * Shows a dark-themed dialog from a custom layout with OK and cancel text views, and sends their
 * taps back to this object's onClick. showUpdateDialog creates the dialog and wires the taps, so
 * it has to run before any click can arrive. OK dismisses the dialog and then notifies the
 * listener given to setButtonOkListener. Cancel either cancels the dialog or hands control to a
 * cancel listener.
 */
package com.belvirex.biz_vas.cloud_storage.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_vas.R;

public class CloudStorageCloseDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private ButtonCancelListener buttonCancelListener;
    private ButtonOkListener buttonOkListener;

    public CloudStorageCloseDialog(Context context) {
        this.context = context;
    }

    public void showUpdateDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_storage_close_layout, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Each call builds a fresh AlertDialog and overwrites the dialog field, so click handling
        // only reaches the most recently shown one.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown; setting the custom view afterwards replaces that content.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            if(dialog != null)
                dialog.dismiss();
            buttonOkListener.onClick();
        } else if (id == R.id.tv_cancel) {
            // Without a cancel listener the dialog is cancelled here; with one, this code leaves
            // the dialog open and the listener decides what follows.
            if (null == buttonCancelListener) {
                if(dialog != null)
                    dialog.cancel();
            } else {
                buttonCancelListener.onClick();
            }
        }
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    public interface ButtonCancelListener {
        public abstract void onClick();
    }

    public interface ButtonOkListener {
        public abstract void onClick();
    }
}
