/*
 * Serializable holder of a time window, with start and stop times as strings and a list of integer
 * week entries. The accessors do no checking, so any field may be null.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class CommonScheduleBean implements Serializable {

    private String start_time;
    private String stop_time;
    private List<Integer> week;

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
