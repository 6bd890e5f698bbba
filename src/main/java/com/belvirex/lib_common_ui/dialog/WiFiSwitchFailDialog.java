/*
 * Shows a message with two buttons, creating a new AlertDialog on each showDialog call and keeping
 * only the latest in the dialog field. Texts come from the four-argument constructor, or, with the
 * boolean constructor, from a fixed message string. Empty or null values keep the layout's
 * defaults. Button taps go to the optional listeners, and isShowing and dismissDialog act on the
 * dialog shown last.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class WiFiSwitchFailDialog {

    private Context context;
    private String content, leftStr, rightStr;
    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;
    private AlertDialog dialog;
    private boolean mIsPackageName = false;

    public interface OkClickListener {
        void okClick();
    }
    public interface CancelClickListener {
        void cancelClick();
    }

    public WiFiSwitchFailDialog(Context context, String content, String leftStr, String rightStr) {
        this.context = context;
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }

    public WiFiSwitchFailDialog(Context context, boolean isPackageName) {
        this.context = context;
        this.mIsPackageName = isPackageName;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_switch_fail_layout, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tx_content = view.findViewById(R.id.tx_content);
        if (!TextUtils.isEmpty(content)) {
            tx_content.setText(content);
        }
        // The flag is checked after content, so its string replaces any content text.
        if (mIsPackageName) {
            tx_content.setText(context.getString(R.string.language_code_1020));
        }
        if (!TextUtils.isEmpty(leftStr)) {
            tv_cancel.setText(leftStr);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            tv_ok.setText(rightStr);
        }
        // With a cancel listener set, the dialog stays open and the listener must call
        // dismissDialog itself; without one, cancel just closes it.
        tv_cancel.setOnClickListener(view1 -> {
            if (cancelClickListener != null) {
                cancelClickListener.cancelClick();
            } else {
                dismissDialog();
            }
        });
        // setOkClickListener must be called before a tap, since there is no null check here; ok
        // never closes the dialog.
        tv_ok.setOnClickListener(view1 -> okClickListener.okClick());

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The view is set after show() because AlertDialog installs its own layout when first
        // shown.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public boolean isShowing() {
        // Returns false before the first showDialog call.
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
