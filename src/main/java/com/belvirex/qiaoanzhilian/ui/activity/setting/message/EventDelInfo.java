/*
 * Holds the eid, event id, date, end point and bucket name of one alarm message to delete. All
 * five are set once by the constructor and are only read afterwards, because the class has no
 * setters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * One message of an /v2/event/event_del request.
 */
public class EventDelInfo {

    private String eid;
    private String event_id;
    private String event_date;
    private String end_point;
    private String bucket_name;

    /**
     * Arguments are stored as given, and none of them is checked for null.
     */
    public EventDelInfo(String eid, String event_id, String event_date, String end_point, String bucket_name) {
        this.eid = eid;
        this.event_id = event_id;
        this.event_date = event_date;
        this.end_point = end_point;
        this.bucket_name = bucket_name;
    }

    public String getEid() {
        return eid;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getBucket_name() {
        return bucket_name;
    }
}
