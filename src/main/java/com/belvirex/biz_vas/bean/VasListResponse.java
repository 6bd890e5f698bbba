/*
 * Response bean for a list of value-added packages: a NewBaseHeader subclass wrapping BodyInfo,
 * which holds a list of VasPackageInfo records. Each record carries identity, device, status,
 * timing, transfer and payment fields, nearly all as strings, with plain getters and setters;
 * isCanTransfer is the only derived accessor. Callers reach a record through
 * getBody_info().getPkg_info(), and either step returns null when unset.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class VasListResponse extends NewBaseHeader implements Serializable {

    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    /**
     * Static nested, so it can be created without a VasListResponse instance.
     */
    public static class BodyInfo {
        private List<VasPackageInfo> pkg_info;

        public List<VasPackageInfo> getPkg_info() {
            return pkg_info;
        }

        public void setPkg_info(List<VasPackageInfo> pkg_info) {
            this.pkg_info = pkg_info;
        }
    }

    /**
     * Non-static inner class, so every instance holds a reference to an enclosing VasListResponse
     * and can only be built through one, e.g. response.new VasPackageInfo().
     */
    public class VasPackageInfo implements Serializable {
        private String vas_pkg_id;
        private String vas_pkg_name;
        private String vas_pkg_desc;
        private String vas_type;
        private String device_id;
        private String status;
        // 过期时间
        private String expire_time;
        /**
         * Unit for duration; both are strings and are neither checked nor combined here.
         */
        private String duration_unit;

        private String duration;
        // 购买时间
        private String purchase_time;
        private String subscribe_id;
        //剩余天数
        private String left_days;
        //Y: 功能可以转给其它设备 N: 功能不可以转给其它设备
        private String can_transfer;
        private String common_use;
        // 免费套餐
        private int is_free;
        /**
         * The boolean fields first and effective_paypal_sub default to false when unset, and their
         * getters use the is- prefix.
         */
        private boolean first;
        private String order_no;
        private boolean effective_paypal_sub;

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public void setVas_pkg_id(String vas_pkg_id) {
            this.vas_pkg_id = vas_pkg_id;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public void setVas_pkg_name(String vas_pkg_name) {
            this.vas_pkg_name = vas_pkg_name;
        }

        public String getVas_pkg_desc() {
            return vas_pkg_desc;
        }

        public void setVas_pkg_desc(String vas_pkg_desc) {
            this.vas_pkg_desc = vas_pkg_desc;
        }

        public String getVas_type() {
            return vas_type;
        }

        public void setVas_type(String vas_type) {
            this.vas_type = vas_type;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getDuration_unit() {
            return duration_unit;
        }

        public void setDuration_unit(String duration_unit) {
            this.duration_unit = duration_unit;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPurchase_time() {
            return purchase_time;
        }

        public void setPurchase_time(String purchase_time) {
            this.purchase_time = purchase_time;
        }

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public void setSubscribe_id(String subscribe_id) {
            this.subscribe_id = subscribe_id;
        }

        /**
         * Returns the raw string; callers must parse it before comparing day counts, and nothing
         * here checks that it is numeric.
         */
        public String getLeft_days() {
            return left_days;
        }

        public void setLeft_days(String left_days) {
            this.left_days = left_days;
        }

        public String getCan_transfer() {
            return can_transfer;
        }

        /**
         * Stores the raw flag; isCanTransfer reads it on each call, so a change here shows up
         * there at once.
         */
        public void setCan_transfer(String can_transfer) {
            this.can_transfer = can_transfer;
        }

        /**
         * True only for the exact string "Y"; "N", null, lowercase "y" or " Y" all give false.
         * Calling equals on the literal avoids a NullPointerException when the field is null.
         */
        public boolean isCanTransfer() {
            return "Y".equals(can_transfer);
        }

        public String getCommon_use() {
            return common_use;
        }

        public void setCommon_use(String common_use) {
            this.common_use = common_use;
        }

        /**
         * Returns the int as stored, 0 when unset.
         */
        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public boolean isEffective_paypal_sub() {
            return effective_paypal_sub;
        }

        public void setEffective_paypal_sub(boolean effective_paypal_sub) {
            this.effective_paypal_sub = effective_paypal_sub;
        }
    }
}
