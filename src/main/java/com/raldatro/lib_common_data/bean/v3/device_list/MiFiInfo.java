/*
 * Holds an int switch value plus SSID and password strings. The class is Serializable and none of
 * its fields is transient, so Java serialization writes all three, the password included, and
 * getMifi_pwd returns it unchanged.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class MiFiInfo implements Serializable {


    private int mifi_switch;
    private String mifi_ssid;

    private String mifi_pwd;

    public int getMifi_switch() {
        return mifi_switch;
    }

    public void setMifi_switch(int mifi_switch) {
        this.mifi_switch = mifi_switch;
    }

    public String getMifi_ssid() {
        return mifi_ssid;
    }

    public void setMifi_ssid(String mifi_ssid) {
        this.mifi_ssid = mifi_ssid;
    }

    public String getMifi_pwd() {
        return mifi_pwd;
    }

    public void setMifi_pwd(String mifi_pwd) {
        this.mifi_pwd = mifi_pwd;
    }
}
