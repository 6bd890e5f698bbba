package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * Account checks that tell the user what is wrong with a toast.
 */
public class CommonToast {

    /**
     * True when account is a phone number (country code in front) or an email address; otherwise
     * a toast says the account is missing or malformed.
     */
    public static boolean checkPhone(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.toast_please_input_phone_number);
            return false;
        }
        if (!ZhengZeUtil.isMobile(account) && !ZhengZeUtil.isEmail(account)) {
            ToastUtil.showShort(R.string.language_code_9);
            return false;
        }
        return true;
    }
}
