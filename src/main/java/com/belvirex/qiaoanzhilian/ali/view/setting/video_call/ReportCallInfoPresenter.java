/*
 * Reports a call event for a device to the cloud API as a JSON body and only logs the outcome. The
 * request runs on the RxJava io scheduler, and its callbacks run on the Android main thread. No
 * caller is told whether the report succeeded. The class holds no state, so one instance can send
 * any number of reports.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportCallInfoPresenter {

    private static final String TAG = "ReportCallInfoPresenter";

    /**
     * 上报呼叫信息
     *
     * @param device_id  设备ID
     * @param status     状态
     * @param key_no     按键key的编号
     * @param message_id 消息ID
     */
    public void reportCallInfo(String device_id, int status, int key_no, String message_id) {
        // The body holds the device header built from device_id plus the four arguments as
        // top-level keys, serialized by Gson into one JSON object.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));
        params.put("device_id", device_id);
        params.put("status", status);
        params.put("key_no", key_no);
        params.put("message_id", message_id);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).reportCallInfo(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "reportCallInfo onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // A null response or one with an empty error_code is ignored. Otherwise
                        // the code is logged, and "0" counts as success.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            Log.e(TAG, "reportCallInfo onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                //上报成功
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures end here. They are logged and printed, and
                        // the report is not retried.
                        Log.e(TAG, "reportCallInfo onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "reportCallInfo onComplete");
                    }
                });
    }
}
