package com.belvirex.basic.broadcast;

/**
 * Posted on EventBus by the main page when the network comes back while the app is in the
 * background (players reconnect on it). isScrenStatus marks a screen on/off change and isScrenOff tells which.
 */
public class NetworkChangeEventNew {
    public boolean isConnected;
    public boolean isScrenStatus;
    public boolean isScrenOff;

    public NetworkChangeEventNew(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
