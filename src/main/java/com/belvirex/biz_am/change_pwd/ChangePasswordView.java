/*
 * Callbacks the change-password presenter uses for each validation failure and for each request
 * outcome.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * Callbacks of the change-password screen.
 */
public interface ChangePasswordView {

    void onShowPhoneIsEmpty();

    void onShowPasswordIsEmpty();

    void onPasswordLengthError();

    void onChangeSuccess(String success);

    void onChangeFailed(String failed);

    void onTokenError();
}
