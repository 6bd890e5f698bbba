/*
 * Serves only as an outer holder for LightScheduleBean, a start and stop time pair kept as
 * Strings.
 */
package com.raldatro.lib_mqtt.bean.light;

/**
 * @description 灯光时间段
 */
public class LightTime {

    public static class LightScheduleBean {

        private String start_time;
        private String stop_time;

        public String getStart_time() {
            return start_time;
        }
    }
}
