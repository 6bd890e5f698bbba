/*
 * Removes 433 sensors from the device by sending the given Sensor433Bean list under deletelist
 * with the base fields.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;
import java.util.Map;

/**
 * @description 删除433传感器
 */
public class DeleteSensor433Command extends Executor {

    private List<Sensor433Bean> deletelist;

    protected DeleteSensor433Command(Builder builder) {
        super(builder);
        this.deletelist = builder.deletelist;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // With no list the key is skipped and the device gets a bare command.
        if (deletelist != null) {
            map.put("deletelist", deletelist);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private List<Sensor433Bean> deletelist;

        /**
         * The list is held by reference, so any edits to it before execute() change what is sent.
         */
        public Builder deletelist(List<Sensor433Bean> deletelist) {
            this.deletelist = deletelist;
            return this;
        }

        @Override
        public Executor build() {
            // Runs first so the topic targets the device current at build time.
            super.build();
            return new DeleteSensor433Command(this);
        }
    }
}
