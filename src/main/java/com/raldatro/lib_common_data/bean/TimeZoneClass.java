/*
 * Pairs a time string with a name string, both given to the constructor and replaceable through
 * setters; nothing parses or validates either value.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class TimeZoneClass implements Serializable {

    private String time;
    private String name;

    public TimeZoneClass(String time, String name) {
        this.time = time;
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
