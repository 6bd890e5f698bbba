/*
 * Login actions a screen hands to its presenter: plain, set-password and verify-code logins, the
 * remember-password toggle and a registration check.
 */
package com.belvirex.biz_am.login;

public interface ILoginPresenter {

    void login(String userName, String password, String pkgName);
    void login(String userName, String password, String pkgName, boolean isSetPasswordActivity);
    void loginCode(String userName, String password, String pkgName, String code);

    void rememberPassword(boolean rememberPassword);

    void checkAccountRegisterStatus(String accountName);
}
