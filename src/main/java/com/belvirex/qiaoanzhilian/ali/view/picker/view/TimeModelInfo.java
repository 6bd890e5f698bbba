package com.belvirex.qiaoanzhilian.ali.view.picker.view;

import java.util.List;

/**
 * The periods the time picker offers, as assets/timeInfo.json lists them ({"data":[...]}).
 */
public class TimeModelInfo {
    public List<TimeModel> data;
}
