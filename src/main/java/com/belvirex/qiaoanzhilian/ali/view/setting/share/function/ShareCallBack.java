/*
 * Every outcome of a share request reaches the page only through these methods, once the server or
 * platform has answered; the success methods carry the share list as the server holds it after the
 * call.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/**
 * Results of ShareFunctionAdapter: "ali" methods for IoT-platform devices, "belvirex" methods for
 * devices of the app's own platform.
 */
public interface ShareCallBack {
    void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> list);

    void aliGetShareListFail();

    /**
     * Gets the list read again after a share was added or cancelled on the IoT platform.
     */
    void aliShareSucess(List<ShareListResponse.ShareInfo> list);

    void aliShareError(String shareInfo);

    void aliShareError(String code, String message);

    void aliDeleteError();

    void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list);

    void belvirexGetShareListFail(String message, String code);

    void belvirexGetShareListFail();

    /**
     * isDncrypt is the value ShareFunctionAdapter received with the share's success, passed on
     * together with the list read afterwards.
     */
    void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list, int isDncrypt);

    void belvirexShareError(String shareInfo, String code);
}
