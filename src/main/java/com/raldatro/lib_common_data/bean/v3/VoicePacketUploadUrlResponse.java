/*
 * Carries an upload URL and the voice packet name that goes with it, both strings.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class VoicePacketUploadUrlResponse extends NewBaseHeader {

    private String upload_url;
    private String voice_packet_name;

    public String getUpload_url() {
        return upload_url;
    }

    public String getVoice_packet_name() {
        return voice_packet_name;
    }
}
