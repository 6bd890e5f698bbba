/*
 * Carries the same header fields as FifthCommandResponseEvent but types value as int; getters
 * expose the command code, value, status and sender id.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 单值设置的回复
 */
public class FifthCommandResponseEvents implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int value;

    public int getCmd() {
        return cmd;
    }

    /**
     * 0 when the field was never filled, which a caller cannot tell apart from a real 0.
     */
    public int getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public String getFrom_id() {
        return from_id;
    }
}
