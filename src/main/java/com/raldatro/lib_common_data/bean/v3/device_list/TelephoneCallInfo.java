/*
 * Serializable holder of one status string, read-only and null until deserialization fills it.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class TelephoneCallInfo implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
