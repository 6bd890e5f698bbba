/*
 * Validates the account and the passwords, then posts modify_password and maps the reply onto
 * ChangePasswordView. The checks run in this order: account, then both passwords, then the new
 * password's length. The first failing check calls its own view method and stops the request. The
 * call runs on the IO scheduler, and every result reaches the view on the main thread.
 */
package com.belvirex.biz_am.change_pwd;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Changes the signed-in account's password. Old and new password go out AES-encrypted with the
 * same key LoginModelImpl uses (package name + account).
 */
public class ChangePasswordPresenterImpl {

    private static final String TAG = "ChangePasswordPresenterImpl";

    private ChangePasswordView mView;

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        this.mView = view;
    }

    public void onChangePassword(String account, String oldPassword, String newPassword, Context context) {
        if (TextUtils.isEmpty(account)) {
            mView.onShowPhoneIsEmpty();
            return;
        }
        // Both passwords must be non-empty; null counts as empty for TextUtils.isEmpty.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            mView.onShowPasswordIsEmpty();
            return;
        }
        // Lengths from 6 to 20 inclusive pass. For example, 5 characters fails and 20 passes. Only
        // the new password is length-checked.
        if (newPassword.length() < 6 || newPassword.length() > 20) {
            mView.onPasswordLengthError();
            return;
        }
        String pkgName = context.getPackageName();
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("old_password", AESUtil.aesEncrypt(oldPassword, AESUtil.getKey(pkgName, account)));
        body.put("new_password", AESUtil.aesEncrypt(newPassword, AESUtil.getKey(pkgName, account)));
        // The AMApiV3 service is created from the instance returned by getV2Instance. The body is
        // the map serialized to JSON by Gson.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .modifyPassword(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(TAG, "modifyPassword error_code=" + response.getError_code());
                        // Error code "0" means success. The shown text is taken from the response,
                        // with the default success text passed as the fallback.
                        if ("0".equals(response.getError_code())) {
                            mView.onChangeSuccess(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.toastSuccess()));
                        } else if ("E_000_003".equals(response.getError_code())) {
                            mView.onTokenError();
                        } else {
                            // Any other code reports failure with the response's text and an empty
                            // default.
                            mView.onChangeFailed(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures land here and show a retry text instead of a
                        // server message.
                        LogUtil.e(TAG, "modifyPassword onError " + e);
                        mView.onChangeFailed(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
