package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network offered to a camera: its SSID, encryption and whether it is a 5 GHz network.
 */
public class WifiListBean implements Serializable {
    private final String ssid;
    private int encryption;
    private final boolean is5G;

    public WifiListBean(String ssid, int encryption, boolean is5G) {
        this.ssid = ssid;
        this.encryption = encryption;
        this.is5G = is5G;
    }

    public WifiListBean(String ssid, boolean is5G) {
        this(ssid, 0, is5G);
    }

    public String getSsid() {
        return ssid;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public boolean isIs5G() {
        return is5G;
    }
}
