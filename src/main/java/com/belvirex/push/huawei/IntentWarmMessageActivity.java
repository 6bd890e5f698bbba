/*
 * Notification tap target that turns its launching intent into an intent: URI string and cuts the
 * device id and push type out of it by text search. A logged-out user is sent to login. Otherwise
 * both values, plus the warning date and file extras, go to PushManager.turnOnActivity.
 */
package com.belvirex.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushConstant;

/**
 *  通知点击后拉起的中转页面
 */
public class IntentWarmMessageActivity extends Activity {
    private String devUid;

    /**
     * 从 Intent 的 URI 中解析 device_id 和 push_type，再跳转到对应页面
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_warm_message);
        Intent intent = getIntent();

        // This form writes string extras as ";S.key=value" segments, closed by ";end".
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);

        try {
            int iIndex = intentUri.indexOf(PushConstant.DEVICE_ID + "=");
            int eIndex = intentUri.indexOf(";end");

            int index = intentUri.indexOf(PushConstant.PUSH_TYPE + "=");
            int ii = intentUri.indexOf(";S." + PushConstant.DEVICE_ID);

            String s1 = intentUri.substring(iIndex, intentUri.length());
            // Example: from "device_id=ABC;S.push_type=5;end", skipping the key and "=" (10
            // characters) and stopping at the first ";" gives "ABC".
            devUid = s1.substring(PushConstant.DEVICE_ID.length() + 1, s1.indexOf(";"));
            s1 = intentUri.substring(index, intentUri.length());
            String pushType = s1.substring(PushConstant.PUSH_TYPE.length() + 1, s1.indexOf(";"));
            LogUtil.i("ddd", "推送 pushType = " + pushType);

            if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
                PushManager.tokenErrorToLogin(this);
                return;
            }
            
            Intent intent1 = getIntent();
            String warnDate = intent1.getStringExtra(PushConstant.WARN_DATE);
            String warnFile = intent1.getStringExtra(PushConstant.WARN_FILE);
            PushManager.turnOnActivity(this,devUid,pushType,warnDate,warnFile);

        } catch (IndexOutOfBoundsException e) {
            // A missing key makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException, which is caught here. The screen stays open with
            // nothing routed.
            e.printStackTrace();
        }
    }

}
