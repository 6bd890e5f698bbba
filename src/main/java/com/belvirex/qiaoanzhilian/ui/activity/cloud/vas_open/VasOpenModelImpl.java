/*
 * Opens a value-added cloud service for a device and subscription through the cloud v2 API, and
 * reports the result to a callback supplied by the caller. One lazily created instance serves both
 * request methods. Each method builds a JSON body from a token-mode v2 header and the subscription
 * id, sends it on an IO thread, and handles the response on the Android main thread. The first
 * method reports through OnVasOpenListener. The second also sends an is_lvcs_move flag and reports
 * through ProbationModel's bind callback, where a token error gets its own callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VasOpenModelImpl implements IVasOpenModel {
    private static final String TAG = "aaa";

    /**
     * The private constructor means callers can only reach the shared instance through
     * getInstance.
     */
    private VasOpenModelImpl() {
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the instance is
     * created once, lazily, without explicit locking.
     */
    private static class InnerModel {
        public static VasOpenModelImpl sInstance = new VasOpenModelImpl();
    }

    public static VasOpenModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    @Override
    public void vasOpen(String deviceId, String subscribeId, OnVasOpenListener listener) {
        LogUtil.d(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + deviceId);
        // TextUtils.isEmpty is true for both null and "", so either value gets onSubscribeIdError
        // and no request is sent.
        if (TextUtils.isEmpty(subscribeId)) {
            listener.onSubscribeIdError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The map serialises to a body shaped as {"header": {...}, "subscribe_id": ...}, and the
        // header is built for this device in token auth mode.
        map.put("header", HeaderHelper.getV2Header(deviceId, AuthMode.TOKEN.getValue()));
        map.put("subscribe_id", subscribeId);
        LogUtil.i(new Gson().toJson(map));
        // The call runs on the IO scheduler and its callbacks run on the main thread, so every
        // listener method here may touch views.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .vasOpen(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> baseResponse) {
                        // The comparison is case-insensitive against "0". Any other code is turned
                        // into a display message by HttpResultUtil.requestSuccessShow, with "" as
                        // its second argument, and passed to onOpenFailureResult.
                        if ("0".equalsIgnoreCase(baseResponse.getErrorCode())) {
                            listener.onSuccess();
                        } else {
                            listener.onOpenFailureResult(HttpResultUtil.requestSuccessShow(baseResponse, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors all end in onOpenFailure, which is called
                        // without arguments, so the listener gets no error detail.
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        listener.onOpenFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Differs from vasOpen in three ways: an empty subscribeId returns without any callback, the
     * body carries is_lvcs_move, and responses split three ways instead of two.
     */
    public void vasOpenV2(String deviceId, String subscribeId, boolean
            isLvcsMove, ProbationModel.OnBindResultCallback listener) {
        LogUtil.i(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + deviceId);
        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId, AuthMode.TOKEN.getValue()));
        map.put("subscribe_id", subscribeId);
        // The flag is sent as the string "Y" or "N", not as a JSON boolean.
        if(isLvcsMove){
            map.put("is_lvcs_move","Y");
        }else {
            map.put("is_lvcs_move","N");
        }
        LogUtil.i(TAG, new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .vasOpen(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> baseResponse) {
                        LogUtil.i(TAG, "vas_open返回的json:"+new Gson().toJson(baseResponse));
                        // Code "0" succeeds with a localized message. Exactly "E_000_003"
                        // (case-sensitive) goes to onTokenError. Every other code is formatted by
                        // HttpResultUtilV2 and goes to onBindResultOther.
                        if ("0".equalsIgnoreCase(baseResponse.getErrorCode())) {
                            listener.onBindSuccess(BelvirexApplication.getAppContext().getString(R.string.language_code_1696));
                        } else if ("E_000_003".equals(baseResponse.getErrorCode())) {
                            listener.onTokenError();
                        } else {
                            listener.onBindResultOther(HttpResultUtilV2.requestSuccessShow(baseResponse, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener is told about the failure before the error text is logged,
                        // and onBindFailed carries no detail about it.
                        listener.onBindFailed();
                        LogUtil.i(TAG, "onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }
}
