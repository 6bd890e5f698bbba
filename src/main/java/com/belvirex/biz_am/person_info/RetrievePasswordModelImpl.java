/*
 * Password-recovery model that requests a verification code, checks locally that an entered code
 * has six characters, and verifies the code with the server. The request methods pick between
 * phone and email by passing the account through ZhengZeUtil.isMobile. They then post a JSON body
 * carrying the shared V3 header through the Retrofit client on an I/O thread and get results on
 * the main thread. Each method reports only through the listener passed in, and the class holds no
 * state beyond its log tag.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.ZhengZeUtil;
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

public class RetrievePasswordModelImpl implements RetrievePasswordModel {

    private static final String TAG = "RetrievePasswordModelImpl";

    @Override
    public void onGetIdentifyingCode(String account, String region, OnIdentifyListener identifyListener) {
        // A null or empty account stops here with onPhoneIsEmpty, and no request is sent.
        if (TextUtils.isEmpty(account)) {
            identifyListener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());

        // Any account that isMobile rejects is sent as an email without further checks, so an
        // unrecognised string still ends up under "email".
        if (ZhengZeUtil.isMobile(account)) {
            //手机号
            params.put("phone_no", account);
        } else {
            //邮箱
            params.put("email", account);
        }
        params.put("region", region);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A null reply or an empty error_code is reported as onFailed, which
                        // carries no message.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            identifyListener.onFailed();
                            return;
                        }

                        LogUtil.d(TAG, "onNext, error_code: " + response.getError_code());
                        // Every non-empty error_code reaches onSuccess, whether it is "0" or not.
                        // The message comes from requestSuccessShow, with the generic success text
                        // as its fallback argument.
                        identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.toastSuccess()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError");
                        identifyListener.onFailed();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    @Override
    public void onNextStep(String phone, String code, OnNextStepListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneIsEmpty();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Code length picks the branch: empty or fewer than 6 gives onLessThanIDCode, exactly 6
        // gives onSuccess, and more than 6 gives onMoreThanIDCode. For example "12345" is too
        // short and "1234567" too long; characters are not checked for being digits.
        if (TextUtils.isEmpty(code)) {
            listener.onLessThanIDCode();
            return;
        } else if (code.length() == 6) {
            params.put("auth_code", code);
            listener.onSuccess();
            return;
        } else if (code.length() > 6) {
            listener.onMoreThanIDCode();
            return;
        } else {
            listener.onLessThanIDCode();
            return;
        }

    }

    @Override
    public void onCheckIdentify(String account, String code, OnCheckIdentifyListener onCheckIdentifyListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            //手机号
            params.put("phone_no", account);
        } else {
            //邮箱
            params.put("email", account);
        }

        params.put("verify_code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .checkVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<CheckVerifyCodeResponse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onCheckIdentify onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<CheckVerifyCodeResponse> response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            onCheckIdentifyListener.onFailed();
                            return;
                        }

                        LogUtil.i(TAG, "onCheckIdentify onNext error_code=" + response.getError_code());
                        // Only "0" passes. Any other code goes to onFailedResult with
                        // requestSuccessShow's text, using the verification-code-error text as its
                        // fallback argument.
                        if ("0".equals(response.getError_code())) {
                            onCheckIdentifyListener.onCheckSuccess();
                        } else {
                            onCheckIdentifyListener.onFailedResult(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.verificationCodeError()));
                        }
                    }

                    // The stack trace is printed before the listener is told, and onFailed carries
                    // no message, as with a null reply.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onCheckIdentify onError");
                        e.printStackTrace();
                        onCheckIdentifyListener.onFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onCheckIdentify onComplete");
                    }
                });
    }
}
