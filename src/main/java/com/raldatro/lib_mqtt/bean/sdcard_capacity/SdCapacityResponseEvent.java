/*
 * Carries an SD card reply with total and free sizes as ints, a status string and an
 * exception-reason code, all filled reflectively.
 */
package com.raldatro.lib_mqtt.bean.sdcard_capacity;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description SD卡容量
 */
public class SdCapacityResponseEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int sdcard_total;
    private int sdcard_free;
    private String sdcard_status;
    private int sdcard_excepreason;

    public int getSdcard_total() {
        return sdcard_total;
    }

    /**
     * Returns the text status, distinct from the int status field, which has no getter here.
     */
    public String getSdcard_status() {
        return sdcard_status;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public int getSdcard_excepreason() {
        return sdcard_excepreason;
    }
}
