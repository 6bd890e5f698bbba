/*
 * Declares the upload of a voice file and the registration of a voice packet for a device.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface AddVoicePacketPresenter {
    void uploadFile(String uploadUrl, String filePath);

    void addVoicePacket(String deviceId, String voicePacketName, String type, String alias);
}
