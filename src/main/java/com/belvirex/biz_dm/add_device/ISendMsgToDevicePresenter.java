package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.wifi.WifiBean;

/** Sending the Wi-Fi to the camera over its hotspot, then following it until it is bound. */
public interface ISendMsgToDevicePresenter {

    /** @param flag whether this is the retry (a failure then is final) */
    void sendData2Device(boolean flag, WifiBean bean);

    void queryDeviceAccessProgress(String uid, String id2);

    void ali_checkOnlineProgress(SendData2DeviceBean bean);

    void ali_Bind2Server(SendData2DeviceBean bean);
}
