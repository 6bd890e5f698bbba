/*
 * Holds per-user settings. These cover an ad supplier and ad switch, an int enable count, a
 * boolean bind flag, a register time kept as text, a habits list and a customer service switch.
 * Most fields have getter and setter pairs, but customer_service_switch has a getter only.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

public class UserLevelInfo {

    String ad_supplier;
    /**
     * A primitive int that reads 0 when never set.
     */
    int enable_num;
    boolean wx_bind;
    String register_time;
    String ad_switch;
    /**
     * Starts as "N" at construction. No setter is declared, so it changes only through direct
     * field access from this package or through means that write fields without setters.
     */
    String customer_service_switch="N";
    List<UserHabitInfoBean> habits;

    public String getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public List<UserHabitInfoBean> getHabits() {
        return habits;
    }

    public void setHabits(List<UserHabitInfoBean> habits) {
        this.habits = habits;
    }

    public boolean isWx_bind() {
        return wx_bind;
    }

    public void setWx_bind(boolean wx_bind) {
        this.wx_bind = wx_bind;
    }

    public int getEnable_num() {
        return enable_num;
    }

    public void setEnable_num(int enable_num) {
        this.enable_num = enable_num;
    }

    public String getAd_supplier() {
        return ad_supplier;
    }

    public void setAd_supplier(String ad_supplier) {
        this.ad_supplier = ad_supplier;
    }

    /**
     * Returns "N" unless the field was written by one of those means.
     */
    public String getCustomer_service_switch() {
        return customer_service_switch;
    }
}
