/*
 * Sends verification-code requests to the account API and reports each result to a view. Each
 * method builds a JSON body from the shared V3 header, the target (phone number or email) and the
 * region. It posts the body through the same getVerifyCode endpoint on an I/O thread and handles
 * the reply on the Android main thread. An error_code of "0" is reported as success, and any other
 * non-empty code as a failure with the server's text. A null reply, an empty code or a transport
 * error gets a generic network-retry message.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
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

public class GetVerificationCodePresenterImpl implements GetVerificationCodePresenter {

    private static final String TAG = "GetVerificationCodePresenterImpl";


    /**
     * Receives every outcome on the main thread because of observeOn, and is held for the
     * presenter's whole lifetime.
     */
    private GetVerificationCodeView getVerificationCodeView;

    public GetVerificationCodePresenterImpl(GetVerificationCodeView getVerificationCodeView) {
       this.getVerificationCodeView = getVerificationCodeView;
    }



    @Override
    public void getVerificationCodeByPhone(String phoneNo, String region) {
        // Gson turns this map into the body, e.g.
        // {"header":{...},"phone_no":"...","region":"..."}, with the header serialized as a nested
        // object; key order follows HashMap, not insertion.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        params.put("phone_no", phoneNo);
        params.put("region", region);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        // getV2Instance supplies the Retrofit client; subscribeOn(io) runs the call off the UI
        // thread and observeOn(mainThread) delivers every callback where the view can be touched.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A reply without an error_code is handled like a transport failure rather
                        // than a server rejection, so the user sees the generic retry text.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }

                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());

                        // Only the exact string "0" counts as sent: "0" goes to
                        // getGetVerificationCodeSuccess, while any other non-empty code passes
                        // requestSuccessShow(response, "") to getGetVerificationCodeFail.
                        if ("0".equals(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeSuccess();
                        } else {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    // A network or parsing error ends the stream here, so onNext and onComplete do
                    // not run; the view gets the generic retry message before the stack trace is
                    // printed.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }

    /**
     * Same flow as getVerificationCodeByPhone, except the target goes under the "email" key
     * instead of "phone_no"; both call the same getVerifyCode endpoint.
     */
    @Override
    public void getVerificationCodeByEmail(String email, String region) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        params.put("email", email);
        params.put("region", region);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }

                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());

                        if ("0".equals(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeSuccess();
                        } else {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }
}
