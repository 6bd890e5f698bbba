/*
 * Wraps the result of a cloud card redemption in one nested BodyInfo. BodyInfo carries the service
 * code, the service name, the expiry time as a string and the expiry day count as an int. The
 * outer object only stores the reference.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * Body of a cloud card redemption: the service it opened.
 */
public class CloudCardData implements Serializable {

    /**
     * Null until setBody_info is called, so readers check it before calling BodyInfo getters.
     */
    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    public static class BodyInfo implements Serializable {
        private String service_code;
        private String service_name;
        private String service_expire_time;
        /**
         * An int, so it reads 0 when absent, while service_expire_time stays null in that case.
         */
        private int service_expire_day;

        public String getService_code() {
            return service_code;
        }

        public void setService_code(String service_code) {
            this.service_code = service_code;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_expire_time() {
            return service_expire_time;
        }

        public void setService_expire_time(String service_expire_time) {
            this.service_expire_time = service_expire_time;
        }

        public int getService_expire_day() {
            return service_expire_day;
        }

        public void setService_expire_day(int service_expire_day) {
            this.service_expire_day = service_expire_day;
        }
    }
}
