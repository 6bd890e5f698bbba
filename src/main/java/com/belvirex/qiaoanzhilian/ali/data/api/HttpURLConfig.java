/*
 * Holds the base server domains and the relative request paths for the app's version-one cloud
 * calls. The three environment domain pairs are plain static fields that can be reassigned. The
 * two getters pick between the development and test pair by reading ComponentManager.sForTesting
 * on each call. The path strings are final constants, each beginning with a slash.
 */
package com.belvirex.qiaoanzhilian.ali.data.api;

import com.belvirex.qiaoanzhilian.ComponentManager;

/**
 * Every member is static, so the class is used without an instance. Because the domain fields are
 * not final, reassigning one changes what later getter calls return.
 */
public class HttpURLConfig {


    /*************** 测试和正式环境 ***************/

    /**
     * 开发服务器
     */
    public static String DEV_SERVER_DOMAIN_V1 = "https://usw2api-dev.cloud.example";
    /**
     * Each V2 domain holds the same string as its V1 partner. Code reading either field of a pair
     * reaches the same host until one of them is reassigned.
     */
    public static String DEV_SERVER_DOMAIN_V2 = "https://usw2api-dev.cloud.example";

    /**
     * 测试服务器
     */
    public static String TEST_SERVER_DOMAIN_V1 = "https://usw2api-test.cloud.example";
    /**
     * The getters return this test pair only when ComponentManager.sForTesting is true.
     */
    public static String TEST_SERVER_DOMAIN_V2 = "https://usw2api-test.cloud.example";

    /**
     * 正式服务器
     */
    public static String SERVER_DOMAIN_V1 = "https://use1api.cloud.example";
    /**
     * Neither getter below ever returns this production pair, so callers that need the production
     * host must read these fields directly.
     */
    public static String SERVER_DOMAIN_V2 = "https://use1api.cloud.example";

    /**
     * The choice is made at call time. If sForTesting is true, this returns TEST_SERVER_DOMAIN_V1;
     * otherwise it returns DEV_SERVER_DOMAIN_V1. The production domain is never the result.
     */
    public static String getTmpServerDomainV1() {
        return ComponentManager.sForTesting ? TEST_SERVER_DOMAIN_V1 : DEV_SERVER_DOMAIN_V1;
    }

    /**
     * This makes the same flag-based choice as the V1 getter, but over the V2 fields. The two
     * getters can return different hosts only if a V1 or V2 field has been reassigned so that the
     * strings differ.
     */
    public static String getTmpServerDomainV2() {
        return ComponentManager.sForTesting ? TEST_SERVER_DOMAIN_V2 : DEV_SERVER_DOMAIN_V2;
    }

    /*************** 通用 ***************/
    /**
     * 获取验证码
     */
    public static final String GET_VERIFY_CODE = "/v1/sms";

    /**
     * 用户设备绑定
     */
    public static final String USER_DEVICE_BIND = "/v1/device/bound";

    /**
     * 上传推送ID和用户ID的映射
     */
    public static final String USER_DEVICE_MAP_PUSH = "/v1/app/push_mapping";

    /**
     * 获取设备管理员
     */
    public static final String USER_DEVICE_OWNER = "/v1/device/owner";

    /**
     * 查看设备分享信息
     */
    public static final String USER_GET_SHARE_DEVICE_ONLINE = "/v1/device/get_share";

    /**
     * 分享设备
     */
    public static final String USER_SHARE_DEVICE = "/v1/device/share";

    /**
     * 用户注册
     */
    public static final String USER_REGISTER = "/v1/user/register";

    /**
     * 用户登录
     */
    public static final String USER_LOGIN = "/v1/user/login";

    /**
     * 查询设备信息
     */
    public static final String USER_GET_DEVICE_INFO = "/v1/device/info";

    /**
     * 查询设备状态
     */
    public static final String USER_GET_DEVICE_ONLINE = "/v1/device/online";

    /**
     * 查询所有警报与录像缩略图
     */
    public static final String USER_GET_ALL_RECORD = "/v1/device/get_record";

    /**
     * 查询警报与录像缩略图
     */
    public static final String USER_GET_RECORD = "/v1/device/get_record";

    /**
     * 查询报警信息
     */
    public static final String USER_GET_WARM = "/v1/device/get_warn";

    /**
     * 获取图片播放列表
     */
    public static final String USER_GET_PLAYLIST_IMAGE = "/v1/device/get_playlist_image";

    /**
     * 根据图片获取播放列表
     */
    public static final String USER_GET_PLAYLIST_BY_IMAGE = "/v1/device/get_playlist_by_image";

    /**
     * 修改设备名称
     */
    public static final String USER_MODIFY_DEVICE_NAME = "/v1/device/modify";

    /**
     * 获取服务信息
     */
    public static final String USER_SERVICE_INFO = "/v1/user/service_info";

    /**
     * 用户修改密码
     */
    public static final String USER_PASSWORD_MODIFY = "/v1/user/password_modify";

    /**
     * 用户重置密码
     */
    public static final String USER_PASSWORD_RESET = "/v1/user/password_reset";

    /**
     * 绑定服务
     */
    public static final String USER_SERVICE_BOUND = "/v1/user/service_bound";

    /**
     * 服务码
     */
    public static final String USER_SERVICE_CODE = "/v1/user/service_code";

    /**
     * 获取链接地址
     */
    public static final String USER_QA_CLOUD_GET_URL = "/v1/get_url";

    /**
     * 解绑申请
     */
    public static final String USER_DEVICE_UNBIND_REQUEST = "/v1/device/unbind_request";

}
