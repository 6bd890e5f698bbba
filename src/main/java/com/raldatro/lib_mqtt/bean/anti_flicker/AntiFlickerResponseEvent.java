/*
 * Carries an anti-flicker reply whose fields are filled reflectively and read through four
 * getters; value is kept as a String, not a number.
 */
package com.raldatro.lib_mqtt.bean.anti_flicker;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 防闪烁的回复
 */
public class AntiFlickerResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String value;

    public int getCmd() {
        return cmd;
    }

    public String getFrom_id() {
        return from_id;
    }

    /**
     * Reads 0 when the field was never filled, since int fields default to zero.
     */
    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
