/*
 * Sends the WeChat auth code with the package name, app version, phone model and brand under the
 * v3 header. It sorts the answer into one of four view callbacks on the main thread: a failure
 * with the server's text, no bound user, success after the account is saved, or wxLoginRrror for a
 * transport failure. Only a "0" answer whose body carries a user token signs in.
 */
package com.belvirex.biz_am.wx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Signs in with the auth code WeChat returned. A success without a user token means the WeChat
 * account is bound to no app account yet; the view then offers to bind or register.
 */
public class WxLoginPresenterImpl implements WxLoginPresenter {

    private static final String TAG = "WxLoginPresenterImpl";

    private WxAuthCodeLoginView mView;

    public WxLoginPresenterImpl(WxAuthCodeLoginView view) {
        this.mView = view;
    }

    @Override
    public void wxAuthCodeLogin(final String authCode, String pkgName) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        body.put("auth_code", authCode);
        body.put("package_name", pkgName);
        // Version, model and brand are read afresh on each call and go along with the code.
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("phone_brand", AppUtil.getBrand());
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .wxAuthCodeLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<WxAuthCodeLoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<WxAuthCodeLoginResponse> response) {
                        LogUtil.i(TAG, "wxAuthCodeLogin error_code=" + response.getError_code());
                        // Any error_code other than "0", null included, stops here with the
                        // server's message.
                        if (!"0".equals(response.getError_code())) {
                            mView.wxLoginFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                            return;
                        }
                        WxAuthCodeLoginResponse login = response.getBody();
                        // A null body is handled the same way as an empty token.
                        if (login == null || TextUtils.isEmpty(login.getUser_token())) {
                            mView.wxNoBindUser(authCode);
                            return;
                        }
                        // The account is saved before wxLoginSuccess, so it is stored by the time
                        // the view handles the sign-in.
                        AccountManager.saveAccountInfo(login.getUsername(), "", login.getUser_token(), login.getUser_id(),
                                true, login.getRegion(), login.getCode());
                        mView.wxLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxAuthCodeLogin onError " + e);
                        // Transport and parsing failures get their own callback, which carries no
                        // message.
                        mView.wxLoginRrror();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
