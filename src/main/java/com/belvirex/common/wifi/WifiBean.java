package com.belvirex.common.wifi;

import java.io.Serializable;

/** The Wi-Fi network a camera is to join: name, password, the phone's MAC and the station cipher. */
public class WifiBean implements Serializable {

    private String ssid;
    private String pwd;
    private String mac;
    private int sNewStaCipher;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getsNewStaCipher() {
        return sNewStaCipher;
    }

    public void setsNewStaCipher(int sNewStaCipher) {
        this.sNewStaCipher = sNewStaCipher;
    }
}
