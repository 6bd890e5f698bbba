package com.belvirex.biz_am.registor;

import com.belvirex.basic.arch.mvp.IBaseView;

/**
 * Callbacks of the registration screens.
 */
public interface IIdentifyView extends IBaseView {

    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void getAuthCodeSuccess();

    void getAuthCodeFailure(String message);

    void checkAccountRegisterStatusSuccess();

    /**
     * @param code the server's error code, e.g. E_006_010 when the account is registered already
     */
    void checkAccountRegisterStatusFailure(String code);

    void onRegisterSuccess();

    void onRegisterFailure(String message, String errorCode);
}
