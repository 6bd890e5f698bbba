/*
 * Collects shared constants in one class with no methods or instance state: flags, a timeout
 * value, log tags, string keys and small integer codes. Every field is public static final, so
 * callers read these values directly and nothing here changes while the app runs. The int, boolean
 * and String fields are compile-time constants, which Java copies into each class that uses them,
 * so every user must be recompiled after a value is edited. The two Boolean fields are boxed
 * objects, so they are instead read from this class once it has loaded.
 */
package com.belvirex.qiaoanzhilian.ali.original.constant;

/**
 * All members are static, so the class is used without ever creating an instance.
 */
public class Constants {
    /**
     * A primitive boolean fixed at true, so any test of it always takes the true branch until the
     * value is edited and its callers are rebuilt.
     */
    public static final boolean NEED_EACH_STOP_SHOW = true;
    /**
     * 监听打开超时时间
     */
    public static final int OPEN_LISTENING_OVERTIME = 5000;

    /**
     * Two separate tag strings, so output written under each one can be filtered on its own.
     */
    public static final String LOG_TAG = "helloTAG";
    public static final String LOG_CODEC = "helloCodec";

    /**
     * These hyphenated key strings all have distinct text, so none of them can collide with
     * another.
     */
    public static final String SAVE_REGISTER_TYPE = "save-register-type";
    public static final String SAVE_REGISTER_ACCOUNT = "save-register-account";
    public static final String SAVE_REGISTER_PASSWORD = "save-register-password";
    public static final String SAVE_REGISTER_PASSWORD_REPEAT = "save-register-password-repeat";
    public static final String PET_AREA_SETTING = "pet-area-setting";

    public static final String DECLINE_LEVEL = "decline-level";

    //云卡视频 告警and事件
    public static final int CARD_VIDEO = 1002;
    /**
     * CARD_VIDEO and EVENT_VIDEO are distinct ints, 1002 and 1001, so a value can be told apart
     * with a plain == or a switch.
     */
    public static final int EVENT_VIDEO = 1001;

    public static final String BELVIREX_IPC_QUALITY = "belvirex-ipc-quality";
    /**
     * Unlike the hyphenated keys above, these two use underscores, and the text must be copied
     * exactly, because the same words joined by a hyphen would be a different string.
     */
    public static final String SECURITY_ENHANCED_SWITCH = "security_enhanced_switch";
    public static final String SECURITY_PASSWORD = "security_password";

    /************************模型层*********************************/
    public static final Boolean EVENT_LIST_SWITCH   = true;
    /**
     * From here on most keys are PascalCase strings. Comparison goes by exact, case-sensitive
     * text, so each value must stay verbatim, even where it differs from the constant's name.
     */
    public static final String PERSON_DETECT_SWITCH = "PersonDetectSwitch";
    public static final String PERSON_DETECT_AREA   = "PersonDetectArea";
    public static final String PERSON_TRACKER_SWITCH= "PersonTrackerSwitch";
    /**
     * The constant's name and its value are spelled differently, and a string comparison sees only
     * the value, PersonDetectSensitivity.
     */
    public static final String PERSON_DETECT_SENSITYVITY     = "PersonDetectSensitivity";
    public static final String AUTO_TRACK_SWITCH    = "AutoTrackSwitch";
    public static final String DETECT_TYPE          = "DetectType";
    public static final String MOTION_DETECT_AREA   = "MotionDetectArea";
    public static final String MSG_PUSH_SWITCH      = "MsgPushSwitch";
    public static final String MSG_PUSH_PLAN        = "MsgPushPlan";
    public static final String IS_DLS               = "IsDls";
    public static final String CRY_DETECTION        = "CryDetection";
    public static final String CRY_SENSITIVITY      = "CrySensitivity";
    /**
     * Bound to EVENT_LIST_SWITCH, so it is true now and follows any edit to that field instead of
     * having a setting of its own.
     */
    public static final Boolean SUPPORT_SCREEN_CHANGE= EVENT_LIST_SWITCH;//是否支持滑动屏幕切换场景
    public static final String CAMERA_SPEAKER_PICKUP_VOLUME  = "CameraSpeakerPickupVolume";
    public static final String PETS_TRACK           = "PetsTrack";
    public static final String PETS_DETECT          = "PetsDetect";
    public static final String PETS_DETECT_SENSITIVITY  = "PetsDetectSensitivity";
    public static final String PETS_DET_AREA_MASK  = "PetsDetAreaMask";
    public static final String DEVICE_MODEL        = "DeviceModel";
    /**
     * These three use lower snake_case values, unlike the PascalCase keys around them, and must be
     * sent in that form.
     */
    public static final String ALARM_LIGHT_MODE    = "alarm_light_mode";//报警灯模式
    public static final String ALARM_LIGHT_SWITCH  = "alarm_light_switch";//报警灯开关
    public static final String ALARM_LIGHT_SCHEDULE  = "alarm_light_schedule";//报警灯计划
    public static final String LIGHT_MODE_SWITCH   = "LightModeSwitch";
    public static final String LIGHT_MODE_PLAN     = "LightModePlan";
    public static final String YELLOW_LIGHT_CTRL     = "YellowLightCtrl";
    public static final int MULTIPLE_MOTORS_TYPE_DEFAULT       = 0;
    public static final int MULTIPLE_MOTORS_TYPE_WIPERS        = 1;//雨刷码
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE        = 2;//机枪炮台球码
    /**
     * FIRST_BALL and SECOND_BALL reuse 1 and 2, the same numbers as WIPERS and DOUBLE, so an int
     * on its own does not show which group it belongs to. Compare it only against the group its
     * context calls for.
     */
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE_FIRST_BALL      = 1;//一球码
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE_SECOND_BALL     = 2;//二球码
    public static final String PTZ_COVRE_PLAN      = "PtzCovrePlan";
    public static final String AUDIBLE_ALARM_SWITCH  = "AudibleAlarmSwitch";
    public static final String CAMERA_ALARM_VOLUME  = "CameraAlarmVolume";
    public static final String SOUND_ALARM_PLAN    = "SoundAlarmPlan";
    public static final String  CUSTOMIZED_VOICE  = "CustomizedVoice";
    public static final String WIFI_DETECT  = "WIFIDetect";
    public static final String VOICE_DETECTION_SENSITIVITY  = "VoiceDetectionSensitivity";
    public static final String SPEAKER_SWITCH_MODEL_NAME     = "SpeakerSwitch";
    public static final String STATUS_LIGHT_SWITCH_MODEL_NAME     = "StatusLightSwitch";
    public static final String DAY_NIGHT_MODE_MODEL_NAME     = "DayNightMode";
    public static final String IMAGE_FLIP_STATE_MODEL_NAME     = "ImageFlipState";
    public static final String ALARM_SWITCH_MODEL_NAME      = "AlarmSwitch";
    public static final String MOTION_DETECT_SENSITIVITY_MODEL_NAME      = "MotionDetectSensitivity";
    /**
     * This holds the same text as VOICE_DETECTION_SENSITIVITY, so both constants name one key and
     * compare equal.
     */
    public static final String VOICE_DETECT_SENSITIVITY_MODEL_NAME      = "VoiceDetectionSensitivity";
    public static final String STORAGE_STATUS_MODEL_NAME      = "StorageStatus";
    public static final String MIC_SWITCH_MODEL_NAME      = "MicSwitch";
    public static final String STORAGE_TOTAL_CAPACITY_MODEL_NAME      = "StorageTotalCapacity";
    public static final String STORAGE_RECORD_MODE_MODEL_NAME      = "StorageRecordMode";
    public static final String STREAM_VIDEO_QUALITY_MODEL_NAME      = "StreamVideoQuality";
    public static final String SUBSTREAM_VIDEO_QUALITY_MODEL_NAME      = "SubStreamVideoQuality";
    public static final String STORAGE_REMAIN_CAPACITY_MODEL_NAME      = "StorageRemainCapacity";
    public static final String ENCRYPT_SWITCH_MODEL_NAME      = "EncryptSwitch";
    public static final String ALARM_FREQUENCY_LEVEL_MODEL_NAME      = "AlarmFrequencyLevel";
    public static final String FIXED_TIME_REBOOT      = "FixedTimeReboot";//定时重启
    public static final String TIME_ZONE_INFO            = "TimeZoneInfo";//时区信息
    public static final String TIME_ZONE            = "TimeZone";//时区
    public static final String GET_WIFI_LIST_INFO            = "GetWifiListInfo";//WiFi
    /**
     * The constant is named for a white light, but its value is LightAttr, and lookups go by that
     * value.
     */
    public static final String WHITE_LIGHT_ON            = "LightAttr";//白光灯
    public static final String SET_WIFI                      = "WifiSet";//wifi配置
    public static final String STORAGE_RECORD_SELECT     = "StorageRecordSelect";//存储录制选择
    public static final String STORAGE_RECORD_PLAN     = "StorageRecordPlan";//存储录制计划
    /**
     * CryDetectionSensitivity is different text from CRY_SENSITIVITY's CrySensitivity, so the two
     * constants are separate keys and cannot stand in for each other.
     */
    public static final String CRY_DETECTION_SENSITIVITY           = "CryDetectionSensitivity";
    public static final int PET_SWITCH_CLICK                        = 5;//宠物移动追踪开关
    public static final int CRY_SWITCH_CLICK                        = 6;//婴儿啼哭检测开关
    /**
     * PetDetectionSensitivity differs from PETS_DETECT_SENSITIVITY's PetsDetectSensitivity, so
     * these are two distinct keys.
     */
    public static final String  PET_DETECTION_SENSITIVITY           = "PetDetectionSensitivity";//宠物移动检测灵敏度
    /**
     * 105 and 106 are the alarm codes paired by name with pet and cry detection. They don't clash
     * with the 1001 and 1002 video codes or with the click codes 5 and 6.
     */
    public static final int     PET_DETECTION_ALARM_CODE            = 105;//宠物移动检测报警码
    public static final int     CRY_DETECTION_ALARM_CODE            = 106;

    /*---------------------------- SD卡视频界面数据 ----------------------------*/
    public static final String VIDEO_PATH = "videoPath";

    public static final String ALARM_LABEL_RED = "AlarmLabelRed";

    public static final String CRUISE_SCHEDULE = "CruiseSchedule";
    public static final String AUTO_FOCUS_CTRL = "AutoFocusCtrl";

}
