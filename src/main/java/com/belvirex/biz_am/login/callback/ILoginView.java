/*
 * Callback contract a login screen implements so a presenter can report field errors, code-login
 * outcomes, success or failure, and show or hide progress, on top of the shared base view.
 */
package com.belvirex.biz_am.login.callback;

import com.belvirex.basic.arch.mvp.IBaseView;

public interface ILoginView extends IBaseView {

    void setUsernameError();

    void setPasswordError();

    void navigateToDeviceList();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 只有验证码登录，账号没有存在
     */
    void onAccountExist();

    /**
     * 验证码登录，校验验证码成功，可以登陆
     */
    void onCanLogin();

    /**
     * 获取验证码并成功
     */
    void onLoginCodeSuccess();

    /**
     * 登录失败
     * @param errorCode
     * @param errorMessage
     */
    void onLoginFailureResult(String errorCode, String errorMessage);

    /**
     * 登录失败
     */
    void onLoginFailure();

    void showProgress();

    void hideProgress();
}
