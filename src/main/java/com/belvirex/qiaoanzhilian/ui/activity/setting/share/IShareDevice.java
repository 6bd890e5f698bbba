package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * Sharing requests of the app's own platform.
 */
public interface IShareDevice {
    /**
     * @param operation "0" share, "1" cancel a share, "2" change its permissions, "3" the receiver
     *                  drops a device shared with it
     */
    void shareDevice(String deviceId, String shareUser, String operation, String sharePermissions, String solution);

    void getDeviceShareUserList(String deviceId);
}
