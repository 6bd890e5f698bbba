/*
 * Declares deleting one voice packet, by its ID, from a device.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface DeleteVoicePacketPresenter {
    void deleteVoicePacket(String deviceId, String voicePacketId);
}
