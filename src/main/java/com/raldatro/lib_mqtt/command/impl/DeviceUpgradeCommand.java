/*
 * Firmware upgrade command: the builder collects a download path, a version and an MD5 string, and
 * the command publishes whichever of them are set, with the base fields, to the device fixed at
 * build time.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 固件升级
 */
public class DeviceUpgradeCommand extends Executor {

    private String url_path;
    private String version;
    private String md5;

    protected DeviceUpgradeCommand(Builder builder) {
        super(builder);
        this.url_path = builder.url_path;
        this.version = builder.version;
        this.md5 = builder.md5;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Each of the three strings is optional; a null one is simply missing from the payload, so
        // a builder with none set sends only base fields.
        if (url_path != null) {
            map.put("url_path", url_path);
        }
        if (version != null) {
            map.put("version", version);
        }
        if (md5 != null) {
            map.put("md5", md5);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private String url_path;
        private String version;
        private String md5;

        public Builder url_path(String url_path) {
            this.url_path = url_path;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        @Override
        public Executor build() {
            // Must precede construction so the topic comes from CameraStatus.UID as it is now.
            super.build();
            return new DeviceUpgradeCommand(this);
        }
    }
}
