/*
 * Keeps one process-wide manager, made lazily with double-checked locking, over the IOTC and AV
 * libraries, plus static lists shared across the app. initSDK starts both libraries until a start
 * succeeds, and TK_unInitIOTC stops them and allows another start. createCamera records each
 * camera's UID and position in mAllChannelArrayList. getCameraByUid searches mP2PCameraList, which
 * this class reads but does not fill.
 */
package com.belvirex.p2p;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_LanSearchInfo;
import com.tutk.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The P2P SDK's start and stop, and the cameras the app has created (one per device UID).
 */
public class P2PManager {
    private static final String TAG = "P2PManager";
    private static final int MAX_AV_CHANNELS = 32;

    /**
     * Copy-on-write lists let threads read while others add, at the cost of copying the list on
     * each write.
     */
    public static List<P2PCamera> mP2PCameraList = new CopyOnWriteArrayList<>();
    public static List<DeviceChannel> mAllChannelArrayList = new CopyOnWriteArrayList<>();
    public static List<NewDeviceInfo> mDeviceInfoList = new CopyOnWriteArrayList<>();

    /**
     * volatile so the double-checked getInstance never returns a partly built manager.
     */
    private static volatile P2PManager instance;
    private boolean initialized;

    /** A created camera's UID and the list position it was created for. */
    public static class DeviceChannel {
        public final String devUid;
        public final int position;

        public DeviceChannel(String devUid, int position) {
            this.devUid = devUid;
            this.position = position;
        }
    }

    public static P2PManager getInstance() {
        if (instance == null) {
            synchronized (P2PManager.class) {
                if (instance == null) {
                    instance = new P2PManager();
                }
            }
        }
        return instance;
    }

    /** Starts the SDK once; the key names the store of the SDK's settings. */
    public synchronized void initSDK(Context context, String key) {
        // Runs before the initialized check, so a repeated call still applies the new key.
        SPUtil.init(context, key);
        if (initialized) {
            return;
        }
        int ret = IOTCAPIs.IOTC_Initialize2(0);
        int channels = AVAPIs.avInitialize(MAX_AV_CHANNELS);
        // initialized follows the IOTC result alone, and the AV result is only logged; a negative
        // IOTC result leaves it false, so the next initSDK tries again.
        initialized = ret >= 0;
        LogUtil.i(TAG, "initSDK IOTC_Initialize2 = " + ret + " avInitialize = " + channels);
    }

    public synchronized void TK_unInitIOTC() {
        AVAPIs.avDeInitialize();
        IOTCAPIs.IOTC_DeInitialize();
        initialized = false;
        LogUtil.i(TAG, "TK_unInitIOTC");
    }

    public P2PCamera createCamera(int position, String name, String uid, String account, String password) {
        P2PCamera camera = new P2PCamera(name, uid, account, password);
        // Appends on every call, even for a UID already recorded.
        mAllChannelArrayList.add(new DeviceChannel(uid, position));
        return camera;
    }

    public P2PCamera getCameraByUid(String uid) {
        if (uid == null) {
            return null;
        }
        for (P2PCamera camera : mP2PCameraList) {
            if (camera != null && uid.equalsIgnoreCase(camera.getUID())) {
                return camera;
            }
        }
        return null;
    }

    /** Devices answering on the LAN within the given seconds. */
    public List<LanSearchInfo> searchLan(int timeoutSeconds) {
        List<LanSearchInfo> result = new ArrayList<>();
        int[] num = new int[1];
        // The timeout is passed in milliseconds, so 3 seconds become 3000; the number of devices
        // found comes back in num[0].
        St_LanSearchInfo[] found = IOTCAPIs.IOTC_Lan_Search2(num, timeoutSeconds * 1000);
        if (found != null) {
            for (int i = 0; i < num[0] && i < found.length; i++) {
                result.add(new LanSearchInfo(found[i].UID, found[i].IP, found[i].port));
            }
        }
        return result;
    }
}
