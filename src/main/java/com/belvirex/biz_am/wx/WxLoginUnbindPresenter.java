/*
 * Declares the one request that unbinds WeChat, taking no arguments.
 */
package com.belvirex.biz_am.wx;

public interface WxLoginUnbindPresenter {

    void wxLoginUnbind();
}
