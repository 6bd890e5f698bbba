package com.raldatro.lib_mqtt.event;

/**
 * Posted when the connection to an MQTT broker is made (true) or lost (false).
 */
public class ConnectEvent {

    private final boolean status;

    public ConnectEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
