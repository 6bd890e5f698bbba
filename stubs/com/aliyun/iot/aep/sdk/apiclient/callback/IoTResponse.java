/* Stand-in for the Aliyun IoT API client (not served): the platform's answer (code 200 = success). */
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final int code;
    private final Object data;
    private final String message;

    public IoTResponse(int code, Object data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /** An org.json.JSONObject or JSONArray, or null. */
    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
