/*
 * Holds a reply with its own code and message rather than NewBaseHeader's fields, whose data is an
 * AuthCode carrying one authorization code string; getData() returns null until data is filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

public class AlexaAuthCodeResponse implements Serializable {

    private String code;
    private String message;
    private AuthCode data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AuthCode getData() {
        return data;
    }

    public static class AuthCode implements Serializable {

        private String authorizationCode;

        public String getAuthorizationCode() {
            return authorizationCode;
        }
    }
}
