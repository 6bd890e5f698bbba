package com.belvirex.push.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notification channel of the pushes the app posts itself.
 */
public class NotificationUtil {

    /**
     * Creates (or updates) the channel on Android 8 and later and returns the notification manager.
     */
    public static NotificationManager createNotificationChannel(Context context, String channelId,
                                                                String channelName, String description) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }
}
