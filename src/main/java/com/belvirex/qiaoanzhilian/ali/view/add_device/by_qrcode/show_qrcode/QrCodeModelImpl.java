/*
 * Draws the enlarged code with AddByQrCodeModelImpl.drawQrCode, so both pages size it from the
 * same four-fifths-width rule. It reports the bitmap, or onCreateQrCodeFailed for empty content or
 * a null activity, to the QrCodeFragment passed in.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeModelImpl;

/** Draws the enlarged QR code for the page. */
public class QrCodeModelImpl implements QrCodeModel {

    private final QrCodeNavigator mNavigator;

    public QrCodeModelImpl(QrCodeFragment fragment) {
        this.mNavigator = fragment;
    }

    @Override
    public void createQrCode(String content, FragmentActivity activity) {
        Bitmap bitmap = AddByQrCodeModelImpl.drawQrCode(content, activity);
        if (bitmap != null) {
            mNavigator.onCreateQrCodeSuccess(bitmap);
        } else {
            mNavigator.onCreateQrCodeFailed();
        }
    }
}
