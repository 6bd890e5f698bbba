/*
 * Publishes the base fields plus an integer value that the Builder collects and the constructor
 * copies; execute sends the JSON built by getSendCmdData through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 安全增强开关
 */
public class SecurityEnhanceSwitchCommands extends Executor {

    private int value;

    protected SecurityEnhanceSwitchCommands(Builder builder) {
        super(builder);
        this.value = builder.value;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Unlike the string fields of the other commands, this int is always added: if
        // Builder.value was never called it goes out as 0.
        map.put("value", value);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int value;

        public Builder value(int value) {
            this.value = value;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new SecurityEnhanceSwitchCommands(this);
        }
    }
}
