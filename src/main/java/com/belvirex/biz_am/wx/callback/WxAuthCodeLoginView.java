package com.belvirex.biz_am.wx.callback;

/**
 * Callbacks of the sign-in with a WeChat auth code.
 */
public interface WxAuthCodeLoginView extends WxOnRespView {

    void wxLoginSuccess();

    void wxLoginFail(String failMessage);

    void wxLoginRrror();

    /**
     * The WeChat account is bound to no app account yet.
     */
    void wxNoBindUser(String wxAuthCode);
}
