package com.belvirex.common.util;

import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The request the slider-check web page sends to have a verification code sent.
 */
public class VerificationCodeUtils {

    /**
     * @param account phone number or e-mail the code goes to
     * @param type    what the code is for ("0": sign-in)
     * @param flag    sending channel
     */
    public static String getVerificationCodeJson(String account, String type, int flag) {
        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header1());
        json.put("phone", account);
        json.put("type", type);
        json.put("flag", flag);
        json.put("language", CommonUtil.getLanguge());
        return new Gson().toJson(json);
    }
}
