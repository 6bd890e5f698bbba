/*
 * Carries the usage left and time left on a data plan as two strings, and declares CUFlowPkgInfo,
 * a detailed plan record with product name, type, size, used and left amounts, status, effect and
 * expiry times and an unlimited flag.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class QueryFlowPkgResponese extends NewBaseHeader {

    private String left_usage;
    private String surplusTime;

    public String getLeft_usage() {
        return left_usage;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public static class CUFlowPkgInfo implements Serializable {

        private String product_name;
        private String pkg_type;
        private String pkg_size;
        private String pkg_used;
        /**
         * pkg_left and pkg_status are ints that stay 0 when absent, while pkg_size and pkg_used
         * are strings, so combining them in arithmetic needs parsing first.
         */
        private int pkg_left;
        private int pkg_status;
        private String effect_time;
        private String expire_time;
        private String unlimited;

        public String getProduct_name() {
            return product_name;
        }

        public String getPkg_type() {
            return pkg_type;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public String getPkg_used() {
            return pkg_used;
        }

        public int getPkg_left() {
            return pkg_left;
        }

        public int getPkg_status() {
            return pkg_status;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getUnlimited() {
            return unlimited;
        }
    }
}
