/*
 * Wraps two IoT API calls for one device: a query of its events between two times, and a lookup of
 * the clip tied to one event. Both calls build their request through send and report back on a
 * callback. A transport failure, a code other than 200 or a data payload that is not a JSON object
 * becomes the fail callback. The event list is passed on in the order the server gives it. The
 * clip's start time is turned from UTC seconds into a date string in the phone's zone.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The alarm messages (events) of a platform device and the cloud clip recorded with each, through
 * the IoT API.
 */
public class AliAlarmPushMessgePresenterImpl {
    private static final String TAG = "AliAlarmPushMessgePresenterImpl";

    public interface GetCloudVideoUrlCallBack {
        void getCloudVideoUrlSuccess(String url, String fileName, String startTime);

        void getCloudVideoUrlFail();
    }

    public interface GetAlarmMessageCallBack {
        /** Each event: eventId, eventTime (UTC seconds), eventType, eventPicUrl, hasVideo. */
        void getAlarmMessageSuccess(List<JSONObject> events);

        void getAlarmMessageFail();
    }

    /** The device's events between two UTC seconds. */
    public void getAlarmMessageList(String iotId, long beginTime, long endTime, GetAlarmMessageCallBack callBack) {
        // The keys are the names the event query expects; beginTime and endTime go as long UTC
        // seconds.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        send("/vision/customer/event/query", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e(TAG, "event query failed: " + e.getMessage());
                // Only this failure path logs. The caller gets no detail either way, so it cannot
                // tell a network error from a bad answer.
                callBack.getAlarmMessageFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Object data = response.getData();
                // A null data payload also fails the instanceof test, so a successful callback
                // never starts from missing data.
                if (response.getCode() != 200 || !(data instanceof JSONObject)) {
                    callBack.getAlarmMessageFail();
                    return;
                }
                // A missing eventList gives an empty list and still counts as success. The loop
                // guard checks array for null on each pass.
                JSONArray array = ((JSONObject) data).optJSONArray("eventList");
                List<JSONObject> events = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    // optJSONObject yields null for an entry that is not an object, and that null
                    // is added as it is.
                    events.add(array.optJSONObject(i));
                }
                callBack.getAlarmMessageSuccess(events);
            }
        });
    }

    /** The address of the clip recorded with an event; startTime is "yyyy-MM-dd HH:mm:ss" (phone time). */
    public void getCloudVideoUrlByEventId(String iotId, String eventId, GetCloudVideoUrlCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("eventId", eventId);
        send("/vision/customer/event/vod/get", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callBack.getCloudVideoUrlFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Object data = response.getData();
                if (response.getCode() != 200 || !(data instanceof JSONObject)) {
                    callBack.getCloudVideoUrlFail();
                    return;
                }
                JSONObject clip = (JSONObject) data;
                // beginTime is in seconds, so it is scaled to milliseconds for Date (1700000000
                // becomes 1700000000000). The formatter has no zone set, so the phone's default
                // zone applies. A missing beginTime reads as 0.
                String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(clip.optLong("beginTime") * 1000));
                // optString turns a missing vodUrl or fileName into an empty string rather than
                // null.
                callBack.getCloudVideoUrlSuccess(clip.optString("vodUrl"), clip.optString("fileName"), startTime);
            }
        });
    }

    /**
     * Used by both queries. It fixes HTTPS, the iotAuth scheme and the API version, so the only
     * per-call parts are the path and the params.
     */
    private void send(String path, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // A new factory is created for each request, and the client sends asynchronously; the
        // result arrives later on the given callback.
        new IoTAPIClientFactory().getClient().send(request, callback);
    }
}
