/*
 * Callbacks for querying a pending binding, binding it to the server and then polling access
 * progress.
 */
package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Waiting for a device to bind itself (QR code binding).
 */
public interface IWaitForBindingView {
    void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo);

    void queryBindDeviceFailure();

    /**
     * One success method serves both device kinds: isAliDevice tells which, and uid names the
     * device bound.
     */
    void deviceBind2ServerSuccess(BindDeviceBean bean, BaseHeader header, boolean isAliDevice, String uid);

    void deviceBind2ServerFailure();

    void ali_deviceBind2ServerSuccess(String iotId);

    void ali_deviceBind2ServerFailure(int errorCode);

    void queryDeviceAccessProgressSuccess(DeviceAccessProgress bean);

    void queryDeviceAccessProgressFailure();

    void queryDeviceAccessProgressError(DeviceAccessProgress bean, String message);
}
