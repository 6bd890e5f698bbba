/*
 * Builds and sends the add-preset command: the builder collects a name and an index, build() fixes
 * the target device, and execute() publishes the JSON from getSendCmdData() to that device's
 * request topic.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 添加预置位
 */
public class AddPresetPositionCommand extends Executor {

    private String name;
    private int mot_index;

    protected AddPresetPositionCommand(Builder builder) {
        super(builder);
        this.name = builder.name;
        this.mot_index = builder.mot_index;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // A null name is left out of the payload, while mot_index is always sent, as 0 when the
        // builder never set it.
        if (name != null) {
            map.put("name", name);
        }
        map.put("mot_index", mot_index);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private String name;
        private int mot_index;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder motIndex(int mot_index) {
            this.mot_index = mot_index;
            return this;
        }

        @Override
        public Executor build() {
            // Must run before construction: it records CameraStatus.UID, which the Executor
            // constructor turns into the request topic.
            super.build();
            return new AddPresetPositionCommand(this);
        }
    }
}
