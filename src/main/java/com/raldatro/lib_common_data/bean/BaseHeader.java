/*
 * Holds the flat error header of a V2 answer. HttpResultUtil passes error_no and error_msg to
 * HttpResultUtilV3.message, where an empty code means a network error and "0" means success.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Flat header of the V2 answers: {"error_no":"0","error_msg":"..."}.
 */
public class BaseHeader implements Serializable {

    public String error_no;
    public String error_msg;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
