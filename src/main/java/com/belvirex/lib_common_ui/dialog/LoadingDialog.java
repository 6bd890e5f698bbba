/*
 * Shows a dialog whose image is spun by an ObjectAnimator, with an optional line of text under it.
 * The animator runs only while the dialog is on screen: the show listener starts it and the
 * dismiss listener cancels it, so each new show starts again from 0 degrees. Touches outside the
 * dialog do not close it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Spinning wait indicator with a line of text, kept by the caller and shown while it works.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String tip) {
        this(activity, tip, R.style.DialogTheme);
    }

    /**
     * Package-private so that subclasses in this package can pass their own theme.
     */
    LoadingDialog(Context context, String tip, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.show_loading_dialog, null);
        setContentView(view);
        ImageView ivLoading = view.findViewById(R.id.iv_loading_animation);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
        animator.setDuration(500);
        // One full turn every 500 ms, repeated with no end; the linear interpolator keeps the
        // speed even, so there is no pause between turns.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        setOnShowListener(d -> animator.start());
        setOnDismissListener(d -> animator.cancel());
        TextView tvNotice = view.findViewById(R.id.tv_dialog_notice);
        // A null or empty tip hides the text view, leaving only the spinner.
        if (TextUtils.isEmpty(tip)) {
            tvNotice.setVisibility(View.GONE);
        } else {
            tvNotice.setText(tip);
        }
        setCanceledOnTouchOutside(false);
    }
}
