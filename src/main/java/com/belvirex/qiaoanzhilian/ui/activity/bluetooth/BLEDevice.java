package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Objects;

/**
 * A camera found by the Bluetooth scan (the Android device), or a broadcast camera found by
 * BluBroadcast (its JL name and address).
 */
public class BLEDevice implements Serializable {

    private transient BluetoothDevice bluetoothDevice;
    private String jlBlueName;
    private String jlMac;

    public BLEDevice() {
    }

    public BLEDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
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

    /** A camera found again (by a later scan) is the same device (BluBase's lists hold it once). */
    @Override
    public boolean equals(Object o) {
        return o instanceof BLEDevice && Objects.equals(bluetoothDevice, ((BLEDevice) o).bluetoothDevice)
                && Objects.equals(jlMac, ((BLEDevice) o).jlMac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bluetoothDevice, jlMac);
    }
}
