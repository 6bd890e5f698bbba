/*
 * Sends a scheduled-reboot setting: the builder's FixedTimeRebootBean goes under
 * fixed_time_reboot_setting in the JSON that execute() publishes to the device's request topic.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 定时重启
 */
public class DeviceRestartSetCommand extends Executor {

    private FixedTimeRebootBean fixed_time_reboot_setting;

    protected DeviceRestartSetCommand(Builder builder) {
        super(builder);
        this.fixed_time_reboot_setting = builder.fixed_time_reboot_setting;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // If no bean was given the key is omitted, leaving a payload of base fields only.
        if (fixed_time_reboot_setting != null) {
            map.put("fixed_time_reboot_setting", fixed_time_reboot_setting);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private FixedTimeRebootBean fixed_time_reboot_setting;

        /**
         * Keeps the bean reference, so its state when getSendCmdData() runs, not when this is
         * called, is what gets sent.
         */
        public Builder rebootBean(FixedTimeRebootBean fixed_time_reboot_setting) {
            this.fixed_time_reboot_setting = fixed_time_reboot_setting;
            return this;
        }

        @Override
        public Executor build() {
            // Records the current device UID before the constructor turns it into a topic.
            super.build();
            return new DeviceRestartSetCommand(this);
        }
    }
}
