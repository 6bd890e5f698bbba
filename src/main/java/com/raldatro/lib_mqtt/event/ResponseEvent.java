package com.raldatro.lib_mqtt.event;

/**
 * A device's answer to a command, posted on the EventBus.
 */
public interface ResponseEvent {
}
