/*
 * Publishes the base fields plus an optional password string, set on the Builder and copied by the
 * constructor; getSendCmdData builds the JSON that execute publishes through the MqttClient
 * singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 设置网页直播密码
 */
public class SetWebLivePasswdCommand extends Executor {

    private String password;

    protected SetWebLivePasswdCommand(Builder builder) {
        super(builder);
        this.password = builder.password;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // A null password, including one that was never set, leaves the password key out of the
        // payload.
        if (password != null) {
            map.put("password", password);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private String password;

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public Executor build() {
            // The base build runs first; the command is created only after it returns.
            super.build();
            return new SetWebLivePasswdCommand(this);
        }
    }
}
