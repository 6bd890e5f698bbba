/*
 * Publishes the base fields, an integer record_type and an optional CommonScheduleBean
 * record_schedule; the Builder collects both, the constructor copies them, and getSendCmdData adds
 * them to the base map before Gson turns the map into JSON for execute to publish.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 录像参数
 */
public class VideoParamCommand extends Executor {

    private int record_type;
    private CommonScheduleBean record_schedule;

    protected VideoParamCommand(Builder builder) {
        super(builder);
        this.record_type = builder.record_type;
        this.record_schedule = builder.record_schedule;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // record_type is always sent, as 0 when its setter was never called.
        map.put("record_type", record_type);
        if (record_schedule != null) {
            // The bean goes in as an object, so Gson writes it as a nested JSON object of its
            // fields; a null schedule leaves the key out.
            map.put("record_schedule", record_schedule);
        }
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int record_type;
        private CommonScheduleBean record_schedule;

        public Builder record_type(int record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder record_schedule(CommonScheduleBean record_schedule) {
            this.record_schedule = record_schedule;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new VideoParamCommand(this);
        }
    }
}
