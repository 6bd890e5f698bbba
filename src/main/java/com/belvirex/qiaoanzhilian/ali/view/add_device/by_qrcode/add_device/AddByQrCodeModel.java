package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import androidx.fragment.app.FragmentActivity;

/** Bind token and QR code of the page showing the Wi-Fi QR code. */
public interface AddByQrCodeModel {

    void applyBindToken();

    void reportAppToken(String token);

    void createQrCode(String content, FragmentActivity activity);
}
