/*
 * Receiver that picks out Bluetooth adapter state changes and passes only the fully on and fully
 * off states to the BluetoothStateInterface given at construction. The caller does the
 * registering.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the Bluetooth adapter's on/off changes (ACTION_STATE_CHANGED) on to the scanning screen. */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    private final BluetoothStateInterface mListener;

    public BluetoothStateBroadcastReceive(BluetoothStateInterface listener) {
        this.mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so the receiver can share a filter with other actions
        // without side effects.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra defaults to ERROR, which matches neither branch. The transitional
        // TURNING_ON and TURNING_OFF states are dropped the same way.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            mListener.onBluetoothStateON();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            mListener.onBluetoothStateOFF();
        }
    }
}
