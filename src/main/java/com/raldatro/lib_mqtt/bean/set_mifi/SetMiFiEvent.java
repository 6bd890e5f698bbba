/*
 * Carries a MiFi setting reply made only of the common header fields; getters expose the command
 * code and the status.
 */
package com.raldatro.lib_mqtt.bean.set_mifi;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description MiFi设置的回复
 */
public class SetMiFiEvent implements ResponseEvent {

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
