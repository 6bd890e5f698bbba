/*
 * Mixed set of device properties in which each field has either a getter or a setter, never both.
 * sound_alarm_type and mdsensitivity can only be written; the rest can only be read.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class LocalModeDeviceProperties implements Serializable {

    private String solution;
    private String capacity;
    /**
     * Held as a double, so an unset value reads as 0.0. NewDeviceInfo passes a charging status to
     * the device properties as a String instead.
     */
    private double chargingStatus;
    private String sound_alarm_type;
    private int mdsensitivity;
    private String LV_ap_model_check_password;
    private String LV_ap_model_is_set_password;

    public String getSolution() {
        return solution;
    }

    public String getCapacity() {
        return capacity;
    }

    public double getChargingStatus() {
        return chargingStatus;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public String getLV_ap_model_check_password() {
        return LV_ap_model_check_password;
    }

    public String getLV_ap_model_is_set_password() {
        return LV_ap_model_is_set_password;
    }
}
