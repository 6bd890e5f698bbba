package com.belvirex.biz_am.wx.callback;

import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

/**
 * Callbacks of the WeChat official-account alarm push binding of a device.
 */
public interface WxPubBindPushView {

    void queryWxBindInfoSuccess(QueryWxPublicBindInfoResponse response);

    void queryWxBindInfoFail(String errCode);

    void applyWxPubBindAuthSuccess(String message, String url);

    void applyWxPubBindAuthFail();

    void wxDeviceUnbindSuccess();

    void wxDeviceUnbindFail();
}
