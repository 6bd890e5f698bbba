/*
 * Publishes a ScheduleBean under the key newflood_light_schedule: the Builder stores it, build()
 * runs the parent build step and creates the command, and execute() publishes the string from
 * getSendCmdData().
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 白光灯时间段
 */
public class NewLightTimePeriodSetCommand extends Executor {

    private ScheduleBean newflood_light_schedule;

    protected NewLightTimePeriodSetCommand(Builder builder) {
        super(builder);
        // The same ScheduleBean object the builder held is used, not a copy.
        this.newflood_light_schedule = builder.newflood_light_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // A missing schedule means the payload carries only the base data; the key is never sent
        // as null.
        if (newflood_light_schedule != null) {
            map.put("newflood_light_schedule", newflood_light_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private ScheduleBean newflood_light_schedule;

        public Builder newflood_light_schedule(ScheduleBean newflood_light_schedule) {
            this.newflood_light_schedule = newflood_light_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new NewLightTimePeriodSetCommand(this);
        }
    }
}
