/*
 * Carries a voice-setting reply with both a text action and an integer value, each filled
 * reflectively and read through its own getter alongside cmd and status.
 */
package com.raldatro.lib_mqtt.bean.custom_voice;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 自定义警戒声的回复
 */
public class CustomVoiceSetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String action;
    private int value;

    /**
     * Null if the action field was never filled.
     */
    public String getAction() {
        return action;
    }

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public int getCmd() {
        return cmd;
    }
}
