/*
 * Sends the alarm-sound schedule to the current device: the builder holds a ScheduleBean, and
 * getSendCmdData() nests it under sound_alarm_schedule next to the base fields before execute()
 * publishes it with QoS 1, not retained.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 警戒声时间段
 */
public class AlarmSoundPeriodSetCommand extends Executor {

    private ScheduleBean sound_alarm_schedule;

    protected AlarmSoundPeriodSetCommand(Builder builder) {
        super(builder);
        this.sound_alarm_schedule = builder.sound_alarm_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Without a schedule the key is omitted, so the device gets only cmd, cmd_type and any
        // session or sender fields.
        if (sound_alarm_schedule != null) {
            map.put("sound_alarm_schedule", sound_alarm_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private ScheduleBean sound_alarm_schedule;

        public Builder sound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
            this.sound_alarm_schedule = sound_alarm_schedule;
            return this;
        }

        @Override
        public Executor build() {
            // Runs first so the addressee is the device in CameraStatus.UID at build time, not at
            // execute() time.
            super.build();
            return new AlarmSoundPeriodSetCommand(this);
        }
    }
}
