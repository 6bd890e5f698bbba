/*
 * Contract for the login model: login reports its outcome through OnLoginFinishedListener, and
 * rememberPassword sets a flag that is stored when the account is saved.
 */
package com.belvirex.biz_am.login;

public interface ILoginModel {

    void login(String userName, String password, String pkgName, OnLoginFinishedListener listener, String verifyCode, Boolean isSetPasswordActivity);

    void rememberPassword(boolean rememberPassword);

    interface OnLoginFinishedListener {

        void onUsernameError();
        void onPasswordError();
        void onLoginFailure();
        void onLoginFailureResult(String message, String errorCode);
        void onSuccess();
        void onCodeSuccess(int type);

    }

}
