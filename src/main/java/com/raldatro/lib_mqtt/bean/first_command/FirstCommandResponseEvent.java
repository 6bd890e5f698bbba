/*
 * Carries a reply made only of the common header fields; getters expose just the command code and
 * the status.
 */
package com.raldatro.lib_mqtt.bean.first_command;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 无参数命令的回复
 */
public class FirstCommandResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
