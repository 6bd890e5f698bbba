/*
 * Both getFirmwareData variants send the same device-upgrade query to
 * CloudApiV2.checkDeviceUpdate, built by request from a map holding a V2 header for the given
 * device ids. The call runs on an IO thread and results arrive on the Android main thread, so
 * callbacks may update views. The first variant also sends a language and sorts the answer into
 * failure, no tasks, one task or several tasks. The second passes any successful body through
 * unchanged. In both variants, network and parsing errors end in the same failure callback as a
 * non-zero error code.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for the upgrade tasks of devices.
 */
public class FirmwareModelImpl implements FirmwareUpdateModel {

    private static final String TAG = "FirmwareModelImpl";

    @Override
    public void getFirmwareData(List<String> deviceIds, String language, OnFirmwareCallback callback) {
        // Gson serialises this as {"header": ..., "language": ...}; the header's contents come
        // from HeaderHelper.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        map.put("language", language);
        request(map).subscribe(new Observer<BaseResponseV2<FirmwareUpdateResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponseV2<FirmwareUpdateResponse> response) {
                // Only the code "0" counts as success. Any other value, including a null code,
                // reports failure without looking at the body.
                if (!"0".equals(response.getErrorCode())) {
                    callback.onFirmFailed();
                    return;
                }
                FirmwareUpdateResponse body = response.getBody_info();
                // A missing body or a null or empty task list means no update, not failure. For
                // example, 1 task leads to onFirmSuccess and 3 tasks lead to onFirmSuccessMore.
                if (body == null || body.getUpgrade_task() == null || body.getUpgrade_task().isEmpty()) {
                    callback.onNoFirmware();
                } else if (body.getUpgrade_task().size() == 1) {
                    callback.onFirmSuccess(body);
                } else {
                    callback.onFirmSuccessMore(body);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised while sending the request or parsing the answer arrive here. The
                // callback only learns of the failure, and the cause goes to the log.
                LogUtil.e(TAG, "getFirmwareData: " + e);
                callback.onFirmFailed();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getFirmwareData(List<String> deviceIds, FirmwareDataCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        request(map).subscribe(new Observer<BaseResponseV2<FirmwareUpdateResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponseV2<FirmwareUpdateResponse> response) {
                // Unlike the first variant, an empty task list still counts as success, and the
                // caller inspects the body itself.
                if ("0".equals(response.getErrorCode()) && response.getBody_info() != null) {
                    callback.onGetFirmwareSuccess(response.getBody_info());
                } else {
                    callback.onGetFirmwareFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "getFirmwareData: " + e);
                callback.onGetFirmwareFailed();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Retrofit's Observable is cold, so nothing is sent until a getFirmwareData method subscribes.
     * The request body is the map serialised by Gson with media type application/json.
     */
    private Observable<BaseResponseV2<FirmwareUpdateResponse>> request(Map<String, Object> map) {
        return RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .checkDeviceUpdate(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
