/*
 * Reply to a WiFi check: holds the command code, a status, the signal strength and the delay and
 * loss readings, which callers read back through the getters.
 */
package com.raldatro.lib_mqtt.bean.wifi_switch;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description WiFi检测
 */
public class WifiDetectionResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int wifirssi;
    /**
     * Delay and loss rate are held as text, so a caller that compares them must parse them first.
     */
    private String net_delay;
    private String packet_loss_rate;

    public int getWifirssi() {
        return wifirssi;
    }

    public int getCmd() {
        return cmd;
    }

    public String getNet_delay() {
        return net_delay;
    }

    public int getStatus() {
        return status;
    }

    public String getPacket_loss_rate() {
        return packet_loss_rate;
    }
}
