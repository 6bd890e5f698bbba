package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.os.Build;

/**
 * How the phone joins a camera's hotspot.
 */
public class APUtil {

    /** Whether the hotspot is joined by a network request (Android 10 and later) instead of a saved configuration. */
    public static boolean targetSdkVersion30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Whether the user joins the hotspot in the system settings: in local mode or after an
     * automatic switch failed (isManual).
     */
    public static boolean manualConnectNetwork(boolean isManual) {
        return isManual;
    }
}
