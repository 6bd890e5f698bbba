/*
 * Shows a dark-themed confirmation dialog on the shared option layout, filling its message from a
 * string resource before display. It sends OK and cancel taps back to this object's onClick.
 * showUpdateDialog must run first, because it creates the dialog that the click handling dismisses
 * or cancels. OK closes the dialog and then calls the listener set through setButtonOkListener.
 */
package com.belvirex.biz_vas.cloud_storage.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_vas.R;

public class NewCloudStorageCloseDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private ButtonCancelListener buttonCancelListener;
    private ButtonOkListener buttonOkListener;

    public NewCloudStorageCloseDialog(Context context) {
        this.context = context;
    }

    public void showUpdateDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_option_layout, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        // The layout is a common one, so the message text is set here rather than coming from the
        // layout itself.
        tv_dialog_content.setText(R.string.language_code_557);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // AlertDialog builds its default content on first show, so the custom view is attached
        // only after show() to replace it.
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
            // The cancel tap only closes the dialog itself when no cancel listener is present;
            // otherwise closing is up to that listener.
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
