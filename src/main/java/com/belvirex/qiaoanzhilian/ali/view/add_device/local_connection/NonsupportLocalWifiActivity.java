package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * Tells the user that the camera whose hotspot the phone is on cannot be used without an account
 * (it does not support local mode).
 */
public class NonsupportLocalWifiActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nonsupport_local_wifi;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.local_nonsupport_title);
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
