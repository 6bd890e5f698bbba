/*
 * Carries a light schedule reply whose schedule is a LightTime.LightScheduleBean; only its start
 * time is readable through that bean.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 灯光时间段的回复
 */
public class LightTimeResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private LightTime.LightScheduleBean light_schedule;

    public int getStatus() {
        return status;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Null when the field was never filled.
     */
    public LightTime.LightScheduleBean getLight_schedule() {
        return light_schedule;
    }
}
