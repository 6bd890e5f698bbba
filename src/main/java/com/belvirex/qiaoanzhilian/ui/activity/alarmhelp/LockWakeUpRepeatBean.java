package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

/**
 * EventBus event of a lock alarm (LockAlarmConstant type).
 */
public class LockWakeUpRepeatBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
