/*
 * Holds the body of a successful sign-in. It carries a user id, two separate token strings
 * (user_token and token), a code, a region, a country, and an int marking first sign-in on the
 * device. Every value is set and read through plain accessors with no checks.
 */
package com.belvirex.common.bean.user;

import java.io.Serializable;

/**
 * Body of a successful sign-in.
 */
public class LoginBean implements Serializable {

    private String user_id;
    /**
     * user_token and token are distinct fields, and reading one never falls back to the other.
     */
    private String user_token;
    private String token;
    private String code;
    private String region;
    private String country;
    /**
     * An int, so it reads 0 when absent; this class assigns no meaning to its values.
     */
    private int first_login_on_the_device;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getFirst_login_on_the_device() {
        return first_login_on_the_device;
    }

    public void setFirst_login_on_the_device(int first_login_on_the_device) {
        this.first_login_on_the_device = first_login_on_the_device;
    }
}
