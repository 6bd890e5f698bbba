/*
 * Keeps a response's error code and message inside one nested Header object, which the flat
 * accessors read and write. Getters return null while no header exists. Either setter creates the
 * header on first use, so setting only the message still yields a header whose code stays null.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Header of the V3 answers: {"header":{"error_code":"0","error_msg":"..."}, ...}. Responses that
 * carry their fields beside the header extend this class.
 */
public class NewBaseHeader implements Serializable {

    private Header header;

    public Header getHeader() {
        return header;
    }

    public String getError_code() {
        return header == null ? null : header.error_code;
    }

    public void setError_code(String error_code) {
        if (header == null) {
            header = new Header();
        }
        header.error_code = error_code;
    }

    public String getError_msg() {
        return header == null ? null : header.error_msg;
    }

    public void setError_msg(String error_msg) {
        if (header == null) {
            header = new Header();
        }
        header.error_msg = error_msg;
    }

    public static class Header implements Serializable {
        String error_code;
        String error_msg;
    }
}
