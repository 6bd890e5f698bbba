package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/**
 * The time zone page: shows the zones the presenter read.
 */
public interface ITimeZoneView {

    void getTimeZoneSuccess(List<TimeZoneClass> timeZones);
}
