package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's LAN search result. */
public class St_LanSearchInfo {
    public String UID;
    public String IP;
    public int port;
}
