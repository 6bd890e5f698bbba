/*
 * Carries a preset deletion reply as a flat list of CoordinateIdBean ids, filled reflectively and
 * read together with the status.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 删除预置位的回复
 */
public class DeletePresetPositionResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private List<CoordinateIdBean> ptz_coordinate;

    public int getStatus() {
        return status;
    }

    public List<CoordinateIdBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    /**
     * Its only constructor takes the id, so the class has no no-argument constructor.
     */
    public static class CoordinateIdBean {

        private int coordinateID;

        public CoordinateIdBean(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public int getCoordinateID() {
            return coordinateID;
        }
    }
}
