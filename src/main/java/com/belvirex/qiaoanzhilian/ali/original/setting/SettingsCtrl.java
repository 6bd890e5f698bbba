/*
 * Sends property writes and reads for one platform device to the IoT API gateway. A write only
 * logs the HTTP result; the device's new values come back later as a "/thing/properties" push that
 * ChannelManager hands to its listeners. A read wraps the returned properties in the same iotId
 * and items shape and dispatches it under that topic. Listeners can therefore treat read results
 * and pushed changes with one handler.
 */
package com.belvirex.qiaoanzhilian.ali.original.setting;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets and reads a platform device's thing properties. The device's answer to a set comes back as
 * a "/thing/properties" push through ChannelManager; getProperties hands the read properties to the
 * same listeners as one such message.
 */
public class SettingsCtrl {
    private static final String TAG = "SettingsCtrl";
    private static volatile SettingsCtrl instance;

    public static SettingsCtrl getInstance() {
        if (instance == null) {
            synchronized (SettingsCtrl.class) {
                if (instance == null) {
                    instance = new SettingsCtrl();
                }
            }
        }
        return instance;
    }

    public void updateSettings(String iotId, Map<String, Object> items) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // items is sent as a JSON string, not a nested object: {"MotionDetectSwitch":1} goes as
        // "{\"MotionDetectSwitch\":1}".
        params.put("items", JSON.toJSONString(items));
        // Only logs; success here means the platform took the request, and the device's values
        // come back as a push.
        send("/thing/properties/set", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e(TAG, "updateSettings failed: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d(TAG, "updateSettings code=" + response.getCode());
            }
        });
    }

    public void getProperties(String iotId) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        send("/thing/properties/get", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e(TAG, "getProperties failed: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // Anything other than code 200 with data is dropped without a log, so listeners
                // receive nothing.
                if (response.getCode() == 200 && response.getData() != null) {
                    // iotId goes through toJSONString to be quoted and escaped, while data is
                    // inserted as its string form. For iotId "abc" and data {"X":1} this gives
                    // {"iotId":"abc","items":{"X":1}}.
                    String msg = "{\"iotId\":" + JSON.toJSONString(iotId) + ",\"items\":" + response.getData() + "}";
                    // Runs on the API callback's thread, and every registered listener receives
                    // it, not just the screen that asked.
                    ChannelManager.getInstance().dispatch("/thing/properties", msg);
                }
            }
        });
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
