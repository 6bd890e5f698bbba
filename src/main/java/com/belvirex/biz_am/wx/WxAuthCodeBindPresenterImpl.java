/*
 * Sends the WeChat auth code and package name, under the getV3Header2 header, to the
 * wxAuthCodeBind endpoint on an IO thread. It tells the WxAuthCodeBindView on the main thread
 * whether the bind worked. There are no progress callbacks, and every outcome ends in bindSuccess
 * or bindFail.
 */
package com.belvirex.biz_am.wx;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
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

/**
 * Binds a WeChat auth code to the signed-in account.
 */
public class WxAuthCodeBindPresenterImpl implements WxAuthCodeBindPresenter {

    private static final String TAG = "WxAuthCodeBindPresenterImpl";

    /**
     * Set only by the constructor; the callbacks report to it.
     */
    private WxAuthCodeBindView mView;

    public WxAuthCodeBindPresenterImpl(WxAuthCodeBindView view) {
        this.mView = view;
    }

    @Override
    public void wxAuthCodeBind(String authCode, String pkgName) {
        Map<String, Object> body = new HashMap<>();
        // This call uses getV3Header2, whereas login and registration use getV3Header1.
        body.put("header", HeaderHelper.getV3Header2());
        body.put("auth_code", authCode);
        body.put("package_name", pkgName);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .wxAuthCodeBind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // The error code of every answer is logged before it is acted on.
                        LogUtil.i(TAG, "wxAuthCodeBind error_code=" + response.getError_code());
                        // Only the string "0" counts as bound; null or any other code goes to
                        // bindFail with the server's text.
                        if ("0".equals(response.getError_code())) {
                            mView.bindSuccess();
                        } else {
                            mView.bindFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxAuthCodeBind onError " + e);
                        // A transport or parsing failure reaches the view through the same
                        // bindFail as a refusal, carrying the generic try-again text.
                        mView.bindFail(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
