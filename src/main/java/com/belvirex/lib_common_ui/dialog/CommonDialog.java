/*
 * Builds a confirm dialog with a title, a message and OK and cancel buttons. The three public
 * constructors all lead into the private one, filling in style2 = false and/or gravity =
 * Gravity.CENTER. That constructor stores every argument and then calls init, which inflates one
 * of two layouts, binds the texts and wires the buttons. Each button requests dismissal before
 * calling its listener, and the listener is cleared after its first call, so it fires at most once
 * unless set again. The context must be an Activity because init casts it to read the display
 * width.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonDialog extends Dialog {
    private Context context;
    private String titleName, contentName, okName, cancelName;
    /**
     * Called once after dismissal, then reset to null; the setter can install a new one.
     */
    private NormalDialog.OnButtonOkListener onButtonOkListener;
    private NormalDialog.OnButtonCancelListener onButtonCancelListener;
    /**
     * Passed to setCancelable, so false blocks cancelling with the back key.
     */
    private boolean canCancel;

    public CommonDialog(Context context, String titleName, String contentName, String okName, String cancelName, boolean canCancel, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener){
        this(context,false,titleName,contentName,okName,cancelName,canCancel,onButtonCancelListener,onButtonOkListener);
    }

    public CommonDialog(Context context, boolean style2, String titleName, String contentName, String okName, String cancelName, boolean canCancel, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, style2, titleName, contentName, okName, cancelName, canCancel, Gravity.CENTER, onButtonCancelListener, onButtonOkListener);
    }

    public CommonDialog(Context context, String titleName, String contentName, String okName, String cancelName, boolean canCancel , int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, false, titleName, contentName, okName, cancelName, canCancel, gravity, onButtonCancelListener, onButtonOkListener);
    }

    /**
     * gravity applies only to the message text, not to the window position.
     */
    private CommonDialog(Context context, boolean style2, String titleName, String contentName, String okName, String cancelName, boolean canCancel, int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.titleName = titleName;
        this.contentName = contentName;
        this.okName = okName;
        this.cancelName = cancelName;
        this.canCancel = canCancel;
        this.onButtonCancelListener = onButtonCancelListener;
        this.onButtonOkListener = onButtonOkListener;
        this.style2 = style2;
        this.gravity = gravity; // init方法要在style2和gravity赋值结束之后再调用
        init();
    }

    private boolean style2 = false;
    private int gravity;

    /**
     * Usable right after construction because init has already bound tvTitle. This overload takes
     * a String, so it sets the inflated title view rather than the window title.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    public void setOnButtonOkListener(NormalDialog.OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    public void setOnButtonCancelListener(NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

    private TextView tvTitle, tvContent;

    private void init() {
        // style2 picks the second layout. Both layouts must provide title_text, content_text,
        // tv_ok and tv_cancel, or the lookups below return null.
        View view = LayoutInflater.from(context).inflate(style2? R.layout.dialog_normal_style2 : R.layout.dialog_normal, null);
        this.setContentView(view);
        tvTitle = view.findViewById(R.id.title_text) ;
        tvTitle.setText(titleName);
        tvContent = view.findViewById(R.id.content_text);
        tvContent.setText(contentName);
        tvContent.setGravity(gravity);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk .setText(okName);
        tvCancel .setText(cancelName);
        setCancelable(canCancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, so the listener acts with this
                // dialog already closing.
                CommonDialog.this.dismiss();
                if(onButtonOkListener != null) {
                    onButtonOkListener.onClick();
                    // Clearing the reference makes any further tap on this button a no-op until a
                    // new listener is set.
                    onButtonOkListener = null;
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                if(onButtonCancelListener != null) {
                    onButtonCancelListener.onClick();
                    onButtonCancelListener = null;
                }
            }
        });
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT is applied first, then replaced by 90 percent of the display width. For
        // example, a 1080 px wide display gives (int)(1080 * 0.9) = 972 px.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A non-Activity context makes this cast throw ClassCastException.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
    }
}
