/*
 * Holds the package id and expiry time returned when a value-added service opens, both strings
 * with plain accessors and no checks.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of a value-added service opening.
 */
public class VasOpenRespone implements Serializable {

    private String vas_pkg_id;
    private String expire_time;

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
