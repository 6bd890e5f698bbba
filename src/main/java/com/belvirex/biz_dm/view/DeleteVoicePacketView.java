/*
 * Callbacks for deleting a voice packet; success passes back the device and packet ids.
 */
package com.belvirex.biz_dm.view;

public interface DeleteVoicePacketView {
    void deleteVoicePacketSuccess(String deviceId, String voicePacketId);

    void deleteVoicePacketFail(String errorCode);
}
