/*
 * Three requests share one shape. body() wraps the device's V3 header as JSON, api() creates a
 * CloudApiV3 proxy, and subscribe() runs the call on an IO thread and delivers it on the main
 * thread. Each observer treats error_code "0" as success and calls the matching WxPubBindPushView
 * success method; other codes and transport errors call the fail method. Only the bind-info query
 * passes its error code on, with an empty string after a transport error; the auth and unbind
 * failures carry no detail.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Alarm pushes of a device through the WeChat official account: whether the device is bound
 * (/v3/am/query_wxpub_bindinfo), the authorisation page to bind it (/v3/am/apply_wxpub_auth) and
 * the unbinding (/v3/am/wx_device_unbind).
 */
public class WxBindPushPresenterImpl implements WxBindPushPresenter {
    private static final String TAG = "WxBindPushPresenterImpl";
    /**
     * Gets every result of the three requests, on the main thread.
     */
    private final WxPubBindPushView mView;

    public WxBindPushPresenterImpl(WxPubBindPushView view) {
        this.mView = view;
    }

    /**
     * The JSON holds only the "header" object from HeaderHelper.getV3Header3; all three endpoints
     * identify the device this way and take no other field.
     */
    private static RequestBody body(String deviceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
    }

    /**
     * A fresh proxy on each request; the presenter caches nothing between calls.
     */
    private static CloudApiV3 api() {
        return RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
    }

    /**
     * Generic so each endpoint keeps its own response type; both scheduler hops are applied before
     * subscribing, so every observer callback runs on the main thread.
     */
    private static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void queryWxPubBindInfo(String deviceId) {
        subscribe(api().queryWxPubBindInfo(body(deviceId)), new Observer<QueryWxPublicBindInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueryWxPublicBindInfoResponse response) {
                if ("0".equals(response.getError_code())) {
                    mView.queryWxBindInfoSuccess(response);
                } else {
                    // The server's code is forwarded so the view can tell failure kinds apart,
                    // while the empty string in onError marks a failure with no server code.
                    mView.queryWxBindInfoFail(response.getError_code());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "queryWxPubBindInfo onError " + e);
                mView.queryWxBindInfoFail("");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void applyWxPubAuth(String deviceId) {
        subscribe(api().applyWxPubAuth(body(deviceId)), new Observer<ApplyWxPubAuthResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ApplyWxPubAuthResponse response) {
                if ("0".equals(response.getError_code())) {
                    // On success the server's error_msg is handed over together with auth_url, the
                    // address the view opens to authorise pushes.
                    mView.applyWxPubBindAuthSuccess(response.getError_msg(), response.getAuth_url());
                } else {
                    // No code is forwarded, so to the view a refused request looks the same as the
                    // network error in onError.
                    mView.applyWxPubBindAuthFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "applyWxPubAuth onError " + e);
                mView.applyWxPubBindAuthFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void wxDeviceUnbind(String deviceId) {
        // The reply wraps a BaseResponese body, but only its error_code is read.
        subscribe(api().wxDeviceUnBind(body(deviceId)), new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> response) {
                if ("0".equals(response.getError_code())) {
                    mView.wxDeviceUnbindSuccess();
                } else {
                    // A non-"0" code and a transport error both end here without any detail.
                    mView.wxDeviceUnbindFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "wxDeviceUnbind onError " + e);
                mView.wxDeviceUnbindFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
