package com.belvirex.biz_dm.add_device;

import com.belvirex.common.wifi.WifiBean;

/** Asking the camera whose hotspot the phone is on for its ids (and giving it the Wi-Fi and token). */
public interface IAddDevicePresenter {
    void getDeviceUid(boolean isHicloud, WifiBean wifiBean, String token, int devDomain);
}
