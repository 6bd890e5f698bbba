package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

/**
 * Types of the lock alarm events posted on the EventBus.
 */
public class LockAlarmConstant {

    /** The wake-up alarm of LockAlarmHelper fired. */
    public static final int WAKE_UP_TYPE = 1;
}
