/*
 * Lists devices with their id, name and a user id, all strings, beside NewBaseHeader's fields. The
 * getter returns the stored list itself, so changes a caller makes to it show in this response.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryDeviceBindInfoResponse extends NewBaseHeader {

    private List<DeviceInfo> device_info_list;

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public static class DeviceInfo implements Serializable {

        private String device_id;
        private String device_name;
        private String user_id;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
