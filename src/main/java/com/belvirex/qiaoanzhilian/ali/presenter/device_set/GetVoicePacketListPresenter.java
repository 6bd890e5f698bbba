/*
 * Contract for asking the server which voice packets fit a device's model and firmware.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface GetVoicePacketListPresenter {
    void getVoicePacket(String deviceId, String deviceModel, String deviceVersion);
}
