package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's connect input structure (fields the app sets). */
public class St_IOTCConnectInput {
    public int authenticationType;
    public String authKey;
    public int timeout;
    public byte p2pModeDisable;
    public String deviceRegion;
}
