/*
 * Deletes the signed-in account by posting the verification code with the common v3 header to
 * logoff. The result reaches LogoutAccountView on the main thread. Error code "0" means success.
 * Any other code goes to logOutFail with the raw code and a message, while network or parse errors
 * go to logOutError.
 */
package com.belvirex.biz_am.logout;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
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

public class LogoffAccountPresenterImpl implements LogOutAccountPresenter {

    private static final String TAG = "LogoffAccountPresenterImpl";

    private LogoutAccountView mView;

    public LogoffAccountPresenterImpl(LogoutAccountView view) {
        this.mView = view;
    }

    @Override
    public void logoffAccount(String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        // The code is sent as given, with no local check, so an empty code is left for the server
        // to reject.
        body.put("verify_code", code);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .logoff(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(TAG, "logoff error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            mView.logOutSuccess();
                        } else {
                            // Passes the raw error code so the view can tell server refusals
                            // apart. The message defaults to the verification-code error text when
                            // the response gives none.
                            mView.logOutFail(response.getError_code(), HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.verificationCodeError()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "logoff onError " + e);
                        // Separate from logOutFail because no server reply was read at all.
                        mView.logOutError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
