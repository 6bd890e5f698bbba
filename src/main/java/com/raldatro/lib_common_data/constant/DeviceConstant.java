package com.raldatro.lib_common_data.constant;

/**
 * The camera's own web server, reached while the phone is on the camera's hotspot (/goform/*).
 * The system property "belvirex.device" points it elsewhere (tests: the device stand-in on
 * 127.0.0.1).
 */
public class DeviceConstant {

    public static String DEVICE_SERVER_DOMAIN = System.getProperty("belvirex.device", "http://192.168.1.1");
    /** The same server as older firmware serves it (the platform/P2P support query). */
    public static String DEVICE_SERVER_DOMAIN_OLD = DEVICE_SERVER_DOMAIN;

    /** "Y" when the camera's stream needs RTSP authentication, as /goform/getAPLanP2PSupport says. */
    private static String rtspAuth;

    /** Keeps the camera's rtspAuth answer ("Y"/"N"), read back by {@link #getRtspAuth()}. */
    public static void setDEVICE_SERVER_DOMAIN(String rtspAuth) {
        DeviceConstant.rtspAuth = rtspAuth;
    }

    public static String getRtspAuth() {
        return rtspAuth;
    }
}
