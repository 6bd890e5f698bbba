/*
 * Shows a prompt with one action button and a close icon in an AlertDialog sized to 85% of the
 * display width. The constructor's flag picks one of two button labels. showUnattendedDialog
 * inflates the layout, wires both clicks, shows the dialog, and only then sizes its window and
 * sets the content. setButtonOkListener supplies the action that the button runs after dismissing
 * the dialog.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 云存储提示弹窗
 */
public class CloudStorageDialog {
    private Context context;
    private AlertDialog dialog;
    Button btn_open;
    ImageView img_close;
    private ButtonOkListener buttonOkListener;
    /**
     * Only chooses the button label: language_code_1340 when true, language_code_1146 otherwise.
     */
    boolean mIsRedPkg;

    public interface ButtonOkListener{
        void onClick();
    }
    public CloudStorageDialog(Context mContext,boolean isRedPkg){
        this.context=mContext;
        this.mIsRedPkg =isRedPkg;
    }

    /**
     * mActivity decides whether to show, while the constructor's context must itself be an
     * Activity, since the width calculation casts it.
     */
    public void showUnattendedDialog(Activity mActivity){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_storage, null);

        btn_open=view.findViewById(R.id.btn_open);
        img_close=view.findViewById(R.id.img_close);

        if (mIsRedPkg){
            btn_open.setText(R.string.language_code_1340);
        }else {
            btn_open.setText(R.string.language_code_1146);
        }

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so whatever the listener opens
                // starts with this prompt already closed.
                if(dialog != null){
                    dialog.dismiss();
                }
                if (buttonOkListener!=null){
                    buttonOkListener.onClick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2);
        dialog = builder.create();

        // When the activity is finishing, showing is skipped, but the window is still sized and
        // the content still set below.
        if (!mActivity.isFinishing()){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog.show();
        }
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // E.g. a display 1080 pixels wide gives (int)(0.85 * 1080) = 918.
        lp.width = (int) (0.85 * ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth());
        window.setAttributes(lp);

        // Set after show() so the inflated view replaces the AlertDialog's own content; touches
        // outside no longer dismiss it.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

    }
    /**
     * Can be set before or after showing, since the click handler reads the field only when
     * clicked.
     */
    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

}
