/*
 * Stand-in for the Aliyun alink thing-model SDK (not served): the panel of one device, whose services
 * are run by the in-memory IoT platform. Answers come on the main thread.
 */
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTPlatform;

import org.json.JSONObject;

public class PanelDevice {
    private final String iotId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    /** params: {"iotId":..., "identifier":..., "args":{...}} */
    public void invokeService(String params, IPanelCallback callback) {
        handler.post(() -> {
            try {
                JSONObject request = new JSONObject(params);
                JSONObject args = request.optJSONObject("args");
                String answer = IoTPlatform.get().invokeService(iotId, request.getString("identifier"), args == null ? new JSONObject() : args);
                if (callback != null) {
                    callback.onComplete(true, answer);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getMessage());
                }
            }
        });
    }
}
