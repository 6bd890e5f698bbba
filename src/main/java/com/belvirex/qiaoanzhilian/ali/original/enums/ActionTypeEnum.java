package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * PTZ actions of the device panel's PTZActionControl service.
 */
public enum ActionTypeEnum {
    LEFT(0), RIGHT(1), UP(2), DOWN(3), STOP(4);

    private final int code;

    ActionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
