/*
 * Answers capability and device-type questions about one NewDeviceInfo, returning booleans, int
 * codes, a ratio string or a list. Most methods first call supportNewDeviceFeature, which is true
 * only when getOriginalDeviceFeature returns a non-empty map. Such devices go to
 * LocalModeDeviceConfig when isLocalMode is true and to NewDeviceConfig otherwise. All other
 * devices fall back to OldDeviceConfig or to a fixed default such as false, -1, 0 or an empty
 * list. A second group compares the type text from supportEquipmentType with fixed codes to give
 * yes/no answers, and a few methods read model, carrier or flow-card fields directly without any
 * routing.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and there are no fields, so each answer depends only on the NewDeviceInfo
 * passed in and on what the helper config classes return; calls may come in any order.
 */
public class DeviceConfig {

    /**
     * A null model yields false rather than an exception. The test is a case-sensitive substring
     * match, so "S1" is found in "S1" and in "AS1B" but not in "s1".
     */
    private static boolean containDevice(String deviceModel, String model) {
        return deviceModel != null && deviceModel.contains(model);
    }

    /**
     * Looser than the test inside supportPirAndPowerManage, which needs the whole model to equal
     * "S1" ignoring case: "S1-Pro" passes here and fails there, while "s1" fails here and passes
     * there.
     */
    public static boolean isS1Device(String deviceModel) {
        return containDevice(deviceModel, "S1");
    }

    // 判断是否支持设置3.0清晰度
    public static boolean supportClarity3(NewDeviceInfo device) {
        // New devices defer to the local or remote helper. The old path tolerates null: a null
        // device fails supportNewDeviceFeature and then the null check, so it returns false. Old
        // devices whose isPlatformBelvirex is false also get false without the model being
        // consulted.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportClarity3(device);
            } else {
                return NewDeviceConfig.supportClarity3(device);
            }
        } else {
            if (null != device && device.isPlatformBelvirex()) {
                return OldDeviceConfig.support4Bi3Definition(device.getDeviceModel());
            }
            return false;
        }
    }

    public static boolean is4Bi3PlayRatio(NewDeviceInfo device) {
        // The text is compared exactly, so only the literal "4:3" returns true; a null ratio from
        // the feature map, or a value such as "4:3 " or "4/3", gives false.
        return "4:3".equals(getPlayRatio(device));
    }

    public static String getPlayRatio(NewDeviceInfo device) {
        // Every branch assigns playRatio, so the result is whatever its branch reads, which can be
        // null when the local map has no entry for the key.
        String playRatio;
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                // Local devices use the raw map, not the typed feature bean. The value under
                // string key "10006" is cast to String, so an absent key gives null and a value of
                // any other type throws ClassCastException.
                Map map = device.getOriginalDeviceFeature();
                playRatio = (String) map.get("10006");
            } else {
                // Remote new devices read the same setting from the typed bean returned by
                // getDeviceFeature, which must be non-null at this point.
                playRatio = device.getDeviceFeature().getPlay_the_proportion();
            }
        } else if (device.isPlatformBelvirex()) {
            // Old Belvirex devices use the reported resolution unless it is empty or "None"; in that
            // case the model decides between "4:3" and "16:9". Old non-Belvirex devices always get
            // "16:9". The device must be non-null, and old Belvirex devices need a Belvirex device bean.
            String videoRatio = device.getBelvirexDeviceBean().getResolution();
            if (TextUtils.isEmpty(videoRatio) || "None".equals(videoRatio)) {
                playRatio = OldDeviceConfig.support4Bi3Definition(device.getDeviceModel())
                        ? "4:3" : "16:9";
            } else {
                playRatio = device.getBelvirexDeviceBean().getResolution();
            }
        } else {
            playRatio = "16:9";
        }
        return playRatio;
    }

    /**
     * Differs from supportWakeUp further down, which returns false for local and for old devices.
     * This variant asks LocalModeDeviceConfig for local devices and asks OldDeviceConfig, by
     * model, for old ones.
     */
    public static boolean supportWakeup(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportWakeup(device);
            } else {
                return NewDeviceConfig.supportWakeup(device);
            }
        } else {
            return OldDeviceConfig.supportWakeup(device.getDeviceModel());
        }
    }

    public static boolean panoDevice(NewDeviceInfo device) {
        // The explicit guard makes a null device give false here. supportFastPlayback,
        // onlySupport2XFastPlayBack and supportPlaybackPause call this method on their old-device
        // path before they read the feature list.
        if (null == device) {
            return false;
        }

        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.panoDevice(device);
            } else {
                return NewDeviceConfig.panoDevice(device);
            }
        } else {
            return OldDeviceConfig.panoDevice(device.getDeviceModel());
        }
    }

    /**
     * Returns the negative. New devices invert the helper's indicator-light-switch answer, while
     * OldDeviceConfig.notSupportLight already answers in the negative and is returned as is;
     * negating either one would flip the result.
     */
    public static boolean notSupportLight(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.supportIndicatorLightSwitch(device);
            }
            return !NewDeviceConfig.supportIndicatorLightSwitch(device);
        } else {
            // Old devices in local mode are reported as lacking light support without their model
            // being looked at.
            if (device.isLocalMode()) {
                return true;
            } else {
                return OldDeviceConfig.notSupportLight(device.getDeviceModel());
            }
        }
    }

    public static boolean supportAutoTrack(NewDeviceInfo device) {
        // A remote old device is judged by both its model and getFeatureList, while an old local
        // device returns false before either of them is read.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.isSupportAutoTracking(device);
            }
            return NewDeviceConfig.isSupportAutoTracking(device);
        } else {
            if (device.isLocalMode()) {
                return false;
            }
            return OldDeviceConfig.supportAutoTrack(device.getDeviceModel(), device.getFeatureList());
        }
    }

    public static boolean supportFaceRecognition(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportFaceRecognition(device);
            } else {
                return NewDeviceConfig.supportFaceRecognition(device);
            }
        } else {
            return OldDeviceConfig.supportFaceRecognition(device.getDeviceModel());
        }
    }

    public static boolean notSupportCloudFunctionV2(NewDeviceInfo device) {
        // Local mode is tested before the feature map, so every local device, new or old, returns
        // true. The device must therefore be non-null before anything else runs.
        if (device.isLocalMode()) {
            return true;
        }

        if (supportNewDeviceFeature(device)) {
            return !NewDeviceConfig.SupportCloudStorage(device);
        } else {
            // Old remote devices are judged by getCSDisplay rather than by model, unlike most of
            // the old-device fallbacks in this class.
            return OldDeviceConfig.notSupportCloudFunctionV2(device.getCSDisplay());
        }
    }

    /**
     * 平台是不是不支持云功能
     *
     * @return 是否不支持
     */
    public static boolean notSupportCloudPlatform(NewDeviceInfo device) {
        // Follows the same inversion rule as notSupportLight: new-device answers are negated, and
        // the old helper's negative answer passes through. Old devices are not split by local mode
        // here.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.supportCloudPlatform(device);
            }

            return !NewDeviceConfig.supportCloudPlatform(device);
        } else {
            return OldDeviceConfig.notSupportCloudPlatform(device.getDeviceModel());
        }
    }

    /**
     * 是否不支持分区域智能检测
     *
     * @param device 设备信息
     * @return 是否不支持分区域智能检测
     */
    public static final boolean notSupportAreaDetectAlarm(NewDeviceInfo device) {
        // Follows the same inversion rule. A local old device still reaches OldDeviceConfig by
        // model, because the old path has no local-mode split.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.supportAreaDetectAlarm(device);
            }
            return !NewDeviceConfig.supportAreaDetectAlarm(device);
        } else {
            return OldDeviceConfig.notSupportAreaDetectAlarm(device.getDeviceModel());
        }
    }

    // 是否支持白灯模式
    public static final boolean supportWhiteLightModel(NewDeviceInfo device) {
        // Old devices split on local mode: local ones return false outright, and only remote ones
        // reach the model-based check. The same split appears in supportYellowLightControl,
        // support4GDetail, supportPersonTrack, supportPrivacyMaskMode and both relay switch
        // checks.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportWhiteLightModel(device);
            } else {
                return NewDeviceConfig.supportWhiteLightModel(device);
            }
        } else {
            if (device.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportWhiteLightModel(device.getDeviceModel());
            }
        }
    }

    /**
     * 是否支持黄灯配置
     */
    public static final boolean supportYellowLightControl(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportYellowLightControl(device);
            } else {
                return NewDeviceConfig.supportYellowLightControl(device);
            }
        } else {
            if (device.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportYellowLightControl(device.getDeviceModel());
            }
        }
    }

    // 是否支持红外检测
    public static boolean supportHumanDetect(NewDeviceInfo device) {
        // The old path has no local-mode split, so a local old device is judged by its model like
        // a remote one.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportHumanDetect(device);
            } else {
                return NewDeviceConfig.supportHumanDetect(device);
            }
        } else {
            return OldDeviceConfig.supportHumanDetect(device.getDeviceModel());
        }
    }

    // 是否支持更多检测项设置
    public static boolean supportDetectionOption(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportDetectionOption(device);
            } else {
                return NewDeviceConfig.supportDetectionOption(device);
            }
        } else {
            return OldDeviceConfig.supportDetectionOption(device.getDeviceModel());
        }
    }

    // 是否支持声音告警配置
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportOptionVoiceAlarm(device);
            } else {
                return NewDeviceConfig.supportOptionVoiceAlarm(device);
            }
        } else {
            if (device.isLocalMode()) {
                return false;
            } else {
                // Old remote devices are judged on model together with getDeviceVersion, so two
                // units of the same model can get different answers when their versions differ.
                return OldDeviceConfig.supportOptionVoiceAlarm(device.getDeviceModel(), device.getDeviceVersion());
            }
        }
    }

    // 是否是无声音设备
    public static boolean noVoiceDevice(NewDeviceInfo device) {
        // New devices return inside this block. Because there is no else, control falls through to
        // the old-device check below only for devices without a non-empty feature map.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.noVoiceDevice(device);
            } else {
                return NewDeviceConfig.noVoiceDevice(device);
            }
        }
        return OldDeviceConfig.noVoiceDevice(device.getDeviceModel());
    }

    public static boolean supportGarbageClassificationVoiceAlarm(NewDeviceInfo device) {
        // Ignores the feature map and local mode entirely: every device, new or old, is judged by
        // OldDeviceConfig from its model and device version.
        return OldDeviceConfig.supportGarbageClassificationVoiceAlarm(device.getDeviceModel(), device.getDeviceVersion());
    }

    public static boolean supportWeaMaskVoiceAlarm(NewDeviceInfo device) {
        // Also bypasses routing and asks OldDeviceConfig using the model alone, whichever kind of
        // device is passed in.
        return OldDeviceConfig.supportWeaMaskVoiceAlarm(device.getDeviceModel());
    }

    //是否支持人体红外/电源管理
    public static boolean supportPirAndPowerManage(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            // New devices skip the helper configs and compare the whole model with "S1", ignoring
            // case, so "s1" counts and "S1-Pro" does not. Old devices ask OldDeviceConfig by
            // model.
            return "S1".equalsIgnoreCase(device.getDeviceModel());
        } else {
            return OldDeviceConfig.supportPirAndPowerManage(device.getDeviceModel());
        }
    }

    public static boolean supportQrCodeBind(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportQrCodeBind(device);
            } else {
                return NewDeviceConfig.supportQrCodeBind(device);
            }
        } else {
            return OldDeviceConfig.supportQrCodeBind(device.getDeviceModel());
        }
    }

    /**
     * 是否支持4G详细流量
     */
    public static boolean support4GDetail(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.support4GDetail(device);
            } else {
                return NewDeviceConfig.support4GDetail(device);
            }
        } else {
            if (device.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.support4GDetail(device.getDeviceModel());
            }
        }
    }

    // 是否支持翻转显示
    public static boolean notSupportImageFlip(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.supportImageFlip(device);
            } else {
                return !NewDeviceConfig.supportImageFlip(device);
            }
        } else {
            // Old local devices return false, which in this negative method means image flip is
            // treated as supported. Old remote devices use OldDeviceConfig's negative answer as
            // given.
            if (device.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.notSupportImageFlip(device.getDeviceModel());
            }
        }
    }

    // 是否支持对讲
    public static boolean notSupportTalk(NewDeviceInfo device) {
        // The negative answer is built from the helpers' intercomMode result, so a device whose
        // intercomMode is false is reported as unable to talk.
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.intercomMode(device);
            } else {
                return !NewDeviceConfig.intercomMode(device);
            }
        } else {
            return OldDeviceConfig.notSupportTalk(device.getDeviceModel());
        }
    }

    public static boolean isTalkSimplex(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.isTalkSimplex(device);
            } else {
                return NewDeviceConfig.isTalkSimplex(device);
            }
        } else {
            // Old devices are judged by model together with getUId; no other fallback in this
            // class reads the device uid.
            return OldDeviceConfig.isTalkSimplex(device.getDeviceModel(), device.getUId());
        }
    }

    // 是否带4g模块
    public static boolean is4GDevice(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.is4GDevice(device);
            } else {
                return NewDeviceConfig.is4GDevice(device);
            }
        } else {
            return OldDeviceConfig.is4GDevice(device.getDeviceModel());
        }
    }

    public static boolean isSupportGetBattery(NewDeviceInfo device) {
        // Short-circuits: any device with a non-empty feature map returns false without the
        // helpers being consulted, and only old devices are asked by model.
        return !supportNewDeviceFeature(device) && OldDeviceConfig.isSupportGetBattery(device.getDeviceModel());
    }

    public static boolean isSupportVideoMarkRed(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return LocalModeDeviceConfig.supportVideoMarkRed(device);
            } else {
                return NewDeviceConfig.supportVideoMarkRed(device);
            }
        }
        // Old devices pass the whole NewDeviceInfo to OldDeviceConfig rather than only the model.
        return OldDeviceConfig.isSupportVideoMarkRed(device);
    }

    public static boolean isVideoMarkRed(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device != null) {
                if (device.isLocalMode()) {
                    // getDeviceInfo must return non-null here. Only its local properties are
                    // checked before LocalModeDeviceConfig reads the state.
                    if (device.getDeviceInfo().getLocalProperties() != null) {
                        return LocalModeDeviceConfig.isVideoMarkRed(device);
                    }
                } else {
                    // Remote new-feature devices read the state per platform. Belvirex devices use
                    // OldDeviceConfig.isVideoMarkRed, and Ali devices need an alarm-label-red
                    // value equal to 1. Any other platform, and local devices without local
                    // properties, end at false.
                    if (device.isPlatformBelvirex()) {
                        return OldDeviceConfig.isVideoMarkRed(device);
                    } else if (device.isPlatformAli()) {
                        if (null != device.getAliProperties()
                                && null != device.getAliProperties().getAlarmLabelRed()
                                && 1 == device.getAliProperties().getAlarmLabelRed().getValue()) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return OldDeviceConfig.isSupportVideoMarkRed(device);
        }

    }

    // 是否支持告警推送时间段
    public static boolean notSupportAlarmPushTimePeriodSet(NewDeviceInfo device) {
        if (supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                return !LocalModeDeviceConfig.supportAlarmPushTimePeriodSet(device);
            } else {
                return !NewDeviceConfig.supportAlarmPushTimePeriodSet(device);
            }
        } else {
            return OldDeviceConfig.notSupportAlarmPushTimePeriodSet(device.getDeviceModel());
        }
    }

    /**
     * 灯光告警多时间段设置
     */
    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // The platform test runs before the feature-map test, so any device whose isPlatformAli is
        // true returns true, whether new or old, local or remote. The device must therefore be
        // non-null, and other old devices get false.
        if (deviceInfo.isPlatformAli()) {
            return true;
        }

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportLightMultiTimePeroidSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportLightMultiTimePeroidSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 新灯光策略，直接时间段内响应策略
     */
    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportNewWhiteLightTimeSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportNewWhiteLightTimeSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 告警推送多时间段设置
     */
    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // Uses the same isPlatformAli-first rule as supportLightMultiTimePeroidSet; only the
        // old-device fallback differs.
        if (deviceInfo.isPlatformAli()) {
            return true;
        }

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo);
            }
        } else {
            // Old devices need the Belvirex platform and feature code 2028 in the feature list.
            return deviceInfo != null && deviceInfo.isPlatformBelvirex() && deviceInfo.getFeatureList() != null && deviceInfo.getFeatureList().contains(2028);
        }
    }

    /**
     * 录像多时间段设置
     */
    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // Uses the same isPlatformAli-first rule. Old devices on other platforms return false.
        if (deviceInfo.isPlatformAli()) {
            return true;
        }

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportRecordMultiTimePeroidSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportRecordMultiTimePeroidSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    // 自定义语音
    public static final boolean supportCustomizedVoice(NewDeviceInfo deviceInfo) {
        // Local devices are excluded before routing, so LocalModeDeviceConfig is never asked. Old
        // remote devices pass the whole NewDeviceInfo to OldDeviceConfig.
        if (deviceInfo.isLocalMode()) {
            return false;
        }

        if (supportNewDeviceFeature(deviceInfo)) {
            return NewDeviceConfig.supportCustomizedVoice(deviceInfo);
        }
        return OldDeviceConfig.supportCustomizedVoice(deviceInfo);
    }

    // 服务端获取语音
    public static final boolean supportGetVoiceListFromServer(NewDeviceInfo deviceInfo) {
        // Reuses other answers: new devices get the voice-alarm option result, and old devices get
        // the customized-voice result from OldDeviceConfig. Unlike supportCustomizedVoice, old
        // local devices are not excluded first and also reach OldDeviceConfig.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportOptionVoiceAlarm(deviceInfo);
            } else {
                return NewDeviceConfig.supportOptionVoiceAlarm(deviceInfo);
            }
        }
        return OldDeviceConfig.supportCustomizedVoice(deviceInfo);
    }

    /**
     * 是否支持流量卡充值。
     * <p>
     * 条件：ICCID 与流量卡增值类型均不为空。
     *
     * @return true 支持。
     */
    public static final boolean supportFlowCardRecharge(NewDeviceInfo deviceInfo) {
        // TextUtils.isEmpty treats null and "" alike. For example, an ICCID of "" with a set
        // value-added type gives false, and a null device gives false too.
        return null != deviceInfo
                && !TextUtils.isEmpty(deviceInfo.getICCID())
                && !TextUtils.isEmpty(deviceInfo.getFlowCardVasType());
    }

    public static final boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPersonTrack(deviceInfo);
            } else {
                return NewDeviceConfig.supportPersonTrack(deviceInfo);
            }
        } else {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportPersonTrack(deviceInfo);
            }
        }
    }


    // 手轮控制 PTZ
    public static final boolean supportWheelControlPtz(NewDeviceInfo deviceInfo) {

        // A null device drops straight to the final false. In local mode only new-feature devices
        // are asked; old local devices get false.
        if (deviceInfo != null) {
            if (deviceInfo.isLocalMode()) {
                if (supportNewDeviceFeature(deviceInfo)) {
                    return LocalModeDeviceConfig.supportWheelControlPtz(deviceInfo);
                } else {
                    return false;
                }
            }

            // Remote devices skip supportNewDeviceFeature and read two string flags directly. If
            // getDeviceInfo returns null, neither flag is read and the result is false.
            if (deviceInfo.getDeviceInfo() != null) {
                // The inner device info is checked first and needs an exact, case-sensitive "Y".
                // Otherwise the typed feature bean decides case-insensitively, so "y" fails the
                // first test but can pass the second.
                if ("Y".equals(deviceInfo.getDeviceInfo().getSupport_wheel_control_ptz())) {
                    return true;
                }

                if (deviceInfo.getDeviceFeature() != null) {
                    return "Y".equalsIgnoreCase(deviceInfo.getDeviceFeature().getSupport_wheel_control_ptz());
                }
            }
        }

        return false;
    }

    /**
     * 新接口支持设备的判定
     */
    public static boolean supportNewDeviceFeature(NewDeviceInfo deviceInfo) {

        // Acts as the gate for almost all routing in this class. A null device gives false here,
        // which sends callers into their old-device branch.
        if (deviceInfo == null) {
            return false;
        }

        Map<?, ?> features = deviceInfo.getOriginalDeviceFeature();

        // An empty map counts as absent, so a device whose map arrives with no entries is handled
        // as an old device. Any non-empty map qualifies, whatever its keys are.
        return features != null && features.size() > 0;
    }

    //判断是否是双目镜头设备
    public static boolean supportZoomGunBall(NewDeviceInfo deviceInfo) {

        // Not gated by supportNewDeviceFeature. Local devices read raw key "10074" from the map,
        // and remote devices read the typed lens type, which requires getDeviceFeature to be
        // non-null.
        if (deviceInfo.isLocalMode()) {
            if (deviceInfo.getOriginalDeviceFeature() != null) {
                String b_n_l = (String) deviceInfo.getOriginalDeviceFeature().get("10074");
                // Matches the same codes in both forms: the strings "5", "9" and "11" locally, and
                // the ints 5, 9 and 11 remotely. A local value such as "05" does not match.
                return "5".equalsIgnoreCase(b_n_l) || "9".equalsIgnoreCase(b_n_l) || "11".equalsIgnoreCase(b_n_l);
            }
            return false;
        } else {
            return deviceInfo.getDeviceFeature().getBinocular_lens_type() == 5 || deviceInfo.getDeviceFeature().getBinocular_lens_type() == 9 || deviceInfo.getDeviceFeature().getBinocular_lens_type() == 11;
        }
    }

    /**
     * 支持变焦
     */
    public static final boolean supportZoom(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportZoom(deviceInfo);
            } else {
                // Remote devices, new or old, also need a non-empty getVariableZoom before any
                // helper is asked. When it is empty or null, the answer is false.
                if (!TextUtils.isEmpty(deviceInfo.getVariableZoom())) {
                    return NewDeviceConfig.supportZoom(deviceInfo);
                } else {
                    return false;
                }
            }
        } else {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                if (!TextUtils.isEmpty(deviceInfo.getVariableZoom())) {
                    return OldDeviceConfig.supportZoom(deviceInfo);
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 电梯召唤迫降告警开关（声音）
     */
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {

            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
            } else {
                return NewDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
            }
        } else {
            return OldDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
        }
    }

    /**
     * 是否支持隐私模式设置
     */
    public static final boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPrivacyMaskMode(deviceInfo);
            } else {
                return NewDeviceConfig.supportPrivacyMaskMode(deviceInfo);
            }
        } else {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportPrivacyMaskMode(deviceInfo);
            }
        }
    }

    /**
     * 是否支持智能联动
     */
    public static boolean supportIntelligentLinkage(NewDeviceInfo deviceInfo) {

        // Only remote new devices can answer true. Local devices, including new ones, and all old
        // devices get false.
        if (supportNewDeviceFeature(deviceInfo)) {

            if (deviceInfo.isLocalMode()) {

                return false;

            } else {
                return NewDeviceConfig.supportIntelligentLinkage(deviceInfo);
            }

        }

        return false;
    }

    //是否支持回放全天视频设置
    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
            }
        } else {
            return OldDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
        }
    }

    public static boolean showVideoTime(NewDeviceInfo device) {
        // Defaults to showing the time, and only new devices can switch it off, so a null device
        // or an old device returns true.
        boolean showVideoTime = true;
        if (DeviceConfig.supportNewDeviceFeature(device)) {
            if (device.isLocalMode()) {
                Map map = device.getOriginalDeviceFeature();
                if (map != null) {
                    // If the "10074" key is absent, b_n_l stays null, matches neither code and
                    // keeps the default true. For example, "4" gives false and "9" gives true.
                    String b_n_l = (String) map.get("10074");
                    // 4 ：单目  6常规多目
                    showVideoTime = !("4".equalsIgnoreCase(b_n_l) || "6".equalsIgnoreCase(b_n_l));
                }
            } else if (device.getDeviceFeature() != null) {
                // Remote devices without a feature bean keep the default. Otherwise a lens type of
                // 6 gives false, for example, and 8 gives true.
                int lensType = device.getDeviceFeature().getBinocular_lens_type();
                // 4：单目 6：常规多目
                showVideoTime = !(lensType == 4 || lensType == 6);
            }
        }
        return showVideoTime;
    }

    //是否支持控制继电器开关1
    public static final boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportRelaySwitchOne(deviceInfo);
            } else {
                return NewDeviceConfig.supportRelaySwitchOne(deviceInfo);
            }
        } else {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportRelaySwitchOne(deviceInfo);
            }
        }
    }

    //是否支持控制继电器开关2
    public static final boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportRelaySwitchTwo(deviceInfo);
            } else {
                return NewDeviceConfig.supportRelaySwitchTwo(deviceInfo);
            }
        } else {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return OldDeviceConfig.supportRelaySwitchTwo(deviceInfo);
            }
        }
    }

    /**
     * 本地模式下，如果能获取到能力关键字，则走关键字，如果没获取到，就默认支持时间同步
     *
     * @return 是否支持同步手机时间
     */
    public static final boolean supportSyncPhoneTime(NewDeviceInfo deviceInfo) {
        // Routing is inverted compared with most checks: local mode is tested first, and every
        // remote device, new or old, returns false.
        if (deviceInfo.isLocalMode()) {
            if (supportNewDeviceFeature(deviceInfo)) {
                return LocalModeDeviceConfig.supportSyncPhoneTime(deviceInfo);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持视频快进快退功能
     */
    public static final boolean supportFastPlayback(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportFastPlayback(deviceInfo);
            } else {
                return NewDeviceConfig.supportFastPlayback(deviceInfo);
            }
        } else {
            // Old devices qualify when they are not panoramic and their feature list contains code
            // 2041. The code is autoboxed to Integer and compared with equals, and a null list
            // gives false.
            return !panoDevice(deviceInfo)
                    && deviceInfo.getFeatureList() != null
                    && deviceInfo.getFeatureList().contains(2041);
        }
    }

    public static final boolean onlySupport2XFastPlayBack(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.onlySupport2XFastPlayBack(deviceInfo);
            } else {
                return NewDeviceConfig.onlySupport2XFastPlayBack(deviceInfo);
            }
        } else {
            // The old-device fallback is the same test as in supportFastPlayback, so for old
            // devices the two methods always return the same value.
            return !panoDevice(deviceInfo)
                    && deviceInfo.getFeatureList() != null
                    && deviceInfo.getFeatureList().contains(2041);
        }
    }

    /**
     * 是否支持视频播放暂停功能
     */
    public static final boolean supportPlaybackPause(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPlaybackPause(deviceInfo);
            } else {
                return NewDeviceConfig.supportPlaybackPause(deviceInfo);
            }
        } else {
            // Uses the same shape as the fast-playback fallback but looks for code 2025 in the
            // feature list.
            return !panoDevice(deviceInfo)
                    && deviceInfo.getFeatureList() != null
                    && deviceInfo.getFeatureList().contains(2025);
        }
    }

    public static final List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo);
            } else {
                return NewDeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo);
            }
        } else {
            // Old devices get a new empty ArrayList on every call, so on this path callers never
            // receive null.
            return new ArrayList<>();
        }
    }

    /**
     * 判断是否是假球机
     */
    public static final boolean supportFakePtzControl(NewDeviceInfo deviceInfo) {
        // Old devices have no fallback and get false. supportPredistribution,
        // supportPresetPosition, supportCruiseSet and supportPtzReset below share exactly this
        // shape.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportFakePtzControl(deviceInfo);
            } else {
                return NewDeviceConfig.supportFakePtzControl(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportPredistribution(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPredistribution(deviceInfo);
            } else {
                return NewDeviceConfig.supportPredistribution(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPresetPosition(deviceInfo);
            } else {
                return NewDeviceConfig.supportPresetPosition(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportCruiseSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportCruiseSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportCruiseSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean supportPtzReset(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPtzReset(deviceInfo);
            } else {
                return NewDeviceConfig.supportPtzReset(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持多开关滑动设置
     *
     * @param deviceInfo 设备信息
     * @return 是否支持
     */
    public static final boolean supportSlidingMultipleSwitch(NewDeviceInfo deviceInfo) {
        // Uses the same two-way delegation; devices without a non-empty feature map get false
        // instead of reaching any helper.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportSlidingMultipleSwitch(deviceInfo);
            } else {
                return NewDeviceConfig.supportSlidingMultipleSwitch(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持遥控
     *
     * @return 是否支持。
     */
    public static final boolean supportPager433(NewDeviceInfo deviceInfo) {
        // Only Belvirex-platform new-feature devices in remote mode can answer true.
        if (deviceInfo.isPlatformBelvirex() && supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportPager433(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 实时播放和回放是否支持同步的视频窗口
     */
    public static final boolean supportLivePlaybackSameChannel(NewDeviceInfo deviceInfo) {
        // The answer comes only from the local or remote helper; old devices are fixed at false.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportLivePlaybackSameChannel(deviceInfo);
            } else {
                return NewDeviceConfig.supportLivePlaybackSameChannel(deviceInfo);
            }
        } else {
            return false;
        }
    }

    // 人体检测是否具有"开-夜/关/开-常"报警的选项
    public static final boolean supportSoundAlarmPeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportSoundAlarmPeriodSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportSoundAlarmPeriodSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    //  支持声音灯光告警
    public static final boolean supportSoundFlashlightAlarm(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportSoundFlashLightAlarm(deviceInfo);
            } else {
                return NewDeviceConfig.supportSoundFlashLightAlarm(deviceInfo);
            }
        } else {
            return false;
        }
    }

    public static final boolean isCUQueryFlowPkg(NewDeviceInfo deviceInfo) {
        // True for carrier "CU" with any channel, and for channels "4", "5" or "8" with any
        // carrier. Channel "3" counts only with carrier "CT", and channel "6" only with carrier
        // "CM". For example, "CT" with "6" gives false, while "CM" with "6" gives true. Putting
        // the literal first makes null fields compare false, but the device itself must be
        // non-null.
        return "CU".equals(deviceInfo.getNetworkCarrier()) ||
                "4".equals(deviceInfo.getFlowCardChannel()) ||
                ("CT".equals(deviceInfo.getNetworkCarrier()) && "3".equals(deviceInfo.getFlowCardChannel())) ||
                "5".equals(deviceInfo.getFlowCardChannel()) ||
                ("CM".equals(deviceInfo.getNetworkCarrier()) && "6".equals(deviceInfo.getFlowCardChannel())) ||
                "8".equals(deviceInfo.getFlowCardChannel());
    }

    /**
     * 检测设备是否4G流量用完
     */
    public static boolean is4GDataRunsOut(NewDeviceInfo deviceInfo) {
        // All three parts must hold: a carrier of "CU", "CT" or "CM", a network type of "2", and a
        // remaining usage of exactly "0" or "0.0". Because the usage is compared as text and not
        // parsed, "0.00" gives false.
        return null != deviceInfo
                && ("CU".equals(deviceInfo.getNetworkCarrier())
                    || "CT".equals(deviceInfo.getNetworkCarrier())
                    || "CM".equals(deviceInfo.getNetworkCarrier()))
                && "2".equals(deviceInfo.getNetworkType())
                && ("0".equals(deviceInfo.getLeftUsage())
                    || "0.0".equals(deviceInfo.getLeftUsage()));
    }

    /**
     * 新告警推送，消息推送策略+时间段
     */
    public static final boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportNewAlarmPushTimePeriodSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportNewAlarmPushTimePeriodSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 新录像时间段设置
     */
    public static final boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
            } else {
                return NewDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持定时重启
     */
    public static final boolean supportTimingReboot(NewDeviceInfo deviceInfo) {
        // Local devices, new or old, get false, and only remote new devices reach NewDeviceConfig.
        // supportPhoneReminder, supportWakeUp, supportLowPowerNightMode, supportLowVoltageReminder
        // and supportBatteryPower below follow the same rule.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportTimingReboot(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持300万抓拍能力查询、设置
     */
    public static final boolean supportScreenshot3MillionPixels(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportScreenshot3MillionPixels(deviceInfo);
            } else {
                return NewDeviceConfig.supportScreenshot3MillionPixels(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持手机提醒
     */
    public static final boolean supportPhoneReminder(NewDeviceInfo deviceInfo) {

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportPhoneReminder(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 播放停止
     */
    public static final boolean supportPlayStop(NewDeviceInfo deviceInfo) {

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPlayStop(deviceInfo);
            } else {
                return NewDeviceConfig.supportPlayStop(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持唤醒能力
     */
    public static final boolean supportWakeUp(NewDeviceInfo deviceInfo) {
        // Despite the near-identical name, this differs from supportWakeup above: here local and
        // old devices get false instead of being asked.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportWakeUp(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否是夜间低功耗模式
     */
    public static final boolean supportLowPowerNightMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportLowPowerNightMode(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低电量提醒
     */
    public static final boolean supportLowVoltageReminder(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportLowVoltageReminder(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持查询电池电量
     */
    public static final boolean supportBatteryPower(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return false;
            } else {
                return NewDeviceConfig.supportBatteryPower(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持回放时的游标
     */
    public static final boolean supportPlayblackCursor(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportPlaybackCursor(deviceInfo);
            } else {
                return NewDeviceConfig.supportPlaybackCursor(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持安全增强
     */
    public static final boolean supportSecurityEnhance(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportSecurityEnhance(deviceInfo);
            } else {
                // Remote devices are asked through NewDeviceConfig.SupportSecurityEnhance, whose
                // name is capitalised differently from the local helper's supportSecurityEnhance.
                return NewDeviceConfig.SupportSecurityEnhance(deviceInfo);
            }
        } else {
            return false;
        }
    }


    /**
     * 是否支持500万抓拍能力
     *
     * @return true:支持   false:不支持
     */
    public static final boolean supportScreenshot5MillionPixels(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportScreenshot5MillionPixels(deviceInfo);
            } else {
                return NewDeviceConfig.supportScreenshot5MillionPixels(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低功耗的省电模式
     */
    public static final boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
            } else {
                return NewDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低功耗的检测灵敏度设置
     */
    public static final boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
            } else {
                return NewDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持低功耗的功能
     */
    public static final boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
            } else {
                return NewDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 按镜头类型判定设备；阿里平台按设备类型是否为 NVR 判定
     */
    public static final boolean BinocularLensType(NewDeviceInfo deviceInfo) {
        // For remote devices the platform decides. Devices whose isPlatformBelvirex is true ask
        // NewDeviceConfig, and any other platform reads getAliInfo, which must then be non-null.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.BinocularLensType(deviceInfo);
            } else {
                if (deviceInfo.isPlatformBelvirex()) {
                    return NewDeviceConfig.BinocularLensType(deviceInfo);
                } else {
                    if (deviceInfo.getAliInfo().getDevice_type() != null) {
                        // The type must be exactly "NVR" or "nvr", so mixed case such as "Nvr"
                        // gives false. A null type instead falls through to NewDeviceConfig.
                        return deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr");
                    } else {
                        return NewDeviceConfig.BinocularLensType(deviceInfo);
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持算法识别功能
     *
     * @return int
     */
    public static int SupportAlgorithm(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.SupportAlgorithm(deviceInfo);
            } else {
                return NewDeviceConfig.SupportAlgorithm(deviceInfo);
            }
        } else {
            // Old devices get -1 rather than a value supplied by a helper.
            return -1;
        }
    }

    /**
     * 获取设备大类标识（binocular_lens_type，用于区分该设备物理结构）
     *
     * @return String
     */
    public static String supportEquipmentType(NewDeviceInfo deviceInfo) {
        // Returns the device-type text used by isLowPowerDevice, isLing, isS3, isS6, isA6K, isA7B,
        // isMiFi, isA5A, FourCamera and isA7BBattery. It returns "" for old devices, for the Ali
        // platform, when key "10074" is missing locally, and when a Belvirex device has no device
        // feature. In those cases none of the callers' equality checks match.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                if (deviceInfo.getOriginalDeviceFeature() != null) {
                    // The raw map value is cast to String, so a non-String value throws
                    // ClassCastException. An absent key falls through to "".
                    String b_n_l = (String) deviceInfo.getOriginalDeviceFeature().get("10074");
                    if (b_n_l != null) {
                        return b_n_l;
                    }
                }
            } else {
                if (deviceInfo.isPlatformBelvirex()) {
                    if (deviceInfo.getDeviceFeature() != null) {
                        // Turns the numeric lens type into decimal text, so 7 becomes "7", which
                        // is the form every caller compares with.
                        String deviceTpye = String.valueOf(deviceInfo.getDeviceFeature().getBinocular_lens_type());
                        if (deviceTpye != null) {
                            return deviceTpye;
                        }
                    }
                } else if (deviceInfo.isPlatformAli()) {
                    // TODO 根据阿里云协议进行判断
                }
            }
        }

        return "";
    }

    /**
     * 设备是否是低功耗设备
     *
     * @return Boolean
     */
    public static Boolean isLowPowerDevice(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        // supportEquipmentType never returns null, so equals can be called on the result directly;
        // "" matches none of the codes.
        String deviceType = supportEquipmentType(deviceInfo);

        // These four codes are exactly the ones that isLing, isS3, isS6 and isA6K each test alone,
        // so this returns true whenever any of those does.
        if (deviceType.equals("2") || deviceType.equals("4") || deviceType.equals("6") || deviceType.equals("11")) {
            return true;
        }
        return false;
    }

    /**
     * 设备大类标识是否为 2
     *
     * @return Boolean
     */
    public static Boolean isLing(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        if (deviceType.equals("2")) {
            return true;
        }
        return false;
    }

    public static boolean isSupportHdrMove(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }
        // Bypasses routing: any non-null device, including local and old ones, is asked through
        // NewDeviceConfig.getSupportHdrMode.
        return NewDeviceConfig.getSupportHdrMode(deviceInfo);
    }

    public static int getSupportMultiMotorType(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            // A null device is logged through LogUtil.d under tag "oa" and reported as type 0.
            LogUtil.d("oa", "device info null");
            return 0;
        }
        // Any non-null device, whatever its mode or feature map, is asked through NewDeviceConfig.
        return NewDeviceConfig.getSupportMultiMotorType(deviceInfo);
    }

    /**
     * 是否是小卫士3.0设备
     *
     * @return Boolean
     */
    public static Boolean isS3(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        if (deviceType.equals("4")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是S6设备
     *
     * @return Boolean
     */
    public static Boolean isS6(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        if (deviceType.equals("6")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是A6K设备
     *
     * @return Boolean
     */
    public static Boolean isA6K(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        if (deviceType.equals("11")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是A7B设备
     *
     * @return Boolean
     */
    public static Boolean isA7B(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        // A MiFi device with type "13" also counts as A7B, so type "13" returns true here as well
        // as from isMiFi. When the type is not "7", isMiFi computes it a second time.
        if (deviceType.equals("7") || isMiFi(deviceInfo)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是MiFi设备
     *
     * @return Boolean
     */
    public static Boolean isMiFi(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        // The comparison result is returned directly, and "13" is the only code accepted.
        return deviceType.equals("13");
    }

    /**
     * 是否是A7B带电池设备
     *
     * @return Boolean
     */
    public static Boolean isA7BBattery(NewDeviceInfo deviceInfo, boolean isLocalMode) {
        if (null == deviceInfo) {
            return false;
        }
        // An empty battery string stands for no battery in the final test, so any path that reads
        // nothing leaves the answer false.
        String battery = "";
        // The caller's flag, not deviceInfo.isLocalMode, chooses which capacity source is read. In
        // local mode, getDeviceInfo must be non-null.
        if (isLocalMode) {
            if (deviceInfo.getDeviceInfo().getLocalProperties() != null) {
                // The local capacity is converted to text, and "0" is then cleared, so a local
                // capacity of 0 counts as no battery.
                battery = String.valueOf(deviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                if (!TextUtils.isEmpty(battery) && battery.equals("0")) {
                    battery = "";
                }
            }

        } else {
            if (deviceInfo.getBelvirexInfo() != null && deviceInfo.getBelvirexInfo().getProperties() != null) {
                // The remote capacity string is kept as given, so a remote "0" counts as a battery
                // being present.
                battery = deviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
        }

        String deviceType = supportEquipmentType(deviceInfo);
        // Both conditions are needed: type "7" and a non-empty battery string. Unlike in isA7B, a
        // MiFi type "13" never passes here.
        return deviceType.equals("7") && !TextUtils.isEmpty(battery);
    }

    /**
     * 推送消息类型
     */
    public static final int SupportPushMessageType(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.SupportPushMessageType(deviceInfo);
            } else {
                return NewDeviceConfig.SupportPushMessageType(deviceInfo);
            }
        } else {
            return -1;
        }
    }

    /**
     * 声光报警设置
     */
    public static final int SupportSoundAlarmType(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.SupportSoundAlarmType(deviceInfo);
            } else {
                return NewDeviceConfig.SupportSoundAlarmType(deviceInfo);
            }
        } else {
            return -1;
        }
    }

    /**
     * 是否支持WIFI检测
     */
    public static final boolean GetWifiDetect(NewDeviceInfo deviceInfo) {

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                // Local devices are asked SupportWifiDetect and remote ones GetWifiDetect; the
                // helper names differ, but both produce this one answer.
                return LocalModeDeviceConfig.SupportWifiDetect(deviceInfo);
            } else {
                return NewDeviceConfig.GetWifiDetect(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持音量调节
     */
    public static final boolean GetSupportVolume(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportVolumeSetting(deviceInfo);
            } else {
                return NewDeviceConfig.GetSupportVolume(deviceInfo);
            }
        } else {
            return false;
        }
    }

    // 判断是否是三摄像头
    public static boolean ThreeCamera(NewDeviceInfo deviceInfo) {

        // Returns false only when all three hold: no function list, getSoftwareFramework false on
        // the device, and NewDeviceConfig.getSoftwareFramework false. Otherwise the fake-PTZ
        // answer decides; a non-null function list alone is enough to reach supportFakePtzControl.
        // The device must be non-null.
        if (null == deviceInfo.getFunctionList()
                && !deviceInfo.getSoftwareFramework()
                && !NewDeviceConfig.getSoftwareFramework(deviceInfo)) {
            return false;
        }
        return supportFakePtzControl(deviceInfo);
    }


    /**
     * 判断是否是四目设备
     */
    public static Boolean FourCamera(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        // Codes "9" and "10" both count, and "" returned for old devices or remote devices on
        // other platforms never matches.
        if (deviceType.equals("9") || deviceType.equals("10")) {
            return true;
        }
        return false;
    }

    /**
     * 是否支持光照灵敏度设置
     */
    public static int GetSupportLightingBrightnessSetting(NewDeviceInfo deviceInfo) {

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportLightingBrightnessSetting(deviceInfo);
            } else {
                return NewDeviceConfig.supportLightingBrightnessSetting(deviceInfo);
            }
        } else {
            // Old devices get 0 here, not the -1 that SupportAlgorithm, SupportPushMessageType and
            // SupportSoundAlarmType return for them.
            return 0;
        }
    }

    /**
     * 是否支持自动设置清晰度
     */
    public static boolean supportClarityAuto(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportClarityAuto(deviceInfo);
            } else {
                return NewDeviceConfig.supportClarityAuto(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否显示联网方式（binocular_lens_type 为 8 时显示）
     */
    public static boolean supportDisplayNetType(NewDeviceInfo deviceInfo) {
        // No routing: the typed feature bean is read directly for any non-null device, including
        // local or old ones, and a null bean gives false.
        return !(deviceInfo.getDeviceFeature() == null) && deviceInfo.getDeviceFeature().getBinocular_lens_type() == 8;
    }

    /**
     * 是否是时光轴UI
     *
     * 播放时间游标
     */

    public static boolean supportTimeCursor(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportTimeCursor(deviceInfo);
            } else {
                return NewDeviceConfig.supportTimeCursor(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持事件结束时间
     *
     */

    public static boolean supportEventEndTime(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportEventEndTime(deviceInfo);
            } else {
                return NewDeviceConfig.supportEventEndTime(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是否是A5A设备
     */
    public static Boolean isA5A(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }

        String deviceType = supportEquipmentType(deviceInfo);

        // Follows the same pattern with code "15". The "" returned for old devices or remote
        // devices on other platforms never matches.
        if (deviceType.equals("15")) {
            return true;
        }
        return false;
    }

    /**
     * 是否开启屏幕翻转
     */

    public static boolean GetScreenFlipping(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.getScreenFlipping(deviceInfo);
            } else {
                return NewDeviceConfig.GetScreenFlipping(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是否是B1E设备
     *
     */
    public static boolean isB1E(NewDeviceInfo deviceInfo) {

        // Compares the whole model with "JA-B1E" exactly and case-sensitively; a null device or a
        // null model gives false.
        if (null != deviceInfo && null != deviceInfo.getDeviceModel()) {
            return deviceInfo.getDeviceModel().equals("JA-B1E");
        }
        return false;
    }


    /**
     * 是否支持双流量卡软件切换
     */

    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo deviceInfo) {

        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportDoubleFlowCardSoftSwitch(deviceInfo);
            } else {
                return NewDeviceConfig.supportDoubleFlowCardSoftSwitch(deviceInfo);
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是否是超高清设备
     *
     */
    public static boolean isUltraHD_Device (NewDeviceInfo deviceInfo) {

        // Uses the same model test as isB1E, so the two return identical results for every input.
        if (null != deviceInfo && null != deviceInfo.getDeviceModel()) {
            return deviceInfo.getDeviceModel().equals("JA-B1E");
        }
        return false;
    }
}
