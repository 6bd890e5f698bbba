/*
 * Carries a preset rename reply with the preset id, its name and the status readable; mot_index is
 * stored but has no getter.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 修改预置位名称的回复
 */
public class ModifyPresetPositonNameResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int coordinateID;
    private String name;
    private int mot_index;

    public int getCoordinateID() {
        return coordinateID;
    }

    /**
     * Null when the field was never filled.
     */
    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
