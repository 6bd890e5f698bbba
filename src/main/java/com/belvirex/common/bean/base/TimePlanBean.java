/*
 * Holds one time plan as plain data: a list of weekday numbers plus a start and an end time kept
 * as strings. Each value is set and read through its own getter and setter, with no checking or
 * conversion.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One time plan of a device: weekdays (1-7) and a start and end time.
 */
public class TimePlanBean implements Serializable {

    /**
     * The setter stores the caller's list reference, so later changes to that list show here; null
     * until set.
     */
    private List<Integer> week;
    private String startTime;
    private String endTime;

    public List<Integer> getWeek() {
        return week;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
