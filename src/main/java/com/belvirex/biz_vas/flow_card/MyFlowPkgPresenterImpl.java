/*
 * Fetches the user's flow packages and applies one of them to a phone number, through two JSON
 * POST calls to VASApiV3. Each method builds a map, serialises it with Gson into a JSON
 * RequestBody, and sends it through the shared Retrofit instance. The call runs on the IO
 * scheduler and the result comes back on the Android main thread. There it becomes exactly one
 * success or failure callback. A response counts as success only when its error_code is the string
 * "0". Every callback is null-checked, so callers may pass null and still fire the request.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFlowPkgPresenterImpl implements MyFlowPkgPresenter {
    public static String TAG = "MyFlowPkgPresenterImpl";

    /**
     * Receives the result of useFlowPkg on the main thread; useFlowPkgFail gets a server-derived
     * description for a non-zero code and an empty string otherwise.
     */
    public interface UseFlowPkgCallBack {

        void useFlowPkgSuccess();

        void useFlowPkgFail(String des);
    }

    /**
     * Receives the result of getFcFlowPkg on the main thread; the failure method carries no
     * reason, so every kind of failure looks the same to the caller.
     */
    public interface GetFlowPkgCallBack {

        void getFlowPkgSuccess(GetFcFlowPkgResponse getFcFlowPkgResponse);

        void getFlowPkgFail();
    }

    @Override
    public void getFcFlowPkg(GetFlowPkgCallBack getFlowPkgCallBack) {

        // The body holds only the common header, e.g. {"header":{...}}, with whatever
        // HeaderHelper.getV3Header2() returns serialised inside it.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        // subscribeOn keeps the network call off the main thread, and observeOn moves the
        // callbacks back onto it so they can touch views; onSubscribe only logs and does not store
        // the Disposable, so nothing in this class cancels the call.
        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .getFcFlowPkgs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetFcFlowPkgResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getFcFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(GetFcFlowPkgResponse getFcFlowPkgResponse) {
                        // Three outcomes: a null response or an empty error_code fails, "0"
                        // succeeds and hands over the whole response, and any other code such as
                        // "5" fails.
                        if (getFcFlowPkgResponse != null && !TextUtils.isEmpty(getFcFlowPkgResponse.getError_code())) {
                            LogUtil.i(TAG, "getFcFlowPkg onNext error_code=" + getFcFlowPkgResponse.getError_code());
                            if ("0".equals(getFcFlowPkgResponse.getError_code())) {
                                if (getFlowPkgCallBack != null){
                                    getFlowPkgCallBack.getFlowPkgSuccess(getFcFlowPkgResponse);
                                }
                            } else {
                                if (getFlowPkgCallBack != null){
                                    getFlowPkgCallBack.getFlowPkgFail();
                                }
                            }
                        }else {
                            if (getFlowPkgCallBack != null){
                                getFlowPkgCallBack.getFlowPkgFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getFcFlowPkg onError");
                        // A transport or parsing error is reported through the same getFlowPkgFail
                        // as a non-zero code.
                        if (getFlowPkgCallBack != null){
                            getFlowPkgCallBack.getFlowPkgFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getFcFlowPkg onComplete");
                    }
                });
    }

    @Override
    public void useFlowPkg(String phone, String packageId, UseFlowPkgCallBack useFlowPkgCallBack) {
        Map<String, Object> map = new HashMap<>();
        // Unlike getFcFlowPkg, the header is built from the phone number, and the package id
        // travels beside it, e.g. {"header":{...},"pkg_id":"p1"}.
        map.put("header", HeaderHelper.getV3Header3(phone));
        map.put("pkg_id", packageId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .useFlowPkg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "useFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        if (newBaseHeader != null && !TextUtils.isEmpty(newBaseHeader.getError_code())) {
                            LogUtil.i(TAG, "useFlowPkg onNext error_code=" + newBaseHeader.getError_code());
                            if ("0".equals(newBaseHeader.getError_code())) {
                                if (useFlowPkgCallBack != null){
                                    useFlowPkgCallBack.useFlowPkgSuccess();
                                }
                            } else {
                                if (useFlowPkgCallBack != null){
                                    // For a non-zero code, the description is whatever
                                    // HttpResultUtilV3.requestSuccessShow builds from the returned
                                    // header.
                                    useFlowPkgCallBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(newBaseHeader));
                                }
                            }
                        }else {
                            if (useFlowPkgCallBack != null){
                                // An empty description here and in onError means no server message
                                // was available.
                                useFlowPkgCallBack.useFlowPkgFail("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "useFlowPkg onError");
                        if (useFlowPkgCallBack != null){
                            useFlowPkgCallBack.useFlowPkgFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "queryFlowPkg onComplete");
                    }
                });
    }
}
