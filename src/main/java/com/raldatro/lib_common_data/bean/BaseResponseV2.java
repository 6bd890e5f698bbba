/*
 * Wraps a V2 answer's header and typed body. When the header is absent, getErrorCode and
 * getErrorMsg return null, and HttpResultUtilV2 then shows the network-error text.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * V2 answer: {"header":{"error_no":"0","error_msg":"..."},"body_info":{...}}.
 */
public class BaseResponseV2<T> implements Serializable {

    private BaseHeader header;
    private T body_info;

    public BaseHeader getHeader() {
        return header;
    }

    public String getErrorCode() {
        return header == null ? null : header.getError_no();
    }

    public String getErrorMsg() {
        return header == null ? null : header.getError_msg();
    }

    public T getBody_info() {
        return body_info;
    }
}
