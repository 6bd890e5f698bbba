/*
 * Carries a calibration reply whose private fields have no setters, so they are filled
 * reflectively and read through one getter.
 */
package com.raldatro.lib_mqtt.bean;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 云台校准结果
 */
public class PtzCalibrateEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int ptz_is_calibrate;

    public int getPtz_is_calibrate() {
        return ptz_is_calibrate;
    }
}
