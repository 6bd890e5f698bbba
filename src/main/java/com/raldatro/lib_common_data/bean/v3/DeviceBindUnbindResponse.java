/*
 * Adds a body_info object whose only value is a bound phone string; callers must null-check
 * getBody_info() before reading it.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class DeviceBindUnbindResponse extends NewBaseHeader {

    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo implements Serializable {

        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }
    }
}
