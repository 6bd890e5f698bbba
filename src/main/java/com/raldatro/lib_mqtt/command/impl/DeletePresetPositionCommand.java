/*
 * Deletes preset positions: the builder takes a list of coordinate ids and an index, and the
 * command sends both with the base fields to the current device.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;
import java.util.Map;

/**
 * @description 删除预置位
 */
public class DeletePresetPositionCommand extends Executor {

    private List<DeletePresetPositionParam.CoordinateIdBean> ptz_coordinate;
    private int mot_index;

    protected DeletePresetPositionCommand(Builder builder) {
        super(builder);
        this.ptz_coordinate = builder.ptz_coordinate;
        this.mot_index = builder.mot_index;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // A null list omits ptz_coordinate, while an empty list is still put in the map; mot_index
        // is always included.
        if (ptz_coordinate != null) {
            map.put("ptz_coordinate", ptz_coordinate);
        }
        map.put("mot_index", mot_index);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private List<DeletePresetPositionParam.CoordinateIdBean> ptz_coordinate;
        private int mot_index;

        /**
         * Keeps the caller's list reference rather than a copy, so changes made to that list
         * before getSendCmdData() runs show up in the payload.
         */
        public Builder idList(List<DeletePresetPositionParam.CoordinateIdBean> ptz_coordinate) {
            this.ptz_coordinate = ptz_coordinate;
            return this;
        }

        public Builder motIndx(int mot_index) {
            this.mot_index = mot_index;
            return this;
        }

        @Override
        public Executor build() {
            // Fixes the target device from CameraStatus.UID before the command reads it.
            super.build();
            return new DeletePresetPositionCommand(this);
        }
    }
}
