/*
 * Lists voice packets as AddVoicePacketResponse.WarnVoicePacketInfo entries; the setter replaces
 * the whole list reference, and the getter hands out that same list.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class VoicePacketListResponse extends NewBaseHeader {

    private List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list;

    public List<AddVoicePacketResponse.WarnVoicePacketInfo> getVoice_packet_list() {
        return voice_packet_list;
    }

    public void setVoice_packet_list(List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list) {
        this.voice_packet_list = voice_packet_list;
    }
}
