/*
 * Publishes disturb_enable and an optional MsgPush.DisturbScheduleBean: the Builder collects both,
 * the constructor copies them, and getSendCmdData() writes them into the base data map before
 * passing it to ObjectToJson.mapToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPush;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 免打扰
 */
public class MsgPushCommand extends Executor {

    private int disturb_enable;
    private MsgPush.DisturbScheduleBean disturb_schedule;

    protected MsgPushCommand(Builder builder) {
        super(builder);
        this.disturb_enable = builder.disturb_enable;
        // The bean reference is shared with the builder, so edits to that bean before execute()
        // reach the payload.
        this.disturb_schedule = builder.disturb_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Always written; without a disturb_enable(int) call it is 0.
        map.put("disturb_enable", disturb_enable);
        // The schedule is optional: for example disturb_enable(1) alone produces a payload with
        // disturb_enable 1 and no disturb_schedule key.
        if (disturb_schedule != null) {
            map.put("disturb_schedule", disturb_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int disturb_enable;
        private MsgPush.DisturbScheduleBean disturb_schedule;

        public Builder disturb_enable(int disturb_enable) {
            this.disturb_enable = disturb_enable;
            return this;
        }

        public Builder disturb_schedule(MsgPush.DisturbScheduleBean disturb_schedule) {
            this.disturb_schedule = disturb_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new MsgPushCommand(this);
        }
    }
}
