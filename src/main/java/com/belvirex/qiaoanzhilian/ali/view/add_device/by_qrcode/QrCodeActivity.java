/*
 * Hosts one QrCodeFragment in the fragment container and keeps the intent extras that the fragment
 * reads back through the getters: the QR content, the Wi-Fi bean and the 4G flag. The extras are
 * stored before the fragment is added with commitNow, so the fragment can read them as soon as it
 * is attached. A missing "is4GAdd" extra reads as false.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeFragment;

/**
 * The QR code of the add-by-QR-code page, enlarged (QrCodeFragment): extra "qrcode" is its content;
 * "wifi_bean" and "is4GAdd" as for AddByQrCodeActivity.
 */
public class QrCodeActivity extends BelvirexBaseActivity {

    private String qrcode;
    private WifiBean wifiBean;
    private boolean is4GAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_by_qr_code;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        qrcode = getIntent().getStringExtra("qrcode");
        wifiBean = (WifiBean) getIntent().getSerializableExtra("wifi_bean");
        is4GAdd = getIntent().getBooleanExtra("is4GAdd", false);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // and this check stops a second one from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, QrCodeFragment.newInstance())
                    .commitNow();
        }
    }

    public String getQrcode() {
        return qrcode;
    }

    public WifiBean getWifiBean() {
        return wifiBean;
    }

    public boolean isIs4GAdd() {
        return is4GAdd;
    }
}
