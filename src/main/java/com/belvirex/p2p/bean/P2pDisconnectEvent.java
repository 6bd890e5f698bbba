package com.belvirex.p2p.bean;

/** Posted on EventBus when the app closes the P2P session of a device. */
public class P2pDisconnectEvent {
    public final String uid;

    public P2pDisconnectEvent(String uid) {
        this.uid = uid;
    }
}
