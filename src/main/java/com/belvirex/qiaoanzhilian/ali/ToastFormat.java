package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast placed where the screen asks (setGravity), with the text set before it is shown.
 */
public class ToastFormat {

    private final Context mContext;
    private Toast mToast;
    private int mGravity = Gravity.BOTTOM;

    public ToastFormat(Context context) {
        mContext = context;
    }

    public void InitToast() {
        mToast = Toast.makeText(mContext.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /** 0 centres the toast; any other value is an android.view.Gravity. */
    public void setGravity(int gravity) {
        mGravity = gravity == 0 ? Gravity.CENTER : gravity;
        mToast.setGravity(mGravity, 0, 0);
    }

    public void setText(String text) {
        mToast.setText(text);
    }

    public void show() {
        mToast.show();
    }
}
