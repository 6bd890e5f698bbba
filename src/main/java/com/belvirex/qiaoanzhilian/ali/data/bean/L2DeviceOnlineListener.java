package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Told whether a device answered as online.
 */
public interface L2DeviceOnlineListener {
    void getDeviceOnLine(boolean online);
}
