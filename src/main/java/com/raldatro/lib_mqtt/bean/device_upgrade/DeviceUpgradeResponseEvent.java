/*
 * Carries a firmware upgrade reply made only of the common header fields, filled reflectively;
 * getters expose status, command code, command type and sender id.
 */
package com.raldatro.lib_mqtt.bean.device_upgrade;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 固件升级的回复
 */
public class DeviceUpgradeResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;

    public int getStatus() {
        return status;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }
}
