package com.belvirex.biz_dm.constant;

/** Time limits of adding a device. */
public class AddDeviceConstant {

    /** Seconds a camera has to join the network and come online before adding counts as failed. */
    public static final int MAX_CONFIG_NETWORK_TIME = 120;

    /** Progress queries, after the camera is online, before binding goes ahead anyway (hotspot flow). */
    public static int mApConnectMaxOnlineCheckTime = 15;
}
