/*
 * Carries the reply to a preset deletion as a list of CoordinateInfoBean entries, each pairing a
 * mot_index with a list of CoordinateIdBean ids. Both nested classes have only getters, so their
 * fields are filled reflectively like the outer ones.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 多目删除预置位的回复
 */
public class DeleteMultiplePresetPositionResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private List<CoordinateInfoBean> ptz_coordinate;

    public List<CoordinateInfoBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Differs from the CoordinateIdBean in DeletePresetPositionParam and
     * DeletePresetPositionResponseEvent: it has no constructor taking an id, so only reflection
     * fills it.
     */
    public static class CoordinateIdBean {

        private int coordinateID;

        public int getCoordinateID() {
            return coordinateID;
        }
    }

    public static class CoordinateInfoBean {

        private int mot_index;
        private List<CoordinateIdBean> coordinate_info;

        public List<CoordinateIdBean> getCoordinate_info() {
            return coordinate_info;
        }

        public int getMot_index() {
            return mot_index;
        }
    }
}
