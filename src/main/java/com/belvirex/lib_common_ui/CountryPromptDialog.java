/*
 * Shows a confirm/cancel prompt in a centred AlertDialog sized to 85% of the display width, with
 * optional title, body and button texts. The four short overloads all pass through the
 * five-argument showUnattendedDialog, with null for the parts that keep the layout's own text. The
 * OK button dismisses and then runs the listener from setButtonOkListener, while cancel only
 * dismisses. dialogIsShow reports on the most recently created dialog.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CountryPromptDialog {
    private Context context;
    /**
     * Replaced on each show call; dialogIsShow and the click handlers refer to the latest one.
     */
    private AlertDialog dialog;
    TextView tv_cancel;
    TextView tv_ok;

    private ButtonOkListener buttonOkListener;

    public interface ButtonOkListener{
        void onClick();
    }
    public CountryPromptDialog(Context mContext){
        this.context=mContext;
    }

    //通用弹窗
    public void showUnattendedDialog(Activity mActivity){
        // Null everywhere, so the layout's own title, body and button texts stay.
        showUnattendedDialog(mActivity,null,null,null, null);
    }
    //通用弹窗
    public void showUnattendedDialog(Activity mActivity, String content){
        // The text goes in the last position, so it becomes the OK button label while the body
        // keeps its layout text.
        showUnattendedDialog(mActivity,null,null,null, content);
    }
    //通用弹窗
    public void showUnattendedDialog(Activity mActivity, int resId){
        // Resolves resId through the constructor's context and, like the String overload, uses it
        // as the OK label.
        showUnattendedDialog(mActivity,null,null, null,context.getString(resId));
    }
    //通用弹窗
    public void showUnattendedDialog(Activity mActivity,int contentResId,int resId){
        // contentResId becomes the body text and resId the OK label; title and cancel keep the
        // layout's defaults.
        showUnattendedDialog(mActivity,null,context.getString(contentResId),null,context.getString(resId));
    }

    public void showUnattendedDialog(Activity mActivity,String title,String contentText,String cancel,String ok){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_country_or_area_confirm, null);
        tv_ok=view.findViewById(R.id.tv_ok);
        tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView title_text=view.findViewById(R.id.title_text);
        // TextUtils.isEmpty treats null and empty alike, so either leaves the layout's text in
        // place; the same holds for all four labels.
        if (!TextUtils.isEmpty(title)){
            title_text.setText(title);
        }

        TextView content_text=view.findViewById(R.id.content_text);
        if (!TextUtils.isEmpty(contentText)){
            content_text.setText(contentText);
        }

        if (!TextUtils.isEmpty(cancel)){
            tv_cancel.setText(cancel);
        }

        if (!TextUtils.isEmpty(ok)){
            tv_ok.setText(ok);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (buttonOkListener!=null){
                    buttonOkListener.onClick();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2);
        dialog = builder.create();

        // When the activity is finishing the dialog is not shown, yet its window is still
        // configured and its content set, and dialogIsShow returns false.
        if (!mActivity.isFinishing()){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog.show();
        }

        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // E.g. a display 720 pixels wide gives (int)(0.85 * 720) = 612; context must be an
        // Activity for this cast.
        lp.width = (int) (0.85 * ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth());
        window.setAttributes(lp);

        // Set after show() so the inflated view replaces the AlertDialog's default content;
        // touches outside do not dismiss it.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

    }
    /**
     * 判断dialog 是否正在显示
     */

    public boolean dialogIsShow() {
        // False before the first show call, because dialog is only assigned there.
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

}
