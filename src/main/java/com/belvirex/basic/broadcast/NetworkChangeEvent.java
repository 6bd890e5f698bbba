package com.belvirex.basic.broadcast;

/**
 * Posted on EventBus when the phone's network comes or goes (NetworkUtil.init starts the watch).
 */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
