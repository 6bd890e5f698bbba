/*
 * Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    private static boolean sInitialized;

    public static void init(Context context, boolean debug) {
        sInitialized = true;
    }

    /** Heytap push runs only on OPPO, realme and OnePlus phones. */
    public static boolean isSupportPush(Context context) {
        String m = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(m) || "realme".equalsIgnoreCase(m) || "oneplus".equalsIgnoreCase(m);
    }

    /** Registers with the app's key and secret: code 0 and a register id, or an error. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!sInitialized || appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            callback.onError(-1, "not initialized or no app key");
            return;
        }
        callback.onRegister(0, Integer.toHexString((context.getPackageName() + appKey).hashCode()));
    }
}
