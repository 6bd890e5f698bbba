/*
 * Carries a signal reply holding one int value plus the command code, both filled reflectively;
 * status has no getter.
 */
package com.raldatro.lib_mqtt.bean.g4;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 4G信号
 */
public class G4SigRspEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int value;

    public int getValue() {
        return value;
    }

    public int getCmd() {
        return cmd;
    }
}
