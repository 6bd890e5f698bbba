package com.belvirex.biz_am.wx.callback;

/**
 * Callbacks of binding a WeChat auth code to the signed-in account.
 */
public interface WxAuthCodeBindView {

    void bindSuccess();

    void bindFail(String message);
}
