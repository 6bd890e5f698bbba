/*
 * Carries a privacy mask reply holding a single int value, read with the status; both are 0 when
 * never filled.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 隐私遮挡
 */
public class PrivacyMaskGetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
