/*
 * Shows a dark-themed, centered dialog, built from dialog_four_qr_code, with a device's QR code
 * bitmap and its masked device id. The constructor only stores the context, QR string, bitmap and
 * device info; showUnattendedDialog inflates the view, fills it, wires the buttons and shows a
 * fresh AlertDialog, first closing any earlier one held by this instance. The save button
 * dismisses and hands the rl_save_qrcode container to the ButtonOkListener, which has to be set
 * beforehand, and the close image only dismisses. getStarString2 is a static helper that masks the
 * middle of a string.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class FourGQrCodeDialog {
    private TextView tv_uid;

    private ImageView img_qrcode;
    private ImageView img_close;
    private Button btn_save_qrcode;
    private LinearLayout rl_save_qrcode;
    private AlertDialog dialog;
    private Context mContext;
    private String mQrCodeStr;
    private Bitmap mBitmap;
    private NewDeviceInfo mNewDeviceInfo;

    public FourGQrCodeDialog(Context context,String qrCodeStr,Bitmap qrCodebitmap,NewDeviceInfo newDeviceInfo) {
        this.mContext = context;
        this.mQrCodeStr=qrCodeStr;
        this.mBitmap=qrCodebitmap;
        this.mNewDeviceInfo=newDeviceInfo;
    }

    public void showUnattendedDialog(Activity activityInstance) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_four_qr_code, null);
        rl_save_qrcode= view.findViewById(R.id.rl_save_qrcode);
        btn_save_qrcode= view.findViewById(R.id.btn_save_qrcode);
        img_close=view.findViewById(R.id.img_close);
        img_qrcode=view.findViewById(R.id.img_qrcode);
        tv_uid=view.findViewById(R.id.tv_uid);

        // The bitmap is set only when both the QR string and the bitmap were passed in; otherwise
        // the image view keeps what the layout defines.
        if (mQrCodeStr!=null&&mBitmap!=null){
            img_qrcode.setImageBitmap(mBitmap);
        }

        // The device id is masked to its first 5 and last 5 characters before it is logged and
        // shown, e.g. a 12-character id shows 10 characters and 2 stars; an id of 10 or fewer
        // characters appears unchanged.
        if (mNewDeviceInfo!=null){
            String device_id = mNewDeviceInfo.getDeviceid();
            Log.e("FourGQrCodeDialog","getStarString2:"+getStarString2(device_id, 5, 5));
            tv_uid.setText(  mContext.getString(R.string.language_code_2767) + "  " +getStarString2(device_id, 5, 5));
        }



        btn_save_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // Hands the rl_save_qrcode layout from this dialog's inflated view to the
                // listener; the field is assigned when showUnattendedDialog runs.
                buttonOkListener.onClick(rl_save_qrcode);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }

            }
        });

        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(mContext,android.app.AlertDialog.THEME_HOLO_DARK).create();
        if (!activityInstance.isFinishing()) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog.show();
        }

        // Window sizing is applied after show(): full width minus 72 pixels of padding on each
        // side (setPaddingRelative takes pixels, not dp), with height wrapping the content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPaddingRelative(72,0,72,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置dialog布局
        dialog.setContentView(view);
        // As with the window settings, the content view above is set after show() so it replaces
        // the AlertDialog's default layout; tapping outside does not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);


    }

    //暴露ok按钮点击事件的监听
    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    //按钮的监听事件定义
    public interface ButtonOkListener {
        void onClick(LinearLayout linearLayout);
    }

    private ButtonOkListener buttonOkListener;


    /**
     * Replaces the middle of str with one '*' per hidden character, keeping frontLen leading and
     * endLen trailing characters. str is returned unchanged when either length is negative or not
     * less than str.length(), or when together they cover the whole string. Example:
     * ("ABCDEFGHIJKL", 5, 5) hides 12 - 5 - 5 = 2 characters and gives "ABCDE**HIJKL". str must
     * not be null, since its length is read first.
     */
    public static String getStarString2(String str, int frontLen, int endLen) {
        if (frontLen >= str.length() || frontLen < 0) {
            return str;
        }
        if (endLen >= str.length() || endLen < 0) {
            return str;
        }
        if (frontLen + endLen >= str.length()) {
            return str;
        }
        String starStr = "";
        for (int i = 0; i < (str.length() - frontLen - endLen); i++) {
            starStr = starStr + "*";
        }
        return str.substring(0, frontLen) + starStr + str.substring(str.length() - endLen, str.length());
    }

}
