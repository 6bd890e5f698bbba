package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * The phone could not join the camera's hotspot by itself: asks the user to join "ap_ssid" in the
 * system Wi-Fi settings, and returns to the add-device screen once the phone is on a camera hotspot.
 */
public class ManuallyConnectApHotspotActivity extends BelvirexBaseActivity {

    private WifiUtil mWifiUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manually_connect_ap_hotspot;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mWifiUtil = new WifiUtil(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.manually_connect_hotspot_title);
        ((TextView) findViewById(R.id.tv_tips)).setText(getIntent().getStringExtra("ap_ssid"));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_go_wifi_setting).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWifiUtil.isBelvirexDeviceAP()) {
            finish();
        }
    }
}
