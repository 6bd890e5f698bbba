package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.net.wifi.ScanResult;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

/** One camera in the list of the add-device screen: found over Bluetooth (type 1) or as a hotspot (type 2). */
public class NewAddDeviceBean {

    private final int type;
    private final ScanResult scanResult;
    private final BLEDevice bleDevice;

    public NewAddDeviceBean(int type, ScanResult scanResult, BLEDevice bleDevice) {
        this.type = type;
        this.scanResult = scanResult;
        this.bleDevice = bleDevice;
    }

    public int getType() {
        return type;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public BLEDevice getBleDevice() {
        return bleDevice;
    }
}
