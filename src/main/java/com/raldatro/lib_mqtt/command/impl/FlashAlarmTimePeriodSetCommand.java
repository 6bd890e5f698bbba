/*
 * Publishes a ScheduleBean under the key newmsg_push_schedule: the Builder takes the schedule,
 * build() creates the command, and getSendCmdData() adds it to the base data map only when it is
 * not null, then passes the map to ObjectToJson.mapToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 闪光报警时间段
 */
public class FlashAlarmTimePeriodSetCommand extends Executor {

    private ScheduleBean newmsg_push_schedule;

    protected FlashAlarmTimePeriodSetCommand(Builder builder) {
        super(builder);
        // Only the reference is copied, so changes made to the same ScheduleBean before execute()
        // show up in the sent payload.
        this.newmsg_push_schedule = builder.newmsg_push_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // A null schedule leaves the key out instead of sending it.
        if (newmsg_push_schedule != null) {
            map.put("newmsg_push_schedule", newmsg_push_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private ScheduleBean newmsg_push_schedule;

        public Builder newmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
            this.newmsg_push_schedule = newmsg_push_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new FlashAlarmTimePeriodSetCommand(this);
        }
    }
}
