/*
 * Carries a preset list reply grouped by mot_index: each CoordinateInfo holds one mot_index and a
 * list of GetPresetPositionResponseEvent.PtzCoordinateBean entries with id and name. The nested
 * class has only getters, so its fields are filled reflectively like the outer ones.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 多目预置位列表
 */
public class GetMultiplePresetPositionResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private List<CoordinateInfo> ptz_coordinate;

    public List<CoordinateInfo> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public int getStatus() {
        return status;
    }

    public static class CoordinateInfo {

        private int mot_index;
        private List<GetPresetPositionResponseEvent.PtzCoordinateBean> coordinate_info;

        public int getMot_index() {
            return mot_index;
        }

        public List<GetPresetPositionResponseEvent.PtzCoordinateBean> getCoordinate_info() {
            return coordinate_info;
        }
    }
}
