/*
 * Carries a device state report; device_status is separate from the reply's own status, and both
 * are read together with the sender id.
 */
package com.raldatro.lib_mqtt.bean.status;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 设备在线状态
 */
public class StatusManagerEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int device_status;

    public String getFrom_id() {
        return from_id;
    }

    public int getDevice_status() {
        return device_status;
    }

    public int getStatus() {
        return status;
    }
}
