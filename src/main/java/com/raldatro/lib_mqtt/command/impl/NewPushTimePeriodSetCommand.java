/*
 * Publishes msgpush_enable together with an optional ScheduleBean under newmsg_push_schedule, the
 * same key FlashAlarmTimePeriodSetCommand uses; the Builder collects both and getSendCmdData()
 * merges them into the base data map.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 推送时间段
 */
public class NewPushTimePeriodSetCommand extends Executor {

    private int msgpush_enable;
    private ScheduleBean newmsg_push_schedule;

    protected NewPushTimePeriodSetCommand(Builder builder) {
        super(builder);
        this.msgpush_enable = builder.msgpush_enable;
        // Copies the int and the schedule reference; the schedule object stays shared with the
        // builder.
        this.newmsg_push_schedule = builder.newmsg_push_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Always included; an unset builder value is sent as 0.
        map.put("msgpush_enable", msgpush_enable);
        // For example msgpush_enable(1) with no schedule yields msgpush_enable 1 and no
        // newmsg_push_schedule key.
        if (newmsg_push_schedule != null) {
            map.put("newmsg_push_schedule", newmsg_push_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int msgpush_enable;
        private ScheduleBean newmsg_push_schedule;

        public Builder msgpush_enable(int msgpush_enable) {
            this.msgpush_enable = msgpush_enable;
            return this;
        }

        public Builder newmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
            this.newmsg_push_schedule = newmsg_push_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new NewPushTimePeriodSetCommand(this);
        }
    }
}
