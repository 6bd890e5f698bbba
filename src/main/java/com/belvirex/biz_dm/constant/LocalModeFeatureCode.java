/*
 * String constants holding the capability codes of a local-mode device feature set, each mapped to
 * a five-digit text code between 10001 and 10092. The constants are listed out of numeric order,
 * and some numbers in that range are not used (10050, 10053 and 10055, for example), so find a
 * free value by searching the whole class, not by looking at the last entry. Because they are
 * public static final String compile-time constants, Java copies their values into every class
 * that uses them. Changing a value therefore needs those callers recompiled. Because they are
 * strings, a code held as a number must be turned into text before it is compared with them.
 */
package com.belvirex.biz_dm.constant;

/**
 * 本地模式能力级格式代码
 */
public class LocalModeFeatureCode {

    //动检开关
    public static final String motion_detection_switch = "10023";
    //人形检测开关
    public static final String humanoid_detection_switch = "10024";
    //是否支持画面回翻
    public static final String image_rollovers = "10015";
    //格式化进度
    public static final String formatting_progress = "10016";
    //物理隐私遮挡
    public static final String physical_privacy_cover = "10017";
    //用户是否可以付费开通云存储
    public static final String payment_cloud_storage = "10018";
    //是否支持云台转动方式的控制
    public static final String yuntai_control = "10019";
    //伪云台控制
    public static final String false_yuntai_control = "10045";
    //支持白光灯亮灯模式
    public static final String white_light_lamp_light_mode = "10021";
    //警戒区域检测与告警
    public static final String area_detection_and_alarm = "10020";
    //软关灯灯光控制
    public static final String soft_light_lamp_lighting_control = "10022";
    //是否支持动检推送
    public static final String motion_detection_push_switch = "10001";
    //是否支持呼叫推送
    public static final String elevator_call_alarm_switch = "10002";
    //自动追踪
    public static final String automatic_tracking = "10004";
    //指示灯开关
    public static final String indicator_light_switch = "10014";
    //是否固定360全景
    public static final String degree360_panoramic = "10012";
    //是否支持前端口
    public static final String presence_of_frontend_ports = "10013";
    //远程唤醒
    public static final String remote_wakening = "10011";
    //播放比例
    public static final String play_the_proportion = "10006";
    /**
     * This is the only constant in the class with no description. Its value, 10037, sits in the
     * same series as the others, so a new code must not reuse it. Two names sharing one value
     * would make a lookup by value ambiguous.
     */
    public static final String video_standard_red = "10037";
    //手机UTC时间同步
    public static final String phone_utctime_sync = "10044";
    //清晰度
    public static final String clarity = "10005";
    //可选语音告警
    public static final String optional_voice_alarm = "10026";
    //人体追踪
    public static final String human_tracking = "10039";
    //人形检测二
    public static final String human_detection_two = "10025";
    //事件录像/全天录像选项
    public static final String event_video_full_day_video_options = "10034";
    //是否是4G设备
    public static final String whether_4G_device = "10036";
    //用户录制告警信息
    public static final String the_user_records_alarm_informati = "10027";
    //缩放
    public static final String zoom = "10032";
    //继电器滑动开关一
    public static final String relay_slip_switch_one = "10033";
    //继电器滑动开关二
    public static final String relay_slip_switch_two = "10035";
    //是否有警铃
    public static final String buzzer_alarm = "10028";
    //是否支持wifi网络
    public static final String wifi_network_support = "10031";
    //网络信号质量及ICCID/IMEI显示
    public static final String network_signal_quality_iccid_imei_display = "10030";
    //电池管理
    public static final String battery_management = "10029";
    //是否支持回声扫码绑定设备
    public static final String echo_scan_code_binding_device = "10009";
    //对讲模式
    public static final String intercom_model = "10008";
    //解码方式
    public static final String decoding_type = "10007";
    //是否支持回放暂停
    public static final String playback_suspended = "10010";
    //告警消息推送时间段设置
    public static final String setting_the_time_period_for_pushing_alarm_messages = "10038";
    //是否支持录像的时间段配置
    public static final String multi_time_period_setting_for_recording = "10040";
    //正向扫码
    public static final String forward_sweep_code = "10003";
    //是否支持灯光分时段设置
    public static final String lighting_settings_for_multiple_time_periods = "10041";
    //是否支持滚轮控制云台
    public static final String support_wheel_control_ptz = "10042";
    //是否支持回放快进
    public static final String playback_fast_forward = "10043";
    //是否支持新回放
    public static final String support_new_play_back = "10049";
    //是否设备支持预分配
    public static final String predistribution_switch = "10046";
    //云台巡航设置
    public static final String cruise_setting = "10047";
    //预置位设置
    public static final String preset_positions = "10048";
    //滑动互斥开关
    public static final String sliding_multiple_switch = "10052";
    //Ptz复位
    public static final String ptz_reset = "10051";

    //是否支持声响报警类型设置
    public static final String  sound_alarm_type = "10079";
    //是否支持新录像时间设置
    public static final String  newvideo_time_setting = "10057";
    //是否支持报警消息推送时间设置
    public static final String  newalarm_message_push_time_setting = "10056";

    //是否支持声响报警时间段设置
    public static final String  sound_alarm_period_set = "10054";
    //是否支持设备端推送消息类型
    public static final String  push_message_type = "10078";
    //是否支持global
    public static final String  support_global = "10077";
    //是否支持新白光时间设置
    public static final String support_new_white_light_time_setting = "10076";
    //录像算法列表
    public static final String record_algorithm_list = "10075";
    //镜头类型（双目设备）
    public static final String binocular_lens_type = "10074";
    //是否支持新固件的低功耗
    public static final String support_new_firmware_with_low_power_consumption = "10073";
    //是否支持低功耗人体检测灵敏度
    public static final String support_low_power_detection_sensitivity = "10072";
    //是否支持低功耗省电模式
    public static final String support_low_power_power_saving_mode = "10071";
    //是否支持5M截屏
    public static final String support_screenshot_5_million_pixels = "10070";
    //是否支持3M截屏
    public static final String support_screenshot_3_million_pixels = "10063";
    //是否支持安全增强
    public static final String support_security_enhance = "10069";
    //是否支持警戒灯告警
    public static final String support_flash_light_alarm = "10068";
    //是否支持回放游标
    public static final String support_playback_cursor = "10067";
    //是否支持播放暂停
    public static final String support_play_stop = "10066";

    //是否支持低电提醒
    public static final String support_low_voltage_reminder = "10065";
    //是否支持低功耗夜间模式
    public static final String support_low_power_night_mode = "10061";
    //是否支持低功耗设备唤醒
    public static final String support_cs_wakeup_device = "10060";
    //是否支持定时重启
    public static final String support_timing_reboot = "10058";

    //是否支持智能联动
    public static final String support_intelligent_linkage = "10082";
    //是否支持灯光亮度设置
    public static final String support_lighting_brightness_setting = "10083";

    //是否支持双码流卡的软开关
    public static final String support_double_flow_card_soft_switch = "10084";
    //是否支持音量设置
    public static final String support_volume_setting = "10081";
    //是否支持时间游标
    public static final String support_time_cursor = "10086";
    //是否支持事件结束时间
    public static final String support_event_end_time = "10087";
    //是否支持多马达
    public static final String support_multi_motor = "10089";

    //wifi检测
    public static final String wifi_detect = "10080";
    //是否支持画面翻转
    public static final String screen_flipping = "10092";


}
