/*
 * Shows a title-and-content notice in a centred AlertDialog with a confirm button that closes it.
 * Each showDialog call inflates a new view and builds a new dialog. The dialog is stored in the
 * field that the confirm handler reads at click time.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class SystemNoticeDialog {
    private Context context;
    private AlertDialog dialog;

    public SystemNoticeDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_notice, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        View dialog_confirm = view.findViewById(R.id.confirm);

        dialog_title.setText(title);
        dialog_content.setText(content);

        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whichever dialog the field holds when the tap happens.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        // The 72 px padding on each side is in raw pixels; with a MATCH_PARENT window on a 1080 px
        // wide screen, the content is 936 px wide.
        decorView.setPaddingRelative(72, 0, 72, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // The view is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace an earlier view.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }
}
