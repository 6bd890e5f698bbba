/*
 * Base of the centred tip dialogs. It inflates dialog_c_tip and exposes its views to subclasses,
 * starting with the title, picture and cancel button hidden and OK visible. Subclasses fill it
 * through the protected setters. The button actions are read at click time, so the setters may run
 * at any point before the click. Each button dismisses the dialog first and then runs its action,
 * so anything the action shows appears after this dialog has closed.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Centered dialog of the tip, confirm and inform dialogs (dialog_c_tip): an optional picture,
 * title and text, and one or two buttons. A button click closes the dialog, then runs its action.
 */
public class TipDialog extends Dialog {

    protected final ImageView ivTip;
    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvOk;
    protected final TextView tvCancel;
    /**
     * A null action makes its button only close the dialog.
     */
    private Runnable okAction;
    private Runnable cancelAction;

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_c_tip, null);
        setContentView(view);
        ivTip = view.findViewById(R.id.iv_tip);
        tvTitle = view.findViewById(R.id.tv_tip_title);
        tvContent = view.findViewById(R.id.tv_tip_content);
        tvOk = view.findViewById(R.id.tv_tip_ok);
        tvCancel = view.findViewById(R.id.tv_tip_cancel);
        tvOk.setOnClickListener(v -> {
            // Dismissing before running the action keeps this dialog from staying on screen if the
            // action throws or opens another window.
            dismiss();
            if (okAction != null) {
                okAction.run();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelAction != null) {
                cancelAction.run();
            }
        });
        // Cancel stays hidden until setCancelButton is called, so a plain tip shows only OK.
        tvCancel.setVisibility(View.GONE);
        ivTip.setVisibility(View.GONE);
        // Hides the title until a subclass gives a non-empty one.
        setTitleText(null);
    }

    protected void setTitleText(String title) {
        tvTitle.setText(title);
        // A null or empty title hides the title view, so no blank gap is left above the content.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    protected void setContentText(CharSequence content) {
        tvContent.setText(content);
    }

    protected void setImage(int resId) {
        ivTip.setImageResource(resId);
        ivTip.setVisibility(View.VISIBLE);
    }

    protected void setOkButton(String text, Runnable action) {
        // A null or empty text keeps the label from the layout; passing null changes only the
        // action.
        if (!TextUtils.isEmpty(text)) {
            tvOk.setText(text);
        }
        okAction = action;
    }

    protected void setCancelButton(String text, Runnable action) {
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
        // Calling this is what makes the cancel button visible; none of these setters hides it
        // again.
        tvCancel.setVisibility(View.VISIBLE);
        cancelAction = action;
    }
}
