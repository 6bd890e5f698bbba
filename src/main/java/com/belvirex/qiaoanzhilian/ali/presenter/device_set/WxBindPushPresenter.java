/*
 * Contract for querying, requesting and removing a device's WeChat official-account push binding.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface WxBindPushPresenter {
    void queryWxPubBindInfo(String deviceId);

    void applyWxPubAuth(String deviceId);

    void wxDeviceUnbind(String deviceId);
}
