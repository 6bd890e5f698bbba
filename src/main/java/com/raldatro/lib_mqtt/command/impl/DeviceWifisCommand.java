/*
 * Asks the device for the WiFi networks around it by publishing a command made of the base fields
 * only.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 设备周边WiFi列表
 */
public class DeviceWifisCommand extends Executor {

    protected DeviceWifisCommand(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // No fields of its own; cmd and cmd_type come from the builder.
        Map<String, Object> map = getBaseData();
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        @Override
        public Executor build() {
            // Sets the addressee from CameraStatus.UID first.
            super.build();
            return new DeviceWifisCommand(this);
        }
    }
}
