/*
 * Holds one device's value-added provision: device id, service type, package id and expiry time,
 * each a string with a plain getter and setter.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Value-added service provision of one device.
 */
public class VasProvisionRespone implements Serializable {

    private String device_id;
    private String vas_type;
    private String vas_pkg_id;
    /**
     * The expiry is kept as text, so comparing or ordering dates needs parsing first.
     */
    private String expire_time;
    private java.util.List<com.belvirex.common.bean.v2.CsProvInfoBean> cs_prov_info;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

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
