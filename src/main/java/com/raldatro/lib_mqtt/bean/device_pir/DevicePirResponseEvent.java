/*
 * Carries a PIR setting reply; only cmd and status have getters, while pir_on and pir_strength are
 * stored without one.
 */
package com.raldatro.lib_mqtt.bean.device_pir;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description PIR设置的回复
 */
public class DevicePirResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int pir_on;
    private int pir_strength;

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
