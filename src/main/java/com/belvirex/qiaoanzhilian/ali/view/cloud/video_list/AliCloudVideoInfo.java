package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import java.io.Serializable;

/**
 * One cloud recording of a platform device: its file on the platform, its start (device time and
 * UTC, "yyyy-MM-dd HH:mm:ss"), its picture and the hour slot ("HH:00") it is listed under.
 */
public class AliCloudVideoInfo implements Serializable {
    private final String fileName;
    private final String beginTime;
    private final String beginTimeUTC;
    private final String snapshotUrl;
    private final String time_slot;
    private boolean left;
    private boolean select;

    public AliCloudVideoInfo(String fileName, String beginTime, String beginTimeUTC, String snapshotUrl, String timeSlot) {
        this.fileName = fileName;
        this.beginTime = beginTime;
        this.beginTimeUTC = beginTimeUTC;
        this.snapshotUrl = snapshotUrl;
        this.time_slot = timeSlot;
    }

    public String getFileName() {
        return fileName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBeginTimeUTC() {
        return beginTimeUTC;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getTime_slot() {
        return time_slot;
    }

    /** The first cell of its row in the list's grid. */
    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The header of one hour slot in the list. */
    public static class AliCoudVideoTimeShot {
        private final String timeSlot;

        public AliCoudVideoTimeShot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public String getTimeSlot() {
            return timeSlot;
        }
    }
}
