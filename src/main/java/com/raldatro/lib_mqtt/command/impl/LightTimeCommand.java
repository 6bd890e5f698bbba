/*
 * Publishes a LightTime.LightScheduleBean under light_schedule: the Builder holds the bean,
 * build() wraps it in a command, and getSendCmdData() adds it to the base data only when it is not
 * null.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.light.LightTime;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 灯光时间段
 */
public class LightTimeCommand extends Executor {

    private LightTime.LightScheduleBean light_schedule;

    protected LightTimeCommand(Builder builder) {
        super(builder);
        // Shares the builder's bean reference rather than copying the bean.
        this.light_schedule = builder.light_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Without a schedule the payload is just the base data, since the key is skipped rather
        // than sent as null.
        if (light_schedule != null) {
            map.put("light_schedule", light_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private LightTime.LightScheduleBean light_schedule;

        public Builder light_schedule(LightTime.LightScheduleBean light_schedule) {
            this.light_schedule = light_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new LightTimeCommand(this);
        }
    }
}
