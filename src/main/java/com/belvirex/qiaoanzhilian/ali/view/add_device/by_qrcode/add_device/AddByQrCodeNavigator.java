package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import android.graphics.Bitmap;

/** What the page showing the Wi-Fi QR code does on the user's clicks and when its code is drawn. */
public interface AddByQrCodeNavigator {

    void nextStepActivity();

    void webPageCantOpenClick();

    void hearClick();

    void hearNothingClick();

    void onQrcodeClick();

    void onBackPress();

    void onCreateQrCodeSuccess(Bitmap bitmap);

    void onCreateQrCodeFailed();
}
