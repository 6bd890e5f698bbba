/*
 * Carries the reply to a single cruise setting, holding one CruiseSettingBean rather than a list;
 * fields are filled reflectively and read by two getters.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 巡航设置的回复
 */
public class CruiseSetResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private CruiseSettingBean cruise_setting;

    /**
     * Null when the field was never filled.
     */
    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public int getStatus() {
        return status;
    }
}
