/*
 * Lists the users a device is shared with, each with a user id, a phone and a permissions string,
 * beside NewBaseHeader's fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryDeviceShareUsersResponse extends NewBaseHeader {

    private List<DeviceShareInfo> share_info;

    public List<DeviceShareInfo> getShare_info() {
        return share_info;
    }

    public static class DeviceShareInfo implements Serializable {

        private String share_user_id;
        private String share_user_phone;
        /**
         * One string per user, unlike the share_permission list in BelvirexDeviceInfo, and nothing
         * here splits it.
         */
        private String share_permissions;

        public String getShare_user_id() {
            return share_user_id;
        }

        public String getShare_user_phone() {
            return share_user_phone;
        }

        public String getShare_permissions() {
            return share_permissions;
        }
    }
}
