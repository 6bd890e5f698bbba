/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Intents with extras are rebuilt
 * into a data message and passed to onMessageReceived. For a message with both a notification and
 * data, it posts a local notification whose tap opens the main activity. After posting, a
 * logged-out user is sent to login; otherwise two push types open the play or call screen at once.
 * New non-empty tokens are reported for the Google channel.
 */
package com.belvirex.push.google;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.router.RoutePath;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushHelper;
import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.util.NotificationUtil;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Serves as both the notification id and the PendingIntent request code. It starts at 1 and is
     * raised before each use, so the first notification gets 2 and the next gets 3. It lives only
     * as long as this service instance.
     */
    int notifyCount = 1;

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void handleIntent(Intent intent) {
        try {
            // Every extra is copied as a string into a new data message, which goes straight to
            // onMessageReceived without the default handling.
            if (intent.getExtras() != null) {           //通知
                Log.e("leleTest","key = " + intent.getExtras().keySet());
                RemoteMessage.Builder builder = new RemoteMessage.Builder("MyFirebaseMessagingService");
                for (String key : intent.getExtras().keySet()) {
                    builder.addData(key, intent.getExtras().get(key).toString());
                }
                onMessageReceived(builder.build());
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            // On any exception, such as toString on a null extra value or a throw inside
            // onMessageReceived, the intent goes to the default handling. Work done before the
            // throw is not undone.
            super.handleIntent(intent);
        }
    }

    /**
     * @param remoteMessage 通知消息
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.e("MyFirebaseMessagingService","remoteMessage=" + remoteMessage.toString());
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Both parts are needed: a message without a notification payload posts nothing and opens
        // nothing.
        if(notification != null && data != null){
            String push_type = data.get(PushConstant.PUSH_TYPE);
            String device_id = data.get(PushConstant.DEVICE_ID);
            sendNotification(notification.getTitle(),
                    notification.getBody(),device_id,
                    push_type, data.get(PushConstant.MESSAGE_ID), data.get(PushConstant.KEY_NO));
        }
        super.onMessageReceived(remoteMessage);
    }

    // 获取token
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Empty tokens are not reported.
        if(!TextUtils.isEmpty(s)){
            PushHelper.onReportToken(s,PushChannel.GOOGLE);
        }
    }

    private void sendNotification(String title, String messageBody, String devUid,
                                  String pushType, String messageId, String keyNo) {
        LogUtil.e("leleTest","title = " + title + " device_id = " + devUid + " push_type = " + pushType);
        notifyCount ++;
        // The channel id "push_msg" must match the one given to the builder below. A null manager
        // skips posting, but the routing after it still runs.
        NotificationManager notificationManager = NotificationUtil.createNotificationChannel(this,
                "push_msg",
                getResources().getString(R.string.alarm_push),
                getResources().getString(R.string.alarm_push));
        Intent intent = new Intent();
        // The tap target is named by class through RoutePath, and only the device id and push type
        // travel with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setComponent(new ComponentName(this, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra(PushConstant.DEVICE_ID, devUid);
        intent.putExtra(PushConstant.PUSH_TYPE, pushType);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Each notification uses its own request code, so FLAG_UPDATE_CURRENT only refreshes
            // that notification's PendingIntent and older ones keep their own extras.
            pendingIntent = PendingIntent.getActivity(this, notifyCount, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notifyCount, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification builder = new NotificationCompat.Builder(this, "push_msg")
                .setSmallIcon(R.drawable.icon_notification2)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        if (notificationManager != null) {
            notificationManager.notify(notifyCount /* ID of notification */, builder);
        }
        // The login check comes after posting, so a logged-out user still gets the notification
        // and is then sent to login.
        if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
            PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
            return;
        }
        // These two types open their screens right away with the application context, without
        // waiting for a tap.
        if("-3".equals(pushType)){
            PushManager.toPlayActivity(PushManager.application.getApplicationContext(),devUid,false);
        } else if("-4".equals(pushType)){
            PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(),devUid,messageId,keyNo);
        }
    }
}
