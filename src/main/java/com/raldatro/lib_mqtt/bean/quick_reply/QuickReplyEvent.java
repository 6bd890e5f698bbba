/*
 * Carries a quick reply answer; only the status has a getter, while reply_id is stored without
 * one.
 */
package com.raldatro.lib_mqtt.bean.quick_reply;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 快捷回复的回复
 */
public class QuickReplyEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int reply_id;

    public int getStatus() {
        return status;
    }
}
