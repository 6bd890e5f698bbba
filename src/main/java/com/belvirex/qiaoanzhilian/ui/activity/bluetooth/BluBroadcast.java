/*
 * Exchanges data with a nearby device using only BLE advertisements and scans, with no GATT
 * connection. The phone scans for manufacturer-specific data and replies by advertising itself,
 * with the command text as the adapter name and a service UUID built from the peer's MAC.
 * startScan(true) filters on UUID_SERVICE and reports new devices to ScanResultListener. After
 * startConnect, a matching packet makes the phone advertise "cmd=3", and the first successful
 * advertisement restarts the scan filtered to the peer's address plus one. Later packets carry
 * "$"-separated chunks: each is acknowledged with "ack=…" and buffered, and the buffer goes to
 * ConnectListener when the last index arrives. One shared instance holds all this state, and
 * destroy restores the adapter name.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluBroadcast {
    private String TAG = "BluBroadcast";


    private static BluBroadcast bluBroadcast = null;

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Lazy singleton: only the first caller's Context is kept, and later arguments are ignored.
     */
    public static BluBroadcast getInstance(Context mContext) {
        if (bluBroadcast == null) {
            bluBroadcast = new BluBroadcast(mContext);
        }
        return bluBroadcast;
    }

    public static UUID UUID_SERVICE = UUID.fromString("00000000-0000-006E-616F-6F6A6D617162");

    private final String firstCmd = "cmd=3";

    private BluBroadcast(Context mContext) {
        this.mContext = mContext;
        init();
    }


    private void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mAdvertiseCallBack = new AdvertiseCBack();
        // While initCmd is true, handleData treats every packet as a discovery or connect packet,
        // and the first successful advertisement switches the scan to the filtered mode.
        initCmd = true;
    }


    /**
     * isStartScan only becomes true once a scan result arrives, so a scan that has found nothing
     * yet is restarted from a clean state. mStartConnect is set after that reset, because
     * resetData clears it. Removing mac from customizeList lets that device's packet be handled
     * again even though it was seen during discovery.
     */
    public void startConnect(String mac, ConnectListener mConnectListener) {
        LogUtil.e(TAG, "蓝牙扫描是否开启: " + isStartScan);
        if (!isStartScan) {
            startScan(true, mScanResultListener);
        }
        this.mConnectListener = mConnectListener;
        mStartConnect = true;
        currentData = "";
        customizeList.remove(mac);
    }

    private ScanResultListener mScanResultListener;


    /**
     * Clears the dedupe lists so a fresh scan reports devices it has already seen, and stops any
     * running scan before a new one begins.
     */
    private void resetData() {
        macList.clear();
        customizeList.clear();
        mStartConnect = false;
        currentData = "";
        initCmd = true;

        stopScan();
    }

    public void startScan(boolean f, ScanResultListener mListener) {
        mScanResultListener = mListener;

        if (f) {
            resetData();
        }
        LogUtil.d(TAG, "startScan()-> first = " + f);


        // With the adapter off, this still resets state and stores the listener, but no scan
        // starts.
        if (!mBluetoothAdapter.isEnabled()) return;
        ScanSettings mScanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter mScanFilter = null;
        if (f) {
            mScanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID_SERVICE)).build();
        } else {
            // bytesToHex leaves a trailing space after each byte, so six bytes give 18 characters.
            // For example, "A1 B2 C3 D4 E5 F6 " becomes "A1:B2:C3:D4:E5:F6", and macTran turns
            // that into "A1:B2:C3:D4:E5:F7" as the address filter.
            if (!TextUtils.isEmpty(currentData) && currentData.length() > 17) {
                String newMac = currentData.replace(" ", ":").substring(0, 17);
                String mac = macTran(newMac);
                LogUtil.e(TAG, "newMac = " + mac);
                mScanFilter = new ScanFilter.Builder().setDeviceAddress(mac).build();
            } else {
                mScanFilter = new ScanFilter.Builder().setDeviceName(null).build();
            }
        }
        filters.add(mScanFilter);

        // The scan starts 500 ms later on the shared handler, so destroy can still cancel it
        // before it runs.
        handler.postDelayed(() -> {
            mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, mScanSettings, mScanCallback);
        }, 500L);
    }

    private boolean isStartScan;
    private Handler handler = new Handler();
    private String mOriginalName;

    /**
     * mac must be at least 12 hex characters. Its first 8 and next 4 characters form the first two
     * UUID groups, followed by a fixed tail, so "A1B2C3D4E5F6" gives
     * "A1B2C3D4-E5F6-1000-8000-00805f9b34fb". The command travels as the adapter name, which is
     * why the device name is included in the advertisement.
     */
    private void startAdvertising(String mName, String mac) {
        AdvertiseSettings mAdvertiseSettings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();

        String mUUID = mac.substring(0, 8) + "-" + mac.substring(8);
        UUID uuid = UUID.fromString(mUUID + "-1000-8000-00805f9b34fb");

        AdvertiseData mAdvertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .addServiceUuid(new ParcelUuid(uuid))
                .build();
        // The name is saved only before the first rename, so destroy restores the real name and
        // not a command string.
        if (mOriginalName == null) {
            mOriginalName = mBluetoothAdapter.getName();
        }
        mBluetoothAdapter.setName(mName);
        handler.postDelayed(() -> {
            mBluetoothLeAdvertiser.startAdvertising(mAdvertiseSettings, mAdvertiseData, mAdvertiseCallBack);
        }, 800L);
    }

    private void stopScan() {
        LogUtil.d(TAG, "stopScan()");
        if (mBluetoothAdapter != null)
            if (mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                isStartScan = false;
            }
    }

    public interface ScanResultListener {
        void getScanSuccess(BLEDevice mBLEDevice);

    }

    public interface ConnectListener {
        void getConnectSuccess(String data);
    }

    /**
     * Treats the 12 hex digits as one number, adds one and reformats it as 12 uppercase digits
     * with colons. For example, "A1:B2:C3:D4:E5:FF" becomes "A1B2C3D4E600" and then
     * "A1:B2:C3:D4:E6:00". The colon is inserted every third position, because each insert shifts
     * the later characters.
     */
    private String macTran(String mac) {
        String s = mac.replaceAll(":", "");
        long i = Long.parseLong(s, 16);
        i += 1L;
        String s1 = String.format("%012X", i);
        StringBuilder sb = new StringBuilder(s1);
        for (int j = 2; j < sb.length(); j += 3) {
            sb.insert(j, ':');
        }
        return sb.toString();
    }

    private AdvertiseCBack mAdvertiseCallBack;
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            result.getRssi();
            super.onScanResult(callbackType, result);
            BluetoothDevice mBluetoothDevice = result.getDevice();


            // This is the only place that marks the scan as running; startConnect depends on it.
            isStartScan = true;

            ScanRecord mScanRecord = result.getScanRecord();
            byte[] customBytes = mScanRecord.getBytes();

            byte[] b = extractCustomData(customBytes);
            if (b != null) {
                handleCustomData(b, mBluetoothDevice.getName());
            }

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.d(TAG, "startScan--> onBatchScanResults()");

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.e(TAG, "errorCode = " + errorCode);
            // Only a registration failure stops the scan; other error codes are just logged.
            if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                stopScan();
            }

        }
    };

    private class AdvertiseCBack extends AdvertiseCallback {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtil.d(TAG, "蓝牙热点开启服务成功");
            // Only the first successful start after init or reset restarts the scan with the
            // address filter. Later acknowledgement advertisements leave the scan as it is.
            if (initCmd) {
                initCmd = false;
                stopScan();
                startScan(false, mScanResultListener);
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtil.d(TAG, "开启服务失败，失败码 = " + errorCode);
        }
    }

    private ConnectListener mConnectListener;


    /**
     * Holds the last accepted manufacturer payload in spaced hex form; it is used to skip repeats
     * and to build the peer's address filter.
     */
    private String currentData = "";

    /**
     * Holds every accepted payload, with spaces removed, so an identical packet is never processed
     * twice until a reset clears the list.
     */
    private List<String> customizeList = new ArrayList<>();

    /**
     * Takes at most the first 31 bytes, the legacy advertisement payload size, and zero-pads
     * shorter records. The padding ends parsing at the first zero length byte.
     */
    public byte[] extractCustomData(byte[] scanRecord) {
        if (scanRecord == null || scanRecord.length <= 0) {
            return null;
        }


        byte[] customData = new byte[31];

        System.arraycopy(scanRecord, 0, customData, 0, Math.min(scanRecord.length, customData.length));

        return customData;
    }

    private void handleCustomData(byte[] customData, String deviceName) {

        parseScanRecord(customData);
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space; for example, {0x0A, 0xFF} gives "0A
     * FF ".
     */
    public String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 31) << 4)
                    + Character.digit(hexString.charAt(i + 1), 31));
        }
        return data;
    }


    /**
     * Walks the AD structures: a length byte, then a type byte, then length minus one data bytes.
     * For example, 03 FF 12 34 gives type 0xFF with data {12, 34}, and index then moves to the
     * next length byte.
     */
    private void parseScanRecord(byte[] scanRecord) {
        int index = 0;
        while (index < scanRecord.length) {

            int length = 255 & scanRecord[index++];
            if (length == 0) break;

            // 检查索引是否超出范围
            if (index < scanRecord.length) {
                int type = 255 & scanRecord[index];
                handleData(type, Arrays.copyOfRange(scanRecord, index + 1, index + length));
                index += length;
            }
        }
    }

    private void handleData(int type, byte[] data) {
        // Only manufacturer-specific data (AD type 0xFF) is handled; other types are ignored.
        if (type == 255) {
            String catData = bytesToHex(data);


            if (currentData.equals(catData)) return;

            // 只比较前面的几位
            if (!TextUtils.isEmpty(currentData) && !TextUtils.isEmpty(catData)) {
                // Two packets that differ only in their last byte count as the same, so a changing
                // trailing byte does not cause reprocessing.
                String s = currentData.replace(" ", "");
                String s1 = catData.replace(" ", "");
                String substring = s.substring(0, s.length() - 2);
                String substring1 = s1.substring(0, s1.length() - 2);
                if (substring.equals(substring1)) {
                    LogUtil.e(TAG, "数据重复");
                    return;
                }
            }

            String cmd = catData.replace(" ", "");

            if (customizeList.contains(cmd)) {
                return;
            }
            customizeList.add(cmd);
            LogUtil.d(TAG, "customizeList = " + new Gson().toJson(customizeList));


            currentData = catData;
            LogUtil.d(TAG, "收到自定义数据,data = " + catData);
            if (!TextUtils.isEmpty(cmd)) {
                // A 12-hex-character payload, or any payload while initCmd is still set, is
                // treated as a device announcement.
                if (cmd.length() == 12 || initCmd) {
                    if (!mStartConnect) {
                        if (mScanResultListener != null && cmd.length() >= 4) {
                            if (!macList.contains(catData)) {
                                macList.add(catData);
                                BLEDevice mBLEDevice = new BLEDevice();
                                // The display name uses the last four hex characters; for example,
                                // "A1B2C3D4E5F6" gives "BQAM-E5F6".
                                String mBlueName = "BQAM-" + cmd.substring(cmd.length() - 4);
                                mBLEDevice.setJlBlueName(mBlueName);
                                mBLEDevice.setJlMac(cmd);
                                mScanResultListener.getScanSuccess(mBLEDevice);

                            }
                        }
                    } else {
                        if (cmd.length() < 12) {
                            return;
                        }
                        // Clearing the buffer here starts a new transfer each time a connect
                        // request is sent.
                        createBlueService("cmd=3", cmd.substring(0, 12));
                        stringBuilder.setLength(0);
                    }

                } else {
                    if (mStartConnect) {

                        if (cmd.length() < 14) {
                            return;
                        }
                        // Layout: 12 hex characters of MAC, then a hex-encoded text body, then 2
                        // trailing characters that are dropped. The body is decoded as UTF-8.
                        String mac = cmd.substring(0, 12);
                        String substring = cmd.substring(cmd.length() - 2);
                        String s = cmd.substring(12, cmd.length() - 2);

                        LogUtil.e(TAG, "mac = " + mac + ", content = " + s);

                        String content2 = hexToString(s);

                        LogUtil.d(TAG, "content2 : " + content2);
                        if (content2.contains("$")) {
                            String[] split = content2.split("\\$");
                            if (split.length == 0) {
                                return;
                            }

                            // The header chunk only records the total count, idxMax, and is
                            // acknowledged with index 0.
                            if (content2.contains("idxMax")) {
                                String[] keyValue = split[split.length - 1].split("=");
                                if (keyValue.length < 2) {
                                    return;
                                }
                                idxMax = keyValue[1];
                                LogUtil.d(TAG, "idxMax : " + idxMax);

                                createBlueService("ack=0", mac);
                            } else {
                                if (split.length < 2 || split[0].length() < 2 || split[1].length() < 2) {
                                    return;
                                }
                                // The first two characters of each part are dropped. For example,
                                // text "i=2$r=abc" gives index "2" and payload "abc", and with
                                // idxMax "3" the check 2+1==3 delivers the buffer.
                                String i = split[0].substring(2);
                                String r = split[1].substring(2);
                                stringBuilder.append(r);
                                LogUtil.d(TAG, "i : " + i + ", r ： " + r + " ,idxMax = " + idxMax);
                                LogUtil.d(TAG, "stringBuilder = " + stringBuilder);
                                createBlueService("ack=" + i, mac);
                                int ii;
                                int idx;
                                try {
                                    ii = (Integer.parseInt(i) + 1);
                                    idx = Integer.parseInt(idxMax);
                                } catch (NumberFormatException e) {
                                    LogUtil.e(TAG, "index parse error: " + e.getMessage());
                                    return;
                                }
                                if (ii == idx) {

                                    // Delivery waits 2 s on a new Handler rather than the shared
                                    // one, so destroy does not remove it.
                                    new Handler().postDelayed(() -> {
                                        if (mConnectListener != null) {
                                            mConnectListener.getConnectSuccess(stringBuilder.toString());
                                        }
                                    }, 2000L);


                                }

                            }

                        }


                    } else {
                        return;
                    }
                }
            }


        }
    }

    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    public final String mUUID = "6271616D6A6F6F616E00000000000000";
    private List<String> macList = new ArrayList<>();

    /**
     * The advertiser is fetched again on every call. Stopping the current advertisement first
     * keeps only one active at a time on the shared callback.
     */
    private void createBlueService(String cmd, String mac) {
        LogUtil.d(TAG, "创建蓝牙热点名 : " + cmd + ", macAddress = " + mac);

        mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();

        boolean enabled = mBluetoothAdapter.isEnabled();
        if (!enabled) {
            LogUtil.d(TAG, "手机蓝牙未开启");
            return;
        }
        if (mBluetoothLeAdvertiser != null) {
            stopAdvertising();
            startAdvertising(cmd, mac);
        } else {
            LogUtil.d(TAG, "该手机不支持ble广播");
        }
    }

    /**
     * Collects chunk payloads in arrival order between the "cmd=3" request and delivery.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Stays null until a header arrives; a chunk received before then fails the parse and is
     * dropped.
     */
    String idxMax = null;

    boolean initCmd; // 初始化开启服务 成功失败 对应的接口处理 依赖本 ms 标志位
    boolean mStartConnect; // 是否开始连接

    private void stopAdvertising() {
        if (mBluetoothLeAdvertiser != null) {
            if (mAdvertiseCallBack != null)
                mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallBack);
        }
    }

    public void destroy() {
        stopAdvertising();
        stopScan();
        // Removes pending delayed scan and advertise starts that were posted on the shared
        // handler.
        handler.removeCallbacksAndMessages(null);
        if (mOriginalName != null) {
            mBluetoothAdapter.setName(mOriginalName);
            mOriginalName = null;
        }
    }

    /**
     * Each pair of hex digits becomes one byte, and the bytes are decoded as UTF-8; for example,
     * "6869" gives "hi".
     */
    public String hexToString(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }

}
