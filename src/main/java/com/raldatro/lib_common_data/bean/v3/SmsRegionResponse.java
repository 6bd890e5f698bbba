/*
 * Carries a list of region strings beside NewBaseHeader's fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class SmsRegionResponse extends NewBaseHeader {

    private List<String> region;

    public List<String> getRegion() {
        return region;
    }
}
