/*
 * Stand-in for the Honor push SDK's HonorPushClient (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.hihonor.push.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private boolean initialized;
    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /** Honor push runs only on Honor phones. */
    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Gives this install its token; with autoInitToken the token is handed to the app's
     * HonorMessageService (onNewToken), as the SDK does.
     */
    public void init(Context context, boolean autoInitToken) {
        initialized = true;
        if (token == null) {
            token = Integer.toHexString((context.getPackageName() + System.nanoTime()).hashCode());
        }
        if (autoInitToken) {
            ComponentName service = messageService(context);
            if (service != null) {
                context.startService(new Intent().setComponent(service).putExtra(HonorMessageService.EXTRA_TOKEN, token));
            }
        }
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (initialized) {
            callback.onSuccess(token);
        } else {
            callback.onFailure(-1, "not initialized");
        }
    }

    /** The app's service that extends HonorMessageService, null when it has none. */
    private static ComponentName messageService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo s : info.services) {
                if (HonorMessageService.class.isAssignableFrom(Class.forName(s.name, false, context.getClassLoader()))) {
                    return new ComponentName(context.getPackageName(), s.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
