/*
 * Carries a privacy mask setting reply: an int mode and a ScheduleBean schedule, filled
 * reflectively and read alongside the status.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 隐私遮挡设置的回复
 */
public class PrivacyMaskSetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int ptz_hide_mode;
    private ScheduleBean ptz_hide_schedule;

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    /**
     * Returns the field's own ScheduleBean, not a copy, or null if it was never filled.
     */
    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public int getStatus() {
        return status;
    }
}
