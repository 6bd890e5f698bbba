/*
 * Enumerates fifteen event kinds, each pairing a numeric code from 1 to 15 with an Android string
 * resource id for its label. Codes follow declaration order with no gaps or repeats, so as the
 * list stands, code minus one equals ordinal().
 */
package com.belvirex.qiaoanzhilian.ali.original.enums;

import com.belvirex.qiaoanzhilian.R;

/**
 * 事件类型
 */
public enum EventType {
    /**
     * 人形检测
     */
    PERSON_DETECTION(1, R.string.language_code_667),
    /**
     * 车辆检测
     */
    VEHICLE_DETECTION(2, R.string.language_code_2617),
    /**
     * 人形跟踪
     */
    PERSON_TRACKER(3, R.string.language_code_535),
    /**
     * 啼哭检测
     */
    CRY_DETECTION(4, R.string.language_code_659),
    /**
     * 枪球联动
     */
    GUNN_BALL_LINKAGE(5, R.string.language_code_1850),
    /**
     * 移动侦测
     */
    MOVE_DETECTION(6, R.string.language_code_666),
    /**
     * 移动跟踪
     */
    MOTION_TRACKER(7, R.string.language_code_2618),
    /**
     * 声音检测
     */
    SOUND_DETECTION(8, R.string.language_code_547),
    /**
     * 有人出现
     */
    SOMEONE_APPEARS(9, R.string.language_code_1379),
    /**
     * 有人长时间停留
     */
    SOMEONE_IS_STAYING(10, R.string.language_code_1380),
    /**
     * 有人按门铃
     */
    SOMEONE_RINGS_THE_DOORBELL(11, R.string.language_code_1381),
    /**
     * 低电量报警
     */
    LOW_BATTERY_ALARM(12, R.string.language_code_2619),
    /**
     * 强拆报警
     */
    FORCED_DEMOLITION_ALARM(13, R.string.language_code_1360),
    /**
     * 宠物检测
     */
    PET_DETECTION(14, R.string.language_code_2260),
    /**
     * 人脸识别
     */
    FACE_RECOGNITION(15, R.string.language_code_1377);

    private int code;
    /**
     * This is an R.string resource id, not text, so it must be resolved through a Context before
     * the label can be shown.
     */
    private int desc;

    EventType(int code, int desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * Each enum constant is a single shared instance, so a setter here changes the code or label
     * for every user of that constant for the rest of the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }
}
