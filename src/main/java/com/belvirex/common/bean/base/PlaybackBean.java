package com.belvirex.common.bean.base;

/**
 * A recording on the camera's SD card: its section of the day (seconds from midnight), its start
 * time on the camera (startDate) and the raw record id the camera is asked to play it with.
 */
public class PlaybackBean {
    public byte type;
    public long startTime;
    public long endTime;
    public long startDate;
    public byte[] recordFile;

    public PlaybackBean(byte type, long startTime, long endTime, long startDate, byte[] recordFile) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDate = startDate;
        this.recordFile = recordFile;
    }
}
