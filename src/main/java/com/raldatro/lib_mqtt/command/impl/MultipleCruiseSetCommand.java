/*
 * Publishes a list of CruiseSettingBean entries under cruise_setting: the Builder takes the list,
 * build() creates the command, and getSendCmdData() adds the list to the base data only when it is
 * not null.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;
import java.util.Map;

/**
 * @description 多目巡航设置
 */
public class MultipleCruiseSetCommand extends Executor {

    private List<CruiseSettingBean> cruise_setting;

    protected MultipleCruiseSetCommand(Builder builder) {
        super(builder);
        // Keeps the caller's list object, so adding or removing entries before execute() changes
        // what is sent.
        this.cruise_setting = builder.cruise_setting;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Only null is skipped; an empty list is still put into the map.
        if (cruise_setting != null) {
            map.put("cruise_setting", cruise_setting);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private List<CruiseSettingBean> cruise_setting;

        public Builder cruise_setting(List<CruiseSettingBean> cruise_setting) {
            this.cruise_setting = cruise_setting;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new MultipleCruiseSetCommand(this);
        }
    }
}
