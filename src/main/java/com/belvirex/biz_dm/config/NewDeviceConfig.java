/*
 * Answers capability questions about a device by reading the feature bean held in a NewDeviceInfo.
 * Every method is static, and the class keeps no fields of its own. Most checks share one shape: a
 * null device or a null feature bean gives false, and otherwise one string field must equal "Y"
 * ignoring case, so an unset field reads as unsupported. A few methods instead return raw ints
 * with -1 or 0 as the missing default, or parse the pipe-separated playback speed string. Others
 * fall back to the numeric feature list when a flag is empty, or let a stored user habit in
 * OldDeviceConfig or local-mode settings decide ahead of the bean.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class NewDeviceConfig {
    /**
     * 是否是全景设备
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean panoDevice(NewDeviceInfo newDeviceInfo) {
        // The device and its feature bean are checked separately so that either one being null
        // falls through to the false at the end instead of throwing.
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The literal is the receiver of equalsIgnoreCase, so a null field compares false
                // without an exception; "Y" and "y" both count as panoramic, and anything else
                // does not.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getDegree360_panoramic());
            }
        }
        return false;
    }
    /**
     * 是否支持清晰度（设备分辨率三级）
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportClarity3(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                // This is an exact match against "third_order" ignoring case. A value of
                // "Auto_third_order" is a different string and is answered by supportClarityAuto,
                // not here.
                return "third_order".equalsIgnoreCase(deviceFeatureBean.getClarity());
            }
        }
        return false;
    }


    /**
     * 是否支持远程唤醒
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportWakeup(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Reads remote_wakening. supportWakeUp further down reads a different field,
                // support_cs_wakeup_device, so these two names, which differ only in the case of
                // one letter, can give different answers for the same device.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getRemote_wakening());
            }
        }
        return false;
    }



    /**
     * 是否支持指示灯开关
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportIndicatorLightSwitch(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // A case-insensitive "Y" marks the indicator light switch as present; null, empty
                // or "N" all give false.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getIndicator_light_switch());
            }
        }
        return false;
    }

    /**
     * 是否支持自动跟踪（半自动云台）
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean isSupportAutoTracking(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                // The bean is held in a local variable so getDeviceFeature() is called once. Only
                // "Y"/"y" in automatic_tracking returns true; human tracking is a separate flag
                // read by supportPersonTrack.
                return "Y".equalsIgnoreCase(deviceFeatureBean.getAutomatic_tracking());
            }
        }
        return false;
    }

    /**
     * 是否支持抓拍人脸（人形侦测开关）
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportFaceRecognition(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Reads humanoid_detection_switch, the same field supportHumanDetect reads, so the
                // two methods return the same value for any given device.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getHumanoid_detection_switch());
            }
        }
        return false;
    }


    /**
     * 是否支持云存储服务
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean SupportCloudStorage(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // True only when payment_cloud_storage is "Y" ignoring case; a device with no
                // feature bean is reported as having no cloud storage.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getPayment_cloud_storage());
            }
        }
        return false;
    }

    /**
     * 是否支持云台控制
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportCloudPlatform(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Real PTZ control comes from yuntai_control. supportFakePtzControl reads a
                // separate false_yuntai_control flag, so a device may report either, both or
                // neither.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getYuntai_control());
            }
        }
        return false;
    }


    /**
     * 是否支持区域侦测报警
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean supportAreaDetectAlarm(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // A missing feature bean is treated the same as an explicit "N" in
                // area_detection_and_alarm.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getArea_detection_and_alarm());
            }
        }

        return false;
    }


    /**
     * 是否支持白灯模式 （全彩模式）
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean supportWhiteLightModel(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // white_light_lamp_light_mode must be "Y" ignoring case. The yellow-light check
                // below reads a different field, so the two light modes are reported
                // independently.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getWhite_light_lamp_light_mode());
            }
        }

        return false;
    }


    /**
     * 是否支持黄灯 （夜视灯光控制）
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean supportYellowLightControl(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Reads soft_light_lamp_lighting_control, which has no link to the white-light
                // flag above; a device can report both, one or neither.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getSoft_light_lamp_lighting_control());
            }
        }

        return false;
    }


    /**
     * 是否支持人形侦测
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean supportHumanDetect(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Same field as supportFaceRecognition, so the two checks never disagree.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getHumanoid_detection_switch());
            }
        }

        return false;
    }

    /**
     * 是否支持可选择语音提醒报警开关
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // optional_voice_alarm is also read by noVoiceDevice, where its "N" value matters
                // rather than "Y".
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getOptional_voice_alarm());
            }
        }
        return false;
    }


    /**
     * Returns true only when optional_voice_alarm and buzzer_alarm are both explicitly "N"
     * ignoring case. An unset field, a null bean or a null device all give false, so a device
     * without data is not treated as voiceless. For example, "N" with "n" gives true, while "N"
     * with null gives false.
     */
    public static boolean noVoiceDevice(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                String optionAlarm = deviceFeatureBean.getOptional_voice_alarm();
                String buzzerAlarm = deviceFeatureBean.getBuzzer_alarm();
                if ("N".equalsIgnoreCase(optionAlarm) && "N".equalsIgnoreCase(buzzerAlarm)){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 是否支持扫码添加
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportQrCodeBind(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                // Either scan-code flag is enough: forward_sweep_code "Y" with
                // echo_scan_code_binding_device null still returns true. Both must be non-"Y" for
                // false.
                String forwardScanCode = deviceFeatureBean.getForward_sweep_code();
                String echoScanCode = deviceFeatureBean.getEcho_scan_code_binding_device();
                if ("Y".equalsIgnoreCase(forwardScanCode) || "Y".equalsIgnoreCase(echoScanCode)){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Detailed 4G signal support is taken from network_signal_quality, not from whether_4G_device;
     * is4GDevice reads that other field separately.
     */
    public static boolean support4GDetail(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getNetwork_signal_quality());
            }
        }
        return false;
    }


    /**
     * Image flipping reads image_rollovers. GetScreenFlipping near the end reads screen_flipping,
     * a separate field.
     */
    public static boolean supportImageFlip(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getImage_rollovers());
            }
        }
        return false;
    }

    /**
     * 是否支持对讲模式（单向或者双向模式，未配置时视为支持）
     * @param newDeviceInfo
     * @return
     */
    public static boolean intercomMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                String intercomMode = deviceFeatureBean.getIntercom_model();
                // An empty or null intercom_model counts as supported, so only a device or bean
                // that is null, or a value other than "double" or "single", returns false. For
                // example, null gives true, "Double" gives true and any other text gives false.
                if (TextUtils.isEmpty(intercomMode)){
                    return true;
                } else if ("double".equalsIgnoreCase(intercomMode) || "single".equalsIgnoreCase(intercomMode)){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否是单向对讲
     * @param newDeviceInfo
     * @return
     */
    public static boolean isTalkSimplex(NewDeviceInfo newDeviceInfo) {
        // 用户习惯设置优先于设备能力
        if (newDeviceInfo != null && OldDeviceConfig.mHabitInfoBeanList != null){
            // Looks up the stored user habit under the key "intercom_mode" followed by the device
            // UId. The null check on mHabitInfoBeanList just above keeps this lookup from throwing
            // when the shared habit collection is null.
            UserHabitInfoBean bean = OldDeviceConfig.mHabitInfoBeanList.get("intercom_mode" + newDeviceInfo.getUId());
            if (bean != null){
                // When a habit entry exists it decides alone: exactly "1" means one-way talk, and
                // any other value, null included, means two-way. The device feature bean is not
                // consulted on this path.
                if ("1".equals(bean.getHabit_value())){
                    return true;
                }
                return false;
            }


        }

        // Reached only when no habit entry exists for this device, or when the habit collection is
        // null.
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {

                String intercomMode = deviceFeatureBean.getIntercom_model();

                // Only "single" ignoring case is one-way. A "double", empty or null intercom_model
                // returns false here, even though intercomMode treats those same values as
                // supported.
                if ("single".equalsIgnoreCase(intercomMode)) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * 是否是4G设备
     * @param newDeviceInfo
     * @return
     */

    public static boolean is4GDevice(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // whether_4G_device must be "Y" ignoring case; this is unrelated to the
                // network_signal_quality field used by support4GDetail.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getWhether_4G_device());
            }
        }
        return false;
    }


    /**
     * 是否支持视频红色打标
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportVideoMarkRed(NewDeviceInfo newDeviceInfo) {
        // Both null checks are joined with a short-circuit &&, which behaves the same as the
        // nested ifs used elsewhere: the bean getter is only called on a non-null device.
        if (newDeviceInfo != null && newDeviceInfo.getDeviceFeature() != null) {
            return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getSupport_video_red());
        }
        return false;
    }

    /**
     * 是否支持双目智能侦测
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportDetectionOption(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Binocular smart detection reads human_detection_two, which is separate from the
                // humanoid_detection_switch field behind supportHumanDetect.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getHuman_detection_two());
            }
        }
        return false;
    }


    /**
     * 是否支持隐私罩模式
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean privacyMaskMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // physical_privacy_cover is also read by supportPrivacyMaskMode, so both methods
                // answer identically.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature().getPhysical_privacy_cover());
            }
        }
        return false;
    }

    /**
     * 是否支持报警信息里保存用户自录语音
     *
     * @param newDeviceInfo
     * @return
     */

    public static final boolean supportCustomizedVoice(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // the_user_records_alarm_information must be "Y" ignoring case. This is
                // independent of optional_voice_alarm, so a device can offer recorded alarm voices
                // without the selectable voice alarm.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getThe_user_records_alarm_information());
            }
        }

        return false;
    }


    /**
     * Zoom support comes from the single zoom flag; no zoom range or level is read here.
     */
    public static final boolean supportZoom(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getZoom());
            }
        }

        return false;
    }


    /**
     * Gates multi-period recording schedules. Lighting and alarm-push schedules have their own
     * flags in the methods that follow, so each schedule is enabled independently.
     */
    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getMulti_time_period_setting_for_recording());
            }
        }

        return false;
    }



    /**
     * A lighting schedule with several periods requires
     * lighting_settings_for_multiple_time_periods to be "Y" ignoring case.
     */
    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getLighting_settings_for_multiple_time_periods());
            }
        }

        return false;
    }


    /**
     * This is the bean-driven multi-period alarm push check. supportAlarmPushTimePeriodSet and
     * supportNewAlarmPushTimePeriodSet answer related questions from other sources.
     */
    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSetting_the_time_period_for_pushing_alarm_messages());
            }
        }

        return false;
    }


    /**
     * The elevator call alarm switch flag; false when the device or its feature bean is null.
     */
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getElevator_call_alarm_switch());
            }
        }

        return false;
    }


    /**
     * Reads the same physical_privacy_cover field as privacyMaskMode, so the two return the same
     * value for any device.
     */
    public static final boolean supportPrivacyMaskMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getPhysical_privacy_cover());
            }
        }

        return false;
    }


    /**
     * support_intelligent_linkage must be "Y" ignoring case; "N", empty or a missing bean all mean
     * no linkage.
     */
    public static boolean supportIntelligentLinkage(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_intelligent_linkage());
            }
        }

        return false;
    }


    /**
     * The choice between event video and full-day video is offered only when
     * event_video_full_day_video_options is "Y" ignoring case.
     */
    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getEvent_video_full_day_video_options());
            }
        }
        return false;
    }

    /**
     * Returns true for every argument, null included, without reading the feature bean. The
     * feature-driven period checks are supportAlarmPushMultiTimePeriodSet and
     * supportNewAlarmPushTimePeriodSet.
     */
    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo newDeviceInfo) {
        return true;
    }


    /**
     * Human tracking reads human_tracking, while isSupportAutoTracking reads automatic_tracking,
     * so the two answers are independent.
     */
    public static final boolean supportPersonTrack(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getHuman_tracking());
            }
        }

        return false;
    }

    /**
     * Covers the first relay switch only; the second relay has its own flag in
     * supportRelaySwitchTwo.
     */
    public static final boolean supportRelaySwitchOne(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getRelay_slip_switch_one());
            }
        }
        return false;
    }


    /**
     * The second relay switch is read from relay_slip_switch_two, independently of relay one.
     */
    public static final boolean supportRelaySwitchTwo(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getRelay_slip_switch_two());
            }
        }
        return false;
    }


    /**
     * false_yuntai_control is read independently of the yuntai_control flag used by
     * supportCloudPlatform.
     */
    public static final boolean supportFakePtzControl(NewDeviceInfo newDeviceInfo){
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getFalse_yuntai_control());
            }
        }
        return false;
    }


    /**
     * 是否支持回放快进
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportFastPlayback(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_fast_forward();
                // An empty playback_fast_forward means the bean says nothing, so the answer falls
                // back. It is false when DeviceConfig.panoDevice holds; that is the DeviceConfig
                // class, not this class's panoDevice. Otherwise it is whether the device feature
                // list contains the code 2041.
                if (TextUtils.isEmpty(playbackFastForward)) {
                    if (DeviceConfig.panoDevice(newDeviceInfo)) {
                        return false;
                    }
                    // getFeatureList() is null-checked before contains, so a device with no
                    // feature list gets false rather than an exception.
                    return newDeviceInfo.getFeatureList() != null
                            && newDeviceInfo.getFeatureList().contains(2041);
                }
                // Any non-empty value other than "N" ignoring case counts as support. So "2x",
                // "2x|4x" or even "Y" return true, while "n" returns false.
                return !"N".equalsIgnoreCase(playbackFastForward);
            }
        }
        return false;
    }

    /**
     * 是否仅仅支持2x快播
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_fast_forward();
                // An empty value uses the same fallback as supportFastPlayback. A device whose
                // fast playback is known only through code 2041 is therefore reported as 2x-only.
                if (TextUtils.isEmpty(playbackFastForward)) {
                    if (DeviceConfig.panoDevice(newDeviceInfo)) {
                        return false;
                    }
                    return newDeviceInfo.getFeatureList() != null
                            && newDeviceInfo.getFeatureList().contains(2041);
                }
                // The whole value must be "2x" ignoring case. A list such as "2x|4x" is not
                // 2x-only and falls through to false, as does "N".
                if (!TextUtils.isEmpty(playbackFastForward) && "2x".equalsIgnoreCase(playbackFastForward)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits the raw playback_fast_forward value on the pipe character and returns the pieces
     * unchanged; the pipe is escaped because split takes a regex. For example, "2x|4x" gives
     * {"2x","4x"}. Null, empty or "N" give an empty array, never null.
     */
    public static String[] supportFastPlaybackMultiple(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_fast_forward();
                if (!TextUtils.isEmpty(playbackFastForward) && !"N".equalsIgnoreCase(playbackFastForward)) {
                    return playbackFastForward.split("\\|");
                }
            }
        }
        return new String[0];
    }

    /**
     * 获取设备支持的回放倍数
     * @param newDeviceInfo
     * @return
     */
    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo newDeviceInfo) {
        // A fresh list is built on each call, and "1X" is appended unconditionally, so the result
        // is never empty; entries run from fastest down to normal speed.
        List<String> list = new ArrayList<>();
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_fast_forward();
                // Unlike the other checks, this compares against "N" case-sensitively, so a
                // lowercase "n" passes this guard. The per-speed checks below still find no speed
                // in "n", and the list ends up as just "1X".
                if (!TextUtils.isEmpty(playbackFastForward) && !playbackFastForward.equals("N")) {
                    // Only 16, 4 and 2 are probed, in that order. For example, "2x|16x" yields
                    // ["16X","2X","1X"]; an "8x" entry would not appear in the list.
                    if (isSupportFastPlaybackMultiple(newDeviceInfo, "16")) {
                        list.add("16X");
                    }
                    if (isSupportFastPlaybackMultiple(newDeviceInfo, "4")) {
                        list.add("4X");
                    }
                    if (isSupportFastPlaybackMultiple(newDeviceInfo, "2")) {
                        list.add("2X");
                    }
                }
            }
        }
        list.add("1X");
        return list;
    }

    /**
     * 是否支持播放某个倍数
     *
     * @param newDeviceInfo
     * @param multiple
     * @return
     */
    public static boolean isSupportFastPlaybackMultiple(NewDeviceInfo newDeviceInfo, String multiple) {
        // Starts false so that a null device, null bean or empty value all answer false without
        // entering the loop.
        boolean isSurpport = false;
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_fast_forward();
                if (playbackFastForward != null && !TextUtils.isEmpty(playbackFastForward)) {
                    // Splits on the escaped pipe, the same way supportFastPlaybackMultiple does,
                    // so both methods see the same pieces.
                    for (String s : playbackFastForward.split("\\|")) {
                        // A piece passes if it contains the speed followed by X or x, so a
                        // multiple of "4" matches the piece "4x" or "4X". The loop stops at the
                        // first matching piece.
                        if (s.contains(multiple + "X") || s.contains(multiple + "x")) {
                            isSurpport = true;
                            break;
                        }
                    }
                }

            }
        }
        return isSurpport;
    }

    /**
     * 是否支持回放暂停
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportPlaybackPause(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                String playbackFastForward =
                        newDeviceInfo.getDeviceFeature().getPlayback_pause();
                // Uses the same empty-value fallback as fast playback, but the feature-list code
                // checked here is 2025. The local variable reads playback_pause despite its name.
                if (TextUtils.isEmpty(playbackFastForward)) {
                    if (DeviceConfig.panoDevice(newDeviceInfo)) {
                        return false;
                    }
                    return newDeviceInfo.getFeatureList() != null
                            && newDeviceInfo.getFeatureList().contains(2025);
                }
                // A non-empty value must be exactly "Y" ignoring case, unlike fast playback, where
                // anything but "N" counts.
                return "Y".equalsIgnoreCase(playbackFastForward);
            }
        }
        return false;
    }

    /**
     * 是否支持预配网开关
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportPredistribution(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {

                // The pre-network-configuration switch is read from predistribution_switch; null
                // bean or device gives false.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getPredistribution_switch());

            }
        }
        return false;
    }

    /**
     * 是否支持云台预置位
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportPresetPosition(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The preset positions flag is independent of cruise_setting and ptz_reset below,
                // so each PTZ feature is gated on its own.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getPreset_positions());

            }
        }
        return false;
    }

    /**
     * 是否支持自定义巡航
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportCruiseSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Custom cruise is read from cruise_setting and needs "Y" ignoring case.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getCruise_setting());
            }
        }
        return false;
    }

    /**
     * 是否支持云台复位
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportPtzReset(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // PTZ reset comes from ptz_reset; unset means the reset option is not offered.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getPtz_reset());
            }
        }
        return false;
    }

    /**
     * 是否支持滑动多开
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // sliding_multiple_switch must be "Y" ignoring case for sliding multi-view.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSliding_multiple_switch());
            }
        }
        return false;
    }


    /**
     * 是否支持433开关
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportPager433(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The 433 pager switch is read from pager_433_switch.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getPager_433_switch());
            }
        }
        return false;
    }

    /**
     * 是否支持直播和回放同时显示
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Simultaneous live and playback display is taken from support_new_play_back, not
                // from any playback speed or pause field.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_new_play_back());
            }
        }
        return false;
    }

    /**
     * 是否支持警笛报警时段设置
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The siren alarm period setting is read from sound_alarm_period_set.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSound_alarm_period_set());
            }
        }
        return false;
    }

    /**
     * 是否支持声光报警
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Sound-and-light alarm support is read from support_flash_light_alarm, separately
                // from the siren period flag above.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_flash_light_alarm());
            }
        }
        return false;
    }
    /**
     * 是否支持报警消息推送时间段设置
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // newalarm_message_push_time_setting drives this check, unlike
                // supportAlarmPushTimePeriodSet, which ignores the device entirely.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getNewalarm_message_push_time_setting());
            }
        }
        return false;
    }

    /**
     * 是否支持视频消息时间段设置
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The video message period setting is read from newvideo_time_setting.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getNewvideo_time_setting());
            }
        }
        return false;
    }

    /**
     * 是否支持定时重启
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportTimingReboot(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Scheduled reboot is read from support_timing_reboot.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_timing_reboot());
            }
        }
        return false;
    }
    /**
     * 快照是否支持300万（3M）
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The 3M snapshot flag is separate from the 5M flag further down, so a device may
                // report both sizes.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_screenshot_3_million_pixels());
            }
        }
        return false;
    }

    /**
     * Phone reminder support is read from support_phone_reminder and needs "Y" ignoring case.
     */
    public static boolean supportPhoneReminder(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_phone_reminder());
            }
        }
        return false;
    }

    //是否支持停止播放
    public static boolean supportPlayStop(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Stop-play support is read from support_play_stop.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_play_stop());
            }
        }
        return false;
    }

    //是否支持唤醒设备
    public static boolean supportWakeUp(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Reads support_cs_wakeup_device; supportWakeup near the top reads remote_wakening
                // instead.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_cs_wakeup_device());
            }
        }
        return false;
    }

    //是否支持低功耗夜视模式
    public static boolean supportLowPowerNightMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The low-power night mode flag is support_low_power_night_mode.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_low_power_night_mode());
            }
        }
        return false;
    }

    //是否支持低电量提醒
    public static boolean supportLowVoltageReminder(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The low-battery reminder flag is support_low_voltage_reminder.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_low_voltage_reminder());
            }
        }
        return false;
    }

    //是否电池供电
    public static boolean supportBatteryPower(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Battery power is reported only when support_battery_power is "Y" ignoring case;
                // an unset flag means not battery powered.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_battery_power());
            }
        }
        return false;
    }

    //是否支持回放游标
    public static boolean supportPlaybackCursor(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The playback cursor flag is separate from support_time_cursor, which is read by
                // supportTimeCursor.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_playback_cursor());
            }
        }
        return false;
    }

    //是否支持安全增强
    public static boolean SupportSecurityEnhance(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Security enhancement is read from support_security_enhance.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_security_enhance());
            }
        }
        return false;
    }

    //    是否支持快照为500万像素
    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The 5M snapshot flag is independent of the 3M one.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_screenshot_5_million_pixels());
            }
        }
        return false;
    }

    //    是否支持低功耗省电模式
    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The low-power saving mode flag is support_low_power_power_saving_mode.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_low_power_power_saving_mode());
            }
        }
        return false;
    }

    //     是否支持低功耗侦测灵敏度
    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The low-power detection sensitivity flag is
                // support_low_power_detection_sensitivity.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_low_power_detection_sensitivity());
            }
        }
        return false;
    }

    //     是否设备支持新的设备固件，支持低功耗省电的功能
    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The low-power firmware flag is support_new_firmware_with_low_power_consumption.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_new_firmware_with_low_power_consumption());
            }
        }
        return false;
    }

    /**
     * 是否有鱼眼(双目 镜头)
     *
     * @return
     */
    public static boolean BinocularLensType(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                int lensType = newDeviceInfo.getDeviceFeature().getBinocular_lens_type();
                // Only the codes 1, 5, 6, 9, 10 and 11 count as having this lens; any other
                // number, including 0, returns false.
                if (lensType == 1 || lensType == 5 || lensType == 6 || lensType==9 || lensType==11 || lensType==10) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取支持的算法列表
     *
     * @return
     */
    public static int SupportAlgorithm(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Returns the raw record_algorithm_list int unchanged. The -1 below marks a null
                // device or bean, and interpreting the value is left to callers.
                return newDeviceInfo.getDeviceFeature().getRecord_algorithm_list();
            }
        }
        return -1;
    }


    //是否支持设置白灯点亮的时间段
    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // White light time periods are read from support_new_white_light_time_setting.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_new_white_light_time_setting());
            }
        }

        return false;
    }

    /**
     * 获取推送信息类别
     *
     * @return
     */
    public static int SupportPushMessageType(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Returns the raw push_message_type int; -1 below covers a null device or bean.
                return newDeviceInfo.getDeviceFeature().getPush_message_type();
            }
        }
        return -1;
    }


    /**
     * 获取报警声音类别
     *
     * @return
     */
    public static int SupportSoundAlarmType(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Returns the raw sound_alarm_type int, with the same -1 default as the other int
                // getters.
                return newDeviceInfo.getDeviceFeature().getSound_alarm_type();
            }
        }
        return -1;
    }


    /**
     * 是否支持WiFi检测
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean GetWifiDetect(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Despite the get prefix this is a boolean test: wifi_detect must be "Y" ignoring
                // case.
                return "Y".equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                        .getWifi_detect());
            }
        }
        return false;
    }

    /**
     * 是否支持音量设置
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean GetSupportVolume(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Volume setting support is read from support_volume_setting.
                return "Y".equalsIgnoreCase(newDeviceInfo
                        .getDeviceFeature().getSupport_volume_setting());
            }
        }
        return false;
    }


    /**
     * 是否支持hdr模式
     *
     * @param newDeviceInfo
     * @return
     */

    public static final boolean getSupportHdrMode(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // In local mode the bean's local HDR value is used instead of support_hdr_mode;
                // either way only "Y" ignoring case counts.
                return "Y".equalsIgnoreCase(newDeviceInfo.isLocalMode() ? newDeviceInfo.getDeviceFeature().getLocalSupportHdrMode() : newDeviceInfo.getDeviceFeature().getSupport_hdr_mode());
            }
        }
        return false;
    }


    /**
     * 获取支持的马达类型
     *
     * @param newDeviceInfo
     * @return
     */
    public static final int getSupportMultiMotorType(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Local mode hands the whole answer to LocalModeDeviceConfig, so this method
                // neither reads support_multi_motor itself nor logs on that path.
                if (newDeviceInfo.isLocalMode()) {
                    return LocalModeDeviceConfig.getSupportMultiMotorType(newDeviceInfo);
                } else {
                    int deviceType = newDeviceInfo.getDeviceFeature().getSupport_multi_motor();
                    // A debug log with tag "oa" records the motor type value before it is
                    // returned.
                    LogUtil.d("oa", "device type:" + deviceType);
                    return deviceType;
                }

            }
        }
        // The missing default here is 0, not the -1 used by the other int getters.
        return 0;
    }

    /**
     * 获取灯光亮度调节类型
     *
     * @param newDeviceInfo
     * @return
     */
    public static final int supportLightingBrightnessSetting(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Returns the raw support_lighting_brightness_setting int; 0 is the default when
                // the device or bean is null.
                return newDeviceInfo.getDeviceFeature().getSupport_lighting_brightness_setting();
            }
        }

        return 0;
    }


    /**
     * 是否支持自动清晰度
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportClarityAuto(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            NewDeviceInfo.DeviceFeatureBean deviceFeatureBean = newDeviceInfo.getDeviceFeature();
            if (deviceFeatureBean != null) {
                // Requires exactly "Auto_third_order" ignoring case, so a plain "third_order"
                // device is not auto and the two clarity checks are mutually exclusive.
                return "Auto_third_order".equalsIgnoreCase(deviceFeatureBean.getClarity());
            }
        }
        return false;
    }

    /**
     * 是否是 IRONMAN 软件框架
     *
     * @param newDeviceInfo
     * @return
     */
    public static final boolean getSoftwareFramework(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Only a software_framework of "IRONMAN" ignoring case returns true; the method
                // returns a boolean, not the framework name.
                return "IRONMAN".equalsIgnoreCase(newDeviceInfo
                        .getDeviceFeature().getSoftware_framework());
            }
        }
        return false;
    }

    //是否支持时间游标
    public static boolean supportTimeCursor(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // The time cursor flag is separate from the playback cursor flag read by
                // supportPlaybackCursor.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_time_cursor());
            }
        }
        return false;
    }

    //是否支持事件结束点推流
    public static boolean supportEventEndTime(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Pushing the stream up to the event end point is read from
                // support_event_end_time.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_event_end_time());
            }
        }
        return false;
    }

    /**
     * Reads screen_flipping, a different field from the image_rollovers field behind
     * supportImageFlip.
     */
    public static final boolean GetScreenFlipping(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                return "Y".equalsIgnoreCase(newDeviceInfo
                        .getDeviceFeature().getScreen_flipping());
            }
        }
        return false;
    }

    /**
     * 是否支持双流卡软切换开关
     *
     * @param newDeviceInfo
     * @return
     */

    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {

                // The dual-flow card soft-switch flag is support_double_flow_card_soft_switch.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_double_flow_card_soft_switch());

            }
        }
        return false;
    }

    /**
     * 是否支持防闪烁
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportAntiFlicker(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Anti-flicker support is read from anti_flicker.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getAnti_flicker());
            }
        }
        return false;
    }

    /**
     * 是否支持云台设备可以开启或关闭表盘校准功能
     *
     * @param newDeviceInfo
     * @return
     */
    public static boolean supportPtzCalibrate(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getDeviceFeature() != null) {
                // Dial calibration for PTZ devices is read from support_ptz_calibrate; it does not
                // also require yuntai_control here.
                return "Y"
                        .equalsIgnoreCase(newDeviceInfo.getDeviceFeature()
                                .getSupport_ptz_calibrate());
            }
        }
        return false;
    }
}
