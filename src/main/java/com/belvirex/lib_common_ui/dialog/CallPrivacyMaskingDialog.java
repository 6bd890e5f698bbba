/*
 * Confirmation dialog whose mode is fixed at construction by type. Type 1 shows a single confirm
 * button; any other value shows a cancel and sure pair with a different title and description.
 * Confirm and cancel both call onCancel and then dismiss. Sure only calls onSure and leaves
 * closing to the caller. The window is sized to 90% of the display width, which requires an
 * Activity context.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CallPrivacyMaskingDialog extends Dialog {

    private OnClickListener mOnClickListener;
    /**
     * 1 selects the single-button variant; every other value selects the two-button variant.
     */
    private int type;
    private Context context;

    public CallPrivacyMaskingDialog(Context context, int type, OnClickListener mOnClickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
        this.mOnClickListener = mOnClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_privacy_masking, null);
        setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView desc_tv = view.findViewById(R.id.desc_tv);
        TextView confirm = view.findViewById(R.id.confirm);
        LinearLayout confirm_layout = view.findViewById(R.id.confirm_layout);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView sure_tv = view.findViewById(R.id.sure_tv);



        if(type == 1){
            title_tv.setText(context.getResources().getString(R.string.language_code_1745));
            desc_tv.setText(context.getResources().getString(R.string.language_code_2240));
            confirm.setVisibility(View.VISIBLE);
            confirm_layout.setVisibility(View.GONE);
        }else{
            title_tv.setText(context.getResources().getString(R.string.language_code_2843));
            desc_tv.setText(context.getResources().getString(R.string.language_code_2441));
            confirm.setVisibility(View.GONE);
            confirm_layout.setVisibility(View.VISIBLE);
        }

        // Confirm reports onCancel just like the cancel button, so listeners cannot tell these two
        // apart.
        confirm.setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.onCancel();
            dismiss();
        });

        cancel_tv.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel();
            }
            dismiss();
        });

        // The dialog is not dismissed here; the listener must close it if needed.
        sure_tv.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onSure();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // The first setAttributes with MATCH_PARENT is overwritten here; e.g. a 1080-pixel display
        // gives (int) (1080 * 0.9) = 972 pixels.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        attributes.width = (int) (width * 0.9);
        window.setAttributes(attributes);
    }

    public interface OnClickListener {

        void onCancel();

        void onSure();
    }
}
