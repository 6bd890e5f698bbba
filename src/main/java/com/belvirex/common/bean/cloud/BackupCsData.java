/*
 * Carries one cloud recording chosen for backup as ten flat fields. One group describes the
 * source: event id list, bucket name, date and endpoint. A second group describes the recording
 * itself: date, endpoint, event id, play duration and image URL. An integer backup flag completes
 * the set. Every field has its own getter and setter that store values unchanged, so nulls and
 * empty strings pass straight through.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * A cloud recording picked for backup, with where it is stored.
 */
public class BackupCsData implements Serializable {

    /**
     * The source event ids are held as one String, not a java List, so any splitting into single
     * ids is left to the caller.
     */
    private String source_event_id_list;
    /**
     * Being an int, it reads 0 when never set, while every String field here reads null.
     */
    private int backup_flag;
    private String source_bucket_name;
    private String source_date;
    private String source_endpoint;
    private String date;
    private String end_point;
    private String event_id;
    /**
     * Play duration is a string, so this class enforces no unit or numeric range.
     */
    private String play_duration;
    private String image_url;

    public String getSource_event_id_list() {
        return source_event_id_list;
    }

    public void setSource_event_id_list(String source_event_id_list) {
        this.source_event_id_list = source_event_id_list;
    }

    public int getBackup_flag() {
        return backup_flag;
    }

    public void setBackup_flag(int backup_flag) {
        this.backup_flag = backup_flag;
    }

    public String getSource_bucket_name() {
        return source_bucket_name;
    }

    public void setSource_bucket_name(String source_bucket_name) {
        this.source_bucket_name = source_bucket_name;
    }

    public String getSource_date() {
        return source_date;
    }

    public void setSource_date(String source_date) {
        this.source_date = source_date;
    }

    public String getSource_endpoint() {
        return source_endpoint;
    }

    public void setSource_endpoint(String source_endpoint) {
        this.source_endpoint = source_endpoint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
