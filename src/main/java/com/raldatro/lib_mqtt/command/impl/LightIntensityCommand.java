/*
 * Publishes two integer light settings, lighting_mode and lighting_level, added to the base data
 * map; both keys are always written.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 灯光亮度
 */
public class LightIntensityCommand extends Executor {

    private int lighting_mode;
    private int lighting_level;

    /**
     * Both ints are copied here, so builder calls after build() have no effect on this command.
     */
    protected LightIntensityCommand(Builder builder) {
        super(builder);
        this.lighting_mode = builder.lighting_mode;
        this.lighting_level = builder.lighting_level;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Written together; a builder that only called lighting_level(3) sends lighting_mode 0 and
        // lighting_level 3.
        map.put("lighting_mode", lighting_mode);
        map.put("lighting_level", lighting_level);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int lighting_mode;
        private int lighting_level;

        /**
         * Sets lighting_mode; callers reach that field only through this method, named value.
         */
        public Builder value(int lighting_mode) {
            this.lighting_mode = lighting_mode;
            return this;
        }

        public Builder lighting_level(int lighting_level) {
            this.lighting_level = lighting_level;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new LightIntensityCommand(this);
        }
    }
}
