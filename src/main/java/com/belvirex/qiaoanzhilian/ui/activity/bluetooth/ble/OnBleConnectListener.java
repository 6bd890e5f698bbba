/*
 * Receives the events of one GATT connection in the order of its life: connecting, then connected
 * or failed, then disconnecting and disconnected. After connecting come service discovery,
 * incoming characteristic values, write results, RSSI reads and MTU changes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/** What happens on the Bluetooth (GATT) connection to a camera. Called on Bluetooth threads. */
public interface OnBleConnectListener {
    void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String exception, int status);

    void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String failMsg);

    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] msg);

    /**
     * This event and the two MTU events carry no gatt or device, unlike most events here, so a
     * listener shared by several connections cannot tell from them which connection they concern.
     */
    void onReceiveError(String errorMsg);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] msg);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] msg, String errorMsg);

    void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    void onMTUSetSuccess(String successMsg, int mtu);

    void onMTUSetFailure(String failMsg);
}
