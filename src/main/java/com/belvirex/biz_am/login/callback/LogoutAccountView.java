package com.belvirex.biz_am.login.callback;

/**
 * Callbacks of the account deletion (logoff) request.
 */
public interface LogoutAccountView {

    void logOutSuccess();

    void logOutFail(String errorCode, String message);

    void logOutError();
}
