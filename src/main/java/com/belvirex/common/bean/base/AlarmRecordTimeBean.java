package com.belvirex.common.bean.base;

/**
 * An alarm section of a playback day (seconds from the day's midnight) and its event type.
 */
public class AlarmRecordTimeBean {
    public long startTime;
    public long endTime;
    public byte eventType;

    public AlarmRecordTimeBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public AlarmRecordTimeBean(long startTime, long endTime, byte eventType) {
        this(startTime, endTime);
        this.eventType = eventType;
    }

    public long getEndTime() {
        return endTime;
    }
}
