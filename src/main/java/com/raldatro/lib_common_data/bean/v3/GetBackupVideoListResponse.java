/*
 * Holds a list of backed-up event images and a summary of event count, space sizes and a status
 * code, on top of the NewBaseHeader fields. The outer class and both inner classes implement
 * Serializable. The inner classes are non-static, so Java serialization of a CsBackupSumInfo or
 * EventImageInfo also writes the enclosing response it was created in. Getters return the stored
 * objects themselves, so changing a returned list changes the response.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetBackupVideoListResponse extends NewBaseHeader implements Serializable {

    /**
     * Package-private, so code in this package can read or replace these directly without going
     * through the accessors. Both stay null until set.
     */
    CsBackupSumInfo sum_info;
    List<EventImageInfo> images;

    public CsBackupSumInfo getSum_info() {
        return sum_info;
    }

    public void setSum_info(CsBackupSumInfo sum_info) {
        this.sum_info = sum_info;
    }

    public List<EventImageInfo> getImages() {
        return images;
    }

    public void setImages(List<EventImageInfo> images) {
        this.images = images;
    }

    public class CsBackupSumInfo implements Serializable {
        int total_events;
        /**
         * Space sizes are plain ints with no unit in the code. An int caps at 2147483647, so
         * larger values do not fit.
         */
        int total_space_size;
        int left_space_size;
        int show_status;

        public int getTotal_events() {
            return total_events;
        }

        public void setTotal_events(int total_events) {
            this.total_events = total_events;
        }

        public int getTotal_space_size() {
            return total_space_size;
        }

        public void setTotal_space_size(int total_space_size) {
            this.total_space_size = total_space_size;
        }

        public int getLeft_space_size() {
            return left_space_size;
        }

        public void setLeft_space_size(int left_space_size) {
            this.left_space_size = left_space_size;
        }

        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }
    }

    public class EventImageInfo implements Serializable {
        /**
         * Every descriptive field, including date, time and backup_datetime, is kept as text.
         * Nothing here parses or checks it, so callers must parse it themselves and handle null.
         */
        String time;
        String event_id;
        String date;
        String time_slot;
        String image_url;
        String bucket_name;
        String end_point;
        String flag;
        String backup_datetime;
        /**
         * Starts false and is never changed by the server-side fields above. Under JavaBeans
         * naming, the pair isSelect()/setSelect(boolean) forms a property called "select".
         */
        boolean isSelect;
        /**
         * The only private field in EventImageInfo. Unlike the package-private fields, it can be
         * reached only through getImageType/setImageType.
         */
        private String imageType;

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

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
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

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getBackup_datetime() {
            return backup_datetime;
        }

        public void setBackup_datetime(String backup_datetime) {
            this.backup_datetime = backup_datetime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select, so the plain assignment reaches the field isSelect
         * without needing this.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }
    }
}
