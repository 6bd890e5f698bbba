/*
 * Holds one device's cloud storage state: package id and name, buy guide and display values,
 * expiry time and online state. All are strings read and written through plain accessors.
 * VasProvisionRspToVasList carries a list of this type in its cs_prov_info field.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * Cloud storage state of a device in the value-added service list.
 */
public class CsProvInfoBean implements Serializable {

    private String vas_pkg_id;
    private String vas_pkg_name;
    /**
     * cs_buy_guide and cs_display are kept as strings and neither is parsed, so any comparison is
     * by text.
     */
    private String cs_buy_guide;
    private String cs_display;
    /**
     * The expiry is kept as text, so comparing dates needs parsing first.
     */
    private String expire_time;
    private String online_state;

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

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }

    public void setCs_buy_guide(String cs_buy_guide) {
        this.cs_buy_guide = cs_buy_guide;
    }

    public String getCs_display() {
        return cs_display;
    }

    public void setCs_display(String cs_display) {
        this.cs_display = cs_display;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getOnline_state() {
        return online_state;
    }

    public void setOnline_state(String online_state) {
        this.online_state = online_state;
    }
}
