package com.belvirex.biz.msg_list;

/**
 * One alarm event of an Ali-platform device as the event list returns it (filled by fastjson).
 */
public class AliAlarmMessageInfo {

    private String eventId;
    private String eventTime;
    private int eventType;
    private String eventPicUrl;

    public String getEventId() {
        return eventId;
    }
}
