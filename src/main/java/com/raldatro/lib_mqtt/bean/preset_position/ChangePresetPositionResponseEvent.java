/*
 * Holds the reply data for changing a preset position: focal point, coordinate ID and name, each
 * with a getter and setter.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.google.gson.annotations.SerializedName;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 修改预置点信息，返回数据
 */
public class ChangePresetPositionResponseEvent implements ResponseEvent {
    /**
     * Gson reads the JSON key "value" into this field, so the field can be renamed without
     * changing the wire format; it is an int here, while AddPresetPositionResponseEvent keeps
     * focalPoint as a String.
     */
    @SerializedName("value")
    private int focalPoint;
    private int coordinateID;
    private String name;

    public int getFocalPoint() {
        return focalPoint;
    }

    public void setFocalPoint(int focalPoint) {
        this.focalPoint = focalPoint;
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


}
