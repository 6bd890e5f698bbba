package com.belvirex.biz_dm.bean;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.wifi.WifiBean;

import java.io.Serializable;

/** A device being added: what it reported, the Wi-Fi it is to join and that network's cipher. */
public class AddDeviceBean implements Serializable {

    private SendData2DeviceBean sendto;
    private WifiBean wifi;
    private int cipher;

    public SendData2DeviceBean getSendto() {
        return sendto;
    }

    public void setSendto(SendData2DeviceBean sendto) {
        this.sendto = sendto;
    }

    public WifiBean getWifi() {
        return wifi;
    }

    public void setWifi(WifiBean wifi) {
        this.wifi = wifi;
    }

    public int getCipher() {
        return cipher;
    }

    public void setCipher(int cipher) {
        this.cipher = cipher;
    }
}
