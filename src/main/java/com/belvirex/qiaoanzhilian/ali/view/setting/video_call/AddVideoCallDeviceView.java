package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.raldatro.lib_common_data.bean.v3.QueryDeviceBindInfoResponse;

/**
 * The page adding a device to call: the bind information of the device found.
 */
public interface AddVideoCallDeviceView {

    void queryDeviceBindInfoSuccess(QueryDeviceBindInfoResponse response);

    void queryDeviceBindInfoError(String message, String errorCode);
}
