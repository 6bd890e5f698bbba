/*
 * Publishes a screen-flip command: cmd, cmd_type and an int value are copied into a
 * ScreenFilppingParam bean, turned into JSON with javabeanToJson and published on the command's
 * topic.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * @description 屏幕翻转
 */
public class ScreenFilppingCommand extends Executor {

    private int value;

    public ScreenFilppingCommand(Builder builder) {
        super(builder);
        this.value = builder.value;
    }

    @Override
    public void execute() {
        // execute builds the payload itself instead of calling getSendCmdData, so any change to
        // the payload must be made in both methods to keep them matching.
        ScreenFilppingParam param = new ScreenFilppingParam();
        param.setCmd(cmd);
        param.setCmd_type(cmd_type);
        param.setValue(value);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(param), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        ScreenFilppingParam param = new ScreenFilppingParam();
        param.setCmd(cmd);
        param.setCmd_type(cmd_type);
        param.setValue(value);
        return ObjectToJson.javabeanToJson(param);
    }

    public final static class Builder extends Executor.Builder {

        private int value;

        /**
         * The value stays 0 when this is not called; build returns ScreenFilppingCommand directly,
         * so callers need no cast.
         */
        public Builder value(int sufValue) {
            this.value = sufValue;
            return this;
        }

        @Override
        public ScreenFilppingCommand build() {
            super.build();
            return new ScreenFilppingCommand(this);
        }
    }
}
