/*
 * Declares the one request that binds a WeChat auth code, with the package name.
 */
package com.belvirex.biz_am.wx;

public interface WxAuthCodeBindPresenter {

    void wxAuthCodeBind(String authCode, String pkgName);
}
