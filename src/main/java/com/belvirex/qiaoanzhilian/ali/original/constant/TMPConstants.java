/*
 * Defines string identifiers, each a fixed text value named after an action or query such as
 * reboot, SD card info, PTZ control or storage formatting. The class has only public static final
 * String fields, so they are compile-time constants copied into callers, and every value must be
 * matched exactly, case included.
 */
package com.belvirex.qiaoanzhilian.ali.original.constant;

/**
 * Several values differ from their constant names: GET_4G_NETWORK_QUALITY holds GetG4Signal and
 * BATTERYINFOS holds BatterysInfos. Search by the value when tracing a use.
 */
public class TMPConstants {
    /**
     * 重启
    */
    public static final String IDENTIFIER_REBOOT = "Reboot";
    public static final String RED_ALARM_LIST = "RedAlarmList";
    /**
     * 获取SD卡信息
     */
    public static final String GET_SD_CARD_INFO = "GetSdCardInfo";
    /**
     * APP唤醒
     */
    public static final String APPWAKEUP = "APPWakeUP";
    /**
     * 获取当前电量信息
     */
    public static final String BATTERYINFOS = "BatterysInfos";
    /**
     * 获取4G网络当前信号质量
     */
    public static final String GET_4G_NETWORK_QUALITY = "GetG4Signal";
    /**
     * 双卡软切换
     */
    public static final String SET_DOUBLE_FLOW_CARD_SOFT_SWITCH = "DoubleFlowCardSoftSwitch";

    /**
     * 查询全功能球机sd卡录像记录index
     */
    public static final String IDENTIFIER_QUERY_RECORD_TIME_LIST = "QueryRecordTimeList";
    /**
     * 查询全功能球机sd卡录像记录index
     */
    public static final String IDENTIFIER_QUERY_RECORD_LIST = "QueryRecordList";
    /**
     * 查询录像下添加标签信息
     */
    public static final String IDENTIFIER_DET_RECORD_ALARM_LIST = "DetRecordAlarmList";

    /**
     * 启动PTZ
     */
    public static final String IDENTIFIER_START_PTZ = "StartPTZAction";
    /**
     * 停止PTZ
     */
    public static final String IDENTIFIER_STOP_PTZ = "StopPTZAction";

    /**
     * 格式化存储介质
     */
    public static final String IDENTIFIER_FORMAT_STORAGE_MEDIUM = "FormatStorageMedium";

    /**
     * 触发执行PTZ动作
     */
    public static final String IDENTIFIER_PTZ_ACTION_CONTROL = "PTZActionControl";
    /**
     * 控制现在转动到预设点位的动作
     */
    public static final String PRESET_POSITION_OPRATION = "PresetPositionOperation";

    //获取格式化状态、新格式化
    public static final String  GET_FORMAT_PROG = "GetFormatProg";
    /**
     * NewFormatStorageMedium is different text from FORMAT_STORAGE_MEDIUM's FormatStorageMedium,
     * so the two format identifiers cannot stand in for each other.
     */
    public static final String NEW_FORMAT_STORAGE = "NewFormatStorageMedium";
}
