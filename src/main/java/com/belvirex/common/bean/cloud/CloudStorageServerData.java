/*
 * Holds a list of cloud storage services, one ServiceInfo per entry. Each entry ties a device id
 * to a service name, creation and expiry times, and remaining days. The outer class only holds the
 * list. Nothing here sorts, filters or de-duplicates entries, so two entries with the same
 * device_id both stay.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v2/pay/my_vas_pkg: the cloud storage service of each device.
 */
public class CloudStorageServerData implements Serializable {

    /**
     * Null until set. A missing list and an empty list are different states, and readers must
     * handle both.
     */
    private List<ServiceInfo> body_info;

    public List<ServiceInfo> getBody_info() {
        return body_info;
    }

    public void setBody_info(List<ServiceInfo> body_info) {
        this.body_info = body_info;
    }

    public static class ServiceInfo implements Serializable {
        private String device_id;
        private String service_name;
        private String service_create_time;
        private String service_expire_time;
        /**
         * Remaining days stays a String, so arithmetic needs parsing first, for example "30" to
         * 30; non-numeric text fails at that step.
         */
        private String remain_days;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_create_time() {
            return service_create_time;
        }

        public void setService_create_time(String service_create_time) {
            this.service_create_time = service_create_time;
        }

        public String getService_expire_time() {
            return service_expire_time;
        }

        public void setService_expire_time(String service_expire_time) {
            this.service_expire_time = service_expire_time;
        }

        public String getRemain_days() {
            return remain_days;
        }

        public void setRemain_days(String remain_days) {
            this.remain_days = remain_days;
        }
    }
}
