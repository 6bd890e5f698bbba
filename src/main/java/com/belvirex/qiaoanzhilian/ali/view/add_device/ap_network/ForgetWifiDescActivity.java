/*
 * Explains how to forget a saved Wi-Fi network and offers a shortcut to the system Wi-Fi settings.
 * onCreate runs initView, which sets the title, makes the back control finish the screen, and
 * makes the settings link fire Settings.ACTION_WIFI_SETTINGS. The layout comes from getLayoutId.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

public class ForgetWifiDescActivity extends BelvirexBaseActivity {

    private AppCompatTextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views of getLayoutId's layout must be attached by the time super.onCreate returns,
        // or the lookups in initView return null.
        initView();
    }

    private void initView() {
        textView = findViewById(R.id.title_tv);
        textView.setText(R.string.language_code_2285);

        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvGoWifiSetting = findViewById(R.id.tv_go_wifi_setting);
        tvGoWifiSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen on top of this one, so leaving settings returns here.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_wifi_desc;
    }

}
