/*
 * Stand-in for Huawei HMS push's HmsInstanceId (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** A token for this app on a Huawei phone with an app id; anything else fails as HMS would. */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty() || !"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException("HMS unavailable");
        }
        return Integer.toHexString((context.getPackageName() + appId + scope).hashCode());
    }
}
