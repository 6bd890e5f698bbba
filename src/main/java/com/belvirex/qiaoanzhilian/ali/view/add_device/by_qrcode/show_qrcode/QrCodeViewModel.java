/*
 * Observable state read by the enlarged QR page's data binding: the code bitmap, the tip and the
 * 4G flag. initialize clears only the bitmap, so the tips and the 4G flag keep their values until
 * they are set again.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.graphics.Bitmap;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.BaseViewModel;

/** State of the enlarged QR code page: the code and the tip. */
public class QrCodeViewModel extends BaseViewModel<QrCodeNavigator> {

    public final ObservableField<Bitmap> qrCode = new ObservableField<>();
    public final ObservableField<String> tips = new ObservableField<>();
    public final ObservableBoolean is4GAdd = new ObservableBoolean();

    public void initialize() {
        qrCode.set(null);
    }

    public void setIs4GAdd(boolean is4G) {
        is4GAdd.set(is4G);
    }

    public void updateTips(String tip) {
        tips.set(tip);
    }

    public void updateQrCode(Bitmap bitmap) {
        qrCode.set(bitmap);
    }
}
