package com.belvirex.p2p.bean;

/** A device found on the LAN. */
public class LanSearchInfo {
    public String UID;
    public String IP;
    public int port;

    public LanSearchInfo(String uid, String ip, int port) {
        this.UID = uid;
        this.IP = ip;
        this.port = port;
    }
}
