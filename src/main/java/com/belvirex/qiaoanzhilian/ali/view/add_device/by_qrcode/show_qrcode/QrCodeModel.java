package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import androidx.fragment.app.FragmentActivity;

/** The QR code of the enlarged QR code page. */
public interface QrCodeModel {

    void createQrCode(String content, FragmentActivity activity);
}
