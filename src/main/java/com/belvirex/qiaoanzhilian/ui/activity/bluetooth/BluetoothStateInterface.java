package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/** The phone's Bluetooth was switched on or off. */
public interface BluetoothStateInterface {
    void onBluetoothStateON();

    void onBluetoothStateOFF();
}
