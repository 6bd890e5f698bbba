/*
 * Stand-in for the Aliyun push SDK's PushServiceFactory (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new CloudPushService();
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }
}
