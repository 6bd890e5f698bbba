/*
 * Holds a reported total and a list of SonDevice entries, each with identity strings and an int
 * status, all exposed through getters only.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class AliSonDeviceList implements Serializable {

    /**
     * total is kept apart from data, and nothing here keeps it equal to data's size. data itself
     * may be null.
     */
    private int total;
    private List<SonDevice> data;

    public int getTotal() {
        return total;
    }

    public List<SonDevice> getData() {
        return data;
    }

    public static class SonDevice implements Serializable {

        private String iotId;
        private String productKey;
        private String deviceName;
        private String nickName;
        private int status;

        public String getIotId() {
            return iotId;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStatus() {
            return status;
        }
    }
}
