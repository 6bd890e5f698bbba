/*
 * Plain serializable holder for one integer list and seven string lists, with a getter and setter
 * for each field.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleBean implements Serializable {

    /**
     * Every field starts null. Each setter stores the caller's list reference itself, not a copy,
     * so later changes the caller makes to that list show through the getters.
     */
    private List<Integer> week;
    /**
     * The seven string lists are independent of each other and of the integer list: nothing here
     * checks that their sizes or contents agree.
     */
    private List<String> week1;
    private List<String> week2;
    private List<String> week3;
    private List<String> week4;
    private List<String> week5;
    private List<String> week6;
    private List<String> week7;

    public List<Integer> getWeek() {
        return week;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    public List<String> getWeek1() {
        return week1;
    }

    public void setWeek1(List<String> week1) {
        this.week1 = week1;
    }

    public List<String> getWeek2() {
        return week2;
    }

    public void setWeek2(List<String> week2) {
        this.week2 = week2;
    }

    public List<String> getWeek3() {
        return week3;
    }

    public void setWeek3(List<String> week3) {
        this.week3 = week3;
    }

    public List<String> getWeek4() {
        return week4;
    }

    public void setWeek4(List<String> week4) {
        this.week4 = week4;
    }

    public List<String> getWeek5() {
        return week5;
    }

    public void setWeek5(List<String> week5) {
        this.week5 = week5;
    }

    public List<String> getWeek6() {
        return week6;
    }

    public void setWeek6(List<String> week6) {
        this.week6 = week6;
    }

    public List<String> getWeek7() {
        return week7;
    }

    public void setWeek7(List<String> week7) {
        this.week7 = week7;
    }
}
