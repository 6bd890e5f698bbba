/*
 * Sets the power-saving mode by sending one integer, power_saving_mode, with the base fields to
 * the device current at build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 省电模式
 */
public class ElectricManagerCommand extends Executor {

    private int power_saving_mode;

    protected ElectricManagerCommand(Builder builder) {
        super(builder);
        this.power_saving_mode = builder.power_saving_mode;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Sent even when unset, as 0.
        map.put("power_saving_mode", power_saving_mode);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int power_saving_mode;

        public Builder setPowerSavingMode(int power_saving_mode) {
            this.power_saving_mode = power_saving_mode;
            return this;
        }

        @Override
        public Executor build() {
            // Called first because the constructor reads the UID it stores to build the topic;
            // skipping it leaves the topic built from a null UID.
            super.build();
            return new ElectricManagerCommand(this);
        }
    }
}
