package com.belvirex.biz_dm.add_device;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;

/**
 * The bind token of an add-device attempt: made by the app, given to the camera (hotspot or QR
 * code) and reported to the server, so the server can tie the camera to this account.
 */
public class AliHelper {

    private static final AliHelper INSTANCE = new AliHelper();

    public static AliHelper getInstance() {
        return INSTANCE;
    }

    /** A new token for the camera joining this Wi-Fi: 32 hex digits, different on every call. */
    public String getToken(WifiBean wifiBean) {
        String ssid = wifiBean == null ? "" : wifiBean.getSsid();
        return CommonUtil.md5(AccountManager.getUserId() + "&" + ssid + "&" + System.nanoTime());
    }
}
