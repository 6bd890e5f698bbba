/*
 * Publishes ptz_hide_mode with an optional ScheduleBean under ptz_hide_schedule: the Builder
 * collects them, build() creates the command, and getSendCmdData() puts them into the base data
 * map for ObjectToJson.mapToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 隐私遮挡设置
 */
public class PrivacyMaskSetCommand extends Executor {

    private int ptz_hide_mode;
    private ScheduleBean ptz_hide_schedule;

    protected PrivacyMaskSetCommand(Builder builder) {
        super(builder);
        this.ptz_hide_mode = builder.ptz_hide_mode;
        // The schedule reference is shared with the builder rather than duplicated.
        this.ptz_hide_schedule = builder.ptz_hide_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // The mode is always sent, as 0 when ptz_hide_mode(int) was never called.
        map.put("ptz_hide_mode", ptz_hide_mode);
        // For example ptz_hide_mode(2) alone gives ptz_hide_mode 2 and no ptz_hide_schedule key.
        if (ptz_hide_schedule != null) {
            map.put("ptz_hide_schedule", ptz_hide_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int ptz_hide_mode;
        private ScheduleBean ptz_hide_schedule;

        public Builder ptz_hide_mode(int ptz_hide_mode) {
            this.ptz_hide_mode = ptz_hide_mode;
            return this;
        }

        public Builder ptz_hide_schedule(ScheduleBean ptz_hide_schedule) {
            this.ptz_hide_schedule = ptz_hide_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new PrivacyMaskSetCommand(this);
        }
    }
}
