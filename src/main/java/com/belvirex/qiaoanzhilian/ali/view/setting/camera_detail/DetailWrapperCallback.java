package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/**
 * What the device's wrapper reports to the details and settings pages: its model, firmware and
 * network, and the course of a firmware upgrade.
 */
public interface DetailWrapperCallback {

    void updateFirmwareInfo(String firmwareVersion);

    void updateFirmwareStatus();

    void updateNetworkInfo(String wifiName, String wifiInfo);

    void openProgressDialog();

    void showWaitingDialog(String msg, boolean isCancelable);

    void upgradeProgress();
}
