/*
 * Holds the reply data for adding a preset position as a plain mutable bean implementing
 * ResponseEvent, with a getter and setter for each of its nine fields and no logic beyond a
 * toString for logging.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 添加预置点相应数据
 */
public class AddPresetPositionResponseEvent implements ResponseEvent {
    private String from_type;
    private String from_id;
    private String cmd_type;
    /**
     * Numeric command code, kept beside the string cmd_type; like every int field here it reads 0
     * until set.
     */
    private int cmd;
    private int coordinateID;
    private String name;
    /**
     * Result code of the add request; an unset value reads 0, the same as an explicit 0.
     */
    private int status;
    private int mot_index;
    private String focalPoint;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public String getFocalPoint() {
        return focalPoint;
    }

    public void setFocalPoint(String focalPoint) {
        this.focalPoint = focalPoint;
    }

    @Override
    public String toString() {
        // Prints seven of the nine fields: mot_index and focalPoint are left out, so they never
        // appear in logged output, and unset String fields print as null.
        return "AddPresetPositionResponseEvent{" +
                "from_type='" + from_type + '\'' +
                ", from_id='" + from_id + '\'' +
                ", cmd_type='" + cmd_type + '\'' +
                ", cmd=" + cmd +
                ", coordinateID=" + coordinateID +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}
