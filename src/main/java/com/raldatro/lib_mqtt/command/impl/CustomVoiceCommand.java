/*
 * Custom alert-sound command: the builder gathers a voice id, an action string and a URL, and
 * getSendCmdData() adds them to the base map before execute() publishes the JSON to the device
 * captured at build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 自定义警戒声
 */
public class CustomVoiceCommand extends Executor {

    private long voice_id;
    private String action;
    private String url;

    protected CustomVoiceCommand(Builder builder) {
        super(builder);
        this.voice_id = builder.voice_id;
        this.action = builder.action;
        this.url = builder.url;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // The id is a long and always sent, 0 when unset; action and url are added only when
        // non-null.
        map.put("voice_id", voice_id);
        if (action != null) {
            map.put("action", action);
        }
        if (url != null) {
            map.put("url", url);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private long voice_id;
        private String action;
        private String url;

        public Builder voice_id(long voice_id) {
            this.voice_id = voice_id;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Executor build() {
            // Called before construction because the Executor constructor resolves the request
            // topic from the UID stored here.
            super.build();
            return new CustomVoiceCommand(this);
        }
    }
}
