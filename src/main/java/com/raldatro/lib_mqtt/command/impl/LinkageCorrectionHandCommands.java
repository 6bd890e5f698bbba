/*
 * Publishes three integers, sub_cmd, value and mode, on top of the base data; the Builder sets all
 * three in one call and the command always sends every key.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 联动手动校正
 */
public class LinkageCorrectionHandCommands extends Executor {

    private int sub_cmd;
    private int value;
    private int mode;

    protected LinkageCorrectionHandCommands(Builder builder) {
        super(builder);
        this.sub_cmd = builder.sub_cmd;
        this.value = builder.value;
        this.mode = builder.mode;
    }

    @Override
    public void execute() {
        // Runs getSendCmdData() on each call, so the payload always reflects the current fields.
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        map.put("sub_cmd", sub_cmd);
        map.put("value", value);
        map.put("mode", mode);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int sub_cmd;
        private int value;
        private int mode;

        /**
         * All three must be given together; if this is never called, sub_cmd, value and mode each
         * go out as 0.
         */
        public Builder value(int sub_cmd, int value, int mode) {
            this.sub_cmd = sub_cmd;
            this.value = value;
            this.mode = mode;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new LinkageCorrectionHandCommands(this);
        }
    }
}
