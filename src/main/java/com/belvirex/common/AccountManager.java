/*
 * Persists account, login, advertising and per-device state as static accessors over
 * SharedPrefsManager keys, with each getter supplying its own default for when nothing has been
 * stored. Token and user id are also kept in static fields, and those fields are passed as the
 * defaults when reading the stored values. saveAccountInfo and saveUserIdAndToken update the
 * fields and the preferences together. clearAccount resets login state by writing empty values
 * instead of removing keys. Per-device entries use keys built by prefixing the device id to a
 * fixed suffix, and the country is stored as Gson JSON.
 */
package com.belvirex.common;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;

import java.util.Map;

public class AccountManager {
    /**
     * In-memory token set by setToken and passed as the default when getToken reads "login_token".
     * It starts as "", so before any save, with nothing stored, getToken yields "".
     */
    private static String sToken = "";
    private static String sUserId = "";
    private static Map<String, String> gray_policys;

    private static String token() {
        return sToken;
    }

    private static String userId() {
        return sUserId;
    }

    private static void setToken(String token) {
        sToken = token;
    }

    private static void setUserId(String userId) {
        sUserId = userId;
    }

    /**
     * Reads the stored token and passes the cached sToken as the fallback. After clearAccount the
     * stored value is "", so the result is "".
     */
    public static String getToken() {
        return SharedPrefsManager.getString("login_token", token());
    }

    public static String getUserId() {
        return SharedPrefsManager.getString("login_userid", userId());
    }

    public static String getPhone() {
        return SharedPrefsManager.getString("login_username", "");
    }

    public static String getDeviceId2() {
        return SharedPrefsManager.getString("id2", "");
    }

    public static String getPassword() {
        return SharedPrefsManager.getString("password", "");
    }

    public static boolean isBindWechat() {
        return SharedPrefsManager.getBoolean("login_is_bind_wechat", false);
    }

    public static void setIsBindWechat(boolean flag) {
        SharedPrefsManager.putBoolean("login_is_bind_wechat", flag);
    }

    public static void setRegisterTime(String register_time) {
        SharedPrefsManager.putString("register_time", register_time);
    }

    public static String getRegisterTime() {
        return SharedPrefsManager.getString("register_time", "");
    }

    public static void setAdSwitch(String adSwitch) {
        SharedPrefsManager.putString("ad_switch", adSwitch);
    }

    public static String getAdSwitch() {
        return SharedPrefsManager.getString("ad_switch", "");
    }

    public static Map<String, String> getGray_policys() {
        return SharedPrefsManager.getMapToSharedpreference("gray_policys");
    }

    public static void setGray_policys(Map<String, String> gray_policys) {
        AccountManager.gray_policys = gray_policys;
        SharedPrefsManager.setMapToSharedpreference("gray_policys", gray_policys);
    }


    public static void setEnableNum(int enable_num) {
        SharedPrefsManager.putInt("enable_num", enable_num);
    }

    public static int getEnableNum() {
        // The default of -1 separates "never saved" from a saved count of 0.
        return SharedPrefsManager.getInt("enable_num", -1);
    }

    public static void setRegion(String region) {
        SharedPrefsManager.putString("region", region);
    }

    public static String getRegion() {
        return SharedPrefsManager.getString("region", "");
    }

    public static void setAdSupplier(String adsupplier) {
        SharedPrefsManager.putString("ad_supplier", adsupplier);
    }

    public static String getAdSupplier() {
        // With nothing stored this returns a fixed default supplier string, not "". An empty value
        // is never written here by saveDeviceListAccountStatus.
        return SharedPrefsManager.getString("ad_supplier", "TOPON");
    }

    public static void setDeviceList(boolean has_device_list) {
        SharedPrefsManager.putBoolean("no_device", has_device_list);
    }

    public static boolean getDeviceList() {
        return SharedPrefsManager.getBoolean("no_device", false);
    }

    public static void setLoginSuccesCode(String loginSuccesCode) {
        SharedPrefsManager.putString("loginSuccesCode", loginSuccesCode);
    }

    public static String getLoginSuccesCode() {
        return SharedPrefsManager.getString("loginSuccesCode", "");
    }

    /**
     * The gray policies, the wechat flag and enable_num are always written, even when the map is
     * null or the count is 0. registrTime, adSwitch and adsupplier are written only when
     * non-empty. For example, passing adsupplier "" leaves getAdSupplier returning the earlier
     * stored value or its default.
     */
    public static void saveDeviceListAccountStatus(boolean isBindWechat, String registrTime, String  adSwitch, Map<String, String > gray_polics, int enable_num, String adsupplier) {
        setGray_policys(gray_polics);
        // Writes the same key as setIsBindWechat, so the result is the same.
        SharedPrefsManager.putBoolean("login_is_bind_wechat", isBindWechat);

        if(!TextUtils.isEmpty(registrTime)) {
            setRegisterTime(registrTime);
        }

        if(!TextUtils.isEmpty(adSwitch)) {
            setAdSwitch(adSwitch);
        }

        setEnableNum(enable_num);
        if(!TextUtils.isEmpty(adsupplier)) {
            setAdSupplier(adsupplier);
        }
    }

    /**
     * Token and user id go to both the static fields and the preferences, so getToken and
     * getUserId agree at once. Every argument, including an empty string, overwrites the stored
     * value.
     */
    public static final void saveAccountInfo(String username, String password, String token, String userId, boolean isBindWechat, String region, String loginSuccesCode) {
        setToken(token);
        setUserId(userId);
        SharedPrefsManager.putString("login_username", username);
        SharedPrefsManager.putString("password", password);
        SharedPrefsManager.putString("login_userid", userId);
        SharedPrefsManager.putString("login_token", token);
        SharedPrefsManager.putBoolean("login_is_bind_wechat", isBindWechat);
        setRegion(region);
        setLoginSuccesCode(loginSuccesCode);
    }

    /**
     * The country is cleared first. saveAccountInfo then writes "" over each login string and
     * false over the wechat flag. Register time, ad settings, gray policies and per-device keys
     * are left untouched.
     */
    public static void clearAccount() {
        clearCountry();
        saveAccountInfo("", "", "", "",false,"","");
    }

    /**
     * Like saveAccountInfo, but it leaves the stored password, wechat flag and region unchanged.
     */
    public static void saveUserIdAndToken(String username,String userId, String token, String loginSuccesCode) {
        setToken(token);
        setUserId(userId);
        SharedPrefsManager.putString("login_username", username);
        SharedPrefsManager.putString("login_userid", userId);
        SharedPrefsManager.putString("login_token", token);
        setLoginSuccesCode(loginSuccesCode);
    }

    public static void saveLastUpWindowTime(long timeMillis) {
        SharedPrefsManager.putLong("LastUpWindowTime", timeMillis);
    }

    public static Long getLastUpWindowTime() {
        // Returns a boxed Long that is 0 when nothing was saved.
        return SharedPrefsManager.getLong("LastUpWindowTime", 0);
    }

    public static void saveLastUpWindowVersion(String version) {
        SharedPrefsManager.putString("LastUpWindowVersion", version);
    }

    public static String getLastUpWindowVersion() {
        return SharedPrefsManager.getString("LastUpWindowVersion", "");
    }


    /**
     * 保存第一次操作设备ID
     */
    public static void saveFirstDeviceId(String firstDeviceId) {
        SharedPrefsManager.putString("first_device_id", firstDeviceId);
    }

    /**
     * 获取第一次操作的设备ID
     */
    public static String getFirstDeviceID() {
        return SharedPrefsManager.getString("first_device_id", "");
    }

    /**
     * 重启设备开始时间
     */
    public static void saveDeviceRebootTime(String deviceId, long startRebootTime) {
        // The key is deviceId followed by a fixed suffix, so each device has its own entry. By
        // Java string concatenation, a null deviceId gives a key starting with "null".
        SharedPrefsManager.putLong(deviceId + "DeviceRebootTime", startRebootTime);
    }

    /***
     * 根据设备ID得到对应的重启设备时间
     */
    public static long getDeviceRebootTime(String deviceId) {
        // Returns 0 when no start time was saved for this device or it was removed.
        return SharedPrefsManager.getLong(deviceId + "DeviceRebootTime", 0);
    }

    /***
     * 移除重启开始时间
     */
    public static void removeDeviceRebootTime(String deviceId) {
        SharedPrefsManager.remove(deviceId + "DeviceRebootTime");
    }

    /**
     * 保存重启设备详情(设备ID)
     */
    public static void saveDeviceRebootInfo(String rebootDeviceId, String deviceId) {
        // Both the key and the stored value come from rebootDeviceId. As a result,
        // getDeviceRebootInfo(x) returns x after a save and "" otherwise.
        SharedPrefsManager.putString(rebootDeviceId + "DeviceRebootDeviceId", rebootDeviceId);
    }

    /***
     * 得到重启设备详情(设备ID)
     */
    public static String getDeviceRebootInfo(String rebootDeviceId) {
        return SharedPrefsManager.getString(rebootDeviceId + "DeviceRebootDeviceId", "");
    }

    /***
     * 移除重启设备详情(设备ID)
     */
    public static void removeDeviceRebootInfo(String rebootDeviceId) {
        SharedPrefsManager.remove(rebootDeviceId + "DeviceRebootDeviceId");
    }

    /**
     * 保存双卡单待设备软开关开始时间
     */
    public static void saveDoubleFlowCardSoftSwitchTime(String deviceId, long startTime) {
        SharedPrefsManager.putLong(deviceId + "DoubleFlowCardSoftSwitchTime", startTime);
    }

    /***
     * 得到双卡单待设备软开关开始时间
     */
    public static long getDeviceDoubleFlowCardSoftSwitchTime(String deviceId) {
        return SharedPrefsManager.getLong(deviceId + "DoubleFlowCardSoftSwitchTime", 0);
    }

    /***
     * 根据设备ID 移除双卡单待设备软开关时间
     */
    public static void removeDoubleFlowCardSoftSwitchTime(String deviceId) {
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitchTime");
    }

    /***
     * 保存双卡单待设备软开关切换设备
     */
    public static void saveDoubleFlowCardSoftSwitch(String deviceId) {
        // The device id is both part of the key and the stored value.
        // getDoubleFlowCardSoftSwitch(id) therefore returns id while the entry exists, and ""
        // after removeDoubleFlowCardSoftSwitch.
        SharedPrefsManager.putString(deviceId + "DoubleFlowCardSoftSwitch", deviceId);
    }

    /***
     * 双卡单待设备软开关切换设备
     */
    public static String getDoubleFlowCardSoftSwitch(String deviceId) {
        return SharedPrefsManager.getString(deviceId + "DoubleFlowCardSoftSwitch", "");
    }

    /***
     * 双卡单待设备软开关切换设备
     */
    public static void removeDoubleFlowCardSoftSwitch(String deviceId) {
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitch");
    }


    /**
     * 保存退到后台的时间
     */
    public static void setBackgroundTime(Long time){
        SharedPrefsManager.putLong("backgroundTime", time);
    }

    /**
     * 读取退到后台的时间
     */
    public static Long getBackgroundTime(){
        // Returns 0 when no background time was saved.
        return SharedPrefsManager.getLong("backgroundTime", 0);
    }

    /**
     * 保存广告是否显示过
     */
    public static void setAdDisplay(boolean display){
        SharedPrefsManager.putBoolean("adDisplay", display);
    }

    /**
     * 获取广告是否显示过
     */
    public static boolean getAdDisplay(){
        return SharedPrefsManager.getBoolean("adDisplay", false);
    }
    public static void setOaId(String oaid){
        SharedPrefsManager.putString("un_self_oaid", oaid);
    }
    public static String getOaId(){
      return SharedPrefsManager.getString("un_self_oaid", "");
    }

    public static void setUmOaidIsNull(boolean isNull){
        SharedPrefsManager.putBoolean("un_oaid_isnull", isNull);
    }
    public static boolean getUnOaIdIsNull(){
        // Defaults to true, so the oaid counts as null until setUmOaidIsNull stores a value.
        return SharedPrefsManager.getBoolean("un_oaid_isnull", true);
    }
    public static void setIsAliSdkInit(boolean isAliSdkInit){
        SharedPrefsManager.putBoolean("is_ali_sdk_init", isAliSdkInit);
    }
    public static boolean isAliSdkInit(){
        return SharedPrefsManager.getBoolean("is_ali_sdk_init", false);
    }

    /**
     * 记录播放器类型
     */
    public static void setVideoTypePlayback(String deviceId, int videoType){
        // Stored per device under deviceId plus a suffix. getVideoTypePlayback returns 0 when
        // nothing was set or after removal.
        SharedPrefsManager.putInt(deviceId + "VideoType_Playback", videoType);
    }

    /**
     * 移除播放器类型
     */
    public static void removeVideoTypePlayback(String deviceId){
        SharedPrefsManager.remove(deviceId + "VideoType_Playback");
    }
    /**
     * 得到播放器类型
     */
    public static int getVideoTypePlayback(String deviceId){
        return SharedPrefsManager.getInt(deviceId + "VideoType_Playback", 0);
    }

    public static void saveCountry(IoTSmart.Country country){
        // Stores the Country as Gson JSON, and getCountry parses it back into the same class.
        SharedPrefsManager.putString("country",new Gson().toJson(country));
    }

    public static void clearCountry() {
        // Writes "" instead of removing the key, and getCountry treats "" the same as absent.
        SharedPrefsManager.putString("country","");
    }

    public static IoTSmart.Country getCountry(){
        String s = SharedPrefsManager.getString("country","");
        // An empty or absent value returns null, so callers must null-check. A non-empty string is
        // parsed with a new Gson into IoTSmart.Country.
        if (!TextUtils.isEmpty(s)) {
            Gson gson=new Gson();
            return gson.fromJson(s,IoTSmart.Country.class);
        }else {
            return null;
        }
    }


}
