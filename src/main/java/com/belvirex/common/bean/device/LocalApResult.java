/*
 * Holds what a camera's local page answered: a result string, the device id, an RTSP auth string
 * and whether feature queries are supported. toString prints all four fields on one line, rtspAuth
 * included.
 */
package com.belvirex.common.bean.device;

import java.io.Serializable;

/**
 * Answer of a camera's local /goform/getAPLanP2PSupport page.
 */
public class LocalApResult implements Serializable {

    private String result;
    private String device_id;
    private String rtspAuth;
    /**
     * A primitive boolean, so a missing value reads as false.
     */
    private boolean supportQueryFeatures;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRtspAuth() {
        return rtspAuth;
    }

    public void setRtspAuth(String rtspAuth) {
        this.rtspAuth = rtspAuth;
    }

    public boolean isSupportQueryFeatures() {
        return supportQueryFeatures;
    }

    public void setSupportQueryFeatures(boolean supportQueryFeatures) {
        this.supportQueryFeatures = supportQueryFeatures;
    }

    @Override
    public String toString() {
        // Concatenation turns null fields into the text null, so an empty object prints as
        // "LocalApResult{result=null, device_id=null, rtspAuth=null, supportQueryFeatures=false}".
        return "LocalApResult{result=" + result + ", device_id=" + device_id + ", rtspAuth=" + rtspAuth
                + ", supportQueryFeatures=" + supportQueryFeatures + "}";
    }
}
