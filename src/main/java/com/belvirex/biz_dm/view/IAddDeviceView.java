package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;

/**
 * Result of reading the device uid over the camera's hotspot.
 */
public interface IAddDeviceView {
    void getDeviceUidSuccess(SendData2DeviceBean deviceBean);

    void getDeviceUidFailure(boolean needFinish);

    void getDeviceUidError();
}
