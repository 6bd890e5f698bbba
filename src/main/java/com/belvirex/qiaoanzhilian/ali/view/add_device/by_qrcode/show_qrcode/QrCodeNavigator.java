package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.graphics.Bitmap;

/** What the enlarged QR code page does on the user's clicks and when its code is drawn. */
public interface QrCodeNavigator {

    void onQrcodeClick();

    void onBackPress();

    void onCreateQrCodeSuccess(Bitmap bitmap);

    void onCreateQrCodeFailed();
}
