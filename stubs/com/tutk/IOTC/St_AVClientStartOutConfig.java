package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's AV client start output. */
public class St_AVClientStartOutConfig {
    public int resend;
    public int security_mode;
    public int video_on_connect;
    public long server_type;
}
