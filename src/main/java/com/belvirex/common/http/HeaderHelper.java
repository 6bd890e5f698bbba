package com.belvirex.common.http;

import android.os.Build;

import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "header" object every API request body carries. Every header names the request (seqno)
 * and the app (package_name, client_version, phone_model, language); the signed-in ones add
 * user_id and token; the device ones add the device(s).
 */
public class HeaderHelper {

    private static Map<String, Object> appHeader() {
        Map<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put("package_name", CommonManager.sAppId);
        header.put("client_version", AppUtil.getAppVersionName());
        header.put("phone_model", Build.MODEL);
        header.put("language", CommonUtil.getLanguge());
        return header;
    }

    private static Map<String, Object> userHeader() {
        Map<String, Object> header = appHeader();
        header.put(HttpConstant.USER_ID, AccountManager.getUserId());
        header.put(HttpConstant.TOKEN, AccountManager.getToken());
        return header;
    }

    /** V3, before sign-in: the app only. */
    public static Map<String, Object> getV3Header1() {
        return appHeader();
    }

    /** V3, signed in: the app and the account. */
    public static Map<String, Object> getV3Header2() {
        return userHeader();
    }

    /** V3, about one device of the account. */
    public static Map<String, Object> getV3Header3(String deviceId) {
        Map<String, Object> header = userHeader();
        header.put("device_id", deviceId);
        return header;
    }

    /** V2, about one device of the account. */
    public static Map<String, Object> getV2Header(String deviceId) {
        Map<String, Object> header = userHeader();
        header.put("device_list", deviceId);
        return header;
    }

    /** V2, about one device, with the way the request is authorised (AuthMode). */
    public static Map<String, Object> getV2Header(String deviceId, String authMode) {
        Map<String, Object> header = getV2Header(deviceId);
        header.put("auth_mode", authMode);
        return header;
    }

    /** V2, about several devices (comma separated). */
    public static Map<String, Object> getV2Header(List<String> deviceIds) {
        Map<String, Object> header = userHeader();
        header.put("device_list", deviceIds == null ? "" : android.text.TextUtils.join(",", deviceIds));
        return header;
    }
}
