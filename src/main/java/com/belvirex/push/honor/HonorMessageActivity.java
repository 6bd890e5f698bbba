/*
 * Landing screen for a tapped Honor notification. It reads the device id, push type, warning date
 * and warning file from the intent extras and hands them to PushManager.turnOnActivity. This
 * happens both on creation and when an existing instance receives a new intent.
 */
package com.belvirex.push.honor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushConstant;

public class HonorMessageActivity extends Activity {

    private String TAG = "HonorMessageActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_warm_message);
        LogUtil.i(TAG,"HonorMessageActivity  onCreate");
        Intent intent = getIntent();
        getIntentData(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }


    private void getIntentData(Intent intent){
        if(intent != null){
            // Set before routing and never cleared by this activity. While it is true,
            // MyHonorMsgService skips its own handling of arriving messages.
            PushManager.isHonorIntent = true;
            String deviceId = intent.getStringExtra(PushConstant.DEVICE_ID);
            String push_type = intent.getStringExtra(PushConstant.PUSH_TYPE);
            LogUtil.i(TAG,"deviceId = " + deviceId + " pushType = " + push_type);
            String warnDate = intent.getStringExtra(PushConstant.WARN_DATE);
            String warnFile = intent.getStringExtra(PushConstant.WARN_FILE);
            PushManager.turnOnActivity(this,deviceId,push_type,warnDate,warnFile);
        }
    }
}
