package com.belvirex.biz_am.logout;

public interface LogOutAccountPresenter {

    /**
     * Deletes the signed-in account; code is the verification code sent to it.
     */
    void logoffAccount(String code);
}
