package com.belvirex.qiaoanzhilian.ali.view.setting.alarm_message_type;

/**
 * The alarm message type page: told whether the server took the new push types.
 */
public interface IAlarmTypeView {

    void shareSuccess(String warnType);

    void shareError(String message, String errorCode);
}
