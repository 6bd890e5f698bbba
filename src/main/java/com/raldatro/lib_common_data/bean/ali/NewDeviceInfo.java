/*
 * Wraps one DeviceInfo and exposes flat accessors that send each read or write to the right
 * section of that entry. Identity reads use the IoT-platform section only when the solution is
 * "ALILV" and that section exists; otherwise they use the own-platform section. The private
 * helpers belvirexInfo, properties, csInfo and flowCard create an absent section on first access
 * and store it back into the wrapped entry, so even a getter can change that entry. The feature
 * bean is decoded lazily and cached in a transient field.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.belvirex.common.util.CommonUtil;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's model of one device, built from an entry of the device list (/v3/am/query_device_list)
 * and handed from screen to screen as the Intent extra "DEVICE_INFO". Platform-independent reads go
 * to the parts of the entry: "belvirex_info" for devices of the own platform ("BELVIREX"),
 * "alilv_info" for devices on the IoT platform ("ALILV"), "cs_info" for cloud storage,
 * "flow_card_info" for 4G cards. Device settings live in belvirex_info.properties: the list fills
 * them, the settings screens update them after the device confirmed.
 */
public class NewDeviceInfo implements Serializable {

    /**
     * isPlatformBelvirex and isPlatformAli match these names with equalsIgnoreCase, so a solution
     * of "alilv" still selects the IoT-platform path. A null or unknown solution makes both checks
     * false.
     */
    public static final String PLATFORM_BELVIREX = "BELVIREX";
    public static final String PLATFORM_ALI = "ALILV";

    /**
     * Shared, not copied. Every setter below writes through to this object, so any other holder of
     * the same DeviceInfo sees the changes.
     */
    private final DeviceInfo deviceInfo;
    /**
     * localMode and leftUsage live only on this wrapper, not in the wrapped entry. A new wrapper
     * around the same entry therefore starts with false and null.
     */
    private boolean localMode;
    private String leftUsage;
    /** Time of the last P2P connection / connection check, kept by the session pool. */
    public long lastConnectTime;
    public long lastCheckConnectTime;
    /**
     * Marked transient, so Java serialization of this wrapper, for example as an Intent extra,
     * skips the decoded bean. getDeviceFeature rebuilds it from the raw map on the next access.
     */
    private transient DeviceFeatureBean deviceFeature;

    /**
     * Stores the entry without a null check. Almost every accessor dereferences it, so a null
     * argument surfaces as a NullPointerException on first use.
     */
    public NewDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getUId() {
        return deviceInfo.getUId();
    }

    public void setUId(String uid) {
        deviceInfo.setUId(uid);
    }

    /**
     * Returns the raw solution string as stored, possibly null and in any letter case. Use the two
     * platform checks for comparisons.
     */
    public String getSolution() {
        return deviceInfo.getSolution();
    }

    /**
     * Writes the platform into the entry's solution field, which getSolution, isPlatformBelvirex
     * and isPlatformAli all read.
     */
    public void setPlatform(String platform) {
        deviceInfo.setSolution(platform);
    }

    public boolean isPlatformBelvirex() {
        return PLATFORM_BELVIREX.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public boolean isPlatformAli() {
        return PLATFORM_ALI.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /**
     * Returns the raw own-platform section, which may be null.
     */
    public BelvirexDeviceInfo getBelvirexInfo() {
        return deviceInfo.getBelvirex_info();
    }

    /**
     * Goes through belvirexInfo, so it never returns null and may add an empty own-platform
     * section to the entry.
     */
    public BelvirexDeviceInfo getBelvirexDeviceBean() {
        return belvirexInfo();
    }

    public AliLVDeviceInfo getAliInfo() {
        return deviceInfo.getAlilv_info();
    }

    /**
     * Returns null, instead of throwing, when the entry has no IoT-platform section;
     * getAliIpcIotid follows the same rule.
     */
    public AliProperties getAliProperties() {
        return getAliInfo() == null ? null : getAliInfo().getAliProperties();
    }

    public List<String> getAliIpcIotid() {
        return getAliInfo() == null ? null : getAliInfo().getIpc_iotid();
    }

    /**
     * An IoT-platform device whose section exists is identified by its iot id. Every other case,
     * including an IoT-platform device with no section, falls back to the own-platform device_id,
     * creating an empty section if needed, so the result can be null.
     */
    public String getDeviceid() {
        if (isPlatformAli() && getAliInfo() != null) {
            return getAliInfo().getIot_id();
        }
        return belvirexInfo().getDevice_id();
    }

    /**
     * Uses the same branch rule as getDeviceid: the IoT-platform nick name only for an "ALILV"
     * device that has that section, otherwise the own-platform one.
     */
    public String getNickName() {
        if (isPlatformAli() && getAliInfo() != null) {
            return getAliInfo().getNick_name();
        }
        return belvirexInfo().getNick_name();
    }

    /**
     * Writes the name into the IoT-platform section whenever it exists, regardless of platform,
     * and always into the own-platform section (created if absent). getNickName then returns the
     * new name whichever branch it takes.
     */
    public void setNickName(String nickName) {
        if (getAliInfo() != null) {
            getAliInfo().setNick_name(nickName);
        }
        belvirexInfo().setNick_name(nickName);
    }

    /**
     * The own-platform model wins whenever it is non-null. Only an "ALILV" device with a null
     * own-platform model and an existing IoT-platform section falls back: own model null and IoT
     * model "A" gives "A"; own model "B" gives "B".
     */
    public String getDeviceModel() {
        if (isPlatformAli() && getAliInfo() != null && belvirexInfo().getDevice_model() == null) {
            return getAliInfo().getDevice_model();
        }
        return belvirexInfo().getDevice_model();
    }

    public String getDeviceVersion() {
        return belvirexInfo().getDevice_version();
    }

    public void setDeviceVersion(String version) {
        belvirexInfo().setDevice_version(version);
    }

    /** The firmware version in the numeric form the version helpers compare (the list's device_version). */
    public String getDeviceVersionInt() {
        // Returns exactly the same string as getDeviceVersion; no conversion happens here.
        return belvirexInfo().getDevice_version();
    }

    public String getDevicePasswd() {
        return belvirexInfo().getDevice_passwd();
    }

    /** The zone set on the device; a platform camera's entry has none, so it keeps the phone's until one is set. */
    public String getTimeZone() {
        // The phone's zone is used only when the stored zone is null and the device is on the IoT
        // platform. An own-platform device with no zone gets null, and an empty string is returned
        // as it is.
        if (isPlatformAli() && belvirexInfo().getTime_zone() == null) {
            return CommonUtil.getPhoneTimeZone();
        }
        return belvirexInfo().getTime_zone();
    }

    /**
     * Stores into the own-platform section for either platform, so after this call an IoT-platform
     * device stops falling back to the phone's zone.
     */
    public void setTimeZone(String timeZone) {
        belvirexInfo().setTime_zone(timeZone);
    }

    public boolean isIsDls() {
        return belvirexInfo().isIs_dls();
    }

    public BelvirexDeviceInfo.ScreenInfo getScreenBean() {
        return belvirexInfo().getScreen_info();
    }

    public List<Integer> getFeatureList() {
        return belvirexInfo().getFeature_list();
    }

    /**
     * Builds a new bean on each call around the same feature list, not a copy, so changes to the
     * bean's list show in the entry. Returns null when the entry lists no features.
     */
    public FunctionListBean getFunctionList() {
        List<Integer> features = belvirexInfo().getFeature_list();
        if (features == null) {
            return null;
        }
        FunctionListBean bean = new FunctionListBean();
        // Assigns the package-private field directly because FunctionListBean has no setter.
        bean.function = features;
        return bean;
    }

    /** True when the signed-in user owns the device (not a device shared with the user). */
    public boolean selfDevice() {
        // Only an explicit "N", in any letter case, marks a shared device. Null, empty or any
        // other value counts as owned.
        return !"N".equalsIgnoreCase(belvirexInfo().getIs_owner());
    }

    public List<String> getSharePermission() {
        // Never returns null: an absent list becomes Collections.emptyList, which is immutable, so
        // callers must not add to the result.
        List<String> permissions = belvirexInfo().getShare_permission();
        return permissions == null ? Collections.<String>emptyList() : permissions;
    }

    public boolean hasCloudStoragePermission() {
        // Owners always pass. A shared device passes only if its permission list contains the one
        // code checked, and hasAlarmPushMsgPermission follows the same rule.
        return selfDevice() || getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL);
    }

    public boolean hasAlarmPushMsgPermission() {
        return selfDevice() || getSharePermission().contains(SharePermission.PERMISSION_205_ALARM_MSG);
    }

    public boolean isDeviceOnline() {
        // An IoT-platform device is online only when its section exists and the status is exactly
        // "1". Any other solution, null included, compares the entry's status with "online"
        // case-insensitively.
        if (isPlatformAli()) {
            return getAliInfo() != null && "1".equals(getAliInfo().getStatus());
        }
        return "online".equalsIgnoreCase(deviceInfo.getStatus());
    }

    public String getMqttUrl() {
        return deviceInfo.getMqtt_url();
    }

    public String getGroupingId() {
        return deviceInfo.getGroupingId();
    }

    public void setGroupingId(String groupingId) {
        deviceInfo.setGroupingId(groupingId);
    }

    public String getGroupingName() {
        return deviceInfo.getGroupingName();
    }

    public void setGroupingName(String groupingName) {
        deviceInfo.setGroupingName(groupingName);
    }

    public boolean isAddDeviceToGroup() {
        return deviceInfo.isAddDeviceToGroup();
    }

    public void setAddDeviceToGroup(boolean addDeviceToGroup) {
        deviceInfo.setAddDeviceToGroup(addDeviceToGroup);
    }

    public boolean getIsFourselect() {
        return deviceInfo.isFourSelect();
    }

    public void setIsFourselect(boolean fourSelect) {
        deviceInfo.setFourSelect(fourSelect);
    }

    public boolean getHasNew() {
        return deviceInfo.isHasNew();
    }

    public void setHasNew(boolean hasNew) {
        deviceInfo.setHasNew(hasNew);
    }

    public MiFiInfo getMifiInfo() {
        return deviceInfo.getMifiInfo();
    }

    public CUCardInfo getCUCardInfo() {
        return deviceInfo.getCucard_info();
    }

    public String getTelephoneCallInfoStatus() {
        TelephoneCallInfo info = deviceInfo.getTpc_info();
        // Returns an empty string, never null, when there is no call info or it has no status.
        return info == null || info.getStatus() == null ? "" : info.getStatus();
    }

    /** Pre-connection (waking the P2P session before the user opens the player) per device feature. */
    public boolean supportPreConnect() {
        // Goes through getDeviceFeature, so the first call may decode the feature map. No feature
        // set, or any value other than "Y" in any letter case, means no pre-connection.
        DeviceFeatureBean feature = getDeviceFeature();
        return feature != null && "Y".equalsIgnoreCase(feature.getPredistribution_switch());
    }

    public Map<String, Object> getOriginalDeviceFeature() {
        // Returns the raw map, not the cached bean. The bean is decoded only once, so later
        // changes to this map are not reflected in it.
        return deviceInfo.getDeviceFeatures();
    }

    /** The "deviceFeatures" of the list entry as a bean (null when the entry has none). */
    public DeviceFeatureBean getDeviceFeature() {
        // Decodes by serializing the map to JSON with Gson and parsing it back into the bean, so
        // map keys land on the bean's fields by name. When the map is null nothing is cached and
        // the next call tries again.
        if (deviceFeature == null && deviceInfo.getDeviceFeatures() != null) {
            Gson gson = new Gson();
            deviceFeature = gson.fromJson(gson.toJson(deviceInfo.getDeviceFeatures()), DeviceFeatureBean.class);
        }
        return deviceFeature;
    }

    // ---- cloud storage (cs_info)

    private CSProvisionInfo csInfo() {
        // Creates an empty cloud-storage section and stores it into the entry when absent. The cs
        // getters therefore return null values instead of throwing, at the cost of changing the
        // entry on a read.
        if (deviceInfo.getCs_info() == null) {
            deviceInfo.setCs_info(new CSProvisionInfo());
        }
        return deviceInfo.getCs_info();
    }

    /** One of NOT_SUPPORT, UN_OPEN, OPEN, EXPIRE_SOON, EXPIRED (see {@link CSDisplay}). */
    public String getCSDisplay() {
        return csInfo().getCs_display();
    }

    public String getCSType() {
        return csInfo().getCs_type();
    }

    public String getVasType() {
        return csInfo().getVas_type();
    }

    public String getIsClaimVas() {
        return csInfo().getIs_claim_vas();
    }

    public String getCsBuyGuide() {
        return csInfo().getCs_buy_guide();
    }

    public void setCsBuyGuide(String csBuyGuide) {
        csInfo().setCs_buy_guide(csBuyGuide);
    }

    public String getCsExpireTime() {
        return csInfo().getCs_expire_time();
    }

    public String getCloudStoragePauseState() {
        return csInfo().getCloud_storage_pause_state();
    }

    public void setCloudStoragePauseState(String state) {
        csInfo().setCloud_storage_pause_state(state);
    }

    public String getFlowCardVasType() {
        return csInfo().getFlow_card_vas_type();
    }

    // ---- 4G card (flow_card_info)

    private FlowCardInfo flowCard() {
        // Applies the same create-on-read rule as csInfo to the 4G card section.
        if (deviceInfo.getFlow_card_info() == null) {
            deviceInfo.setFlow_card_info(new FlowCardInfo());
        }
        return deviceInfo.getFlow_card_info();
    }

    public String getICCID() {
        return flowCard().getIccid();
    }

    public String getIMei() {
        return flowCard().getImei();
    }

    public String getNetworkType() {
        return flowCard().getNetwork_type();
    }

    public void setNetworkType(String networkType) {
        flowCard().setNetwork_type(networkType);
    }

    public String getNetworkCarrier() {
        return flowCard().getNetwork_carrier();
    }

    public String getFlowCardChannel() {
        return flowCard().getFlow_card_channel();
    }

    public String getLeftUsage() {
        return leftUsage;
    }

    public void setLeftUsage(String leftUsage) {
        this.leftUsage = leftUsage;
    }

    // ---- settings (belvirex_info.properties)

    private BelvirexDeviceInfo belvirexInfo() {
        // Every settings accessor passes through here. An absent own-platform section is created
        // empty and written back, so afterwards getBelvirexInfo no longer returns null for this
        // entry.
        if (deviceInfo.getBelvirex_info() == null) {
            deviceInfo.setBelvirex_info(new BelvirexDeviceInfo());
        }
        return deviceInfo.getBelvirex_info();
    }

    private BelvirexDeviceInfo.Properties properties() {
        // Creates the properties object inside the own-platform section when absent. After any
        // settings read or write, the entry therefore carries both objects.
        BelvirexDeviceInfo info = belvirexInfo();
        if (info.getProperties() == null) {
            info.setProperties(new BelvirexDeviceInfo.Properties());
        }
        return info.getProperties();
    }

    public int getCruise_switch() {
        // 0 stands in for an absent cruise setting, so callers cannot tell "no setting" from
        // "switch 0". The model and the fixed-time reboot switch below follow the same rule.
        return getCruiseSet() == null ? 0 : getCruiseSet().getCruise_switch();
    }

    public int getCruise_model() {
        return getCruiseSet() == null ? 0 : getCruiseSet().getCruise_model();
    }

    public int getFixedTimeRebootSwitchStatus() {
        return getFixedTimeRebootBean() == null ? 0 : getFixedTimeRebootBean().getSwitch_enable();
    }

    public String getSoundAlarmType() {
        return properties().getSound_alarm_type();
    }

    public int getFlipMirror() {
        return properties().flip_mirror;
    }

    public void setFlipMirror(int v) {
        properties().flip_mirror = v;
    }

    public int getMdSensitivity() {
        return properties().md_sensitivity;
    }

    public void setMdSensitivity(int v) {
        properties().md_sensitivity = v;
    }

    public int getAutoTrack() {
        return properties().auto_track;
    }

    public void setAutoTrack(int v) {
        properties().auto_track = v;
    }

    public int getMsgPushEnable() {
        return properties().msg_push_enable;
    }

    public void setMsgPushEnable(int v) {
        properties().msg_push_enable = v;
    }

    public String getVariableZoom() {
        return properties().variable_zoom;
    }

    public void setVariableZoom(int v) {
        // Takes an int but stores its decimal string, because getVariableZoom reads the field as a
        // String. For example, 3 is read back as "3".
        properties().variable_zoom = String.valueOf(v);
    }

    public int getBuzzer() {
        return properties().buzzer;
    }

    public void setBuzzer(int v) {
        properties().buzzer = v;
    }

    public int getAlarmLightSwitch() {
        return properties().alarm_light_switch;
    }

    public void setAlarmLightSwitch(int v) {
        properties().alarm_light_switch = v;
    }

    public int getAlarmLightMode() {
        return properties().alarm_light_mode;
    }

    public void setAlarmLightMode(int v) {
        properties().alarm_light_mode = v;
    }

    public int getLed() {
        return properties().led;
    }

    public void setLed(int v) {
        properties().led = v;
    }

    public LightingBrightnessParamBean getLightingBrightnessParam() {
        return properties().lighting_brightness_param;
    }

    public void setLightingBrightnessParam(LightingBrightnessParamBean v) {
        properties().lighting_brightness_param = v;
    }

    public CruiseSettingBean getCruiseSet() {
        return properties().cruise_set;
    }

    public void setCruiseSet(CruiseSettingBean v) {
        properties().cruise_set = v;
    }

    public CruiseSettingBean getSecondCruiseSet() {
        return properties().second_cruise_set;
    }

    public void setSecondCruiseSet(CruiseSettingBean v) {
        properties().second_cruise_set = v;
    }

    public int getPerson_track_enable() {
        return properties().person_track_enable;
    }

    public void setPerson_track_enable(int v) {
        properties().person_track_enable = v;
    }

    public String getPtzCoverState() {
        return properties().ptz_cover_state;
    }

    /**
     * Writes the same field that getPtzCoverState reads, despite the different name.
     */
    public void setPtzCovreStatus(String v) {
        properties().ptz_cover_state = v;
    }

    public int getRecordType() {
        return properties().record_type;
    }

    public void setRecordType(int v) {
        properties().record_type = v;
    }

    public String getSSID() {
        return properties().ssid;
    }

    public void setSSID(String v) {
        properties().ssid = v;
    }

    public int getSecurityEnhanceSwitch() {
        return properties().security_enhance_switch;
    }

    public void setSecurityEnhanceSwitch(int v) {
        properties().security_enhance_switch = v;
    }

    public String getSecurityEnhancePwd() {
        return properties().security_enhance_pwd;
    }

    public void setSecurityEnhancePwd(String v) {
        properties().security_enhance_pwd = v;
    }

    public int getAlarmSoundSelect() {
        return properties().alarm_sound_select;
    }

    public void setAlarmSoundSelect(int v) {
        properties().alarm_sound_select = v;
    }

    public int getAudiosenSitiveSwitch() {
        return properties().audio_sensitive_switch;
    }

    public void setAudiosenSitiveSwitch(int v) {
        properties().audio_sensitive_switch = v;
    }

    public int getCarSensitivity() {
        return properties().car_sensitivity;
    }

    public void setCarSensitivity(int v) {
        properties().car_sensitivity = v;
    }

    public int getPersonSensitivity() {
        return properties().person_sensitivity;
    }

    public void setPersonSensitivity(int v) {
        properties().person_sensitivity = v;
    }

    public int getCrySensitive() {
        return properties().cry_sensitive;
    }

    public void setCrySensitive(int v) {
        properties().cry_sensitive = v;
    }

    public int getLightMode() {
        return properties().light_mode;
    }

    public void setLightMode(int v) {
        properties().light_mode = v;
    }

    public int getPersonSwitch() {
        return properties().person_switch;
    }

    public void setPersonSwitch(int v) {
        properties().person_switch = v;
    }

    public int getPetSenSitiveSwitch() {
        return properties().pet_sensitivity;
    }

    /**
     * Both this method and setPetSensitivity store into pet_sensitivity, which
     * getPetSenSitiveSwitch reads, so the last call of either wins.
     */
    public void setPetSenSitiveSwitch(int v) {
        properties().pet_sensitivity = v;
    }

    public void setPetSensitivity(int v) {
        properties().pet_sensitivity = v;
    }

    public int getSupportHdrMode() {
        return properties().support_hdr_mode;
    }

    public void setSupportHdrMode(int v) {
        properties().support_hdr_mode = v;
    }

    public int getYellowLight() {
        return properties().yellow_light;
    }

    public void setYellowLight(int v) {
        properties().yellow_light = v;
    }

    public int getLcdRotation() {
        return properties().lcd_rotation;
    }

    public void setLcdRotation(int v) {
        properties().lcd_rotation = v;
    }

    public int getPdArea() {
        return properties().pd_area;
    }

    public void setPdArea(int v) {
        properties().pd_area = v;
    }

    public String getPushRate() {
        return properties().push_rate;
    }

    public void setPushRate(String v) {
        properties().push_rate = v;
    }

    /** The schedule set last: a CommonScheduleBean (time span) or a ScheduleBean (by day). */
    public Serializable getRecordSchedule() {
        BelvirexDeviceInfo.Properties properties = properties();
        // When both schedules are present, for example as filled by the list, the day-based one is
        // returned. The result is null when neither is set.
        return properties.record_week_schedule != null ? properties.record_week_schedule : properties.record_schedule;
    }

    public void setRecordSchedule(CommonScheduleBean v) {
        // Clears the day-based schedule so that getRecordSchedule returns this one. The overload
        // is chosen by the argument's static type, so passing a null literal needs a cast.
        properties().record_schedule = v;
        properties().record_week_schedule = null;
    }

    public void setRecordSchedule(ScheduleBean v) {
        properties().record_week_schedule = v;
        properties().record_schedule = null;
    }

    public int getCarSwitch() {
        return properties().car_switch;
    }

    public int getCrySensitiveSwitch() {
        return properties().cry_sensitive_switch;
    }

    public FixedTimeRebootBean getFixedTimeRebootBean() {
        return properties().fixed_time_reboot;
    }

    public void setFixedTimeRebootBean(FixedTimeRebootBean v) {
        properties().fixed_time_reboot = v;
    }

    public int getMdArea() {
        return properties().md_area;
    }

    public void setMdArea(int v) {
        properties().md_area = v;
    }

    public int getPetArea() {
        return properties().pet_area;
    }

    public void setPetArea(int v) {
        properties().pet_area = v;
    }

    /**
     * Has a boxed return type while the setter takes a primitive int, so a value set through
     * setPir_on is never null; getPir_strength has the same shape.
     */
    public Integer getPir_on() {
        return properties().pir_on;
    }

    public void setPir_on(int v) {
        properties().pir_on = v;
    }

    public Integer getPir_strength() {
        return properties().pir_strength;
    }

    public void setPir_strength(int v) {
        properties().pir_strength = v;
    }

    public String getRelay1Switch() {
        return properties().relay1_switch;
    }

    public String getRelay2Switch() {
        return properties().relay2_switch;
    }

    public int getVehicleArea() {
        return properties().vehicle_area;
    }

    public void setVehicleArea(int v) {
        properties().vehicle_area = v;
    }

    public void setIsSupportRegionalDetection(String v) {
        properties().is_support_regional_detection = v;
    }

    public int getPushAlarmType() {
        return properties().push_alarm_type;
    }

    public void setPushAlarmType(int v) {
        properties().push_alarm_type = v;
    }

    public String getAntiFlickerMode() {
        return properties().anti_flicker_mode;
    }

    public void setAntiFlickerMode(int v) {
        // Uses the same int-to-string storage as setVariableZoom, so 2 is read back as "2".
        properties().anti_flicker_mode = String.valueOf(v);
    }

    public int getCryDect() {
        return properties().cry_detection;
    }

    public void setCryDetection(int v) {
        properties().cry_detection = v;
    }

    public int getDetectionType() {
        return properties().detection_type;
    }

    public int getIntelligentLinkageSwitch() {
        return properties().intelligent_linkage_switch;
    }

    public String getHelpBtnPushSwitch() {
        return properties().help_btn_push_switch;
    }

    public ScheduleBean getNewMsgPushSchedule() {
        return properties().new_msg_push_schedule;
    }

    public CommonScheduleBean getOldMsgPushSchedule() {
        return properties().old_msg_push_schedule;
    }

    public void setNewMsgPushSchedule(ScheduleBean v) {
        // Unlike the record schedules, the day-based and time-span push schedules are stored
        // independently, so setting one does not clear the other.
        properties().new_msg_push_schedule = v;
    }

    public void setOldMsgPushSchedule(CommonScheduleBean v) {
        properties().old_msg_push_schedule = v;
    }

    public void setLightSchedule(CommonScheduleBean v) {
        properties().light_schedule = v;
    }

    public int getPetDetect() {
        return properties().pet_detect;
    }

    public void setPetDetection(int v) {
        properties().pet_detect = v;
    }

    public int getRecordQuality() {
        return properties().record_quality;
    }

    public void setRecordQuality(int v) {
        properties().record_quality = v;
    }

    public boolean getVieoStandardRed() {
        return properties().video_standard_red;
    }

    public boolean getSoftwareFramework() {
        return properties().software_framework;
    }
    public void setCarSwitch(int v) {
        properties().car_switch = v;
    }

    public void setIntelligentLinkageSwitch(int v) {
        properties().intelligent_linkage_switch = v;
    }

    public void setHelpBtnPushSwitch(String v) {
        properties().help_btn_push_switch = v;
    }

    public void setChargingStatus(String v) {
        // Delegates to the properties object's own setter instead of assigning a field, passing
        // the status as a string.
        properties().setChargingStatus(v);
    }

    public int getPtzHideMode() {
        return properties().ptz_hide_mode;
    }

    public int getWhiteLightSwitch() {
        return properties().white_light_switch;
    }

    public void setWhiteLightSwitch(int v) {
        properties().white_light_switch = v;
    }

    public int getStreamVideoQuality() {
        return properties().stream_video_quality;
    }

    public void setStreamVideoQuality(int v) {
        properties().stream_video_quality = v;
    }

    public String getSdcardFeature() {
        return properties().sdcard_feature;
    }

    public boolean getHideMemoryCardCapcity() {
        return properties().hide_memory_card_capacity;
    }

    public String getIPAddress() {
        return properties().ip_address;
    }

    public String getMacAddress() {
        return properties().mac_address;
    }

    public void setPtzHideMode(int v) {
        properties().ptz_hide_mode = v;
    }

    public void setPtzHideSchedule(ScheduleBean v) {
        properties().ptz_hide_schedule = v;
    }

    /** The device's capabilities ("deviceFeatures" of the list entry). */
    public static class DeviceFeatureBean extends DeviceFeatures {
    }
}
