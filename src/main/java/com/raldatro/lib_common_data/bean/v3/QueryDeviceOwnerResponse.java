/*
 * Reports device owners in two parallel lists: owner_info identifies each entry by device_id,
 * while alilv_owner_info identifies it by product_key plus device_name. Both entry types carry an
 * owner phone and a device_bound string, so a caller reads the list that matches how its device is
 * identified.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryDeviceOwnerResponse extends NewBaseHeader {

    private List<DeviceOwnerInfo> owner_info;
    private List<AliLVDeviceOwnerInfo> alilv_owner_info;

    public List<DeviceOwnerInfo> getOwner_info() {
        return owner_info;
    }

    public List<AliLVDeviceOwnerInfo> getAlilv_owner_info() {
        return alilv_owner_info;
    }

    public static class DeviceOwnerInfo implements Serializable {

        private String device_id;
        private String owner_phone;
        /**
         * A string rather than a boolean, so a check must compare against the exact text the reply
         * uses.
         */
        private String device_bound;

        public String getDevice_id() {
            return device_id;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getDevice_bound() {
            return device_bound;
        }
    }

    public static class AliLVDeviceOwnerInfo implements Serializable {

        private String product_key;
        private String device_name;
        private String owner_phone;
        private String device_bound;

        public String getProduct_key() {
            return product_key;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getDevice_bound() {
            return device_bound;
        }
    }
}
