/*
 * Power command that sends a capacity, a charging status and an MCU version to the device; the
 * builder collects them and execute() publishes the resulting JSON to the request topic fixed at
 * build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 电量
 */
public class DeviceGetPowerCommand extends Executor {

    private int capacity;
    private int chargingStatus;
    private String mcu_version;

    protected DeviceGetPowerCommand(Builder builder) {
        super(builder);
        this.capacity = builder.capacity;
        this.chargingStatus = builder.chargingStatus;
        this.mcu_version = builder.mcu_version;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // capacity and chargingStatus are ints and always written, 0 if never set; chargingStatus
        // keeps camel case as its key while the other keys use underscores.
        map.put("capacity", capacity);
        map.put("chargingStatus", chargingStatus);
        // mcu_version is left out when null.
        if (mcu_version != null) {
            map.put("mcu_version", mcu_version);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int capacity;
        private int chargingStatus;
        private String mcu_version;

        public Builder capacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder chargingStatus(int chargingStatus) {
            this.chargingStatus = chargingStatus;
            return this;
        }

        public Builder mcu_version(String mcu_version) {
            this.mcu_version = mcu_version;
            return this;
        }

        @Override
        public Executor build() {
            // Stores CameraStatus.UID for the constructor, which builds the topic from it; without
            // this call the builder's uid would stay null.
            super.build();
            return new DeviceGetPowerCommand(this);
        }
    }
}
