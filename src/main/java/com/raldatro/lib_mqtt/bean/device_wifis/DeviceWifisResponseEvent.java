/*
 * Carries the Wi-Fi scan reply: the current SSID plus a list of WifilistBean entries, each holding
 * an SSID, an encryption type and a signal value. The outer fields are filled reflectively;
 * entries are either filled the same way through the no-argument constructor or built directly
 * with the two-argument one, which leaves enctype null.
 */
package com.raldatro.lib_mqtt.bean.device_wifis;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 设备周边WiFi列表
 */
public class DeviceWifisResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String current_ssid;
    private List<WifilistBean> wifilist;

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    /**
     * Returns the list held by the event itself, not a copy.
     */
    public List<WifilistBean> getWifilist() {
        return wifilist;
    }

    public static class WifilistBean {

        private String ssid;
        private String enctype;
        private int signal;

        public WifilistBean() {
        }

        /** A network of the list an old firmware sends over P2P. */
        public WifilistBean(String ssid, int signal) {
            this.ssid = ssid;
            this.signal = signal;
        }

        public String getSsid() {
            return ssid;
        }

        public String getEnctype() {
            return enctype;
        }

        public int getSignal() {
            return signal;
        }
    }
}
