/*
 * Publishes the base fields plus three optional strings, ssid, enctype and password, collected by
 * the Builder's chained setters and copied by the constructor; getSendCmdData adds each non-null
 * one to the base map and execute publishes the JSON through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 切换设备WiFi
 */
public class WifiSwitchCommand extends Executor {

    private String ssid;
    private String enctype;
    private String password;

    protected WifiSwitchCommand(Builder builder) {
        super(builder);
        this.ssid = builder.ssid;
        this.enctype = builder.enctype;
        this.password = builder.password;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Each string is checked on its own, so any mix may be sent: setting only ssid, for
        // example, yields the base fields plus an ssid key.
        if (ssid != null) {
            map.put("ssid", ssid);
        }
        if (enctype != null) {
            map.put("enctype", enctype);
        }
        if (password != null) {
            map.put("password", password);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private String ssid;
        private String enctype;
        private String password;

        public Builder ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder enctype(String enctype) {
            this.enctype = enctype;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public Executor build() {
            // The base build runs before the command is constructed, and its result is ignored.
            super.build();
            return new WifiSwitchCommand(this);
        }
    }
}
