/*
 * Reply to a WiFi switch request, exposing the command code, a status and the SSID named in the
 * reply through read-only getters.
 */
package com.raldatro.lib_mqtt.bean.wifi_switch;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 切换WiFi的回复
 */
public class WifiSwitchResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String ssid;

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }

    public String getSsid() {
        return ssid;
    }
}
