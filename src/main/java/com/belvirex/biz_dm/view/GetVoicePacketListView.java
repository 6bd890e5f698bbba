/*
 * Callbacks for fetching a voice packet list: the whole response on success, an error code
 * otherwise.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

public interface GetVoicePacketListView {
    void getVoicePacketListSuccess(VoicePacketListResponse response);

    void getVoicePacketListFail(String errorCode);
}
