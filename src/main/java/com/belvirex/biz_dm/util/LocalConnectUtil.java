package com.belvirex.biz_dm.util;

import android.content.Context;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras reached over their own hotspot (kept per hotspot SSID with the password set on them)
 * and the device models the players take for them.
 */
public class LocalConnectUtil {
    private static final String KEY_LOCAL_CONNECT = "local_connect_data";
    /** The password a camera has until one is set on it. */
    public static final String INITIAL_PASSWORD = "belvirex123";

    public static boolean isInitialPwd(String password) {
        return INITIAL_PASSWORD.equals(password);
    }

    /** The camera last reached over the hotspot with this SSID, or null. */
    public static LocalConnectData getLocalConnectBySsid(Context context, String ssid) {
        if (ssid == null) {
            return null;
        }
        for (LocalConnectData data : SharedPrefsManager.getDataList(KEY_LOCAL_CONNECT, LocalConnectData.class)) {
            if (ssid.equals(data.getSsid())) {
                return data;
            }
        }
        return null;
    }

    /** Keeps (or replaces) the camera reached over the hotspot ssid with its password. */
    public static void saveLocalConnect(String ssid, String deviceId, String password) {
        List<LocalConnectData> list = new ArrayList<>();
        for (LocalConnectData data : SharedPrefsManager.getDataList(KEY_LOCAL_CONNECT, LocalConnectData.class)) {
            if (!ssid.equals(data.getSsid())) {
                list.add(data);
            }
        }
        LocalConnectData data = new LocalConnectData();
        data.setSsid(ssid);
        data.setDeviceId(deviceId);
        data.setPassword(password);
        list.add(data);
        SharedPrefsManager.setDataList(KEY_LOCAL_CONNECT, list);
    }

    /** The model a camera's hotspot is named after ("JA-C10R" of "JA-C10R-0001"); "" when unknown. */
    private static String modelOfHotspot(String ssid) {
        if (ssid == null) {
            return "";
        }
        int end = ssid.lastIndexOf('-');
        return end > 0 ? ssid.substring(0, end) : ssid;
    }

    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData connectData, LocalApResult apResult, String nickName) {
        return localConnectDataCastDeviceBean(connectData, apResult, null, nickName);
    }

    /** An own-platform camera reached in local mode, with the features it reported (if any). */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData connectData, LocalApResult apResult,
                                                               LocalModeFeaturesResult featuresResult, String nickName) {
        String uid = connectData != null ? connectData.getDeviceId() : apResult != null ? apResult.getDevice_id() : null;
        if (uid == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("device_id", uid);
        info.addProperty("nick_name", nickName);
        info.addProperty("device_passwd", connectData != null ? connectData.getPassword() : INITIAL_PASSWORD);
        info.addProperty("device_model", modelOfHotspot(connectData != null ? connectData.getSsid() : null));
        JsonObject device = new JsonObject();
        device.addProperty("uid", uid);
        device.addProperty("solution", NewDeviceInfo.PLATFORM_BELVIREX);
        device.add("belvirex_info", info);
        DeviceInfo deviceInfo = new Gson().fromJson(device, DeviceInfo.class);
        if (featuresResult != null) {
            deviceInfo.setLocalProperties(featuresResult.getProperties());
        }
        return new NewDeviceInfo(deviceInfo);
    }

    /** A camera of the IoT platform reached in local mode. */
    public static NewDeviceInfo localConectAliToDeviceBean(LocalModeFeaturesResult featuresResult, String nickName) {
        JsonObject info = new JsonObject();
        info.addProperty("iot_id", featuresResult.getDevice_id());
        info.addProperty("device_name", featuresResult.getDevice_id());
        info.addProperty("nick_name", nickName);
        JsonObject device = new JsonObject();
        device.addProperty("uid", featuresResult.getDevice_id());
        device.addProperty("solution", NewDeviceInfo.PLATFORM_ALI);
        device.add("alilv_info", info);
        DeviceInfo deviceInfo = new Gson().fromJson(device, DeviceInfo.class);
        deviceInfo.setLocalProperties(featuresResult.getProperties());
        NewDeviceInfo newDeviceInfo = new NewDeviceInfo(deviceInfo);
        newDeviceInfo.setLocalMode(true);
        return newDeviceInfo;
    }
}
