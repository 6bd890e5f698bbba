/*
 * Builds a two-button dialog with a title, an optional message, and left and right buttons
 * labelled by the caller. Both constructors store the same fields and call init; only the second
 * also stores the listener. Without that listener, setOnButtonClickListener must be called before
 * a tap for the tap to be reported. Each button dismisses the dialog, then calls the matching
 * listener method, and the listener is kept rather than cleared. The window is sized to 82 percent
 * of the display width, which needs an Activity context.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonDialogSetting extends Dialog {
    private final Context context;
    private final String title;
    private final String content;
    private final String rightContent;
    private final String leftContent;
    private final boolean canCancel;
    /**
     * Not final, unlike the other fields, so it can be set after construction.
     */
    private OnButtonClickListener onButtonClickListener;

    public CommonDialogSetting(Context context, String title, String content, String rightContent, String leftContent, boolean canCancel) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.rightContent = rightContent;
        this.leftContent = leftContent;
        this.canCancel = canCancel;
        init();
    }

    public CommonDialogSetting(Context context, String title, String content, String rightContent, String leftContent, boolean canCancel,OnButtonClickListener onButtonClickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.rightContent = rightContent;
        this.leftContent = leftContent;
        this.canCancel = canCancel;
        this.onButtonClickListener = onButtonClickListener;
        init();
    }

    /**
     * Usable right after construction because init binds the views inside the constructor.
     */
    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setContent(String content) {
        this.tvContent.setText(content);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private TextView tvTitle, tvContent;

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_setting, null);
        this.setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Looked up on the dialog rather than on view. This works because setContentView has
        // already attached view.
        tvContent = findViewById(R.id.tv_content);
        // A null or empty message hides the text view with GONE, so only the title and buttons
        // take space.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        TextView tvRight = view.findViewById(R.id.tv_right);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        tvRight.setText(rightContent);
        tvLeft.setText(leftContent);
        setCancelable(canCancel);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogSetting.this.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRightButtonClick();
                }
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogSetting.this.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onLeftButtonClick();
                }
            }
        });
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // For example, a 1080 px display gives (int)(1080 * 0.82) = 885 px.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.82);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Gives callers the message view so they can style it directly; it may be GONE if the message
     * was empty.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    public void setTvContentParams(ViewGroup.LayoutParams params) {
        tvContent.getLayoutParams();
    }

    /**
     * Left and right refer to the tv_left and tv_right views in the layout.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
