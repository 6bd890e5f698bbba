/*
 * Callbacks grouped per request, none returning a value: a Success method carries the parsed
 * result, and the Fail, Failure or Error variants carry a message, a partial body or nothing. For
 * devices found on the LAN, it covers reading device info, querying access progress, binding to
 * the server, checking owners and filtering bound devices.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.GetDeviceIdBean;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;

/**
 * Results of the LAN search: device info, owner checks, binding and access progress.
 */
public interface ILanSearchView {
    void getDeviceInfoSuccess(GetDeviceIdBean bean);

    void getDeviceInfoError();

    void getDeviceUidFailure();

    void queryDeviceAccessProgressSuccess(DeviceAccessProgress bean);

    void queryDeviceAccessProgressFailure();

    /**
     * The error variant gets both the progress body and the device id, so the handler still knows
     * which device the body belongs to.
     */
    void queryDeviceAccessProgressError(DeviceAccessProgress bean, String deviceId);

    void deviceBind2ServerSuccess(BaseHeader response);

    void deviceBind2ServerFail(String message);

    void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfo);

    void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> response);

    void checkBelvirexDeviceOwnerFail(String message);

    void checkDeviceOwnerTokenError();

    /**
     * Two lists arrive together: the DeviceInfo entries found and the owner records returned for
     * them.
     */
    void checkALiDeviceOwnerSuccess(List<DeviceInfo> deviceInfoList, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> deviceBoundList);

    void checkAliDeviceOwnerFail(String message);

    void belvirexBindDeviceSucess(String deviceId);

    void belvirexBindDeviceError(DeviceBindUnbindResponse response);

    void belvirexBindDeviceFail();

    /**
     * Two DeviceInfo lists arrive together: all the devices passed on and the configured ones.
     */
    void getAliFilterBoundDeviceSuccess(List<DeviceInfo> list, List<DeviceInfo> configuredList);

    void getAliFilterBoundDeviceFail();
}
