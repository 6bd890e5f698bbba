package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Offers an unused cloud package for the device: the text, the package's name, expiry and days
 * left; left closes, right binds.
 */
public class IdlePackBindDialog extends TipDialog {

    private onClickListener listener;

    public IdlePackBindDialog(Context context) {
        super(context);
        setCancelButton(null, () -> {
            if (listener != null) {
                listener.onLeftBtnClick();
            }
        });
        setOkButton(null, () -> {
            if (listener != null) {
                listener.onRightBtnClick();
            }
        });
    }

    public void showDialog(String content, String vasPkgName, String expireTime, String expireDay) {
        setTitleText(vasPkgName);
        setContentText(content + "\n" + expireTime + "\n" + expireDay);
        show();
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
