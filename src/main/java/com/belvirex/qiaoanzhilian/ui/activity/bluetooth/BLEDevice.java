package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/** A camera found by the Bluetooth scan: the Android device, its advertised name and address. */
public class BLEDevice implements Serializable {

    private transient BluetoothDevice bluetoothDevice;
    private String jlBlueName;
    private String jlMac;

    public BLEDevice() {
    }

    public BLEDevice(BluetoothDevice bluetoothDevice, String name) {
        this.bluetoothDevice = bluetoothDevice;
        this.jlBlueName = name;
        this.jlMac = bluetoothDevice == null ? null : bluetoothDevice.getAddress();
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getJlBlueName() {
        return jlBlueName;
    }

    public void setJlBlueName(String jlBlueName) {
        this.jlBlueName = jlBlueName;
    }

    public String getJlMac() {
        return jlMac;
    }

    public void setJlMac(String jlMac) {
        this.jlMac = jlMac;
    }
}
