/*
 * Mutable holder for one cruise configuration. NewDeviceInfo reads and writes it through the first
 * and second cruise slots of the device properties.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class CruiseSettingBean implements Serializable {

    /**
     * Switch and model default to 0. NewDeviceInfo also returns 0 when no cruise setting exists,
     * so an absent setting reads the same as one stored with 0.
     */
    private int cruise_switch;
    private int cruise_model;
    private String start_time;
    private String stop_time;
    /**
     * Both interval values are strings, not numbers. Nothing here parses or range-checks them, so
     * callers must convert them before doing arithmetic.
     */
    private String cruise_interval_second;
    private String stop_interval_second;
    /**
     * Unlike the other fields, mot_index has a getter but no setter, so callers can read it but
     * cannot change it through this class.
     */
    private int mot_index;
    private List<Integer> week;

    public int getCruise_switch() {
        return cruise_switch;
    }

    public void setCruise_switch(int cruise_switch) {
        this.cruise_switch = cruise_switch;
    }

    public int getCruise_model() {
        return cruise_model;
    }

    public void setCruise_model(int cruise_model) {
        this.cruise_model = cruise_model;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getCruise_interval_second() {
        return cruise_interval_second;
    }

    public void setCruise_interval_second(String cruise_interval_second) {
        this.cruise_interval_second = cruise_interval_second;
    }

    public String getStop_interval_second() {
        return stop_interval_second;
    }

    public void setStop_interval_second(String stop_interval_second) {
        this.stop_interval_second = stop_interval_second;
    }

    public int getMot_index() {
        return mot_index;
    }

    public List<Integer> getWeek() {
        return week;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen by
     * getWeek.
     */
    public void setWeek(List<Integer> week) {
        this.week = week;
    }
}
