/*
 * Stand-in for the Aliyun device-center SDK (not served): LAN discovery of platform devices. No
 * platform device answers on this host's LAN, so a discovery runs until stopped without finding any.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;

public class LocalDeviceMgr {
    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    private IDeviceDiscoveryListener listener;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    public void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params, IDeviceDiscoveryListener listener) {
        this.listener = listener;
    }

    public void stopDiscovery() {
        listener = null;
    }
}
