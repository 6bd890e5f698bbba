/*
 * Models a V2 answer in two parts. A Header carries the error code and message. A BodyInfo carries
 * the device id, the service type and a list of CsProvInfoBean. Unlike the generic
 * BaseResponseToVasListV2, this class fixes the body type and has setters, so it can be built as
 * well as read. Header and body are separate references, each null until set.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;
import java.util.List;

/**
 * Value-added services of a device, read as lists (see BaseResponseToVasListV2).
 */
public class VasProvisionRspToVasList implements Serializable {

    private Header header;
    private BodyInfo body_info;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    /**
     * A separate type from BaseResponseToVasListV2.Header, even though both hold error_code and
     * error_msg as strings.
     */
    public static class Header implements Serializable {
        private String error_code;
        private String error_msg;

        public String getError_code() {
            return error_code;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }
    }

    public static class BodyInfo implements Serializable {
        private String device_id;
        private String vas_type;
        /**
         * Null until set, and it may also hold an empty list, so readers handle both.
         */
        private List<CsProvInfoBean> cs_prov_info;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getVas_type() {
            return vas_type;
        }

        public void setVas_type(String vas_type) {
            this.vas_type = vas_type;
        }

        public List<CsProvInfoBean> getCs_prov_info() {
            return cs_prov_info;
        }

        public void setCs_prov_info(List<CsProvInfoBean> cs_prov_info) {
            this.cs_prov_info = cs_prov_info;
        }
    }
}
