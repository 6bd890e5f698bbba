package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's session info structure. */
public class St_SInfoEx {
    public byte Mode;
    public String UID;
    public String RemoteIP;
    public int RemotePort;
    public int isUseAuthkey;
}
