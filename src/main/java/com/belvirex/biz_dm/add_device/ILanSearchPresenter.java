/*
 * Only declares the calls of the LAN search screen; each returns void, so its results have to
 * reach the screen some other way.
 */
package com.belvirex.biz_dm.add_device;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.common.bean.base.SearchResult;

import java.util.List;

/** Cameras found on the LAN: their ids, owners, access progress and binding. */
public interface ILanSearchPresenter {
    void getDeviceInfo(SearchResult result, int devDomain);

    void queryDeviceAccessProgress(String uid);

    void deviceBind2Server(String deviceId);

    void deviceBind2ServerV3(String uid);

    /**
     * Takes the ids as one String, while the Ali checks take lists of DeviceInfo.
     */
    void checkBelvirexDeviceOwner(String deviceIdList);

    void checkAliDeviceOwner(List<DeviceInfo> deviceInfoList);

    void aliFilterBoundDevice(List<DeviceInfo> deviceInfoList);
}
