package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's device-online check input. */
public class St_IOTCCheckDeviceInput {
    public final int authenticationType;
    public final String authKey;

    public St_IOTCCheckDeviceInput(int authenticationType, String authKey) {
        this.authenticationType = authenticationType;
        this.authKey = authKey;
    }
}
