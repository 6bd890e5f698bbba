/*
 * Carries a package type string and one package record, FcUserPkgInfo, with its id, product name,
 * creation time and days left, all kept as strings. A second nested record, VasPkgInfo, describes
 * a value-added package tied to a subscription and a device.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class GetOneUnusedPkgResponse extends NewBaseHeader {

    private String pkg_type;
    private FcUserPkgInfo pkg_info;

    public String getPkg_type() {
        return pkg_type;
    }

    public FcUserPkgInfo getPkg_info() {
        return pkg_info;
    }

    public static class FcUserPkgInfo implements Serializable {

        private String pkg_id;
        private String product_name;
        private String create_time;
        /**
         * Days left arrive as a string, so any arithmetic needs parsing first, which throws on an
         * empty or non-numeric value.
         */
        private String pkg_left_day;

        public String getPkg_id() {
            return pkg_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPkg_left_day() {
            return pkg_left_day;
        }
    }

    /**
     * A value-added package record with its name, type, subscription id, device id, expiry time
     * and days left, all strings, plus a transfer flag.
     */
    public static class VasPkgInfo implements Serializable {

        private String vas_pkg_id;
        private String vas_pkg_name;
        private String vas_type;
        private String subscribe_id;
        private String device_id;
        private String expire_time;
        private String left_days;
        /**
         * The only writable field here: every other value has just a getter, so this flag alone
         * can change after the record is filled.
         */
        private boolean canTransfer;

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public String getVas_type() {
            return vas_type;
        }

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getLeft_days() {
            return left_days;
        }

        public boolean isCanTransfer() {
            return canTransfer;
        }

        public void setCanTransfer(boolean canTransfer) {
            this.canTransfer = canTransfer;
        }
    }
}
