/*
 * Receives Honor push tokens and data messages. A non-empty token is kept and reported for the
 * Honor channel, with this object as the report callback that retries failures. A data message is
 * parsed as JSON, unless HonorMessageActivity has set PushManager.isHonorIntent. A logged-out user
 * is then sent to login; otherwise two push types start a looping sound and open the play or call
 * screen.
 */
package com.belvirex.push.honor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.push.MediaPlayUtils;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushManager;
import com.belvirex.push.PushModelImpl;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.biz.PushModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHonorMsgService extends HonorMessageService implements PushModel.ReportCallback {


    /**
     * Kept so onReportFailed can resend the same token.
     */
    String pushToken;
    /**
     * Never reset, so at most three retries happen over the whole life of this instance, across
     * all tokens.
     */
    private int reportFailCount;

    @Override
    public void onNewToken(String pushToken) {
        LogUtil.i("MyHonorMsgService","pushToken received");
        // Empty tokens are neither stored nor reported.
        if(!TextUtils.isEmpty(pushToken)){
            this.pushToken = pushToken;
            refreshedTokenToServer(pushToken);
        }

    }

    /**
     * 收到消息处理
     * @param msg
     */
    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        Log.e("MyHonorMsgService","msg = " + new Gson().toJson(msg));
        if(msg != null){
            try {
                String devUid = null;
                String pushType = null;
                JSONObject jsonObject = new JSONObject(msg.getData());
                // getString throws when device_id or push_type is missing, so such a message is
                // only logged by the catch below.
                devUid = jsonObject.getString(PushConstant.DEVICE_ID);
                pushType = jsonObject.getString(PushConstant.PUSH_TYPE);
                Log.e("MyHonorMsgService","devUid:" + devUid + "  push_type:" + pushType);

                Log.e("MyHonorMsgService","PushManager.isHonorIntent:" + PushManager.isHonorIntent);
                if(!PushManager.isHonorIntent){
                    if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
                        PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
                    } else{
                        if("-3".equals(pushType)) {
                            // Stopping first keeps a previous loop from overlapping the new one on
                            // the shared player.
                            MediaPlayUtils.getInstance().stopPlayVoice();
                            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.one_click_call_4);
                            MediaPlayUtils.getInstance().playVoiceLoop(this, uri);
                            PushManager.toPlayActivity(PushManager.application, devUid, false);
                        }else if("-4".equals(pushType)){
                            MediaPlayUtils.getInstance().stopPlayVoice();
                            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.one_click_call_4);
                            MediaPlayUtils.getInstance().playVoiceLoop(this, uri);
                            PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(),devUid,
                                    jsonObject.optString(PushConstant.MESSAGE_ID), jsonObject.optString(PushConstant.KEY_NO));
                        }
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     *  上传后台token码
     * @param token
     */
    private void refreshedTokenToServer(String token) {
        LogUtil.e("MyHonorMsgService","refreshedTokenToServer");
        PushModelImpl pushModel = new PushModelImpl();
        // The app version code goes with the token. The result comes back through onReportSuccess
        // or onReportFailed.
        pushModel.onReportToken(token, AppUtil.getAppVersionCode(), PushChannel.HONOR, this);
    }

    @Override
    public void onReportSuccess() {
        LogUtil.e("MyHonorMsgService","onReportSuccess");
    }

    // 上传失败时最多重试3次
    @Override
    public void onReportFailed(String errorMsg) {
        reportFailCount++;
        // Example: failures one to three each resend the token, and the fourth stops. Nothing is
        // resent if no token was stored.
        if (reportFailCount <= 3 && !TextUtils.isEmpty(pushToken)) {
            refreshedTokenToServer(pushToken);
        }
    }
}
