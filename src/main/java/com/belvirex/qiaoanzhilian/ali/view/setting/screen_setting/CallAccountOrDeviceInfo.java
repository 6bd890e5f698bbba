package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import java.io.Serializable;

/**
 * One row of the call list of a device with a screen: an account (or device) that can be called,
 * whether it is chosen and whether it is marked for removal.
 */
public class CallAccountOrDeviceInfo implements Serializable {
    private String account;
    private String device_id;
    private String device_name;
    private String user_id;
    private boolean isCheck;
    private boolean isDelete;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
