/*
 * Serializable holder of a timed-reboot setting. It has an int switch, a reboot time, a start and
 * stop time and a list of integer week entries. The accessors do no checking or conversion.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class FixedTimeRebootBean implements Serializable {

    /**
     * An int, not a boolean, so it reads 0 when never set.
     */
    private int switch_enable;
    /**
     * Times are kept as plain strings and are not parsed here.
     */
    private String fixed_reboot_time;
    private String start_time;
    private String stop_time;
    private List<Integer> week;

    public int getSwitch_enable() {
        return switch_enable;
    }

    public void setSwitch_enable(int switch_enable) {
        this.switch_enable = switch_enable;
    }

    public String getFixed_reboot_time() {
        return fixed_reboot_time;
    }

    public void setFixed_reboot_time(String fixed_reboot_time) {
        this.fixed_reboot_time = fixed_reboot_time;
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

    public List<Integer> getWeek() {
        return week;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }
}
