/*
 * Wraps one voice packet record, WarnVoicePacketInfo, which VoicePacketListResponse also reuses
 * for its list entries. The record has an id, device id, alias, download URL and a select flag,
 * and select is the only field with a setter.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class AddVoicePacketResponse extends NewBaseHeader {

    private WarnVoicePacketInfo voice_packet_info;

    public WarnVoicePacketInfo getVoice_packet_info() {
        return voice_packet_info;
    }

    public static class WarnVoicePacketInfo implements Serializable {

        private String voice_packet_id;
        private String device_id;
        private String alias;
        private String download_url;
        private boolean select;

        /**
         * Fills all five fields in one call; only select has a setter, so every other value is
         * fixed once the record exists.
         */
        public WarnVoicePacketInfo(String voice_packet_id, String device_id, String alias, String download_url, boolean select) {
            this.voice_packet_id = voice_packet_id;
            this.device_id = device_id;
            this.alias = alias;
            this.download_url = download_url;
            this.select = select;
        }

        public String getVoice_packet_id() {
            return voice_packet_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getAlias() {
            return alias;
        }

        public String getDownload_url() {
            return download_url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
