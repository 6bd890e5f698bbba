/*
 * Publishes one integer, push_alarm_type, on top of the base data; the Builder stores it, the
 * constructor copies it, and execute() sends the string from getSendCmdData() through
 * MqttClient.getInstance().
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 推送告警类型
 */
public class PushAlarmTypeCommand extends Executor {

    private int push_alarm_type;

    protected PushAlarmTypeCommand(Builder builder) {
        super(builder);
        this.push_alarm_type = builder.push_alarm_type;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Put unconditionally; a builder without a push_alarm_type(int) call sends 0.
        map.put("push_alarm_type", push_alarm_type);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int push_alarm_type;

        public Builder push_alarm_type(int push_alarm_type) {
            this.push_alarm_type = push_alarm_type;
            return this;
        }

        /**
         * The parent build step runs before the command is created from this builder's fields.
         */
        @Override
        public Executor build() {
            super.build();
            return new PushAlarmTypeCommand(this);
        }
    }
}
