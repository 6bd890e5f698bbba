package com.belvirex.biz_am.wx.callback;

/**
 * Callbacks of unbinding WeChat from the signed-in account.
 */
public interface WxLoginUnbindView {

    void unbindSuccess();

    void unBindFail(String message);
}
