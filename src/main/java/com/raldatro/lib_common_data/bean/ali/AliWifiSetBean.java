/*
 * Holds an ssid and a password. The password can be set but has no getter, so it is write-only
 * here.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class AliWifiSetBean implements Serializable {

    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
