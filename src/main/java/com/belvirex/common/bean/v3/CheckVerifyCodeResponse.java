/*
 * Holds the result of a verification code check as one string, read and written through a plain
 * getter and setter.
 */
package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of a verification code check.
 */
public class CheckVerifyCodeResponse implements Serializable {

    private String check_result;

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }
}
