/*
 * One page of a device's alarm messages: the error fields come from NewBaseHeader, the messages
 * sit under body_info.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * Answer of /v2/event/list_warn_msg: one page of a device's alarm messages.
 */
public class MsgResponseData extends NewBaseHeader {

    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo {

        /**
         * The getter hands out this same list object, so a caller's changes show here too.
         */
        private List<DeviceWarnMsg> warn_msg_list;

        public List<DeviceWarnMsg> getWarn_msg_list() {
            return warn_msg_list;
        }
    }
}
