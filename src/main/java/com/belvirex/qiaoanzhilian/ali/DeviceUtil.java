package com.belvirex.qiaoanzhilian.ali;

import android.text.TextUtils;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;

/**
 * The P2P cameras the app keeps open (P2PManager.mP2PCameraList), looked up by UID.
 */
public class DeviceUtil {

    /** The firmware protocol of a device that reports its version to the server: commands over MQTT. */
    public static final String VERSION_MQTT = "mqtt";

    /** The open camera of the device, or null. */
    public static P2PCamera getCamera(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(camera.getUID())) {
                return camera;
            }
        }
        return null;
    }

    public static boolean isExistCamera(String uid) {
        return getCamera(uid) != null;
    }

    /** Stops listening to the camera and closes its session. */
    public static void disconnect(P2PCamera camera, SimpleIRegisterIOTCListener listener) {
        if (camera == null) {
            return;
        }
        if (listener != null) {
            camera.TK_unregisterIOTCListener(listener);
        }
        camera.TK_stop(0);
        camera.TK_disconnect();
    }

    /**
     * The protocol the device's firmware speaks (PlayerStatus.devVersion): MQTT when it reports a
     * version to the server, else the old P2P-only firmware ("").
     */
    public static String getDeviceVersion(String deviceVersion) {
        return TextUtils.isEmpty(deviceVersion) ? "" : VERSION_MQTT;
    }
}
