package com.belvirex.qiaoanzhilian.ali.view.picker.view;

/**
 * One choice of the time picker: a period such as "03:00~06:00" (assets/timeInfo.json).
 */
public class TimeModel {
    public String bankName;
}
