package com.belvirex.biz_dm;

/**
 * Codes of the feature list ("feature_list") the device list reports for a device.
 */
public enum Feature {

    /** The device serves a live view that can be watched in a web browser. */
    WEB_GUARD(2045);

    private final int code;

    Feature(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
