package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AddDeviceRoutes;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a camera that takes its Wi-Fi over Bluetooth (a device), behind Robolectric's GATT
 * shadows: it advertises its name to the phone's scans, offers service 000000ff with characteristic ff01, reads what the
 * app writes there ("cmd=1\rkey=..\rssid=..\rlanguage=..\rregion=.."), joins that Wi-Fi when it is
 * one of HotspotCamera.ROUTERS with that key (and then reports itself online to the app's server),
 * and notifies its answer "response=1&status_code=0&tutkid=..&id2_id=..&firmware_solution=BELVIREX"
 * (status_code -1 when it is bound to another account).
 */
final class BleCamera {
    static final UUID SERVICE = UUID.fromString(BleConnectSendWifiActivity.SERVICE_UUID);
    static final UUID CHARACTERISTIC = UUID.fromString(BleConnectSendWifiActivity.WRITE_UUID);
    static final UUID NOTIFY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;
    final String uid;
    final String id2;
    boolean boundByOther;
    String ssid;
    String key;
    private final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    private BluetoothGatt gatt;

    BleCamera(String mac, String name, String uid, String id2) {
        device = ShadowBluetoothDevice.newInstance(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        this.uid = uid;
        this.id2 = id2;
        characteristic.addDescriptor(new BluetoothGattDescriptor(NOTIFY, BluetoothGattDescriptor.PERMISSION_WRITE));
    }

    /** Advertises: the phone's Bluetooth scans see the camera. */
    void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** The app asked for a connection: the camera accepts it and offers its service. */
    boolean acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) {
            return false;
        }
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        gatt.connect();
        return true;
    }

    /** Reads what the app wrote; when it is the Wi-Fi, joins it and answers. False while nothing was written. */
    boolean answer() {
        byte[] written = gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
        if (written == null || !new String(written, StandardCharsets.UTF_8).contains("ssid=")) {
            return false;
        }
        for (String line : new String(written, StandardCharsets.UTF_8).split("\r")) {
            if (line.startsWith("ssid=")) {
                ssid = line.substring(5);
            } else if (line.startsWith("key=")) {
                key = line.substring(4);
            }
        }
        if (!boundByOther && key != null && key.equals(HotspotCamera.ROUTERS.get(ssid))) {
            AddDeviceRoutes.cameraOnline(uid, id2, null);
        }
        String reply = "response=1&status_code=" + (boundByOther ? "-1" : "0") + "&tutkid=" + uid + "&id2_id=" + id2
                + "&firmware_solution=BELVIREX";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        characteristic.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, bytes);
        return true;
    }
}
