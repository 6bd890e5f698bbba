/*
 * Carries a push-setting reply; getters expose the sender id, the enable flag, the command code
 * and the status, all filled reflectively.
 */
package com.raldatro.lib_mqtt.bean.no_disturb;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 消息推送的回复
 */
public class MsgPushResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int msgpush_enable;

    public String getFrom_id() {
        return from_id;
    }

    /**
     * 0 when the field was never filled.
     */
    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
