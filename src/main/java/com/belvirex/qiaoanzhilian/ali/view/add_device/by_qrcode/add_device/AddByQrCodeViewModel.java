/*
 * Holds the observable fields that the page's data binding reads: the QR bitmap, the tip text, a
 * left drawable with its on/off state, the next button's enabled look and the 4G flag. Only the
 * update methods shown here write these fields. initialize clears the code, the drawable state and
 * the next button, but leaves the tips, the drawable and the 4G flag as they were.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.BaseViewModel;

/** State of the page showing the Wi-Fi QR code: the code, the tip, the "heard the camera" check and the next button. */
public class AddByQrCodeViewModel extends BaseViewModel<AddByQrCodeNavigator> {

    public final ObservableField<Bitmap> qrCode = new ObservableField<>();
    public final ObservableField<String> tips = new ObservableField<>();
    public final ObservableField<Drawable> drawableLeft = new ObservableField<>();
    public final ObservableBoolean drawableOn = new ObservableBoolean();
    public final ObservableBoolean nextBg = new ObservableBoolean();
    public final ObservableBoolean is4GAdd = new ObservableBoolean();

    public void initialize() {
        qrCode.set(null);
        drawableOn.set(false);
        nextBg.set(false);
    }

    public void setIs4GAdd(boolean is4G) {
        is4GAdd.set(is4G);
    }

    public void updateTips(String tip) {
        tips.set(tip);
    }

    /**
     * The drawable and its on flag are always set together, so isDrawableOn matches the drawable
     * shown.
     */
    public void updateDrawableLeft(Drawable drawable, boolean on) {
        drawableLeft.set(drawable);
        drawableOn.set(on);
    }

    public boolean isDrawableOn() {
        return drawableOn.get();
    }

    public void updateNextBg(boolean enabled) {
        nextBg.set(enabled);
    }

    public void updateQrCode(Bitmap bitmap) {
        qrCode.set(bitmap);
    }
}
