/*
 * Carries a call-state report from a device with a screen; getters expose the command code, the
 * sender id and the call state, all filled reflectively.
 */
package com.raldatro.lib_mqtt.bean.lcd_display;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 带屏设备通话状态
 */
public class VideoCallStatusEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int videocall_status;

    public int getCmd() {
        return cmd;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getVideocall_status() {
        return videocall_status;
    }
}
