/*
 * Serializable holder for the result of a WeChat sign-in: five string fields with plain getters
 * and setters that store and return values unchanged, with no checks, so each field stays null
 * until it is set.
 */
package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of a WeChat sign-in: the account it signed into.
 */
public class WxAuthCodeLoginResponse implements Serializable {

    /**
     * Underscored field names such as user_id are repeated in the accessor names, e.g. getUser_id
     * and setUser_id.
     */
    private String user_id;
    private String user_token;
    private String username;
    private String region;
    private String code;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
