/*
 * Stand-in for the Xiaomi push SDK's MiPushClient (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {

    private static final Set<String> ALIASES = new HashSet<>();
    private static String sAppId;
    private static String sRegId;

    /** Registers the app: with an app id and key it gets a register id of its own. */
    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
        // without an app id and key the registration fails and leaves no register id
        sRegId = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty()
                ? Integer.toHexString((context.getPackageName() + appId + appKey).hashCode()) : null;
        Logger.log("registerPush " + appId);
    }

    /** The register id, null before a successful registerPush. */
    public static String getRegId(Context context) {
        return sRegId;
    }

    public static void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
        Logger.log("setAlias " + alias + " for " + sAppId);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        ALIASES.remove(alias);
        Logger.log("unsetAlias " + alias);
    }
}
