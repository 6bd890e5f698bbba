/*
 * Sends a single device's iotId and the target account to the IoT platform's /uc/device/transfer
 * API over HTTPS with iotAuth, then maps the result onto the caller's callback. Code 200 calls
 * transferDeviceSuccess, 401 calls transferDeviceTokenError, and every other code calls
 * transferDeviceFail with the platform's message. A request that fails before a response calls
 * transferDeviceFail with the exception's message. The presenter keeps no state; the callback is
 * passed with each request.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a platform device over to another account (IoT platform); 401 means the platform session
 * has expired.
 */
public class TransferDevicePresenterImpl implements TransferDevicePresenter {

    /**
     * Supplied per request; the presenter stores no callback, so separate transfers never share
     * one.
     */
    public interface TransferDeviceCallback {
        void transferDeviceSuccess();

        void transferDeviceFail(String msg);

        void transferDeviceTokenError();
    }

    @Override
    public void transferDevice(String account, String iotId, TransferDeviceCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The API takes a list of ids; a one-element list transfers only this device, and
        // targetIdentity names the receiving account.
        params.put("iotIdList", Collections.singletonList(iotId));
        params.put("targetIdentity", account);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/uc/device/transfer")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // Exception.getMessage() may be null, so transferDeviceFail must accept a null
                // message.
                callback.transferDeviceFail(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() == 200) {
                    callback.transferDeviceSuccess();
                } else if (response.getCode() == 401) {
                    callback.transferDeviceTokenError();
                } else {
                    // Covers any code other than 200 and 401, e.g. 500, and forwards the
                    // platform's own message text.
                    callback.transferDeviceFail(response.getMessage());
                }
            }
        });
    }
}
