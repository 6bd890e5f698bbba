/*
 * PIR setting command: the on flag and strength are taken from the builder and sent as integers
 * with the base fields to the device chosen at build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description PIR设置
 */
public class DevicePirCommand extends Executor {

    private int pir_on;
    private int pir_strength;

    protected DevicePirCommand(Builder builder) {
        super(builder);
        this.pir_on = builder.pir_on;
        this.pir_strength = builder.pir_strength;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        map.put("pir_on", pir_on);
        map.put("pir_strength", pir_strength);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int pir_on;
        private int pir_strength;

        /**
         * Sets pir_on, which is sent under the key pir_on.
         */
        public Builder control(int pir_on) {
            this.pir_on = pir_on;
            return this;
        }

        /**
         * Sets pir_strength; both PIR values are always sent, 0 when not set.
         */
        public Builder speed(int pir_strength) {
            this.pir_strength = pir_strength;
            return this;
        }

        @Override
        public Executor build() {
            // Needed first so the constructor can derive the request topic from the stored UID.
            super.build();
            return new DevicePirCommand(this);
        }
    }
}
