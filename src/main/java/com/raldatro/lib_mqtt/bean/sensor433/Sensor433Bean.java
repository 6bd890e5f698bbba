/*
 * Holds one sensor id, filled reflectively and read through its getter.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

/**
 * @description 433传感器
 */
public class Sensor433Bean {

    private String sensorID;

    public String getSensorID() {
        return sensorID;
    }
}
