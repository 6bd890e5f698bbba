/* Stand-in for the LinkVisual media SDK (not served): an error of the talk channel. */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public class LVLiveIntercomError {
    private final int code;
    private final String message;

    public LVLiveIntercomError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
