/*
 * Success methods carry either data typed by the MQTT preset response events or the id and name of
 * a preset. Of the failure methods only addPresetFail carries a code, so delete and modify
 * failures give no reason.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.util.List;

/**
 * Results of the preset (PTZ position) calls of a platform camera.
 */
public interface PresetPositionCallBack {
    void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> list);

    void addPresetSuccess(int coordinateID, String name);

    void addPresetFail(int code);

    void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> list);

    void deletePresetFail();

    void modifyPresetSuccess(int coordinateID, String name);

    void modifyPresetFail();
}
