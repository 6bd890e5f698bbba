/*
 * Carries a power reply with battery capacity, charging state and an MCU version string, filled
 * reflectively; five getters expose capacity, charging state, status, sender id and command code.
 */
package com.raldatro.lib_mqtt.bean.device_power;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 电量
 */
public class DevicePowerResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int capacity;
    private int chargingStatus;
    private String mcu_version;

    public int getChargingStatus() {
        return chargingStatus;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getStatus() {
        return status;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getCmd() {
        return cmd;
    }
}
