/*
 * Publishes screen settings as one MQTT command: the Builder gathers three integer and two String
 * fields, the constructor copies them, and getSendCmdData() writes them into the base data map
 * before ObjectToJson.mapToJson turns it into the payload. The integer keys are always sent, while
 * the two String keys appear only when set.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.Map;

/**
 * @description 屏幕显示
 */
public class LcdDisplayCommand extends Executor {

    private int lcd_display_type;
    private int lcd_auto_lock;
    private String lcd_wallpaper_id;
    private String lcd_wallpaper_url;
    private int lcd_wallpaper_type;

    /**
     * Copies every builder field, so later builder calls do not change an already built command.
     */
    protected LcdDisplayCommand(Builder builder) {
        super(builder);
        this.lcd_display_type = builder.lcd_display_type;
        this.lcd_auto_lock = builder.lcd_auto_lock;
        this.lcd_wallpaper_id = builder.lcd_wallpaper_id;
        this.lcd_wallpaper_url = builder.lcd_wallpaper_url;
        this.lcd_wallpaper_type = builder.lcd_wallpaper_type;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = getBaseData();
        // Integer fields have no unset state, so lcd_display_type and lcd_auto_lock go out as 0
        // when the builder never set them.
        map.put("lcd_display_type", lcd_display_type);
        map.put("lcd_auto_lock", lcd_auto_lock);
        // Null means not set; for example a builder given only lcd_wallpaper_url yields a payload
        // with lcd_wallpaper_url but no lcd_wallpaper_id key.
        if (lcd_wallpaper_id != null) {
            map.put("lcd_wallpaper_id", lcd_wallpaper_id);
        }
        if (lcd_wallpaper_url != null) {
            map.put("lcd_wallpaper_url", lcd_wallpaper_url);
        }
        // Sent even when no wallpaper id or URL is present.
        map.put("lcd_wallpaper_type", lcd_wallpaper_type);
        return ObjectToJson.mapToJson(map);
    }

    public static class Builder extends Executor.Builder {

        private int lcd_display_type;
        private int lcd_auto_lock;
        private String lcd_wallpaper_id;
        private String lcd_wallpaper_url;
        private int lcd_wallpaper_type;

        public Builder lcd_display_type(int lcd_display_type) {
            this.lcd_display_type = lcd_display_type;
            return this;
        }

        public Builder lcd_auto_lock(int lcd_auto_lock) {
            this.lcd_auto_lock = lcd_auto_lock;
            return this;
        }

        public Builder lcd_wallpaper_id(String lcd_wallpaper_id) {
            this.lcd_wallpaper_id = lcd_wallpaper_id;
            return this;
        }

        public Builder lcd_wallpaper_url(String lcd_wallpaper_url) {
            this.lcd_wallpaper_url = lcd_wallpaper_url;
            return this;
        }

        public Builder lcd_wallpaper_type(int lcd_wallpaper_type) {
            this.lcd_wallpaper_type = lcd_wallpaper_type;
            return this;
        }

        @Override
        public Executor build() {
            super.build();
            return new LcdDisplayCommand(this);
        }
    }
}
