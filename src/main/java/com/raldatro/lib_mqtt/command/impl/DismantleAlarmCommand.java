/*
 * Sends the tamper alarm switch value as an integer with the base fields to the device captured at
 * build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 防拆报警
 */
public class DismantleAlarmCommand extends Executor {

    private int tamper_alarm_switch;

    protected DismantleAlarmCommand(Builder builder) {
        super(builder);
        this.tamper_alarm_switch = builder.tamper_alarm_switch;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Always included; an unset builder sends 0.
        map.put("tamper_alarm_switch", tamper_alarm_switch);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int tamper_alarm_switch;

        /**
         * Returns this builder so calls can be chained before build().
         */
        public Builder setTamperAlarmSwitch(int tamper_alarm_switch) {
            this.tamper_alarm_switch = tamper_alarm_switch;
            return this;
        }

        @Override
        public Executor build() {
            // Stores CameraStatus.UID, which the constructor needs to form the request topic.
            super.build();
            return new DismantleAlarmCommand(this);
        }
    }
}
