/*
 * Sends account and sharing requests to the IoT platform's API gateway. Each public method fills a
 * parameter map and hands it to send, which builds an HTTPS request with API version 1.0.0 and
 * iotAuth authentication, so the signed-in session signs it. The caller's callback receives the
 * answer.
 */
package com.belvirex.qiaoanzhilian.ali.original.api;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Account and sharing calls of the IoT platform.
 */
public class LinkVisualAPI {
    private static final LinkVisualAPI INSTANCE = new LinkVisualAPI();

    public static LinkVisualAPI getInstance() {
        return INSTANCE;
    }

    /** Deletes the platform account of the signed-in user. */
    public void logoutAccount(IoTCallback callback) {
        // No parameters: the account is taken from the session that signs the request.
        send("/account/unregister", new HashMap<>(), callback);
    }

    /** The users the device is shared with. */
    public void getDeviceShareList(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // Only the first page is fetched, at most 100 bindings, so any beyond 100 are not
        // returned.
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        send("/uc/listBindingByDev", params, callback);
    }

    private void send(String path, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // A new client is made from the factory on every call.
        new IoTAPIClientFactory().getClient().send(request, callback);
    }
}
