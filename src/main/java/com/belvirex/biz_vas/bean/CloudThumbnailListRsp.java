/*
 * A response bean whose fields use snake_case key names; the outer class holds one page of event
 * images, the two paging cursors, a backup-support string and the day's time album entry, all with
 * getters only. Each EventImageInfo combines event fields (ids, date, time, image location, type,
 * duration, title, flags) with booleans that have setters, among them enableDownload, which is a
 * public field rather than a getter and setter pair. EventImageInfo is Serializable; this class
 * adds nothing to the outer class's Serializable status.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * One page of cloud event images of a device (/v2/cs/get_event_images), with the cursors of the
 * next pages (marker for older events, start_event_id for newer ones).
 */
public class CloudThumbnailListRsp extends NewBaseHeader {
    /**
     * May be null when the answer has no image list; getImage_info hands back this list itself,
     * not a copy.
     */
    private List<EventImageInfo> image_info;
    private String marker;
    private String start_event_id;
    /**
     * Kept as the raw string; callers compare its text themselves.
     */
    private String support_backup;
    /** The time album of the day, once one has been made. */
    private EventImageInfo time_shuttle;

    public List<EventImageInfo> getImage_info() {
        return image_info;
    }

    public String getMarker() {
        return marker;
    }

    public String getStart_event_id() {
        return start_event_id;
    }

    public String getSupport_backup() {
        return support_backup;
    }

    public EventImageInfo getTime_shuttle() {
        return time_shuttle;
    }

    public static class EventImageInfo implements Serializable {
        private String event_id;
        private String date;
        private String time;
        private String image_url;
        private String bucket_name;
        private String end_point;
        /**
         * Left unset, int fields stay 0, the booleans below stay false and the strings stay null.
         */
        private int event_type;
        /**
         * Held as the string delivered, not parsed to a number here.
         */
        private String duration;
        private String title;
        private int backup_flag;
        /** "0" when the event has no clip to play. */
        private String flag;
        /** Whether the clip may be downloaded; set by the list screen. */
        public boolean enableDownload;
        /**
         * These four booleans default to false and each has its own setter; nothing in this class
         * ties them to each other.
         */
        private boolean check;
        private boolean deleteCheck;
        private boolean showDelete;
        private boolean collection;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        /**
         * Read-only: event_type, duration and flag have getters but no setters, unlike the other
         * event fields.
         */
        public int getEvent_type() {
            return event_type;
        }

        public String getDuration() {
            return duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBackup_flag() {
            return backup_flag;
        }

        public void setBackup_flag(int backup_flag) {
            this.backup_flag = backup_flag;
        }

        public String getFlag() {
            return flag;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isDeleteCheck() {
            return deleteCheck;
        }

        public void setDeleteCheck(boolean deleteCheck) {
            this.deleteCheck = deleteCheck;
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}
