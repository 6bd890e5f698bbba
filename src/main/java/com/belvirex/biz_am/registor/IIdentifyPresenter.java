package com.belvirex.biz_am.registor;

/**
 * Registration: account status check, verification code, register.
 */
public interface IIdentifyPresenter {

    void checkAccountRegisterStatus(String accountName);

    void getAuthCode(String userName, String password, String region);

    void register(String userName, String code, String password, String pkgName);
}
