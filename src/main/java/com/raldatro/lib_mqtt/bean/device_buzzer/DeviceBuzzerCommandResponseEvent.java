/*
 * Carries a buzzer command reply; the value, cmd and status fields are filled reflectively and
 * read through getters.
 */
package com.raldatro.lib_mqtt.bean.device_buzzer;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 蜂鸣器的回复
 */
public class DeviceBuzzerCommandResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int value;

    /**
     * Returns 0 when the field was never filled, as int fields default to zero.
     */
    public int getValue() {
        return value;
    }

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
