/*
 * Publishes the base fields plus two integers, coordinateID and mot_index, gathered by the
 * Builder's chained setters and copied by the constructor; getSendCmdData adds both to the base
 * map and execute publishes the resulting JSON.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 查看预置位
 */
public class SeePresetPositonParamCommand extends Executor {

    private int coordinateID;
    private int mot_index;

    protected SeePresetPositonParamCommand(Builder builder) {
        super(builder);
        this.coordinateID = builder.coordinateID;
        this.mot_index = builder.mot_index;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both keys are always present, and a setter that was not called leaves its field at 0.
        // The JSON key is mot_index while the builder's setter is named motIndex.
        map.put("coordinateID", coordinateID);
        map.put("mot_index", mot_index);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int coordinateID;
        private int mot_index;

        public Builder coordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
            return this;
        }

        public Builder motIndex(int mot_index) {
            this.mot_index = mot_index;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new SeePresetPositonParamCommand(this);
        }
    }
}
