/*
 * Nests a single status string inside a BannerSwitch data object; read it as
 * getData().getStatus(), checking getData() for null first.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class GetBannerSwitchResponse extends NewBaseHeader {

    private BannerSwitch data;

    public BannerSwitch getData() {
        return data;
    }

    public static class BannerSwitch implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
