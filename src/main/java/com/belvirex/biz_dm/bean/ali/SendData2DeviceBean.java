package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

/**
 * What a camera reports while being added (its TUTK id, ID2 id, firmware solution, IoT product key and
 * device name) and the bind token sent to it.
 */
public class SendData2DeviceBean implements Serializable {

    private String tutkid;
    private String id2_id;
    private String firmware_solution;
    private String token;
    private String pk;
    private String dn;
    private String result;
    /** "Y" when the camera is the sub-device of a two-lens IoT-platform camera (its online state is checked through the parent). */
    private String isAliBinocularJudgeSubDev;

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    /** The camera's id on the own platform (its TUTK id). */
    public String getUid() {
        return tutkid;
    }

    public String getId2_id() {
        return id2_id;
    }

    public String getId2() {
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getResult() {
        return result;
    }

    public String getIsAliBinocularJudgeSubDev() {
        return isAliBinocularJudgeSubDev;
    }
}
