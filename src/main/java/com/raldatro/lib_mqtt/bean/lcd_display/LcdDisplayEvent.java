package com.raldatro.lib_mqtt.bean.lcd_display;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * The screen settings a device with a display answers (66534): the items its idle screen shows,
 * its lock delay and its wallpaper.
 */
public class LcdDisplayEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private int lcd_display_type;
    private int lcd_auto_lock;
    private String lcd_wallpaper_id;
    private String lcd_wallpaper_url;
    private int lcd_wallpaper_type;

    public int getStatus() {
        return status;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public String getLcd_wallpaper_url() {
        return lcd_wallpaper_url;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }
}
