/*
 * Publishes the base fields plus an optional string value: the Builder collects the value, build
 * hands it to the constructor, and getSendCmdData adds it to the base map before Gson turns the
 * map into the JSON that execute publishes.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 安全增强密码
 */
public class SecurityEnhancePwdCommands extends Executor {

    private String value;

    protected SecurityEnhancePwdCommands(Builder builder) {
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
        // When value was never set, or was set to null, the key is left out of the JSON instead of
        // being sent.
        if (value != null) {
            map.put("value", value);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private String value;

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new SecurityEnhancePwdCommands(this);
        }
    }
}
