/*
 * Publishes a command whose JSON payload adds one int under the key "value" to cmd and cmd_type;
 * the builder collects the value and the constructor copies it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class MqttIntValueCommand extends Executor {

    private int value;

    protected MqttIntValueCommand(Builder builder) {
        super(builder);
        // Fixed at construction; if Builder.value was never called it is 0, and "value" is still
        // sent as 0.
        this.value=builder.value;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // A raw HashMap holds the three entries and goes to javabeanToJson, not mapToJson as in
        // DefaultCommand; execute publishes exactly what this returns.
        Map map = new HashMap();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        map.put("value", value);
        return ObjectToJson.javabeanToJson(map);
    }

    public static class Builder extends Executor.Builder{
        private int value;

        public Builder value(int value){
            this.value=value;
           return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new MqttIntValueCommand(this);
        }
    }
}
