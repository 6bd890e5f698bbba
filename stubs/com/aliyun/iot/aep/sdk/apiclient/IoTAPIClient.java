/*
 * Stand-in for the Aliyun IoT API client (not served): sends a request to the in-memory IoT platform
 * (IoTPlatform) and answers on the main thread, as the real client's callers expect.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public class IoTAPIClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void send(IoTRequest request, IoTCallback callback) {
        handler.post(() -> {
            IoTResponse response;
            try {
                response = IoTPlatform.get().handle(request.getPath(), request.getParams());
            } catch (Exception e) {
                callback.onFailure(request, e);
                return;
            }
            callback.onResponse(request, response);
        });
    }
}
