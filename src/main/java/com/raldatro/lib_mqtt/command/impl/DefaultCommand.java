/*
 * Publishes a command whose payload carries only cmd and cmd_type, sent with the topic, qos and
 * retained flag held by Executor.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 通用命令
 */
public class DefaultCommand extends Executor {

    protected DefaultCommand(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // A fresh map is built on each call, so the JSON always reflects the current cmd and
        // cmd_type; unlike the other commands it goes through mapToJson rather than
        // javabeanToJson.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        @Override
        public Executor build() {
            // The base build step runs first, then the command is made from this builder; with the
            // constructor protected, the builder is the way to create one.
            super.build();
            return new DefaultCommand(this);
        }
    }
}
