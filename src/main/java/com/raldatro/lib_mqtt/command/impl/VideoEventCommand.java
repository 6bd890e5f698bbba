/*
 * Publishes the base fields plus two integers, timestamp and event, set through the Builder and
 * copied by the constructor; execute serialises them with the base map via getSendCmdData and
 * publishes the JSON through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 录像事件列表
 */
public class VideoEventCommand extends Executor {

    private int timestamp;
    private int event;

    protected VideoEventCommand(Builder builder) {
        super(builder);
        this.timestamp = builder.timestamp;
        this.event = builder.event;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both keys are always sent, with 0 for any builder setter that was not called; timestamp
        // is a 32-bit int, so no value above Integer.MAX_VALUE can be passed.
        map.put("timestamp", timestamp);
        map.put("event", event);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int timestamp;
        private int event;

        public Builder timestamp(int timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder event(int event) {
            this.event = event;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new VideoEventCommand(this);
        }
    }
}
