package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeFragment;

/**
 * Shows the phone's Wi-Fi (extra "wifi_bean") and a bind token as a QR code for the camera to scan
 * (AddByQrCodeFragment); "is4GAdd" for 4G cameras, which take no Wi-Fi.
 */
public class AddByQrCodeActivity extends BelvirexBaseActivity {

    private WifiBean wifiBean;
    private boolean is4GAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_by_qr_code;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        wifiBean = (WifiBean) getIntent().getSerializableExtra("wifi_bean");
        is4GAdd = getIntent().getBooleanExtra("is4GAdd", false);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AddByQrCodeFragment.newInstance())
                    .commitNow();
        }
    }

    public WifiBean getWifiBean() {
        return wifiBean;
    }

    public boolean isIs4GAdd() {
        return is4GAdd;
    }
}
