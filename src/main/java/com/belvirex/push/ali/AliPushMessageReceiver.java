/*
 * Handles Alibaba push callbacks. When a notification is tapped, its JSON extras give a required
 * device id and push type, plus an optional warning date and warning file. A logged-out user is
 * sent to login; otherwise the push type picks the screen to open. When a notification arrives,
 * only two push types act at once, opening the play or call screen, and the others wait for a tap.
 * The remaining callbacks do nothing.
 */
package com.belvirex.push.ali;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.biz.PushUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPushMessageReceiver extends MessageReceiver {

    private String devUid;

    /**
     * 点击通知的回调，按 push_type 跳转到对应页面
     */
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String extras) {
        LogUtil.e("leleTest","s=" + s + "s1=" + s1 + "s2=" + extras);
        String deviceId = null;
        String pushType = null;
        String warnDate = null;
        String warnFile = null;
        JSONObject   jsonObject = null;
        try {
            jsonObject = new JSONObject(extras);
            // getString throws JSONException when a key is absent, so device_id and push_type are
            // both required. A missing one jumps to the catch below, and nothing opens, not even
            // the login screen.
            deviceId = jsonObject.getString(PushConstant.DEVICE_ID);
            pushType = jsonObject.getString(PushConstant.PUSH_TYPE);
            // The warning file and date are optional. They stay null when absent and are passed to
            // the message list call that way.
            if (jsonObject.has(PushConstant.WARN_FILE)) {
                warnFile = jsonObject.getString(PushConstant.WARN_FILE);
            }

            if (jsonObject.has(PushConstant.WARN_DATE)) {
                warnDate = jsonObject.getString(PushConstant.WARN_DATE);
            }

            // The login check runs on every tap that parsed, before any routing, whatever the push
            // type.
            if (!PushManager.isLogin(context)) {
                PushManager.tokenErrorToLogin(context);
                return;
            }

            // Branches are tested in order and the first match wins, so a type that isAlarmMessage
            // accepts never reaches the literal checks below it.
            if ("-1".equals(pushType)) {
                PushManager.toCloudStorageRenewal(context,deviceId);
            } else if (PushUtils.isAlarmMessage(pushType)) {
                PushManager.toMessageListActivity(context,deviceId,warnDate,warnFile);
            } else if("-3".equals(pushType)){
                // Opened with true here, while an arriving notification opens the same screen with
                // false.
                PushManager.toPlayActivity(context,deviceId,true);
            } else if("-4".equals(pushType)){
                PushManager.toVideoCallPlayActivity(context,deviceId);
            } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
                PushManager.toTrafficPacketActivity(context,deviceId);
            } else if ("101".equals(pushType)) {
                PushManager.toDeviceSetActivity(context,deviceId);
            } else if ("200".equals(pushType) ||
                    "201".equals(pushType) ||
                    "202".equals(pushType)) {
                PushManager.toL2PlaybackActivity(context,deviceId);
            } else {
                PushManager.toMessageListActivity(context,deviceId,warnDate,warnFile);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    /**
     * 收到消息的回调
     * @param context       Application的context
     * @param s             消息标题
     * @param s1            消息内容
     * @param extraMap      额外参数
     */
    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> extraMap) {
            // Map.get returns null for a missing key. A null push type matches neither branch
            // below, so only the login check runs.
            String deviceId = extraMap.get(PushConstant.DEVICE_ID);
            final String pushType = extraMap.get(PushConstant.PUSH_TYPE);
            if (!PushManager.isLogin(context)) {
                PushManager.tokenErrorToLogin(context);
                return;
            }
            // Only these two types act on arrival; every other type is handled when the user taps
            // the notification.
            if("-3".equals(pushType)){
                PushManager.toPlayActivity(context,deviceId,false);
            } else if("-4".equals(pushType)){
                LogUtil.e("MPS:AgooMessageReceiver", "阿里推送收到消息：" + extraMap.toString());
                PushManager.onTouchCallActivity(context,deviceId,
                        extraMap.get(PushConstant.MESSAGE_ID), extraMap.get(PushConstant.KEY_NO));
            }
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageIds) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extras) {
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    /**
     * 自定义通知接收回调
     * @param context       Application的context
     * @param cPushMessage  消息体
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {

    }
}
