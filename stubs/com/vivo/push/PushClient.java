/*
 * Stand-in for the vivo push SDK's PushClient (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

/** State codes: 0 done, 101 push not supported on this phone, 102 not initialized. */
public class PushClient {

    private static PushClient sInstance;

    private final String packageName;
    private boolean initialized;
    private boolean turnedOn;
    private String alias;

    private PushClient(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    /** vivo push runs only on vivo and iQOO phones. */
    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "iqoo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    private int state() {
        return !isSupport() ? 101 : initialized ? 0 : 102;
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (state() == 0 && turnedOn) {
            listener.onSuccess(Integer.toHexString(packageName.hashCode()));
        } else {
            listener.onFail(state());
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        turnedOn = state() == 0;
        listener.onStateChanged(state());
    }

    public void turnOffPush(IPushActionListener listener) {
        turnedOn = false;
        listener.onStateChanged(state());
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        if (state() == 0) {
            this.alias = alias;
        }
        listener.onStateChanged(state());
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        if (state() == 0) {
            this.alias = null;
        }
        listener.onStateChanged(state());
    }
}
