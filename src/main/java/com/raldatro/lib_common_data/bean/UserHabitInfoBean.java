/*
 * Carries a habit's name, value and level, fixed at construction and readable only through
 * getters.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class UserHabitInfoBean implements Serializable {

    private String habit_name;
    private String habit_value;
    private String habit_level;
    /**
     * The constructor leaves device_id unset and no setter exists, so an instance built with that
     * constructor returns null from getDevice_id.
     */
    private String device_id;

    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public String getHabit_value() {
        return habit_value;
    }

    public String getHabit_level() {
        return habit_level;
    }

    public String getDevice_id() {
        return device_id;
    }
}
