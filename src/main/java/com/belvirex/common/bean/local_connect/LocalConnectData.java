/*
 * Holds the three strings needed to reach a camera over its own hotspot: device id, Wi-Fi name and
 * password, each with a plain getter and setter and no checks.
 */
package com.belvirex.common.bean.local_connect;

import java.io.Serializable;

/**
 * A camera reached over its own hotspot: its id, Wi-Fi name and password.
 */
public class LocalConnectData implements Serializable {

    private String deviceId;
    private String ssid;
    /**
     * Stored exactly as set, as plain text.
     */
    private String password;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
