/*
 * Receives Huawei HMS push tokens and messages. A refreshed token is stored and, when non-empty,
 * reported for the Huawei channel with this object as the callback, which resends it after
 * failures. An arriving message's data map is read for push type and device id. A logged-out user
 * is sent to login; otherwise two push types open the play or call screen at once.
 */
package com.belvirex.push.huawei;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushManager;
import com.belvirex.push.PushModelImpl;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.biz.PushModel;

import java.util.Map;

public class HuaWeiPushService extends HmsMessageService implements PushModel.ReportCallback {


    private static final String TAG = "HuaWeiPushServiceLog";

    @Override
    public void onNewToken(String token) {
        LogUtil.i(TAG, "received refresh token");
        // Stored before the empty check, so an empty token also replaces the one a retry would
        // resend.
        this.pushToken = token;
        // 判断token是否为空
        if (!TextUtils.isEmpty(token)) {
            // 上传后台
            refreshedTokenToServer(token);
        }
    }

    String pushToken;

    /**
     *  上传后台token码
     * @param token
     */
    private void refreshedTokenToServer(String token) {
        LogUtil.i(TAG, "sending token to server.");
        PushModelImpl pushModel = new PushModelImpl();
        pushModel.onReportToken(token, AppUtil.getAppVersionCode(), PushChannel.HUA_WEI, this);
    }

    /**
     * 收到消息处理
     * @param message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // 空判断
        if (message != null) {

            Log.e(TAG, "收到数据处理:" + message.toString());
            Log.e(TAG, "get Data: " + message.getData()
                    + "\n getFrom: " + message.getFrom()
                    + "\n getTo: " + message.getTo()
                    + "\n getMessageId: " + message.getMessageId()
                    + "\n getSentTime: " + message.getSentTime()
                    + "\n getDataMap: " + message.getDataOfMap()
                    + "\n getMessageType: " + message.getMessageType()
                    + "\n getTtl: " + message.getTtl());

            String devUid = null;
            String pushType = null;
            Map<String, String> map = message.getDataOfMap();
            // A missing key gives null, which matches no branch below, so only the login check
            // acts.
            pushType = map.get(PushConstant.PUSH_TYPE);
            LogUtil.i(TAG,"push_type=" + pushType);
            // Runs for every non-null message, whatever its push type.
            if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
                PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
                return;
            }
            devUid = map.get(PushConstant.DEVICE_ID);

            if("-3".equals(pushType)){
                PushManager.toPlayActivity(PushManager.application.getApplicationContext(),devUid,false);
            } else if("-4".equals(pushType)){
                PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(),devUid,
                        map.get(PushConstant.MESSAGE_ID), map.get(PushConstant.KEY_NO));
            }
        } else {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
    }

    /**
     *  获取token失败回调
     * @param e
     */
    @Override
    public void onTokenError(Exception e) {
        // Only delegates to the SDK; a token failure triggers no retry here.
        super.onTokenError(e);
    }



    /**
     * Counts report failures for this instance and is never reset, so retries stop for good after
     * the third.
     */
    private int reportFailCount;

    /**
     *  上传token Fail 回调，最多重试3次
     * @param errorMsg
     */
    @Override
    public void onReportFailed(String errorMsg) {
        reportFailCount++;
        // Example: failures one, two and three each resend pushToken; the fourth and later do not.
        // No failure resends anything while pushToken is empty.
        if (reportFailCount <= 3 && !TextUtils.isEmpty(pushToken)) {
            refreshedTokenToServer(pushToken);
        }
    }

    /**
     * 上传token success 回调
     */
    @Override
    public void onReportSuccess() {

    }
}
