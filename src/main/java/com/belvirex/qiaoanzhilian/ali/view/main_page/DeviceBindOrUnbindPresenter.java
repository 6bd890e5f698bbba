/*
 * Sends bind and unbind requests for one device at a time and reports each outcome through the
 * small callback interface the caller passes in. The three public bind variants differ only in
 * which of device_sk or bind_cert they fill and in the bind_type code. All three build their
 * request in bind and post it through bindUnbind. Own-platform unbinding uses the same endpoint
 * with operation "1", ali_unbindDevice goes through the IoT API client instead, and
 * addManualUnbindDevice posts to a separate endpoint. The presenter keeps no state between calls
 * beyond its constants, so calls may overlap and come in any order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binds devices of the own platform to the account (/v3/am/device_bind_unbind, operation "0"; by
 * bind_type: "0" after the camera got the Wi-Fi (hotspot, Bluetooth), "1" with the certificate of
 * its scanned QR code, "2" after it scanned the phone's QR code) and unbinds devices (operation "1",
 * IoT-platform devices over the IoT API). Answers arrive on the main thread.
 */
public class DeviceBindOrUnbindPresenter {
    private static final String TAG = "DeviceBindOrUnbindPresenter";
    static final String BIND_TYPE_AP = "0";
    static final String BIND_TYPE_POSITIVE_SCAN = "1";
    static final String BIND_TYPE_REVERSE_SCAN = "2";

    /**
     * Each bind request ends in exactly one of these methods. Sucess is called for error_code "0".
     * Error receives the full response for any other code. Fail covers a null response, a missing
     * error_code and a failed request.
     */
    public interface belvirexBindCallBack {
        void belvirexBindDeviceSucess(String deviceId);

        void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId);

        void belvirexBindDeviceFail();
    }

    /**
     * Each unbind request ends in one of the two methods. Any answer other than error_code "0"
     * counts as failure, including a null response.
     */
    public interface belvirexUnbindCallBack {
        void belvirexUnbindDeviceSuccess(String deviceId);

        void belvirexUnbindDeviceFail();
    }

    /**
     * Fed by ali_unbindDevice: success needs a response code of 200, and any other code or a
     * transport exception is failure.
     */
    public interface aliUnbindCallBack {
        void aliUnbindDeviceSuccess(String deviceId);

        void aliUnbindDeviceFail();
    }

    /**
     * Error receives either the server's error_msg or an exception message, so its text may be
     * null.
     */
    public interface aliAddManualUnbindDeviceCallBack {
        void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader header);

        void addManualUnbindDeviceError(String errorMsg);
    }

    /** After the camera joined the Wi-Fi it got from the phone (hotspot or Bluetooth). */
    public void belvirexApBindDevice(String uid, String id2, String deviceName, belvirexBindCallBack callBack) {
        // Sends id2 as device_sk with an empty bind_cert. The reverse-scan variant sends the same
        // fields and differs only in bind_type.
        bind(uid, id2, "", BIND_TYPE_AP, deviceName, callBack);
    }

    /** After the phone scanned the camera's code; bindCert is "uid&id2" from it. */
    public void belvirexPositiveScanCodeBindDevice(String bindCert, String deviceName, belvirexBindCallBack callBack, String uid) {
        // device_sk is sent empty here and the certificate carries the device credentials instead.
        // uid still goes out as device_id and is what the callback receives on success.
        bind(uid, "", bindCert, BIND_TYPE_POSITIVE_SCAN, deviceName, callBack);
    }

    /** After the camera scanned the phone's code and reported itself with the bind token. */
    public void belvirexReverseScanCodeBindDevice(String uid, String id2, String deviceName, belvirexBindCallBack callBack) {
        bind(uid, id2, "", BIND_TYPE_REVERSE_SCAN, deviceName, callBack);
    }

    /**
     * uid is final because the observer hands it back to the callback once the answer arrives.
     */
    private void bind(final String uid, String id2, String bindCert, String bindType, String deviceName, final belvirexBindCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "0");
        params.put("device_id", uid);
        params.put("device_sk", id2);
        params.put("bind_cert", bindCert);
        params.put("bind_type", bindType);
        params.put("device_name", deviceName);
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());
        bindUnbind(params, new Observer<DeviceBindUnbindResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DeviceBindUnbindResponse response) {
                // A null response or a missing error_code is treated as a failed request rather
                // than a server refusal. A non-"0" code goes to Error together with the response,
                // which carries the server's message.
                if (response == null || response.getError_code() == null) {
                    callBack.belvirexBindDeviceFail();
                } else if ("0".equals(response.getError_code())) {
                    callBack.belvirexBindDeviceSucess(uid);
                } else {
                    callBack.belvirexBindDeviceError(response, uid);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors are logged and then reported the same way as an empty
                // response.
                LogUtil.e(TAG, "bind " + e.getMessage());
                callBack.belvirexBindDeviceFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only header, operation and device_id are sent; none of the bind fields go with an unbind.
     */
    public void belvirexUnBindDevice(final String uid, final belvirexUnbindCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "1");
        params.put("device_id", uid);
        bindUnbind(params, new Observer<DeviceBindUnbindResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DeviceBindUnbindResponse response) {
                // Unlike bind, a missing error_code gets no separate branch here: anything but "0"
                // is failure.
                if (response != null && "0".equals(response.getError_code())) {
                    callBack.belvirexUnbindDeviceSuccess(uid);
                } else {
                    callBack.belvirexUnbindDeviceFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.belvirexUnbindDeviceFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shared transport for both operations. The map is serialized by Gson into an application/json
     * body, and the request runs on the io scheduler. The observer is called on the Android main
     * thread, so the callbacks can touch views directly.
     */
    private void bindUnbind(Map<String, Object> params, Observer<DeviceBindUnbindResponse> observer) {
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deviceBindUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Unbinds an IoT-platform device from the account. */
    public void ali_unbindDevice(final String iotId, final aliUnbindCallBack callBack) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/uc/unbindAccountAndDev")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .addParam("iotId", iotId)
                .build();
        // This call does not go through Retrofit or RxJava, so nothing here moves the callback
        // onto the main thread.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                callBack.aliUnbindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // Only the response code is checked; the response body is not read.
                if (response.getCode() == 200) {
                    callBack.aliUnbindDeviceSuccess(iotId);
                } else {
                    callBack.aliUnbindDeviceFail();
                }
            }
        });
    }

    /** Tells the server the owner unbinds this (4G) device by hand, before it is unbound on the IoT platform. */
    public void addManualUnbindDevice(final String iotId, final aliAddManualUnbindDeviceCallBack callBack) {
        // The IoT id is sent in the device_id field, next to the V3 header and nothing else.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", iotId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .addManualUnbindDevice(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        // Code "0" passes the whole header on. Any other code hands over only its
                        // error_msg, and a request error hands over its exception message, both
                        // through the same Error method.
                        if ("0".equals(header.getError_code())) {
                            callBack.addManualUnbindDeviceSuccess(iotId, header);
                        } else {
                            callBack.addManualUnbindDeviceError(header.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.addManualUnbindDeviceError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
