package com.belvirex.biz_am;

/**
 * Account-management settings shared by the modules. sAliAppKey is the app key of the Aliyun IoT
 * account the app was set up with; the Application sets it when it initialises the Aliyun SDK, and
 * device requests send it as open_id_app_key.
 */
public class AMManager {

    public static String sAliAppKey = "";
}
