package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

/**
 * Reads the list of time zones for the time zone page.
 */
public interface ITimeZonePresenter {

    void getTimeZone();
}
