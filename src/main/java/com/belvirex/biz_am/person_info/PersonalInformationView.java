package com.belvirex.biz_am.person_info;

import android.graphics.Bitmap;

/**
 * Callbacks of the account page: the "my QR code" bitmap and the sign-out request.
 */
public interface PersonalInformationView {

    void onQrCodeShow(Bitmap bitmap);

    void onQrCodeShowFailed();

    void onLogoutSuccess();

    void onLogoutFailed();
}
