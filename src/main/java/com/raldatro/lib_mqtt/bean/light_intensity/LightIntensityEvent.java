/*
 * Carries a lighting reply with a mode and a level, both ints filled reflectively and read through
 * getters alongside the status and command code.
 */
package com.raldatro.lib_mqtt.bean.light_intensity;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 灯光亮度的回复
 */
public class LightIntensityEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int lighting_mode;
    private int lighting_level;

    public int getStatus() {
        return status;
    }

    public int getCmd() {
        return cmd;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }
}
