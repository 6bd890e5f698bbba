package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of /v3/am/query_device_access_progress: how far a camera being added got ("0" bound to
 * this account, "1" joining the network, "2" online).
 */
public class DeviceAccessProgress extends NewBaseHeader {

    private String progress;

    public String getProgress() {
        return progress;
    }
}
