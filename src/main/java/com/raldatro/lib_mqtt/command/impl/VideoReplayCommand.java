/*
 * Publishes the base fields plus two integers, timestamp and subcmd, which the Builder gathers and
 * the constructor copies; getSendCmdData puts both into the base map and execute publishes the
 * JSON through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 录像回放
 */
public class VideoReplayCommand extends Executor {

    private int timestamp;
    private int subcmd;

    protected VideoReplayCommand(Builder builder) {
        super(builder);
        this.timestamp = builder.timestamp;
        this.subcmd = builder.subcmd;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both keys are always present; a setter that was never called leaves its value at 0, and
        // 0 is what the device then receives.
        map.put("timestamp", timestamp);
        map.put("subcmd", subcmd);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int timestamp;
        private int subcmd;

        public Builder timestamp(int timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder subcmd(int subcmd) {
            this.subcmd = subcmd;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new VideoReplayCommand(this);
        }
    }
}
