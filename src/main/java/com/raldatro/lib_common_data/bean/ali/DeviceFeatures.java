/*
 * Holds one device's capability flags as read from a JSON object, with one field per key, so other
 * code can check whether a camera reports a feature. Under Gson each field takes the value of the
 * JSON key spelled exactly like the field name. The one exception is localSupportHdrMode, which is
 * bound to the key "10088". JSON keys with no matching field are ignored, and fields whose key is
 * absent keep null (String) or 0 (int). The getters and setters only read and write these fields,
 * with no checks or conversion. Several accessor pairs with different names share a single field.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;

/**
 * Fields have default package access, so Gson's reflection and classes in this package can set
 * them directly; other packages go through the accessors. The class declares no constructor, so
 * the implicit no-argument one starts every String at null and every int at 0 until a value
 * arrives.
 */
public class DeviceFeatures {
    /**
     * Most flags are kept as raw Strings and the class never compares or parses them. Callers
     * decide which text means enabled and must handle null. For example, the payload
     * {"decoding_type":"1"} leaves the text "1" here, and getDecoding_type returns "1" unchanged.
     */
    String decoding_type;//视频解码类型
    String software_framework;
    String predistribution_switch;//预分布开关
    /**
     * This name has a double underscore, so it maps to a different JSON key from
     * payment_cloud_storage_version further down. The two fields are filled and read
     * independently.
     */
    String payment_cloud_storage__version;
    String lighting_settings_for_multiple_time_periods;//多时间段补光设置
    String automatic_tracking;//自动跟踪
    String newvideo_time_setting;//短视频时长设置
    String sound_alarm_period_set;//声音告警周期设置
    /**
     * This one field backs two accessor pairs, getSupport_video_red/setSupport_video_red and
     * getVideo_standard_red/setVideo_standard_red. A value set through either pair shows through
     * both. The JSON key stays video_standard_red whatever accessor name is used, because Gson
     * binds fields, not methods.
     */
    String video_standard_red;
    String newalarm_message_push_time_setting;
    String area_detection_and_alarm;//区域检测告警
    String optional_voice_alarm;//可选语音告警
    String humanoid_detection_switch;//人形检测开关
    String degree360_panoramic;//360全景摄像
    String soft_light_lamp_lighting_control;//软光灯点亮控制
    String intercom_model;//对讲模式
    String play_the_proportion;//播放比例
    String clarity;
    String indicator_light_switch;//指示灯开关
    String echo_scan_code_binding_device;//扫码绑定设备
    String yuntai_control;//云台控制
    String zoom;
    String remote_wakening;//远程唤醒
    String payment_cloud_storage;
    String forward_sweep_code;//向前扫码
    String motion_detection_switch;
    String the_user_records_alarm_information;//用户在报警信息的区域录制
    String physical_privacy_cover;
    String white_light_lamp_light_mode;//白光灯亮灯模式
    String image_rollovers;//设备画面是否需要软件翻转
    String human_detection_two;//人体感应2
    String elevator_call_alarm_switch;
    String battery_management;//电池管理
    String wifi_network_support;
    String buzzer_alarm;
    String screen_flipping;
    /**
     * Separate from payment_cloud_storage__version. A payload that carries only one of the two
     * spellings leaves the other field null.
     */
    String payment_cloud_storage_version;
    String relay_slip_switch;
    String relay_slip_switch_one;//继电器切换开关1
    String relay_slip_switch_two;//继电器切换开关2
    /**
     * Backs both getNetwork_signal_quality and getNetwork_signal_quality_iccid_imei_display, plus
     * their setters. The JSON key is still this full field name.
     */
    String network_signal_quality_iccid_imei_display;
    String whether_4G_device;
    String support_wheel_control_ptz;//是否支持滚轮控制云台
    String multi_time_period_setting_for_recording;
    String setting_the_time_period_for_pushing_alarm_messages;//设置时间段推送警惕
    String event_video_full_day_video_options;
    String human_tracking;//人体跟踪
    String false_yuntai_control;//虚拟云台控制
    String playback_fast_forward;//支持新的播放回放快进/快退
    /**
     * Reached through getPlayback_pause/setPlayback_pause and through
     * getPlayback_suspended/setPlayback_suspended, and all four touch this one field.
     */
    String playback_suspended;//支持新的播放回放暂停
    String cruise_setting;//巡航设置
    String preset_positions;//预设位置
    String ptz_reset;//云台 复位
    String sliding_multiple_switch;
    String pager_433_switch;//433buzzer开关

    /**
     * The support_ group follows the same raw-String pattern. A device that omits one of these
     * keys leaves the field null rather than any default text.
     */
    String support_new_play_back;
    String support_timing_reboot;
    String support_screenshot_3_million_pixels;
    String support_phone_reminder;
    String support_play_stop;
    String support_cs_wakeup_device;
    String support_low_power_night_mode;
    String support_low_voltage_reminder;
    String support_battery_power;
    String support_playback_cursor;
    String support_flash_light_alarm;//闪光灯告警
    String support_security_enhance;
    String support_screenshot_5_million_pixels;
    String support_low_power_power_saving_mode;
    String support_low_power_detection_sensitivity;
    String support_new_firmware_with_low_power_consumption;
    /**
     * Because this is an int, a missing key reads as 0, and a caller cannot tell an absent key
     * from an explicit 0.
     */
    int binocular_lens_type;//双目镜头类型
    /**
     * Holds a single int, 0 when absent. A JSON array or object under this key cannot bind to an
     * int field, and Gson would fail the parse instead of skipping it.
     */
    int record_algorithm_list;
    String support_new_white_light_time_setting;
    String support_volume_setting;//音量调节
    String support_double_flow_card_soft_switch;//双流卡软开关

    /**
     * Reads support_ptz_calibrate, which is declared just below. Java lets a method use a field
     * declared later in the class body. Returns null when the key was absent.
     */
    public String getSupport_ptz_calibrate() {
        return support_ptz_calibrate;
    }

    /**
     * Set during parsing, or directly by code in this package through its package access.
     */
    String support_ptz_calibrate;

    public String getSoftware_framework() {
        return software_framework;
    }

    /**
     * Setters store the argument as given, including null or an empty string, without validation.
     * Only this instance changes.
     */
    public void setSoftware_framework(String software_framework) {
        this.software_framework = software_framework;
    }

    public String getNewalarm_message_push_time_setting() {
        return newalarm_message_push_time_setting;
    }

    public void setNewalarm_message_push_time_setting(String newalarm_message_push_time_setting) {
        this.newalarm_message_push_time_setting = newalarm_message_push_time_setting;
    }

    public String getNewvideo_time_setting() {
        return newvideo_time_setting;
    }

    public void setNewvideo_time_setting(String newvideo_time_setting) {
        this.newvideo_time_setting = newvideo_time_setting;
    }

    public String getSound_alarm_period_set() {
        return sound_alarm_period_set;
    }

    public void setSound_alarm_period_set(String sound_alarm_period_set) {
        this.sound_alarm_period_set = sound_alarm_period_set;
    }

    /**
     * Reads video_standard_red, not a field called support_video_red. Renaming that field means
     * updating this pair and getVideo_standard_red/setVideo_standard_red together.
     */
    public String getSupport_video_red() {
        return video_standard_red;
    }

    /**
     * Overwrites video_standard_red, so getVideo_standard_red returns the new value too.
     */
    public void setSupport_video_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    public String getDegree360_panoramic() {
        return degree360_panoramic;
    }

    public void setDegree360_panoramic(String degree360_panoramic) {
        this.degree360_panoramic = degree360_panoramic;
    }

    /**
     * Reads presence_of_frontend_ports, which is declared a few lines below these accessors.
     */
    public String getPresence_of_frontend_ports() {
        return presence_of_frontend_ports;
    }

    public void setPresence_of_frontend_ports(String presence_of_frontend_ports) {
        this.presence_of_frontend_ports = presence_of_frontend_ports;
    }

    public String getIndicator_light_switch() {
        return indicator_light_switch;
    }

    public void setIndicator_light_switch(String indicator_light_switch) {
        this.indicator_light_switch = indicator_light_switch;
    }

    /**
     * Where a field sits in the class has no effect on parsing. It is still filled from the key
     * presence_of_frontend_ports.
     */
    String presence_of_frontend_ports;//有无前端口

    public String getImage_rollovers() {
        return image_rollovers;
    }

    public void setImage_rollovers(String image_rollovers) {
        this.image_rollovers = image_rollovers;
    }

    /**
     * Reads the double-underscore field. getPayment_cloud_storage_version reads the other spelling
     * and can return a different value, or null, for the same device.
     */
    public String getPayment_cloud_storage__version() {
        return payment_cloud_storage__version;
    }

    public void setPayment_cloud_storage__version(String payment_cloud_storage__version) {
        this.payment_cloud_storage__version = payment_cloud_storage__version;
    }

    public String getAutomatic_tracking() {
        return automatic_tracking;
    }

    public void setAutomatic_tracking(String automatic_tracking) {
        this.automatic_tracking = automatic_tracking;
    }

    public String getArea_detection_and_alarm() {
        return area_detection_and_alarm;
    }

    public void setArea_detection_and_alarm(String area_detection_and_alarm) {
        this.area_detection_and_alarm = area_detection_and_alarm;
    }

    public String getOptional_voice_alarm() {
        return optional_voice_alarm;
    }

    public void setOptional_voice_alarm(String optional_voice_alarm) {
        this.optional_voice_alarm = optional_voice_alarm;
    }

    public String getHumanoid_detection_switch() {
        return humanoid_detection_switch;
    }

    public void setHumanoid_detection_switch(String humanoid_detection_switch) {
        this.humanoid_detection_switch = humanoid_detection_switch;
    }

    /**
     * Returns the raw decoding_type text, or null if the payload lacked that key.
     */
    public String getDecoding_type() {
        return decoding_type;
    }

    public void setDecoding_type(String decoding_type) {
        this.decoding_type = decoding_type;
    }

    public String getSoft_light_lamp_lighting_control() {
        return soft_light_lamp_lighting_control;
    }

    public void setSoft_light_lamp_lighting_control(String soft_light_lamp_lighting_control) {
        this.soft_light_lamp_lighting_control = soft_light_lamp_lighting_control;
    }

    public String getIntercom_model() {
        return intercom_model;
    }

    public void setIntercom_model(String intercom_model) {
        this.intercom_model = intercom_model;
    }

    public String getPlay_the_proportion() {
        return play_the_proportion;
    }

    public void setPlay_the_proportion(String play_the_proportion) {
        this.play_the_proportion = play_the_proportion;
    }

    public String getEcho_scan_code_binding_device() {
        return echo_scan_code_binding_device;
    }

    public void setEcho_scan_code_binding_device(String echo_scan_code_binding_device) {
        this.echo_scan_code_binding_device = echo_scan_code_binding_device;
    }

    /**
     * Returns the raw yuntai_control text. Like the other String getters, compare it with a
     * constant first, e.g. "1".equals(getYuntai_control()), so a null result does not throw.
     */
    public String getYuntai_control() {
        return yuntai_control;
    }

    public void setYuntai_control(String yuntai_control) {
        this.yuntai_control = yuntai_control;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getRemote_wakening() {
        return remote_wakening;
    }

    public void setRemote_wakening(String remote_wakening) {
        this.remote_wakening = remote_wakening;
    }

    public String getPayment_cloud_storage() {
        return payment_cloud_storage;
    }

    public void setPayment_cloud_storage(String payment_cloud_storage) {
        this.payment_cloud_storage = payment_cloud_storage;
    }

    public String getForward_sweep_code() {
        return forward_sweep_code;
    }

    public void setForward_sweep_code(String forward_sweep_code) {
        this.forward_sweep_code = forward_sweep_code;
    }

    public String getMotion_detection_switch() {
        return motion_detection_switch;
    }

    public void setMotion_detection_switch(String motion_detection_switch) {
        this.motion_detection_switch = motion_detection_switch;
    }

    public String getPhysical_privacy_cover() {
        return physical_privacy_cover;
    }

    public void setPhysical_privacy_cover(String physical_privacy_cover) {
        this.physical_privacy_cover = physical_privacy_cover;
    }

    public String getWhite_light_lamp_light_mode() {
        return white_light_lamp_light_mode;
    }

    public void setWhite_light_lamp_light_mode(String white_light_lamp_light_mode) {
        this.white_light_lamp_light_mode = white_light_lamp_light_mode;
    }

    public String getHuman_detection_two() {
        return human_detection_two;
    }

    public void setHuman_detection_two(String human_detection_two) {
        this.human_detection_two = human_detection_two;
    }

    public String getElevator_call_alarm_switch() {
        return elevator_call_alarm_switch;
    }

    public void setElevator_call_alarm_switch(String elevator_call_alarm_switch) {
        this.elevator_call_alarm_switch = elevator_call_alarm_switch;
    }

    public String getBattery_management() {
        return battery_management;
    }

    public void setBattery_management(String battery_management) {
        this.battery_management = battery_management;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getWifi_network_support() {
        return wifi_network_support;
    }

    public void setWifi_network_support(String wifi_network_support) {
        this.wifi_network_support = wifi_network_support;
    }

    public String getBuzzer_alarm() {
        return buzzer_alarm;
    }

    public void setBuzzer_alarm(String buzzer_alarm) {
        this.buzzer_alarm = buzzer_alarm;
    }

    /**
     * Counterpart of getPayment_cloud_storage__version. It reads the single-underscore field only.
     */
    public String getPayment_cloud_storage_version() {
        return payment_cloud_storage_version;
    }

    public void setPayment_cloud_storage_version(String payment_cloud_storage_version) {
        this.payment_cloud_storage_version = payment_cloud_storage_version;
    }

    public String getThe_user_records_alarm_information() {
        return the_user_records_alarm_information;
    }

    public void setThe_user_records_alarm_information(String the_user_records_alarm_information) {
        this.the_user_records_alarm_information = the_user_records_alarm_information;
    }

    public String getRelay_slip_switch() {
        return relay_slip_switch;
    }

    public void setRelay_slip_switch(String relay_slip_switch) {
        this.relay_slip_switch = relay_slip_switch;
    }

    /**
     * Reads the same field as getNetwork_signal_quality_iccid_imei_display, so both always return
     * identical values.
     */
    public String getNetwork_signal_quality() {
        return network_signal_quality_iccid_imei_display;
    }

    /**
     * Writes the shared field, so the change is visible through both getter names.
     */
    public void setNetwork_signal_quality(String network_signal_quality_iccid_imei_display) {
        this.network_signal_quality_iccid_imei_display = network_signal_quality_iccid_imei_display;
    }

    public String getNetwork_signal_quality_iccid_imei_display() {
        return network_signal_quality_iccid_imei_display;
    }

    /**
     * Equivalent to setNetwork_signal_quality, and whichever setter runs last decides the stored
     * value.
     */
    public void setNetwork_signal_quality_iccid_imei_display(String network_signal_quality_iccid_imei_display) {
        this.network_signal_quality_iccid_imei_display = network_signal_quality_iccid_imei_display;
    }

    public String getWhether_4G_device() {
        return whether_4G_device;
    }

    public void setWhether_4G_device(String whether_4G_device) {
        this.whether_4G_device = whether_4G_device;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    public String getMulti_time_period_setting_for_recording() {
        return multi_time_period_setting_for_recording;
    }

    public void setMulti_time_period_setting_for_recording(String multi_time_period_setting_for_recording) {
        this.multi_time_period_setting_for_recording = multi_time_period_setting_for_recording;
    }

    public String getLighting_settings_for_multiple_time_periods() {
        return lighting_settings_for_multiple_time_periods;
    }

    public void setLighting_settings_for_multiple_time_periods(String lighting_settings_for_multiple_time_periods) {
        this.lighting_settings_for_multiple_time_periods = lighting_settings_for_multiple_time_periods;
    }

    public String getSetting_the_time_period_for_pushing_alarm_messages() {
        return setting_the_time_period_for_pushing_alarm_messages;
    }

    public void setSetting_the_time_period_for_pushing_alarm_messages(String setting_the_time_period_for_pushing_alarm_messages) {
        this.setting_the_time_period_for_pushing_alarm_messages = setting_the_time_period_for_pushing_alarm_messages;
    }

    public String getEvent_video_full_day_video_options() {
        return event_video_full_day_video_options;
    }

    public void setEvent_video_full_day_video_options(String event_video_full_day_video_options) {
        this.event_video_full_day_video_options = event_video_full_day_video_options;
    }

    public String getHuman_tracking() {
        return human_tracking;
    }

    public void setHuman_tracking(String human_tracking) {
        this.human_tracking = human_tracking;
    }

    public String getRelay_slip_switch_one() {
        return relay_slip_switch_one;
    }

    public void setRelay_slip_switch_one(String relay_slip_switch_one) {
        this.relay_slip_switch_one = relay_slip_switch_one;
    }

    public String getRelay_slip_switch_two() {
        return relay_slip_switch_two;
    }

    public void setRelay_slip_switch_two(String relay_slip_switch_two) {
        this.relay_slip_switch_two = relay_slip_switch_two;
    }

    public String getFalse_yuntai_control() {
        return false_yuntai_control;
    }

    public void setFalse_yuntai_control(String false_yuntai_control) {
        this.false_yuntai_control = false_yuntai_control;
    }

    public String getPlayback_fast_forward() {
        return playback_fast_forward;
    }

    public void setPlayback_fast_forward(String playback_fast_forward) {
        this.playback_fast_forward = playback_fast_forward;
    }

    /**
     * Reads playback_suspended, so getPlayback_suspended returns the same value.
     */
    public String getPlayback_pause() {
        return playback_suspended;
    }

    /**
     * Writing here changes what getPlayback_suspended returns, and the reverse holds for
     * setPlayback_suspended.
     */
    public void setPlayback_pause(String playback_suspended) {
        this.playback_suspended = playback_suspended;
    }

    public String getPredistribution_switch() {
        return predistribution_switch;
    }

    public void setPredistribution_switch(String predistribution_switch) {
        this.predistribution_switch = predistribution_switch;
    }

    public String getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(String cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public String getPreset_positions() {
        return preset_positions;
    }

    public void setPreset_positions(String preset_positions) {
        this.preset_positions = preset_positions;
    }

    public String getPtz_reset() {
        return ptz_reset;
    }

    public void setPtz_reset(String ptz_reset) {
        this.ptz_reset = ptz_reset;
    }

    public String getSliding_multiple_switch() {
        return sliding_multiple_switch;
    }

    public void setSliding_multiple_switch(String sliding_multiple_switch) {
        this.sliding_multiple_switch = sliding_multiple_switch;
    }

    public String getPager_433_switch() {
        return pager_433_switch;
    }

    public void setPager_433_switch(String pager_433_switch) {
        this.pager_433_switch = pager_433_switch;
    }

    /**
     * Returns null when the device did not send support_new_play_back. Null-safe checks such as
     * "1".equals(getSupport_new_play_back()) avoid a NullPointerException.
     */
    public String getSupport_new_play_back() {
        return support_new_play_back;
    }

    public void setSupport_new_play_back(String support_new_play_back) {
        this.support_new_play_back = support_new_play_back;
    }

    public String getSupport_timing_reboot() {
        return support_timing_reboot;
    }

    public void setSupport_timing_reboot(String support_timing_reboot) {
        this.support_timing_reboot = support_timing_reboot;
    }

    public String getSupport_screenshot_3_million_pixels() {
        return support_screenshot_3_million_pixels;
    }

    public void setSupport_screenshot_3_million_pixels(String support_screenshot_3_million_pixels) {
        this.support_screenshot_3_million_pixels = support_screenshot_3_million_pixels;
    }

    public String getSupport_phone_reminder() {
        return support_phone_reminder;
    }

    public void setSupport_phone_reminder(String support_phone_reminder) {
        this.support_phone_reminder = support_phone_reminder;
    }

    public String getSupport_play_stop() {
        return support_play_stop;
    }

    public void setSupport_play_stop(String support_play_stop) {
        this.support_play_stop = support_play_stop;
    }

    public String getSupport_cs_wakeup_device() {
        return support_cs_wakeup_device;
    }

    public void setSupport_cs_wakeup_device(String support_cs_wakeup_device) {
        this.support_cs_wakeup_device = support_cs_wakeup_device;
    }

    public String getSupport_low_power_night_mode() {
        return support_low_power_night_mode;
    }

    public void setSupport_low_power_night_mode(String support_low_power_night_mode) {
        this.support_low_power_night_mode = support_low_power_night_mode;
    }

    public String getSupport_low_voltage_reminder() {
        return support_low_voltage_reminder;
    }

    public void setSupport_low_voltage_reminder(String support_low_voltage_reminder) {
        this.support_low_voltage_reminder = support_low_voltage_reminder;
    }

    public String getSupport_battery_power() {
        return support_battery_power;
    }

    public void setSupport_battery_power(String support_battery_power) {
        this.support_battery_power = support_battery_power;
    }

    /**
     * A second getter for video_standard_red, equivalent to getSupport_video_red.
     */
    public String getVideo_standard_red() {
        return video_standard_red;
    }

    /**
     * Same effect as setSupport_video_red, and the last call wins.
     */
    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    /**
     * Same field as getPlayback_pause.
     */
    public String getPlayback_suspended() {
        return playback_suspended;
    }

    /**
     * Same effect as setPlayback_pause.
     */
    public void setPlayback_suspended(String playback_suspended) {
        this.playback_suspended = playback_suspended;
    }

    public String getSupport_playback_cursor() {
        return support_playback_cursor;
    }

    public void setSupport_playback_cursor(String support_playback_cursor) {
        this.support_playback_cursor = support_playback_cursor;
    }

    public String getSupport_flash_light_alarm() {
        return support_flash_light_alarm;
    }

    public void setSupport_flash_light_alarm(String support_flash_light_alarm) {
        this.support_flash_light_alarm = support_flash_light_alarm;
    }

    public String getSupport_security_enhance() {
        return support_security_enhance;
    }

    public void setSupport_security_enhance(String support_security_enhance) {
        this.support_security_enhance = support_security_enhance;
    }

    public String getSupport_screenshot_5_million_pixels() {
        return support_screenshot_5_million_pixels;
    }

    public void setSupport_screenshot_5_million_pixels(String support_screenshot_5_million_pixels) {
        this.support_screenshot_5_million_pixels = support_screenshot_5_million_pixels;
    }

    public String getSupport_low_power_power_saving_mode() {
        return support_low_power_power_saving_mode;
    }

    public void setSupport_low_power_power_saving_mode(String support_low_power_power_saving_mode) {
        this.support_low_power_power_saving_mode = support_low_power_power_saving_mode;
    }

    public String getSupport_low_power_detection_sensitivity() {
        return support_low_power_detection_sensitivity;
    }

    public void setSupport_low_power_detection_sensitivity(String support_low_power_detection_sensitivity) {
        this.support_low_power_detection_sensitivity = support_low_power_detection_sensitivity;
    }

    public String getSupport_new_firmware_with_low_power_consumption() {
        return support_new_firmware_with_low_power_consumption;
    }

    public void setSupport_new_firmware_with_low_power_consumption(String support_new_firmware_with_low_power_consumption) {
        this.support_new_firmware_with_low_power_consumption = support_new_firmware_with_low_power_consumption;
    }

    /**
     * Returns 0 both when the device reports 0 and when the key was missing.
     */
    public int getBinocular_lens_type() {
        return binocular_lens_type;
    }

    /**
     * Stores any int, including negatives. No range is enforced here.
     */
    public void setBinocular_lens_type(int binocular_lens_type) {
        this.binocular_lens_type = binocular_lens_type;
    }

    /**
     * A single int value, 0 when absent.
     */
    public int getRecord_algorithm_list() {
        return record_algorithm_list;
    }

    public void setRecord_algorithm_list(int record_algorithm_list) {
        this.record_algorithm_list = record_algorithm_list;
    }

    public String getSupport_new_white_light_time_setting() {
        return support_new_white_light_time_setting;
    }

    public void setSupport_new_white_light_time_setting(String support_new_white_light_time_setting) {
        this.support_new_white_light_time_setting = support_new_white_light_time_setting;
    }
    /**
     * This int is reachable through getPush_message_type/setPush_message_type and through
     * getSupport_set_push_message_type/setSupport_set_push_message_type. Its JSON key is
     * support_set_push_message_type, not push_message_type.
     */
    int support_set_push_message_type;//支持设置推送消息类型
    /**
     * Defaults to 0 when absent, just like the other int fields.
     */
    int sound_alarm_type;//声音告警类型
    String wifi_detect;//wifi离线检测
    /**
     * An int, so an absent key and a reported 0 look the same to callers.
     */
    int support_multi_motor;//支持多马达
    /**
     * Filled only from the key support_hdr_mode. The annotated field below is bound to a different
     * key and is never filled from this one.
     */
    String support_hdr_mode;//HDR 模式
    /**
     * Under Gson this annotation binds the next field to the JSON key "10088" instead of its own
     * name. A payload with only a support_hdr_mode key fills support_hdr_mode and leaves
     * localSupportHdrMode null. The key localSupportHdrMode itself is never read.
     */
    @SerializedName("10088")
    String localSupportHdrMode;//HDR 模式
    String support_event_end_time;//支持获取事件列表结束时间
    String support_time_cursor;//时间轴游标
    /**
     * An int defaulting to 0. Callers reading it get a number, not the raw text used by most
     * flags.
     */
    int support_lighting_brightness_setting;//补光灯高级设置，
    String support_intelligent_linkage;//智能联动
    /**
     * Alias of getSupport_set_push_message_type, and both return the one field.
     */
    public int getPush_message_type() {
        return support_set_push_message_type;
    }

    /**
     * Writes the same field as setSupport_set_push_message_type, so the last call wins.
     */
    public void setPush_message_type(int support_set_push_message_type) {
        this.support_set_push_message_type = support_set_push_message_type;
    }

    /**
     * Returns 0 when sound_alarm_type was absent.
     */
    public int getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(int sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public String getWifi_detect() {
        return wifi_detect;
    }

    public void setWifi_detect(String wifi_detect) {
        this.wifi_detect = wifi_detect;
    }

    public String getSupport_volume_setting() {
        return support_volume_setting;
    }

    public void setSupport_volume_setting(String support_volume_setting) {
        this.support_volume_setting = support_volume_setting;
    }

    /**
     * Same field as getPush_message_type.
     */
    public int getSupport_set_push_message_type() {
        return support_set_push_message_type;
    }

    /**
     * Same effect as setPush_message_type.
     */
    public void setSupport_set_push_message_type(int support_set_push_message_type) {
        this.support_set_push_message_type = support_set_push_message_type;
    }

    public String getSupport_intelligent_linkage() {
        return support_intelligent_linkage;
    }

    public void setSupport_intelligent_linkage(String support_intelligent_linkage) {
        this.support_intelligent_linkage = support_intelligent_linkage;
    }

    /**
     * Returns 0 when the key was absent, the same as a reported 0.
     */
    public int getSupport_lighting_brightness_setting() {
        return support_lighting_brightness_setting;
    }

    public void setSupport_lighting_brightness_setting(int support_lighting_brightness_setting) {
        this.support_lighting_brightness_setting = support_lighting_brightness_setting;
    }

    public String getSupport_time_cursor() {
        return support_time_cursor;
    }

    public void setSupport_time_cursor(String support_time_cursor) {
        this.support_time_cursor = support_time_cursor;
    }

    public String getSupport_event_end_time() {
        return support_event_end_time;
    }

    public void setSupport_event_end_time(String support_event_end_time) {
        this.support_event_end_time = support_event_end_time;
    }

    /**
     * Reads only the support_hdr_mode key's value. It is independent of getLocalSupportHdrMode.
     */
    public String getSupport_hdr_mode() {
        return support_hdr_mode;
    }

    public void setSupport_hdr_mode(String support_hdr_mode) {
        this.support_hdr_mode = support_hdr_mode;
    }

    /**
     * Returns the value read from key "10088". It is independent of getSupport_hdr_mode, and
     * either can be null while the other is set.
     */
    public String getLocalSupportHdrMode() {
        return localSupportHdrMode;
    }

    /**
     * When this object is serialized with Gson, the value set here is written out under key
     * "10088", not localSupportHdrMode.
     */
    public void setLocalSupportHdrMode(String localSupportHdrMode) {
        this.localSupportHdrMode = localSupportHdrMode;
    }

    /**
     * Returns the int from support_multi_motor, or 0 when absent.
     */
    public int getSupport_multi_motor() {
        return support_multi_motor;
    }

    public void setSupport_multi_motor(int support_multi_motor) {
        this.support_multi_motor = support_multi_motor;
    }

    public String getScreen_flipping() {
        return screen_flipping;
    }

    public void setScreen_flipping(String screen_flipping) {
        this.screen_flipping = screen_flipping;
    }

    public String getSupport_double_flow_card_soft_switch() {
        return support_double_flow_card_soft_switch;
    }

    public void setSupport_double_flow_card_soft_switch(String support_double_flow_card_soft_switch) {
        this.support_double_flow_card_soft_switch = support_double_flow_card_soft_switch;
    }

    /**
     * Reads Anti_Flicker, which is declared below. Gson's default field naming is case-sensitive,
     * so the payload key must use that exact capitalization.
     */
    public String getAnti_flicker() {
        return Anti_Flicker;
    }

    /**
     * Capitalized unlike the other fields. A lowercase anti_flicker key in the payload would leave
     * this null.
     */
    String Anti_Flicker;//防闪烁

}
