/*
 * Carries a tamper-alarm reply; the switch state and status are filled reflectively and read as
 * ints that default to 0 when absent.
 */
package com.raldatro.lib_mqtt.bean.dismantle_alarm;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 防拆报警的回复
 */
public class DismantleAlarmEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int tamper_alarm_switch;

    public int getTamper_alarm_switch() {
        return tamper_alarm_switch;
    }

    public int getStatus() {
        return status;
    }
}
