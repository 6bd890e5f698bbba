/*
 * Carries a timed-restart reply holding a FixedTimeRebootBean, filled reflectively and read with
 * the status; the getter returns the held object itself, or null if unset.
 */
package com.raldatro.lib_mqtt.bean.restart;

import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 定时重启的回复
 */
public class DeviceRestartSetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private FixedTimeRebootBean fixed_time_reboot_setting;

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public int getStatus() {
        return status;
    }
}
