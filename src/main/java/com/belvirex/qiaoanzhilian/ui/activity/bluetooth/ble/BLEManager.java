/*
 * Wraps the Android Bluetooth LE APIs in one stateful object. initBle fetches the adapter.
 * startDiscoveryDevice scans until a timeout. connectBleDevice opens a GATT link and, once
 * services are discovered, remembers the write characteristic. sendMessage writes text to that
 * characteristic until disConnectDevice closes the link. Only one scan and one connection are held
 * at a time, because starting either first tears down the previous one. Both timeouts are
 * Runnables posted on a main-looper Handler and removed when their operation ends. Every GATT
 * event is forwarded to the listener given to connectBleDevice.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The phone's Bluetooth LE side of adding a camera over Bluetooth: scanning for cameras, a GATT
 * connection to one (a service with a characteristic the camera is written to and notifies on),
 * text messages written to it and its answers.
 */
@SuppressLint("MissingPermission")
public class BLEManager {
    private static final String TAG = "BLEManager";
    /** Client characteristic configuration: switches the camera's notifications on. */
    private static final UUID NOTIFY_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Bound to the main looper, so the scan and connect timeouts run on the main thread whatever
     * thread started them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mAdapter;
    /**
     * True from startScan until stopDiscoveryDevice runs, including when the timeout calls it.
     */
    private boolean mDiscovering;
    private ScanCallback mScanCallback;
    /**
     * Kept so that stopDiscoveryDevice can cancel a pending timeout. It is null when no scan is
     * timed.
     */
    private Runnable mScanTimeout;

    private BluetoothGatt mGatt;
    /**
     * Null until onServicesDiscovered finds both characteristics, and cleared on disconnect.
     * sendMessage fails while it is null.
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Not cleared on disconnect, so sendMessage and disConnectDevice can still report to the last
     * listener.
     */
    private OnBleConnectListener mConnectListener;
    private Runnable mConnectTimeout;

    /** Whether the phone has Bluetooth LE. */
    public boolean initBle(Activity activity) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null manager and a null adapter both give false. The other methods check mAdapter, so
        // calling them before initBle is a no-op or reports a failure.
        mAdapter = manager == null ? null : manager.getAdapter();
        return mAdapter != null;
    }

    public boolean isEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /** Switches Bluetooth on: at once (isFast) or by asking the user. */
    public void openBluetooth(Activity activity, boolean isFast) {
        // Does nothing when there is no adapter or Bluetooth is already on. The prompt is started
        // with startActivity, not for a result.
        if (mAdapter == null || mAdapter.isEnabled()) {
            return;
        }
        if (isFast) {
            mAdapter.enable();
        } else {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    public boolean isDiscovery() {
        return mDiscovering;
    }

    /** Scans for scanTime ms, handing each named device found once to the listener. */
    public void startDiscoveryDevice(final OnDeviceSearchListener listener, int scanTime) {
        // Without an adapter or an LE scanner (the scanner is null while Bluetooth is off), the
        // timeout is reported at once, so the caller has a single end-of-scan path.
        if (mAdapter == null || mAdapter.getBluetoothLeScanner() == null) {
            listener.onDiscoveryOutTime();
            return;
        }
        // Stops any earlier scan so that its callback and timeout don't keep running alongside
        // this one.
        stopDiscoveryDevice();
        // The set is per scan and keyed by MAC address. A camera that advertises ten times reaches
        // the listener once, and the next scan starts with an empty set.
        final Set<String> found = new HashSet<>();
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // the callers list and match cameras by the device's own name
                BluetoothDevice device = result.getDevice();
                // Devices with no name are skipped. A device whose name shows up in a later advert
                // is reported then, because its address was never added.
                if (device.getName() != null && found.add(device.getAddress())) {
                    listener.onDeviceFound(new BLEDevice(device));
                }
            }
        };
        mDiscovering = true;
        mAdapter.getBluetoothLeScanner().startScan(mScanCallback);
        // The timeout stops the scan before reporting, so onDiscoveryOutTime also marks the normal
        // end of a scan that found devices.
        mScanTimeout = () -> {
            stopDiscoveryDevice();
            listener.onDiscoveryOutTime();
        };
        mHandler.postDelayed(mScanTimeout, scanTime);
    }

    public void stopDiscoveryDevice() {
        // Removes the timeout first, so a manual stop never fires onDiscoveryOutTime later.
        if (mScanTimeout != null) {
            mHandler.removeCallbacks(mScanTimeout);
            mScanTimeout = null;
        }
        if (mScanCallback != null && mAdapter != null) {
            BluetoothLeScanner scanner = mAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                // stopScan must get the same callback object that was passed to startScan.
                scanner.stopScan(mScanCallback);
            }
        }
        mScanCallback = null;
        mDiscovering = false;
    }

    /**
     * Connects to the camera and finds its service and characteristics; gives up after timeout ms.
     * The read characteristic's notifications are switched on.
     */
    public void connectBleDevice(Context context, final BluetoothDevice device, long timeout, final String serviceUuid,
                                 final String writeUuid, final String readUuid, final OnBleConnectListener listener) {
        // Drops any previous link first. Its onDisConnecting goes to the old listener, because
        // mConnectListener is replaced only after this call.
        disConnectDevice();
        mConnectListener = listener;
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // On connect the timeout is cancelled, success is reported, and service discovery
                // starts; onServicesDiscovered follows.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    cancelConnectTimeout();
                    listener.onConnectSuccess(gatt, device, status);
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect before the timeout also cancels it, so the listener gets
                    // onDisConnectSuccess with the platform status instead of onConnectFailure.
                    cancelConnectTimeout();
                    listener.onDisConnectSuccess(gatt, device, status);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
                BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(UUID.fromString(writeUuid));
                BluetoothGattCharacteristic read = service == null ? null : service.getCharacteristic(UUID.fromString(readUuid));
                // Fails when the status is bad, the service is absent, or either characteristic is
                // missing. For example, a present service that lacks the read UUID still fails.
                if (status != BluetoothGatt.GATT_SUCCESS || write == null || read == null) {
                    listener.onServiceDiscoveryFailed(gatt, device, "service " + serviceUuid + " not found");
                    return;
                }
                mWriteCharacteristic = write;
                // Notifications need both the local switch and the descriptor write to the camera.
                // Without the descriptor, answers may not arrive.
                gatt.setCharacteristicNotification(read, true);
                BluetoothGattDescriptor descriptor = read.getDescriptor(NOTIFY_DESCRIPTOR);
                if (descriptor != null) {
                    gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                // Success is reported as soon as the descriptor write is issued. No
                // descriptor-write callback is handled in this class.
                listener.onServiceDiscoverySucceed(gatt, device, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onWriteSuccess(gatt, device, value);
                } else {
                    listener.onWriteFailure(gatt, device, value, "status " + status);
                }
            }

            // Newer Android versions call this overload, which carries the value; earlier versions
            // call the one below. Both end in onReceiveMessage.
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                listener.onReceiveMessage(gatt, device, characteristic, value);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                listener.onReceiveMessage(gatt, device, characteristic, characteristic.getValue());
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                // Fires only after readRemoteRssi is called on the gatt, and no method here calls
                // it.
                listener.onReadRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                // Likewise fires only after requestMtu, which no method here calls.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onMTUSetSuccess("mtu " + mtu, mtu);
                } else {
                    listener.onMTUSetFailure("status " + status);
                }
            }
        };
        // autoConnect false makes one direct attempt. TRANSPORT_LE forces LE on dual-mode devices.
        mGatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        listener.onConnecting(mGatt, device);
        // Captured so the timeout reports the gatt of this attempt even if mGatt has been changed
        // or cleared by then.
        final BluetoothGatt gatt = mGatt;
        mConnectTimeout = () -> {
            LogUtil.e(TAG, "connect timed out");
            // Closes the link before reporting, and reports code -1 since no platform status
            // exists for a timeout.
            disConnectDevice();
            listener.onConnectFailure(gatt, device, "timeout", -1);
        };
        // timeout is in milliseconds and is cancelled by the first connect or disconnect state.
        mHandler.postDelayed(mConnectTimeout, timeout);
    }

    private void cancelConnectTimeout() {
        if (mConnectTimeout != null) {
            mHandler.removeCallbacks(mConnectTimeout);
            mConnectTimeout = null;
        }
    }

    /** Writes the text (UTF-8) to the camera's write characteristic. */
    public boolean sendMessage(String msg) {
        // Encoded before the check, so the failure callback can carry the bytes that were not
        // sent.
        byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
        if (mGatt == null || mWriteCharacteristic == null) {
            if (mConnectListener != null) {
                // The device is reported as null because no connection is known.
                mConnectListener.onWriteFailure(mGatt, null, bytes, "not connected");
            }
            return false;
        }
        // True only when the platform queued the write; the result comes later in
        // onCharacteristicWrite. A write issued while another is pending gets a busy status and
        // returns false.
        return mGatt.writeCharacteristic(mWriteCharacteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                == android.bluetooth.BluetoothStatusCodes.SUCCESS;
    }

    public void disConnectDevice() {
        // Cancelled first, so a pending timeout can't fire onConnectFailure after a deliberate
        // disconnect.
        cancelConnectTimeout();
        if (mGatt != null) {
            if (mConnectListener != null) {
                mConnectListener.onDisConnecting(mGatt, mGatt.getDevice());
            }
            mGatt.disconnect();
            // close releases the GATT client, so a later connection needs a fresh connectGatt.
            mGatt.close();
            mGatt = null;
        }
        // Cleared even when there was no gatt, so sendMessage fails until the next service
        // discovery.
        mWriteCharacteristic = null;
    }
}
