package com.belvirex.biz_am.wx.callback;

/**
 * Receives WeChat's answer to an authorisation request (handed on by WXEntryActivity).
 */
public interface WxOnRespView {

    void authSuccess(String code);

    void authFail();
}
