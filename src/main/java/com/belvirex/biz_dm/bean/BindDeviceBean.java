/*
 * Has only getters, so its fields come from the answer's JSON keys, which the field names match;
 * error_no is text, so codes are compared as strings.
 */
package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/** V1/V2 answer of binding a device: error_no "200" bound, "441" bound to another account (body_info.bound_phone). */
public class BindDeviceBean implements Serializable {

    private String error_no;
    private String error_msg;
    private BodyInfoBean body_info;

    public String getError_no() {
        return error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public static class BodyInfoBean implements Serializable {
        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }
    }
}
