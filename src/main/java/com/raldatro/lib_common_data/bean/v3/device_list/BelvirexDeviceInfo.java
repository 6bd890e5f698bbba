/*
 * Models one device-list entry: identity and settings in the outer class, reported properties in
 * Properties, and call-key bindings in ScreenInfo with its CallAccount and CallDevice items. The
 * outer class and ScreenInfo keep their fields private, while Properties mixes private fields
 * behind getters with many public fields that other code reads and writes directly. Setters on
 * nick name, version, time zone, screen info and properties let code replace those after loading,
 * and ScreenInfo.setCalls swaps one key's account and device lists together.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;

import java.io.Serializable;
import java.util.List;

/**
 * "belvirex_info" of a device-list entry (/v3/am/query_device_list): the device as the own
 * platform knows it, with the properties the device last reported.
 */
public class BelvirexDeviceInfo implements Serializable {

    private String device_id;
    private String nick_name;
    private String device_model;
    private String device_version;
    private String device_passwd;
    private String resolution;
    private String time_zone;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    private boolean is_dls;
    /** "Y" when the signed-in user owns the device, else it is shared with the user. */
    private String is_owner;
    /**
     * A list of permission strings, unlike the single permissions string in
     * QueryDeviceShareUsersResponse.
     */
    private List<String> share_permission;
    /**
     * Boxed Integers in a list; unboxing an element that is null throws a NullPointerException.
     */
    private List<Integer> feature_list;
    /**
     * Must be non-null before getScreen_info().setCalls(...) can run; setScreen_info lets code
     * install one when the entry has none.
     */
    private ScreenInfo screen_info;
    private Properties properties;

    public String getDevice_id() {
        return device_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getDevice_passwd() {
        return device_passwd;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public boolean isIs_dls() {
        return is_dls;
    }

    public String getIs_owner() {
        return is_owner;
    }

    public List<String> getShare_permission() {
        return share_permission;
    }

    public List<Integer> getFeature_list() {
        return feature_list;
    }

    public ScreenInfo getScreen_info() {
        return screen_info;
    }

    public void setScreen_info(ScreenInfo screen_info) {
        this.screen_info = screen_info;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /** Properties the device reported last (battery, power saving, ringtone ...). */
    public static class Properties implements Serializable {
        /**
         * Capacity and the other private fields up to network_carrier are reached only through
         * getters, and only some of them have setters.
         */
        private String capacity;
        /** As the JSON carries it (a number arrives as Double). */
        private Object chargingStatus;
        private String power_saving_mode;
        private String tamper_alarm_switch;
        private String ringtone_volume;
        private String ringtone_type;
        private String sound_alarm_type;
        private String network_carrier;
        /**
         * Public and also returned by getLighting_brightness_param, so it can be read either way.
         */
        public LightingBrightnessParamBean lighting_brightness_param;
        // settings the device reported, read and changed through NewDeviceInfo
        public int flip_mirror;
        /**
         * Like the other int fields, an absent key leaves 0, which cannot be told apart from a 0
         * that was sent.
         */
        public int md_sensitivity;
        public int auto_track;
        public int msg_push_enable;
        /**
         * A string among mostly int switches, so comparisons must use the string form the reply
         * sends.
         */
        public String variable_zoom;
        public int buzzer;
        public int alarm_light_switch;
        public int alarm_light_mode;
        public int led;
        /**
         * Two cruise settings of the same type, held side by side as a first and a second setting.
         */
        public CruiseSettingBean cruise_set;
        public CruiseSettingBean second_cruise_set;
        public int person_track_enable;
        public String ptz_cover_state;
        public int record_type;
        public String ssid;
        public int security_enhance_switch;
        /**
         * Kept as a string beside its int switch; changing the switch does not touch this value.
         */
        public String security_enhance_pwd;
        public int alarm_sound_select;
        public int audio_sensitive_switch;
        public int car_sensitivity;
        public int person_sensitivity;
        public int cry_sensitive;
        public int light_mode;
        public int person_switch;
        public int pet_sensitivity;
        public int support_hdr_mode;
        public int yellow_light;
        public int lcd_rotation;
        public int pd_area;
        public String push_rate;
        /** The recording schedule, by time span (record_schedule) or by day (record_week_schedule). */
        public CommonScheduleBean record_schedule;
        public ScheduleBean record_week_schedule;
        public int car_switch;
        public int cry_sensitive_switch;
        public FixedTimeRebootBean fixed_time_reboot;
        public int md_area;
        public int pet_area;
        /**
         * Boxed, unlike the other int settings, so null marks a missing value; unboxing it while
         * null throws a NullPointerException, so check for null before comparing with an int.
         */
        public Integer pir_on;
        public Integer pir_strength;
        /**
         * Relay states are strings, not ints like most switches.
         */
        public String relay1_switch;
        public String relay2_switch;
        public int vehicle_area;
        /**
         * A string flag, so a check compares text rather than testing a boolean.
         */
        public String is_support_regional_detection;
        public int push_alarm_type;
        public String anti_flicker_mode;
        public int cry_detection;
        public int detection_type;
        public int intelligent_linkage_switch;
        public String help_btn_push_switch;
        /**
         * Same split as the recording schedule: the new form is a ScheduleBean, the old one a
         * CommonScheduleBean, and both can be set.
         */
        public ScheduleBean new_msg_push_schedule;
        public CommonScheduleBean old_msg_push_schedule;
        public CommonScheduleBean light_schedule;
        public int pet_detect;
        public int record_quality;
        /**
         * Primitive booleans like this one stay false when absent.
         */
        public boolean video_standard_red;
        public boolean software_framework;
        public int ptz_hide_mode;
        public ScheduleBean ptz_hide_schedule;
        public int white_light_switch;
        public int stream_video_quality;
        public String sdcard_feature;
        public boolean hide_memory_card_capacity;
        public String ip_address;
        public String mac_address;

        public String getCapacity() {
            return capacity;
        }

        /**
         * Returns Object; with a Double inside, equals(Integer.valueOf(1)) is false even for a
         * sent 1 held as 1.0, so compare through ((Number) value).intValue().
         */
        public Object getChargingStatus() {
            return chargingStatus;
        }

        /**
         * Takes any Object; a caller storing an Integer makes the value differ in type from one
         * that arrived as a Double.
         */
        public void setChargingStatus(Object chargingStatus) {
            this.chargingStatus = chargingStatus;
        }

        public String getPower_saving_mode() {
            return power_saving_mode;
        }

        public void setPower_saving_mode(String power_saving_mode) {
            this.power_saving_mode = power_saving_mode;
        }

        public String getTamper_alarm_switch() {
            return tamper_alarm_switch;
        }

        public void setTamper_alarm_switch(String tamper_alarm_switch) {
            this.tamper_alarm_switch = tamper_alarm_switch;
        }

        public String getRingtone_volume() {
            return ringtone_volume;
        }

        public void setRingtone_volume(String ringtone_volume) {
            this.ringtone_volume = ringtone_volume;
        }

        public String getRingtone_type() {
            return ringtone_type;
        }

        public void setRingtone_type(String ringtone_type) {
            this.ringtone_type = ringtone_type;
        }

        public String getSound_alarm_type() {
            return sound_alarm_type;
        }

        public void setSound_alarm_type(String sound_alarm_type) {
            this.sound_alarm_type = sound_alarm_type;
        }

        public String getNetwork_carrier() {
            return network_carrier;
        }

        public LightingBrightnessParamBean getLighting_brightness_param() {
            return lighting_brightness_param;
        }
    }

    /** Video-call screen: the accounts and devices bound to its left and right call buttons. */
    public static class ScreenInfo implements Serializable {
        /**
         * Each side holds lists of accounts and devices; the getters hand out these lists
         * themselves, so changes by callers show here.
         */
        private List<CallAccount> left_call_account;
        private List<CallAccount> right_call_account;
        private List<CallDevice> left_call_device;
        private List<CallDevice> right_call_device;

        public List<CallAccount> getLeft_call_account() {
            return left_call_account;
        }

        public List<CallAccount> getRight_call_account() {
            return right_call_account;
        }

        public List<CallDevice> getLeft_call_device() {
            return left_call_device;
        }

        public List<CallDevice> getRight_call_device() {
            return right_call_device;
        }

        /** The accounts and devices a call key calls: call model "1" the left key, "2" the right one. */
        public void setCalls(String callModel, List<CallAccount> accounts, List<CallDevice> devices) {
            // Only "2" selects the right key; "1", any other value and null all go to the left,
            // and "2".equals(null) is false, so null raises no exception. Example: setCalls("3",
            // a, d) overwrites left_call_account with a and left_call_device with d.
            if ("2".equals(callModel)) {
                // Replaces both lists of the chosen side together rather than merging, so passing
                // null clears that side.
                right_call_account = accounts;
                right_call_device = devices;
            } else {
                left_call_account = accounts;
                left_call_device = devices;
            }
        }
    }

    /**
     * A call target given by an account string, with a setter so code can build entries for
     * setCalls.
     */
    public static class CallAccount implements Serializable {
        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * A call target given by device id and name, both settable so code can build entries for
     * setCalls.
     */
    public static class CallDevice implements Serializable {
        private String device_id;
        private String device_name;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }
    }
}
