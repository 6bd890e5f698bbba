/*
 * Stand-in for the Aliyun push SDK's CloudPushService (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {

    private String deviceId;

    /** The id this install is registered under, empty before register. */
    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    /** Registers this install: it gets an id of its own, then the callback hears of it. */
    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.nameUUIDFromBytes((context.getPackageName() + UUID.randomUUID()).getBytes()).toString().replace("-", "");
        }
        callback.onSuccess("success");
    }
}
