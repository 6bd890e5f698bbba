/*
 * Stand-in for Huawei HMS push's HmsMessageService (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A message delivered as the "data" extra of a start intent reaches onMessageReceived. */
public abstract class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("data"), intent.getStringExtra("from"),
                    getPackageName(), intent.getStringExtra("messageId"), System.currentTimeMillis()));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }
}
