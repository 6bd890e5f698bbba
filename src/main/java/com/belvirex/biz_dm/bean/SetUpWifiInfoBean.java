package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/** Answer of a camera's /goform/setupWifiInfo: whether it took the Wi-Fi, and whether it will play the wrong-password prompt. */
public class SetUpWifiInfoBean implements Serializable {

    private String result;
    private String incorrectPasswordAudio;

    public String getResult() {
        return result;
    }

    public String getIncorrectPasswordAudio() {
        return incorrectPasswordAudio;
    }
}
