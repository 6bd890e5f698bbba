package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/**
 * Results of querying the users a device is shared with.
 */
public interface QueryShareUsersView {
    void getShareDeviceSuccess(String deviceId, List<QueryDeviceShareUsersResponse.DeviceShareInfo> shareInfo);

    /**
     * The server answered with an error code.
     */
    void getShareDeviceResult(String message, String errorCode);

    void getShareDeviceFailure();
}
