package com.belvirex.biz_am;

import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.SmsRegionResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Account management (am) endpoints of the app's HTTP API, version 3. Every request is a JSON body
 * holding the "header" built by HeaderHelper plus the fields of the call.
 */
public interface AMApiV3 {

    /**
     * 登录
     */
    @POST("/v3/am/login")
    Observable<BaseResponseV3<LoginBean>> userLogin(@Body RequestBody body);

    /**
     * 查询登录IP
     */
    @POST("/v3/am/query_ip")
    Observable<BaseResponseV3<BaseResponese>> queryIp(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("/v3/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);

    /**
     * 检查验证码
     */
    @POST("/v3/am/check_verify_code")
    Observable<BaseResponseV3<CheckVerifyCodeResponse>> checkVerifyCode(@Body RequestBody body);

    /**
     * 支持短信的地区
     */
    @POST("/v3/am/get_sms_region")
    Observable<SmsRegionResponse> getSMSRegion(@Body RequestBody body);

    /**
     * 查询账号是否注册
     */
    @POST("/v3/am/check_account_register_status")
    Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/v3/am/register")
    Observable<BaseResponseV3<BaseResponese>> register(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("/v3/am/reset_password")
    Observable<BaseResponseV3<BaseResponese>> resetPassword(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("/v3/am/modify_password")
    Observable<BaseResponseV3<BaseResponese>> modifyPassword(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("/v3/am/logout")
    Observable<BaseResponseV3<BaseResponese>> logout(@Body RequestBody body);

    /**
     * 注销账号
     */
    @POST("/v3/am/logoff")
    Observable<BaseResponseV3<BaseResponese>> logoff(@Body RequestBody body);

    /**
     * 微信登录
     */
    @POST("/v3/am/wx_authcode_login")
    Observable<BaseResponseV3<WxAuthCodeLoginResponse>> wxAuthCodeLogin(@Body RequestBody body);

    /**
     * 微信绑定
     */
    @POST("/v3/am/wx_authcode_bind")
    Observable<BaseResponseV3<BaseResponese>> wxAuthCodeBind(@Body RequestBody body);

    /**
     * 微信解绑
     */
    @POST("/v3/am/wx_authcode_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxLoginUnbind(@Body RequestBody body);

    /**
     * 联想账号登录
     */
    @POST("/v3/am/lenovo_login")
    Observable<BaseResponseV3<LoginBean>> lenovoLogin(@Body RequestBody body);

    /**
     * 用户行为上报
     */
    @POST("/v3/am/report_user_habit")
    Observable<BaseResponseV3<BaseResponese>> reportUserHabit(@Body RequestBody body);
}
