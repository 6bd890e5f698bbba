/*
 * Carries a switch-setting reply whose reflectively filled fields expose only the command code and
 * the integer value.
 */
package com.raldatro.lib_mqtt.bean.custom_switch;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 自定义开关的回复
 */
public class CustomSwitchSetResponseEvent implements ResponseEvent {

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
     * 0 when the field was never filled.
     */
    public int getValue() {
        return value;
    }
}
