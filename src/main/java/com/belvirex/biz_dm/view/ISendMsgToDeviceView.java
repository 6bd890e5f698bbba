/*
 * Callbacks in tiers per step: Success with the result, and Failure and Error variants that carry
 * the leftover body or nothing. The ali_ methods report the same kinds of steps with
 * SendData2DeviceBean or IoTResponse in place of the app's own beans.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Results of sending the Wi-Fi data to the device and of binding it afterwards.
 */
public interface ISendMsgToDeviceView {
    void sendData2DeviceSuccess(SetUpWifiInfoBean bean);

    void sendData2DeviceFailure();

    void sendData2DeviceError();

    void deviceBind2ServerSuccess(BindDeviceBean bean, BaseHeader header);

    void deviceBind2ServerFailure();

    /**
     * The error keeps the bean that was being bound plus the server message.
     */
    void deviceBind2ServerError(BindDeviceBean bean, String message);

    void queryDeviceAccessProgressSuccess(DeviceAccessProgress bean);

    void queryDeviceAccessProgressFailure();

    void queryDeviceAccessProgressError(DeviceAccessProgress bean, String deviceId);

    void ali_checkProgressSuccess(SendData2DeviceBean bean);

    void ali_checkProgressFailure(SendData2DeviceBean bean);

    void ali_checkProgressError(SendData2DeviceBean bean);

    void ali_deviceBind2ServerSuccess(IoTResponse response);

    void ali_deviceBind2ServerFailure();

    void ali_deviceBind2ServerError();
}
