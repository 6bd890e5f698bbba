/*
 * Publishes msgpush_enable with an optional CommonScheduleBean: execute() calls getSendCmdData(),
 * which puts both into the base data map, dropping the schedule key when it is null, and passes
 * the result to MqttClient.getInstance().
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 消息推送
 */
public class MsgPushCommands extends Executor {

    private int msgpush_enable;
    private CommonScheduleBean msgpush_schedule;

    protected MsgPushCommands(Builder builder) {
        super(builder);
        this.msgpush_enable = builder.msgpush_enable;
        // Only the reference is stored; the CommonScheduleBean object is not duplicated.
        this.msgpush_schedule = builder.msgpush_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Sent in every payload; unset, it is 0.
        map.put("msgpush_enable", msgpush_enable);
        // With msgpush_schedule(null) or no call at all, the key is left out rather than sent
        // empty.
        if (msgpush_schedule != null) {
            map.put("msgpush_schedule", msgpush_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int msgpush_enable;
        private CommonScheduleBean msgpush_schedule;

        public Builder msgpush_enable(int msgpush_enable) {
            this.msgpush_enable = msgpush_enable;
            return this;
        }

        public Builder msgpush_schedule(CommonScheduleBean msgpush_schedule) {
            this.msgpush_schedule = msgpush_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new MsgPushCommands(this);
        }
    }
}
