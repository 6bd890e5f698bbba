/*
 * Wraps an AlertDialog with close, cancel and OK controls from one inflated layout and reports
 * presses to two optional listeners. showDialog builds and shows a new dialog on each call and
 * replaces the dialog field that isShowing and dismissDialog read.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class NotBelvirexApDialog {

    private Context context;

    private AlertDialog dialog;

    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;

    public NotBelvirexApDialog(Context context) {
        this.context = context;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_not_belvirex_ap_layout, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon always dismisses the dialog, then notifies the cancel listener if
                // one is set.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                if (cancelClickListener != null){
                    cancelClickListener.cancelClick();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel either notifies the listener, which is left to close the dialog, or
                // dismisses the dialog when no listener is set.
                if (cancelClickListener != null){
                    cancelClickListener.cancelClick();
                }else {
                    dismissDialog();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK never dismisses the dialog; it calls okClickListener directly, so a listener
                // is expected to be set before showDialog.
                okClickListener.okClick();
            }
        });

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The content view is set after show() so that AlertDialog's own layout, installed on
        // first show, does not replace it; touching outside closes the dialog.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Does nothing before the first showDialog, while dialog is still null.
     */
    public void dismissDialog() {
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public interface OkClickListener {
        void okClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }


}
