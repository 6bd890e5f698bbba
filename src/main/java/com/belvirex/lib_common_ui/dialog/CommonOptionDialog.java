/*
 * Wraps an AlertDialog rather than extending Dialog. The setters store the message, title, button
 * labels and listeners, and the dialog is built only when showDialog or newShowDialog runs, so
 * every setter must be called before showing to take effect. Each show inflates a fresh layout,
 * creates a new AlertDialog, shows it and then puts in the custom view, replacing the previous
 * dialog reference. isShowing and dismissDialog act only on that latest dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonOptionDialog {
    private Context context;
    private String content,title;
    /**
     * Null until the first show. In that state isShowing returns false and dismissDialog does
     * nothing.
     */
    private AlertDialog dialog;
    private String positive,nagetive;
    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;

    public interface OkClickListener{
        void okClick();
    }

    public interface CancelClickListener{
        void cancelClick();
    }

    public CommonOptionDialog(Context context) {
        this.context = context;
    }
    public void setContent(String content){
        this.content = content;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setPositive(String positive){
        this.positive = positive;
    }
    public void setNagetive(String nagetive){
        this.nagetive = nagetive;
    }
    public void setOkClickListener(OkClickListener okClickListener){
        this.okClickListener = okClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener){
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Differs from newShowDialog only in that it never sets the title view.
     */
    public void showDialog(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common_option_layout,null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id. tv_dialog_content);
        TextView tv_positive = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_nagetive = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_content.setText(content);
        // Null or empty labels keep the layout's default button text.
        if (!TextUtils.isEmpty(positive)){
            tv_positive.setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)){
            tv_nagetive.setText(nagetive);
        }

        tv_nagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a cancel listener is set, it replaces the default dismiss, so the dialog
                // closes only if the listener calls dismissDialog.
                if (cancelClickListener != null){
                    cancelClickListener.cancelClick();
                }else {
                    dismissDialog();
                }
            }
        });

        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button never dismisses; the dialog stays open unless okClick calls
                // dismissDialog.
                okClickListener.okClick();
            }
        });
        dialog = new AlertDialog.Builder(context, 2).create();
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
        // The custom view is set after show(), replacing the AlertDialog's content with the
        // inflated layout.
        dialog.setContentView(dialogView);
        // A tap outside closes the dialog without calling either listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Same flow as showDialog, plus binding title to the title_text view.
     */
    public void newShowDialog(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common_option_layout,null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id. tv_dialog_content);
        TextView tv_positive = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_nagetive = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.title_text);
        tv_content.setText(content);
        tv_title.setText(title);

        if (!TextUtils.isEmpty(positive)){
            tv_positive.setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)){
            tv_nagetive.setText(nagetive);
        }

        tv_nagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null){
                    cancelClickListener.cancelClick();
                }else {
                    dismissDialog();
                }
            }
        });

        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClickListener.okClick();
            }
        });
        dialog = new AlertDialog.Builder(context, 2).create();
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
    }

    public boolean isShowing(){
        return dialog == null ? false : dialog.isShowing();
    }

    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
