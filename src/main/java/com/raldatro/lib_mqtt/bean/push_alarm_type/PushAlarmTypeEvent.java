/*
 * Carries an alarm-type reply; only the status has a getter, while push_alarm_type is stored
 * without one.
 */
package com.raldatro.lib_mqtt.bean.push_alarm_type;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 推送告警类型的回复
 */
public class PushAlarmTypeEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int push_alarm_type;

    public int getStatus() {
        return status;
    }
}
