package com.belvirex.qiaoanzhilian.ali.original.bean;

/**
 * The device's "TimeZoneInfo" property: the phone's zone offset, the DST start and end, and the zone id.
 */
public class TimeZoneInfo {
    private String TimeZone;
    private String DstStart;
    private String DstEnd;
    private String TimeZoneId;

    public TimeZoneInfo(String timeZone, String dstStart, String dstEnd, String timeZoneId) {
        TimeZone = timeZone;
        DstStart = dstStart;
        DstEnd = dstEnd;
        TimeZoneId = timeZoneId;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public String getDstStart() {
        return DstStart;
    }

    public String getDstEnd() {
        return DstEnd;
    }

    public String getTimeZoneId() {
        return TimeZoneId;
    }
}
