package com.belvirex.biz_am.lenovo.callback;

/**
 * Result of a Lenovo ID sign-in: the ST token and the account name, or a failure.
 */
public interface LenovoLoginCallback {

    void loginSuccess(String token, String userName);

    void loginFail();
}
