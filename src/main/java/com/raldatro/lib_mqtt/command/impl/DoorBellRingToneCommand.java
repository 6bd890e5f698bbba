/*
 * Doorbell ringtone command: the type and volume set on the builder are written as integers next
 * to the base fields and published by execute() with QoS 1 and no retain flag.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 门铃铃声
 */
public class DoorBellRingToneCommand extends Executor {

    private int ringtone_type;
    private int ringtone_volume;

    protected DoorBellRingToneCommand(Builder builder) {
        super(builder);
        this.ringtone_type = builder.ringtone_type;
        this.ringtone_volume = builder.ringtone_volume;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Both keys are sent every time, each 0 if its setter was never called, so setting only
        // the volume also sends type 0.
        map.put("ringtone_type", ringtone_type);
        map.put("ringtone_volume", ringtone_volume);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int ringtone_type;
        private int ringtone_volume;

        public Builder setRingtoneType(int ringtone_type) {
            this.ringtone_type = ringtone_type;
            return this;
        }

        public Builder setRingtoneVolume(int ringtone_volume) {
            this.ringtone_volume = ringtone_volume;
            return this;
        }

        @Override
        public Executor build() {
            // Resolves the target device now, so a UID change before execute() has no effect on
            // this command.
            super.build();
            return new DoorBellRingToneCommand(this);
        }
    }
}
