/*
 * Carries a push time period reply combining the enable flag and a ScheduleBean schedule, both
 * filled reflectively, with the command code and status.
 */
package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 推送时间段的回复
 */
public class NewPushTimePeriodSetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int msgpush_enable;
    private ScheduleBean newmsg_push_schedule;

    public int getCmd() {
        return cmd;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the held ScheduleBean itself, or null when the field was never filled.
     */
    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }
}
