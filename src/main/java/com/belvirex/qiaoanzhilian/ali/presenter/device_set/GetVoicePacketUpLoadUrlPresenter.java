/*
 * Contract for asking where a new voice packet of a device should be uploaded.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface GetVoicePacketUpLoadUrlPresenter {
    void getVoicePacketUpLoadUrl(String deviceId, String type);
}
