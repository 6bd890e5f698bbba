/*
 * Publishes record_type with an optional ScheduleBean under newrecord_schedule: the Builder holds
 * both values, the constructor copies them, and getSendCmdData() writes them into the base data
 * map before ObjectToJson.mapToJson produces the payload.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 录像时间段
 */
public class NewVideoParamCommand extends Executor {

    private int record_type;
    private ScheduleBean newrecord_schedule;

    protected NewVideoParamCommand(Builder builder) {
        super(builder);
        this.record_type = builder.record_type;
        // Reference copy: changes to that ScheduleBean before execute() are reflected in the
        // payload.
        this.newrecord_schedule = builder.newrecord_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Written even when the builder never set it, in which case it is 0.
        map.put("record_type", record_type);
        // Null leaves newrecord_schedule out, so a payload can carry record_type alone.
        if (newrecord_schedule != null) {
            map.put("newrecord_schedule", newrecord_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int record_type;
        private ScheduleBean newrecord_schedule;

        public Builder record_type(int record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder newrecord_schedule(ScheduleBean newrecord_schedule) {
            this.newrecord_schedule = newrecord_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new NewVideoParamCommand(this);
        }
    }
}
