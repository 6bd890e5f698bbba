/*
 * The outer class only holds the nested IDeviceListV3 callback interface and has no members of its
 * own.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.List;

/**
 * Views of the V3 device-list API.
 */
public class V3 {

    /**
     * Results of the device list, the MQTT cluster query and the manual unbind channel.
     */
    public interface IDeviceListV3 {
        /**
         * Delivers the page together with the user habit entries and the isLoadMore flag passed
         * with that request.
         */
        void ali_GetDeviceListSuccess(GetDeviceListResponse response, List<UserHabitInfoBean> habits, boolean isLoadMore);

        void ali_GetDeviceListError(GetDeviceListResponse response);

        void ali_GetDeviceListFail();

        /**
         * The device-list response arrives again alongside the MQTT address answer, so the handler
         * has both at once.
         */
        void GetDeviceMqttAddressSucces(GetDeviceMqttAddressResponse response, GetDeviceListResponse deviceListResponse);

        void GetDeviceMqttAddressError(GetDeviceMqttAddressResponse response);

        void addManualUnbindDeviceSuccess(String iotId, NewBaseHeader header);

        /**
         * Failure passes only an error string, not the iotId that success carries.
         */
        void addManualUnbindDeviceError(String error);
    }
}
