/*
 * Carries a recording-setting reply; the schedule is a CommonScheduleBean returned as held or
 * null, while record_type is stored without a getter.
 */
package com.raldatro.lib_mqtt.bean.video_param;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 录像参数的回复
 */
public class VideoParamResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int record_type;
    private CommonScheduleBean record_schedule;

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
}
