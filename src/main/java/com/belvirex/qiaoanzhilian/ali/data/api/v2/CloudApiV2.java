/*
 * Declares the version-two cloud endpoints as a Retrofit service. Retrofit builds the
 * implementation, each method issues one POST, and the reply is decoded into the declared type and
 * delivered through an RxJava Observable. Every method passes a caller-built RequestBody through
 * unchanged, except checkAppUpdate, which sends none. Paths with a leading slash resolve from the
 * host root, while paths without one, such as the pay and notice calls, resolve against the base
 * URL's path.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v2;

import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SingleMessageResult;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from a Retrofit object. That object must have an RxJava 2 call adapter
 * registered, or Retrofit rejects the Observable return types.
 */
public interface CloudApiV2 {
    /**
     * As with every method here, the HTTP request runs when the returned Observable is subscribed,
     * not when the method is called.
     */
    @POST("/v2/cs/get_face_event_images")
    Observable<CloudFaceImgRsp> getFaceImageList(@Body RequestBody requestBody);

    /**
     * The reply is decoded straight into NewBaseHeader, with no BaseResponseV2 wrapper around it
     * as the pay and upgrade calls use.
     */
    @POST("/v2/event/event_del")
    Observable<NewBaseHeader> deleteWarnMsg(@Body RequestBody requestBody);

    @POST("/v2/cs/get_event_video")
    Observable<EventVideoRsp> getEventVideo(@Body RequestBody requestBody);

    /**
     * The interface does not fix the image and video body format. Callers must build the JSON or
     * other content the server expects before wrapping it in the RequestBody.
     */
    @POST("/v2/cs/get_event_images")
    Observable<CloudThumbnailListRsp> getEventImage(@Body RequestBody requestBody);

    /**
     * The list and detail warning queries take separate bodies and decode into different types,
     * MsgResponseData and SingleMessageResult.
     */
    @POST("/v2/event/list_warn_msg")
    Observable<MsgResponseData> getListWarnMsg(@Body RequestBody requestBody);

    @POST("/v2/event/detail_warn_msg")
    Observable<SingleMessageResult> getWarnMessageDetail(@Body RequestBody requestBody);

    /**
     * 查询绑定设备
     */
    @POST("/v2/dm/query_bind_device")
    Observable<BindDeviceInfo> queryBindDevice(@Body RequestBody requestBody);

    /*V2系统公告*/
    @POST("v2/dm/query_notice")
    Observable<BaseResponseV2<Notice>> queryNotice(@Body RequestBody body);

    /**
     * 获取套餐页面
     */
    @POST("v2/pay/vas_page")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody body);

    /**
     * 卡密兑换
     */
    @POST("v2/pay/exchange_card_ticket")
    Observable<BaseResponseV2<CardTicketExchangeRespone>> cardTicketExchange(@Body RequestBody body);

    /**
     * 开通套餐
     */
    @POST("v2/pay/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody body);

    /**
     * 领取云存储免费服务
     */
    @POST("v2/pay/claim_vas_pkg")
    Observable<BaseResponseV2<NewVasPkg>> claimVasPkg(@Body RequestBody body);

    /**
     * 查询设备固件是否有更新
     */
    @POST("/v2/dm/query_device_upgrade_task")
    Observable<BaseResponseV2<FirmwareUpdateResponse>> checkDeviceUpdate(@Body RequestBody body);

    /**
     * 查询APP是否有更新
     */
    @POST("/v2/dm/query_app_upgrade_task")
    Observable<BaseResponseV2<AppUpdateResponse>> checkAppUpdate();

    /**
     * 申请二维码token
     */
    @POST("v2/dm/apply_bind_token")
    Observable<BaseResponseV2<ApplyBindTokenRespone>> applyBindToken(@Body RequestBody body);
}
