/*
 * Carries a ringtone reply holding the tone type and volume as ints, filled reflectively and read
 * through three getters together with the status.
 */
package com.raldatro.lib_mqtt.bean.doorbell_attr;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 门铃铃声的回复
 */
public class DoorBellRingToneEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int ringtone_type;
    private int ringtone_volume;

    public int getRingtone_type() {
        return ringtone_type;
    }

    /**
     * 0 if the field was never filled.
     */
    public int getRingtone_volume() {
        return ringtone_volume;
    }

    public int getStatus() {
        return status;
    }
}
