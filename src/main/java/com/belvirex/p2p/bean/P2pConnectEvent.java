package com.belvirex.p2p.bean;

/** Posted on EventBus when the app opens a P2P session to a device. */
public class P2pConnectEvent {
    public final String uid;

    public P2pConnectEvent(String uid) {
        this.uid = uid;
    }
}
