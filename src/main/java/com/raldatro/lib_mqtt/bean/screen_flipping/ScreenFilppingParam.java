/*
 * Built through three setters and lacking getters, so whatever reads its cmd, cmd_type and value
 * must reach the private fields reflectively.
 */
package com.raldatro.lib_mqtt.bean.screen_flipping;

/**
 * @description 屏幕翻转参数
 */
public class ScreenFilppingParam {

    private int cmd;
    private String cmd_type;
    private int value;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
