/*
 * Bundles the device a cloud storage purchase targets with its current package. It holds the
 * device id, model and name, the package id and name, an expiry time and a flag, all as strings.
 * The only constructor takes all seven values, so every instance starts with each field assigned.
 * Declaring that constructor removes the default no-argument one. Setters can still replace any
 * field afterwards.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * The device a cloud storage purchase is for, and the package it has now.
 */
public class CloudStorageBuyData implements Serializable {

    private String device_id;
    private String device_model;
    private String device_name;
    private String vas_pkg_id;
    private String vas_pkg_name;
    private String expire_time;
    /**
     * The flag is an unparsed string; this class gives it no meaning or allowed values.
     */
    private String flag;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * All seven arguments are positional Strings, so swapping two, for example vas_pkg_id and
     * vas_pkg_name, still compiles but stores the wrong values. Nulls are stored as given.
     */
    public CloudStorageBuyData(String device_id, String device_model, String device_name, String vas_pkg_id,
                               String vas_pkg_name, String expire_time, String flag) {
        this.device_id = device_id;
        this.device_model = device_model;
        this.device_name = device_name;
        this.vas_pkg_id = vas_pkg_id;
        this.vas_pkg_name = vas_pkg_name;
        this.expire_time = expire_time;
        this.flag = flag;
    }
}
