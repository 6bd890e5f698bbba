/*
 * Carries the MiFi settings that SetMiFiCommand fills from its builder and passes to
 * ObjectToJson.javabeanToJson for the published payload; it is a plain bean with a getter and
 * setter per field.
 */
package com.raldatro.lib_mqtt.bean.set_mifi;

public class SetMiFiParam {
    private int cmd;
    private String cmd_type;
    private String MiFi_ssid;
    private String MiFi_pwd;
    /**
     * Copied from the third argument of SetMiFiCommand.Builder.value, documented there as the
     * switch (开关); 0 when that method is never called.
     */
    private int MiFi_switch;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getMiFi_ssid() {
        return MiFi_ssid;
    }

    public void setMiFi_ssid(String MiFi_ssid) {
        this.MiFi_ssid = MiFi_ssid;
    }

    public String getMiFi_pwd() {
        return MiFi_pwd;
    }

    public void setMiFi_pwd(String MiFi_pwd) {
        this.MiFi_pwd = MiFi_pwd;
    }

    public int getMiFi_switch() {
        return MiFi_switch;
    }

    public void setMiFi_switch(int MiFi_switch) {
        this.MiFi_switch = MiFi_switch;
    }
}
