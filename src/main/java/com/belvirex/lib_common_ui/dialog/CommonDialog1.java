/*
 * Shows a notice dialog with a single button. The constructor stores the title, message, button
 * text and listener, then init inflates the layout and sizes the window to 85 percent of the
 * display width. Tapping the button dismisses the dialog, then calls clickKnow if a listener was
 * given; the listener is kept, not cleared.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonDialog1 extends Dialog {
    private Context context;
    private String title,content,sureTxt;
    private KnowListener knowListener;

    public CommonDialog1(Context context,String title,String content,String sureTxt, KnowListener knowListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.sureTxt = sureTxt;
        this.knowListener = knowListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_one, null);
        this.setContentView(view);
        TextView tv_title_dialog = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content_dialog = (TextView) view.findViewById(R.id.dialog_content);
        TextView tv_sure = (TextView) view.findViewById(R.id.confirm);
        tv_title_dialog.setText(title);
        tv_content_dialog.setText(content);
        // A null or empty sureTxt keeps the button label from the layout.
        if (!TextUtils.isEmpty(sureTxt)) {
            tv_sure.setText(sureTxt);
        }
        tv_sure.setOnClickListener(v -> {
            dismiss();
            if (knowListener != null){
                knowListener.clickKnow();
            }
        });
        //设置dialog宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A 1080 px display gives (int)(1080 * 0.85) = 918 px. The context must be an Activity for
        // this cast.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }
    /**
     * Callback for the single button, run after dismiss has been called.
     */
    public interface KnowListener{
        void clickKnow();
    }
}
