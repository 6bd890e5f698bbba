/*
 * Returns a list of package records, each a FcUserPkgInfo. The record holds string fields plus one
 * primitive boolean, first. FcUserPkgInfo is a static nested class, so it can be created without a
 * GetFcFlowPkgResponse. It implements Serializable even though the outer class does not, and
 * because it has no hidden reference to an outer instance, serializing it never touches the
 * response.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetFcFlowPkgResponse extends NewBaseHeader {


    /**
     * Public, so direct access and the accessors share one list. getPkg_info returns that same
     * reference, not a copy, and both are null until set.
     */
    public List<FcUserPkgInfo> pkg_info;

    public List<FcUserPkgInfo> getPkg_info() {
        return pkg_info;
    }

    public void setPkg_info(List<FcUserPkgInfo> pkg_info) {
        this.pkg_info = pkg_info;
    }

    /**
     * Static nested class, so new GetFcFlowPkgResponse.FcUserPkgInfo() works with no outer
     * instance, unlike the inner classes in the other response types.
     */
    public static class FcUserPkgInfo implements Serializable {
        String pkg_id;
        String user_id;
        String product_id;
        String product_name;
        /**
         * Sizes, validity and remaining day or size counts are strings. Any arithmetic needs
         * parsing first, and a null or non-numeric value has to be handled at that point.
         */
        String pkg_size;
        String pkg_validity;
        String pkg_type;
        String status;
        String pkg_left_day;
        String pkg_left_size;
        String source;
        String expire_time;
        String order_no;
        /**
         * Both this field and is_mifi_pkg are text rather than booleans, so a check must compare
         * strings with equals. Each is null until set.
         */
        String unlimited;
        String device_id;
        /**
         * A primitive boolean defaulting to false. Its accessors isFirst/setFirst form the
         * JavaBeans property "first".
         */
        boolean first;

        String is_mifi_pkg;




        public String getPkg_id() {
            return pkg_id;
        }

        public void setPkg_id(String pkg_id) {
            this.pkg_id = pkg_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public void setPkg_size(String pkg_size) {
            this.pkg_size = pkg_size;
        }

        public String getPkg_validity() {
            return pkg_validity;
        }

        public void setPkg_validity(String pkg_validity) {
            this.pkg_validity = pkg_validity;
        }

        public String getPkg_type() {
            return pkg_type;
        }

        public void setPkg_type(String pkg_type) {
            this.pkg_type = pkg_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPkg_left_day() {
            return pkg_left_day;
        }

        public void setPkg_left_day(String pkg_left_day) {
            this.pkg_left_day = pkg_left_day;
        }

        public String getPkg_left_size() {
            return pkg_left_size;
        }

        public void setPkg_left_size(String pkg_left_size) {
            this.pkg_left_size = pkg_left_size;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getUnlimited() {
            return unlimited;
        }

        public void setUnlimited(String unlimited) {
            this.unlimited = unlimited;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public String getIs_mifi_pkg() {
            return is_mifi_pkg;
        }

        public void setIs_mifi_pkg(String is_mifi_pkg) {
            this.is_mifi_pkg = is_mifi_pkg;
        }
    }
}
