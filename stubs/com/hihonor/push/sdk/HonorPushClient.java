/*
 * Stand-in for the Honor push SDK's HonorPushClient (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private boolean initialized;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /** Honor push runs only on Honor phones. */
    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void init(Context context, boolean autoInitToken) {
        initialized = true;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (initialized) {
            callback.onSuccess(Integer.toHexString(System.identityHashCode(this)));
        } else {
            callback.onFailure(-1, "not initialized");
        }
    }
}
