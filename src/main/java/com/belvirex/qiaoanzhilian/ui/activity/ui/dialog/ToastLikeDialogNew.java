/*
 * Bottom-anchored toast-style dialog with an icon, a title and an action text, whose content is
 * fixed at construction except through updateTips. A tap on out_rect closes it, and a tap on the
 * action text passes the dialog itself to onAction so the receiver can update or close it. The
 * back key closes it and then calls onBack. showDialog does nothing when the hosting Activity is
 * finishing or destroyed, and lazyDismiss schedules a guarded close three seconds later instead of
 * closing at once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastLikeDialogNew extends Dialog {

    public static final int TOAST_LONG = 3000;
    private static final byte SHOW_VIDEO_DIALOG = 35;
    private final Context context;
    private TextView mTvTitle;
    private final String title;
    private final String content;

    //显示时间
    private int showTime = TOAST_LONG;

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    private final int picId;

    private TextView clickAction;

    private final OnReactiveListener listener;

    private ImageView ivIcon;

    /**
     * listener must be non-null, because the action tap and the back key call it unchecked. Unlike
     * ToastLikeDialog, a non-Activity context is accepted, since nothing here casts it
     * unconditionally.
     */
    public ToastLikeDialogNew(Context context, String title, String content, int picId, OnReactiveListener listener) {
        super(context, R.style.ToastLikeDialogTheme);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.picId = picId;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_like_dialog_up, null);
        setContentView(view);

        // Tapping out_rect closes the dialog without calling any listener method.
        view.findViewById(R.id.out_rect).setOnClickListener(v -> {
            dismiss();
        });

        // Consume clicks on the card so they don't reach the outside area
        view.findViewById(R.id.cl_bg).setOnClickListener(v -> {
        });

        clickAction = view.findViewById(R.id.tv_click_view);
        clickAction.setText(content);
        clickAction.setOnClickListener(v -> {
            // Passes the dialog so the receiver can call updateTips, lazyDismiss or dismiss on it.
            listener.onAction(ToastLikeDialogNew.this);
        });


        mTvTitle = view.findViewById(R.id.appCompatTextView);
        mTvTitle.setText(title);

        ivIcon = view.findViewById(R.id.appCompatImageViewIcon);
        ivIcon.setImageResource(picId);

        QMUIConstraintLayout clBg = view.findViewById(R.id.cl_bg);
        clBg.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        clBg.setShadowElevation(4);

        if (getWindow() != null) {
            getWindow().setLayout(-1, -2);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Reads the view rather than the title field, so it reflects the latest updateTips call.
     */
    public String getTitleString() {
        return mTvTitle.getText().toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        listener.onBack();
    }

    public void showDialog() {
        // Showing a dialog whose Activity is finishing or destroyed has no valid window to attach
        // to, so such calls are skipped. Non-Activity contexts skip this check.
        if(context instanceof Activity) {
            if(((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        show();
    }

    /**
     * Both ints are resource IDs. The title field keeps its constructor value, and gone hides the
     * action text when true.
     */
    public void updateTips(int picRes, int tipsRes, boolean gone) {
        mTvTitle.setText(tipsRes);
        ivIcon.setImageResource(picRes);
        clickAction.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing unless the dialog is showing at call time. The delayed close is posted through
     * mTvTitle.
     */
    public void lazyDismiss() {
        if (isShowing()) {
            if (mTvTitle != null) {
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Rechecks when the runnable fires, because the dialog may have closed
                            // or the Activity may have been torn down during the 3000 ms wait. Any
                            // exception from dismiss is caught and printed.
                            if (isShowing()) {
                                if(context instanceof Activity) {
                                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                        dismiss();
                                    }
                                } else {
                                    dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }
        }
    }

    public interface OnReactiveListener {
        void onAction(ToastLikeDialogNew toastLikeDialog);

        void onBack();
    }
}
