/*
 * Declares the sign-in with a WeChat auth code and package name.
 */
package com.belvirex.biz_am.wx;

public interface WxLoginPresenter {

    void wxAuthCodeLogin(String authCode, String pkgName);
}
