/*
 * Carries an alarm sound reply; the sound type and status are read as ints, each 0 when the field
 * was never filled.
 */
package com.raldatro.lib_mqtt.bean.sound_alarm;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 警戒声类型的回复
 */
public class SoundAlarmEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int sound_alarm_type;

    public int getSound_alarm_type() {
        return sound_alarm_type;
    }

    public int getStatus() {
        return status;
    }
}
