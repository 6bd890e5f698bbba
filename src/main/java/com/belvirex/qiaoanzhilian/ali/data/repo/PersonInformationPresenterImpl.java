package com.belvirex.qiaoanzhilian.ali.data.repo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.common.util.MainUtil;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

/**
 * The account page's "my QR code": the account name as a QR code, which another user scans to
 * share a device with this account.
 */
public class PersonInformationPresenterImpl {
    private static final int QR_SIZE_DP = 200;
    private final Activity mActivity;

    public PersonInformationPresenterImpl(Activity activity) {
        mActivity = activity;
    }

    public void onQrCodeClick(String account, PersonalInformationView view) {
        if (TextUtils.isEmpty(account)) {
            view.onQrCodeShowFailed();
            return;
        }
        int size = (int) MainUtil.dip2px(mActivity, QR_SIZE_DP);
        Bitmap bitmap = EncodingUtils.createQRCode(account, size, size, null);
        if (bitmap == null) {
            view.onQrCodeShowFailed();
        } else {
            view.onQrCodeShow(bitmap);
        }
    }
}
