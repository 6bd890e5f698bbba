/*
 * Callbacks ShareDevicePresenter uses to report how a share request ended.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

public interface IShareView {
    void shareSuccess(String deviceId, String userId, String flag, String type, int isDncrypt);
    void shareError(String message, String errorCode);
}
