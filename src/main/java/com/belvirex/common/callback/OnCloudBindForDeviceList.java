package com.belvirex.common.callback;

/**
 * Told when a cloud storage package was bound to a device from the device list.
 */
public interface OnCloudBindForDeviceList {

    void onSuccess(String deviceId, boolean isBind);
}
