/*
 * Carries a security switch reply; the switch state, command code and status are filled
 * reflectively and read as ints.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 安全增强开关的回复
 */
public class SecurityEnhanceSwitchResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int security_enhanced_switch;

    /**
     * Returns 0 both when the switch is 0 and when the field was never filled.
     */
    public int getSecurity_enhanced_switch() {
        return security_enhanced_switch;
    }

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
