/*
 * Shows a bottom sheet with a message, a confirm label and a cancel label, built from one inflated
 * layout whose views are looked up once in the constructor. Callers either call showDialog, which
 * fills the text, stores the callback and shows the sheet in one step, or call setUiText and
 * setConfirmListener before show(). Cancel only closes the sheet. Confirm closes it and then runs
 * the stored callback, so the callback can be replaced at any time before the tap.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.qiaoanzhilian.R;

public class BottomConfirmDialog extends BottomSheetDialog {

    private TextView content;
    private TextView confirm;
    private TextView cancel;
    private TextView tvTitle;
    private Context context;
    private ConfirmListener confirmListener;
    private String contentString;
    private String confirmString;
    private String cancelString;

    public BottomConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructor, so every view field is set before any setter can reach it. The
     * click handlers read confirmListener when tapped, not when they are attached.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        setContentView(view);
        tvTitle = findViewById(R.id.tv_title);
        content = findViewById(R.id.content_tv);
        confirm = findViewById(R.id.tv_confirm);
        cancel = findViewById(R.id.tv_cancel);

        cancel.setOnClickListener(v -> {
            BottomConfirmDialog.this.dismiss();
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with no listener set, a confirm tap behaves like
                // cancel.
                BottomConfirmDialog.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }
            }
        });
    }

    /**
     * Shorthand for the four-argument form: the cancel button gets the shared resource text and
     * the title stays hidden.
     */
    public void setUiText(String contentString, String confirmString) {
        setUiText(contentString, confirmString, getContext().getString(R.string.language_code_139), false);
    }

    /**
     * Title visibility is recomputed on each call, so a later two-argument call hides a title that
     * an earlier call showed.
     */
    public void setUiText(String contentString, String confirmString, String cancelString, boolean isShowTitle) {
        this.contentString = contentString;
        this.confirmString = confirmString;
        this.cancelString = cancelString;

        content.setText(this.contentString);
        confirm.setText(this.confirmString);
        tvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        cancel.setText(cancelString);

    }

    public void showDialog(String contentString, String confirmString, ConfirmListener confirmListener) {
        setUiText(contentString, confirmString);
        this.confirmListener = confirmListener;
        show();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmListener();
    }

}
