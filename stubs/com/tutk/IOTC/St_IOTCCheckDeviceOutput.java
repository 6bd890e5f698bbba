package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's device-online check output: Status 0 awake, 1 asleep. */
public class St_IOTCCheckDeviceOutput {
    public int Status = -1;
}
