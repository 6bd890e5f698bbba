/*
 * Sends the phone's push token, push channel and app version as a JSON body to the server's push
 * mapping endpoint. The outcome goes to the caller's ReportCallback. The request runs on the io
 * scheduler and the answer is handled on the Android main thread, so both callback methods run
 * there.
 */
package com.belvirex.push;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.push.biz.PushModel;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV3;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Maps the push token of this phone to the signed-in user on the app server.
 */
public class PushModelImpl implements PushModel {

    private static final String TAG = "PushModelImpl";

    /**
     * Retrofit implements this interface at runtime. The leading slash resolves the path from the
     * host of the base URL.
     */
    interface PushApi {
        /** HttpURLConfig.USER_DEVICE_MAP_PUSH */
        @POST("/v1/app/push_mapping")
        Observable<BaseResponseV3<Object>> pushMapping(@Body RequestBody body);
    }

    @Override
    public void onReportToken(String pushToken, String appVersion, String pushChannel, ReportCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("push_token", pushToken);
        map.put("push_channel", pushChannel);
        map.put("app_version", appVersion);
        // A new PushApi proxy is made for each report. The subscription is never kept or disposed
        // here; it ends when the one response or error arrives.
        RetrofitWrapper.getV2Instance().create(PushApi.class)
                .pushMapping(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<Object> response) {
                        // Only the error code "0" counts as success. Any other code, null
                        // included, is passed to onReportFailed as the message.
                        if ("0".equals(response.getError_code())) {
                            callback.onReportSuccess();
                        } else {
                            callback.onReportFailed(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "onReportToken " + e);
                        // String.valueOf turns a null exception message into the text "null", so
                        // this path never hands the callback null.
                        callback.onReportFailed(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
