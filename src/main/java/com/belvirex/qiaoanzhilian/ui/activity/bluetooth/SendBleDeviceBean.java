/*
 * Plain holder for the fields of a camera's reply, with one string property per key of the reply,
 * named in the reply's own snake_case. It does no parsing or checking of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/**
 * A camera's answer over Bluetooth after it got the Wi-Fi: "response=1&status_code=..&tutkid=..&
 * id2_id=..&firmware_solution=.." (status_code "0" taken, "-1" bound to another account).
 */
public class SendBleDeviceBean {

    private String response;
    /**
     * Kept as text, so status values are compared as strings such as "0" rather than as numbers.
     */
    private String status_code;
    private String tutkid;
    private String id2_id;
    private String firmware_solution;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getId2_id() {
        return id2_id;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public String getFirmware_solution() {
        return firmware_solution;
    }

    public void setFirmware_solution(String firmware_solution) {
        this.firmware_solution = firmware_solution;
    }
}
