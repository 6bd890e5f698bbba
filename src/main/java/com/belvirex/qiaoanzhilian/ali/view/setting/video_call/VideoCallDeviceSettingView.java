package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/**
 * The video call settings page: the call mode saved, and the users the device is shared with (who
 * can be called).
 */
public interface VideoCallDeviceSettingView {

    void queryDeviceBindInfoSuccess(String callModel);

    void queryDeviceBindInfoError(String message, String errorCode);

    void getShareDeviceSuccess(String deviceId, List<QueryDeviceShareUsersResponse.DeviceShareInfo> shareInfo);

    void getShareDeviceResult(String message, String errorCode);

    void getShareDeviceFailure();

    void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> shareList);

    void aliGetShareListFail();
}
