/*
 * Lists login events beside NewBaseHeader's fields, each with time, phone brand and model, city
 * and IP address, all as strings.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class LoginRecordsResponse extends NewBaseHeader {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {

        /**
         * Kept as a string, so ordering or formatting events by time needs parsing by the reader;
         * nothing here sorts the list.
         */
        private String eventTime;
        private String phoneBrand;
        private String phoneModel;
        private String city;
        private String ip;

        public String getEventTime() {
            return eventTime;
        }

        public String getPhoneBrand() {
            return phoneBrand;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getCity() {
            return city;
        }

        public String getIp() {
            return ip;
        }
    }
}
