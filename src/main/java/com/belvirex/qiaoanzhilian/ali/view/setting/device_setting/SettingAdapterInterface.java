/*
 * Defines the operations a device settings screen can run against one device. Every method returns
 * void, so results come back through the callback types declared on DeviceSettingAdapter,
 * TUTKSettingWrapper or GetFirmwareCallback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

public interface SettingAdapterInterface {

    void release();

    void setDeviceId(String deviceId);

    /**
     * isFirst is passed alongside state in the toggle methods, and these, like the other methods
     * here, report through the given callback.
     */
    void initDeviceStatus(final Activity context, boolean isFirst, TUTKSettingWrapper.InitCallback initCallback);

    void supportLcdRotation(boolean isFirst, boolean status, DeviceSettingAdapter.LcdRotationCallback lcdRotationCallback);

    void supportHdrMode(boolean isFirst, boolean status, DeviceSettingAdapter.HdrModeCallback hdrModeCallback);

    void automaticTrack(int status, DeviceSettingAdapter.AutomaticTrackCallback automaticTrackCallback);

    void personTrack(int status, DeviceSettingAdapter.PersonTrackCallback personTrackCallback);

    /**
     * Takes the settings entity for the firmware lookup and reports through GetFirmwareCallback.
     */
    void getFirmwareStates(Activity context, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback getFirmwareCallback);

    void p2pSendInstruction(FirmwareUpdateData updateData);

    void doUpgrade();

    void initGetNetWorkWiFi();

    void lightSwitch(int status, DeviceSettingAdapter.LightSwitchCallback lightSwitchCallback);

    void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback buzzerAlarmCallback);

    void imgFlip(boolean isFirst, boolean status, DeviceSettingAdapter.ImgFlipCallback imgFlipCallback);

    void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    /**
     * isOpen is the requested cloud storage state; the outcome goes to switchCloudCallback.
     */
    void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback switchCloudCallback, boolean isOpen);

    /**
     * 同步时间
     */
    void syncPhoneTime();
}
