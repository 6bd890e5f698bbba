/*
 * Groups cloud recordings under one time section for a list. timeTitle labels the section and
 * videoContentList holds its VideoContent items. Each VideoContent holds string data about a
 * recording: event id, date, endpoint, bucket, timestamp, image URL and flag. It also holds four
 * boolean state fields (select, ture, playerStop, left), which default to false. A fresh item
 * therefore starts unselected and changes only through its setters.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud recordings of one time section of the list.
 */
public class CloudVideoData implements Serializable {

    /**
     * A free-text label for the section; nothing here parses it.
     */
    private String timeTitle;
    /**
     * Null until set; the setter keeps the caller's list, so edits to that list show here.
     */
    private List<VideoContent> videoContentList;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public List<VideoContent> getVideoContentList() {
        return videoContentList;
    }

    public void setVideoContentList(List<VideoContent> videoContentList) {
        this.videoContentList = videoContentList;
    }

    /**
     * One recording in the section. Its fields are mutable, and the booleans act as per-item
     * state.
     */
    public static class VideoContent implements Serializable {
        private String event_id;
        private String date;
        private String end_point;
        private String bucket_name;
        /**
         * The timestamp is a string, so ordering items by it needs parsing. String order only
         * matches numeric order for equal lengths: "999" sorts after "1000".
         */
        private String time_stamp;
        private String image_url;
        private String flag;
        /**
         * Defaults to false, so new items start unselected.
         */
        private boolean select;
        /**
         * The name is kept as written; its accessors are isTure and setTure.
         */
        private boolean ture;
        private boolean playerStop;
        private boolean left;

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

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isTure() {
            return ture;
        }

        public void setTure(boolean ture) {
            this.ture = ture;
        }

        public boolean isPlayerStop() {
            return playerStop;
        }

        public void setPlayerStop(boolean playerStop) {
            this.playerStop = playerStop;
        }

        public boolean isLeft() {
            return left;
        }

        public void setLeft(boolean left) {
            this.left = left;
        }
    }
}
