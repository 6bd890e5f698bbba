package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

/**
 * Upload address of a voice packet, then the upload of the file to it.
 */
public interface GetVoicePacketUploadUrlView {
    void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse response);

    void getVoicePacketUpLoadUrlFail(String errorCode);

    void upLoadFileSuccess();

    void upLoadFileFail();
}
