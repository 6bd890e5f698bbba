package com.belvirex.biz_dm.bean;

/**
 * One time period of a plan ("HH:mm-HH:mm") in a list where periods can be marked for deletion.
 */
public class TimeDeleteData {
    private String time;
    private boolean isDelete;

    public TimeDeleteData(String time, boolean isDelete) {
        this.time = time;
        this.isDelete = isDelete;
    }

    public String getTime() {
        return time;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
