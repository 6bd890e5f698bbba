package com.belvirex.push;

/**
 * 推送通道
 */
public class PushChannel {

    /**
     * Codes passed as pushChannel to onReportToken, naming which service issued the token.
     */
    public static String HUA_WEI = "2";    // 华为
    public static String XIAO_MI = "3";    // 小米
    public static String JI_GUANG = "4";   // 极光
    public static String VIVO = "5";       // vivo
    public static String OPPO = "6";       // oppo
    public static String A_LI = "7";       // 阿里
    public static String GOOGLE = "8";       // google
    public static String HONOR = "9";       //Honor 荣耀

}
