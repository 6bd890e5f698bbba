/*
 * Bottom-anchored, full-width dialog that looks like a toast: an icon, a title and a tappable
 * action text, and it closes itself after a delay. showDialog shows it and posts a delayed message
 * to a handler that holds weak references to the Activity and the dialog. When the message
 * arrives, the handler dismisses the dialog if both are still reachable and it is showing. Taps on
 * the action text call onAction, and the back key closes the dialog and then calls onBack. The
 * setters update both the stored field and the inflated view, so they also work while the dialog
 * is visible.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ToastLikeDialog extends Dialog {

    private final Context context;
    /**
     * Default auto-dismiss delay in milliseconds.
     */
    public static final int TOAST_LONG = 3000;
    private static final byte SHOW_VIDEO_DIALOG = 35;

    private TextView tvTitle;
    private String title;
    private String content;

    //显示时间
    private int showTime = TOAST_LONG;

    /**
     * Only affects later showDialog calls, because the delay is read when the message is posted.
     */
    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        this.content = content;
        clickAction.setText(content);
    }

    public void setPicId(int picId) {
        this.picId = picId;
        imageView.setImageResource(picId);
    }

    private int picId;

    private TextView clickAction;

    private OnReactiveListener listener;

    private ImageView imageView;

    /**
     * context must be an Activity, because init casts it for the handler. listener must be
     * non-null, because the action tap and the back key call it without a check.
     */
    public ToastLikeDialog(Context context, String title, String content, int picId, OnReactiveListener listener) {
        super(context, R.style.ToastLikeDialogTheme);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.picId = picId;
        init();
    }

    public void setListener(OnReactiveListener listener) {
        this.listener = listener;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_like_dialogue, null);
        setContentView(view);

        // The no-argument Handler binds to the constructing thread's looper, so the dialog has to
        // be built on a thread that has one, normally the main thread.
        handler = new DialogHandler((Activity) context, this);

        clickAction = view.findViewById(R.id.tv_click_view);
        clickAction.setText(content);
        clickAction.setOnClickListener(v -> {
            listener.onAction();
        });


        tvTitle = view.findViewById(R.id.appCompatTextView);
        tvTitle.setText(title);

        imageView = view.findViewById(R.id.appCompatImageViewIcon);
        imageView.setImageResource(picId);

        QMUIConstraintLayout clBg = view.findViewById(R.id.cl_bg);

        clBg.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        clBg.setShadowElevation(4);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the content.
        Objects.requireNonNull(getWindow()).setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        listener.onBack();
    }

    private DialogHandler handler;

    public void showDialog() {
        show();

        // With the default delay, the dialog closes 3000 ms after show() unless it is dismissed
        // earlier.
        handler.sendEmptyMessageDelayed(SHOW_VIDEO_DIALOG, showTime);
    }

    /**
     * Static nested class with weak references, so a pending message does not keep the Activity or
     * the dialog reachable.
     */
    private static class DialogHandler extends Handler {

        private final WeakReference<Activity> weakReference;
        private final WeakReference<Dialog> dialogWeakReference;

        public DialogHandler(Activity activity, Dialog dialog) {
            weakReference = new WeakReference<>(activity);
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Activity activity = weakReference.get();
            Dialog dialog = dialogWeakReference.get();

            // Either reference may have been cleared by the time the delay ends; the message is
            // then dropped.
            if (null == activity || null == dialog) {
                return;
            }

            switch (msg.what) {
                case SHOW_VIDEO_DIALOG: {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public interface OnReactiveListener {
        void onAction();

        void onBack();
    }
}
