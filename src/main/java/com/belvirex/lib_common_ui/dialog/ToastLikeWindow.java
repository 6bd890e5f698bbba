/*
 * Full-width popup window laid out like a toast, with an icon, a text and a tappable action label
 * that reports onAction to the listener. The layout is inflated and wired in the constructor. The
 * caller then picks the icon and text with setIconAndText and shows the window through
 * PopupWindow's own show methods.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastLikeWindow extends PopupWindow {
    private Context context;
    private OnReactiveListener listener;

    private ImageView mIvIcon;
    private TextView appCompatTextView;

    public static final int TOAST_LONG = 3000;

    public interface OnReactiveListener {
        void onBack(Dialog dialog);
        void onAction();
    }

    public ToastLikeWindow(Context context, OnReactiveListener listener) {
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        View anchor = LayoutInflater.from(context).inflate(R.layout.toast_like_dialogue, null);
        setContentView(anchor);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        TextView showCapture = anchor.findViewById(R.id.tv_click_view);
        // The listener is used without a null check, so it must be non-null by the time the label
        // is tapped.
        showCapture.setOnClickListener(view -> {
            listener.onAction();
        });
        View placeHolder = anchor.findViewById(R.id.cl_bg);
        // cl_bg is the same view styled with a shadow below.
        placeHolder.setOnClickListener(view -> {
            // Taps on the background are consumed without action
        });

        mIvIcon = anchor.findViewById(R.id.appCompatImageViewIcon);
        appCompatTextView = anchor.findViewById(R.id.appCompatTextView);

        QMUIConstraintLayout qmuiConstraintLayout = anchor.findViewById(R.id.cl_bg);
        qmuiConstraintLayout.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        qmuiConstraintLayout.setShadowElevation(4);
    }

    /**
     * Both arguments are resource IDs; setText(int) resolves a string resource rather than
     * printing the number.
     */
    public void setIconAndText(int iconRes, int textRes){
        mIvIcon.setImageResource(iconRes);
        appCompatTextView.setText(textRes);
    }
}
