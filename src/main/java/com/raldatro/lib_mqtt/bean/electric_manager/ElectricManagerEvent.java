/*
 * Carries a power-saving reply; the mode and status are filled reflectively and read as ints, each
 * 0 if the field was never set.
 */
package com.raldatro.lib_mqtt.bean.electric_manager;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 省电模式的回复
 */
public class ElectricManagerEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int power_saving_mode;

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public int getStatus() {
        return status;
    }
}
