/*
 * Carries a preset list reply for one mot_index, as a list of PtzCoordinateBean id and name pairs.
 * PtzCoordinateBean is also the entry type of GetMultiplePresetPositionResponseEvent, so changing
 * it changes both replies.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 预置位列表
 */
public class GetPresetPositionResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int mot_index;
    private List<PtzCoordinateBean> ptz_coordinate;

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public int getStatus() {
        return status;
    }

    public int getMot_index() {
        return mot_index;
    }

    /**
     * Its only constructor takes both id and name; there is no no-argument constructor and no
     * setter.
     */
    public static class PtzCoordinateBean {

        private int coordinateID;
        private String name;

        public PtzCoordinateBean(int coordinateID, String name) {
            this.coordinateID = coordinateID;
            this.name = name;
        }

        public int getCoordinateID() {
            return coordinateID;
        }

        public String getName() {
            return name;
        }
    }
}
