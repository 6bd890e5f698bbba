/*
 * Publishes a MiFi settings command: the builder collects SSID, password and switch, the
 * constructor copies them, and execute or getSendCmdData put them with cmd and cmd_type into a
 * SetMiFiParam bean that javabeanToJson turns into the payload. The three values cannot change
 * once the command is built.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * @description 设置MiFi命令
 */
public class SetMiFiCommand extends Executor {

   private String mifi_ssid,mifi_pwd;
   private int mifi_switch;
    public SetMiFiCommand(Builder builder) {
        super(builder);
        this.mifi_ssid=builder.mifi_ssid;
        this.mifi_pwd=builder.mifi_pwd;
        // If Builder.value was never called, the SSID and password are null here and the switch is
        // 0, and these values are sent as they are.
        this.mifi_switch=builder.mifi_switch;
    }

    @Override
    public void execute() {
        // Same steps as getSendCmdData, repeated rather than shared, so the two methods must be
        // changed together.
        SetMiFiParam param = new SetMiFiParam();
        param.setCmd(cmd);
        param.setCmd_type(cmd_type);
        param.setMiFi_ssid(mifi_ssid);
        param.setMiFi_pwd(mifi_pwd);
        param.setMiFi_switch(mifi_switch);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(param), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        SetMiFiParam param = new SetMiFiParam();
        param.setCmd(cmd);
        param.setCmd_type(cmd_type);
        param.setMiFi_ssid(mifi_ssid);
        param.setMiFi_pwd(mifi_pwd);
        param.setMiFi_switch(mifi_switch);
        return ObjectToJson.javabeanToJson(param);
    }

    public final static class Builder extends Executor.Builder {

        private String mifi_ssid,mifi_pwd;
        private int mifi_switch;

        /**
         *
         * @param mifi_ssid ssid
         * @param mifi_pwd 密码
         * @param mifi_switch 开关
         */
        public Builder value(String mifi_ssid,String mifi_pwd,int mifi_switch){
            // All three settings are set in one call; calling it again replaces all three, and
            // returning this allows chaining.
            this.mifi_ssid=mifi_ssid;
            this.mifi_pwd=mifi_pwd;
            this.mifi_switch=mifi_switch ;
            return this;
        }

        @Override
        public SetMiFiCommand build() {
            // Returns SetMiFiCommand directly rather than Executor, so no cast is needed after the
            // base build step.
            super.build();
            return new SetMiFiCommand(this);
        }
    }
}
