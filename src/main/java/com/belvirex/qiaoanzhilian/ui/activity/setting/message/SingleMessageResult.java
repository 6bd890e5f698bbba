/*
 * One alarm message with the error fields of NewBaseHeader; here body_info is the message itself,
 * not a wrapper holding a list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of /v2/event/detail_warn_msg: one alarm message.
 */
public class SingleMessageResult extends NewBaseHeader {

    private DeviceWarnMsg body_info;

    public DeviceWarnMsg getBody_info() {
        return body_info;
    }
}
