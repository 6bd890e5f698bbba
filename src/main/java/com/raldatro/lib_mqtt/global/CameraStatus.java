package com.raldatro.lib_mqtt.global;

/**
 * The device the next MQTT command is meant for: the screens set these just before they build and
 * dispatch a command.
 */
public class CameraStatus {

    /** UID of the device the commands are addressed to. */
    public static String UID;

    /** Session id of the device's current P2P session, sent along with most commands. */
    public static int SESSION_ID;

    /** URI of the MQTT broker the device is reached on (from the device list). */
    public static String mMqttUri;
}
