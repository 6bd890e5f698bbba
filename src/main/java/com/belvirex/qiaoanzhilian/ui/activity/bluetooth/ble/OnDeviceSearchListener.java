package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

/** Results of a Bluetooth scan: each camera found, then the end of the scan time. */
public interface OnDeviceSearchListener {
    void onDeviceFound(BLEDevice device);

    void onDiscoveryOutTime();
}
