/*
 * Callbacks for adding a voice packet and uploading its file, each with success and failure.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

public interface AddVoicePacketView {
    void addVoicePacketSuccess(AddVoicePacketResponse response);

    void addVoicePacketFail(String errorCode);

    void upLoadFileSuccess();

    void upLoadFileFail();
}
