/*
 * Builds a fresh two-button prompt on each showDialog call, using the caller's title, body and
 * button labels. Either button first dismisses the dialog and then tells the listener which side
 * was pressed. Touching outside also closes it but reports nothing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class BlePermissionsDialog {

    private AlertDialog dialog;
    private onClickListener listener;
    private Context context;


    public BlePermissionsDialog(Context context) {
        this.context = context;
    }


    /**
     * All four strings are shown as given; the left button is the layout's reject button and the
     * right one its permit button.
     */
    public void showDialog(String tip, String content, String leftBtnText, String rightBtnText) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_permissions, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvContent = view.findViewById(R.id.tx_content);
        Button btnLeft = view.findViewById(R.id.bt_reject);
        Button btnRight = view.findViewById(R.id.bt_permit);

        tvTip.setText(tip);
        tvContent.setText(content);
        btnLeft.setText(leftBtnText);
        btnRight.setText(rightBtnText);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so the callback sees the dialog
                // already closed.
                if(dialog != null){
                    dialog.dismiss();
                }

                if(listener != null){
                    listener.onLeftBtnClick();
                }


            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialog != null){
                    dialog.dismiss();
                }

                if(listener != null){
                    listener.onRightBtnClick();
                }
            }
        });

        dialog = new AlertDialog.Builder(context, 2).create();

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();


        // Sizing runs after show(); 48*3/2 gives 72 raw pixels of padding on each side, full width
        // and height that fits the content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        decorView.setPaddingRelative(48*3/2, 0, 48*3/2, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Replaces the AlertDialog's own layout with the inflated view.
        dialog.setContentView(view);
        //点击弹框以外区域可关闭弹框
        dialog.setCanceledOnTouchOutside(true);

    }


    public interface onClickListener{

        void onLeftBtnClick();

        void onRightBtnClick();
    }

    /**
     * Must be set before a button is pressed; a click with no listener only dismisses.
     */
    public void setOnClickListener(onClickListener listener){
        this.listener = listener;
    }

}
