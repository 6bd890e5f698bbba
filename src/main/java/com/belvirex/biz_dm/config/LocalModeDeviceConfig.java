/*
 * Every public method except isVideoMarkRed reads one or two entries through value(), which turns
 * a null device, a missing map or a missing key into null. isY then needs "Y" in any case, and
 * intValue falls back to a per-method default, so an absent feature reads as unsupported or as
 * that default. Values become text through String.valueOf, so a Boolean true becomes "true" and
 * does not count as "Y". isVideoMarkRed instead reads a field of NewDeviceInfo itself and needs a
 * non-null device.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.biz_dm.constant.LocalModeFeatureCode;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Capabilities of a device in local mode: read from its raw feature map, keyed by the codes of
 * LocalModeFeatureCode ("Y"/"N" flags, numbers and a few words as text). The same answers
 * NewDeviceConfig gives from the feature bean of a cloud device.
 */
public class LocalModeDeviceConfig {

    /**
     * A null device, a null feature map and a map without the code all give null; any other object
     * gives its String.valueOf text.
     */
    private static String value(NewDeviceInfo device, String code) {
        if (device == null) {
            return null;
        }
        Map<String, Object> features = device.getOriginalDeviceFeature();
        Object value = features == null ? null : features.get(code);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Case-insensitive, so "y" and "Y" both pass; "N", "true", "1" and null all fail.
     */
    private static boolean isY(NewDeviceInfo device, String code) {
        return "Y".equalsIgnoreCase(value(device, code));
    }

    /**
     * Parses through Double and truncates, so a number held as a Double and printed as "3.0" still
     * gives 3, where Integer.parseInt would reject it; "2.7" gives 2, and empty or non-numeric
     * text gives defaultValue.
     */
    private static int intValue(NewDeviceInfo device, String code, int defaultValue) {
        String value = value(device, code);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * True only for lens types 1, 5, 6, 9, 10 and 11; a missing or unparseable value gives -1 and
     * so false.
     */
    public static boolean BinocularLensType(NewDeviceInfo device) {
        int lensType = intValue(device, LocalModeFeatureCode.binocular_lens_type, -1);
        return lensType == 1 || lensType == 5 || lensType == 6 || lensType == 9 || lensType == 11 || lensType == 10;
    }

    public static boolean getScreenFlipping(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.screen_flipping);
    }

    /**
     * Always ends with "1X". "2x" in any case gives [2X, 1X]; any other non-empty value except "N"
     * gives [16X, 4X, 1X]; a missing, empty or "N" value gives [1X] alone.
     */
    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo device) {
        List<String> list = new ArrayList<>();
        String fastForward = value(device, LocalModeFeatureCode.playback_fast_forward);
        if ("2x".equalsIgnoreCase(fastForward)) {
            list.add("2X");
        } else if (!TextUtils.isEmpty(fastForward) && !"N".equalsIgnoreCase(fastForward)) {
            list.add("16X");
            list.add("4X");
        }
        list.add("1X");
        return list;
    }

    /**
     * 0 when absent or not a number, so a device without the entry reads as type 0.
     */
    public static int getSupportMultiMotorType(NewDeviceInfo device) {
        return intValue(device, LocalModeFeatureCode.support_multi_motor, 0);
    }

    /**
     * Unlike the flags, a missing or empty value counts as true; only a word other than "double"
     * or "single", for example "none", gives false.
     */
    public static boolean intercomMode(NewDeviceInfo device) {
        String intercomMode = value(device, LocalModeFeatureCode.intercom_model);
        return TextUtils.isEmpty(intercomMode) || "double".equalsIgnoreCase(intercomMode)
                || "single".equalsIgnoreCase(intercomMode);
    }

    public static boolean is4GDevice(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.whether_4G_device);
    }

    public static boolean isSupportAutoTracking(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.automatic_tracking);
    }

    /**
     * Only "single" counts; a missing value gives false here, although intercomMode gives true for
     * it.
     */
    public static boolean isTalkSimplex(NewDeviceInfo device) {
        return "single".equalsIgnoreCase(value(device, LocalModeFeatureCode.intercom_model));
    }

    /**
     * The only check not read from the feature map; supportVideoMarkRed reads the map's
     * video_standard_red flag instead, and the two can differ.
     */
    public static boolean isVideoMarkRed(NewDeviceInfo device) {
        return device.getVieoStandardRed();
    }

    /**
     * Needs both flags to be "N" explicitly; if either is missing the result is false, so an
     * unknown device is not treated as voiceless.
     */
    public static boolean noVoiceDevice(NewDeviceInfo device) {
        return "N".equalsIgnoreCase(value(device, LocalModeFeatureCode.optional_voice_alarm))
                && "N".equalsIgnoreCase(value(device, LocalModeFeatureCode.buzzer_alarm));
    }

    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo device) {
        return "2x".equalsIgnoreCase(value(device, LocalModeFeatureCode.playback_fast_forward));
    }

    public static boolean panoDevice(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.degree360_panoramic);
    }

    /**
     * Reads its own flag, independent of is4GDevice, so a device can report 4G without the detail
     * display.
     */
    public static boolean support4GDetail(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.network_signal_quality_iccid_imei_display);
    }

    /**
     * Reads the same entry as supportAlarmPushTimePeriodSet below, so the two always agree.
     */
    public static boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.setting_the_time_period_for_pushing_alarm_messages);
    }

    /**
     * Same entry as supportAlarmPushMultiTimePeroidSet; the separate newalarm entry is read by
     * supportNewAlarmPushTimePeriodSet.
     */
    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.setting_the_time_period_for_pushing_alarm_messages);
    }

    /**
     * -1 when absent or not a number, so a missing value is told apart from a parsed 0.
     */
    public static int SupportAlgorithm(NewDeviceInfo device) {
        return intValue(device, LocalModeFeatureCode.record_algorithm_list, -1);
    }

    public static boolean supportAreaDetectAlarm(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.area_detection_and_alarm);
    }

    /**
     * Needs the exact word "third_order" in any case; "Auto_third_order" matches only
     * supportClarityAuto, so the two never both hold.
     */
    public static boolean supportClarity3(NewDeviceInfo device) {
        return "third_order".equalsIgnoreCase(value(device, LocalModeFeatureCode.clarity));
    }

    /**
     * Needs "Auto_third_order" in any case; plain "third_order" gives false here.
     */
    public static boolean supportClarityAuto(NewDeviceInfo device) {
        return "Auto_third_order".equalsIgnoreCase(value(device, LocalModeFeatureCode.clarity));
    }

    public static boolean supportCloudPlatform(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.yuntai_control);
    }

    public static boolean supportCruiseSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.cruise_setting);
    }

    public static boolean supportDetectionOption(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.human_detection_two);
    }

    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_double_flow_card_soft_switch);
    }

    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.elevator_call_alarm_switch);
    }

    public static boolean supportEventEndTime(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_event_end_time);
    }

    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.event_video_full_day_video_options);
    }

    /**
     * Reads humanoid_detection_switch, the same entry as supportHumanDetect, so the two always
     * agree.
     */
    public static boolean supportFaceRecognition(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.humanoid_detection_switch);
    }

    /**
     * A separate flag from supportCloudPlatform's yuntai_control, so both can be true at once.
     */
    public static boolean supportFakePtzControl(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.false_yuntai_control);
    }

    /**
     * Same test as the 16X/4X branch of getSupportFastPlaybackMultipleList, plus "2x": true for
     * any non-empty value except "N".
     */
    public static boolean supportFastPlayback(NewDeviceInfo device) {
        String fastForward = value(device, LocalModeFeatureCode.playback_fast_forward);
        return !TextUtils.isEmpty(fastForward) && !"N".equalsIgnoreCase(fastForward);
    }

    public static boolean supportGlobal(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_global);
    }

    public static boolean supportHumanDetect(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.humanoid_detection_switch);
    }

    public static boolean supportImageFlip(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.image_rollovers);
    }

    public static boolean supportIndicatorLightSwitch(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.indicator_light_switch);
    }

    /**
     * 0 when absent or not a number, as for getSupportMultiMotorType.
     */
    public static int supportLightingBrightnessSetting(NewDeviceInfo device) {
        return intValue(device, LocalModeFeatureCode.support_lighting_brightness_setting, 0);
    }

    public static boolean supportLightMultiTimePeroidSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.lighting_settings_for_multiple_time_periods);
    }

    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_new_play_back);
    }

    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_low_power_detection_sensitivity);
    }

    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_low_power_power_saving_mode);
    }

    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.newalarm_message_push_time_setting);
    }

    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_new_firmware_with_low_power_consumption);
    }

    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo device) {
        // Separate from supportRecordMultiTimePeroidSet, which reads
        // multi_time_period_setting_for_recording.
        return isY(device, LocalModeFeatureCode.newvideo_time_setting);
    }

    public static boolean supportNewWhiteLightTimeSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_new_white_light_time_setting);
    }

    public static boolean supportOptionVoiceAlarm(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.optional_voice_alarm);
    }

    public static boolean supportPersonTrack(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.human_tracking);
    }

    public static boolean supportPlaybackCursor(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_playback_cursor);
    }

    public static boolean supportPlaybackPause(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.playback_suspended);
    }

    public static boolean supportPlayStop(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_play_stop);
    }

    public static boolean supportPredistribution(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.predistribution_switch);
    }

    public static boolean supportPresetPosition(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.preset_positions);
    }

    public static boolean supportPrivacyMaskMode(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.physical_privacy_cover);
    }

    public static boolean supportPtzReset(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.ptz_reset);
    }

    /**
     * -1 when absent or not a number; for example, both "2" and "2.0" give 2.
     */
    public static int SupportPushMessageType(NewDeviceInfo device) {
        return intValue(device, LocalModeFeatureCode.push_message_type, -1);
    }

    /**
     * It is enough for either of the two scan-code flags to be "Y".
     */
    public static boolean supportQrCodeBind(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.forward_sweep_code)
                || isY(device, LocalModeFeatureCode.echo_scan_code_binding_device);
    }

    public static boolean supportRecordMultiTimePeroidSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.multi_time_period_setting_for_recording);
    }

    /**
     * Relay one and relay two read separate entries, so a device may report only the first.
     */
    public static boolean supportRelaySwitchOne(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.relay_slip_switch_one);
    }

    public static boolean supportRelaySwitchTwo(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.relay_slip_switch_two);
    }

    /**
     * Support for 3 and 5 million pixels uses separate flags, each checked on its own.
     */
    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_screenshot_3_million_pixels);
    }

    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_screenshot_5_million_pixels);
    }

    public static boolean supportSecurityEnhance(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_security_enhance);
    }

    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.sliding_multiple_switch);
    }

    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.sound_alarm_period_set);
    }

    /**
     * -1 when absent, like the other type reads.
     */
    public static int SupportSoundAlarmType(NewDeviceInfo device) {
        return intValue(device, LocalModeFeatureCode.sound_alarm_type, -1);
    }

    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_flash_light_alarm);
    }

    public static boolean supportSyncPhoneTime(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.phone_utctime_sync);
    }

    public static boolean supportTimeCursor(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_time_cursor);
    }

    /**
     * Reads the feature map, not the bean field that isVideoMarkRed uses.
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.video_standard_red);
    }

    public static boolean supportVolumeSetting(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_volume_setting);
    }

    /**
     * False also when the entry holds "true" or "1", since only "Y" passes isY.
     */
    public static boolean supportWakeup(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.remote_wakening);
    }

    public static boolean supportWheelControlPtz(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.support_wheel_control_ptz);
    }

    public static boolean supportWhiteLightModel(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.white_light_lamp_light_mode);
    }

    public static boolean SupportWifiDetect(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.wifi_detect);
    }

    public static boolean supportYellowLightControl(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.soft_light_lamp_lighting_control);
    }

    /**
     * Like the other flag reads, false for a null device or a missing entry.
     */
    public static boolean supportZoom(NewDeviceInfo device) {
        return isY(device, LocalModeFeatureCode.zoom);
    }
}
