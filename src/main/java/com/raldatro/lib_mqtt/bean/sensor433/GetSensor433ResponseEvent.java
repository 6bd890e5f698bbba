/*
 * Carries a sensor list reply as an alivelist of Sensor433Bean entries; the getter returns the
 * held list itself, or null if unset.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 433传感器列表
 */
public class GetSensor433ResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private List<Sensor433Bean> alivelist;

    public List<Sensor433Bean> getAlivelist() {
        return alivelist;
    }

    public int getStatus() {
        return status;
    }
}
