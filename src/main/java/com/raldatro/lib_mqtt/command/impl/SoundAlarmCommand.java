/*
 * Publishes the base fields plus an integer sound_alarm_type chosen through the Builder's
 * setSoundAlarmType; the constructor copies it, and getSendCmdData adds it to the base map before
 * Gson serialises the map for execute to publish.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 警戒声类型
 */
public class SoundAlarmCommand extends Executor {

    private int sound_alarm_type;

    protected SoundAlarmCommand(Builder builder) {
        super(builder);
        this.sound_alarm_type = builder.sound_alarm_type;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Always sent; without a call to setSoundAlarmType the type goes out as 0.
        map.put("sound_alarm_type", sound_alarm_type);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int sound_alarm_type;

        public Builder setSoundAlarmType(int sound_alarm_type) {
            this.sound_alarm_type = sound_alarm_type;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new SoundAlarmCommand(this);
        }
    }
}
