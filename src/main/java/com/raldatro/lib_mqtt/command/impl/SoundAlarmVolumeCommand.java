/*
 * Publishes the base fields plus two integers, value and listening_test, which the Builder gathers
 * and the constructor copies; getSendCmdData adds both keys to the base map and execute sends the
 * JSON through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 警戒声音量
 */
public class SoundAlarmVolumeCommand extends Executor {

    private int value;
    private int listening_test;

    protected SoundAlarmVolumeCommand(Builder builder) {
        super(builder);
        this.value = builder.value;
        this.listening_test = builder.listening_test;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both ints are always written, so a builder field that was never set is sent as 0 rather
        // than omitted.
        map.put("value", value);
        map.put("listening_test", listening_test);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int value;
        private int listening_test;

        public Builder value(int value) {
            this.value = value;
            return this;
        }

        public Builder listening_test(int listening_test) {
            this.listening_test = listening_test;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new SoundAlarmVolumeCommand(this);
        }
    }
}
