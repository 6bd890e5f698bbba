/*
 * Carries the reply to adding a 433 sensor as the list of Sensor433Bean entries in alivelist, read
 * together with the status.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 添加433传感器的回复
 */
public class AddSensor433ResponseEvent implements ResponseEvent {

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
