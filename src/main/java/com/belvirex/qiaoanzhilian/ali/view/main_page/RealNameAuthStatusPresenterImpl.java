/*
 * Asks the cloud API for the real-name authentication status of a card identified by its ICCID,
 * and reports the outcome to a RealNameAuthStatusPresenter. The request runs on the RxJava io
 * scheduler and its results are observed on the Android main thread, so presenter callbacks run on
 * the UI thread. A response with error code "0" leads to success, and any other non-empty code
 * leads to error. A missing code leads to no callback, and a request failure leads to failed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealNameAuthStatusPresenterImpl {
    private static final String TAG = "RealNameAuthStatusPresenterImpl";
    RealNameAuthStatusPresenter realNameAuthStatusPresenter;

    public RealNameAuthStatusPresenterImpl(RealNameAuthStatusPresenter realNameAuthStatusPresenter) {
        this.realNameAuthStatusPresenter = realNameAuthStatusPresenter;
    }

    /**
     * Builds a JSON body with two keys: "header", converted by HeaderHelper.getV2Header, and
     * "iccid". It then posts the body through the V2 Retrofit instance.
     */
    public void realNameAuthStatus(List<String> header, String iccid) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(header));
        map.put("iccid", iccid);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .realNameAuthStatus(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CardInfoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "realNameAuthStatus onSubscribe");
                    }

                    @Override
                    public void onNext(CardInfoListResponse cardInfoResponse) {
                        // A null response or an empty error code is ignored, so the presenter gets
                        // no callback at all in that case.
                        if (cardInfoResponse == null || TextUtils.isEmpty(cardInfoResponse.getError_code())) {
                            return;
                        }
                        Log.e(TAG, "realNameAuthStatus onNext error_code=" + cardInfoResponse.getError_code());
                        // "0" hands over the whole response; any other code is passed on as a
                        // string without the response.
                        if ("0".equals(cardInfoResponse.getError_code())) {
                            realNameAuthStatusPresenter.realNameAuthStatusSuccess(cardInfoResponse);
                        } else {
                            realNameAuthStatusPresenter.realNameAuthStatusError(cardInfoResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "realNameAuthStatus onError");
                        e.printStackTrace();
                        // Request failures end here and call realNameAuthStatusFailed, which
                        // receives no details of the error.
                        realNameAuthStatusPresenter.realNameAuthStatusFailed();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "realNameAuthStatus onComplete");
                    }
                });
    }
}
