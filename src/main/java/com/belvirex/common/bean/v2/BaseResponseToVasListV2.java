package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * A V2 answer ({header, body_info}) whose body is a device's value-added service provision.
 */
public class BaseResponseToVasListV2<T> implements Serializable {

    private Header header;
    private T body_info;

    public Header getHeader() {
        return header;
    }

    public T getBody_info() {
        return body_info;
    }

    /** The header's error code; null without a header. */
    public String getErrorCode() {
        return header == null ? null : header.error_code;
    }

    public static class Header implements Serializable {
        private String error_code;
        private String error_msg;

        public String getError_code() {
            return error_code;
        }

        public String getError_msg() {
            return error_msg;
        }
    }
}
