/*
 * Carries a setting reply whose value is a String, unlike FifthCommandResponseEvents in this
 * package, which holds it as an int.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 数值或文本设置的回复
 */
public class FifthCommandResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String value;

    public int getStatus() {
        return status;
    }

    public int getCmd() {
        return cmd;
    }

    public String getValue() {
        return value;
    }
}
