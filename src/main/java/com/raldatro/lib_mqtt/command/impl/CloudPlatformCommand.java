/*
 * Pan-tilt control command: control and speed go from the builder into the command, are added as
 * integers beside the base fields, and the JSON is published to the device chosen at build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 云台控制
 */
public class CloudPlatformCommand extends Executor {

    private int control;
    private int speed;

    protected CloudPlatformCommand(Builder builder) {
        super(builder);
        this.control = builder.control;
        this.speed = builder.speed;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both values are primitives, so they are always sent; an unset one goes out as 0.
        map.put("control", control);
        map.put("speed", speed);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int control;
        private int speed;

        public Builder control(int control) {
            this.control = control;
            return this;
        }

        public Builder speed(int speed) {
            this.speed = speed;
            return this;
        }

        @Override
        public Executor build() {
            // Records the current CameraStatus.UID before the constructor reads it for the topic.
            super.build();
            return new CloudPlatformCommand(this);
        }
    }
}
