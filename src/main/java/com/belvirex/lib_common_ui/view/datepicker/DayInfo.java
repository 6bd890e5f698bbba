/*
 * Holds the state of one strip cell: its yyyy-MM-dd date, its day number as name, and its
 * selected, enabled and today flags. isToday trusts a flag set to true and otherwise compares the
 * stored date with the current calendar day.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayInfo {
    private String date;

    private String newdate;

    private String name;

    private boolean selected;

    private boolean enable;
    private boolean isToday;

    public String getDate() {
        return date;
    }

    public String getDatenew() {
        return newdate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDatenew(String newdate) {
        this.newdate = newdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isToday() {
        // A true flag from setToday wins. A false flag falls through to the date comparison, so
        // setToday(false) cannot force a cell that holds today's date to report false.
        if(isToday){
            return isToday;
        }else {
            return isToday(date);
        }
    }

    public void setToday(boolean today) {
        isToday = today;
    }
    public boolean isToday(String ptime) {
        //当前时间
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));

        // 传入的时间
        Calendar compareCal = Calendar.getInstance();

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
            // into the next year rather than failing. A string that does not parse at all ends up
            // returning false through the catch.
            compareCal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(ptime));
            // Only year, month and day are compared, in the default time zone, so the time of day
            // plays no part.
            if (compareCal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && compareCal.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && compareCal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (ParseException e) {
        }
        return false;
    }



}
