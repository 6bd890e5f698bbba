package com.belvirex.qiaoanzhilian.ali.mqtt;

import com.raldatro.lib_mqtt.MqttClient;

/**
 * Holds the app's MQTT service while it is started (MqttHelper.initMqtt) and until the user logs
 * out (uninitMqtt).
 */
public class MqttManager {

    private static MqttClient sMqttService;

    public static MqttClient getMqttService() {
        return sMqttService;
    }

    static void initMqtt() {
        sMqttService = MqttClient.getInstance();
    }

    public static void uninitMqtt() {
        sMqttService = null;
    }
}
