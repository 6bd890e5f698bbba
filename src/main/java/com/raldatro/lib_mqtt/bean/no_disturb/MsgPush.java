/*
 * Outer holder for DisturbScheduleBean, a start and stop time pair.
 */
package com.raldatro.lib_mqtt.bean.no_disturb;

/**
 * @description 免打扰
 */
public class MsgPush {

    public static class DisturbScheduleBean {

        private String start_time;
        private String stop_time;
    }
}
