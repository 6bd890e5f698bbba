package com.belvirex.biz_dm.bean.qrcode_bind;

import java.io.Serializable;

/**
 * Answer of v2/dm/query_bind_device: the camera that reported itself with the bind token (its id,
 * ID2 key as device_pwd, and for IoT-platform cameras product key, device name and device token).
 */
public class BindDeviceInfo implements Serializable {

    private String error_no;
    private BodyInfoBean body_info;

    public String getError_no() {
        return error_no;
    }

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public static class BodyInfoBean implements Serializable {
        private String device_id;
        private String device_pwd;
        private String device_name;
        private String product_key;
        private String device_token;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_pwd() {
            return device_pwd;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getProduct_key() {
            return product_key;
        }

        public String getDevice_token() {
            return device_token;
        }
    }
}
