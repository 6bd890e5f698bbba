/*
 * Stand-in for the Aliyun push SDK's MessageReceiver (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a delivered intent to the callback its "type" extra names ("notification" (default), "message",
 * "opened", "removed"); the other string extras are the notification's extra map.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extras = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    extras.put(key, (String) value);
                }
            }
        }
        if ("message".equals(type)) {
            onMessage(context, new CPushMessage(title, summary));
        } else if ("opened".equals(type)) {
            onNotificationOpened(context, title, summary, new org.json.JSONObject(extras).toString());
        } else if ("removed".equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else {
            onNotification(context, title, summary, extras);
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
