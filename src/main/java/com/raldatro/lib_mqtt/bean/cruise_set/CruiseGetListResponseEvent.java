/*
 * Carries a cruise-settings list reply; its fields are set only reflectively and read through
 * getters for the list and the status code.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

/**
 * @description 巡航设置列表
 */
public class CruiseGetListResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private List<CruiseSettingBean> cruise_setting;

    /**
     * Returns the field's own list, not a copy, so changes made by a caller show in this event;
     * null if the list was never filled.
     */
    public List<CruiseSettingBean> getCruise_setting() {
        return cruise_setting;
    }

    public int getStatus() {
        return status;
    }
}
