/*
 * Declares the version-three cloud endpoints as a Retrofit service returning RxJava Observables,
 * grouped by comment into account, Alexa, WeChat, file, notification, voice-packet and
 * cloud-storage calls. Most methods POST a caller-built RequestBody. Several, such as userLogin,
 * register, logout and claimFlowPkg, take no parameters, so the call itself supplies no body. The
 * two GET methods use @Url, so the full address passed in replaces the path and can point at any
 * host. Both also use @Streaming, so Retrofit does not buffer the body in memory. oauthToken sends
 * its map entries as query parameters instead of a body.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.biz_vas.bean.TimeAlumRsp;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AccountLinkStateResponse;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.AlexaAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.AlexaInformationResponse;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;
import com.raldatro.lib_common_data.bean.v3.CloudServerUrlResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetAdsResponse;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.GetIdentityByAccountResponse;
import com.raldatro.lib_common_data.bean.v3.GetQueryServerHostResponse;
import com.raldatro.lib_common_data.bean.v3.GetServiceProtocolurlResponse;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;
import com.raldatro.lib_common_data.bean.v3.OauthTokenResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceBindInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Path forms vary. Most start with a slash and so resolve from the host root. The three WeChat
 * authcode paths have no slash and resolve against the base URL's path. A few /v2 paths and one
 * /inner path sit here as well. The five Alexa calls take the Authorization header value per call
 * rather than from shared setup. downloadFile returns the raw ResponseBody, which the subscriber
 * must read and close to free the connection. getAnnouncement instead hands its stream to the
 * converter for its declared type. Each request starts only on subscription.
 */
public interface CloudApiV3 {

    /***************** 通用 *******************/

    /**
     * 登录
     */
    @POST("/v3/am/login")
    Observable<BaseResponseV3<LoginBean>> userLogin();

    /**
     * 注册
     */
    @POST("/v3/am/register")
    Observable<BaseResponseV3<BaseResponese>> register();

    /**
     * 重置密码
     */
    @POST("/v3/am/reset_password")
    Observable<BaseResponseV3<BaseResponese>> resetPassword();

    /**
     * 注销
     */
    @POST("/v3/am/logoff")
    Observable<BaseResponseV3<BaseResponese>> logOutAccount();

    /**
     * 退出登录
     */
    @POST("/v3/am/logout")
    Observable<BaseResponseV3<BaseResponese>> logout();

    /**
     * 获取AuthCode
     */
    @POST("/v3/oauth2/code")
    Observable<GetAuthCodeResponse> getAuthCode();

    /**
     * 获取token
     *
     * @param options
     */
    @GET("/v3/soauth2/oauth/token")
    Observable<OauthTokenResponse> oauthToken(@QueryMap Map<String, Object> options);

    /**
     * 获取广告图片
     */
    @POST("/v3/am/getAds")
    Observable<GetAdsResponse> getAds(@Body RequestBody body);

    /**
     * 获取公告内容
     */
    @GET
    @Streaming
    Observable<AnnouncementResponse> getAnnouncement(@Url String url);

    /**
     * v3 修改密码
     */
    @POST(value = "/v3/am/modify_password")
    Observable<BaseResponseV3<BaseResponese>> modifyPassword();

    /**
     * 查询实名认证状态
     */
    @POST("/v3/fc/real_name_auth_status")
    Observable<CardInfoListResponse> realNameAuthStatus(@Body RequestBody requestBody);

    /**
     * 查询服务协议URL
     */
    @POST("/v3/am/get_service_protocolurl")
    Observable<GetServiceProtocolurlResponse> getServiceProtocolurl(@Body RequestBody requestBody);

    /**
     * 上报token到服务器
     */
    @POST("/v3/am/report_app_token")
    Observable<NewBaseHeader> reportAppToken(@Body RequestBody body);

    /**
     * 获取广告图开关
     */
    @POST("/v3/banner/getBannerSwitch")
    Observable<GetBannerSwitchResponse> getBannerSwitch(@Body RequestBody requestBody);

    /**
     * 获取广告图详情
     */
    @POST("/v3/banner/getBannerDetails")
    Observable<GetBannerDetailResponse> getBannerDetails(@Body RequestBody requestBody);

    /**
     * 检查验证码
     */
    @POST("/v3/am/check_verify_code")
    Observable<BaseResponseV3<CheckVerifyCodeResponse>> checkVerifyCode();

    /**
     * 查询云存储备份视频
     */
    @POST("/v3/cs/query_cs_video_backup")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoList(@Body RequestBody requestBody);

    /**
     * 查询云存储备份视频大小
     */
    @POST("/v3/cs/query_cs_video_backup_size")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoListSize(@Body RequestBody requestBody);

    /**
     * 删除云存储视频
     */
    @POST("/v3/cs/delete_cs_video")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody requestBody);

    /**
     * 主动触发后台备份
     */
    @POST("/v3/cs/backup_cs_video")
    Observable<BackupCsResponse> backupCsVideo();

    /**
     * 查询iot服务域名
     */
    @POST("/v3/am/query_server_host")
    Observable<GetQueryServerHostResponse> getQueryServerHost(@Body RequestBody requestBody);

    /**
     * 查询设备对应iot服务集群信息
     */
    @POST("/v3/am/query_device_mqttcluster")
    Observable<GetDeviceMqttAddressResponse> getQueryDeviceMqttcluster(@Body RequestBody requestBody);

    /**
     * 查询是否已经绑定微信公众号
     */
    @POST("/v3/am/query_wxpub_bindinfo")
    Observable<QueryWxPublicBindInfoResponse> queryWxPubBindInfo(@Body RequestBody requestBody);

    /**
     * 申请绑定微信公众号
     */
    @POST("/v3/am/apply_wxpub_auth")
    Observable<ApplyWxPubAuthResponse> applyWxPubAuth(@Body RequestBody requestBody);

    /**
     * v3 查询设备绑定信息
     */
    @POST("/v3/am/query_device_bind_info")
    Observable<QueryDeviceBindInfoResponse> queryDeviceBindInfo(@Body RequestBody requestBody);

    /**
     * 查询设备列表
     */
    @POST("/v3/am/query_device_list")
    Observable<GetDeviceListResponse> getDeviceList(@Body RequestBody requestBody);

    /**
     * 查询绑定设备分组
     */
    @POST("/v3/am/queryGroupingList")
    Observable<QueryGroupingListResponse> getQueryGroupingList(@Body RequestBody requestBody);


    /**
     * 添加绑定设备分组
     */
    @POST("/v3/am/addGrouping")
    Observable<AddGrouplingResponse> getAddGroupling(@Body RequestBody requestBody);

    /**
     * 更新绑定设备分组名称
     */
    @POST(value = "/v3/am/updateGrouping")
    Observable<NewBaseHeader> getUpGroupling(@Body RequestBody requestBody);

    /**
     * 删除绑定设备分组
     */
    @POST("/v3/am/deleteGrouping")
    Observable<NewBaseHeader> getDeleteGroupling(@Body RequestBody requestBody);

    /**
     * 更新GroupingSort
     */
    @POST("/v3/am/updateGroupingSort")
    Observable<NewBaseHeader> getUpdateGroupingSort(@Body RequestBody requestBody);


    /**
     * 移动设备分组
     */
    @POST("/v3/am/removeDeviceGrouping")
    Observable<NewBaseHeader> getRemoveDeviceGroupling(@Body RequestBody requestBody);

    /**
     * 添加设备到设备分组
     */
    @POST("/v3/am/addDeviceToGrouping")
    Observable<NewBaseHeader> getAddDeviceToGroupling(@Body RequestBody requestBody);



    /**
     * 更新绑定设备的别名接口
     */
    @POST("/v3/am/modify_device_alias_name")
    Observable<NewBaseHeader> modifyDeviceNickname(@Body RequestBody body);

    /**
     * 设备绑定/解绑
     *
     * @param requestBody
     */
    @POST("/v3/am/device_bind_unbind")
    Observable<DeviceBindUnbindResponse> deviceBindUnbind(@Body RequestBody requestBody);

    /**
     * 分享设备
     */
    @POST("/v3/am/device_share")
    Observable<DeviceShareResponse> deviceShare(@Body RequestBody requestBody);

    /**
     * 设备分享次数
     */
    @POST("/v3/am/device_share_count")
    Observable<BaseResponseV3<BaseResponese>> deviceShareCount(@Body RequestBody requestBody);

    /**
     * 查询设备分享用户
     */
    @POST("/v3/am/query_device_share_users")
    Observable<QueryDeviceShareUsersResponse> queryDeviceShareUsers(@Body RequestBody requestBody);

    /*************** 亚马逊 ********************/

    /**
     * 查询授权码
     *
     * @param authorization
     * @param requestBody
     */
    @POST(value = "/v3/soauth2/custom/authrization/code")
    Observable<AlexaAuthCodeResponse> authrizationCode(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Alexa 应用信息
     *
     * @param authorization
     * @param requestBody
     */
    @POST(value = "/v3/alexa-skill/operation/auhtrozation/infomation")
    Observable<AlexaInformationResponse> alexaInformation(@Header("Authorization") String authorization, @Body RequestBody requestBody);


    /**
     * 亚马逊Token 绑定
     *
     * @param authorization
     * @param requestBody
     */
    @POST(value = "/v3/alexa-skill/operation/enableskill/accountlink")
    Observable<AccountLinkStateResponse> accountLink(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * 绑定状态
     *
     * @param authorization
     * @param requestBody
     */
    @POST(value = "/v3/alexa-skill/operation/enableskill/accountlink/status")
    Observable<AccountLinkStateResponse> accountLinkStatus(@Header("Authorization") String authorization, @Body RequestBody requestBody);


    /**
     * 解绑
     *
     * @param authorization
     * @param requestBody
     */
    @POST(value = "/v3/alexa-skill/operation/disableskill/unlinkaccount")
    Observable<AccountLinkStateResponse> unlinkAccount(@Header("Authorization") String authorization, @Body RequestBody requestBody);


    /***************** 微信======关注 ****************/

    /***
     *微信
     *登录/关注
     */
    @POST("v3/am/wx_authcode_login")
    Observable<BaseResponseV3<WxAuthCodeLoginResponse>> wxAuthCodeLogin();

    /***
     *微信
     *绑定
     */
    @POST("v3/am/wx_authcode_bind")
    Observable<BaseResponseV3<BaseResponese>> wxAuthCodeBind();

    /***
     *微信
     *解绑
     */
    @POST("v3/am/wx_authcode_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxLoginUnbind();


    /***
     *微信
     * 解绑设备
     */
    @POST("/v3/am/wx_device_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxDeviceUnBind(@Body RequestBody requestBody);


    /**
     * 用户行为上报
     */
    @POST("/v3/am/report_user_habit")
    Observable<BaseResponseV3<BaseResponese>> reportUserHabit();

    /***
     * 领取流量套餐包
     */
    @POST("/v3/fc/claim_flow_pkg")
    Observable<BaseResponseV3<BaseResponese>> claimFlowPkg();

    /***
     * 查询流量套餐包信息
     */
    @POST("/v3/fc/query_flow_pkg")
    Observable<QueryFlowPkgResponese> queryFlowPkg(@Body RequestBody requestBody);

    /**
     * 联想账号登录
     */
    @POST("/v3/am/lenovo_login")
    Observable<LenovoLoginRespnse> lenovoLogin();

    /**
     * 获取设备的截屏
     */
    @POST("/v3/am/query_device_screen_image")
    Observable<QueryDeviceScreenImageResponse> queryDeviceScreenImage(@Body RequestBody requestBody);

    /**
     * 第三方账户登录
     */
    @POST(value = "/v3/oauth2/get_identity_by_account")
    Observable<GetIdentityByAccountResponse> getIdentityByAccount(@Body RequestBody requestBody);

    /*************** 获取文件地址链接 ****************/

    /**
     * 获取拍照文件上传地址
     */
    @POST("/v3/am/apply_photo_upload_url")
    Observable<GetPhotoUrlRsp> applyPhotoUploadUrl(@Body RequestBody requestBody);

    /**
     * 生成时光相册
     */
    @POST("/v3/cs/create_timeshuttle")
    Observable<TimeAlumRsp> generateTimeAlbum(@Body RequestBody requestBody);

    /**
     * 下载任何URL文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /*************** 订阅通知 ****************/

    /**
     * 上报设备推送频率
     */
    @POST("/v3/am/report_device_push_rate")
    Observable<NewBaseHeader> getReportDevicePushRate(@Body RequestBody requestBody);

    /**
     * 绑定实时提醒推送类型
     */
    @POST("/v3/am/set_push_warn_type")
    Observable<BaseResponseV3<BaseResponese>> setPushWarnType(@Body RequestBody body);

    /**
     * 绑定用户ID
     */
    @POST("/v3/am/set_push_call_account")
    Observable<BaseResponseV3<BaseResponese>> setPushCallAccount(@Body RequestBody body);

    /**
     * 解绑呼叫手机
     */
    @POST("/v2/pay/callphone_unbind")
    Observable<NewBaseHeader> callPhoneUnbind(@Body RequestBody requestBody);

    /**
     * 上报呼叫信息
     */
    @POST("/v2/push/report_call_info")
    Observable<NewBaseHeader> reportCallInfo(@Body RequestBody requestBody);

    /**
     * 获取隐私政策地址
     */
    @POST("/v3/am/get_ios_privacy_policy_url")
    Observable<CloudServerUrlResponse> getCloudServerUrl(@Body RequestBody requestBody);

    /*************** 声音包 ****************/

    /**
     * 获取语音包上传地址
     */
    @POST("/v3/am/get_voice_packet_upload_url")
    Observable<VoicePacketUploadUrlResponse> getVoicePacketUploadUrl(@Body RequestBody requestBody);

    /**
     * 添加声音包
     */
    @POST("/v3/am/add_voice_packet")
    Observable<AddVoicePacketResponse> addVoicePacket(@Body RequestBody requestBody);

    /**
     * 删除自定义语音包
     */
    @POST("/v3/am/del_voice_packet")
    Observable<BaseResponseV3<BaseResponese>> deleteVoicePacket(@Body RequestBody requestBody);

    /**
     * 查询自定义语音包列表
     */
    @POST("/v3/am/query_voice_packet")
    Observable<VoicePacketListResponse> getVoicePacketList(@Body RequestBody requestBody);

    /*************** 云存储 ****************/

    /**
     * 解绑云存储
     */
    @POST("/v3/vas/cs_unbind")
    Observable<NewBaseHeader> csUnbind(@Body RequestBody requestBody);

    /**
     * 使用阿里时开通云存储
     *
     * @param requestBody
     */
    @POST("/v3/lvcs/cloudstorage_enable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody requestBody);

    /**
     * 开通阿里云存储
     *
     * @param requestBody
     */
    @POST(value = "/inner/v3/lvcs/provision")
    Observable<NewBaseHeader> aliCloudStorageOpen(@Body RequestBody requestBody);

    /**
     * 手动添加拥有的设备
     *
     * @param requestBody
     */
    @POST("/v3/am/add_manual_unbind_device")
    Observable<NewBaseHeader> addManualUnbindDevice(@Body RequestBody requestBody);
}
