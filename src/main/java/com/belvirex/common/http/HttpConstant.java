/*
 * Holds the shared string constants of the HTTP layer: request parameter keys, result codes,
 * binding progress values and numeric service-type codes, all sent as strings. Every field is a
 * public static final String literal, so the Java compiler copies each value into the classes that
 * use it, and a changed value takes effect there only after those classes are recompiled.
 */
package com.belvirex.common.http;

public class HttpConstant {
    public static final String HEADER = "header";

    //返回值
    public static final String SUCCESS = "0";//返回成功
    public static final String FAILURE = "-1";//返回失败
    /**
     * Same value as SUCCESS, so either constant matches a "0" result code; PROGRESS_0 is also "0",
     * so a bare "0" does not show which group it came from.
     */
    public static final String ERROR_CODE_SUCCESS = "0";//返回成功

    //绑定进度
    public static final String PROGRESS_0 = "0";//绑定进度
    public static final String PROGRESS_1 = "1";//绑定进度
    public static final String PROGRESS_2 = "2";//绑定进度

    //公用参数
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String AUTH_CODE = "auth_code";
    public static final String PAGE = "page";
    public static final String VAS_TYPE = "vas_type";
    public static final String SUBSCRIBE_ID = "subscribe_id";

    public static final String PHONE = "phone";

    public static final String PASSWORD = "password";//密码
    /**
     * The service-type codes are listed out of numeric order ("0", "8", "1" … "9", "15"), but no
     * two of them share a value, so each code maps back to one constant.
     */
    public static final String VAS_TYPE_CLOUD = "0";// 4G流量业务（云）
    public static final String VAS_TYPE_FL_COMMON = "8";//  4G流量业务（流量）
    public static final String VAS_TYPE_AI = "1";// AI流量业务
    public static final String VAS_AI_TRAFFIC_CARD = "2";// AI流量卡
    public static final String VAS_CU_TRAFFIC_CARD = "3";// 联通流量卡
    public static final String VAS_TYPE_CLOUD_ALI = "4";//阿里云流量
    public static final String VAS_TYPE_FL_ALI = "5";//阿里流量卡
    public static final String VAS_TYPE_PHONE = "6";//电信流量卡
    public static final String VAS_TYPE_FL_YIYUAN = "7";//易源流量卡
    public static final String VAS_TYPE_FL_TIANYI = "9";
    public static final String VAS_TYPE_4G_CLOUD = "15";

    public static final String APP_TYPE = "app_type";
    public static final String APP_ID = "appid";
    public static final String APP_TOKEN = "app_token";//token

    public static final String CUR_APP_VERSION = "cur_app_version";//当前APP线上版本号


    //平台流量卡修改密码
    public static final String CARD_TICKET_PWD = "card_ticket_pwd";
}
