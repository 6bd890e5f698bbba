/*
 * Publishes one integer, reply_id, added to the base data map; the Builder sets it through
 * replyId(int), build() creates the command, and execute() publishes the result of
 * getSendCmdData().
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 快捷回复
 */
public class QuickReplyCommand extends Executor {

    private int reply_id;

    protected QuickReplyCommand(Builder builder) {
        super(builder);
        this.reply_id = builder.reply_id;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Always present; if replyId(int) was never called the payload carries reply_id 0.
        map.put("reply_id", reply_id);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int reply_id;

        /**
         * Only setter for reply_id; the camel-case method name maps to the snake-case payload key.
         */
        public Builder replyId(int reply_id) {
            this.reply_id = reply_id;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new QuickReplyCommand(this);
        }
    }
}
